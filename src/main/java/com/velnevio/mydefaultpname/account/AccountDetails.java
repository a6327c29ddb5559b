/*
 * Holds one user's account record as an ORMLite table row, with Lombok @Data generating the
 * accessors, equals and hashCode. Server data fills the row, copyUserData carries the device-side
 * settings and share choices from one instance onto another, and getSyncPostData flattens the
 * share fields into one "@@@"-joined string for upload. Every role check goes through getRole,
 * which puts "0" in place of a rejected role, and tests that value against a fixed or supplied
 * list. The JSON columns roleJson and leadJson are stored as text and parsed again on each call
 * that needs them.
 */
package com.velnevio.mydefaultpname.account;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.LeadJson;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.di.JsonAndRetrofitFactory;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Represents a singular users website log-in information
 */
@Data
public class AccountDetails implements Serializable {
    /**
     * Kept fixed so that instances serialized earlier still deserialize; changing it makes
     * ObjectInputStream reject those streams with an InvalidClassException.
     */
    private static final long serialVersionUID = 5816619215646821259L;

    /**
     * ORMLite assigns this key when the row is first created, so it holds 0 until then;
     * copyUserData never touches it, so a merge keeps the target's row identity.
     */
    @DatabaseField(columnName = "id", generatedId = true) private long id;
    /**
     * Mapped to a NOT NULL column but initialised to null, so it must be set, for example through
     * copyUserData, before ORMLite writes the row, or the database refuses the insert or update.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;
    /**
     * Same non-null rule as appEventID above.
     */
    @DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;

