/*
 * Holds one booth or exhibitor record as a flat set of strings, with boothID as the primary key.
 * ORMLite maps the fields to table columns, and Java serialization can carry the object between
 * components. Most members are plain accessors, and many fields have two setter spellings (setC...
 * and setCompany...) that write the same field. getBoothARSLinks copies an endpoint template into
 * the uri field, then calls addToken four times to replace placeholder tokens with URL-encoded
 * booth, event and account values. The JSON-string columns are parsed on demand with Gson into
 * Badges, BoothStaff or CoExhibitorResponse objects, and setInternalSearchFieldForCoExhibitors
 * feeds co-exhibitor names into the search text. getSyncPostData packs the bookmark and visit
 * flags with account data into one delimited string, and equals and hashCode agree on the same
 * subset of fields.
 */
package com.velnevio.mydefaultpname.booths;

import android.text.TextUtils;
import android.util.Log;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.interfaces.AlphaNumProvider;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.booths.staff.BoothStaff;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Content descriptive object for booths/exhibitors
 */
public class BoothData implements Serializable, AlphaNumProvider{
	/**
	 * Fixed serialization version. Java serialization rejects a stream whose stored value differs
	 * from this one, so keep it unchanged across compatible field additions and change it only
	 * when old serialized booths must stop loading.
	 */
	private static final long serialVersionUID = 3217773460857364399L;

	/** Replace token in ARS links w/ account ID */
	public static final String ACCOUNT_ID = "@@@@ACCOUNTID@@@@";
	/** Replace token in ARS links w/ account key */
	public static final String ACCOUNT_KEY = "@@@@KEY@@@@";
	/** Replace token in ARS links w/ booth ID */
	public static final String BOOTHID_TOKEN = "@@@@BOOTHID@@@@";
	/** Replace token in ARS links w/ event ID */
	public static final String EVENTID_TOKEN = "@@@@EVENTID@@@@";

	/** Unique identifier to id a booth in a set of other booths */
	@DatabaseField(columnName = "boothID", id = true)
	private String boothID = null;
	/** App event id that this booth belongs to */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	/** App client id that this booth belongs to **/
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	/** Company/booth unique id */
	@DatabaseField(columnName = "companyID")
	private String companyID = null;
	/** Company name associated with booth id */
	@DatabaseField(columnName = "companyName")
	private String companyName = null;
	/** Company shortened name associated with booth id */
	@DatabaseField(columnName = "companyNameShort")
	private String companyNameShort = null;
	/** Short description of booth/company */
	@DatabaseField(columnName = "companyDescriptionShort")
	private String companyDescriptionShort = null;
	/** Descriptive booth/company abstract */
	@DatabaseField(columnName = "companyDescriptionLong")
	private String companyDescriptionLong = null;
	/** Line 1 of contact address */
	@DatabaseField(columnName = "companyAddress1")
	private String companyAddress1 = null;
	/** Line 2 of contact address */
	@DatabaseField(columnName = "companyAddress2")
	private String companyAddress2 = null;
	/** Line 3 of contact address */
	@DatabaseField(columnName = "companyAddress3")
	private String companyAddress3 = null;
	/** City of booth/company contact address */
	@DatabaseField(columnName = "companyCity")
	private String companyCity = null;
	/** State of booth/company contact address */
	@DatabaseField(columnName = "companyState")
	private String companyState = null;
	/** Zip code of booth/company contact address */
	@DatabaseField(columnName = "companyZip")
	private String companyZip = null;
	/** Country of booth/company contact address */
	@DatabaseField(columnName = "companyCountry")
	private String companyCountry = null;
	/** Contact phone number */
	@DatabaseField(columnName = "companyTelephone")
	private String companyTelephone = null;
	/** Fax number of company/booth */
	@DatabaseField(columnName = "companyFax")
	private String companyFax = null;
	/** Website (URL) of company/booth */
	@DatabaseField(columnName = "companyWebsite")
	private String companyWebsite = null;
	/** Contact email address */
	@DatabaseField(columnName = "companyEmail")
	private String companyEmail = null;
	/** filename of logo associated with company */
	@DatabaseField(columnName = "companyLogoRastor")
	private String companyLogoRastor = null;
	/** Pipe-separated keywords */
	@DatabaseField(columnName = "companyKeywords")
	private String companyKeywords = null;
	/** URL to booth's facebook page */
	@DatabaseField(columnName = "companyFacebook")
	private String companyFacebook = null;
	/** URL to booth's Linked In page */
	@DatabaseField(columnName = "companyLinkedIn")
	private String companyLinkedIn = null;
	/** URL of twitter account */
	@DatabaseField(columnName = "companyTwitter")
	private String companyTwitter = null;
	/** The Booth Number associated with booth id */
	@DatabaseField(columnName = "companyBoothNumber")
	private String companyBoothNumber = null;
	/**
	 * Booth size kept as text. No method here parses or checks it, so whatever format arrives is
	 * stored and compared verbatim.
	 */
	@DatabaseField(columnName = "companyBoothSize")
	private String companyBoothSize = null;
	@DatabaseField(columnName = "companyBoothVersion")
	private String companyBoothVersion = null;
	/**
	 * Exhibitor flag kept as a string, not a boolean. Nothing in this class interprets it, so
	 * callers decide which values count as set.
	 */
	@DatabaseField(columnName = "isExhibitor")
	private String isExhibitor = null;
	@DatabaseField(columnName = "isSponsor")
	private String isSponsor = null;
	@DatabaseField(columnName = "sponsorLevelLabel")
	private String sponsorLevelLabel = null;
	@DatabaseField(columnName = "sponsorLevel")
	private String sponsorLevel = null;
	/**
	 * The column name starts with an upper-case B while the field does not, so queries must use
	 * the column spelling rather than the Java field name.
	 */
	@DatabaseField(columnName = "BoothOrderModifier")
	private String boothOrderModifier = null;
	/** Coordinates (x,y order) of booth marker 
	* on floor map */
	@DatabaseField(columnName = "mapCoords")
	private String mapCoords = null;
	/** Unix time stamp of sync data */
	@DatabaseField(columnName = "boothSyncStamp")
	private String boothSyncStamp = null;
	/** Number of booth likes */
	@DatabaseField(columnName = "boothLikes")
	private String boothLikes = null;
	/** Number of booth views */
	@DatabaseField(columnName = "boothViews")
	private String boothViews = null;
	/** Number of booth tweets */
	@DatabaseField(columnName = "boothTweets")
	private String boothTweets = null;
	/** 1 if bookmarked; 0 otherwise */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = null;
	/** Unix time stamp of last booth data change */
	@DatabaseField(columnName = "boothDataChangeUNIXstamp")
	private String boothDataChangeUNIXstamp = null;
	/** 1 if booth has been visited/viewed; 0 otherwise */
	@DatabaseField(columnName = "visited", defaultValue = "0")
	private String visited = null;
	/**
	 * Color value stored untouched as text; no parsing or validation happens in this class.
	 */
	@DatabaseField(columnName = "boothColor")
	private String boothColor = null;
	/** action to take when action button clicked */
	@DatabaseField(columnName = "boothAction")
	private String boothAction = null;
	/** URL (deep link) for action button */
	@DatabaseField(columnName = "boothURL")
	private String boothURL = null;
	/**
	 * First of four extra logo slots. Only exLogo1 and exLogo2 take part in equals and hashCode,
	 * so booths that differ only in exLogo3 or exLogo4 compare equal.
	 */
	@DatabaseField(columnName = "exLogo1")
	private String exLogo1 = null;
	@DatabaseField(columnName = "exLogo2")
	private String exLogo2 = null;
	@DatabaseField(columnName = "exLogo3")
	private String exLogo3 = null;
	@DatabaseField(columnName = "exLogo4")
	private String exLogo4 = null;
	/**
	 * Stored and compared as plain text; no method here reads or resolves its contents.
	 */
	@DatabaseField(columnName = "boothFile")
	private String boothFile = null;
	/**
	 * Read by hasLogo through EventUtils.isTruthyString. It must be truthy and companyLogoRastor
	 * non-empty before hasLogo reports a logo.
	 */
	@DatabaseField(columnName = "cShareLogo")
	private String cShareLogo = null;
	/** Serialized JSON string of co-exhibitors */
	@DatabaseField(columnName = "coExhibitor")
	private String coExhibitor = null;
	/**
	 * Sort key stored separately from companyName. This class only stores and compares it and
	 * applies no ordering itself.
	 */
	@DatabaseField(columnName = "nameSort")
	private String nameSort = null;
	/** field for storing searchable text that may not be shown */
	@DatabaseField(columnName = "internalSearchField", defaultValue = "")
	private String internalSearchField = null;
	/** Floorplan label for booth */
	@DatabaseField(columnName = "boothFloorplanLabel", defaultValue = "")
	private String boothFloorplanLabel = null;
	
