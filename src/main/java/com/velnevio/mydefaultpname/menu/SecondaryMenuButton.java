/*
 * Gson model for one secondary-menu button, read from JSON through the serialized name on each
 * field, with Lombok generating getters and setters. Field initializers act as defaults when a key
 * is absent from the JSON. hashCode and toString cover only the eleven fields from id through
 * hashtag; the activity, popup, access and unlock fields are left out of both.
 */
package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Object for storing Json data for menu buttons in the
 * secondary menu.
 */
@Getter
@Setter
public class SecondaryMenuButton implements Serializable {
    public static final int POPUPSTYLE_SIMPLE = 0;
    public static final int POPUPSTYLE_HTML = 1;

    @SerializedName("id")
    private String id = null;
    @SerializedName("heading")
    private String heading;
    @SerializedName("phoneHeading")
    private String phoneHeading;
    @SerializedName("imageName")
    private String imageName = null;
    @SerializedName("action")
    private int action;
    @SerializedName("activity")
    private int activity = 0;
    @SerializedName("activityMessage")
    private String activityMessage = null;

    @SerializedName("popuptitle")
    private String popUpTitle;
    @SerializedName("popupbody")
    private String popUpBody;
    @SerializedName("popupstyle")
    private int popUpStyle;
    @SerializedName("webLink")
    private String webLink = null;
    /**
     * Reads as true when the JSON omits externalLink, because Gson keeps the initializer value for
     * absent keys.
     */
    @SerializedName("externalLink")
    private boolean externalLink = true;
    @SerializedName("accessibilityLabel")
    private String accessibilityLabel;
    @SerializedName("btnImageTintColorRGBA")
    private String btnImageTintColorRGBA = null;
    @SerializedName("btnTextColorRGBA")
    private String btnTextColorRGBA = null;
    @SerializedName("hashtag")
    private String hashtag = null;
    @SerializedName("accessLevel")
    private String accessLevel = "";
    @SerializedName("accessLevelErrMsg")
    private String accessLevelErrorMessage = "";

    @SerializedName("visualUnlockCodes")
    private String visualUnlockCodes = "";
    @SerializedName("audioUnlockCodes")
    private String audioUnlockCodes = "";
    @SerializedName("unlockCodeErrMsg")
    private String unlockCodeErrMsg = "";
    /**
     * Has no setter, so apart from Gson's reflective fill from the infoId key the value can only
     * be read; it stays 0 when the key is missing.
     */
    @SerializedName("infoId")
    @Setter(AccessLevel.NONE)
    private int infoPageId = 0;

    /**
     * Returns true for any SecondaryMenuButton or subclass; equals is not overridden here, so
     * button equality stays Object identity.
     */
    protected boolean canEqual(Object o) {
        return o instanceof SecondaryMenuButton;
    }

    /**
     * Folds eleven fields in order: each step multiplies by 59 and adds the field's hash, 43 for
     * null, 79 for true or 97 for false, with action added directly and overflow wrapping
     * silently. Starting at 1, a null id gives 1*59+43=102, then a null heading gives
     * 102*59+43=6061. SecondaryMenuJson.hashCode depends on this value through its button list.
     */
    @Override
    public int hashCode() {
        int result = 1;
        String id = getId();
        result = result * 59 + (id == null ? 43 : id.hashCode());
        String heading = getHeading();
        result = result * 59 + (heading == null ? 43 : heading.hashCode());
        String phoneHeading = getPhoneHeading();
        result = result * 59 + (phoneHeading == null ? 43 : phoneHeading.hashCode());
        String imageName = getImageName();
        result = result * 59 + (imageName == null ? 43 : imageName.hashCode());
        result = result * 59 + getAction();
        String webLink = getWebLink();
        result = result * 59 + (webLink == null ? 43 : webLink.hashCode());
        result = result * 59 + (isExternalLink() ? 79 : 97);
        String accessibilityLabel = getAccessibilityLabel();
        result = result * 59 + (accessibilityLabel == null ? 43 : accessibilityLabel.hashCode());
        String btnImageTintColorRGBA = getBtnImageTintColorRGBA();
        result = result * 59 + (btnImageTintColorRGBA == null ? 43 : btnImageTintColorRGBA.hashCode());
        String btnTextColorRGBA = getBtnTextColorRGBA();
        result = result * 59 + (btnTextColorRGBA == null ? 43 : btnTextColorRGBA.hashCode());
        String hashtag = getHashtag();
        result = result * 59 + (hashtag == null ? 43 : hashtag.hashCode());
        return result;
    }

    /**
     * Prints the same eleven fields as hashCode, in the same order; SecondaryMenuJson.toString
     * shows each button through this text.
     */
    @Override
    public String toString() {
        return new StringBuilder("SecondaryMenuButton(id=").append(getId()).append(", heading=").append(getHeading())
                .append(", phoneHeading=").append(getPhoneHeading()).append(", imageName=").append(getImageName())
                .append(", action=").append(getAction()).append(", webLink=").append(getWebLink())
                .append(", externalLink=").append(isExternalLink()).append(", accessibilityLabel=")
                .append(getAccessibilityLabel()).append(", btnImageTintColorRGBA=").append(getBtnImageTintColorRGBA())
                .append(", btnTextColorRGBA=").append(getBtnTextColorRGBA()).append(", hashtag=").append(getHashtag())
                .append(")").toString();
    }
}
