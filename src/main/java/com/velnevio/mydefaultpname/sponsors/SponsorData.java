/*
 * Maps one sponsor row for an event and a client to database columns, and compares sponsors by
 * value. equals, hashCode and toString all read through the getters and cover the generated id
 * plus every string field. Two instances are therefore equal only when the id and all six strings
 * match, with two nulls counting as a match.
 */
package com.velnevio.mydefaultpname.sponsors;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SponsorData implements Serializable {

    /**
     * Filled in by the database on create and 0 before that. Because equals and hashCode include
     * it, a saved copy and an unsaved copy with the same strings are not equal.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private long id;

    @DatabaseField(columnName = "spPID")
    private String spPID = null;

    /**
     * Both this column and appClientID are declared NOT NULL yet start as null, so both must be
     * set before the row is written.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;

    @DatabaseField(columnName = "spExID")
    private String spExID = null;

    @DatabaseField(columnName = "spURL")
    private String spURL = null;

    @DatabaseField(columnName = "spLogo")
    private String spLogo = null;

    public String getAppClientID() {
        return appClientID;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public long getId() {
        return id;
    }

    public String getSpExID() {
        return spExID;
    }

    public String getSpLogo() {
        return spLogo;
    }

    public String getSpPID() {
        return spPID;
    }

    public String getSpURL() {
        return spURL;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSpExID(String spExID) {
        this.spExID = spExID;
    }

    public void setSpLogo(String spLogo) {
        this.spLogo = spLogo;
    }

    public void setSpPID(String spPID) {
        this.spPID = spPID;
    }

    public void setSpURL(String spURL) {
        this.spURL = spURL;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SponsorData)) return false;
        SponsorData other = (SponsorData) o;
        // The other object's canEqual is also consulted. A subclass that overrides canEqual to
        // accept only its own type then makes equality fail in both directions, not just one.
        if (!other.canEqual(this)) return false;
        if (this.getId() != other.getId()) return false;
        Object this$spPID = this.getSpPID();
        Object other$spPID = other.getSpPID();
        // Null-safe comparison: two nulls match, while one null and one value do not. The same
        // pattern repeats for each string field below.
        if (this$spPID == null ? other$spPID != null : !this$spPID.equals(other$spPID)) return false;
        Object this$appEventID = this.getAppEventID();
        Object other$appEventID = other.getAppEventID();
        if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID)) return false;
        Object this$appClientID = this.getAppClientID();
        Object other$appClientID = other.getAppClientID();
        if (this$appClientID == null ? other$appClientID != null : !this$appClientID.equals(other$appClientID)) return false;
        Object this$spExID = this.getSpExID();
        Object other$spExID = other.getSpExID();
        if (this$spExID == null ? other$spExID != null : !this$spExID.equals(other$spExID)) return false;
        Object this$spURL = this.getSpURL();
        Object other$spURL = other.getSpURL();
        if (this$spURL == null ? other$spURL != null : !this$spURL.equals(other$spURL)) return false;
        Object this$spLogo = this.getSpLogo();
        Object other$spLogo = other.getSpLogo();
        if (this$spLogo == null ? other$spLogo != null : !this$spLogo.equals(other$spLogo)) return false;
        return true;
    }
    protected boolean canEqual(Object other) {
        return other instanceof SponsorData;
    }
    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 59 and adds that field's hash, using 43
        // for a null field. It covers the same fields that equals checks.
        int PRIME = 59;
        int result = 1;
        long $id = this.getId();
        // Folds the 64-bit id into an int by XORing its high and low halves. For id 1 this gives
        // 1, so result becomes 1*59+1 = 60, and a null spPID then makes it 60*59+43 = 3583.
        result = result * PRIME + (int)($id >>> 32 ^ $id);
        Object $spPID = this.getSpPID();
        result = result * PRIME + ($spPID == null ? 43 : $spPID.hashCode());
        Object $appEventID = this.getAppEventID();
        result = result * PRIME + ($appEventID == null ? 43 : $appEventID.hashCode());
        Object $appClientID = this.getAppClientID();
        result = result * PRIME + ($appClientID == null ? 43 : $appClientID.hashCode());
        Object $spExID = this.getSpExID();
        result = result * PRIME + ($spExID == null ? 43 : $spExID.hashCode());
        Object $spURL = this.getSpURL();
        result = result * PRIME + ($spURL == null ? 43 : $spURL.hashCode());
        Object $spLogo = this.getSpLogo();
        result = result * PRIME + ($spLogo == null ? 43 : $spLogo.hashCode());
        return result;
    }
    @Override
    public String toString() {
        // Lists every field including id, printing null for any unset string.
        return "SponsorData(id=" + this.getId() + ", spPID=" + this.getSpPID() + ", appEventID=" + this.getAppEventID() + ", appClientID=" + this.getAppClientID() + ", spExID=" + this.getSpExID() + ", spURL=" + this.getSpURL() + ", spLogo=" + this.getSpLogo() + ")";
    }
}
