/*
 * Stores one reporting record per row through ORMLite. Each row carries an event id, a data type
 * string that is one of the constants below, an optional data id and free-form extra data.
 * Counters elsewhere query these rows by appEventID and dataType, so stored type values must match
 * the constants exactly. The reported flag is kept as text and read as a boolean through
 * EventUtils.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.EventUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ReportingData implements Serializable{

    private static final long serialVersionUID = -5243442651817932276L;
    
    /**
     * These strings are written into and matched against the dataType column. Renaming one stops
     * rows already stored under the old value from matching.
     */
    public static final String LOG_DATA_TYPE = "LogData";
    public static final String PRESENTATION_VIEWS_DATA_TYPE = "PresentationViewsData";
    public static final String SLIDE_VIEWS_DATA_TYPE = "SlideViewsData";
    public static final String POSTER_VIEWS_DATA_TYPE = "PosterViewsData";
    public static final String EXHIBITOR_VIEWS_DATA_TYPE = "ExhibitorViewsData";
    public static final String MAIN_SCREEN_AD_CLICKS_TYPE = "MainScreenAdClicks";
    public static final String ITEM_VIEWED = "ItemViewed";
    public static final String ITEM_TAPPED = "ItemTapped";
    
    /**
     * generatedId lets the database assign the key on insert, so new records leave id unset.
     */
    @DatabaseField(columnName="id", generatedId=true)
    private int id;

    /**
     * canBeNull=false makes an insert without an event id fail at the database, so appEventID must
     * be set before saving.
     */
    @DatabaseField(canBeNull=false, columnName="appEventID")
    private String appEventID = null;    
        
    @DatabaseField(columnName="dataId")
    private String dataId;
    
    @DatabaseField(columnName="dataType")
    private String dataType;
    
    @DatabaseField(columnName="extraData")
    private String extraData;
    
    /**
     * Stored as text rather than a boolean; isReported interprets it.
     */
    @DatabaseField(columnName="reported")
    private String reported;
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    
    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    
    /**
     * Whatever strings EventUtils.isTruthyString accepts count as reported; any other value,
     * including null as that method treats it, counts as not reported.
     */
    public boolean isReported() {
        return EventUtils.isTruthyString(reported);
    }

    public void setReported(String reported) {
        this.reported = reported;
    }
    
    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
    
    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
    
    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

	/**
	 * The reported flag is left out of this text.
	 */
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("ReportingData{");
		sb.append("id=").append(id);
		sb.append(", appEventID='").append(appEventID).append('\'');
		sb.append(", dataId='").append(dataId).append('\'');
		sb.append(", dataType='").append(dataType).append('\'');
		sb.append(", extraData='").append(extraData).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
