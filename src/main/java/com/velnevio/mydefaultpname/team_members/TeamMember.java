/*
 * Holds one team member's record as an ORMLite-mapped row. The row is keyed by a string id, tied
 * to an event id and a client id, and carries contact, profile and social fields, all stored as
 * strings. Lombok @Data generates the accessors plus equals and hashCode from every field. The
 * bookmark flag is a "0"/"1" string that toggleBookmark flips and that the list, action and sync
 * classes read.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.DefaultValues;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * Represents an individual item in a team member list.
 **/
@Data // lombok feature to autogenerate equals, hashcode
public class TeamMember implements Serializable {

    private static final long serialVersionUID = 2468234244946322179L;

    /**
     * String primary key; TeamMemberDao.getIdColumn returns this same column name for id lookups.
     */
    @DatabaseField(columnName = "teamMemberID", id = true)
    private String teamMemberId = null;

    /**
     * Queries elsewhere filter on this column to restrict rows to one event, and the column
     * rejects null.
     */
    @DatabaseField(columnName = "appEventID", canBeNull = false)
    private String appEventID = null;

    @DatabaseField(columnName = "appClientID", canBeNull = false)
    private String appClientID = null;

    /**
     * First and last name default to empty strings rather than null, so a new member's toString
     * gives ", " instead of "null, null".
     */
    @DatabaseField(columnName = "firstName")
    private String firstName = "";

    @DatabaseField(columnName = "middleName")
    private String middleName = null;

    @DatabaseField(columnName = "lastName")
    private String lastName = "";

    @DatabaseField(columnName = "suffix")
    private String suffix = null;

    @DatabaseField(columnName = "credentials")
    private String credentials = null;

    @DatabaseField(columnName = "position")
    private String position = null;

    @DatabaseField(columnName = "organization")
    private String organization = null;

    @DatabaseField(columnName = "officePhone")
    private String officePhone = null;

    @DatabaseField(columnName = "cellPhone")
    private String cellPhone = null;

    @DatabaseField(columnName = "email")
    private String email = null;

    @DatabaseField(columnName = "photo")
    private String photo = null;

    @DatabaseField(columnName = "teamMemberType")
    private String teamMemberType = null;

    /**
     * The column defaults to "0", but a fresh object holds null until a value is set or the row is
     * loaded.
     */
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = null;

    @DatabaseField(columnName = "addedToContacts", defaultValue = "0")
    private String addedToContacts = null;

    @DatabaseField(columnName = "bio")
    private String bio = null;

    @DatabaseField(columnName = "twitter")
    private String twitter = null;

    @DatabaseField(columnName = "facebook")
    private String facebook = null;

    @DatabaseField(columnName = "linkedin")
    private String linkedIn = null;

    @DatabaseField(columnName = "blog")
    private String blog = null;

    @DatabaseField(columnName = "website")
    private String website = null;

    @DatabaseField(columnName = "accountId")
    private String accountId = null;

    /** Formatted as "Last name, First name". */
    @Override
    public String toString() {
        return String.format("%s, %s", lastName, firstName);
    }

    public void toggleBookmark() {
        // A value that isTruthyString accepts becomes "0"; anything else, including null, becomes
        // "1", so a fresh null flag toggles to bookmarked.
        bookmarked = DefaultValues.isTruthyString(bookmarked) ? "0" : "1";
    }

}
