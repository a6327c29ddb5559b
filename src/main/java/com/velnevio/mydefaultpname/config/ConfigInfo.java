/*
 * Holds one event's configuration as a single ORMLite row that is also Java-serializable. Apart
 * from the generated id, the int check-in message time and the serialized MoreInfo object, every
 * persisted setting is a text column, and setters store what they are given. Accessors read that
 * text in one of a few ways: returned as is, passed to DefaultValues.isTruthyString for flags,
 * matched against literal codes, parsed as numbers or colors with fallbacks, split into ordered
 * filter maps or interval lists, or decoded from JSON with Gson. Two derived values, the parsed
 * event JSON and the split update-interval list, are built on first use and kept on the instance
 * outside the database.
 */
package com.velnevio.mydefaultpname.config;

import android.content.res.Resources;
import android.graphics.Color;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorData;
import com.velnevio.mydefaultpname.config.categories.Categories;
import com.velnevio.mydefaultpname.config.ribbon.RibbonConfigData;
import com.velnevio.mydefaultpname.config.settings.LeadRetrieval;
import com.velnevio.mydefaultpname.config.tracks.Tracks;
import com.velnevio.mydefaultpname.di.JsonAndRetrofitFactory;
import com.velnevio.mydefaultpname.missions.MissionJson;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;
import com.google.gson.Gson;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This entity contains configuration information about an event.
 */

public class ConfigInfo implements Serializable {

    /**
     * Keeps serialized ConfigInfo instances readable after compatible edits to the class; changing
     * the number makes earlier serialized copies fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 177536180304800298L;

    /*
     * Check-in settings
     */
    public static final String CHECK_IN_RULE_SETTING_GLOBAL = "Global";
    /**
     * Candidate values for the checkInRuleSetting column. This class only stores and returns that
     * column as raw text and never compares it with either constant, so callers must match the
     * exact spelling, including the space and capitals, with equals.
     */
    public static final String CHECK_IN_RULE_SETTING_BY_PRES = "By Presentation";


    // Database ID
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    //Event & App info
    @DatabaseField(columnName = "appEventID", canBeNull = false)
    private String appEventID = null;
    /**
     * appEventID and appClientID are marked canBeNull = false, so when ORMLite builds the table
     * these columns are NOT NULL and a row cannot be stored while either still holds its null
     * default; set both before creating or updating the record.
     */
    @DatabaseField(columnName = "appClientID", canBeNull = false)
    private String appClientID = null;
    /**
     * Separate from the plural updateTokens column further down; each has its own getter and
     * setter, and nothing in this class links one to the other or copies between them.
     */
    @DatabaseField(columnName = "updateToken")
    private String updateToken = null;
    @DatabaseField(columnName = "appId")
    private String appId = null;

    //Poster config
    @DatabaseField(columnName = "posterEventId")
    private String posterEventId = null;
    /**
     * The poster ids, like the exhibitor ids further down, are kept apart from appEventID and
     * appClientID and returned exactly as stored; no accessor here falls back from one pair to
     * another when a value is missing.
     */
    @DatabaseField(columnName = "posterClientId")
    private String posterClientId = null;
    /**
     * Kept as text like most flags in this class; hasPosters() hands it to
     * DefaultValues.isTruthyString, so which spellings count as on is decided there and not by
     * anything in this file.
     */
    @DatabaseField(columnName = "hasPosters")
    private String hasPosters = null;
    /**
     * Read only through hasAttendees(), which applies the shared truthiness check; there is no
     * accessor for the raw text.
     */
    @DatabaseField(columnName = "hasAttendees")
    private String hasAttendees = null;
    /**
     * Interpreted by hasSearchByDate(); an unset column stays null, and how null is judged is left
     * to DefaultValues.isTruthyString.
     */
    @DatabaseField(columnName = "hasSearchByDate")
    private String hasSearchByDate = null;
    /**
     * Read through hasExhibitors(); the exhibitor ids, zip and JSON columns are stored
     * independently and are not cleared or checked against this flag.
     */
    @DatabaseField(columnName = "hasExhibitors")
    private String hasExhibitors = null;
    /**
     * Read through hasItinerary() with the shared truthiness check.
     */
    @DatabaseField(columnName = "hasItinerary")
    private String hasItinerary = null;
    /**
     * Read through hasPresentationNumbers(); it is separate from showBrowseByPresentationNumber
     * and presNumberFormat, and no accessor combines them.
     */
    @DatabaseField(columnName = "hasPresentationNumbers")
    private String hasPresentationNumbers = null;
    /**
     * Interpreted by showSpeakerBios(); no String getter exists for it.
     */
    @DatabaseField(columnName = "showSpeakerBios")
    private String showSpeakerBios = null;
    /**
     * Interpreted by showExhibitorSendInfo(); no String getter exists for it.
     */
    @DatabaseField(columnName = "showExhibitorSendInfo")
    private String showExhibitorSendInfo = null;
    /**
     * Interpreted by showSpeakerPhotos(); no String getter exists for it.
     */
    @DatabaseField(columnName = "showSpeakerPhotos")
    private String showSpeakerPhotos = null;
    /**
     * Returned unparsed by getAppMaxLevel; this class does no numeric conversion or range check on
     * it.
     */
    @DatabaseField(columnName = "appMaxLevel")
    private String appMaxLevel = null;

    //Section hiding
    @DatabaseField(columnName = "showTracks")
    private String showTracks = null;
    /**
     * Read through showExBooths() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showExBooths")
    private String showExBooths = null;
    /**
     * Read through showExCats() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showExCats")
    private String showExCats = null;

    /**
     * Has a setter and the boolean showAAGlance() but no String getter, so the stored text is only
     * observable through the truthiness check.
     */
    @DatabaseField(columnName = "showAAGlance")
    private String showAAGlance = null;
    /**
     * The four attendee show flags here (organisation, city, state, country) each have a setter
     * and a boolean reader only; getAppUserFilterMap does not consult them, its pairs are fixed in
     * code.
     */
    @DatabaseField(columnName = "showAttendeeOrg")
    private String showAttendeeOrg = null;
    @DatabaseField(columnName = "showAttendeeCity")
    private String showAttendeeCity = null;
    @DatabaseField(columnName = "showAttendeeState")
    private String showAttendeeState = null;
    @DatabaseField(columnName = "showAttendeeCountry")
    private String showAttendeeCountry = null;
    /**
     * Read through showHappeningNow() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showHappeningNow")
    private String showHappeningNow = null;
    
    //Section hard labels
    @DatabaseField(columnName = "labelScheduleAtAGlance")
    private String labelScheduleAtAGlance = null;
    /**
     * Label columns are display text returned as stored; a null label reaches callers unchanged,
     * so any default wording has to come from the caller.
     */
    @DatabaseField(columnName = "labelSearchByDay")
    private String labelSearchByDay = null;
    @DatabaseField(columnName = "labelSearchByTime")
    private String labelSearchByTime = null;
    @DatabaseField(columnName = "labelSearchBySpeaker")
    private String labelSearchBySpeaker = null;
    @DatabaseField(columnName = "labelSearchByTrack")
    private String labelSearchByTrack = null;
    @DatabaseField(columnName = "labelPresentationTitles")
    private String labelPresentationTitles = null;
    //Dynamic Section hard labels
    @DatabaseField(columnName = "labelEducationSection")
    private String labelEducationSection = null;
    /**
     * Section labels are independent columns; none of them falls back to another label or to a
     * string resource inside this class.
     */
    @DatabaseField(columnName = "labelPresentationSection")
    private String labelPresentationSection = null;
    @DatabaseField(columnName = "labelMyPlan")
    private String labelMyPlan = null;
    @DatabaseField(columnName = "labelMap")
    private String labelMap = null;
    
    /**
     * Read through hideExLogos(); inverted in meaning compared with the show flags, so a truthy
     * value hides rather than shows.
     */
    @DatabaseField(columnName = "hideExLogos")
    private String hideExLogos = null;

    /**
     * Read through showCourses(); the course list in courseList is stored separately and is not
     * checked against this flag.
     */
    @DatabaseField(columnName = "showCourses")
    private String showCourses = null;
    /**
     * Read two ways by plain string comparison rather than the truthiness helper: showSessions()
     * accepts "0", "1" or "2", hasSuperSessions() accepts only "2". Null or any other value, such
     * as "3" or "true", makes both false.
     */
    @DatabaseField(columnName = "showSessions")
    private String showSessions = null;
    
    //Section hard labels
    @DatabaseField(columnName = "labelSearchByCourse")
    private String labelSearchByCourse = null;

    /**
     * Returned unparsed by getCourseList; no splitting happens in this class.
     */
    @DatabaseField(columnName = "courseList")
    private String courseList = null;

    /**
     * Read through showThumbsPage() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showThumbsPage")
    private String showThumbsPage = null;

    /**
     * Read through showAudio(); posterAudio and skipAudioAutoPlay are separate columns with their
     * own accessors.
     */
    @DatabaseField(columnName = "showAudio")
    private String showAudio = null;

    /**
     * Returned raw by getPosterQRscanner; it is not turned into a boolean here.
     */
    @DatabaseField(columnName = "posterQRscanner")
    private String posterQRscanner = null;
    

    /**
     * Returned raw by getSlideDownloads; slideAccessLevel and slideFmt are separate and not
     * combined with it here.
     */
    @DatabaseField(columnName = "slideDownloads")
    private String slideDownloads = null;

    /**
     * Read through showMissingPosters() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showMissingPosters")
    private String showMissingPosters = null;

    /**
     * Both turbo tokens are opaque text passed back unchanged by their getters.
     */
    @DatabaseField(columnName = "presentationTurboToken")
    private String presentationTurboToken = null;
    @DatabaseField(columnName = "posterTurboToken")
    private String posterTurboToken = null;

    /**
     * Read through showStore() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showStore")
    private String showStore = null;

    //Section On/Off
    @DatabaseField(columnName = "showBrowseByPosterDay")
    private String showBrowseByPosterDay = null;
    /**
     * Paired with showBrowseByPosterDay above only by naming; the label is returned even when the
     * section flag is off.
     */
    @DatabaseField(columnName = "labelBrowseByPosterDay")
    private String labelBrowseByPosterDay = null;
    
    //Section On/Off
    @DatabaseField(columnName = "showBrowseByPosterNumber")
    private String showBrowseByPosterNumber = null;
    /**
     * Label returned as stored whatever showBrowseByPosterNumber holds.
     */
    @DatabaseField(columnName = "labelBrowseByPosterNumber")
    private String labelBrowseByPosterNumber = null;
    
    //Section hard labels
    @DatabaseField(columnName = "labelPosterTitle")
    private String labelPosterTitle = null;
    /**
     * Poster labels are plain text columns returned unchanged by their getters.
     */
    @DatabaseField(columnName = "labelPosterTrack")
    private String labelPosterTrack = null;
    @DatabaseField(columnName = "labelPosterBookmarked")
    private String labelPosterBookmarked = null;
    /**
     * The misspelling is part of the column name and of both accessor names; correcting it in the
     * annotation would point ORMLite at a different, empty column.
     */
    @DatabaseField(columnName = "labelPosterDwonloaded")
    private String labelPosterDwonloaded = null;

    //Exhibitor map
    @DatabaseField(columnName = "exMapDim")
    private String exMapDim = null;
    /**
     * Returned raw by getExMapImage; exMapDim is stored beside it and nothing here parses either
     * value.
     */
    @DatabaseField(columnName = "exMapImage")
    private String exMapImage = null;
    
    /**
     * Read through hasPresentations() with the shared truthiness check.
     */
    @DatabaseField(columnName = "hasPresentations")
    private String hasPresentations = null;

    /**
     * The exhibitor id pair is returned exactly as stored and does not fall back to appClientID or
     * appEventID.
     */
    @DatabaseField(columnName = "exClientId")
    private String exClientId = null;
    @DatabaseField(columnName = "exEventId")
    private String exEventId = null;

    //Headers
    @DatabaseField(columnName = "eventName")
    private String eventName = null;
    /**
     * Returned unchanged by getEventState; not interpreted in this class.
     */
    @DatabaseField(columnName = "eventState")
    private String eventState = null;

    /**
     * Read through hasSocial(); the social link and text columns below are stored whether or not
     * this flag is on.
     */
    @DatabaseField(columnName = "hasSocial")
    private String hasSocial = null;

    //Social Media
    @DatabaseField(columnName = "twitterHashtag")
    private String twitterHashtag = null;
    /**
     * Share text columns are returned unchanged; setTwitterTextPresentation names its parameter
     * after a hashtag but still writes this column.
     */
    @DatabaseField(columnName = "twitterTextPresentation")
    private String twitterTextPresentation = null;
    @DatabaseField(columnName = "twitterTextExhibitor")
    private String twitterTextExhibitor = null;
    @DatabaseField(columnName = "twitterTextPresenter")
    private String twitterTextPresenter = null;
    @DatabaseField(columnName = "twitterTextPhoto")
    private String twitterTextPhoto = null;

    /**
     * Returned as stored by getFacebookURL; the URL is not validated or normalised here.
     */
    @DatabaseField(columnName = "facebookURL")
    private String facebookURL = null;

    // User Interface
    @DatabaseField(columnName = "labelTwitter")
    private String labelTwitter = null;
    /**
     * Returned as stored; a null label is passed on to callers.
     */
    @DatabaseField(columnName = "labelFacebook")
    private String labelFacebook = null;
    @DatabaseField(columnName = "labelPhoto")
    private String labelPhoto = null;
    @DatabaseField(columnName = "labelFriends")
    private String labelFriends = null;
    @DatabaseField(columnName = "labelMessaging")
    private String labelMessaging = null;

