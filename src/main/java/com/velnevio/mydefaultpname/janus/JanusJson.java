/*
 * Holds the app configuration that Gson maps from JSON, in nested urls, general, menus,
 * appearance, labels and userAccount sections. Flat accessors forward to those sections, so
 * callers never reach into them. The int colour getters pass the stored hex string and a fixed
 * default hex to DefaultValues.parseColorOrFallback, while the String getters return the hex as
 * stored. equals, hashCode and toString all use the same selected subset of fields.
 */
package com.velnevio.mydefaultpname.janus;

import android.util.Log;

import com.velnevio.mydefaultpname.DefaultValues;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Configuration read from JSON: urls, labels, menus, appearance and user account settings.
 */
public class JanusJson implements Serializable {

    /**
     * Created by the field initialiser, so the endpoint and timer accessors have an object to work
     * on when no urls have been set.
     */
    @SerializedName("urls")
    @Setter
    @Getter
    private Urls urls = new Urls();


    @SerializedName("general")
    @Setter
    @Getter
    private General general = new General();

    /**
     * Unlike urls, general and appearance, menus has no initial value.
     */
    @Setter
    @Getter
    @SerializedName("menus")
    private JanusMenus menus;

    @SerializedName("appearance")
    @Setter
    @Getter
    private Appearance appearance = new Appearance();

    /**
     * Has only a Lombok getter; the two setLabels overloads below replace it.
     */
    @SerializedName("labels")
    @Getter
    private JanusLanguageLabel labels;

    @SerializedName("userAccount")
    @Setter
    @Getter
    private UserAccount userAccount;

    /**
     * Has no SerializedName, so Gson uses the field name as its JSON key. convertJsonMenu fills it
     * with the main menu serialised as JSON.
     */
    @Getter @Setter private String secondaryMenuJson;


    /**
     * Called by equals on the other object, so a subclass that overrides it can refuse equality in
     * both directions.
     */
    protected boolean canEqual(Object o) {
        return o instanceof JanusJson;
    }

    /**
     * Serialises menus.getMainMenu() to a JSON string. Any exception, such as menus being null, is
     * logged and leaves secondaryMenuJson unchanged.
     */
    public void convertJsonMenu() {

        try {
            Gson gson = new Gson();
            String s = gson.toJson(menus.getMainMenu());
            secondaryMenuJson = s;
        } catch (Exception e) {
            Log.d("convertJsonMenu", String.valueOf(e.getMessage()));
        }
    }

    /**
     * The endpoint and timer accessors forward to the urls section.
     */
    public void setEventEndpoint(String url) {
        urls.setEventList(url);
    }

    public void setUpdateTimer(int interval) {
        urls.setEventListUpdateTimer(interval);
    }

    public String getEventEndpoint() {
        return urls.getEventList();
    }

    public int getUpdateTimer() {
        return urls.getEventListUpdateTimer();
    }

    /**
     * userAccount has no initial value, so these two getters rely on the JSON having supplied a
     * userAccount section.
     */
    public int getExternalLoginTimer() {
        return userAccount.getExternalLoginTimer();
    }

    public String getExternalLoginEndPoint() {
        return userAccount.getExternalLogin();
    }

    public void setBackgroundHexColor(String backgroundHexColor) {
        appearance.setBackgroundHexColor(backgroundHexColor);
    }

    public String getBackgroundHexColor() {
        return appearance.getBackgroundHexColor();
    }

    /**
     * The background falls back to the default hex shown here; the other int colour getters follow
     * the same pattern, each with its own default.
     */
    public int getBackgroundColor() {
        return DefaultValues.parseColorOrFallback(appearance.getBackgroundHexColor(), "#F5F5F5");
    }

    public String getMenuFgHexColor() {
        return appearance.getMenuFgHexColor();
    }

    public String getMenuBgHexColor() {
        return appearance.getMenuBgHexColor();
    }

    public void setNavigationBackgroundHexColor(String navigationBackgroundHexColor) {
        appearance.setNavigationBackgroundHexColor(navigationBackgroundHexColor);
    }

    public String getNavigationBackgroundHexColor() {
        return appearance.getNavigationBackgroundHexColor();
    }

    public void setNavigationForegroundHexColor(String navigationForegroundHexColor) {
        appearance.setNavigationForegroundHexColor(navigationForegroundHexColor);
    }

    public String getNavigationForegroundHexColor() {
        return appearance.getNavigationForegroundHexColor();
    }

    public String getButtonHexColorRaw() {
        return appearance.getButtonHexColor();
    }

    /**
     * This returns the parsed int, while getButtonHexColorRaw returns the stored string.
     */
    public int getButtonHexColor() {
        return DefaultValues.parseColorOrFallback(appearance.getButtonHexColor(), "#1C3C64");
    }

    public void setButtonHexColor(String buttonHexColor) {
        appearance.setButtonHexColor(buttonHexColor);
    }

