/*
 * ORMLite-persisted record of one session in which each annotated field maps to a named column. id
 * is the primary key, stored in column "sessionID". Every value, including times and Unix
 * timestamps, is kept as a String. appEventID and appClientID are declared non-null columns, so
 * both must be set before the row is written. getDateNoYear derives a display date by stripping a
 * trailing year from date. Field names, column names and accessor names differ in places (timeEnd
 * is read by getSessionTimeEnd and written by setTimeEnd), so check the column annotation when
 * renaming.
 */
package com.velnevio.mydefaultpname.sessions;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SessionData implements Serializable {
    /**
     * Public sentinel text offered to callers; nothing in this class reads it.
     */
    public static final String NO_DATA = "NoNoNoDataDataData";

    /**
     * Changing this value breaks deserialization of SessionData objects serialized before the
     * change.
     */
    private static final long serialVersionUID = 3999752708796740400L;

    /**
     * Unique session ID.
     */
    @DatabaseField(columnName = "sessionID", id = true)
    public String id = null;

    /**
     * Change token of the session.
     */
    @DatabaseField(columnName = "sessionChangeToken")
    public String changeToken = null;

    /**
     * Number of the session
     */
    @DatabaseField(columnName = "sessionNumber")
    public String number = null;

    /**
     * Name of the session
     */
    @DatabaseField(columnName = "sessionName")
    public String name = null;

    /**
     * Time of the session (e.g. "1:00 PM")
     */
    @DatabaseField(columnName = "sessionTimeStart")
    public String timeStart = null;

    /**
     * Time of the session (e.g. "3:00 PM")
     */
    @DatabaseField(columnName = "sessionTimeEnd")
    public String timeEnd = null;

    /**
     * Unix timestamp
     */
    @DatabaseField(columnName = "sessionTimeStartUnixTime")
    public String timeStartUT = null;

    /**
     * Unix timestamp
     */
    @DatabaseField(columnName = "sessionTimeEndUnixTime")
    public String timeEndUT = null;

    /**
     * ID of the associated app
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    /**
     * ID of the client of the associated app
     */
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;

    /**
     * The session super label
     */
    @DatabaseField(columnName = "ssLabel")
    private String ssLabel = null;

    /**
     * The harv presentation ID for the session
     */
    @DatabaseField(columnName = "sessionHarvID")
    private String harvPresID = null;

    /**
     * The session type
     */
    @DatabaseField(columnName = "sessionType")
    private String type = null;

    /**
     * The session abstract
     */
    @DatabaseField(columnName = "abstract")
    private String sessionAbstract = null;

    /**
     * The session super order
     */
    @DatabaseField(columnName = "ssOrder")
    private String ssOrder = null;

    /**
     * The date of the session
     */
    @DatabaseField(columnName = "date")
    private String date = null;

    /**
     * ORMLite builds rows through a no-argument constructor, so it must stay.
     */
    public SessionData() {
    }

    /**
     * appClientID and appEventID are private and reached only through these accessors, while the
     * first eight fields are public and can also be written directly.
     */
    public String getAppClientID() {
        return appClientID;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public String getDate() {
        return date;
    }

    public String getDateNoYear() {
        // The regex removes only a trailing comma, space and year from 2010 to 2099, so "March 5,
        // 2019" becomes "March 5". "March 5, 2009" and a date without a year are returned
        // unchanged, and a null date throws NullPointerException.
        return date.replaceFirst(", 20[1-9][0-9]$", "");
    }

    public String getHarvPresID() {
        return harvPresID;
    }

    public String getSessionAbstract() {
        return sessionAbstract;
    }

    public String getSessionChangeToken() {
        return changeToken;
    }

    public String getSessionID() {
        return id;
    }

    public String getSessionName() {
        return name;
    }

    public String getSessionNumber() {
        return number;
    }

    public String getSessionTimeEnd() {
        return timeEnd;
    }

    public String getSessionTimeEndUnixTime() {
        return timeEndUT;
    }

    public String getSessionTimeStart() {
        return timeStart;
    }

    /**
     * Holds seconds rather than milliseconds; Session.isOnDemand appends three zeros before
     * parsing it.
     */
    public String getSessionTimeStartUnixTime() {
        return timeStartUT;
    }

    public String getSsLabel() {
        return ssLabel;
    }

    public String getSsOrder() {
        return ssOrder;
    }

    public String getType() {
        return type;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    /**
     * The value is stored as changeToken, in column "sessionChangeToken".
     */
    public void setChangeToken(String hashkey) {
        this.changeToken = hashkey;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHarvPresID(String harvPresID) {
        this.harvPresID = harvPresID;
    }

    /**
     * id is the primary key, so saving after changing it addresses a different row.
     */
    public void setId(String newId) {
        id = newId;
    }

    public void setName(String newName) {
        name = newName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSessionAbstract(String abstr) {
        this.sessionAbstract = abstr;
    }

    public void setSsLabel(String ssLabel) {
        this.ssLabel = ssLabel;
    }

    public void setSsOrder(String ssOrder) {
        this.ssOrder = ssOrder;
    }

    /**
     * Writes timeEnd, which is read back through getSessionTimeEnd.
     */
    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    /**
     * Writes timeEndUT, which is read back through getSessionTimeEndUnixTime.
     */
    public void setTimeEndUT(String timeEndUT) {
        this.timeEndUT = timeEndUT;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    /**
     * Writes timeStartUT, which is read back through getSessionTimeStartUnixTime.
     */
    public void setTimeStartUT(String timeStartUT) {
        this.timeStartUT = timeStartUT;
    }

    public void setType(String type) {
        this.type = type;
    }

}
