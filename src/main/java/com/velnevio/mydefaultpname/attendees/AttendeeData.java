/*
 * Holds one attendee of an event as an ORMLite table row and as a Serializable value that can
 * travel in an Intent extra. Every column, including the bookmark flag and the time stamp, is kept
 * as a String. The getters and setters read and write the fields directly. getExpertizeArea turns
 * null into an empty string, and getFilterableData joins name and company into a single search
 * string.
 */
package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class AttendeeData implements Serializable {
    public static final String DELETED = "Deleted";
    /**
     * A fixed serialVersionUID keeps serialized instances readable across compatible changes to
     * the class, including the copies that travel in Intent extras.
     */
    private static final long serialVersionUID = -1118401429541541209L;
    /**
     * attendeeID is the primary key, so saving an object with an existing ID addresses the same
     * row rather than adding another.
     */
    @DatabaseField(columnName = "attendeeID", id = true)
    private String attendeeID = null;
    @DatabaseField(columnName = "attendeeChangeToken")
    private String attendeeChangeToken = null;
    @DatabaseField(columnName = "firstName")
    private String firstName = null;
    @DatabaseField(columnName = "lastName")
    private String lastName = null;
    @DatabaseField(columnName = "company")
    private String company = null;
    @DatabaseField(columnName = "email")
    private String email = null;
    @DatabaseField(columnName = "cellPhone")
    private String cellPhone = null;
    @DatabaseField(columnName = "businessPhone")
    private String businessPhone = null;
    @DatabaseField(columnName = "twitter")
    private String twitter = null;
    @DatabaseField(columnName = "facebook")
    private String facebook = null;
    @DatabaseField(columnName = "position")
    private String position = null;
    @DatabaseField(columnName = "biography")
    private String biography = null;
    @DatabaseField(columnName = "city")
    private String city = null;
    @DatabaseField(columnName = "state")
    private String state = null;
    @DatabaseField(columnName = "country")
    private String country = null;
    /**
     * The flag is stored as text with a column default of "0"; the details screen writes "0" or
     * "1" here and tests it with EventUtils.isTruthyString.
     */
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = null;
    @DatabaseField(columnName = "expertizeArea")
    private String expertizeArea = null;
    /**
     * appEventID and appClientID are NOT NULL columns, so both must be set before the row is
     * written.
     */
    @DatabaseField(columnName = "appEventID", canBeNull = false)
    private String appEventID = null;
    @DatabaseField(columnName = "appClientID", canBeNull = false)
    private String appClientID = null;
    @DatabaseField(columnName = "status")
    private String status = null;
    @DatabaseField(columnName = "unixStamp")
    private String unixStamp = null;
    @DatabaseField(columnName = "credentials")
    private String credentials = null;

    /**
     * These accessors store and return fields as they are; getExpertizeArea is the only getter
     * that replaces a value.
     */
    public String getAppClientID() {
        return this.appClientID;
    }

    public String getAppEventID() {
        return this.appEventID;
    }

    public String getAttendeeID() {
        return this.attendeeID;
    }

    public String getBiography() {
        return this.biography;
    }

    public String getBookmarked() {
        return this.bookmarked;
    }

    public String getBusinessPhone() {
        return this.businessPhone;
    }

    public String getCellPhone() {
        return this.cellPhone;
    }

    public String getCity() {
        return this.city;
    }

    public String getCompany() {
        return this.company;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCredentials() {
        return this.credentials;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * Returning "" instead of null lets callers such as the details screen pass the result
     * straight to Html.fromHtml and to visibility checks.
     */
    public String getExpertizeArea() {
        if (this.expertizeArea == null) {
            return "";
        }
        return this.expertizeArea;
    }

    public String getFacebook() {
        return this.facebook;
    }

    /**
     * Concatenation turns a null part into the text "null": lastName "Doe", firstName "Ann",
     * company "Acme" gives "Doe, Ann Acme", and with no company it gives "Doe, Ann null".
     */
    public String getFilterableData() {
        return "" + getLastName() + ", " + getFirstName() + " " + getCompany();
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getPosition() {
        return this.position;
    }

    public String getState() {
        return this.state;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTwitter() {
        return this.twitter;
    }

    public String getUnixStamp() {
        return this.unixStamp;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setAttendeeID(String attendeeID) {
        this.attendeeID = attendeeID;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setBookmarked(String bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpertizeArea(String expertizeArea) {
        this.expertizeArea = expertizeArea;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setUnixStamp(String unixStamp) {
        this.unixStamp = unixStamp;
    }

    public String getAttendeeChangeToken() {
        return attendeeChangeToken;
    }

    public void setAttendeeChangeToken(String attendeeChangeToken) {
        this.attendeeChangeToken = attendeeChangeToken;
    }
}