	/** Instagram page URL of company/booth */
	@DatabaseField(columnName = "instagramURL")
	private String companyInstagram = null;
	
	/** Serialized JSON string storing array of badging pieces */
	@DatabaseField(columnName = "badgeJSONString")
	private String badgeJSON = null;
	
	/**
	 * JSON text for the staff list. getStaff parses it into a BoothStaff on each call, and, like
	 * badgeJSON, it is left out of equals and hashCode.
	 */
	@DatabaseField(columnName = "staffJSONString")
	private String staffJSON = null;
	
	/** Loadable HTML Text */
	@DatabaseField(columnName = "blueText")
	private String blueText = null;
	
	/** Loadable HTML Text */
	@DatabaseField(columnName = "yellowText")
	private String yellowText = null;
	/** Loadable HTML Text */
	@DatabaseField(columnName = "redText")
	private String redText = null;
	
	
	
	/** Default Constructor **/
	public BoothData() {}
	
	
	public String getBoothARSLinks(String arsEndPoint, String accountID, String key) {
		// Resetting uri from arsEndPoint on every call keeps results from earlier calls out. The
		// template must not be null, because addToken calls replace on it.
		this.uri = arsEndPoint;
		// Values are URL-encoded before insertion, so an '@' inside one becomes %40 and cannot
		// form a token that a later replacement would match. The order of the four calls therefore
		// never lets one value feed another.
		this.addToken(BOOTHID_TOKEN, this.boothID);
		this.addToken(EVENTID_TOKEN, this.appEventID);
		this.addToken(ACCOUNT_ID, accountID);
		this.addToken(ACCOUNT_KEY, key);
		// Returns the filled link; uri keeps that text until the next call overwrites it.
		return this.uri;
	}
	
	
	/**
	 * Replaces a token in the link being built with the URL-encoded value
	 * @param tokenText token to replace
	 * @param tokenValue value to put in place of the token
	 */
	protected void addToken(String tokenText, String tokenValue) {
		//check for case that tokenValue = "" and just replace by empty string
		if (EventUtils.isNonEmpty(tokenValue)) {	
			// String.replace swaps every occurrence, so a token that appears twice in the template
			// is filled in both places.
			try {
				// URLEncoder produces form encoding: spaces become '+' and a literal '+' becomes
				// %2B, so the '+' rewrite below only affects encoded spaces.
				String newTokenValue = URLEncoder.encode(tokenValue, "UTF-8");
				//encode spaces as %20 and strip '=' and newlines
				newTokenValue = newTokenValue.replaceAll("\\+", "%20").replaceAll("%3D", "").replaceAll("%0A", "");
				// Example: the value "a b=c" followed by a newline encodes to "a+b%3Dc%0A", and
				// after the rewrites above the token is replaced by "a%20bc".
				this.uri = uri.replace(tokenText, newTokenValue);
			}
			catch (UnsupportedEncodingException e){
				// Every Java platform supports UTF-8, so this path is not expected; if it were
				// reached, the token would stay in uri unreplaced.
				e.printStackTrace();
			}
		}
		else {
			// Values that EventUtils.isNonEmpty rejects remove the token, so the link gets e.g.
			// "id=" rather than the raw placeholder.
			this.uri = uri.replace(tokenText, "");
		}
	}
	


