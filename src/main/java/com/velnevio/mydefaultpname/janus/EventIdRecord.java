/*
 * ORMLite entity holding one event id string in the janusEventId column.
 */
package com.velnevio.mydefaultpname.janus;

import com.j256.ormlite.field.DatabaseField;

public class EventIdRecord {

    @DatabaseField(columnName = "janusEventId")
    private String eventId;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