    /**
     * The five submenu slots are independent columns with their own accessors; nothing in this
     * class orders, validates or deduplicates them.
     */
    @DatabaseField(columnName = "submenuSpot1")
    private String submenuSpot1 = null;

    @DatabaseField(columnName = "submenuSpot2")
    private String submenuSpot2 = null;

    @DatabaseField(columnName = "submenuSpot3")
    private String submenuSpot3 = null;

    @DatabaseField(columnName = "submenuSpot4")
    private String submenuSpot4 = null;

    @DatabaseField(columnName = "submenuSpot5")
    private String submenuSpot5 = null;

    // Sponsor list
    @DatabaseField(columnName = "sponsor1")
    private String sponsor1 = null;

    /**
     * The three sponsor slots are independent text columns returned unchanged.
     */
    @DatabaseField(columnName = "sponsor2")
    private String sponsor2 = null;

    @DatabaseField(columnName = "sponsor3")
    private String sponsor3 = null;

    //Event information
    @DatabaseField(columnName = "eventCity")
    private String eventCity = null;

    /**
     * Returned as stored by getEventWebsite, with no URL normalisation.
     */
    @DatabaseField(columnName = "eventWebsite")
    private String eventWebsite = null;

    // Social
    @DatabaseField(columnName = "labelSocial")
    private String labelSocial = null;

    // Poster Section only
    @DatabaseField(columnName = "twitterTextPoster")
    private String twitterTextPoster = null;

    // Section toggle
    @DatabaseField(columnName = "showBrowseByPresentationNumber")
    private String showBrowseByPresentationNumber = null;

    // Section hard labels
    @DatabaseField(columnName = "labelBrowseByPresentationNumber")
    private String labelBrowseByPresentationNumber = null;

    /**
     * Read through showPosterFavs() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showPosterFavs")
    private String showPosterFavs = null;

    /**
     * Read through showDownloadedPosters() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showDownloadedPosters")
    private String showDownloadedPosters = null;

    // Tab label
    @DatabaseField(columnName = "labelPosterCrawler")
    private String labelPosterCrawler = null;

    /**
     * Read through hasNotifications(); there is no String getter.
     */
    @DatabaseField(columnName = "notifications")
    private String notifications = null;

    /**
     * Returned raw by getPosterAudio; showAudio is a separate flag.
     */
    @DatabaseField(columnName = "posterAudio")
    private String posterAudio = null;

    /**
     * Read through showAttendeeSpecialty() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showAttendeeSpecialty")
    private String showAttendeeSpecialty = null;

    /**
     * Returned raw by getSlideAccessLevel; the fallback message for insufficient access comes from
     * noSlideAccessMessage, not from this column.
     */
    @DatabaseField(columnName = "slideAccessLevel")
    private String slideAccessLevel = null;

    // terms and conditions requirements
    @DatabaseField(columnName = "termsConditionsTitle")
    private String termsConditionsTitle = null;
    /**
     * Only the title decides whether requiresTermsConditionsSigned() is true; text and button are
     * never checked, so a title with empty text still triggers the requirement.
     */
    @DatabaseField(columnName = "termsConditionsText")
    private String termsConditionsText = null;
    @DatabaseField(columnName = "termsConditionsButton")
    private String termsConditionsButton = null;

    // not set = no front matter
    // front matter requirements
    @DatabaseField(columnName = "frontMatterTitle")
    private String frontMatterTitle = null;
    /**
     * As with terms and conditions, only frontMatterTitle is tested by
     * requiresFrontMatterSigned(); the text and button columns are just returned by their getters.
     */
    @DatabaseField(columnName = "frontMatterText")
    private String frontMatterText = null;
    @DatabaseField(columnName = "frontMatterButton")
    private String frontMatterButton = null;

    // Value in seconds
    @DatabaseField(columnName = "posterAutoplaySecs")
    private String posterAutoplaySecs = null;

    /**
     * Returned as stored by getPosterLocationURL, with no trailing-slash handling unlike
     * getServerUrl.
     */
    @DatabaseField(columnName = "posterLocationURL")
    private String posterLocationURL = null;

    /**
     * Returned as stored by getPhotoLocationURL; photoCDN is a separate column.
     */
    @DatabaseField(columnName = "photoLocationURL")
    private String photoLocationURL = null;

    // Poster crawler
    @DatabaseField(columnName = "showPosterCrawler")
    private String showPosterCrawler = null;
    
    // Twitter URL
    @DatabaseField(columnName = "twitterURL")
    private String twitterURL = null;

    /**
     * Read through showPosterTimes() with the shared truthiness check.
     */
    @DatabaseField(columnName = "showPosterTimes")
    private String showPosterTimes = null;

    /**
     * Comma-separated intervals in seconds, read by position through getUpdateTimer; positions 1
     * to 5 match the *_DOWNLOAD_TIMER constants and position 0 has no constant in this class.
     */
    @DatabaseField(columnName = "updateProcessing")
    private String updateProcessing = null;
    /**
     * Not annotated, so ORMLite never stores it; getUpdateTimer fills it from updateProcessing on
     * its first call with a non-blank string and reuses it afterwards, and setUpdateProcessing
     * leaves it as it is.
     */
    private String[] updateProcessingArray = null;

    /**
     * Returned raw by getUpdateModes; not split or parsed here.
     */
    @DatabaseField(columnName = "updateModes")
    private String updateModes = null;

    /**
     * Returned raw by getUpdatePayloadTypes; not split or parsed here.
     */
    @DatabaseField(columnName = "updatePayloadTypes")
    private String updatePayloadTypes = null;

    /**
     * Returned raw by getUpdateTokens; unrelated in code to the singular updateToken.
     */
    @DatabaseField(columnName = "updateTokens")
    private String updateTokens = null;

    /**
     * Opaque token passed back unchanged by getValidationToken.
     */
    @DatabaseField(columnName = "validationToken")
    private String validationToken = null;

    /**
     * Returned raw by getMapdata.
     */
    @DatabaseField(columnName = "mapdata")
    private String mapdata = null;

    /**
     * Read through hasAppUsers() with the shared truthiness check.
     */
    @DatabaseField(columnName = "hasAppUsers")
    private String hasAppUsers = null;

    /**
     * showPosterBios, showPosterPhotos and showPosterSessions each expose only a String getter,
     * while showPosterPresenters has both a String getter and a boolean reader, so callers decide
     * how to read the first three.
     */
    @DatabaseField(columnName = "showPosterBios")
    private String showPosterBios = null;

    @DatabaseField(columnName = "showPosterPhotos")
    private String showPosterPhotos = null;

    @DatabaseField(columnName = "showPosterSessions")
    private String showPosterSessions = null;

    @DatabaseField(columnName = "labelBrowseByPosterSession")
    private String labelBrowseByPosterSession = null;

    /**
     * Returned raw by getShowPosterImages; no boolean reader exists.
     */
    @DatabaseField(columnName = "showPosterImages")
    private String showPosterImages = null;

    /**
     * Exposed both raw through getShowPosterPresenters and as a flag through
     * showPosterPresenters().
     */
    @DatabaseField(columnName = "showPosterPresenters")
    private String showPosterPresenters = null;

    /**
     * Column, setter and reader keep the single-p spelling, while the camera and share-slides
     * flags below use double p; the names are not interchangeable when searching for callers.
     */
    @DatabaseField(columnName = "supressSharing")
    private String supressSharing = null;

    /**
     * Read by suppressCamera() through getSuppressCamera(), so both paths see the same stored
     * text.
     */
    @DatabaseField(columnName = "suppressCamera")
    private String suppressCamera = null;

    /**
     * Returned unchanged by getCalenderInstructions; the spelling follows the column name.
     */
    @DatabaseField(columnName = "calenderInstructions")
    private String calenderInstructions = null;

    /**
     * Comma-separated key,label pairs consumed by getSpeakerFilterMap, which splits this field
     * directly and therefore needs it to be non-null.
     */
    @DatabaseField(columnName = "speakerFilters")
    private String speakerFilters = null;

    /**
     * Same key,label pair format as the speaker filters, consumed by getPosterPresenterFilterMap,
     * which also needs it non-null.
     */
    @DatabaseField(columnName = "posterPresenterFilters")
    private String posterPresenterFilters = null;

    /**
     * Returned raw by getExhibitorColors; no color parsing happens here, unlike the navigation
     * colors.
     */
    @DatabaseField(columnName = "exhibitorColors")
    private String exhibitorColors = null;

    /**
     * Read through suppressCalSync(), whose name is spelled differently from this field.
     */
    @DatabaseField(columnName = "supressCalSync")
    private String supressCalSync = null;
    
    /**
     * Read by showPosterTracks() through getPosterTracks() with the shared truthiness check.
     */
    @DatabaseField(columnName = "posterTracks")
    private String posterTracks = null;
    
    /**
     * The field shares its name with the boolean method enforceStrictSessions(); inside the class
     * this.enforceStrictSessions is the text and the call form is the interpreted flag.
     */
    @DatabaseField(columnName = "enforceStrictSessions")
    private String enforceStrictSessions = null;

    
    /**
     * Returned raw by getLabels; not parsed here.
     */
    @DatabaseField(columnName = "labels")
    private String labels = null;
    
    @DatabaseField(columnName = "linkedInURL")
    private String linkedInURL = null;
    
    // Section toggle
    @DatabaseField(columnName = "showBrowseByPosterPresenter")
    private String showBrowseByPosterPresenter = null;
    
    /**
     * Expected to hold one of the SLIDE_FORMAT_* strings; hasVersionedSlides parses it with
     * Integer.parseInt, so it must be numeric whenever that method is called.
     */
    @DatabaseField(columnName = "slideFmt")
    private String slideFmt = null;
    
    @DatabaseField(columnName = "uto")
    private String uto = null;
    
    /**
     * Returned as stored by getSlideURL.
     */
    @DatabaseField(columnName = "slideURL")
    private String slideURL = null;
    
    /**
     * Returned raw by getPhoneExpoMap.
     */
    @DatabaseField(columnName = "phoneExpoMap")
    private String phoneExpoMap = null;
    
    /**
     * Read through hideAppUserEmail(); hideUserEmailReq is a different column with its own reader.
     */
    @DatabaseField(columnName = "hideAppUserEmail")
    private String hideAppUserEmail = null;
    
    /**
     * The three inc* columns are exposed only as raw text through their getters.
     */
    @DatabaseField(columnName = "incLearningObj")
    private String incLearningObj = null;
    
    @DatabaseField(columnName = "incDisclo")
    private String incDisclo = null;
    
    @DatabaseField(columnName = "incAuthorList")
    private String incAuthorList = null;
    
    @DatabaseField(columnName = "bcfo")
    private String bcfo = null;
    
    /**
     * When non-blank, getInsuffienctAccessMessage returns it in place of the packaged
     * slide_access_level string.
     */
    @DatabaseField(columnName = "noSlideAccessMessage")
    private String noSlideAccessMessage = null;
    
    
    /**
     * Returned raw by getAudioIntro.
     */
    @DatabaseField(columnName = "audioIntro")
    private String audioIntro = null;
    
    /**
     * Returned as stored by getInstagramURL.
     */
    @DatabaseField(columnName = "instagramURL")
    private String instagramURL = null;
    
    /**
     * Set through setShowPosterHN and read through showPosterHN() with the shared truthiness
     * check.
     */
    @DatabaseField(columnName = "showPosterHN")
    private String showPosterHN = null;
    
    /**
     * Read through showBrowsebyTopic(); note the lowercase b in the accessor names.
     */
    @DatabaseField(columnName = "showBrowsebyTopic")
    private String showBrowsebyTopic = null;
    
    /**
     * Read through showBrowsebyDateTime(); note the lowercase b in the accessor names.
     */
    @DatabaseField(columnName = "showBrowsebyDateTime")
    private String showBrowsebyDateTime = null;
    
    // 'Title' or 'Number'
    @DatabaseField(columnName = "posterSort")
    private String posterSort = null;
    
    /**
     * Read through hasTasks(); tasksText is returned separately and not checked against this flag.
     */
    @DatabaseField(columnName = "tasks")
    private String tasks = null;
    
    @DatabaseField(columnName = "tasksText")
    private String tasksText = null;
    
    /**
     * Expo text and menu columns are returned raw by their getters.
     */
    @DatabaseField(columnName = "expoText")
    private String expoText = null;
    
    @DatabaseField(columnName = "expoMenu")
    private String expoMenu = null;
    
    /**
     * Read through hideAppUserPhone() with the shared truthiness check.
     */
    @DatabaseField(columnName = "hideAppUserPhone")
    private String hideAppUserPhone = null;
    
    /**
     * Returned raw by getExButtons; exContactButtons is a separate column.
     */
    @DatabaseField(columnName = "exButtons")
    private String exButtons = null;
    
    /**
     * Read through hasSurveys() with the shared truthiness check.
     */
    @DatabaseField(columnName = "hasSurveys")
    private String hasSurveys = null;
    
    @DatabaseField(columnName = "posterZip")
    private String posterZip = null;
    
    @DatabaseField(columnName = "presZip")
    private String presZip = null;
    
    @DatabaseField(columnName = "speakerZip")
    private String speakerZip = null;
    
    @DatabaseField(columnName = "exZip")
    private String exZip = null;
    
    /**
     * Returned raw by getRateAppProps; not parsed here.
     */
    @DatabaseField(columnName = "rateAppProps")
    private String rateAppProps = null;
    
    /**
     * Floor font, company font and text color are stored and returned as text; no parsing happens
     * in this class.
     */
    @DatabaseField(columnName = "exFloorFont")
    private String exFloorFont = null;
    
    /**
     * Read through noExHub(); a truthy value turns the hub off rather than on.
     */
    @DatabaseField(columnName = "noExHub")
    private String noExHub = null;
    
    @DatabaseField(columnName = "hermesUrl")
    private String hermesUrl = null;
    