    /**
     * These three IDs are also the first three tokens of getSyncPostData, in this order.
     */
    @DatabaseField(columnName = "AccountID") private String accountID = null;
    @DatabaseField(columnName = "AccountEventID") private String accountEventID = null;
    @DatabaseField(columnName = "AccountClientID") private String accountClientID = null;
    @DatabaseField(columnName = "AccountSession") private String accountSession = null;
    @DatabaseField(columnName = "AccountKey") private String accountKey = null;
    @DatabaseField(columnName = "AccountEmail") private String accountEmail = null;
    @DatabaseField(columnName = "AccountStatus") private String accountStatus = null;
    @DatabaseField(columnName = "AccountPrefix") private String accountPrefix = null;
    @DatabaseField(columnName = "AccountFirstName") private String accountFirstName = null;
    @DatabaseField(columnName = "AccountMI") private String accountMI = null;
    @DatabaseField(columnName = "AccountLastName") private String accountLastName = null;
    @DatabaseField(columnName = "AccountSuffix") private String accountSuffix = null;
    @DatabaseField(columnName = "AccountCredentials") private String accountCredentials = null;
    @DatabaseField(columnName = "AccountPosition") private String accountPosition = null;
    @DatabaseField(columnName = "AccountOrganization") private String accountOrganization = null;
    @DatabaseField(columnName = "AccountAddress1") private String accountAddress1 = null;
    @DatabaseField(columnName = "AccountAddress2") private String accountAddress2 = null;
    @DatabaseField(columnName = "AccountAddress3") private String accountAddress3 = null;
    @DatabaseField(columnName = "AccountCity") private String accountCity = null;
    @DatabaseField(columnName = "AccountState") private String accountState = null;
    @DatabaseField(columnName = "AccountZip") private String accountZip = null;
    @DatabaseField(columnName = "AccountCountry") private String accountCountry = null;
    @DatabaseField(columnName = "AccountTelephoneOffice") private String accountTelephoneOffice = null;
    @DatabaseField(columnName = "AccountTelephoneCell") private String accountTelephoneCell = null;
    @DatabaseField(columnName = "AccountTelephoneHome") private String accountTelephoneHome = null;
    @DatabaseField(columnName = "AccountLoginsWebsite") private String accountLoginsWebsite = null;
    @DatabaseField(columnName = "AccountLoginsApp") private String accountLoginsApp = null;
    @DatabaseField(columnName = "AccountDateLastLoginWebsite") private String accountDateLastLoginWebsite = null;
    @DatabaseField(columnName = "AccountDateLastLoginApp") private String accountDateLastLoginApp = null;
    @DatabaseField(columnName = "AccountDateCreated") private String accountDateCreated = null;
    @DatabaseField(columnName = "AccountDateFirstUsed") private String accountDateFirstUsed = null;
    @DatabaseField(columnName = "AccountAppPush") private String accountAppPush = null;
    @DatabaseField(columnName = "AccountAppDataStorage") private String accountAppDataStorage = null;
    /**
     * Compared case-insensitively against an allowed list in hasAppUserAccess; if this fails the
     * blank check, access is granted.
     */
    @DatabaseField(columnName = "AccountAccessLevel") private String accountAccessLevel = null;
    @DatabaseField(columnName = "AccountAttendeeFlag") private String accountAttendeeFlag = null;
    // SHARE INFO
    @DatabaseField(columnName = "AccountShareFirstName") private String accountShareFirstName = null;
    @DatabaseField(columnName = "AccountShareLastName") private String accountShareLastName = null;
    @DatabaseField(columnName = "AccountSharePosition") private String accountSharePosition = null;
    @DatabaseField(columnName = "AccountShareOrganization") private String accountShareOrganization = null;
    @DatabaseField(columnName = "AccountShareCity") private String accountShareCity = null;
    @DatabaseField(columnName = "AccountShareState") private String accountShareState = null;
    @DatabaseField(columnName = "AccountShareCountry") private String accountShareCountry = null;
    @DatabaseField(columnName = "AccountShareTelephoneCell") private String accountShareTelephoneCell = null;
    @DatabaseField(columnName = "AccountShareTelephoneOffice") private String accountShareTelephoneOffice = null;
    @DatabaseField(columnName = "AccountShareEmail") private String accountShareEmail = null;
    @DatabaseField(columnName = "AccountShareFlag") private String accountShareFlag = null;
    /**
     * Excluded from equals and hashCode, so two records that differ only in this flag or the next
     * compare equal, yet copyUserData still copies both and getSyncPostData still sends both.
     */
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "AccountShareCompaniesFlag") private String accountShareCompaniesFlag = null;
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "AccountShareFavFlag") private String accountShareFavFlag = null;
    /**
     * Neither copyUserData nor getSyncPostData carries this value.
     */
    @DatabaseField(columnName = "AccountShareDateUpdated") private String accountShareDateUpdated = null;
    // APP SETTINGS
    @DatabaseField(columnName = "privacySigned") private boolean privacySigned = false;
    @DatabaseField(columnName = "frontMatterSigned") private boolean frontMatterSigned = false;
    @DatabaseField(columnName = "manualSyncPref") private boolean manualSyncPref = false;
    /**
     * Unlike the other settings flags this one and autoPlayAudio start as true, so a new record
     * saves and auto-plays audio until they are cleared.
     */
    @DatabaseField(columnName = "saveAudioFiles") private boolean saveAudioFiles = true;
    @DatabaseField(columnName = "autoPlayAudio") private boolean autoPlayAudio = true;
    @DatabaseField(columnName = "accountShareOptionSet") private boolean accountShareOptionSet = false;
    @DatabaseField(columnName = "introViewed") private boolean introViewed = false;
    @DatabaseField(columnName = "shareProfileEntered") private boolean shareProfileEntered = false;
    @DatabaseField(columnName = "shareProfilePosted") private boolean shareProfilePosted = false;
    @DatabaseField(columnName = "basicProfilePosted") private boolean basicProfilePosted = false;
    /**
     * The download flags from here down get no Lombok getter or setter and are left out of equals
     * and hashCode, so this class offers no method to read or change them; ORMLite fills them from
     * their columns.
     */
    @Getter(AccessLevel.NONE) @Setter(AccessLevel.NONE) @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "appUserDownloaded") private boolean appUserDownloaded = false;
    @Getter(AccessLevel.NONE) @Setter(AccessLevel.NONE) @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "configInfoDownloaded") private boolean configInfoDownloaded = false;
    @Getter(AccessLevel.NONE) @Setter(AccessLevel.NONE) @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "exhibitorsDownloaded") private boolean exhibitorsDownloaded = false;
    @Getter(AccessLevel.NONE) @Setter(AccessLevel.NONE) @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "eventInfoDownloaded") private boolean eventInfoDownloaded = false;
    @Getter(AccessLevel.NONE) @Setter(AccessLevel.NONE) @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "postersDownloaded") private boolean postersDownloaded = false;
    @Getter(AccessLevel.NONE) @Setter(AccessLevel.NONE) @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "attendeesDownloaded") private boolean attendeesDownloaded = false;
    @Getter(AccessLevel.NONE) @Setter(AccessLevel.NONE) @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "tasksDownloaded") private boolean tasksDownloaded = false;
    @Getter(AccessLevel.NONE) @Setter(AccessLevel.NONE) @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "newsDownloaded") private boolean newsDownloaded = false;

    @DatabaseField(columnName = "AccountUCodesPDF") private String accountUCodesPDF = null;
    /**
     * The column is spelled AccountUCodesMP3 while the field ends in Mp3; the hand-written
     * setAccountUCodesMP3 below writes it.
     */
    @DatabaseField(columnName = "AccountUCodesMP3") private String accountUCodesMp3 = null;
    @DatabaseField(columnName = "AccountSharePhoto") private String accountSharePhoto = null;
    @DatabaseField(columnName = "accountQrCodeBlob") private String accountQrCodeBlob = null;

    //POSTER
    @DatabaseField(columnName = "posterQualitySet") private boolean posterQualitySet = false;
    @DatabaseField(columnName = "posterQuality") private String posterQuality = null;

    // CUSTOM CONFIGURABLE
    @DatabaseField(columnName = "custom1") private String accountCustom1 = null;
    @DatabaseField(columnName = "custom2") private String accountCustom2 = null;
    @DatabaseField(columnName = "custom3") private String accountCustom3 = null;
    @DatabaseField(columnName = "custom4") private String accountCustom4 = null;
    @DatabaseField(columnName = "custom5") private String accountCustom5 = null;
    @DatabaseField(columnName = "custom6") private String accountCustom6 = null;
    @DatabaseField(columnName = "custom7") private String accountCustom7 = null;
    @DatabaseField(columnName = "custom8") private String accountCustom8 = null;
    @DatabaseField(columnName = "custom9") private String accountCustom9 = null;
    @DatabaseField(columnName = "custom10") private String accountCustom10 = null;

    @DatabaseField(columnName = "accountRegID") private String accountRegID = null;
    @DatabaseField(columnName = "accountAssocID") private String accountAssocID = null;
    @DatabaseField(columnName = "attendeeProfileAnswers") private String attendeeProfileAnswers = null;
    /**
     * Starts at "0", the same value getRole returns for a rejected role, so a fresh record and one
     * whose role was cleared behave alike in every role check.
     */
    @DatabaseField(columnName = "role") private String role = "0";
    /**
     * JSON array of HomeScreenWidget objects, which getRoleTiles parses on each call.
     */
    @DatabaseField(columnName = "roleJson") private String roleJson = null;
    @DatabaseField(columnName = "lockData") private String lockData;

    /**
     * These profile links default to an empty string rather than null, so a new record reads as ""
     * here until a value, or a null, is set.
     */
    @DatabaseField(columnName = "biography") private String accountBiography = "";
    @DatabaseField(columnName = "linkedIn") private String accountLinkedIn = "";
    @DatabaseField(columnName = "facebook") private String accountFacebook = "";
    @DatabaseField(columnName = "twitter") private String accountTwitter = "";
    @DatabaseField(columnName = "blog") private String accountBlog = "";
    @DatabaseField(columnName = "organizationWebsite") private String accountWebsite = "";

    // SHARE INFO
    @DatabaseField(columnName = "accountShareBiography") private String accountShareBiography = null;
    @DatabaseField(columnName = "accountShareLinkedIn") private String accountShareLinkedIn = null;
    @DatabaseField(columnName = "accountShareFacebook") private String accountShareFacebook = null;
    @DatabaseField(columnName = "accountShareTwitter") private String accountShareTwitter = null;
    @DatabaseField(columnName = "accountShareBlog") private String accountShareBlog = null;
    @DatabaseField(columnName = "accountShareWebsite") private String accountShareWebsite = null;

    /**
     * Excluded from equals and hashCode, as rosterID below is.
     */
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "profileId") private String profileID = null;
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "rosterId") private String rosterID = null;

    // GDPR
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "privacyConsent") private String privacyConsent = null;
    /**
     * Excluded from equals and hashCode, and neither this flag nor privacyConsent is copied by
     * copyUserData, so a merge leaves the target's consent state as it was.
     */
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "gdprSigned") private boolean gdprSigned = false;

    // pipe separated, see getPrivateBuildCodes()
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "privateBuildCode") private String privateBuildCodes = null;

    /**
     * Not a column, so ORMLite neither stores nor loads it. getRoleTiles parses roleJson and
     * ignores this field, and Lombok's equals and hashCode call that getter, so a value set here
     * shows up only in toString.
     */
    private List<HomeScreenWidget> roleTiles;

    // If given a role, then the user is cleared to use the Hermes Login System
    // Role IDs that grant access to the Hermes login
    private List<String> hermesRoles = Arrays.asList("1", "3", "6");

    /**
     * Excluded from equals and hashCode, yet copyUserData copies it and getSyncPostData sends it
     * as token 22, with trackIDs as 23 and categoryIDs as 24.
     */
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "ribbonIds") private String ribbonIDs = null;
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "trackIds") private String trackIDs = null;
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "categoryIds") private String categoryIDs = null;
    /**
     * Raw JSON text that getLeadJsonObject parses. Lombok's existing-method check ignores case, so
     * the hand-written setLeadJSON stops it from generating setLeadJson.
     */
    @EqualsAndHashCode.Exclude
    @DatabaseField(columnName = "leadJSON") private String leadJson = null;

    /**
     * Copied by copyUserData and sent as the last token of getSyncPostData.
     */
    @DatabaseField(columnName = "pronouns") private String pronouns = null;

    /**
     * ORMLite needs a no-argument constructor to build the rows it reads; the field initialisers
     * run first, so a new record starts with role "0", two audio flags true and empty-string
     * profile links.
     */
    public AccountDetails() {
        // Empty constructor for ORMLite
    }

    /**
     * Just a partial of information that really matters to the User.
     *
     * @param targetAccount the details we're merging into
     * @param sourceDetails the user update account
     */
    public static void copyUserData(AccountDetails targetAccount, AccountDetails sourceDetails) {
        // Overwrites only the fields listed below on targetAccount and leaves every other field as
        // it was, including id, role, roleJson and the identity, name and share-contact fields;
        // both arguments must be non-null. Values are copied as they are, so a null or false in
        // sourceDetails replaces a value that was set in the target.
        targetAccount.setPrivacySigned(sourceDetails.isPrivacySigned());
        targetAccount.setFrontMatterSigned(sourceDetails.isFrontMatterSigned());
        targetAccount.setManualSyncPref(sourceDetails.isManualSyncPref());
        targetAccount.setSaveAudioFiles(sourceDetails.isSaveAudioFiles());
        targetAccount.setAutoPlayAudio(sourceDetails.isAutoPlayAudio());
        targetAccount.setShareProfileEntered(sourceDetails.isShareProfileEntered());
        targetAccount.setShareProfilePosted(sourceDetails.isShareProfilePosted());
        targetAccount.setBasicProfilePosted(sourceDetails.isBasicProfilePosted());
        targetAccount.setIntroViewed(sourceDetails.isIntroViewed());
        // The two NOT NULL columns come over here, so an empty target becomes writable only if the
        // source has them set.
        targetAccount.setAppEventID(sourceDetails.getAppEventID());
        targetAccount.setAppClientID(sourceDetails.getAppClientID());
        targetAccount.setAttendeeProfileAnswers(sourceDetails.getAttendeeProfileAnswers());
        targetAccount.setAccountShareOptionSet(sourceDetails.isAccountShareOptionSet());
        // The share flags are copied even though the last two are excluded from equals, so a merge
        // can change them without changing equality.
        targetAccount.setAccountShareFlag(sourceDetails.getAccountShareFlag());
        targetAccount.setAccountShareCompaniesFlag(sourceDetails.getAccountShareCompaniesFlag());
        targetAccount.setAccountShareFavFlag(sourceDetails.getAccountShareFavFlag());
        targetAccount.setPosterQualitySet(sourceDetails.isPosterQualitySet());
        targetAccount.setPosterQuality(sourceDetails.getPosterQuality());
        targetAccount.setRibbonIDs(sourceDetails.getRibbonIDs());
        targetAccount.setTrackIDs(sourceDetails.getTrackIDs());
        targetAccount.setCategoryIDs(sourceDetails.getCategoryIDs());
        // Goes through the hand-written setLeadJSON, the only setter that leadJson has.
        targetAccount.setLeadJSON(sourceDetails.getLeadJson());
        targetAccount.setPronouns(sourceDetails.getPronouns());
    }

    /**
     * Returns the stored role when DefaultValues.isNotBlank accepts it and "0" otherwise; because
     * this getter exists, Lombok generates none of its own, so equals, hashCode and every role
     * check see the substituted value.
     */
    public String getRole() {
        if (DefaultValues.isNotBlank(role)) {
            return role;
        }
        return "0";
    }

    /**
     * Parses roleJson with the Gson from JsonAndRetrofitFactory on every call and returns a new
     * list each time, or an immutable empty list when the blank check rejects roleJson. Changing
     * the returned list changes nothing stored, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public List<HomeScreenWidget> getRoleTiles() {
        if (DefaultValues.isNotBlank(getRoleJson())) {
            Gson gson = JsonAndRetrofitFactory.createGson();
            // The anonymous TypeToken subclass keeps the List<HomeScreenWidget> element type past
            // erasure, so Gson builds HomeScreenWidget objects rather than maps.
            Type type = new TypeToken<List<HomeScreenWidget>>() {}.getType();
            return gson.fromJson(getRoleJson(), type);
        }
        return Collections.emptyList();
    }

    /**
     * Splits on a literal pipe, escaped because split takes a regex. For example, "A|B" gives
     * {"A","B"} and "A||B" gives {"A","","B"}. Trailing empty parts are dropped, so "A|" gives
     * {"A"}, an empty string gives one empty element, and null gives an empty array.
     */
    public String[] getPrivateBuildCodes() {
        if (privateBuildCodes != null) {
            return privateBuildCodes.split("\\|");
        }
        return new String[0];
    }

    /**
     * Spelled with JSON in capitals, and copyUserData calls it under that name.
     */
    public void setLeadJSON(String leadJson) {
        this.leadJson = leadJson;
    }

    /**
     * Spelled with MP3 in capitals; as with setLeadJSON, Lombok's case-insensitive name check
     * stops it from generating the Mp3 spelling.
     */
    public void setAccountUCodesMP3(String accountUCodesMp3) {
        this.accountUCodesMp3 = accountUCodesMp3;
    }

    /**
     * Compares getRole, so a rejected role is tested as "0". configInfo and each object on the
     * chain down to the role list must be non-null, or this throws NullPointerException.
     */
    public boolean hasBoostPermission(ConfigInfo configInfo) {
        return configInfo.getEventJson().getBoostSettings().getBoostSpeakerRoles().contains(getRole());
    }

    /**
     * Builds one "@@@"-joined string in a fixed order: 3 account IDs, 13 share fields, 5 share
     * links, then ribbon, track and category IDs (24 tokens), then appuserid only when it is
     * non-blank, then signature, leadJson and pronouns. Tokens carry no labels, so position is the
     * only key: with appuserid there are 28 tokens and signature is the 26th, and without it there
     * are 27 and signature is the 25th.
     */
    public String getSyncPostData(String appuserid, String signature) {
        List<String> syncData = new ArrayList<>();
        syncData.add(getAccountID());
        syncData.add(getAccountEventID());
        syncData.add(getAccountClientID());

        syncData.add(getAccountShareFirstName());
        syncData.add(getAccountShareLastName());
        syncData.add(getAccountSharePosition());
        syncData.add(getAccountShareOrganization());
        syncData.add(getAccountShareCity());
        syncData.add(getAccountShareState());
        syncData.add(getAccountShareCountry());
        syncData.add(getAccountShareTelephoneCell());
        syncData.add(getAccountShareTelephoneOffice());
        syncData.add(getAccountShareEmail());
        syncData.add(getAccountShareFlag());
        syncData.add(getAccountShareCompaniesFlag());
        syncData.add(getAccountShareFavFlag());
        syncData.add(getAccountShareWebsite());
        syncData.add(getAccountShareFacebook());
        syncData.add(getAccountShareLinkedIn());
        syncData.add(getAccountShareTwitter());
        syncData.add(getAccountShareBlog());
        syncData.add(getRibbonIDs());
        syncData.add(getTrackIDs());
        syncData.add(getCategoryIDs());

        // Left out when blank rather than sent empty, so the slot disappears and every later token
        // moves one place forward.
        if (DefaultValues.isNotBlank(appuserid)) {
            syncData.add(appuserid);
        }

        // Added even when null, unlike appuserid, so the last three slots are always present.
        syncData.add(signature);

        syncData.add(getLeadJson());

        syncData.add(getPronouns());

        // The separator goes only between tokens, so three tokens a, b and c give "a@@@b@@@c",
        // with nothing at either end.
        return TextUtils.join("@@@", syncData);
    }

    /**
     * The role must appear in hermesRoles, the per-instance list "1", "3", "6". That list is not a
     * column, so every new or ORMLite-loaded record gets it from the initializer unless its Lombok
     * setter replaces it. A rejected role reads as "0", which is not in the list, so it is denied.
     */
    public boolean hasHermesLoginAccess() {
        return hasRole() && hermesRoles.contains(getRole());
    }

    /**
     * Grants access when either allowedAccessLevels or accountAccessLevel fails the blank check.
     * Otherwise both are lower-cased and matched as a substring of the whole allowed string, not
     * entry by entry: allowed "Gold,Silver" with level "SILVER" passes because "gold,silver"
     * contains "silver".
     */
    public boolean hasAppUserAccess(String allowedAccessLevels) {
        if (DefaultValues.isNotBlank(allowedAccessLevels)
                && DefaultValues.isNotBlank(accountAccessLevel)) {
            allowedAccessLevels = allowedAccessLevels.toLowerCase();
            return allowedAccessLevels.contains(accountAccessLevel.toLowerCase());
        }
        // Access is allowed by default, so a missing level on either side never blocks the user.
        return true;
    }

    /**
     * teamRoles must be non-null. Matching is exact string equality against getRole, so "3" does
     * not match " 3".
     */
    public boolean hasTeamMemberAccess(List<String> teamRoles) {
        return hasRole() && teamRoles.contains(getRole());
    }

    /**
     * Tests getRole rather than the raw field, so it sees "0" in place of a rejected role, and its
     * result then depends on how DefaultValues.isNotBlank treats "0".
     */
    public boolean hasRole() {
        return DefaultValues.isNotBlank(getRole());
    }

    /**
     * Uses a plain Gson instead of the factory one that getRoleTiles uses, so any settings on that
     * factory's Gson do not apply here. It parses on every call: a null leadJson gives null, and
     * malformed text makes Gson throw JsonSyntaxException.
     */
    public LeadJson getLeadJsonObject() {
        Gson gson = new Gson();
        return gson.fromJson(leadJson, LeadJson.class);
    }

    /**
     * Replaces the Lombok toString and reads fields directly, so role prints as stored rather than
     * as getRole's "0", and roleTiles prints the field rather than the parsed roleJson. It leaves
     * out accountShareCompaniesFlag, accountShareFavFlag, privateBuildCodes and the download
     * flags, so those never appear in this output.
     */
    @Override
    public String toString() {
        return "AccountDetails{id=" + id
                + ", appEventID='" + appEventID + '\''
                + ", appClientID='" + appClientID + '\''
                + ", accountID='" + accountID + '\''
                + ", accountEventID='" + accountEventID + '\''
                + ", accountClientID='" + accountClientID + '\''
                + ", accountSession='" + accountSession + '\''
                + ", accountKey='" + accountKey + '\''
                + ", accountEmail='" + accountEmail + '\''
                + ", accountStatus='" + accountStatus + '\''
                + ", accountPrefix='" + accountPrefix + '\''
                + ", accountFirstName='" + accountFirstName + '\''
                + ", accountMI='" + accountMI + '\''
                + ", accountLastName='" + accountLastName + '\''
                + ", accountSuffix='" + accountSuffix + '\''
                + ", accountCredentials='" + accountCredentials + '\''
                + ", accountPosition='" + accountPosition + '\''
                + ", accountOrganization='" + accountOrganization + '\''
                + ", accountAddress1='" + accountAddress1 + '\''
                + ", accountAddress2='" + accountAddress2 + '\''
                + ", accountAddress3='" + accountAddress3 + '\''
                + ", accountCity='" + accountCity + '\''
                + ", accountState='" + accountState + '\''
                + ", accountZip='" + accountZip + '\''
                + ", accountCountry='" + accountCountry + '\''
                + ", accountTelephoneOffice='" + accountTelephoneOffice + '\''
                + ", accountTelephoneCell='" + accountTelephoneCell + '\''
                + ", accountTelephoneHome='" + accountTelephoneHome + '\''
                + ", accountLoginsWebsite='" + accountLoginsWebsite + '\''
                + ", accountLoginsApp='" + accountLoginsApp + '\''
                + ", accountDateLastLoginWebsite='" + accountDateLastLoginWebsite + '\''
                + ", accountDateLastLoginApp='" + accountDateLastLoginApp + '\''
                + ", accountDateCreated='" + accountDateCreated + '\''
                + ", accountDateFirstUsed='" + accountDateFirstUsed + '\''
                + ", accountAppPush='" + accountAppPush + '\''
                + ", accountAppDataStorage='" + accountAppDataStorage + '\''
                + ", accountAccessLevel='" + accountAccessLevel + '\''
                + ", accountAttendeeFlag='" + accountAttendeeFlag + '\''
                + ", accountShareFirstName='" + accountShareFirstName + '\''
                + ", accountShareLastName='" + accountShareLastName + '\''
                + ", accountSharePosition='" + accountSharePosition + '\''
                + ", accountShareOrganization='" + accountShareOrganization + '\''
                + ", accountShareCity='" + accountShareCity + '\''
                + ", accountShareState='" + accountShareState + '\''
                + ", accountShareCountry='" + accountShareCountry + '\''
                + ", accountShareTelephoneCell='" + accountShareTelephoneCell + '\''
                + ", accountShareTelephoneOffice='" + accountShareTelephoneOffice + '\''
                + ", accountShareEmail='" + accountShareEmail + '\''
                + ", accountShareFlag='" + accountShareFlag + '\''
                + ", accountShareDateUpdated='" + accountShareDateUpdated + '\''
                + ", privacySigned=" + privacySigned
                + ", frontMatterSigned=" + frontMatterSigned
                + ", manualSyncPref=" + manualSyncPref
                + ", saveAudioFiles=" + saveAudioFiles
                + ", autoPlayAudio=" + autoPlayAudio
                + ", accountShareOptionSet=" + accountShareOptionSet
                + ", introViewed=" + introViewed
                + ", shareProfileEntered=" + shareProfileEntered
                + ", shareProfilePosted=" + shareProfilePosted
                + ", basicProfilePosted=" + basicProfilePosted
                + ", accountUCodesPDF='" + accountUCodesPDF + '\''
                + ", accountUCodesMp3='" + accountUCodesMp3 + '\''
                + ", accountSharePhoto='" + accountSharePhoto + '\''
                + ", accountQrCodeBlob='" + accountQrCodeBlob + '\''
                + ", posterQualitySet=" + posterQualitySet
                + ", posterQuality='" + posterQuality + '\''
                + ", accountCustom1='" + accountCustom1 + '\''
                + ", accountCustom2='" + accountCustom2 + '\''
                + ", accountCustom3='" + accountCustom3 + '\''
                + ", accountCustom4='" + accountCustom4 + '\''
                + ", accountCustom5='" + accountCustom5 + '\''
                + ", accountCustom6='" + accountCustom6 + '\''
                + ", accountCustom7='" + accountCustom7 + '\''
                + ", accountCustom8='" + accountCustom8 + '\''
                + ", accountCustom9='" + accountCustom9 + '\''
                + ", accountCustom10='" + accountCustom10 + '\''
                + ", accountRegID='" + accountRegID + '\''
                + ", accountAssocID='" + accountAssocID + '\''
                + ", attendeeProfileAnswers='" + attendeeProfileAnswers + '\''
                + ", role='" + role + '\''
                + ", roleJson='" + roleJson + '\''
                + ", lockData='" + lockData + '\''
                + ", accountBiography='" + accountBiography + '\''
                + ", accountLinkedIn='" + accountLinkedIn + '\''
                + ", accountFacebook='" + accountFacebook + '\''
                + ", accountTwitter='" + accountTwitter + '\''
                + ", accountBlog='" + accountBlog + '\''
                + ", accountWebsite='" + accountWebsite + '\''
                + ", accountShareBiography='" + accountShareBiography + '\''
                + ", accountShareLinkedIn='" + accountShareLinkedIn + '\''
                + ", accountShareFacebook='" + accountShareFacebook + '\''
                + ", accountShareTwitter='" + accountShareTwitter + '\''
                + ", accountShareBlog='" + accountShareBlog + '\''
                + ", accountShareWebsite='" + accountShareWebsite + '\''
                + ", profileID='" + profileID + '\''
                + ", rosterID='" + rosterID + '\''
                + ", privacyConsent='" + privacyConsent + '\''
                + ", gdprSigned=" + gdprSigned
                + ", roleTiles=" + roleTiles
                + ", hermesRoles=" + hermesRoles
                + ", ribbonIDs=" + ribbonIDs
                + ", trackIDs=" + trackIDs
                + ", categoryIDs=" + categoryIDs
                + ", leadJson=" + leadJson
                + ", pronouns=" + pronouns
                + '}';
    }

}
