/*
 * Gson model for a whole secondary menu: a shared image base URL, bar styling, the button lists,
 * and access and unlock settings, with Lombok generating accessors. MenuImageDownloader builds
 * download paths from imageUrl, barImage and each hsMenuBtns entry. equals, hashCode and toString
 * all cover the same nine fields, from imageUrl to accessLevelErrorMessage. devHsMenuBtns and the
 * three unlock fields are outside all three methods.
 */
package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Object with data for the full secondary menu.
 */
@Getter
@Setter
public class SecondaryMenuJson implements Serializable {

    /**
     * Prefix that MenuImageDownloader joins with a slash to barImage and to each button's
     * imageName.
     */
    @SerializedName("imageUrl")
    private String imageUrl = null;
    @SerializedName("barImage")
    private String barImage = null;
    @SerializedName("barColorRGBA")
    private String barColorRGBA = null;
    /**
     * MenuImageDownloader queues images whatever this flag holds.
     */
    @SerializedName("loadImage")
    private boolean loadImage;
    /**
     * The only list MenuImageDownloader reads; it tolerates a null list and null entries.
     */
    @SerializedName("hsMenuBtns")
    private List<SecondaryMenuButton> hsMenuBtns = null;
    /**
     * Bound to the JSON key dev2HsMenuBtns, not to a key matching the field name.
     */
    @SerializedName("dev2HsMenuBtns")
    private List<SecondaryMenuButton> devHsMenuBtns = null;
    @SerializedName("btnTextColorRGBA")
    private String btnTextColorRGBA = null;
    @SerializedName("btnImageTintColorRGBA")
    private String btnImageTintColorRGBA = null;
    /**
     * The empty-string defaults apply only when the JSON omits the key; setters still accept null,
     * which is why equals and hashCode check these fields for null.
     */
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

    protected boolean canEqual(Object o) {
        return o instanceof SecondaryMenuJson;
    }

    /**
     * Compares nine fields with null-safe checks, where two nulls count as equal and a single null
     * as a mismatch, returning false at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SecondaryMenuJson)) {
            return false;
        }
        SecondaryMenuJson other = (SecondaryMenuJson) o;
        // Asking other.canEqual(this) lets a subclass that overrides canEqual refuse equality even
        // though it passes the instanceof test, which keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        String imageUrl = getImageUrl();
        String otherImageUrl = other.getImageUrl();
        if (imageUrl == null ? otherImageUrl != null : !imageUrl.equals(otherImageUrl)) {
            return false;
        }
        String barImage = getBarImage();
        String otherBarImage = other.getBarImage();
        if (barImage == null ? otherBarImage != null : !barImage.equals(otherBarImage)) {
            return false;
        }
        String barColorRGBA = getBarColorRGBA();
        String otherBarColorRGBA = other.getBarColorRGBA();
        if (barColorRGBA == null ? otherBarColorRGBA != null : !barColorRGBA.equals(otherBarColorRGBA)) {
            return false;
        }
        if (isLoadImage() != other.isLoadImage()) {
            return false;
        }
        List<SecondaryMenuButton> hsMenuBtns = getHsMenuBtns();
        List<SecondaryMenuButton> otherHsMenuBtns = other.getHsMenuBtns();
        // List equality compares elements with SecondaryMenuButton.equals, which is Object
        // identity, so buttons match only when they are the same instances.
        if (hsMenuBtns == null ? otherHsMenuBtns != null : !hsMenuBtns.equals(otherHsMenuBtns)) {
            return false;
        }
        String btnTextColorRGBA = getBtnTextColorRGBA();
        String otherBtnTextColorRGBA = other.getBtnTextColorRGBA();
        if (btnTextColorRGBA == null ? otherBtnTextColorRGBA != null : !btnTextColorRGBA.equals(otherBtnTextColorRGBA)) {
            return false;
        }
        String btnImageTintColorRGBA = getBtnImageTintColorRGBA();
        String otherBtnImageTintColorRGBA = other.getBtnImageTintColorRGBA();
        if (btnImageTintColorRGBA == null ? otherBtnImageTintColorRGBA != null
                : !btnImageTintColorRGBA.equals(otherBtnImageTintColorRGBA)) {
            return false;
        }
        String accessLevel = getAccessLevel();
        String otherAccessLevel = other.getAccessLevel();
        if (accessLevel == null ? otherAccessLevel != null : !accessLevel.equals(otherAccessLevel)) {
            return false;
        }
        String accessLevelErrorMessage = getAccessLevelErrorMessage();
        String otherAccessLevelErrorMessage = other.getAccessLevelErrorMessage();
        if (accessLevelErrorMessage == null ? otherAccessLevelErrorMessage != null
                : !accessLevelErrorMessage.equals(otherAccessLevelErrorMessage)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same nine fields and order as equals, so equal menus hash equally; nulls add 43 and
     * loadImage adds 79 or 97. With imageUrl and barImage both null the running value goes
     * 1*59+43=102, then 102*59+43=6061.
     */
    @Override
    public int hashCode() {
        int result = 1;
        String imageUrl = getImageUrl();
        result = result * 59 + (imageUrl == null ? 43 : imageUrl.hashCode());
        String barImage = getBarImage();
        result = result * 59 + (barImage == null ? 43 : barImage.hashCode());
        String barColorRGBA = getBarColorRGBA();
        result = result * 59 + (barColorRGBA == null ? 43 : barColorRGBA.hashCode());
        result = result * 59 + (isLoadImage() ? 79 : 97);
        List<SecondaryMenuButton> hsMenuBtns = getHsMenuBtns();
        result = result * 59 + (hsMenuBtns == null ? 43 : hsMenuBtns.hashCode());
        String btnTextColorRGBA = getBtnTextColorRGBA();
        result = result * 59 + (btnTextColorRGBA == null ? 43 : btnTextColorRGBA.hashCode());
        String btnImageTintColorRGBA = getBtnImageTintColorRGBA();
        result = result * 59 + (btnImageTintColorRGBA == null ? 43 : btnImageTintColorRGBA.hashCode());
        String accessLevel = getAccessLevel();
        result = result * 59 + (accessLevel == null ? 43 : accessLevel.hashCode());
        String accessLevelErrorMessage = getAccessLevelErrorMessage();
        result = result * 59 + (accessLevelErrorMessage == null ? 43 : accessLevelErrorMessage.hashCode());
        return result;
    }

    /**
     * Lists the same nine fields; hsMenuBtns prints through the list's toString, which calls
     * SecondaryMenuButton.toString on each entry.
     */
    @Override
    public String toString() {
        return new StringBuilder("SecondaryMenuJson(imageUrl=").append(getImageUrl()).append(", barImage=")
                .append(getBarImage()).append(", barColorRGBA=").append(getBarColorRGBA()).append(", loadImage=")
                .append(isLoadImage()).append(", hsMenuBtns=").append(getHsMenuBtns()).append(", btnTextColorRGBA=")
                .append(getBtnTextColorRGBA()).append(", btnImageTintColorRGBA=").append(getBtnImageTintColorRGBA())
                .append(", accessLevel=").append(getAccessLevel()).append(", accessLevelErrorMessage=")
                .append(getAccessLevelErrorMessage()).append(")").toString();
    }
}