    /**
     * Returned raw by getSkipAudioAutoPlay; no boolean reader exists for it.
     */
    @DatabaseField(columnName = "skipAudioAutoPlay")
    private String skipAudioAutoPlay = null;
    
    /**
     * Exposed both raw through getHideUserEmailReq and as a flag through hideUserEmailReq().
     */
    @DatabaseField(columnName = "hideUserEmailReq")
    private String hideUserEmailReq = null;
    
    @DatabaseField(columnName = "exFloorFontCo")
    private String exFloorFontCo = null;
    
    @DatabaseField(columnName = "exFloorTextColor")
    private String exFloorTextColor = null;
    
    /**
     * Returned raw by getExContactButtons.
     */
    @DatabaseField(columnName = "exContactButtons")
    private String exContactButtons = null;
    
    /**
     * The two map mode columns are returned unparsed by their getters.
     */
    @DatabaseField(columnName = "exMapLogoMode")
    private String exMapLogoMode = null;
    
    @DatabaseField(columnName = "exMapNameMode")
    private String exMapNameMode = null;
    
    // label
    @DatabaseField(columnName = "exBrochureLabel")
    private String exBrochureLabel = null;
    
    /**
     * Expected to match one of the three app-user image constants; hasAppUserImages() is true for
     * the two collect values and false for the do-not-collect value, for null and for anything
     * else.
     */
    @DatabaseField(columnName = "appUserImageFlag")
    private String appUserImageFlag = null;
    
    /**
     * Returned raw by getCustomPresFields; not parsed here.
     */
    @DatabaseField(columnName = "customPresFields")
    private String customPresFields = null;
    
    /**
     * Returned raw by getExpoBrowseByImages.
     */
    @DatabaseField(columnName = "expoBrowseByImages")
    private String expoBrowseByImages = null;
    
    @DatabaseField(columnName = "iNetKa")
    private String iNetKa = null;
    
    /**
     * Split on "@@@" by isUniversalSearchEnabled, which only reads the first piece as the on/off
     * flag; the remaining pieces are not read in this class.
     */
    @DatabaseField(columnName = "search")
    private String search = null;
    
    // resolution
    @DatabaseField(columnName = "exMaxRes")
    private String exMaxRes = null;
    
    /**
     * Read raw by getWhosWhoMode and as a flag by hasWhosWho(), which goes through that getter.
     */
    @DatabaseField(columnName = "whosWhoMode")
    private String whosWhoMode = null;
    
    @DatabaseField(columnName = "whosWhoURL")
    private String whosWhoURL = null;
    
    /**
     * Comma-separated key,label pairs consumed by getWhoFilterMap, which reads it through
     * getWhosWhoFilters and needs it non-null.
     */
    @DatabaseField(columnName = "whosWhoFilters")
    private String whosWhoFilters = null;
    
    @DatabaseField(columnName = "whosWhoLabel")
    private String whosWhoLabel = null;
    
    @DatabaseField(columnName = "leaderboardURL")
    private String leaderboardURL = null;
    
    /**
     * The Java name differs from the column name navForegroundColor; ORMLite uses the column name,
     * so renaming the field keeps the data while changing columnName does not.
     */
    @DatabaseField(columnName = "navForegroundColor")
    private String navFgColor = null;
    
    /**
     * Raw text for getNavBgColor and the parsed color behind getNavigationBackgroundColor, which
     * has a built-in hex fallback; the column is navBackgroundColor.
     */
    @DatabaseField(columnName = "navBackgroundColor")
    private String navBgColor = null;
    
    // URL to home screen JSON data
    @DatabaseField(columnName = "homeScreenUrl")
    private String homeScreenUrl = null;
    
    // version number, 0 means we don't know
    @DatabaseField(columnName = "homeScreenVersion")
    private String homeScreenVersion = null;
    
    /**
     * Returned raw by getSlideFormatVersionDev; hasVersionedSlides reads slideFmt, not this
     * column.
     */
    @DatabaseField(columnName = "slideFormatVersionDev")
    private String slideFormatVersionDev = null;
    
    // Menu Objects
    @DatabaseField(columnName = "menusJson")
    private String menusJson = null;
    
    /**
     * Read raw by getArs and as a flag by hasAudienceResponseSystem(); the column is named
     * audienceResponseSystem, not ars.
     */
    @DatabaseField(columnName = "audienceResponseSystem")
    private String ars = null;
    
    // URL to alternative home screen JSON data
    @DatabaseField(columnName = "altHomeScreenUrl")
    private String altHomeScreenUrl = null;
    
    /**
     * The two dev home screen URLs are returned as stored and are not consulted by
     * getHomeScreenUrl or getAltHomeScreenUrl.
     */
    @DatabaseField(columnName = "dev1HomeScreenUrl")
    private String dev1HomeScreenUrl = null;
    
    @DatabaseField(columnName = "dev2HomeScreenUrl")
    private String dev2HomeScreenUrl = null;

    /**
     * The column is presenterSharingFlag; returned raw by getPresSharingFlag with no boolean
     * reader.
     */
    @DatabaseField(columnName = "presenterSharingFlag")
    private String presSharingFlag = null;

    /**
     * Column presenterSharingUrl, returned as stored.
     */
    @DatabaseField(columnName = "presenterSharingUrl")
    private String presSharingUrl = null;
    
    // URL to the base event
    @DatabaseField(columnName = "eventUrl")
    private String eventUrl = null;
    
    /**
     * Returned raw by getAppUserAccessLevels; no level comparison happens in this class.
     */
    @DatabaseField(columnName = "appUserAccessLevels")
    private String appUserAccessLevels = null;
    
    @DatabaseField(columnName = "appUserAccessMessage")
    private String appUserAccessMessage = null;
    
    /**
     * The speaker, presenter and who JSON columns are only stored and returned as text; unlike
     * categories or tracks, no accessor here parses them.
     */
    @DatabaseField(columnName = "speakerJson")
    private String speakerJson = null;
    
    @DatabaseField(columnName = "presenterJson")
    private String presenterJson = null;
    
    @DatabaseField(columnName = "whoJson")
    private String whoJson = null;
    
    // URL to a FAQ
    @DatabaseField(columnName = "faq")
    private String faq = null;
    
    /**
     * Raw text kept for storage; getEventJson parses it once and keeps the result in
     * cachedEventJson.
     */
    @DatabaseField(columnName = "eventJson")
    private String eventJson = null;

    @DatabaseField(columnName = "appUserJson")
    private String appUserJson = null;

    @DatabaseField(columnName = "boothJson")
    private String boothJson = null;

    // ExpoHub settings info
    @DatabaseField(columnName = "expoHubJson")
    private String expoHubJson = null;

    /**
     * Parsed by getProfileEditorData into a new ProfileEditorData on every call.
     */
    @DatabaseField(columnName = "profileEditorJson")
    private String profileEditorJson = null;

    // The ribbon data for categories on the event home screen
    @DatabaseField(columnName = "ribbonJson")
    private String ribbonJson = null;

    // Category related data
    @DatabaseField(columnName = "categoryJson")
    private String categoryJson = null;

    // Track related data
    @DatabaseField(columnName = "trackJson")
    private String trackJson = null;

    /**
     * The column is presentationNumberFormat; returned raw by getPresNumberFormat.
     */
    @DatabaseField(columnName = "presentationNumberFormat")
    private String presNumberFormat = null;

    /**
     * Returned raw by getByDaySorting; nothing in this class compares it with the PRES_ORDERING_*
     * constants.
     */
    @DatabaseField(columnName = "byDaySorting")
    private String byDaySorting = null;

    @DatabaseField(columnName = "sessionNumberFormat")
    private String sessionNumberFormat = null;

    /**
     * The column is showPresentationAbstractBanner; read through showPresAbstractBanner() with the
     * shared truthiness check.
     */
    @DatabaseField(columnName = "showPresentationAbstractBanner")
    private String showPresAbstractBanner = null;
    
    /**
     * Read through killTraffic(), which shares the field's name.
     */
    @DatabaseField(columnName = "killTraffic")
    private String killTraffic = null;
    
    @DatabaseField(columnName = "photoLabel")
    private String photoLabel = null;
    
    @DatabaseField(columnName = "messagingLabel")
    private String messagingLabel = null;
    
    /**
     * The column is presJson, so renaming this field keeps the stored data; returned raw by
     * getPresentationJson.
     */
    @DatabaseField(columnName = "presJson")
    private String presentationJson = null;
    
    /**
     * Returned as stored by getArsUrl; hasAudienceResponseSystem reads ars, not this URL.
     */
    @DatabaseField(columnName = "arsUrl")
    private String arsUrl = null;
    
    @DatabaseField(columnName = "glanceRooms")
    private String glanceRooms = null;
    
    /**
     * The column is appUserDataZip; setAppUserZip and getAppUserZip read and write it.
     */
    @DatabaseField(columnName = "appUserDataZip")
    private String appUserZip = null;
    
    @DatabaseField(columnName = "attendeeZip")
    private String attendeeZip = null;

    /**
     * Read only by suppressShareUrl(); there is no String getter.
     */
    @DatabaseField(columnName = "suppressShareSlides")
    private String suppressShareSlides = null;

    @DatabaseField(columnName = "hamburgerLabels")
    private String hamburgerLabels = null;
    
    /**
     * Read through hasDocumentData() with the shared truthiness check.
     */
    @DatabaseField(columnName = "hasDocumentData")
    private String hasDocumentData = null;
    
    @DatabaseField(columnName = "posterJson")
    private String posterJson = null;

    /**
     * Passed through ShareUtils.stripTrailingSlash by getServerUrl before the built-in server
     * fallback is considered.
     */
    @DatabaseField(columnName = "serverUrl")
    private String serverUrl = null;

    // Endpoint for account updates
    @DatabaseField(columnName = "accountUpdateUrl")
    private String accountUpdateUrl = null;

    // Meeting Planner settings
    @DatabaseField(columnName = "meetingPlannerPresentationSecondaryMenuJson")
    private String meetingPlannerPresentationSecondaryMenuJson = null;
    // Meeting Planner settings
    @DatabaseField(columnName = "meetingPlannerSpeakerSecondaryMenuJson")
    private String meetingPlannerSpeakerSecondaryMenuJson = null;
    // Meeting Planner settings
    @DatabaseField(columnName = "meetingPlannerAppUserSecondaryMenuJson")
    private String meetingPlannerAppUserSecondaryMenuJson = null;

    /**
     * Returned as stored by getTeamMemberZip.
     */
    @DatabaseField(columnName = "teamMemberZip")
    private String teamMemberZip = null;

    @DatabaseField(columnName = "teamMemberLabel")
    private String teamMemberLabel = null;

    /**
     * The column is teamMemberBrowseLabel without "By"; the accessors still use
     * teamMemberBrowseByLabel.
     */
    @DatabaseField(columnName = "teamMemberBrowseLabel")
    private String teamMemberBrowseByLabel = null;

    // Meeting Planner settings
    @DatabaseField(columnName = "meetingPlannerTeamMemberSecondaryMenuJson")
    private String meetingPlannerTeamMemberSecondaryMenuJson = null;

    /**
     * hasQuestionImageTint() reports whether it is non-blank, and getQuestionImageTint parses it
     * with its own hex fallback, so callers can tell a configured tint from the fallback.
     */
    @DatabaseField(columnName = "questionImageTint")
    private String questionImageTint = null;

    @DatabaseField(columnName = "timezone")
    private String timezone = null;

    /**
     * Parsed into a new MissionJson on every getMissions call.
     */
    @DatabaseField(columnName = "missionJson")
    private String missionJson = null;

    /**
     * Returned as stored by getPhotoCDN.
     */
    @DatabaseField(columnName = "photoCDN")
    private String photoCDN = null;

    @DatabaseField(columnName = "scheduleZip")
    private String scheduleZip = null;

    /**
     * The column is globalcheckInRule with a lowercase c; returned raw by getGlobalCheckInRule.
     */
    @DatabaseField(columnName = "globalcheckInRule")
    private String globalCheckInRule = null;

    /**
     * Expected to hold CHECK_IN_RULE_SETTING_GLOBAL or CHECK_IN_RULE_SETTING_BY_PRES, but stored
     * and returned without validation.
     */
    @DatabaseField(columnName = "checkInRuleSetting")
    private String checkInRuleSetting = null;

    @DatabaseField(columnName = "checkInQRFormat")
    private String checkInQRFormat = null;

    @DatabaseField(columnName = "cannotFavMessage")
    private String cannotFavMessage = null;

    @DatabaseField(columnName = "cannotUnfavMessage")
    private String cannotUnfavMessage = null;

    @DatabaseField(columnName = "sessionProfilePage")
    private String sessionProfilePage = null;

    /**
     * Pipe-separated list, column privateBuildCodes; getPrivateBuildCode splits it on "|".
     */
    @DatabaseField(columnName = "privateBuildCodes")
    private String privateBuildCode = null;

    /**
     * Stays 0 until setCheckInMessageTime parses a value or ORMLite loads the column.
     */
    @DatabaseField(columnName = "checkinMessageTime")
    private int checkInMessageTime = 0;

    @DatabaseField(columnName = "checkinMagnetSync")
    private String checkInMagnetSync = null;

    @DatabaseField(columnName = "checkinPlannerSync")
    private String checkInPlannerSync = null;

    @DatabaseField(columnName = "checkinMagnetTaskID")
    private String checkInMagnetTaskID = null;

    @DatabaseField(columnName = "glanceBuildCodeFilter")
    private String glanceBuildCodeFilter = null;

    /**
     * DataType.SERIALIZABLE makes ORMLite store the whole MoreInfo object as Java-serialized bytes
     * in one column, so MoreInfo must implement Serializable and changes to its serialized form
     * affect reading rows written earlier.
     */
    @DatabaseField(columnName = "moreInfo", dataType=DataType.SERIALIZABLE)
    private MoreInfo moreInfo = null;