	public String getBitmapURL() {
		// Inserts the stored logo filename into a fixed upload path as-is, with no URL encoding.
		// hasLogo tells whether a filename is present.
		return String.format("http://www.booth-media.example/uploads/photos/%s", this.getCompanyLogoRastor());
	}
	
	/** Checks if exhibitor has any Co Exhibitors
	 * @return true if has coExhibitors; false otherwise
	 */
	public boolean hasCoExhibitors() {
		// Looks only at whether the raw JSON string is non-empty and does not parse it. That makes
		// it cheaper than getCoExhibitors, but it says nothing about whether the JSON is valid.
		return EventUtils.isNonEmpty(this.getCoExhibitor());
	}
	

	/**
	 * Append a string to the internalSearchField
	 * @param newInternalSearchField string to append to end of internalSearchField
	 */
	public void appendInternalSearchField(String newInternalSearchField) {
		// No separator is inserted: appending "Acme" then "Beta" to a null field yields
		// "AcmeBeta". Repeated calls keep growing the text, because nothing trims or deduplicates
		// it. No setter exists for this field, so this append is its only writer in the class.
		this.internalSearchField = this.internalSearchField == null ? newInternalSearchField 
				: this.internalSearchField + newInternalSearchField;
	}

	/**
	 * Appends co-exhibitor names to the internal search field
	 * */ 
	public void setInternalSearchFieldForCoExhibitors() {
		// The cheap string check runs first, so a booth without co-exhibitor data never reaches
		// Gson. Names are appended on every run, so calling this twice stores each name twice.
		if (this.hasCoExhibitors()) {
			// Parses the JSON afresh. getCoExhibitors does not catch JsonSyntaxException, so
			// malformed data propagates out of this method.
			CoExhibitorResponse coExhibitors = this.getCoExhibitors();
			// Both the parsed response and its list may be null, for example when the stored JSON
			// holds no list, so each is checked before looping.
			if (coExhibitors != null && coExhibitors.getCoExhibitors() != null) {
				for (int i=0; i < coExhibitors.getCoExhibitors().size(); ++i) {
					CoExhibitor co = coExhibitors.getCoExhibitors().get(i);
					// Null entries, such as a JSON null inside the array, are skipped instead of
					// failing the whole loop.
					if (co == null) {
						continue;
					}
					// Names go in back to back with no space between them, because
					// appendInternalSearchField adds no separator.
					this.appendInternalSearchField(co.getCompanyName());
				}
			}
		}
	}
	
	
	/** Link being built by token replacement in getBoothARSLinks */
	private String uri;
	
	
	// GETTERS
	
	public String getBoothID() {
		return this.boothID;
	}
	
	public String getAppEventID() {
		return this.appEventID;
	}
	
	public String getAppClientID() {
		return this.appClientID;
	}
	
	public String getCompanyID() {
		return this.companyID;
	}

	public String getCompanyName() {
		return this.companyName;
	}
	
	public String getCompanyNameShort() {
		return this.companyNameShort;
	}
	
	/**
	 * Picks the booth label to show. Take name "Acme" and label "B12". With shouldShowName true
	 * and a non-empty label, the result is "Acme (B12)". With shouldShowName false, the result is
	 * "B12" alone, falling back to "Acme" when the label is null or empty. With true and no label,
	 * the result is just "Acme".
	 */
	public String getCompanyDisplayName(boolean shouldShowName) {
		String displayName = null;
		// TextUtils.isEmpty treats null and "" alike, so a missing label never produces "Acme ()"
		// or "Acme (null)".
		if (shouldShowName && !TextUtils.isEmpty(getBoothFloorplanLabel())) {
			displayName = String.format("%s (%s)", getCompanyName(), getBoothFloorplanLabel());
		} else if (!shouldShowName) {
			displayName =  TextUtils.isEmpty(getBoothFloorplanLabel()) ? getCompanyName() : getBoothFloorplanLabel();
		} else {
			displayName =  getCompanyName();
		}
		
		return displayName;
	}

	public String getCompanyDescriptionShort() {
		return this.companyDescriptionShort;
	}

	public String getCompanyDescriptionLong() {
		return this.companyDescriptionLong;
	}

	public String getCompanyAddress1() {
		return this.companyAddress1;
	}

	public String getCompanyAddress2() {
		return this.companyAddress2;
	}

	public String getCompanyAddress3() {
		return this.companyAddress3;
	}

	public String getCompanyCity() {
		return this.companyCity;
	}

	public String getCompanyState() {
		return this.companyState;
	}

	public String getCompanyZip() {
		return this.companyZip;
	}

	public String getCompanyCountry() {
		return this.companyCountry;
	}

	public String getCompanyTelephone() {
		return this.companyTelephone;
	}

	public String getCompanyFax() {
		return this.companyFax;
	}

	public String getCompanyWebsite() {
		String returnString = this.companyWebsite;
		if (returnString != null && returnString.startsWith("www"))
		{
			returnString = "http://" + this.companyWebsite;
		}
		return returnString;
	}

	public String getCompanyEmail() {
		return this.companyEmail;
	}
	
	public String getCompanyLogoRastor() {
		return this.companyLogoRastor;
	}
	
	public String getCompanyKeywords() {
		return this.companyKeywords;
	}
	
	public String getCompanyFacebook() {
		return this.companyFacebook;
	}
	
