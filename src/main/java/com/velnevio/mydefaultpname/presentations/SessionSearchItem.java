/*
 * Wraps one presentation for a list row. ListableItem receives the conference and resource id. The
 * second title line is the underlying presentation data's title.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * ListableItem used in the list view of presentations.
 */
public class SessionSearchItem extends ListableItem {

    /**
     * Set once in the constructor, so getTitle2 never sees null.
     */
    private Presentation presentation = null;

    public SessionSearchItem(PresentationData data, Conference conference,
            int collapsedResourceId) {
        super(conference, collapsedResourceId);
        // The Presentation is built once here, and the second title always comes from its
        // underlying data.
        presentation = new Presentation(data, conference);
    }

    @Override
    public String getTitle2() {
        return presentation.getPresentationData().getTitle();
    }
}