    //
    // Lead retrieval
    //
    @DatabaseField(columnName = "leadRetrievalJSON")
    private String leadRetrievalJson = null;

    /**
     * Lead menu columns are returned raw; only leadRetrievalJson is parsed, by getLeadRetrieval.
     */
    @DatabaseField(columnName = "leadRetrievalMenu")
    private String leadRetrievalMenu = null;

    @DatabaseField(columnName = "leadProfileMenu")
    private String leadProfileMenu = null;

    @DatabaseField(columnName = "posterPresenterZip")
    private String posterPresenterZip = null;

    /**
     * The column is posterPresenterRole; the Java name adds Label.
     */
    @DatabaseField(columnName = "posterPresenterRole")
    private String posterPresenterRoleLabel = null;

    /**
     * Read only by getIsPronounShown(), which returns the interpreted boolean, not this text.
     */
    @DatabaseField(columnName = "isPronounShown")
    private String isPronounShown = null;

    // Indexes into the comma-separated update processing intervals (in seconds)
    public static final int EVENT_DOWNLOAD_TIMER = 1;
    /**
     * Example of the positional lookup: PRESENTATION_DOWNLOAD_TIMER is 2, which selects the third
     * comma-separated entry because positions count from 0.
     */
    public static final int PRESENTATION_DOWNLOAD_TIMER = 2;
    public static final int POSTER_DOWNLOAD_TIMER = 3;
    public static final int EXHIBITOR_DOWNLOAD_TIMER = 4;
    public static final int ATTENDEE_DOWNLOAD_TIMER = 5;


    /**
     * Kept as strings to match slideFmt; hasVersionedSlides compares numerically, so of these only
     * SLIDE_FORMAT_2020 counts as versioned.
     */
    public static final String SLIDE_FORMAT_2013 = "1";
    public static final String SLIDE_FORMAT_2014 = "2";
    public static final String SLIDE_FORMAT_2020 = "3";


    /**
     * Match the values the posterSort field is expected to hold; getPosterSort returns the column
     * without checking it against them.
     */
    public static final String TITLE_POSTER_SORT = "Title";
    public static final String NUMBER_POSTER_SORT = "Number";


    // ExpoHub flags
    public static final String EXPO_HUB_NO_LOGOS = "0";
    /**
     * No field in this class is compared with the ExpoHub values; callers own that comparison.
     */
    public static final String EXPO_HUB_SHOW_LOGOS = "1";
    public static final String EXPO_HUB_SHOW_BADGES = "2";

    /**
     * Like the ExpoHub values, these ordering codes are not compared with any field inside this
     * class.
     */
    public static final String PRES_ORDERING_DAY_ST_ET_NUMTITLE = "0";
    public static final String PRES_ORDERING_DAY_ST_NUMTITLE="1";

    /**
     * Two of these three codes are what hasAppUserImages() accepts; it compares with equals on the
     * constant, so a null flag gives false.
     */
    public static final String COLLECT_AND_DISPLAY_APP_USER_IMAGES = "1";    
    public static final String COLLECT_AND_DISPLAY_APP_USER_IMAGE_IN_PROFILE = "2";
    public static final String DO_NOT_COLLECT_APP_USER_IMAGES = "0";

    /**
     * Returns the interpreted form of the text field of the same name.
     */
    public boolean enforceStrictSessions() {
        return DefaultValues.isTruthyString(this.enforceStrictSessions);
    }

    /**
     * Returns the account update path, or the default endpoint when none is set.
     * @return
     */
    public String getAccountUpdateUrl() {

        // The stored value passes through ShareUtils.ensureLeadingSlash and is then weighed by
        // DefaultValues.firstNonBlank against a fixed default path, itself led by a slash; the
        // chosen string is returned unchanged.
        final String s = DefaultValues.firstNonBlank(
                ShareUtils.ensureLeadingSlash(accountUpdateUrl),
                "/app/accounts/AccountUpdate2021-01.asp"
        );

        return s;
    }
    
    public String getAltHomeScreenUrl() {
        return this.altHomeScreenUrl;
    }

    public String getAppClientID() {
        return this.appClientID;
    }
    
