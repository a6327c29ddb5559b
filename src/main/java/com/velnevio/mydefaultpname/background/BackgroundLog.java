package com.velnevio.mydefaultpname.background;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * Models a log of an update of the given serviceType for the given app event
 */
@Data
public class BackgroundLog implements Serializable {

    public BackgroundLog() { }

    /**
     * The database assigns the id when a new row is first saved.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * Event and client ids are required columns, so a row without them cannot be stored.
     */
    @DatabaseField(columnName = "appEventID", canBeNull = false)
    private String appEventID = null;

    @DatabaseField(columnName = "appClientID", canBeNull = false)
    private String appClientID = null;

    @DatabaseField(columnName = "serviceType")
    private String serviceType = null;

    /**
     * Milliseconds since the epoch; zero on a new row means the task counts as due at once.
     */
    @DatabaseField(columnName = "lastDownloadedTimestamp")
    private long lastDownloadedTimestamp;
}