	public String getCompanyLinkedIn() {
		return this.companyLinkedIn;
	}
	
	public String getCompanyTwitter() {
		return this.companyTwitter;
	}
	
	public String getCompanyBoothNumber() {
		return this.companyBoothNumber;
	}
	
	public String getCompanyBoothSize() {
		return this.companyBoothSize;
	}
	
	public String getCompanyBoothVersion() {
		return this.companyBoothVersion;
	}
	
	public String getIsExhibitor() {
		return this.isExhibitor;
	}
	
	public String getIsSponsor() {
		return this.isSponsor;
	}
	
	public String getSponsorLevelLabel() {
		return this.sponsorLevelLabel;
	}
	
	public String getSponsorLevel() {
		return this.sponsorLevel;
	}
	
	public String getBoothOrderModifier() {
		return this.boothOrderModifier;
	}
	
	public String getMapCoords() {
		return this.mapCoords;
	}
	
	public String getBoothSyncStamp() {
		return this.boothSyncStamp;
	}
	
	public String getBoothLikes() {
		return this.boothLikes;
	}
	
	public String getBoothViews() {
		return this.boothViews;
	}
	
	public String getBoothTweets() {
		return this.boothTweets;
	}
	
	public String getBookmarked() {
		return this.bookmarked;
	}
	
	public String getBoothDataChangeUNIXstamp() {
		return this.boothDataChangeUNIXstamp;
	}
	
	public String getVisited() {
		return this.visited;
	}
	
	public String getBoothColor() {
		return this.boothColor;
	}
	
	public String getBoothAction() {
		return this.boothAction;
	}
	
	public String getBoothURL() {
		return this.boothURL;
	}
	
	public String getExLogo1() {
		return this.exLogo1;
	}
	
	public String getExLogo2() {
		return this.exLogo2;
	}
	
	public String getExLogo3() {
		return this.exLogo3;
	}
	
	public String getExLogo4() {
		return this.exLogo4;
	}
	
	public String getBoothFile() {
		return this.boothFile;
	}
	
	public String getCShareLogo() {
		return this.cShareLogo;
	}
	
	public String getCoExhibitor() {
		return this.coExhibitor;
	}
	
	public String getNameSort(){
		return this.nameSort;
	}
	
	public String getBoothFloorplanLabel() {
		return this.boothFloorplanLabel;
	}
	
	public String getCompanyInstagram() {
		
		return companyInstagram;
	}
	
	/** Get booth badge pieces JSON string */
	public String getBadgeJSON() {
		return badgeJSON;
	}
	
	/**
	 * Get an instance of badges from the badge JSON string 
	 * @return an instance of badges, or null if the JSON is malformed
	 */
	public Badges getBadges(){
		// Returns null both when parsing fails and when badgeJSON is null, since Gson returns null
		// for a null string, so callers must check the result.
		Badges b = null;
		try{
			b = new Gson().fromJson(badgeJSON, Badges.class);
		}
		catch (JsonSyntaxException e)
		{
			// The parse error is logged and swallowed, and b stays null; no partially built Badges
			// object is returned.
			Log.e("Bad Badge JSON", e.getLocalizedMessage());
		}
		return b;
	}
	
	/** Checks if the cshare logo flag is set and booth has a company logo */
	public boolean hasLogo(){
		// Both conditions must hold: a truthy share-logo flag and a non-empty logo filename, which
		// getBitmapURL places into its path.
		return EventUtils.isTruthyString(cShareLogo) && EventUtils.isNonEmpty(this.getCompanyLogoRastor());
	}
	
	
	/** Toggles bookmarked state */
	public void toggleBookmark() {
		// Any value other than exactly "1", including "0" or "", flips to "1". The field starts as
		// null in a newly built object, since the "0" default in the annotation does not change
		// the in-memory value. A booth must therefore be loaded or given setBookmarked first, or
		// this equals call throws NullPointerException.
		if (bookmarked.equals("1")) {
			setBookmarked("0");
		} else {
			setBookmarked("1");
		}
	}
	
	/** Returns the post data for syncing bookmarked and visited state, joined with "@@@" */
	public String getSyncPostData(AccountDetails account){
		// Produces six values in a fixed order, joined by "@@@": account key, the account's event
		// ID, account ID, boothID, bookmarked, visited. Example: "K@@@E1@@@A9@@@B7@@@1@@@0".
		// Positions carry the meaning, so reordering the adds changes the output format.
		String token = "@@@";
		ArrayList<String> postEntries = new ArrayList<String>();
		
		// The account getters are called directly, so account must not be null.
		postEntries.add(account.getAccountKey());
		// The event ID comes from the account, not from this booth's appEventID, so the two can
		// differ.
		postEntries.add(account.getAppEventID());
		postEntries.add(account.getAccountID());
		// boothID is the value of the primary-key column, which ties the posted flags to this
		// booth.
		postEntries.add(boothID);
		postEntries.add(bookmarked);
		postEntries.add(visited);

		return TextUtils.join(token, postEntries);	
	}
	
	public String[] getKeywordsList()
	{
		// The pipe is escaped because split takes a regex, and a bare | would split between every
		// character. "a|b|c" gives three keywords, trailing empty pieces are dropped ("a|b|" gives
		// two), and "" gives one empty string. companyKeywords must not be null.
		return companyKeywords.split("\\|");
	}
	/**
	 * Gets the booth number as the alphanumeric label of the booth
	 * @return booth number
	 */
	@Override
	public String getAlphaNum() {
		// The booth number serves as the AlphaNumProvider label, so code working through that
		// interface sees booths by number.
		return this.getCompanyBoothNumber();
	}
	
	public CoExhibitorResponse getCoExhibitors(){
		// Unlike getBadges and getStaff, this does not catch JsonSyntaxException, so malformed
		// co-exhibitor JSON throws to the caller; a null string yields null.
		String json = this.getCoExhibitor();
		return new Gson().fromJson(json, CoExhibitorResponse.class);
	}
	