    public int getNavigationBackgroundColor() {
        return DefaultValues.parseColorOrFallback(appearance.getNavigationBackgroundHexColor(), "#57A2E2");
    }

    public int getNavigationForegroundColor() {
        return DefaultValues.parseColorOrFallback(appearance.getNavigationForegroundHexColor(), "#FFFFFF");
    }

    public void setButtonTextHexColor(String buttonTextHexColor) {
        appearance.setButtonTextHexColor(buttonTextHexColor);
    }

    public String getButtonTextHexColor() {
        return appearance.getButtonTextHexColor();
    }

    public int getButtonForegroundColor() {
        return DefaultValues.parseColorOrFallback(appearance.getButtonTextHexColor(), "#FFFFFF");
    }

    public void setButtonIconHexColor(String buttonIconHexColor) {
        appearance.setButtonIconHexColor(buttonIconHexColor);
    }

    public String getButtonIconHexColor() {
        return appearance.getButtonIconHexColor();
    }

    public int getIconColor() {
        return DefaultValues.parseColorOrFallback(appearance.getButtonIconHexColor(), "#1C3C64");
    }


    /**
     * Creates the labels container if there is none. It then files each label by its language
     * code, ignoring case: En or English goes to the English slot, Fr or French to the French
     * slot, and any other code is dropped. A later label for the same language overwrites an
     * earlier one. For example, codes EN, fr and de leave English=EN and French=fr. A null or
     * empty list leaves the container as it was, possibly newly empty.
     */
    public void setLabels(List<JanusLabel> threeLabels) {
        if (labels == null) {
            labels = new JanusLanguageLabel();
        }

        if (threeLabels != null && !threeLabels.isEmpty()) {
            for (JanusLabel label : threeLabels) {
                if (label.getLanguageCode().equalsIgnoreCase("En") || label.getLanguageCode().equalsIgnoreCase("English")) {
                    labels.setEnglish(label);
                } else if (label.getLanguageCode().equalsIgnoreCase("Fr") || label.getLanguageCode().equalsIgnoreCase("French")) {
                    labels.setFrench(label);
                }
            }
        }
    }

    /**
     * Replaces the whole container; passing null clears it.
     */
    public void setLabels(JanusLanguageLabel labels) {
        this.labels = labels;
    }

    /**
     * Matches the requested language against each stored label's own code, ignoring case. If
     * nothing matches, it falls back to the English label. For example, a request for fr finds a
     * French label coded Fr, but a French label coded French does not match, so the English one is
     * returned. The result is null only when there are no labels or the English slot is empty and
     * nothing matched.
     */
    public JanusLabel getLabelForLanguage(String language) {
        JanusLabel label = null;
        if (labels != null) {
            if (labels.getEnglish() != null && labels.getEnglish().getLanguageCode().equalsIgnoreCase(language)) {
                label = labels.getEnglish();
            } else if (labels.getFrench() != null && labels.getFrench().getLanguageCode().equalsIgnoreCase(language)) {
                label = labels.getFrench();
            }

            if (label == null) {
                label = labels.getEnglish();
            }
        }
        return label;
    }

    /**
     * Uses the menu background hex, the same source as getMenuButtonBackgroundColor.
     */
    public int getSearchButtonColor() {
        return DefaultValues.parseColorOrFallback(getMenuBgHexColor(), "#57A2E2");
    }

    public String getDaysLookAheadRaw() {
        return general.getUpComingEventsDaysAhead();
    }

    public String getDaysLookBackRaw() {
        return general.getUpComingEventsDaysBehind();
    }

    /**
     * Integer.parseInt turns "14" into 14 and throws NumberFormatException for a null or
     * non-numeric string; the Raw getters return the text unparsed.
     */
    public int getDaysLookAhead() {
        return Integer.parseInt(general.getUpComingEventsDaysAhead());
    }

    public int getDaysLookBack() {
        return Integer.parseInt(general.getUpComingEventsDaysBehind());
    }

    public int getMenuButtonBackgroundColor() {
        return DefaultValues.parseColorOrFallback(appearance.getMenuBgHexColor(), "#57A2E2");
    }

    public int getMenuButtonForegroundColor() {
        return DefaultValues.parseColorOrFallback(appearance.getMenuFgHexColor(), "#FFFFFF");
    }

