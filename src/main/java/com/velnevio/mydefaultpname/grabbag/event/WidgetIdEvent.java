package com.velnevio.mydefaultpname.grabbag.event;

/**
 * Event that holds the id of a GrabBag widget
 */
public class WidgetIdEvent {

    /**
     * The id is carried as a string, made from the widget's numeric id.
     */
    public WidgetIdEvent(String id) {
        widgetId = id;
    }

    private String widgetId;

    public String getWidgetId() {
        return widgetId;
    }
}
