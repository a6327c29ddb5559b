/*
 * Models the event configuration JSON sent by the server, mapping its top-level keys onto nested
 * settings objects through Gson. parse turns a JSON string into an instance, and falls back to an
 * empty one when the text is blank, parses to null, or throws. For several sections the getters
 * never return null, because they create defaults on demand; other sections stay null when absent.
 * Image URLs are built by joining a base URL, which always ends in a slash, with the logo file
 * name. equals, hashCode and toString read through the getters, so they can fill in those default
 * sections as a side effect.
 */
package com.velnevio.mydefaultpname.config;

import android.webkit.URLUtil;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.account.AccountJson;
import com.velnevio.mydefaultpname.appusers.AppUserJson;
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorData;
import com.velnevio.mydefaultpname.documents.DocumentListSettings;
import com.velnevio.mydefaultpname.events.BadgeClickEvent;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.posters.PosterSettings;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.tasks.TaskJson;
import com.velnevio.mydefaultpname.tutorial.TutorialSettings;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * Serializable, so every nested settings object it holds must also be Serializable at runtime for
 * Java serialization of an instance to succeed.
 */
public class EventJson implements Serializable {

    /**
     * Private, so outside code gets instances only from parse, while Gson still creates them
     * reflectively when deserializing.
     */
    private EventJson() {

    }

    /**
     * Raw base URL as it came from the JSON; read it through getImageBaseUrl, which adds the
     * trailing slash that URL building relies on.
     */
    private String imageBaseUrl;
    private TaskJson tasks;
    private EventSettings settings;
    @SerializedName("appusers") private AppUserJson appUserJson;
    @SerializedName("account") private AccountJson accountJson;
    @SerializedName("hamburger") private HamburgerSettings hamburgerSettings;
    /**
     * Stays null when the JSON has no badges key, and its getter adds no default, so callers must
     * check for null.
     */
    @SerializedName("badges") private FieldLookup badgeSettings;
    @SerializedName("sessions") private SessionSettings sessionSettings;
    @SerializedName("docsList") private DocumentListSettings documentListSettings;
    @SerializedName("presentations") private PresentationSettings presentationSettings;
    @SerializedName("tutorial") private TutorialSettings tutorialSettings;
    @SerializedName("posters") private PosterSettings posterSettings;
    @SerializedName("expo") private ExpoSettings expoSettings;
    @SerializedName("boost") private BoostSettings boostSettings;
    @SerializedName("activityfeed") private FeedSettings feedSettings;
    @SerializedName("general")  private MessageColorSettings generalSettings;
    @SerializedName("profileEditorJson") private ProfileEditorData profileEditorData;

    public AppUserJson getAppUserJson() {
        return appUserJson;
    }

    public AccountJson getAccountJson() { return accountJson; }

    /**
     * A missing value yields a fresh default on every call without being stored, so changes made
     * to that default are lost on the next call.
     */
    public HamburgerSettings getHamburgerSettings() {
        return hamburgerSettings == null ? new HamburgerSettings() : hamburgerSettings;
    }

    /**
     * Appends a slash only when needed: "img" becomes "img/", "img/" is returned unchanged, and
     * null stays null so callers can test for a missing base.
     */
    public String getImageBaseUrl() {
        if(imageBaseUrl == null || imageBaseUrl.endsWith("/")) {
            return imageBaseUrl;
        } else {
            return imageBaseUrl + "/";
        }
    }

    public FieldLookup getBadgeSettings() {
        return badgeSettings;
    }

    public TutorialSettings getTutorialSettings() {
        return tutorialSettings;
    }

    /**
     * Creates and stores a default on the first call when missing, so later calls return the same
     * object; expo, boost, session, general and feed settings follow the same pattern.
     */
    public PosterSettings getPosterSettings() {
        if (posterSettings == null) {
            posterSettings = new PosterSettings();
        }

        return posterSettings;
    }

    public ExpoSettings getExpoSettings() {
        if (expoSettings == null) {
            expoSettings = new ExpoSettings();
        }

        return expoSettings;
    }

    public BoostSettings getBoostSettings() {
        if (boostSettings == null) {
            boostSettings = new BoostSettings();
        }
        return boostSettings;
    }

    public SessionSettings getSessionSettings() {
        if (sessionSettings == null) {
            sessionSettings = new SessionSettings();
        }
        return sessionSettings;
    }