    /**
     * Compares the endpoint, update timer, background, navigation, button text and icon hex
     * strings, the labels and secondaryMenuJson. menus, general, userAccount and the menu colours
     * take no part. The button colour is compared as its parsed int, so two raw strings that parse
     * to the same colour count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JanusJson)) {
            return false;
        }
        JanusJson other = (JanusJson) o;
        // Checking canEqual on the other object keeps equality symmetric when a subclass narrows
        // it.
        if (!other.canEqual(this)) {
            return false;
        }
        String eventEndpoint = getEventEndpoint();
        String otherEventEndpoint = other.getEventEndpoint();
        if (eventEndpoint == null ? otherEventEndpoint != null : !eventEndpoint.equals(otherEventEndpoint)) {
            return false;
        }
        if (getUpdateTimer() != other.getUpdateTimer()) {
            return false;
        }
        String backgroundHexColor = getBackgroundHexColor();
        String otherBackgroundHexColor = other.getBackgroundHexColor();
        if (backgroundHexColor == null ? otherBackgroundHexColor != null : !backgroundHexColor.equals(otherBackgroundHexColor)) {
            return false;
        }
        String navigationBackgroundHexColor = getNavigationBackgroundHexColor();
        String otherNavigationBackgroundHexColor = other.getNavigationBackgroundHexColor();
        if (navigationBackgroundHexColor == null ? otherNavigationBackgroundHexColor != null
                : !navigationBackgroundHexColor.equals(otherNavigationBackgroundHexColor)) {
            return false;
        }
        String navigationForegroundHexColor = getNavigationForegroundHexColor();
        String otherNavigationForegroundHexColor = other.getNavigationForegroundHexColor();
        if (navigationForegroundHexColor == null ? otherNavigationForegroundHexColor != null
                : !navigationForegroundHexColor.equals(otherNavigationForegroundHexColor)) {
            return false;
        }
        if (getButtonHexColor() != other.getButtonHexColor()) {
            return false;
        }
        String buttonTextHexColor = getButtonTextHexColor();
        String otherButtonTextHexColor = other.getButtonTextHexColor();
        if (buttonTextHexColor == null ? otherButtonTextHexColor != null : !buttonTextHexColor.equals(otherButtonTextHexColor)) {
            return false;
        }
        String buttonIconHexColor = getButtonIconHexColor();
        String otherButtonIconHexColor = other.getButtonIconHexColor();
        if (buttonIconHexColor == null ? otherButtonIconHexColor != null : !buttonIconHexColor.equals(otherButtonIconHexColor)) {
            return false;
        }
        JanusLanguageLabel labels = getLabels();
        JanusLanguageLabel otherLabels = other.getLabels();
        if (labels == null ? otherLabels != null : !labels.equals(otherLabels)) {
            return false;
        }
        String secondaryMenuJson = getSecondaryMenuJson();
        String otherSecondaryMenuJson = other.getSecondaryMenuJson();
        if (secondaryMenuJson == null ? otherSecondaryMenuJson != null : !secondaryMenuJson.equals(otherSecondaryMenuJson)) {
            return false;
        }
        return true;
    }

    /**
     * Combines exactly the fields that equals compares, in the same order. Each step multiplies by
     * 59 and adds 43 for a null value, so objects that are equal always produce the same hash.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        String eventEndpoint = getEventEndpoint();
        result = result * prime + (eventEndpoint == null ? 43 : eventEndpoint.hashCode());
        // The timer and parsed button colour are ints and are added directly, with no null case.
        result = result * prime + getUpdateTimer();
        String backgroundHexColor = getBackgroundHexColor();
        result = result * prime + (backgroundHexColor == null ? 43 : backgroundHexColor.hashCode());
        String navigationBackgroundHexColor = getNavigationBackgroundHexColor();
        result = result * prime + (navigationBackgroundHexColor == null ? 43 : navigationBackgroundHexColor.hashCode());
        String navigationForegroundHexColor = getNavigationForegroundHexColor();
        result = result * prime + (navigationForegroundHexColor == null ? 43 : navigationForegroundHexColor.hashCode());
        result = result * prime + getButtonHexColor();
        String buttonTextHexColor = getButtonTextHexColor();
        result = result * prime + (buttonTextHexColor == null ? 43 : buttonTextHexColor.hashCode());
        String buttonIconHexColor = getButtonIconHexColor();
        result = result * prime + (buttonIconHexColor == null ? 43 : buttonIconHexColor.hashCode());
        JanusLanguageLabel labels = getLabels();
        result = result * prime + (labels == null ? 43 : labels.hashCode());
        String secondaryMenuJson = getSecondaryMenuJson();
        result = result * prime + (secondaryMenuJson == null ? 43 : secondaryMenuJson.hashCode());
        return result;
    }

    /**
     * Lists the same fields that equals compares, in the same order, starting from a builder that
     * already holds the class prefix.
     */
    @Override
    public String toString() {
        return ImageBinder.newStringBuilder("JanusJson(eventEndpoint=").append(getEventEndpoint()).append(", updateTimer=")
                .append(getUpdateTimer()).append(", backgroundHexColor=").append(getBackgroundHexColor())
                .append(", navigationBackgroundHexColor=").append(getNavigationBackgroundHexColor())
                .append(", navigationForegroundHexColor=").append(getNavigationForegroundHexColor())
                .append(", buttonHexColor=").append(getButtonHexColor()).append(", buttonTextHexColor=")
                .append(getButtonTextHexColor()).append(", buttonIconHexColor=").append(getButtonIconHexColor())
                .append(", labels=").append(getLabels()).append(", secondaryMenuJson=").append(getSecondaryMenuJson())
                .append(")").toString();
    }
}
