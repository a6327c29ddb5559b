/*
 * Stores one span of elapsed time for an event and client through ORMLite, with activityName
 * labelling the span. StatsCollector sums elapsedTime across an event's rows and divides the total
 * by 1000 to report active seconds.
 */
package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class TimeSaver implements Serializable {
    
    private static final long serialVersionUID = 8314973778065688587L;

    /**
     * generatedId lets the database assign the id on insert.
     */
    @DatabaseField(columnName="id", generatedId=true)
    private long id;
        
    /**
     * Both identifiers are declared non-null, so a row missing either one fails at insert.
     */
    @DatabaseField(canBeNull=false, columnName="appEventID")
    private String appEventID = null;
    
    @DatabaseField(canBeNull=false, columnName="appClientID")
    private String appClientID = null;
            
    /**
     * StatsCollector.getTotalActiveSeconds treats this value as milliseconds and divides the
     * summed total by 1000.
     */
    @DatabaseField(columnName="elapsedTime")
    private long elapsedTime;
    
    @DatabaseField(columnName="activityName")
    private String activityName;
    
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }
    
    public String getAppClientID() {
        return appClientID;
    }
    
    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
