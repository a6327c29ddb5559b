/*
 * Holds two menu visibility flags read from the event JSON; both default to true, so a missing key
 * leaves that entry shown.
 */
package com.velnevio.mydefaultpname.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HamburgerSettings implements Serializable {
    @SerializedName("showEventGuide") private boolean showEventGuide = true;
    @SerializedName("showYourEvent") private boolean showYourEvent = true;

    public boolean showEventGuide() { return showEventGuide; }
    public boolean showYourEvent() { return showYourEvent; }
}