	public String getBlueText() {
		return blueText;
	}

	public void setBlueText(String blueText) {
		this.blueText = blueText;
	}

	public String getYellowText() {
		return yellowText;
	}

	public void setYellowText(String yellowText) {
		this.yellowText = yellowText;
	}

	public String getRedText() {
		return redText;
	}

	public void setRedText(String redText) {
		this.redText = redText;
	}


	
	/**
	 * Parses staffJSON afresh on each call, so repeated calls return separate objects. Malformed
	 * JSON is logged through Timber and yields null, as does a null staffJSON.
	 */
	public BoothStaff getStaff(){
		try{
			return new Gson().fromJson(this.staffJSON, BoothStaff.class);
		}catch(JsonSyntaxException e){
			timber.log.Timber.e(e);
			return null;
		}
	}

	public String getStaffJSON() {
		return staffJSON;
	}

	
	
	
	// SETTERS	
	
	public void setBoothID(String boothID) {
		this.boothID = boothID;
	}
	
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
		
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	
	/**
	 * setCID and setCompanyID write the same companyID field. The same pairing holds for each
	 * setC... setter and its setCompany... twin below, so either spelling works, and any change to
	 * one should be mirrored in the other.
	 */
	public void setCID(String companyID) {
		this.companyID = companyID;
	}

	public void setCName(String companyName) {
		this.companyName = companyName;
	}
	
	public void setCNameShort(String companyNameShort) {
		this.companyNameShort = companyNameShort;
	}

	public void setCDescriptionShort(String companyDescriptionShort) {
		this.companyDescriptionShort = companyDescriptionShort;
	}

	public void setCDescriptionLong(String companyDescriptionLong) {
		this.companyDescriptionLong = companyDescriptionLong;
	}

	public void setCAddress1(String companyAddress1) {
		this.companyAddress1 = companyAddress1;
	}

	public void setCAddress2(String companyAddress2) {
		this.companyAddress2 = companyAddress2;
	}

	public void setCAddress3(String companyAddress3) {
		this.companyAddress3 = companyAddress3;
	}

	public void setCCity(String companyCity) {
		this.companyCity = companyCity;
	}

	public void setCState(String companyState) {
		this.companyState = companyState;
	}

	public void setCZip(String companyZip) {
		this.companyZip = companyZip;
	}

	public void setCCountry(String companyCountry) {
		this.companyCountry = companyCountry;
	}

	public void setCTelephone(String companyTelephone) {
		this.companyTelephone = companyTelephone;
	}

	public void setCFax(String companyFax) {
		this.companyFax = companyFax;
	}

	public void setCWebsite(String companyWebsite) {
		this.companyWebsite = companyWebsite;
	}

