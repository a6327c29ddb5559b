package com.velnevio.mydefaultpname.banners;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 *
 * The object for a banner
 */
@Data
public class BannerData implements Serializable {

    /**
     * Values stored in bType select which screen a banner belongs to.
     */
    public static final String DEFAULT = "Default";
    public static final String HOME = "Home";
    public static final String SEARCH = "Search";
    public static final String PRESENTATIONS = "Presentations";
    public static final String MORE_INFO = "More Info";
    public static final String PEOPLE = "People";

    public static final String EVENT_BANNER = "Event";
    public static final String EXPO = "Expo";
    public static final String POSTERS = "Posters";
    /**
     * Persisted as plain strings, so changing a value makes existing rows no longer match.
     */
    public static final String NONE = "None";
    /** Local DB ID */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    /** Event ID */
    @DatabaseField(columnName = "appEventID", canBeNull = false)
    private String appEventID = null;
    /** Client ID */
    @DatabaseField(columnName = "appClientID", canBeNull = false)
    private String appClientID = null;
    /** Type of This Banner */
    @DatabaseField(columnName = "bType")
    private String bType = null;
    // paths of the banner images
    /** URL for the Portrait Banner */
    @DatabaseField(columnName = "portURL")
    private String portURL = null;
    /** URL for the Landscape Banner */
    @DatabaseField(columnName = "landURL")
    private String landURL = null;

}
