package com.velnevio.mydefaultpname.messages;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Message row persisted through ORMLite; every column is a String, including the timestamp and the
 * "0"/"1" flags.
 */
public class MessageData implements Serializable {

	private static final long serialVersionUID = 783020211329317773L;
	/**
	 * Not the ORMLite id; MessageRepository still reports "id" as its id column, so queries that
	 * use getIdColumn work on this field.
	 */
	@DatabaseField(columnName = "id")
	private String id;
	
	/**
	 * Unix time in whole seconds as text; callers append "000" to get milliseconds, e.g.
	 * "1700000000" becomes 1700000000000.
	 */
	@DatabaseField(columnName = "sentUnixTimeStamp")
	private String sentUnixTimeStamp = null;
	
	@DatabaseField(columnName = "type")
	private String type = null;
	
	@DatabaseField(columnName = "from")
	private String from = null;
	
	@DatabaseField(columnName = "fromId")
	private String fromId = null;
	
	@DatabaseField(columnName = "to")
	private String to = null;
	
	@DatabaseField(columnName = "title")
	private String title = null;
	
	@DatabaseField(columnName = "msg")
	private String msg = null;

	@DatabaseField(columnName = "link")
	private String link = null;

	@DatabaseField(columnName = "image")
	private String image = null;
	
	/**
	 * guid is the ORMLite primary key, so findById and update match on guid, not on the id column.
	 */
	@DatabaseField(columnName = "guid", id = true)
	private String guid = null;
	
	/**
	 * Default "0" applies only when the column is absent on insert; filters compare against the
	 * strings "0" and "1".
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = null;

	/**
	 * "0" means unread and "1" means read; the unread filters and countUnread match these exact
	 * strings.
	 */
	@DatabaseField(columnName = "viewed", defaultValue = "0")
	private String viewed = null;
	
	/**
	 * Required by the schema; the message list filters on this with the account's event ID.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	
	/**
	 * Required by the schema; the message list filters on this with the account's client ID.
	 */
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "pronouns")
	private String pronouns = null;

	/**
	 * @return the appClientID
	 */
	public String getAppClientID() {
		return appClientID;
	}

	/**
	 * @return the appEventID
	 */
	public String getAppEventID() {
		return appEventID;
	}

	/**
	 * @return the bookmarked
	 */
	public String getBookmarked() {
		return bookmarked;
	}

	/**
	 * @return the from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * @return the fromId
	 */
	public String getFromId() {
		return fromId;
	}

	/**
	 * @return the guid
	 */
	public String getGuid() {
		return guid;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @return the message
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @return the pronouns
	 */
	public String getPronouns() {
		return pronouns;
	}

	/**
	 * @return the sentUnixTimeStamp
	 */
	public String getSentUnixTimeStamp() {
		return sentUnixTimeStamp;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the to
	 */
	public String getTo() {
		return to;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the viewed
	 */
	public String getViewed() {
		return viewed;
	}

	/**
	 * @param appClientID the appClientID to set
	 */
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	/**
	 * @param appEventID the appEventID to set
	 */
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	/**
	 * @param bookmarked the bookmarked to set
	 */
	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	/**
	 * @param from the from to set
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * @param fromId the fromId to set
	 */
	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	/**
	 * @param guid the guid to set
	 */
	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * @param link the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * @param message the message to set
	 */
	public void setMsg(String message) {
		this.msg = message;
	}

	/**
	 * @param pronouns the pronouns to set
	 */
	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}

	/**
	 * @param sentUnixTimeStamp the sentUnixTimeStamp to set
	 */
	public void setSentUnixTimeStamp(String sentUnixTimeStamp) {
		this.sentUnixTimeStamp = sentUnixTimeStamp;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param to the to to set
	 */
	public void setTo(String to) {
		this.to = to;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param viewed the viewed to set
	 */
	public void setViewed(String viewed) {
		this.viewed = viewed;
	}
}
