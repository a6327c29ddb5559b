/*
 * Holds the presentation display and credit settings read from JSON through Gson field names, with
 * defaults for the main display options. Lombok generates most accessors. Hand-written getters
 * override some of them: day-button format codes become date patterns, the BCF string is split
 * into an array, and the abstract display mode is exposed under a different name. Setters are
 * withheld for a few fields that are only meant to be filled by deserialization.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality, hash code and toString use only the ten listed display fields, so two instances that
 * differ only in credit, embargo or check-in values compare equal.
 */
@Data
@EqualsAndHashCode(of = {"showDateTime", "myPlanDayButtonFormat", "myPlanDayButtonPhoneFormat",
        "isTabbedBrowseByDayEnabled", "presentationDayButtonFormat", "presentationDayButtonPhoneFormat",
        "superSessionsEnabled", "browseBySuperSessionLabel", "numberOfSuperSessionLines",
        "superSessionTimeDisplayMode"})
@ToString(of = {"showDateTime", "myPlanDayButtonFormat", "myPlanDayButtonPhoneFormat",
        "isTabbedBrowseByDayEnabled", "presentationDayButtonFormat", "presentationDayButtonPhoneFormat",
        "superSessionsEnabled", "browseBySuperSessionLabel", "numberOfSuperSessionLines",
        "superSessionTimeDisplayMode"})
public class PresentationSettings implements Serializable {

    public static final int SHOW_TIME_ABOVE_SESSION_CELL = 2;
    public static final int NO_SUPER_SESSION_TIME = 0;

    // These are the values for the abstract display mode; the field defaults to showing the
    // speaker list above the abstract.
    public static final int SHOW_SPEAKER_LIST_ABV_ABS = 0;
    public static final int SHOW_SPEAKER_LIST_UNDER_ABS = 1;

    @SerializedName("showDateTime")
    private boolean showDateTime = true;
    @SerializedName("myPlanDayBtnFmt")
    private String myPlanDayButtonFormat = "EEEE";
    @SerializedName("myPlanDayBtnPhoneFmt")
    private String myPlanDayButtonPhoneFormat = "E";
    @SerializedName("isTabbedBrowseByDayEnabled")
    private boolean isTabbedBrowseByDayEnabled = true;
    @SerializedName("presDayBtnFmt")
    private String presentationDayButtonFormat = "EEEE";
    @SerializedName("presDayBtnPhoneFmt")
    private String presentationDayButtonPhoneFormat = "E";
    @SerializedName("isSuperSessionsEnabled")
    private boolean superSessionsEnabled = false;
    @SerializedName("browseBySuperSessionLabel")
    private String browseBySuperSessionLabel = "Browse By Super Sessions";
    @SerializedName("numSuperSessionLines")
    private int numberOfSuperSessionLines = 2;
    @SerializedName("superSessionTimeDisplayMode")
    private int superSessionTimeDisplayMode = 1;
    // No setter is generated; the value is set only by deserialization, which writes fields
    // reflectively.
    @Setter(AccessLevel.NONE)
    @SerializedName("presentationEmbargoDate")
    private String presentationEmbargoDate;
    @SerializedName("creditShowOnProfile")
    private String showCreditsOnProfile;
    @SerializedName("creditColor")
    private String ceCreditColor;
    @SerializedName("creditStartingText")
    private String ceStartingText;
    @SerializedName("creditEndingText")
    private String ceEndingText;
    @SerializedName("creditShowOnMyPlan")
    private String ceShowCreditsOnMyPlan;
    @SerializedName("myPlanTotalCreditsBarEndingText")
    private String myPlanTotalCreditsBarEndingText;
    @SerializedName("myPlanTotalCreditsBarStartingText")
    private String myPlanTotalCreditsBarStartingText;
    @Setter(AccessLevel.NONE)
    @SerializedName("myPlanTotalCreditsBarMax")
    private String myPlanTotalCreditsBarMax;

    @SerializedName("myPlanTotalCreditsBarFlag")
    private String myPlanShowCredBar;
    @SerializedName("myPlanTotalCreditsBarBackground")
    private String myPlanCredBarBgColor;
    @SerializedName("myPlanTotalCreditsBarForeground")
    private String myPlanCredBarTextColor;

    @SerializedName("myPlanTotalCreditsBarURL")
    private String myPlanBarURL;
    @SerializedName("myPlanTotalCreditsBarExternalLink")
    private String myPlanLinkIsExternal;

    // Lombok's getter is suppressed; getAbstractDisplayMode returns this value instead.
    @Getter(AccessLevel.NONE)
    @SerializedName("presentationAbstractScreenDisplayMode")
    private int PRESABSTRACTDISPLAYMODE = SHOW_SPEAKER_LIST_ABV_ABS;

    @Setter(AccessLevel.NONE)
    @SerializedName("numSessionLines")
    private int numberOfSessionLines = 2;

    @SerializedName("checkinInstructions")
    private String checkinInstructions;

    @SerializedName("browseByTitleBCF")
    private String browseByTitleBCF = "";

    /** Maps a day button format code to a date pattern, falling back to "E". */
    private String toDayPattern(String str) {
        // Codes "0" to "3" map to fixed patterns, for example "2" gives "E, MMM dd"; any other
        // string that EventUtils.isNotEmpty accepts is used as the pattern itself, and anything
        // else falls back to "E".
        if ("0".equals(str)) return "EEEE";
        else if ("1".equals(str)) return "E";
        else if ("2".equals(str)) return "E, MMM dd";
        else if ("3".equals(str)) return "EEEE, MMMM dd";
        else if (EventUtils.isNotEmpty(str)) return str;
        else return "E";
    }

    public int getAbstractDisplayMode() {
        return PRESABSTRACTDISPLAYMODE;
    }

    // Lombok does not generate a getter that is already written, so callers get the mapped
    // pattern: a stored "3" comes back as "EEEE, MMMM dd", and the default "EEEE" passes through
    // unchanged.
    public String getMyPlanDayButtonFormat() {
        return toDayPattern(myPlanDayButtonFormat);
    }

    public String getMyPlanDayButtonPhoneFormat() {
        return toDayPattern(myPlanDayButtonPhoneFormat);
    }

    public String getPresentationDayButtonFormat() {
        return toDayPattern(presentationDayButtonFormat);
    }

    public String getPresentationDayButtonPhoneFormat() {
        return toDayPattern(presentationDayButtonPhoneFormat);
    }

    // Lombok names the boolean getter isShowDateTime; this adds an accessor under the field's own
    // name.
    public boolean showDateTime() {
        return showDateTime;
    }

    public String[] getBrowseByTitleBCF() {
        // The pipe is escaped because split takes a regular expression; "a|b" gives ["a", "b"],
        // the default "" gives a one-element array [""], and trailing empty entries are dropped.
        return browseByTitleBCF.split("\\|");
    }
}
