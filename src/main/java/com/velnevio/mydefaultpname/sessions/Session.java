/*
 * Serializable view of one session that pairs a SessionData record with its Conference and
 * forwards almost every getter and setter to that record. The constructor that takes only a
 * Conference leaves sessionData null, and no method here sets it, so every forwarding accessor
 * then throws NullPointerException. isOnDemand recognises on-demand sessions by a fixed pattern of
 * start day and times rather than by a flag.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.TimeZone;

import java.io.Serializable;
import java.util.Calendar;

public class Session implements Serializable {

    public static final int SUPER_SESSION_HEADER = 1;

    /**
     * Changing this value makes earlier serialized Session objects fail to deserialize.
     */
    private static final long serialVersionUID = -4423050749615576528L;

    protected SessionData sessionData = null;
    protected Conference conference = null;

    /**
     * Initializes a blank POJO
     */
    public Session(Conference c) {
        conference = c;
    }


    public String getAbstract() {
        return sessionData.getSessionAbstract();
    }

    public Conference getConference() {
        return conference;
    }

    public String getDate() {
        return sessionData.getDate();
    }

    public String getEndTime() {
        return sessionData.getSessionTimeEnd();
    }

    /**
     * @return the HarvID
     */
    public String getHarvID() {
        return sessionData.getHarvPresID();
    }

    /**
     * Returns the same value as getSessionNumber.
     */
    public String getNumber() {
        return sessionData.getSessionNumber();
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    /**
     * The end time is returned as the stored Unix-time string, not parsed.
     */
    public String getSessionEndUnix() {
        return sessionData.getSessionTimeEndUnixTime();
    }

    /**
     * @return the sessionID
     */
    public String getSessionId() {
        return sessionData.getSessionID();
    }

    public String getSessionName() {
        return sessionData.getSessionName();
    }

    public String getSessionNumber() {
        return sessionData.getSessionNumber();
    }

    public String getSessionTimeStartUnixTime() {
        return sessionData.getSessionTimeStartUnixTime();
    }

    public String getStartTime() {
        return sessionData.getSessionTimeStart();
    }

    /**
     * @return the ssLabel
     */
    public String getSuperSessionLabel() {
        return sessionData.getSsLabel();
    }

    /**
     * @return the ssOrder
     */
    public String getSuperSessionOrder() {
        return sessionData.getSsOrder();
    }

    /**
     * @return the type
     */
    public String getType() {
        return sessionData.getType();
    }

    public boolean isOnDemand() {
        // The calendar is in UTC, so the day-of-year test does not depend on the device's time
        // zone.
        Calendar session = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Appending "000" turns the stored seconds into milliseconds as text, so "1700000000"
        // becomes 1700000000000; a null start time gives "null000" and parseLong throws
        // NumberFormatException.
        session.setTimeInMillis(Long.parseLong(sessionData.getSessionTimeStartUnixTime() + "000"));

        // All three checks must pass: a start at 0 seconds falls on day 1 in UTC and counts only
        // if the stored times are exactly "1:00 AM" and "2:00 AM".
        return session.get(Calendar.DAY_OF_YEAR) == 1 &&
                "1:00 AM".equals(sessionData.getSessionTimeStart()) &&
                "2:00 AM".equals(sessionData.getSessionTimeEnd());
    }

    public void setDate(String date) {
        sessionData.setDate(date);
    }

    /**
     * @param harvID the harvID to set
     */
    public void setHarvID(String harvID) {
        sessionData.setHarvPresID(harvID);

    }

    /**
     * @param ssLabel the ssLabel to set
     */
    public void setSuperSessionLabel(String ssLabel) {
        sessionData.setSsLabel(ssLabel);

    }

    /**
     * @param ssOrder the ssOrder to set
     */
    public void setSuperSessionOrder(String ssOrder) {
        sessionData.setSsOrder(ssOrder);

    }

    public Session(SessionData sessionData, Conference conference) {
        this.sessionData = sessionData;
        this.conference = conference;
    }

    public Session(SessionData sessionData, String eventId) {
        this.sessionData = sessionData;
        // The conference is looked up by event ID through Conference.getConference instead of
        // being passed in.
        this.conference = Conference.getConference(eventId);
    }
}
