/*
 * Holds session display settings from the event JSON; flags arrive as integers and are exposed as
 * booleans. Integer fields default to 0 when their key is missing, which reads as off, while the
 * two colour strings stay null.
 */
package com.velnevio.mydefaultpname.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SessionSettings implements Serializable {

    @SerializedName("sessionAbstractScreenDisplayMode")
    private int sessionAbstractScreenDisplayMode = 0;

    @SerializedName("showMbuildCodeOnSessionProfile")
    private int showMbuildCodeOnSessionProfile = 0;

    @SerializedName("sessionTypeBackgroundColor")
    private String sessionTypeBackgroundColor;

    @SerializedName("sessionTypeForegroundColor")
    private String sessionTypeForegroundColor;

    @SerializedName("showSessionType")
    private int showSessionType = 0;

    @SerializedName("showSessionTrack")
    private int showSessionTrack = 0;

    @SerializedName("showSessionLocation")
    private int showSessionLocation = 0;

    /**
     * Returned as the raw integer rather than as a boolean, so callers compare it against the mode
     * values themselves.
     */
    public int getSessionAbstractScreenDisplayMode() {
        return sessionAbstractScreenDisplayMode;
    }

    /**
     * Any non-zero value counts as true, so 1 and 2 both show the code while only 0 hides it; the
     * other show getters follow the same rule.
     */
    public boolean getShowMbuildCodeOnSessionProfile() {
        return showMbuildCodeOnSessionProfile != 0;
    }

    public boolean getShowSessionLocation() {
        return showSessionLocation != 0;
    }

    public boolean getShowSessionType() {
        return showSessionType != 0;
    }

    public boolean getShowSessionTrack() { return showSessionTrack != 0; }

    /**
     * Null when the JSON has no such key, so callers need their own fallback colour; the
     * foreground colour behaves the same way.
     */
    public String getSessionTypeBackgroundColor() {
        return sessionTypeBackgroundColor;
    }

    public String getSessionTypeForegroundColor() {
        return sessionTypeForegroundColor;
    }

    /**
     * Setters take the raw integer form, so passing 0 turns a display flag off and any other value
     * turns it on.
     */
    public void setShowSessionLocation(int showSessionLocation) {
        this.showSessionLocation = showSessionLocation;
    }

    public void setShowMbuildCodeOnSessionProfile(int showMbuildCodeOnSessionProfile) {
        this.showMbuildCodeOnSessionProfile = showMbuildCodeOnSessionProfile;
    }

    public void setSessionAbstractScreenDisplayMode(int sessionAbstractScreenDisplayMode) {
        this.sessionAbstractScreenDisplayMode = sessionAbstractScreenDisplayMode;
    }

    public void setShowSessionType(int showSessionType) {
        this.showSessionType = showSessionType;
    }

    public void setSessionTypeBackgroundColor(String sessionTypeBackgroundColor) {
        this.sessionTypeBackgroundColor = sessionTypeBackgroundColor;
    }

    public void setShowSessionTrack(int showSessionTrack) {
        this.showSessionTrack = showSessionTrack;
    }

    public void setSessionTypeForegroundColor(String sessionTypeForegroundColor) {
        this.sessionTypeForegroundColor = sessionTypeForegroundColor;
    }
}