    public String getAppEventID() {
        return this.appEventID;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppMaxLevel() {
        return this.appMaxLevel;
    }

    public String getAppUserAccessLevels() {
        return this.appUserAccessLevels;
    }

    public String getAppUserAccessMessage() {
        return this.appUserAccessMessage;
    }

    /**
     * Builds display filters from a list written into the method, not from a column, so
     * configuration cannot change its content.
     */
    public Map<String, String> getAppUserFilterMap() {
        // LinkedHashMap keeps insertion order, so callers see the filters in the order they appear
        // in the string.
        Map<String, String> map = new java.util.LinkedHashMap<String, String>();
        // Splitting gives ten pieces read as key then label, so the map ends up as 0=Name, 8=Org,
        // 4=City, 2=State, 1=Country in that order.
        String filter = "0,Name,8,Org,4,City,2,State,1,Country";
        String[] filters = filter.split(",");

        for(int i=0; i < filters.length; i++) {
            try {
                // Only even positions start a pair and odd positions are used as labels. With an
                // odd number of pieces, filters[i+1] would run past the end at the last key, and
                // the catch ends the loop there, dropping that unpaired key.
                if(i%2 == 0) {
                    map.put(filters[i].trim(), filters[i+1].trim());
                }
            } catch(ArrayIndexOutOfBoundsException e) {
                break;
            }
        }

        return map;
    }

    public String getAppUserImageFlag() {
        return this.appUserImageFlag;
    }

    public String getAppUserJson() {
        return this.appUserJson;
    }

    public String getAppUserZip() {
        return this.appUserZip;
    }

    public String getArs() {
        return this.ars;
    }

    public String getArsUrl() {
        return this.arsUrl;
    }

    public String getAttendeeZip() {
        return this.attendeeZip;
    }

    public String getAudioIntro() {
        return audioIntro;
    }

    public String getBcfo() {
        return this.bcfo;
    }

    public String getBoothJson() {
        return this.boothJson;
    }

    public String getByDaySorting() {
        return this.byDaySorting;
    }

    public String getCalenderInstructions() {
        return this.calenderInstructions;
    }

    public String getCannotFavMessage() {
        return this.cannotFavMessage;
    }

    public String getCannotUnfavMessage() {
        return this.cannotUnfavMessage;
    }

    public Categories getCategories() {
        // Parses categoryJson with a fresh default Gson on every call, so each caller gets its own
        // Categories object and edits to it are not written back; Gson returns null when the text
        // is null and throws JsonSyntaxException on malformed JSON.
        return new Gson().fromJson(categoryJson, Categories.class);
    }

    public String getCategoryJson() {
        return this.categoryJson;
    }

    public String getCheckInMagnetSync() {
        return this.checkInMagnetSync;
    }

    public String getCheckInMagnetTaskID() {
        return this.checkInMagnetTaskID;
    }

    /**
     * Stays 0 until setCheckInMessageTime or a database load supplies a value.
     */
    public int getCheckInMessageTime() {
        return this.checkInMessageTime;
    }

    public String getCheckInPlannerSync() {
        return this.checkInPlannerSync;
    }

    public String getCheckInQRFormat() {
        return this.checkInQRFormat;
    }

    /**
     * Returned as raw text; compare it with CHECK_IN_RULE_SETTING_GLOBAL or
     * CHECK_IN_RULE_SETTING_BY_PRES using equals, since this class does not convert it.
     */
    public String getCheckInRuleSetting() {
        return this.checkInRuleSetting;
    }

    /**
     * Returns the URL of image files stored remotely
     *
     * @return
     */
    public String getPhotoCDN() {
        return photoCDN;
    }

    public String getCourseList() {
        return this.courseList;
    }

    public String getCustomPresFields() {
        return this.customPresFields;
    }

    public String getDev1HomeScreenUrl() {
        return this.dev1HomeScreenUrl;
    }

    public String getDev2HomeScreenUrl() {
        return this.dev2HomeScreenUrl;
    }

    public String getEventCity() {
        return this.eventCity;
    }

    /**
     * Not annotated, so it is rebuilt after each database load; setEventJson does not reset it, so
     * it reflects the eventJson in place at the first getEventJson call on this instance.
     */
    private EventJson cachedEventJson = null;

    public EventJson getEventJson() {
        // If EventJson.parse returns null, this check succeeds again next time, so parsing is
        // retried on each call until a non-null result is cached.
        if (cachedEventJson == null) {
            // Parsed once and cached
            cachedEventJson = EventJson.parse(eventJson);
        }
        return cachedEventJson;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getEventState() {
        return this.eventState;
    }

    public String getEventUrl() {
        return this.eventUrl;
    }

    public String getEventWebsite() {
        return this.eventWebsite;
    }

    public String getExBrochureLabel() {
        return this.exBrochureLabel;
    }

    public String getExButtons() {
        return this.exButtons;
    }

    public String getExClientId() {
        return this.exClientId;
    }
    
    public String getExContactButtons() {
        return exContactButtons;
    }

    public String getExEventId() {
        return this.exEventId;
    }

    public String getExFloorFont() {
        return this.exFloorFont;
    }

    public String getExFloorFontCo() {
        return this.exFloorFontCo;
    }

    public String getExFloorTextColor() {
        return this.exFloorTextColor;
    }

    public String getExMapDim() {
        return this.exMapDim;
    }

    public String getExMapImage() {
        return this.exMapImage;
    }

    public String getExMapLogoMode() {
        return this.exMapLogoMode;
    }

    public String getExMapNameMode() {
        return this.exMapNameMode;
    }

    public String getExMaxRes() {
        return this.exMaxRes;
    }

    public String getExZip() {
        return this.exZip;
    }

    public String getExhibitorColors() {
        return this.exhibitorColors;
    }

    public String getExpoBrowseByImages() {
        return this.expoBrowseByImages;
    }

    public String getExpoHubJson() {
        return this.expoHubJson;
    }

    public String getExpoMenu() {
        return this.expoMenu;
    }

    public String getExpoText() {
        return this.expoText;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    /**
     * Get the Url for the FAQ section
     *
     * @return
     */
    public String getFaq() {
        return faq;
    }

    public String getFrontMatterButton() {
        return this.frontMatterButton;
    }

    public String getFrontMatterText() {
        return this.frontMatterText;
    }

    public String getFrontMatterTitle() {
        return this.frontMatterTitle;
    }

    public String getGlanceBuildCodeFilter() {
        return glanceBuildCodeFilter;
    }

    public String getGlanceRooms() {
        return this.glanceRooms;
    }

    public String getGlobalCheckInRule() {
        return this.globalCheckInRule;
    }

    public String getHamburgerLabels() {
        return this.hamburgerLabels;
    }

    public String getHideUserEmailReq() {
        return this.hideUserEmailReq;
    }

    public String getHomeScreenUrl() {
        return this.homeScreenUrl;
    }

    /**
     * Return an integer representing the home screen config version
     *
     * @return int
     */
    public int getHomeScreenVersion() {
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // and the catch maps that to 0; "2" yields 2, while "v2" or " 2" yield 0 because
            // nothing is trimmed.
            return Integer.parseInt(homeScreenVersion);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public String getINetKa() {
        return this.iNetKa;
    }

    public long getId() {
        return id;
    }

    public String getIncAuthorList() {
        return this.incAuthorList;
    }

    public String getIncDisclo() {
        return this.incDisclo;
    }

    public String getIncLearningObj() {
        return this.incLearningObj;
    }

    public String getInstagramURL() {
        return this.instagramURL;
    }

    public String getInsuffienctAccessMessage(Resources resources) {

        // A configured message that is null or blank falls through to the packaged
        // slide_access_level string from the given Resources, so the result is never the raw unset
        // value.
        if(DefaultValues.isNotBlank(this.getNoSlideAccessMessage())) {
            return this.getNoSlideAccessMessage();
        }

        return resources.getString(R.string.slide_access_level);
    }

    public boolean getIsPronounShown() {
        // Despite the get prefix this returns the interpreted flag; there is no accessor for the
        // stored text.
        return DefaultValues.isTruthyString(isPronounShown);
    }

    public String getLabelBrowseByPosterDay() {
        return this.labelBrowseByPosterDay;
    }

    public String getLabelBrowseByPosterNumber() {
        return this.labelBrowseByPosterNumber;
    }

    public String getLabelBrowseByPosterSession() {
        return this.labelBrowseByPosterSession;
    }

    public String getLabelBrowseByPresentationNumber() {
        return this.labelBrowseByPresentationNumber;
    }

    public String getLabelEducationSection() {
        return labelEducationSection;
    }

    public String getLabelFacebook() {
        return this.labelFacebook;
    }

    public String getLabelFriends() {
        return this.labelFriends;
    }

    public String getLabelMap() {
        return labelMap;
    }

    public String getLabelMessaging() {
        return this.labelMessaging;
    }

    public String getLabelMyPlan() {
        return labelMyPlan;
    }

    public String getLabelPhoto() {
        return this.labelPhoto;
    }

    public String getLabelPosterBookmarked() {
        return this.labelPosterBookmarked;
    }

    //Tab title
    public String getLabelPosterCrawler() {
        return this.labelPosterCrawler;
    }

    public String getLabelPosterDwonloaded() {
        return this.labelPosterDwonloaded;
    }

    public String getLabelPosterTitle() {
        return this.labelPosterTitle;
    }

    public String getLabelPosterTrack() {
        return this.labelPosterTrack;
    }

    public String getLabelPresentationSection() {
        return labelPresentationSection;
    }

    public String getLabelPresentationTitles() {
        return this.labelPresentationTitles;
    }

    public String getLabelScheduleAtAGlance() {
        return this.labelScheduleAtAGlance;
    }

    public String getLabelSearchByCourse() {
        return this.labelSearchByCourse;
    }

    public String getLabelSearchByDay() {
        return this.labelSearchByDay;
    }

    public String getLabelSearchBySpeaker() {
        return this.labelSearchBySpeaker;
    }

    public String getLabelSearchByTime() {
        return this.labelSearchByTime;
    }

    public String getLabelSearchByTrack() {
        return this.labelSearchByTrack;
    }

    public String getLabelSocial() {
        return this.labelSocial;
    }

    public String getLabelTwitter() {
        return this.labelTwitter;
    }

    public String getLabels() {
        return this.labels;
    }

    public String getLeadProfileMenu() {
        return this.leadProfileMenu;
    }

    /**
     * Malformed JSON throws JsonSyntaxException from Gson rather than returning null.
     */
    public LeadRetrieval getLeadRetrieval() {
        // A new LeadRetrieval is parsed on every call. It is null when the JSON is null.
        return new Gson().fromJson(this.leadRetrievalJson, LeadRetrieval.class);
    }

    public String getLeadRetrievalJson() {
        return this.leadRetrievalJson;
    }

    public String getLeadRetrievalMenu() {
        return this.leadRetrievalMenu;
    }

    public String getLeaderboardURL() {
        return this.leaderboardURL;
    }

    public String getLinkedInURL() {
        return this.linkedInURL;
    }

    public String getMapdata() {
        return mapdata;
    }

    public String getMeetingPlannerAppUserSecondaryMenuJson() {
        return this.meetingPlannerAppUserSecondaryMenuJson;
    }

    public String getMeetingPlannerPresentationSecondaryMenuJson() {
        return this.meetingPlannerPresentationSecondaryMenuJson;
    }

    public String getMeetingPlannerSpeakerSecondaryMenuJson() {
        return this.meetingPlannerSpeakerSecondaryMenuJson;
    }

    public String getMeetingPlannerTeamMemberSecondaryMenuJson() {
        return this.meetingPlannerTeamMemberSecondaryMenuJson;
    }

    public String getMenusJson() {
        return this.menusJson;
    }

    public String getMessagingLabel() {
        return this.messagingLabel;
    }

    public String getMissionJson() {
        return this.missionJson;
    }

    public MissionJson getMissions() {
        // Unlike the other JSON accessors it uses the Gson from
        // JsonAndRetrofitFactory.createGson() and reads through getMissionJson(), so any settings
        // configured on that Gson apply to MissionJson; a new object is built on every call.
        return JsonAndRetrofitFactory.createGson().fromJson(getMissionJson(), MissionJson.class);
    }

    public MoreInfo getMoreInfo() {
        return this.moreInfo;
    }

    public String getNavBgColor() {
        return this.navBgColor;
    }

    public String getNavFgColor() {
        return this.navFgColor;
    }

    public int getNavigationBackgroundColor() {

        // The stored text goes to DefaultValues.parseColorOrFallback with a hex string as
        // fallback, and the returned packed Android color int is passed on unchanged.
        final int c = DefaultValues.parseColorOrFallback(this.navBgColor, "#1484FF");

        return c;
    }

    public int getNavigationForegroundColor() {

        // Uses a different helper from the background color: DefaultValues.parseColorOrDefault
        // takes its fallback as a ready int, here Color.WHITE, instead of as hex text.
        final int c = DefaultValues.parseColorOrDefault(this.navFgColor, Color.WHITE);

        return c;
    }

    public String getNoSlideAccessMessage() {
        return this.noSlideAccessMessage;
    }

    public String getPhoneExpoMap() {
        return this.phoneExpoMap;
    }

    public String getPhotoLabel() {
        return this.photoLabel;
    }

    public String getPhotoLocationURL() {
        return this.photoLocationURL;
    }

    public String getPosterAudio() {
        return this.posterAudio;
    }

    public String getPosterAutoplaySecs() {
        return this.posterAutoplaySecs;
    }

    public String getPosterClientId() {
        return this.posterClientId;
    }

    public String getPosterEventId() {
        return this.posterEventId;
    }

    public String getPosterJson() {
        return this.posterJson;
    }

    public String getPosterLocationURL() {
        return this.posterLocationURL;
    }

    public Map<String, String> getPosterPresenterFilterMap() {
        Map<String, String> map = new java.util.LinkedHashMap<String, String>();
        // Splits the field directly, so posterPresenterFilters must be non-null; an empty string
        // splits into one empty piece, and the loop then stops after adding the default entry.
        String[] filters = this.posterPresenterFilters.split(",");

        for(int i=0; i < filters.length; i++) {
            try {
                // The default 0=Name entry goes in before any pair is read, so it survives even an
                // immediate stop; if the string itself starts with key 0, the next put replaces
                // the label but LinkedHashMap keeps that entry first.
                if(i == 0) {
                    map.put("0", "Name");
                }
                // Example: "3,Org,5,City" gives {0=Name, 3=Org, 5=City}; "3,Org,5" reaches key 5
                // with no label, the catch stops the loop, and key 5 is dropped.
                if(i%2 == 0) {
                    map.put(filters[i].trim(), filters[i+1].trim());
                }

            } catch(ArrayIndexOutOfBoundsException e) {
                break;
            }
        }

        return map;
    }

    public String getPosterPresenterFilters() {
        return this.posterPresenterFilters;
    }

    public String getPosterPresenterRoleLabel() {
        return this.posterPresenterRoleLabel;
    }

    public String getPosterPresenterZip() {
        return posterPresenterZip;
    }

    public String getPosterQRscanner() {
        return this.posterQRscanner;
    }

    /**
     * Expected to equal TITLE_POSTER_SORT or NUMBER_POSTER_SORT, but returned without validation.
     */
    public String getPosterSort() {
        return this.posterSort;
    }

    public String getPosterTracks() {
        return this.posterTracks;
    }

    public String getPosterTurboToken() {
        return this.posterTurboToken;
    }

    public String getPosterZip() {
        return this.posterZip;
    }

    public String getPresNumberFormat() {
        return this.presNumberFormat;
    }

    public String getPresSharingFlag() {
        return this.presSharingFlag;
    }

    public String getPresSharingUrl() {
        return this.presSharingUrl;
    }

    public String getPresZip() {
        return this.presZip;
    }

    public String getPresentationJson() {
        return this.presentationJson;
    }

    public String getPresentationTurboToken() {
        return this.presentationTurboToken;
    }

    public String getPresenterJson() {
        return this.presenterJson;
    }

    public String[] getPrivateBuildCode() {
        // String.split takes a regular expression, and a bare | would match the empty string
        // between every character, so it is escaped; "A|B" gives [A, B]. The field must be
        // non-null, and no piece is trimmed.
        return privateBuildCode.split("\\|");
    }

    public ProfileEditorData getProfileEditorData() {
        // A new ProfileEditorData is parsed with a default Gson on each call; null text gives null
        // and malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(this.profileEditorJson, ProfileEditorData.class);
    }

    public String getProfileEditorJson() {
        return this.profileEditorJson;
    }

    public int getQuestionImageTint() {

        // Falls back to a fixed hex string when the stored tint cannot be used;
        // hasQuestionImageTint tells callers whether a tint was configured at all.
        final int color = DefaultValues.parseColorOrFallback(this.questionImageTint, "#ff00ff");

        return color;
    }

    public String getRateAppProps() {
        return this.rateAppProps;
    }

    /**
     * Fetch the ribbon data for the home screen
     *
     * @return
     */
    public RibbonConfigData getRibbonData() {
        // Null or empty JSON yields a new empty RibbonConfigData instead of null, so callers need
        // no null check for the unset case; whitespace-only text is not caught here and goes on to
        // Gson.
        if(ribbonJson == null || ribbonJson.isEmpty()) {
            return new RibbonConfigData();
        }

        return new Gson().fromJson(this.ribbonJson, RibbonConfigData.class);
    }

    public String getRibbonJson() {
        return this.ribbonJson;
    }

    public String getScheduleZip() {
        return this.scheduleZip;
    }

    public String getSearch() {
        return search;
    }

    /**
     * Get the server URL, falling back to the default server
     */
    public String getServerUrl() {
        // The stored URL goes through ShareUtils.stripTrailingSlash, and
        // DefaultValues.firstNonBlank then weighs it against the built-in server address, whose
        // literal has no trailing slash.
        final String s = DefaultValues.firstNonBlank(
                ShareUtils.stripTrailingSlash(serverUrl),
                "https://www.eventapp.example");
        return s;
    }

    /**
     * Return the format of the session number
     */
    public String getSessionNumberFormat() {
        return this.sessionNumberFormat;
    }

    public String getSessionProfilePage() {
        return this.sessionProfilePage;
    }

    public String getShowPosterBios() {
        return this.showPosterBios;
    }

    public String getShowPosterImages() {
        return this.showPosterImages;
    }

    public String getShowPosterPhotos() {
        return this.showPosterPhotos;
    }

    public String getShowPosterPresenters() {
        return this.showPosterPresenters;
    }

    public String getShowPosterSessions() {
        return showPosterSessions;
    }

    public String getSkipAudioAutoPlay() {
        return this.skipAudioAutoPlay;
    }

    public String getSlideAccessLevel() {
        return this.slideAccessLevel;
    }

    public String getSlideDownloads() {
        return this.slideDownloads;
    }

    public String getSlideFmt() {
        // Read by hasVersionedSlides, which parses the same text as an integer.
        return this.slideFmt;
    }

    public String getSlideFormatVersionDev() {
        return this.slideFormatVersionDev;
    }

    public String getSlideURL() {
        return this.slideURL;
    }

    public Map<String, String> getSpeakerFilterMap() {
        Map<String, String> map = new java.util.LinkedHashMap<String, String>();
        // Same pairing rules as getPosterPresenterFilterMap: a default 0=Name comes first and an
        // unpaired trailing key is dropped. Example: "0,Speaker,2,Org" replaces the default label,
        // giving {0=Speaker, 2=Org}. The field must be non-null.
        String[] filters = this.speakerFilters.split(",");

        for(int i=0; i < filters.length; i++) {
            try {
                if(i == 0) {
                    map.put("0", "Name");
                }
                if(i%2 == 0) {
                    map.put(filters[i].trim(), filters[i+1].trim());
                }

            } catch(ArrayIndexOutOfBoundsException e) {
                break;
            }
        }

        return map;
    }

    public String getSpeakerFilters() {
        return this.speakerFilters;
    }

    public String getSpeakerJson() {
        return this.speakerJson;
    }

    public String getSpeakerZip() {
        return this.speakerZip;
    }

    public String getSponsor1() {
        return this.sponsor1;
    }

    public String getSponsor2() {
        return this.sponsor2;
    }

    public String getSponsor3() {
        return this.sponsor3;
    }

    public String getSubmenuSpot1() {
        return this.submenuSpot1;
    }

    public String getSubmenuSpot2() {
        return this.submenuSpot2;
    }

    public String getSubmenuSpot3() {
        return this.submenuSpot3;
    }

    public String getSubmenuSpot4() {
        return this.submenuSpot4;
    }

    public String getSubmenuSpot5() {
        return this.submenuSpot5;
    }

    public String getSuppressCamera() {
        return this.suppressCamera;
    }
    
    public String getTasksText() {
        return this.tasksText;
    }

    /**
     * Return the Team Member Browse By label
     *
     * @return
     */
    public String getTeamMemberBrowseByLabel() {
        return teamMemberBrowseByLabel;
    }
    
    public String getTeamMemberLabel() {
        return teamMemberLabel;
    }

    /**
     * Return the url to the team members in zip form
     *
     * @return
     */
    public String getTeamMemberZip() {
        return this.teamMemberZip;
    }

    public String getTermsConditionsButton() {
        return this.termsConditionsButton;
    }

    public String getTermsConditionsText() {
        return this.termsConditionsText;
    }

    public String getTermsConditionsTitle() {
        return this.termsConditionsTitle;
    }

    /**
     * Fetch the time zone of the event data
     *
     * @return
     */
    public String getTimezone() {
        return this.timezone;
    }

    public String getTrackJson() {
        return this.trackJson;
    }

    public Tracks getTracks() {
        // Parses trackJson afresh with a default Gson on every call; null text gives null.
        return new Gson().fromJson(trackJson, Tracks.class);
    }

    public String getTwitterHashtag() {
        return twitterHashtag;
    }

    public String getTwitterTextExhibitor() {
        return twitterTextExhibitor;
    }

    public String getTwitterTextPhoto() {
        return twitterTextPhoto;
    }

    public String getTwitterTextPoster() {
        return twitterTextPoster;
    }

    public String getTwitterTextPresentation() {
        return twitterTextPresentation;
    }

    public String getTwitterTextPresenter() {
        return twitterTextPresenter;
    }

    /**
     * Return Twitter feed info
     */
    public String getTwitterURL() {
        return this.twitterURL;
    }

    public String getUpdateModes() {
        return this.updateModes;
    }

    public String getUpdatePayloadTypes() {
        return this.updatePayloadTypes;
    }

    public String getUpdateProcessing() {
        return this.updateProcessing;
    }

    /**
     * Return the update speed for the individual type of update. Will be 0 for no
     * frequent updating
     *
     * @param speedType - Which processing speed to get
     * @return
     */
    public long getUpdateTimer(int speedType) {

        // Blank or null updateProcessing means no scheduled updating, so every speedType returns 0
        // without building the cache.
        if(DefaultValues.isNotBlank(updateProcessing)) {
            // The split happens once and is reused. Example: "0,60,120,300,600,900" with
            // POSTER_DOWNLOAD_TIMER (3) picks "300" and returns 300000 ms. Entries are not
            // trimmed, so " 300" throws NumberFormatException, and a speedType past the last entry
            // throws ArrayIndexOutOfBoundsException.
            if(this.updateProcessingArray == null) {
                updateProcessingArray = updateProcessing.split(",");
            }

            // seconds to milliseconds
            return Long.parseLong(updateProcessingArray[speedType]) * 1000L;
        }
        return 0;
    }

    public String getUpdateToken() {
        return this.updateToken;
    }

    public String getUpdateTokens() {
        return this.updateTokens;
    }

    public String getUto() {
        return this.uto;
    }

    public String getValidationToken() {
        return this.validationToken;
    }

    public Map<String, String> getWhoFilterMap() {
        Map<String, String> map = new java.util.LinkedHashMap<String, String>();
        // Reads through getWhosWhoFilters rather than the field, then follows the same pairing,
        // default 0=Name entry and early stop as the other filter maps; the filter text must be
        // non-null.
        String[] filters = this.getWhosWhoFilters().split(",");

        for(int i=0; i < filters.length; i++) {
            try {
                if(i == 0) {
                    map.put("0", "Name");
                }
                if(i%2 == 0) {
                    map.put(filters[i].trim(), filters[i+1].trim());
                }

            } catch(ArrayIndexOutOfBoundsException e) {
                break;
            }
        }

        return map;
    }

    public String getWhoJson() {
        return this.whoJson;
    }

    public String getWhosWhoFilters() {
        return this.whosWhoFilters;
    }

    public String getWhosWhoLabel() {
        return this.whosWhoLabel;
    }

    public String getWhosWhoMode() {
        return this.whosWhoMode;
    }

    public String getWhosWhoURL() {
        return this.whosWhoURL;
    }

    public boolean hasAppUserImages() {
        // Calls equals on the constants, so a null flag returns false instead of throwing.
        return ConfigInfo.COLLECT_AND_DISPLAY_APP_USER_IMAGES.equals(appUserImageFlag) ||
                ConfigInfo.COLLECT_AND_DISPLAY_APP_USER_IMAGE_IN_PROFILE.equals(appUserImageFlag);
    }

    public boolean hasAppUsers() {
        return DefaultValues.isTruthyString(hasAppUsers);
    }
    
    public boolean hasAttendees() {
        return DefaultValues.isTruthyString(hasAttendees);
    }

    public boolean hasAudienceResponseSystem() {
        return DefaultValues.isTruthyString(this.ars);
    }
    
    public boolean hasDocumentData() {
        return DefaultValues.isTruthyString(hasDocumentData);
    }

    public boolean hasExhibitors() {
        return DefaultValues.isTruthyString(hasExhibitors);
    }

    public boolean hasItinerary() {
        return DefaultValues.isTruthyString(hasItinerary);
    }

    /**
     * Checks whether the home screen of the current event should render the
     * next-gen home screen code/layout
     *
     * @return Whether they should
     */
    public boolean hasNextGenVersion() {

        // Built on getHomeScreenVersion, so an unset or unparsable version, reported as 0, and
        // version 1 both give false, while 2 and above give true.
        return getHomeScreenVersion() >= 2;

    }

    public boolean hasNotifications() {
        return DefaultValues.isTruthyString(notifications);
    }
    
    public boolean hasPosters() {
        return DefaultValues.isTruthyString(hasPosters);
    }
    
    public boolean hasPresentationNumbers() {
        return DefaultValues.isTruthyString(hasPresentationNumbers);
    }

    public boolean hasPresentations() {
        return DefaultValues.isTruthyString(hasPresentations);
    }

    public boolean hasQuestionImageTint() {

        // A blank or null tint gives false here even though getQuestionImageTint would still
        // return its fallback color.
        final boolean b = DefaultValues.isNotBlank(this.questionImageTint);

        return b;
    }

    public boolean hasSearchByDate() {
        return DefaultValues.isTruthyString(hasSearchByDate);
    }
    
    public boolean hasSocial() {
        return DefaultValues.isTruthyString(hasSocial);
    }

    public boolean hasSuperSessions() {
        // Exact match on "2" only; the showSessions() check accepts this value too.
        return "2".equals(showSessions);
    }

    public boolean hasSurveys() {
        return DefaultValues.isTruthyString(this.hasSurveys);
    }

    public boolean hasTasks() {
        return DefaultValues.isTruthyString(this.tasks);
    }

    public boolean hasVersionedSlides() {
        // Unlike getHomeScreenVersion this parse has no guard, so a null or non-numeric slideFmt
        // throws NumberFormatException to the caller; "2" gives false and "3" gives true.
        return Integer.parseInt(this.getSlideFmt()) >= 3;
    }

    public boolean hasWhosWho() {
        // Goes through getWhosWhoMode, so the mode text itself doubles as the on/off flag.
        return DefaultValues.isTruthyString(this.getWhosWhoMode());
    }

    public boolean hideAppUserEmail() {
        return DefaultValues.isTruthyString(this.hideAppUserEmail);
    }

    public boolean hideAppUserPhone() {
        return DefaultValues.isTruthyString(this.hideAppUserPhone);
    }

    public boolean hideExLogos() {
        return DefaultValues.isTruthyString(this.hideExLogos);
    }

    public boolean hideUserEmailReq() {
        return DefaultValues.isTruthyString(this.hideUserEmailReq);
    }

    /**
     * Just a fast way to see if universal search is enabled.
     * @return
     */
    public boolean isUniversalSearchEnabled() {

        // The stored text must be non-null before the split below.
        String search = getSearch();

        // With no "@@@" present the whole string becomes token 0, so a plain flag value also
        // works. Example: "1@@@people" gives token "1".
        String[] tokens = search.split("@@@");

        return DefaultValues.isTruthyString(tokens[0]);
    }

    public boolean killTraffic() {
        return DefaultValues.isTruthyString(killTraffic);
    }
    
    public boolean noExHub() {
        return DefaultValues.isTruthyString(this.noExHub);
    }

    /**
     * Checks whether the current event has front matter
     *
     * @return
     */
    public boolean requiresFrontMatterSigned() {

        // Only null and "" are excluded, so a title made only of spaces still counts as present
        // front matter.
        return this.frontMatterTitle != null && !"".equals(this.frontMatterTitle);

    }

    /**
     * Checks whether the current event has terms and conditions
     *
     * @return
     */
    public boolean requiresTermsConditionsSigned() {

        // Same rule as front matter: a null or empty title means no terms to sign, and any other
        // title, including spaces, requires signing.
        return this.termsConditionsTitle != null && !"".equals(this.termsConditionsTitle);

    }

    public void setAccountUpdateUrl(String accountUpdateUrl) {
        this.accountUpdateUrl = accountUpdateUrl;
    }

    public void setAltHomeScreenUrl(String altHomeScreenUrl) {

        this.altHomeScreenUrl = altHomeScreenUrl;
    }
    
    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppMaxLevel(String appMaxLevel) {
        this.appMaxLevel = appMaxLevel;
    }

    public void setAppUserAccessLevels(String appUserAccessLevels) {
        this.appUserAccessLevels = appUserAccessLevels;
    }

    public void setAppUserAccessMessage(String appUserAccessMessage) {
        this.appUserAccessMessage = appUserAccessMessage;
    }

    public void setAppUserImageFlag(String appUserImageFlag) {
        this.appUserImageFlag = appUserImageFlag;
    }

    public void setAppUserJson(String appUserJson) {
        this.appUserJson = appUserJson;
    }

    public void setAppUserZip(String zip) {
        this.appUserZip = zip;
    }

    public void setArs(String ars) {
        this.ars = ars;
    }

    public void setArsUrl(String arsUrl) {
        this.arsUrl = arsUrl;
    }

    public void setAttendeeZip(String attendeeZip) {
        this.attendeeZip = attendeeZip;
    }

    public void setAudioIntro(String audioIntro) {
        this.audioIntro = audioIntro;
    }

    public void setBcfo(String bcfo) {
        this.bcfo = bcfo;
    }

    public void setBoothJson(String boothJson) {
        this.boothJson = boothJson;
    }

    public void setByDaySorting(String byDaySorting) {
        this.byDaySorting = byDaySorting;
    }

    public void setCalenderInstructions(String calenderInstructions) {
        this.calenderInstructions = calenderInstructions;
    }

    public void setCannotFavMessage(String cannotFavMessage) {
        this.cannotFavMessage = cannotFavMessage;
    }

    public void setCannotUnfavMessage(String cannotUnfavMessage) {
        this.cannotUnfavMessage = cannotUnfavMessage;
    }

    public void setCategoryJson(String categoryJson) {
        this.categoryJson = categoryJson;
    }

    public void setCheckInMagnetSync(String checkInMagnetSync) {
        this.checkInMagnetSync = checkInMagnetSync;
    }

    public void setCheckInMagnetTaskID(String checkInMagnetTaskID) {
        this.checkInMagnetTaskID = checkInMagnetTaskID;
    }

    public void setCheckInMessageTime(String checkInMessageTime) {
        // The only setter that converts: Integer.parseInt rejects null, blank or non-numeric input
        // with NumberFormatException, and the previous value stays in place.
        this.checkInMessageTime = Integer.parseInt(checkInMessageTime);
    }

    public void setCheckInPlannerSync(String checkInPlannerSync) {
        this.checkInPlannerSync = checkInPlannerSync;
    }

    public void setCheckInQRFormat(String checkInQRFormat) {
        this.checkInQRFormat = checkInQRFormat;
    }

    public void setCheckInRuleSetting(String checkInRuleSetting) {
        this.checkInRuleSetting = checkInRuleSetting;
    }

    public void setCourseList(String courseList) {
        this.courseList = courseList;
    }

    public void setCustomPresFields(String customPresFields) {
        this.customPresFields = customPresFields;
    }

    public void setDev1HomeScreenUrl(String dev1HomeScreenUrl) {
        this.dev1HomeScreenUrl = dev1HomeScreenUrl;
    }

    public void setDev2HomeScreenUrl(String dev2HomeScreenUrl) {
        this.dev2HomeScreenUrl = dev2HomeScreenUrl;
    }

    public void setEnforceStrictSessions(String enforceStrictSessions) {
        this.enforceStrictSessions = enforceStrictSessions;
    }

    public void setEventCity(String eventCity) {
        this.eventCity = eventCity;
    }

    public void setEventJson(String eventJson) {
        // Replaces the stored text only; an EventJson already cached by getEventJson is kept.
        this.eventJson = eventJson;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setEventWebsite(String eventWebsite) {
        this.eventWebsite = eventWebsite;
    }

    public void setExBrochureLabel(String exBrochureLabel) {
        this.exBrochureLabel = exBrochureLabel;
    }

    public void setExButtons(String exButtons) {
        this.exButtons = exButtons;
    }

    public void setExClientId(String exClientId) {
        this.exClientId = exClientId;
    }

    public void setExContactButtons(String exContactButtons) {
        this.exContactButtons = exContactButtons;
    }

    public void setExEventId(String exEventId) {
        this.exEventId = exEventId;
    }

    public void setExFloorFont(String exFloorFont) {
        this.exFloorFont = exFloorFont;
    }

    public void setExFloorFontCo(String exFloorFontCo) {
        this.exFloorFontCo = exFloorFontCo;
    }

    public void setExFloorTextColor(String exFloorTextColor) {
        this.exFloorTextColor = exFloorTextColor;
    }

    public void setExMapDim(String exMapDim) {
        this.exMapDim = exMapDim;
    }

    public void setExMapImage(String exMapImage) {
        this.exMapImage = exMapImage;
    }

    public void setExMapLogoMode(String exMapLogoMode) {
        this.exMapLogoMode = exMapLogoMode;
    }

    public void setExMapNameMode(String exMapNameMode) {
        this.exMapNameMode = exMapNameMode;
    }

    public void setExMaxRes(String exMaxRes) {
        this.exMaxRes = exMaxRes;
    }

    public void setExZip(String exZip) {
        this.exZip = exZip;
    }

    public void setExhibitorColors(String exhibitorColors) {
        this.exhibitorColors = exhibitorColors;
    }

    public void setExpoBrowseByImages(String expoBrowseByImages) {
        this.expoBrowseByImages = expoBrowseByImages;
    }

    public void setExpoHubJson(String expoHubJson) {
        this.expoHubJson = expoHubJson;
    }

    public void setExpoMenu(String expoMenu) {
        this.expoMenu = expoMenu;
    }

    public void setExpoText(String expoText) {
        this.expoText = expoText;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setFrontMatterButton(String frontMatterButton) {
        this.frontMatterButton = frontMatterButton;
    }

    public void setFrontMatterText(String frontMatterText) {
        this.frontMatterText = frontMatterText;
    }

    public void setFrontMatterTitle(String frontMatterTitle) {
        this.frontMatterTitle = frontMatterTitle;
    }

    public void setGlanceBuildCodeFilter(String glanceBuildCodeFilter) {
        this.glanceBuildCodeFilter = glanceBuildCodeFilter;
    }

    public void setGlanceRooms(String glanceRooms) {
        this.glanceRooms = glanceRooms;
    }

    public void setGlobalCheckInRule(String globalCheckInRule) {
        this.globalCheckInRule = globalCheckInRule;
    }

    public void setHamburgerLabels(String hamburgerLabels) {
        this.hamburgerLabels = hamburgerLabels;
    }

    public void setHasAppUsers(String hasAppUsers) {
        this.hasAppUsers = hasAppUsers;
    }

    public void setHasAttendees(String hasAttendees) {
        this.hasAttendees = hasAttendees;
    }

    public void setHasDocumentData(String hasDocumentData) {
        this.hasDocumentData = hasDocumentData;
    }

    public void setHasExhibitors(String hasExhibitors) {
        this.hasExhibitors = hasExhibitors;
    }

    public void setHasItinerary(String hasItinerary) {
        this.hasItinerary = hasItinerary;
    }

    public void setHasPosters(String hasPosters) {
        this.hasPosters = hasPosters;
    }

    public void setHasPresentationNumbers(String hasPresentationNumbers) {
        this.hasPresentationNumbers = hasPresentationNumbers;
    }

    public void setHasPresentations(String hasPresentations) {
        this.hasPresentations = hasPresentations;
    }

    public void setHasSearchByDate(String hasSearchByDate) {
        this.hasSearchByDate = hasSearchByDate;
    }

    public void setHasSocial(String hasSocial) {
        this.hasSocial = hasSocial;
    }

    public void setHasSurveys(String hasSurveys) {
        this.hasSurveys = hasSurveys;
    }

    public void setHermesUrl(String hermesUrl) {
        this.hermesUrl = hermesUrl;
    }

    public void setHideAppUserEmail(String hideAppUserEmail) {
        this.hideAppUserEmail = hideAppUserEmail;
    }

    public void setHideAppUserPhone(String hideAppUserPhone) {
        this.hideAppUserPhone = hideAppUserPhone;
    }

    public void setHideExLogos(String hideExLogos) {
        this.hideExLogos = hideExLogos;
    }

    public void setHideUserEmailReq(String hideUserEmailReq) {
        this.hideUserEmailReq = hideUserEmailReq;
    }

    public void setHomeScreenUrl(String homeScreenUrl) {
        this.homeScreenUrl = homeScreenUrl;
    }

    public void setHomeScreenVersion(String homeScreenVersion) {
        this.homeScreenVersion = homeScreenVersion;
    }

    public void setINetKa(String iNetKa) {
        this.iNetKa = iNetKa;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIncAuthorList(String incAuthorList) {
        this.incAuthorList = incAuthorList;
    }

    public void setIncDisclo(String incDisclo) {
        this.incDisclo = incDisclo;
    }

    public void setIncLearningObj(String incLearningObj) {
        this.incLearningObj = incLearningObj;
    }

    public void setInstagramURL(String instagramURL) {
        this.instagramURL = instagramURL;
    }

    public void setIsPronounShown(String isPronounShown) {
        this.isPronounShown = isPronounShown;
    }

    public void setKillTraffic(String killTraffic) {
        this.killTraffic = killTraffic;
    }

    public void setLabelBrowseByPosterDay(String labelBrowseByPosterDay) {
        this.labelBrowseByPosterDay = labelBrowseByPosterDay;
    }

    public void setLabelBrowseByPosterNumber(String labelBrowseByPosterNumber) {
        this.labelBrowseByPosterNumber = labelBrowseByPosterNumber;
    }

    public void setLabelBrowseByPosterSession(String labelBrowseByPosterSession) {
        this.labelBrowseByPosterSession = labelBrowseByPosterSession;
    }

    public void setLabelBrowseByPresentationNumber(
            String labelBrowseByPresentationNumber) {
        this.labelBrowseByPresentationNumber = labelBrowseByPresentationNumber;
    }

    public void setLabelEducationSection(String labelEducationSection) {
        this.labelEducationSection = labelEducationSection;
    }

    public void setLabelFacebook(String labelFacebook) {
        this.labelFacebook = labelFacebook;
    }

    /**
     * @param labelFriends the labelFriends to set
     */
    public void setLabelFriends(String labelFriends) {
        this.labelFriends = labelFriends;
    }

    public void setLabelMap(String labelMap) {
        this.labelMap = labelMap;
    }

    public void setLabelMessaging(String labelMessaging) {
        this.labelMessaging = labelMessaging;
    }

    public void setLabelMyPlan(String labelMyPlan) {
        this.labelMyPlan = labelMyPlan;
    }

    public void setLabelPhoto(String labelPhoto) {
        this.labelPhoto = labelPhoto;
    }

    public void setLabelPosterBookmarked(String labelPosterBookmarked) {
        this.labelPosterBookmarked = labelPosterBookmarked;
    }

    public void setLabelPosterCrawler(String labelPosterCrawler) {
        this.labelPosterCrawler = labelPosterCrawler;
    }

    public void setLabelPosterDwonloaded(String labelPosterDwonloaded) {
        this.labelPosterDwonloaded = labelPosterDwonloaded;
    }

    public void setLabelPosterTitle(String labelPosterTitle) {
        this.labelPosterTitle = labelPosterTitle;
    }

    public void setLabelPosterTrack(String labelPosterTrack) {
        this.labelPosterTrack = labelPosterTrack;
    }

    public void setLabelPresentationSection(String labelPresentationSection) {
        this.labelPresentationSection = labelPresentationSection;
    }

    public void setLabelPresentationTitles(String labelPresentationTitles) {
        this.labelPresentationTitles = labelPresentationTitles;
    }

    public void setLabelScheduleAtAGlance(String labelScheduleAtAGlance) {
        this.labelScheduleAtAGlance = labelScheduleAtAGlance;
    }

    public void setLabelSearchByCourse(String labelSearchByCourse) {
        this.labelSearchByCourse = labelSearchByCourse;
    }

    public void setLabelSearchByDay(String labelSearchByDay) {
        this.labelSearchByDay = labelSearchByDay;
    }

    public void setLabelSearchBySpeaker(String labelSearchBySpeaker) {
        this.labelSearchBySpeaker = labelSearchBySpeaker;
    }

    public void setLabelSearchByTime(String labelSearchByTime) {
        this.labelSearchByTime = labelSearchByTime;
    }

    public void setLabelSearchByTrack(String labelSearchByTrack) {
        this.labelSearchByTrack = labelSearchByTrack;
    }

    public void setLabelSocial(String labelSocial) {
        this.labelSocial = labelSocial;
    }

    public void setLabelTwitter(String labelTwitter) {
        this.labelTwitter = labelTwitter;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLeadProfileMenu(String leadProfileMenu) {
        this.leadProfileMenu = leadProfileMenu;
    }

    public void setLeadRetrievalJson(String leadRetrievalJson) {
        this.leadRetrievalJson = leadRetrievalJson;
    }

    public void setLeadRetrievalMenu(String leadRetrievalMenu) {
        this.leadRetrievalMenu = leadRetrievalMenu;
    }

    public void setLeaderboardURL(String leaderboardURL) {
        this.leaderboardURL = leaderboardURL;
    }

    public void setLinkedInURL(String linkedInURL) {
        this.linkedInURL = linkedInURL;
    }

    public void setMapdata(String mapdata) {
        this.mapdata = mapdata;
    }

    public void setMeetingPlannerAppUserSecondaryMenuJson(
            String meetingPlannerAppUserSecondaryMenuJson) {
        this.meetingPlannerAppUserSecondaryMenuJson = meetingPlannerAppUserSecondaryMenuJson;
    }

    public void setMeetingPlannerPresentationSecondaryMenuJson(
            String meetingPlannerPresentationSecondaryMenuJson) {
        this.meetingPlannerPresentationSecondaryMenuJson = meetingPlannerPresentationSecondaryMenuJson;
    }

    public void setMeetingPlannerSpeakerSecondaryMenuJson(
            String meetingPlannerSpeakerSecondaryMenuJson) {
        this.meetingPlannerSpeakerSecondaryMenuJson = meetingPlannerSpeakerSecondaryMenuJson;
    }

    public void setMeetingPlannerTeamMemberSecondaryMenuJson(
            String meetingPlannerTeamMemberSecondaryMenuJson) {
        this.meetingPlannerTeamMemberSecondaryMenuJson = meetingPlannerTeamMemberSecondaryMenuJson;
    }

    public void setMenusJson(String menusJson) {
        this.menusJson = menusJson;
    }

    public void setMessagingLabel(String messagingLabel) {
        this.messagingLabel = messagingLabel;
    }

    public void setMissionJson(String missionJson) {
        this.missionJson = missionJson;
    }

    public void setMoreInfo(MoreInfo moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setNavBgColor(String navBgColor) {
        this.navBgColor = navBgColor;
    }

    public void setNavFgColor(String navFgColor) {
        this.navFgColor = navFgColor;
    }

    public void setNoExHub(String noExHub) {
        this.noExHub = noExHub;
    }

    public void setNoSlideAccessMessage(String noSlideAccessMessage) {
        this.noSlideAccessMessage = noSlideAccessMessage;
    }

    public void setNotifications(String notifications) {
        this.notifications = notifications;
    }

    public void setPhoneExpoMap(String phoneExpoMap) {
        this.phoneExpoMap = phoneExpoMap;
    }

    public void setPhotoCDN(String photoCDN) {
        this.photoCDN = photoCDN;
    }

    public void setPhotoLabel(String photoLabel) {
        this.photoLabel = photoLabel;
    }

    public void setPhotoLocationURL(String photoLocationURL) {
        this.photoLocationURL = photoLocationURL;
    }

    public void setPosterAudio(String posterAudio) {
        this.posterAudio = posterAudio;
    }

    public void setPosterAutoplaySecs(String posterAutoplaySecs) {
        this.posterAutoplaySecs = posterAutoplaySecs;
    }

    public void setPosterClientId(String posterClientId) {
        this.posterClientId = posterClientId;
    }

    public void setPosterEventId(String posterEventId) {
        this.posterEventId = posterEventId;
    }

    public void setPosterJson(String posterJson) {
        this.posterJson = posterJson;
    }

    public void setPosterLocationURL(String posterLocationURL) {
        this.posterLocationURL = posterLocationURL;
    }

    public void setPosterPresenterFilters(String posterPresenterFilters) {
        this.posterPresenterFilters = posterPresenterFilters;
    }

    public void setPosterPresenterRoleLabel(String posterPresenterRoleLabel) {
        this.posterPresenterRoleLabel = posterPresenterRoleLabel;
    }

    public void setPosterPresenterZip(String posterPresenterZip) {
        this.posterPresenterZip = posterPresenterZip;
    }

    public void setPosterQRscanner(String posterQRscanner) {
        this.posterQRscanner = posterQRscanner;
    }

    public void setPosterSort(String posterSort) {
        this.posterSort = posterSort;
    }

    public void setPosterTracks(String posterTracks) {
        this.posterTracks = posterTracks;
    }

    public void setPosterTurboToken(String posterTurboToken) {
        this.posterTurboToken = posterTurboToken;
    }

    public void setPosterZip(String posterZip) {
        this.posterZip = posterZip;
    }

    public void setPresNumberFormat(String presNumberFormat) {
        this.presNumberFormat = presNumberFormat;
    }

    public void setPresSharingFlag(String presSharingFlag) {
        this.presSharingFlag = presSharingFlag;
    }

    public void setPresSharingUrl(String presSharingUrl) {
        this.presSharingUrl = presSharingUrl;
    }

    public void setPresZip(String presZip) {
        this.presZip = presZip;
    }

    public void setPresentationJson(String presentationJson) {
        this.presentationJson = presentationJson;
    }

    public void setPresentationTurboToken(String presentationTurboToken) {
        this.presentationTurboToken = presentationTurboToken;
    }

    public void setPresenterJson(String presenterJson) {
        this.presenterJson = presenterJson;
    }

    public void setPrivateBuildCode(String privateBuildCode) {
        // Expects a pipe-separated list, which getPrivateBuildCode splits later.
        this.privateBuildCode = privateBuildCode;
    }

    public void setProfileEditorJson(String profileEditorJson) {
        this.profileEditorJson = profileEditorJson;
    }

    public void setQuestionImageTint(String questionImageTint) {
        this.questionImageTint = questionImageTint;
    }

    public void setRateAppProps(String rateAppProps) {
        this.rateAppProps = rateAppProps;
    }

    public void setRibbonJson(String ribbonJson) {
        this.ribbonJson = ribbonJson;
    }

    public void setScheduleZip(String scheduleZip) {
        this.scheduleZip = scheduleZip;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setSessionNumberFormat(String sessionNumberFormat) {
        this.sessionNumberFormat = sessionNumberFormat;
    }

    public void setSessionProfilePage(String sessionProfilePage) {
        this.sessionProfilePage = sessionProfilePage;
    }

    public void setShowAAGlance(String showAAGlance) {
        this.showAAGlance = showAAGlance;
    }

    public void setShowAttendeeCity(String showAttendeeCity) {
        this.showAttendeeCity = showAttendeeCity;
    }

    public void setShowAttendeeCountry(String showAttendeeCountry) {
        this.showAttendeeCountry = showAttendeeCountry;
    }

    public void setShowAttendeeOrg(String showAttendeeOrg) {
        this.showAttendeeOrg = showAttendeeOrg;
    }

    public void setShowAttendeeSpecialty(String showAttendeeSpecialty) {
        this.showAttendeeSpecialty = showAttendeeSpecialty;
    }

    public void setShowAttendeeState(String showAttendeeState) {
        this.showAttendeeState = showAttendeeState;
    }

    public void setShowAudio(String showAudio) {
        this.showAudio = showAudio;
    }

    public void setShowBrowseByPosterDay(String showBrowseByPosterDay) {
        this.showBrowseByPosterDay = showBrowseByPosterDay;
    }

    public void setShowBrowseByPosterNumber(String showBrowseByPosterNumber) {
        this.showBrowseByPosterNumber = showBrowseByPosterNumber;
    }

    public void setShowBrowseByPosterPresenter(
            String showBrowseByPosterPresenter) {
        this.showBrowseByPosterPresenter = showBrowseByPosterPresenter;
    }

    public void setShowBrowseByPresentationNumber(
            String showBrowseByPresentationNumber) {
        this.showBrowseByPresentationNumber = showBrowseByPresentationNumber;
    }

    public void setShowBrowsebyDateTime(String showBrowsebyDateTime) {
        this.showBrowsebyDateTime = showBrowsebyDateTime;
    }

    public void setShowBrowsebyTopic(String showBrowsebyTopic) {
        this.showBrowsebyTopic = showBrowsebyTopic;
    }

    public void setShowCourses(String showCourses) {
        this.showCourses = showCourses;
    }

    public void setShowDownloadedPosters(String showDownloadedPosters) {
        this.showDownloadedPosters = showDownloadedPosters;
    }

    public void setShowExBooths(String showExBooths) {
        this.showExBooths = showExBooths;
    }

    public void setShowExCats(String showExCats) {
        this.showExCats = showExCats;
    }

    public void setShowExhibitorSendInfo(String showExhibitorSendInfo) {
        this.showExhibitorSendInfo = showExhibitorSendInfo;
    }

    public void setShowHappeningNow(String showHappeningNow) {
        this.showHappeningNow = showHappeningNow;
    }

    public void setShowMissingPosters(String showMissingPosters) {
        this.showMissingPosters = showMissingPosters;
    }

    public void setShowPosterBios(String showPosterBios) {
        this.showPosterBios = showPosterBios;
    }

    public void setShowPosterCrawler(String showPosterCrawler) {
        this.showPosterCrawler = showPosterCrawler;
    }

    public void setShowPosterFavs(String showPosterFavs) {
        this.showPosterFavs = showPosterFavs;
    }

    public void setShowPosterHN(String showPosterHN) {
        this.showPosterHN = showPosterHN;
    }

    public void setShowPosterImages(String showPosterImages) {
        this.showPosterImages = showPosterImages;
    }

    public void setShowPosterPhotos(String showPosterPhotos) {
        this.showPosterPhotos = showPosterPhotos;
    }

    public void setShowPosterPresenters(String showPosterPresenters) {
        this.showPosterPresenters = showPosterPresenters;
    }

    public void setShowPosterSessions(String showPosterSessions) {
        this.showPosterSessions = showPosterSessions;
    }

    public void setShowPosterTimes(String showPosterTimes) {
        this.showPosterTimes = showPosterTimes;
    }

    public void setShowPresAbstractBanner(String showPresAbstractBanner) {
        this.showPresAbstractBanner = showPresAbstractBanner;
    }

    public void setShowSessions(String showSessions) {
        this.showSessions = showSessions;
    }

    public void setShowSpeakerBios(String showSpeakerBios) {
        this.showSpeakerBios = showSpeakerBios;
    }

    public void setShowSpeakerPhotos(String showSpeakerPhotos) {
        this.showSpeakerPhotos = showSpeakerPhotos;
    }

    public void setShowStore(String showStore) {
        this.showStore = showStore;
    }

    public void setShowThumbsPage(String showThumbsPage) {
        this.showThumbsPage = showThumbsPage;
    }

    public void setShowTracks(String showTracks) {
        this.showTracks = showTracks;
    }

    public void setSkipAudioAutoPlay(String skipAudioAutoPlay) {
        this.skipAudioAutoPlay = skipAudioAutoPlay;
    }

    public void setSlideAccessLevel(String slideAccessLevel) {
        this.slideAccessLevel = slideAccessLevel;
    }

    public void setSlideDownloads(String slideDownloads) {
        this.slideDownloads = slideDownloads;
    }

    public void setSlideFmt(String slideFmt) {
        this.slideFmt = slideFmt;
    }

    public void setSlideFormatVersionDev(String version) {
        this.slideFormatVersionDev = version;
    }

    public void setSlideURL(String slideURL) {
        this.slideURL = slideURL;
    }

    public void setSpeakerFilters(String speakerFilters) {
        // Expects comma-separated key,label pairs, for example "3,Org,5,City".
        this.speakerFilters = speakerFilters;
    }

    public void setSpeakerJson(String speakerJson) {
        this.speakerJson = speakerJson;
    }

    public void setSpeakerZip(String speakerZip) {
        this.speakerZip = speakerZip;
    }

    public void setSponsor1(String sponsor1) {
        this.sponsor1 = sponsor1;
    }

    public void setSponsor2(String sponsor2) {
        this.sponsor2 = sponsor2;
    }

    public void setSponsor3(String sponsor3) {
        this.sponsor3 = sponsor3;
    }

    public void setSubmenuSpot1(String submenuSpot1) {
        this.submenuSpot1 = submenuSpot1;
    }

    public void setSubmenuSpot2(String submenuSpot2) {
        this.submenuSpot2 = submenuSpot2;
    }

    public void setSubmenuSpot3(String submenuSpot3) {
        this.submenuSpot3 = submenuSpot3;
    }

    public void setSubmenuSpot4(String submenuSpot4) {
        this.submenuSpot4 = submenuSpot4;
    }

    public void setSubmenuSpot5(String submenuSpot5) {
        this.submenuSpot5 = submenuSpot5;
    }

    public void setSuppressCamera(String suppressCamera) {
        this.suppressCamera = suppressCamera;
    }

    public void setSuppressShareSlides(String suppressShareSlides) {
        this.suppressShareSlides = suppressShareSlides;
    }

    public void setSupressCalSync(String supressCalSync) {
        this.supressCalSync = supressCalSync;
    }

    public void setSupressSharing(String supressSharing) {
        this.supressSharing = supressSharing;
    }

    public void setTasks(String tasks) {
        this.tasks = tasks;
    }

    public void setTasksText(String tasksText) {
        this.tasksText = tasksText;
    }

    /**
     * @param teamMemberBrowseByLabel the label text
     */
    public void setTeamMemberBrowseByLabel(String teamMemberBrowseByLabel) {
        this.teamMemberBrowseByLabel = teamMemberBrowseByLabel;
    }

    /**
     * @param teamMemberLabel the label text
     */
    public void setTeamMemberLabel(String teamMemberLabel) {
        this.teamMemberLabel = teamMemberLabel;
    }

    /**
     * @param teamMemberZip the teamMemberZip to set
     */
    public void setTeamMemberZip(String teamMemberZip) {
        this.teamMemberZip = teamMemberZip;
    }

    public void setTermsConditionsButton(String termsConditionsButton) {
        this.termsConditionsButton = termsConditionsButton;
    }

    public void setTermsConditionsText(String termsConditionsText) {
        this.termsConditionsText = termsConditionsText;
    }

    public void setTermsConditionsTitle(String termsConditionsTitle) {
        this.termsConditionsTitle = termsConditionsTitle;
    }

    /**
     * @param timezone the time zone
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTrackJson(String trackJson) {
        this.trackJson = trackJson;
    }

    /**
     * @param twitterHashtag the twitterHashtag to set
     */
    public void setTwitterHashtag(String twitterHashtag) {
        this.twitterHashtag = twitterHashtag;
    }

    /**
     * @param twitterTextExhibitor the twitterTextExhibitor to set
     */
    public void setTwitterTextExhibitor(String twitterTextExhibitor) {
        this.twitterTextExhibitor = twitterTextExhibitor;
    }

    public void setTwitterTextPhoto(String twitterTextPhoto) {
        this.twitterTextPhoto = twitterTextPhoto;
    }

    public void setTwitterTextPoster(String twitterTextPoster) {
        this.twitterTextPoster = twitterTextPoster;
    }

    public void setTwitterTextPresentation(String twitterHashtagPresentation) {
        this.twitterTextPresentation = twitterHashtagPresentation;
    }

    public void setTwitterTextPresenter(String twitterTextPresenter) {
        this.twitterTextPresenter = twitterTextPresenter;
    }

    /**
     * Set Twitter feed URL
     *
     * @param twitterURL the URL
     */
    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }

    public void setUpdateModes(String updateModes) {
        this.updateModes = updateModes;
    }

    public void setUpdatePayloadTypes(String updatePayloadTypes) {
        this.updatePayloadTypes = updatePayloadTypes;
    }

    public void setUpdateProcessing(String updateProcessing) {
        // Replaces the stored text only; the array already split by getUpdateTimer is kept.
        this.updateProcessing = updateProcessing;
    }

    public void setUpdateToken(String updateToken) {
        this.updateToken = updateToken;
    }

    public void setUpdateTokens(String updateTokens) {
        this.updateTokens = updateTokens;
    }

    public void setUto(String uto) {
        this.uto = uto;
    }

    public void setValidationToken(String validationToken) {
        this.validationToken = validationToken;
    }

    public void setWhoJson(String whoJson) {
        this.whoJson = whoJson;
    }

    public void setWhosWhoFilters(String whosWhoFilters) {
        this.whosWhoFilters = whosWhoFilters;
    }

    public void setWhosWhoLabel(String whosWhoLabel) {
        this.whosWhoLabel = whosWhoLabel;
    }

    public void setWhosWhoMode(String whosWhoMode) {
        this.whosWhoMode = whosWhoMode;
    }

    public void setWhosWhoURL(String whosWhoURL) {
        this.whosWhoURL = whosWhoURL;
    }

    public boolean showAAGlance() {
        return DefaultValues.isTruthyString(showAAGlance);
    }

    public boolean showAttendeeCity() {
        return DefaultValues.isTruthyString(showAttendeeCity);
    }
    
    public boolean showAttendeeCountry() {
        return DefaultValues.isTruthyString(showAttendeeCountry);
    }
    
    public boolean showAttendeeOrg() {
        return DefaultValues.isTruthyString(showAttendeeOrg);
    }
    
    public boolean showAttendeeSpecialty() {
        return DefaultValues.isTruthyString(showAttendeeSpecialty);
    }
    
    public boolean showAttendeeState() {
        return DefaultValues.isTruthyString(showAttendeeState);
    }

    public boolean showAudio() {
        return DefaultValues.isTruthyString(showAudio);
    }

    public boolean showBrowseByPosterDay() {
        return DefaultValues.isTruthyString(this.showBrowseByPosterDay);
    }

    public boolean showBrowseByPosterNumber() {
        return DefaultValues.isTruthyString(this.showBrowseByPosterNumber);
    }

    public boolean showBrowseByPosterPresenter() {
        return DefaultValues.isTruthyString(this.showBrowseByPosterPresenter);
    }

    public boolean showBrowseByPresentationNumber() {
        return DefaultValues.isTruthyString(showBrowseByPresentationNumber);
    }

    public boolean showBrowsebyDateTime() {
        return DefaultValues.isTruthyString(showBrowsebyDateTime);
    }

    public boolean showBrowsebyTopic() {
        return DefaultValues.isTruthyString(this.showBrowsebyTopic);
    }

    public boolean showCourses() {
        return DefaultValues.isTruthyString(this.showCourses);
    }

    public boolean showDownloadedPosters() {
        return DefaultValues.isTruthyString(this.showDownloadedPosters);
    }

    public boolean showExBooths() {
        return DefaultValues.isTruthyString(this.showExBooths);
    }

    public boolean showExCats() {
        return DefaultValues.isTruthyString(this.showExCats);
    }

    public boolean showExhibitorSendInfo() {
        return DefaultValues.isTruthyString(showExhibitorSendInfo);
    }

    public boolean showHappeningNow() {
        return DefaultValues.isTruthyString(showHappeningNow);
    }

    public boolean showMissingPosters() {
        return DefaultValues.isTruthyString(showMissingPosters);
    }

    public boolean showPosterCrawler() {
        return DefaultValues.isTruthyString(showPosterCrawler);
    }

    public boolean showPosterFavs() {
        return DefaultValues.isTruthyString(this.showPosterFavs);
    }

    public boolean showPosterHN() {
        return DefaultValues.isTruthyString(this.showPosterHN);
    }

    public boolean showPosterPresenters() {
        return DefaultValues.isTruthyString(this.showPosterPresenters);
    }

    public boolean showPosterTimes() {
        return DefaultValues.isTruthyString(this.showPosterTimes);
    }

    /**
     * Check if the event should show poster tracks.
     *
     * @return
     */
    public boolean showPosterTracks() {
        // Reads through getPosterTracks(), so it sees the same stored text as callers of that
        // getter.
        return DefaultValues.isTruthyString(this.getPosterTracks());
    }

    /**
     * Returns a flag for showing the abstract banner on the presentation
     * details screen.
     *
     * @return boolean
     */
    public boolean showPresAbstractBanner() {
        return DefaultValues.isTruthyString(showPresAbstractBanner);
    }

    /**
     * True when the sessions flag is "0", "1" or "2"; "2" means super sessions.
     */
    public boolean showSessions() {
        // Uses equals on the literals, so a null flag gives false rather than an exception.
        return "0".equals(this.showSessions) || "1".equals(this.showSessions) || "2".equals(this.showSessions);
    }

    public boolean showSpeakerBios() {
        return DefaultValues.isTruthyString(this.showSpeakerBios);
    }

    public boolean showSpeakerPhotos() {
        return DefaultValues.isTruthyString(this.showSpeakerPhotos);
    }

    public boolean showStore() {
        return DefaultValues.isTruthyString(this.showStore);
    }

    public boolean showThumbsPage() {
        return DefaultValues.isTruthyString(this.showThumbsPage);
    }

    public boolean showTracks() {
        return DefaultValues.isTruthyString(this.showTracks);
    }

    public boolean suppressCalSync() {
        // The method name has a double p while the field, column and setter have a single p.
        return DefaultValues.isTruthyString(this.supressCalSync);

    }

    public boolean suppressCamera() {
        // Reads through getSuppressCamera() rather than the field directly.
        return DefaultValues.isTruthyString(this.getSuppressCamera());
    }

    public boolean suppressShareUrl() {
        // Named for URLs but reads the suppressShareSlides column; it is that column's only reader
        // in this class.
        return DefaultValues.isTruthyString(this.suppressShareSlides);
    }

    public boolean supressSharing() {
        // Keeps the single-p spelling of its field and setter.
        return DefaultValues.isTruthyString(this.supressSharing);
    }

    public String getHermesUrl() {
        return "http://192.168.100.54/uploads/DEMO";
    }
}
