/*
 * Holds one presenter's data as an ORMLite entity: each @DatabaseField field maps to its named
 * column, and presenterID is the key that refresh and update use to find the row. The other fields
 * (aAlLevel, role, hasSlides, handoutVersion, hasAudio, schedulePdf, hasAudioUnlockCode) are not
 * columns, so they live only on the object. Presenter reads and writes the data through the
 * getters and setters. copyLocalData moves the two user-set flags from one instance to another.
 * Flags are kept as strings, and isVip treats only "1" as true.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.schedules.SchedulePdf;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Map;

/**
 * 
 * This class is used for storing the data about a {@link com.velnevio.mydefaultpname.presenters.Presenter}.
 *
 */
public class PresenterData implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable; changing it makes objects serialized
	 * earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -1869785642895524928L;

	/**
	 * Copies only the bookmark and added-to-contacts flags from newPd into this object. Every
	 * other field keeps its current value, and nothing is saved to the database here. A null newPd
	 * throws.
	 */
	public void copyLocalData(PresenterData newPd){
		setBookmarked(newPd.getBookmarked());
		setAddedToContacts(newPd.getAddedToContacts());
	}
	
	
	/**
	 * Primary key: ORMLite's refresh and update find the row by this value, so it must be set
	 * before either one is called.
	 */
	@DatabaseField(id = true, columnName = "presenterID")
	public String id;
	@DatabaseField(columnName = "presenterChangeToken")
	public String changeToken;
	@DatabaseField(columnName = "presenterPrefix")
	public String pre;
	@DatabaseField(columnName = "presenterFirstName")
	public String fn;
	@DatabaseField(columnName = "presenterMiddleInitial")
	public String mi;
	@DatabaseField(columnName = "presenterLastName")
	public String ln;
	@DatabaseField(columnName = "presenterSuffix")
	public String suff;
	@DatabaseField(columnName = "presenterCredentials")
	public String cred;
	@DatabaseField(columnName = "presenterPosition")
	public String pos;
	@DatabaseField(columnName = "presenterOrganization")
	public String org;
	@DatabaseField(columnName = "presenterBiography")
	public String bio;
	/**
	 * fulln and fulln2 are separate columns: Presenter shows fulln2 as the list title and returns
	 * fulln from getPresenterFullName.
	 */
	@DatabaseField(columnName = "presenterFullName")
	public String fulln;
	@DatabaseField(columnName = "presenterFullName2")
	public String fulln2;
	/**
	 * Holds only a file name. Presenter appends it to its photo base URL, and a blank value means
	 * the row has no icon.
	 */
	@DatabaseField(columnName = "presenterPhotoFileName")
	public String photo;
	/**
	 * changeToken and syncStamp are stored as plain strings; this class never parses or compares
	 * them.
	 */
	@DatabaseField(columnName = "presenterSyncStamp")
	public String syncStamp;
	@DatabaseField(columnName = "city")
	public String city;
	@DatabaseField(columnName = "state")
	public String state;
	@DatabaseField(columnName = "country")
	public String country;
	/**
	 * The column default "0" means not bookmarked. Presenter writes "1" or "0" here and sends the
	 * value in its sync payload.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	public String bookmarked;
	@DatabaseField(columnName = "socialEmail")
	public String email;
	@DatabaseField(columnName = "twitter")
	public String twitter;
	@DatabaseField(columnName = "twitterHandler")
	public String twithand;
	@DatabaseField(columnName = "facebook")
	public String fb;
	@DatabaseField(columnName = "linkedIn")
	public String lin;
	@DatabaseField(columnName = "instagram")
	public String inst;
	@DatabaseField(columnName = "pinterest")
	public String pint;
	@DatabaseField(columnName = "youtube")
	public String youtube;
	@DatabaseField(columnName = "googlePlus")
	public String gplus;
	@DatabaseField(columnName = "web")
	public String web;
	@DatabaseField(columnName = "web2")
	public String web2;
	@DatabaseField(columnName = "blog")
	public String blog;
	@DatabaseField(columnName = "harvesterId")
	public String hid;
	/**
	 * canBeNull = false makes the column NOT NULL, so inserting a row without appEventID or
	 * appClientID fails in the database.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID;
	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID;
	/**
	 * Has the same "0" default as bookmarked; copyLocalData carries it across instances together
	 * with the bookmark flag.
	 */
	@DatabaseField(columnName = "addedToContacts", defaultValue = "0")
	private String addedToContacts;
	/**
	 * Presenter.getCellPhone chooses between cellPhone and cellSharePhone depending on whether the
	 * requested context is shared.
	 */
	@DatabaseField(columnName = "cellPhone")
	private String cellPhone;
	@DatabaseField(columnName = "username")
	private String username;
	@DatabaseField(columnName = "cellSharePhone")
	private String cellSharePhone;
	/**
	 * Kept as a string. isVip reports true only for exactly "1", so "true" or "yes" count as
	 * false.
	 */
	@DatabaseField(columnName = "isVip")
	private String vip;
	@DatabaseField(columnName = "vipNotes")
	private String vipNotes;
	@DatabaseField(columnName = "notes")
	private String notes;
	/**
	 * Primitive, so a new object reads false until the value is set or loaded.
	 */
	@DatabaseField(columnName = "isARSSpeaker")
	private boolean isARSSpeaker;
	
	@DatabaseField(columnName = "pronouns")
	private String pronouns;
	
	/**
	 * Not annotated, so ORMLite neither stores nor loads these fields. A row loaded from the
	 * database leaves them at Java defaults (null, false or 0) until a setter fills them.
	 */
	private String aAlLevel;
	private String role;
	private boolean hasSlides;
	private int handoutVersion;
	private boolean hasAudio;
	/**
	 * Keyed by string. setPdf stores the given map as is, and getSchedulePdf returns that same
	 * reference.
	 */
	private Map<String, SchedulePdf> schedulePdf;
	private boolean hasAudioUnlockCode;
	/**
	 * The accessors below only read or assign fields, with no checks, conversions or defaults, so
	 * a null passes through unchanged.
	 */
	public String getAddedToContacts() {
		return addedToContacts;
	}
	public String getAppClientID() {
		return appClientID;
	}
	public String getAppEventID() {
		return appEventID;
	}
	public String getBio() {
		return bio;
	}
	public String getBlog() {
		return blog;
	}
	public String getBookmarked() {
		return bookmarked;
	}
	public String getCellPhone() {
		return cellPhone;
	}
	public String getCellSharePhone() {
		return cellSharePhone;
	}
	public String getChangeToken() {
		return changeToken;
	}
	public String getCity() {
		return city;
	}
	public String getCountry() {
		return country;
	}
	public String getCred() {
		return cred;
	}
	public String getEmail() {
		return email;
	}
	public String getFb() {
		return fb;
	}
	public String getFn() {
		return fn;
	}
	public String getFulln() {
		return fulln;
	}
	public String getFulln2() {
		return fulln2;
	}
	public String getGplus() {
		return gplus;
	}
	public int getHandoutVersion() {
		return handoutVersion;
	}
	public boolean getHasAudioUnlockCode() {
		return hasAudioUnlockCode;
	}
	public String getHid() {
		return hid;
	}
	public String getId() {
		return id;
	}
	public String getInst() {
		return inst;
	}
	public String getLin() {
		return lin;
	}
	public String getLn() {
		return ln;
	}
	public String getMi() {
		return mi;
	}
	public String getNotes() {
		return notes;
	}
	public String getOrg() {
		return org;
	}
	public String getPhoto() {
		return photo;
	}
	public String getPint() {
		return pint;
	}
	public String getPos() {
		return pos;
	}
	public String getPre() {
		return pre;
	}
	public String getPronouns() {
		return pronouns;
	}
	public String getRole() {
		return role;
	}
	public Map<String,SchedulePdf> getSchedulePdf() {
		return schedulePdf;
	}
	public String getState() {
		return state;
	}
	public String getSuff() {
		return suff;
	}
	public String getSyncStamp() {
		return syncStamp;
	}
	public String getTwithand() {
		return twithand;
	}
	public String getTwitter() {
		return twitter;
	}
	public String getUsername() {
		return username;
	}
	public String getVip() {
		return vip;
	}
	
	public String getVipNotes() {
		return vipNotes;
	}
	
	public String getWeb() {
		return web;
	}
	public String getWeb2() {
		return web2;
	}
	public String getYoutube() {
		return youtube;
	}
	public String getaAlLevel() {
		return aAlLevel;
	}
	public boolean hasAudio() {
		return hasAudio;
	}
	public boolean hasSlides() {
		return hasSlides;
	}
	public boolean isARSSpeaker() {
		return isARSSpeaker;
	}
	/**
	 * Calling equals on the constant "1" means a null vip returns false instead of throwing.
	 */
	public boolean isVip() {
		return "1".equals(getVip());
	}
	public void setARSSpeaker(boolean isARSSpeaker) {
		this.isARSSpeaker = isARSSpeaker;
	}
	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
	public void setBio(String bio) {
		this.bio = bio;
	}
	public void setBlog(String blog) {
		this.blog = blog;
	}
	/**
	 * Presenter.toggleBookmark calls this between refresh and update; the new value reaches the
	 * table only through that update.
	 */
	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}
	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}
	public void setCellSharePhone(String cellSharePhone) {
		this.cellSharePhone = cellSharePhone;
	}
	public void setChangeToken(String changeToken) {
		this.changeToken = changeToken;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCred(String cred) {
		this.cred = cred;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFb(String fb) {
		this.fb = fb;
	}
	public void setFn(String fn) {
		this.fn = fn;
	}
	public void setFulln(String fulln) {
		this.fulln = fulln;
	}
	public void setFulln2(String fulln2) {
		this.fulln2 = fulln2;
	}
	public void setGplus(String gplus) {
		this.gplus = gplus;
	}
	public void setHandoutVersion(int handoutVersion) {
		this.handoutVersion = handoutVersion;
	}
	public void setHasAudio(boolean hasAudio) {
		this.hasAudio = hasAudio;
	}

	public void setHasAudioUnlockCode(boolean hasAudioUnlockCode) {
		this.hasAudioUnlockCode = hasAudioUnlockCode;
	}
	
	public void setHasSlides(boolean hasSlides) {
		this.hasSlides = hasSlides;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInst(String inst) {
		this.inst = inst;
	}
	public void setLin(String lin) {
		this.lin = lin;
	}
	public void setLn(String ln) {
		this.ln = ln;
	}
	public void setMi(String mi) {
		this.mi = mi;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setOrg(String org) {
		this.org = org;
	}
	/**
	 * Assigns schedulePdf; the method name differs from the field, so setPdf pairs with
	 * getSchedulePdf.
	 */
	public void setPdf(Map<String, SchedulePdf> schedulePdf) {
		this.schedulePdf = schedulePdf;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setPint(String pint) {
		this.pint = pint;
	}
	public void setPos(String pos) {
		this.pos = pos;
	}
	public void setPre(String pre) {
		this.pre = pre;
	}
	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}
	public void setRole(String role) {
		this.role = role;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setSuff(String suff) {
		this.suff = suff;
	}
	public void setSyncStamp(String syncStamp) {
		this.syncStamp = syncStamp;
	}
	public void setTwithand(String twithand) {
		this.twithand = twithand;
	}
	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
	public void setVipNotes(String vipNotes) {
		this.vipNotes = vipNotes;
	}
	public void setWeb(String web) {
		this.web = web;
	}
	public void setWeb2(String web2) {
		this.web2 = web2;
	}
	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}
	public void setaAlLevel(String aAlLevel) {
		this.aAlLevel = aAlLevel;
	}
}