    public TaskJson getTasks() {
        return tasks;
    }

    /**
     * Joins base and logo name even when the name is already a full URL; returns an empty string
     * when the base, tasks, images or logo is missing.
     */
    public String getTaskLogoBaseUri() {
        if (getImageBaseUrl() != null && tasks != null && tasks.getImages() != null && tasks.getImages().getLogo() != null) {
            return getImageBaseUrl() + tasks.getImages().getLogo().getImageName();
        } else {
            return "";
        }
    }

    public String getTaskLogoUri() {
        if (tasks != null && tasks.getImages() != null && tasks.getImages().getLogo() != null) {
            if(URLUtil.isValidUrl(tasks.getImages().getLogo().getImageName())) {
                return tasks.getImages().getLogo().getImageName();
            } else if (getImageBaseUrl() != null) {
                return getImageBaseUrl() + tasks.getImages().getLogo().getImageName();
            }
        }
        return "" ;
    }

    public EventSettings getSettings() {
        return settings;
    }

    public MessageColorSettings getGeneralSettings() {
        if (generalSettings == null) {
            generalSettings = new MessageColorSettings();
        }

        return generalSettings;
    }

    /**
     * True only when tutorial settings exist and hold at least one sponsor screen widget; an empty
     * widget list counts as no tutorial.
     */
    public boolean hasTutorial() {
        return tutorialSettings != null && tutorialSettings.getSponsorScreenWidgets().size() > 0;
    }

    public DocumentListSettings getDocumentListSettings() {
        return documentListSettings;
    }

    public PresentationSettings getPresentationSettings() {
        // Like getHamburgerSettings, a missing value yields a new unsaved default on every call
        // rather than one kept in the field.
        return presentationSettings == null ? new PresentationSettings() : presentationSettings;
    }

    public ProfileEditorData getProfileEditorData(){return profileEditorData;}

    public FeedSettings getFeedSettings() {
        if (feedSettings == null) {
            feedSettings = new FeedSettings();
        }

        return feedSettings;
    }

    /**
     * Blank input skips Gson entirely, and a JSON literal null parses to a null result, which also
     * falls through to the empty instance, so callers never receive null.
     */
    public static EventJson parse(String json) {
        if (DefaultValues.isNotEmpty(json)) {
            Gson gson = new Gson();

            try {
                EventJson parsed = gson.fromJson(json, EventJson.class);
                if (parsed != null) {
                    return parsed;
                }
            } catch (Exception e) {
                // Any parse failure is reported through EventBus as a BadgeClickEvent carrying the
                // exception message; the method then still returns an empty instance instead of
                // throwing.
                EventBus.getDefault().post(new BadgeClickEvent("There was an issue parsing the Event Json passed from the server.  Please correct this issue: " + e.getMessage()));
            }
        }

        return new EventJson();
    }

    public void setAccountJson(AccountJson accountJson) {
        this.accountJson = accountJson;
    }
    public void setExpoSettings(ExpoSettings expoSettings) {
        this.expoSettings = expoSettings;
    }

    public void setAppUserJson(AppUserJson appUserJson) {
        this.appUserJson = appUserJson;
    }

    public void setHamburgerSettings(HamburgerSettings hamburgerSettings) {
        this.hamburgerSettings = hamburgerSettings;
    }

    public void setBadgeSettings(FieldLookup badgeSettings) {
        this.badgeSettings = badgeSettings;
    }

    public void setSessionSettings(SessionSettings sessionSettings) {
        this.sessionSettings = sessionSettings;
    }

    public void setDocumentListSettings(DocumentListSettings documentListSettings) {
        this.documentListSettings = documentListSettings;
    }

    public void setPresentationSettings(PresentationSettings presentationSettings) {
        this.presentationSettings = presentationSettings;
    }

    public void setTutorialSettings(TutorialSettings tutorialSettings) {
        this.tutorialSettings = tutorialSettings;
    }

    public void setPosterSettings(PosterSettings posterSettings) {
        this.posterSettings = posterSettings;
    }