	public void setCEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}
	
	public void setCLogoRastor(String companyLogoRastor) {
		this.companyLogoRastor = companyLogoRastor;
	}
	
	public void setCKeywords(String companyKeywords) {
		this.companyKeywords = companyKeywords;
	}
	
	public void setCFacebook(String companyFacebook) {
		this.companyFacebook = companyFacebook;
	}
	
	public void setCLinkedIn(String companyLinkedIn) {
		this.companyLinkedIn = companyLinkedIn;
	}
	
	public void setCTwitter(String companyTwitter) {
		this.companyTwitter = companyTwitter;
	}
	
	public void setCBoothNumber(String companyBoothNumber) {
		this.companyBoothNumber = companyBoothNumber;
	}
	
	public void setCBoothSize(String companyBoothSize) {
		this.companyBoothSize = companyBoothSize;
	}
	
	public void setCBoothVersion(String companyBoothVersion) {
		this.companyBoothVersion = companyBoothVersion;
	}
	
	public void setIsExhibitor(String isExhibitor) {
		this.isExhibitor = isExhibitor;
	}
	
	public void setIsSponsor(String isSponsor) {
		this.isSponsor = isSponsor;
	}
	
	public void setSponsorLevelLabel(String sponsorLevelLabel) {
		this.sponsorLevelLabel = sponsorLevelLabel;
	}
	
	public void setSponsorLevel(String sponsorLevel) {
		this.sponsorLevel = sponsorLevel;
	}
	
	public void setBoothOrderModifier(String boothOrderModifier) {
		this.boothOrderModifier = boothOrderModifier;
	}
	
	public void setMapCoords(String mapCoords) {
		this.mapCoords = mapCoords;
	}
	
	public void setBoothSyncStamp(String boothSyncStamp) {
		this.boothSyncStamp = boothSyncStamp;
	}
	
	public void setBoothLikes(String boothLikes) {
		this.boothLikes = boothLikes;
	}
	
	public void setBoothViews(String boothViews) {
		this.boothViews = boothViews;
	}
	
	public void setBoothTweets(String boothTweets) {
		this.boothTweets = boothTweets;
	}
	
	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}
	
	public void setBoothDataChangeUNIXstamp(String boothDataChangeUNIXstamp) {
		this.boothDataChangeUNIXstamp = boothDataChangeUNIXstamp;
	}
	
	public void setVisited(String visited) {
		this.visited = visited;
	}
	
	public void setBoothColor(String boothColor) {
		this.boothColor = boothColor;
	}
	
	public void setBoothAction(String boothAction) {
		this.boothAction = boothAction;
	}
	
	public void setBoothURL(String boothURL) {
		this.boothURL = boothURL;
	}
	
	public void setExLogo1(String exLogo1) {
		this.exLogo1 = exLogo1;
	}
	
	public void setExLogo2(String exLogo2) {
		this.exLogo2 = exLogo2;
	}
	
	public void setExLogo3(String exLogo3) {
		this.exLogo3 = exLogo3;
	}
	
	public void setExLogo4(String exLogo4) {
		this.exLogo4 = exLogo4;
	}
	
	public void setBoothFile(String boothFile) {
		this.boothFile = boothFile;
	}
	
	public void setCShareLogo(String cShareLogo) {
		this.cShareLogo = cShareLogo;
	}
	
	public void setCoExhibitor(String coExhibitor) {
		this.coExhibitor = coExhibitor;
	}
	
	public void setNameSort(String nameSort){
		this.nameSort = nameSort;
	}
	
	public void setBoothFloorplanLabel(String boothFloorplanLabel) {
		this.boothFloorplanLabel = boothFloorplanLabel;
	}
	
	/**
	 * Second spelling of the company setters; each one writes the same field as its setC... twin
	 * above.
	 */
	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}
	
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	public void setCompanyNameShort(String companyNameShort) {
		this.companyNameShort = companyNameShort;
	}
	
	public void setCompanyDescriptionShort(String companyDescriptionShort) {
		this.companyDescriptionShort = companyDescriptionShort;
	}
	
	public void setCompanyDescriptionLong(String companyDescriptionLong) {
		this.companyDescriptionLong = companyDescriptionLong;
	}
	
	public void setCompanyAddress1(String companyAddress1) {
		this.companyAddress1 = companyAddress1;
	}
	
	public void setCompanyAddress2(String companyAddress2) {
		this.companyAddress2 = companyAddress2;
	}
	
	public void setCompanyAddress3(String companyAddress3) {
		this.companyAddress3 = companyAddress3;
	}
	
	public void setCompanyCity(String companyCity) {
		this.companyCity = companyCity;
	}
	
	public void setCompanyState(String companyState) {
		this.companyState = companyState;
	}
	
	public void setCompanyZip(String companyZip) {
		this.companyZip = companyZip;
	}
	
	public void setCompanyCountry(String companyCountry) {
		this.companyCountry = companyCountry;
	}
	
	public void setCompanyTelephone(String companyTelephone) {
		this.companyTelephone = companyTelephone;
	}
	
	public void setCompanyFax(String companyFax) {
		this.companyFax = companyFax;
	}
	
	public void setCompanyWebsite(String companyWebsite) {
		this.companyWebsite = companyWebsite;
	}
	
	public void setCompanyEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}
	
	public void setCompanyLogoRastor(String companyLogoRastor) {
		this.companyLogoRastor = companyLogoRastor;
	}
	
	public void setCompanyKeywords(String companyKeywords) {
		this.companyKeywords = companyKeywords;
	}
	
	public void setCompanyFacebook(String companyFacebook) {
		this.companyFacebook = companyFacebook;
	}
	
	public void setCompanyLinkedIn(String companyLinkedIn) {
		this.companyLinkedIn = companyLinkedIn;
	}
	
	public void setCompanyTwitter(String companyTwitter) {
		this.companyTwitter = companyTwitter;
	}
	
	public void setCompanyBoothNumber(String companyBoothNumber) {
		this.companyBoothNumber = companyBoothNumber;
	}
	
	public void setCompanyBoothSize(String companyBoothSize) {
		this.companyBoothSize = companyBoothSize;
	}
	
	public void setCompanyBoothVersion(String companyBoothVersion) {
		this.companyBoothVersion = companyBoothVersion;
	}
	
	
	/**
	 * Backs the instagramURL column. This field is not part of equals or hashCode, so changing it
	 * alone leaves a booth equal to its earlier copy.
	 */
	public void setCompanyInstagram(String instagram) {
		 this.companyInstagram = instagram;
	}

	/**
	 * Setting a new string does not parse it; malformed badge JSON only shows up later, when
	 * getBadges logs it and returns null.
	 */
	public void setBadgeJSON(String badgeJSON) {
		this.badgeJSON = badgeJSON;
	}
	
	/**
	 * Like setBadgeJSON, this stores raw text without checking it; getStaff is where parsing and
	 * its error handling happen.
	 */
	public void setStaffJSON(String json){
		this.staffJSON = json;
	}
	
	/**
	 * Compares field by field with null-safe equality. exLogo3, exLogo4, boothFloorplanLabel,
	 * companyInstagram, badgeJSON, staffJSON and the uri buffer are not compared here, and
	 * hashCode leaves out the same fields, which keeps the two consistent.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// getClass rather than instanceof means an instance of any subclass never equals a plain
		// BoothData, which keeps equality symmetric.
		if (o == null || BoothData.class != o.getClass())
			return false;

		BoothData boothData = (BoothData) o;

		// Each check reads: if this side is non-null, use String.equals; otherwise the values are
		// equal only when the other side is also null.
		if (boothID != null ? !boothID.equals(boothData.boothID)
				: boothData.boothID != null)
			return false;
		if (appEventID != null ? !appEventID.equals(boothData.appEventID)
				: boothData.appEventID != null)
			return false;
		if (appClientID != null ? !appClientID.equals(boothData.appClientID)
				: boothData.appClientID != null)
			return false;
		if (companyID != null ? !companyID.equals(boothData.companyID)
				: boothData.companyID != null)
			return false;
		if (companyName != null ? !companyName.equals(boothData.companyName)
				: boothData.companyName != null)
			return false;
		if (companyNameShort != null ? !companyNameShort.equals(boothData.companyNameShort)
				: boothData.companyNameShort != null)
			return false;
		if (companyDescriptionShort != null ? !companyDescriptionShort.equals(boothData.companyDescriptionShort)
				: boothData.companyDescriptionShort != null)
			return false;
		if (companyDescriptionLong != null ? !companyDescriptionLong.equals(boothData.companyDescriptionLong)
				: boothData.companyDescriptionLong != null)
			return false;
		if (companyAddress1 != null ? !companyAddress1.equals(boothData.companyAddress1)
				: boothData.companyAddress1 != null)
			return false;
		if (companyAddress2 != null ? !companyAddress2.equals(boothData.companyAddress2)
				: boothData.companyAddress2 != null)
			return false;
		if (companyAddress3 != null ? !companyAddress3.equals(boothData.companyAddress3)
				: boothData.companyAddress3 != null)
			return false;
		if (companyCity != null ? !companyCity.equals(boothData.companyCity)
				: boothData.companyCity != null)
			return false;
		if (companyState != null ? !companyState.equals(boothData.companyState)
				: boothData.companyState != null)
			return false;
		if (companyZip != null ? !companyZip.equals(boothData.companyZip)
				: boothData.companyZip != null)
			return false;
		if (companyCountry != null ? !companyCountry.equals(boothData.companyCountry)
				: boothData.companyCountry != null)
			return false;
		if (companyTelephone != null ? !companyTelephone.equals(boothData.companyTelephone)
				: boothData.companyTelephone != null)
			return false;
		if (companyFax != null ? !companyFax.equals(boothData.companyFax)
				: boothData.companyFax != null)
			return false;
		if (companyWebsite != null ? !companyWebsite.equals(boothData.companyWebsite)
				: boothData.companyWebsite != null)
			return false;
		if (companyEmail != null ? !companyEmail.equals(boothData.companyEmail)
				: boothData.companyEmail != null)
			return false;
		if (companyLogoRastor != null ? !companyLogoRastor.equals(boothData.companyLogoRastor)
				: boothData.companyLogoRastor != null)
			return false;
		if (companyKeywords != null ? !companyKeywords.equals(boothData.companyKeywords)
				: boothData.companyKeywords != null)
			return false;
		if (companyFacebook != null ? !companyFacebook.equals(boothData.companyFacebook)
				: boothData.companyFacebook != null)
			return false;
		if (companyLinkedIn != null ? !companyLinkedIn.equals(boothData.companyLinkedIn)
				: boothData.companyLinkedIn != null)
			return false;
		if (companyTwitter != null ? !companyTwitter.equals(boothData.companyTwitter)
				: boothData.companyTwitter != null)
			return false;
		if (companyBoothNumber != null ? !companyBoothNumber.equals(boothData.companyBoothNumber)
				: boothData.companyBoothNumber != null)
			return false;
		if (companyBoothSize != null ? !companyBoothSize.equals(boothData.companyBoothSize)
				: boothData.companyBoothSize != null)
			return false;
		if (companyBoothVersion != null ? !companyBoothVersion.equals(boothData.companyBoothVersion)
				: boothData.companyBoothVersion != null)
			return false;
		if (isExhibitor != null ? !isExhibitor.equals(boothData.isExhibitor)
				: boothData.isExhibitor != null)
			return false;
		if (isSponsor != null ? !isSponsor.equals(boothData.isSponsor)
				: boothData.isSponsor != null)
			return false;
		if (sponsorLevelLabel != null ? !sponsorLevelLabel.equals(boothData.sponsorLevelLabel)
				: boothData.sponsorLevelLabel != null)
			return false;
		if (sponsorLevel != null ? !sponsorLevel.equals(boothData.sponsorLevel)
				: boothData.sponsorLevel != null)
			return false;
		if (boothOrderModifier != null ? !boothOrderModifier.equals(boothData.boothOrderModifier)
				: boothData.boothOrderModifier != null)
			return false;
		if (mapCoords != null ? !mapCoords.equals(boothData.mapCoords)
				: boothData.mapCoords != null)
			return false;
		if (boothSyncStamp != null ? !boothSyncStamp.equals(boothData.boothSyncStamp)
				: boothData.boothSyncStamp != null)
			return false;
		if (boothLikes != null ? !boothLikes.equals(boothData.boothLikes)
				: boothData.boothLikes != null)
			return false;
		if (boothViews != null ? !boothViews.equals(boothData.boothViews)
				: boothData.boothViews != null)
			return false;
		if (boothTweets != null ? !boothTweets.equals(boothData.boothTweets)
				: boothData.boothTweets != null)
			return false;
		// The bookmark and visit flags take part, so toggling a bookmark makes the booth unequal
		// to a copy taken before the toggle.
		if (bookmarked != null ? !bookmarked.equals(boothData.bookmarked)
				: boothData.bookmarked != null)
			return false;
		if (boothDataChangeUNIXstamp != null ? !boothDataChangeUNIXstamp.equals(boothData.boothDataChangeUNIXstamp)
				: boothData.boothDataChangeUNIXstamp != null)
			return false;
		if (visited != null ? !visited.equals(boothData.visited)
				: boothData.visited != null)
			return false;
		if (boothColor != null ? !boothColor.equals(boothData.boothColor)
				: boothData.boothColor != null)
			return false;
		if (boothAction != null ? !boothAction.equals(boothData.boothAction)
				: boothData.boothAction != null)
			return false;
		if (boothURL != null ? !boothURL.equals(boothData.boothURL)
				: boothData.boothURL != null)
			return false;
		if (exLogo1 != null ? !exLogo1.equals(boothData.exLogo1)
				: boothData.exLogo1 != null)
			return false;
		if (exLogo2 != null ? !exLogo2.equals(boothData.exLogo2)
				: boothData.exLogo2 != null)
			return false;
		if (boothFile != null ? !boothFile.equals(boothData.boothFile)
				: boothData.boothFile != null)
			return false;
		if (cShareLogo != null ? !cShareLogo.equals(boothData.cShareLogo)
				: boothData.cShareLogo != null)
			return false;
		if (coExhibitor != null ? !coExhibitor.equals(boothData.coExhibitor)
				: boothData.coExhibitor != null)
			return false;
		if (nameSort != null ? !nameSort.equals(boothData.nameSort)
				: boothData.nameSort != null)
			return false;
		// internalSearchField is compared, so the same booth before and after
		// setInternalSearchFieldForCoExhibitors compares unequal.
		if (internalSearchField != null ? !internalSearchField.equals(boothData.internalSearchField)
				: boothData.internalSearchField != null)
			return false;
		if (blueText != null ? !blueText.equals(boothData.blueText)
				: boothData.blueText != null)
			return false;
		if (yellowText != null ? !yellowText.equals(boothData.yellowText)
				: boothData.yellowText != null)
			return false;
		if (redText != null ? !redText.equals(boothData.redText)
				: boothData.redText != null)
			return false;

		// Reached only when every compared field matched, including pairs where both sides are
		// null.
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the same fields as equals, in the same order, with the usual 31-multiplier
		// scheme; a null field contributes 0, and int overflow simply wraps. Example: with only
		// boothID "A" set, the start is 65, and each later null field multiplies the running value
		// by 31.
		int result = boothID != null ? boothID.hashCode() : 0;
		result = 31 * result + (appEventID != null ? appEventID.hashCode() : 0);
		result = 31 * result + (appClientID != null ? appClientID.hashCode() : 0);
		result = 31 * result + (companyID != null ? companyID.hashCode() : 0);
		result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
		result = 31 * result + (companyNameShort != null ? companyNameShort.hashCode() : 0);
		result = 31 * result + (companyDescriptionShort != null ? companyDescriptionShort.hashCode() : 0);
		result = 31 * result + (companyDescriptionLong != null ? companyDescriptionLong.hashCode() : 0);
		result = 31 * result + (companyAddress1 != null ? companyAddress1.hashCode() : 0);
		result = 31 * result + (companyAddress2 != null ? companyAddress2.hashCode() : 0);
		result = 31 * result + (companyAddress3 != null ? companyAddress3.hashCode() : 0);
		result = 31 * result + (companyCity != null ? companyCity.hashCode() : 0);
		result = 31 * result + (companyState != null ? companyState.hashCode() : 0);
		result = 31 * result + (companyZip != null ? companyZip.hashCode() : 0);
		result = 31 * result + (companyCountry != null ? companyCountry.hashCode() : 0);
		result = 31 * result + (companyTelephone != null ? companyTelephone.hashCode() : 0);
		result = 31 * result + (companyFax != null ? companyFax.hashCode() : 0);
		result = 31 * result + (companyWebsite != null ? companyWebsite.hashCode() : 0);
		result = 31 * result + (companyEmail != null ? companyEmail.hashCode() : 0);
		result = 31 * result + (companyLogoRastor != null ? companyLogoRastor.hashCode() : 0);
		result = 31 * result + (companyKeywords != null ? companyKeywords.hashCode() : 0);
		result = 31 * result + (companyFacebook != null ? companyFacebook.hashCode() : 0);
		result = 31 * result + (companyLinkedIn != null ? companyLinkedIn.hashCode() : 0);
		result = 31 * result + (companyTwitter != null ? companyTwitter.hashCode() : 0);
		result = 31 * result + (companyBoothNumber != null ? companyBoothNumber.hashCode() : 0);
		result = 31 * result + (companyBoothSize != null ? companyBoothSize.hashCode() : 0);
		result = 31 * result + (companyBoothVersion != null ? companyBoothVersion.hashCode() : 0);
		result = 31 * result + (isExhibitor != null ? isExhibitor.hashCode() : 0);
		result = 31 * result + (isSponsor != null ? isSponsor.hashCode() : 0);
		result = 31 * result + (sponsorLevelLabel != null ? sponsorLevelLabel.hashCode() : 0);
		result = 31 * result + (sponsorLevel != null ? sponsorLevel.hashCode() : 0);
		result = 31 * result + (boothOrderModifier != null ? boothOrderModifier.hashCode() : 0);
		result = 31 * result + (mapCoords != null ? mapCoords.hashCode() : 0);
		result = 31 * result + (boothSyncStamp != null ? boothSyncStamp.hashCode() : 0);
		result = 31 * result + (boothLikes != null ? boothLikes.hashCode() : 0);
		result = 31 * result + (boothViews != null ? boothViews.hashCode() : 0);
		result = 31 * result + (boothTweets != null ? boothTweets.hashCode() : 0);
		// Because bookmarked and visited feed the hash, changing them while a booth sits in a
		// HashSet or serves as a HashMap key leaves it in the wrong bucket for later lookups.
		result = 31 * result + (bookmarked != null ? bookmarked.hashCode() : 0);
		result = 31 * result + (boothDataChangeUNIXstamp != null ? boothDataChangeUNIXstamp.hashCode() : 0);
		result = 31 * result + (visited != null ? visited.hashCode() : 0);
		result = 31 * result + (boothColor != null ? boothColor.hashCode() : 0);
		result = 31 * result + (boothAction != null ? boothAction.hashCode() : 0);
		result = 31 * result + (boothURL != null ? boothURL.hashCode() : 0);
		result = 31 * result + (exLogo1 != null ? exLogo1.hashCode() : 0);
		result = 31 * result + (exLogo2 != null ? exLogo2.hashCode() : 0);
		result = 31 * result + (boothFile != null ? boothFile.hashCode() : 0);
		result = 31 * result + (cShareLogo != null ? cShareLogo.hashCode() : 0);
		result = 31 * result + (coExhibitor != null ? coExhibitor.hashCode() : 0);
		result = 31 * result + (nameSort != null ? nameSort.hashCode() : 0);
		// internalSearchField grows with each append, and every append changes this hash as well.
		result = 31 * result + (internalSearchField != null ? internalSearchField.hashCode() : 0);
		result = 31 * result + (blueText != null ? blueText.hashCode() : 0);
		result = 31 * result + (yellowText != null ? yellowText.hashCode() : 0);
		result = 31 * result + (redText != null ? redText.hashCode() : 0);
		// Any field added to equals must be added here too, or two equal booths could produce
		// different hashes.
		return result;
	}
}