    public void setBoostSettings(BoostSettings boostSettings) {
        this.boostSettings = boostSettings;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public void setTasks(TaskJson tasks) {
        this.tasks = tasks;
    }

    public void setSettings(EventSettings settings) {
        this.settings = settings;
    }

    public void setGeneralSettings(MessageColorSettings generalSettings) {
        this.generalSettings = generalSettings;
    }

    public void setFeedSettings(FeedSettings feedSettings) {
        this.feedSettings = feedSettings;
    }

    public void setProfileEditorData(ProfileEditorData profileEditorData) {
        this.profileEditorData = profileEditorData;
    }

    /**
     * Message colours as hex strings; the initial values remain when the JSON omits a key, because
     * Gson builds this class through its no-argument constructor, which runs the field
     * initializers.
     */
    public static class MessageColorSettings implements Serializable {
        @SerializedName("blueMessageColorBG") private String blueBackgroundColor = "#80B2B8";
        @SerializedName("blueMessageColorFG") private String blueForegroundColor = "#ffffff";
        @SerializedName("yellowMessageColorBG") private String yellowBackgroundColor = "#FCB315";
        @SerializedName("yellowMessageColorFG") private String yellowForegroundColor = "#ffffff";
        @SerializedName("redMessageColorBG") private String redBackgroundColor = "#EE6332";
        @SerializedName("redMessageColorFG") private String redForegroundColor = "#ffffff";

        public String getBlueBackgroundColor() {
            return blueBackgroundColor;
        }

        public String getBlueForegroundColor() {
            return blueForegroundColor;
        }

        public String getRedBackgroundColor() {
            return redBackgroundColor;
        }

        public String getRedForegroundColor() {
            return redForegroundColor;
        }

        public String getYellowBackgroundColor() {
            return yellowBackgroundColor;
        }

        public String getYellowForegroundColor() {
            return yellowForegroundColor;
        }
    }

    /**
     * Compares thirteen of the seventeen fields, leaving out badgeSettings, sessionSettings,
     * expoSettings and generalSettings. Values are read through the getters, so the base URL is
     * normalised first ("img" equals "img/"), and missing poster, boost and feed settings are
     * created on both objects during the comparison.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EventJson)) return false;
        final EventJson other = (EventJson) o;
        // Asking the other object's canEqual keeps the relation symmetric when a subclass
        // overrides canEqual to reject plain EventJson instances.
        if (!other.canEqual(this)) return false;
        final Object this$imageBaseUrl = this.getImageBaseUrl();
        final Object other$imageBaseUrl = other.getImageBaseUrl();
        if (this$imageBaseUrl == null ? other$imageBaseUrl != null : !this$imageBaseUrl.equals(other$imageBaseUrl))
            return false;
        final Object this$tasks = this.getTasks();
        final Object other$tasks = other.getTasks();
        if (this$tasks == null ? other$tasks != null : !this$tasks.equals(other$tasks)) return false;
        final Object this$settings = this.getSettings();
        final Object other$settings = other.getSettings();
        if (this$settings == null ? other$settings != null : !this$settings.equals(other$settings)) return false;
        final Object this$appUserJson = this.getAppUserJson();
        final Object other$appUserJson = other.getAppUserJson();
        if (this$appUserJson == null ? other$appUserJson != null : !this$appUserJson.equals(other$appUserJson))
            return false;
        final Object this$accountJson = this.getAccountJson();
        final Object other$accountJson = other.getAccountJson();
        if (this$accountJson == null ? other$accountJson != null : !this$accountJson.equals(other$accountJson))
            return false;
        final Object this$hamburgerSettings = this.getHamburgerSettings();
        final Object other$hamburgerSettings = other.getHamburgerSettings();
        if (this$hamburgerSettings == null ? other$hamburgerSettings != null : !this$hamburgerSettings.equals(other$hamburgerSettings))
            return false;
        final Object this$documentListSettings = this.getDocumentListSettings();
        final Object other$documentListSettings = other.getDocumentListSettings();
        if (this$documentListSettings == null ? other$documentListSettings != null : !this$documentListSettings.equals(other$documentListSettings))
            return false;
        final Object this$presentationSettings = this.getPresentationSettings();
        final Object other$presentationSettings = other.getPresentationSettings();
        if (this$presentationSettings == null ? other$presentationSettings != null : !this$presentationSettings.equals(other$presentationSettings))
            return false;
        final Object this$tutorialSettings = this.getTutorialSettings();
        final Object other$tutorialSettings = other.getTutorialSettings();
        if (this$tutorialSettings == null ? other$tutorialSettings != null : !this$tutorialSettings.equals(other$tutorialSettings))
            return false;
        final Object this$posterSettings = this.getPosterSettings();
        final Object other$posterSettings = other.getPosterSettings();
        if (this$posterSettings == null ? other$posterSettings != null : !this$posterSettings.equals(other$posterSettings))
            return false;
        final Object this$boostSettings = this.getBoostSettings();
        final Object other$boostSettings = other.getBoostSettings();
        if (this$boostSettings == null ? other$boostSettings != null : !this$boostSettings.equals(other$boostSettings))
            return false;
        final Object this$feedSettings = this.getFeedSettings();
        final Object other$feedSettings = other.getFeedSettings();
        if (this$feedSettings == null ? other$feedSettings != null : !this$feedSettings.equals(other$feedSettings))
            return false;
        final Object this$profileEditorData = this.getProfileEditorData();
        final Object other$profileEditorData = other.getProfileEditorData();
        if (this$profileEditorData == null ? other$profileEditorData != null : !this$profileEditorData.equals(other$profileEditorData))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EventJson;
    }

    /**
     * Folds the same thirteen getter values that equals compares: each step is result * 59 plus
     * the value's hash, or 43 for null. Starting from 1 with a null base URL, the first step gives
     * 1 * 59 + 43 = 102, and later steps wrap around on int overflow.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $imageBaseUrl = this.getImageBaseUrl();
        result = result * PRIME + ($imageBaseUrl == null ? 43 : $imageBaseUrl.hashCode());
        final Object $tasks = this.getTasks();
        result = result * PRIME + ($tasks == null ? 43 : $tasks.hashCode());
        final Object $settings = this.getSettings();
        result = result * PRIME + ($settings == null ? 43 : $settings.hashCode());
        final Object $appUserJson = this.getAppUserJson();
        result = result * PRIME + ($appUserJson == null ? 43 : $appUserJson.hashCode());
        final Object $accountJson = this.getAccountJson();
        result = result * PRIME + ($accountJson == null ? 43 : $accountJson.hashCode());
        final Object $hamburgerSettings = this.getHamburgerSettings();
        result = result * PRIME + ($hamburgerSettings == null ? 43 : $hamburgerSettings.hashCode());
        final Object $documentListSettings = this.getDocumentListSettings();
        result = result * PRIME + ($documentListSettings == null ? 43 : $documentListSettings.hashCode());
        final Object $presentationSettings = this.getPresentationSettings();
        result = result * PRIME + ($presentationSettings == null ? 43 : $presentationSettings.hashCode());
        final Object $tutorialSettings = this.getTutorialSettings();
        result = result * PRIME + ($tutorialSettings == null ? 43 : $tutorialSettings.hashCode());
        final Object $posterSettings = this.getPosterSettings();
        result = result * PRIME + ($posterSettings == null ? 43 : $posterSettings.hashCode());
        final Object $boostSettings = this.getBoostSettings();
        result = result * PRIME + ($boostSettings == null ? 43 : $boostSettings.hashCode());
        final Object $feedSettings = this.getFeedSettings();
        result = result * PRIME + ($feedSettings == null ? 43 : $feedSettings.hashCode());
        final Object $profileEditorData = this.getProfileEditorData();
        result = result * PRIME + ($profileEditorData == null ? 43 : $profileEditorData.hashCode());
        return result;
    }

    /**
     * Built through the getters as well, so printing an instance also creates any missing poster,
     * boost and feed settings, and shows the base URL with its trailing slash.
     */
    @Override
    public String toString() {
        return "EventJson(imageBaseUrl=" + this.getImageBaseUrl() + ", tasks=" + this.getTasks() + ", settings=" + this.getSettings() + ", appUserJson=" + this.getAppUserJson() + ", accountJson=" + this.getAccountJson() + ", hamburgerSettings=" + this.getHamburgerSettings() + ", documentListSettings=" + this.getDocumentListSettings() + ", presentationSettings=" + this.getPresentationSettings() + ", tutorialSettings=" + this.getTutorialSettings() + ", posterSettings=" + this.getPosterSettings() + ", boostSettings=" + this.getBoostSettings() + ", feedSettings=" + this.getFeedSettings() + ", $profileEditorData=" + this.getProfileEditorData() + ")";
    }
}
