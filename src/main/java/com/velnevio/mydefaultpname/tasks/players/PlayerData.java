package com.velnevio.mydefaultpname.tasks.players;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * ORMLite row for one leaderboard entry. Points, achievement count and timestamp are kept as
 * decoded strings, not numbers.
 */
public class PlayerData implements Serializable {

	/**
	 * Primary key. PlayerListItem compares it with the account id to highlight the signed-in user.
	 */
	@DatabaseField(id=true, columnName="id")
	private String id = null;
	/**
	 * Non-null columns; PlayerSaxHandler sets both when a player element closes.
	 */
	@DatabaseField(canBeNull=false, columnName="appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull=false, columnName="appClientID")
	private String appClientID = null;
	@DatabaseField(columnName="firstName")
	private String firstName = null;
	@DatabaseField(columnName="lastName")
	private String lastName = null;
	@DatabaseField(columnName="points")
	private String points = null;
	@DatabaseField(columnName="achievements")
	private String achievements = null;
	/**
	 * Photo location queued by PlayerPhotoLoader and shown as the list icon.
	 */
	@DatabaseField(columnName="photoUri")
	private String photoUri = null;
	@DatabaseField(columnName="uts")
	private String uts = null;
	@DatabaseField(columnName="pronouns")
	private String pronouns = null;
	

		
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param playerID the id to set
	 */
	public void setId(String playerID) {
		this.id = playerID;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @param firstName the firstName to set
	 */
	public void setFn(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @param lastName the lastName to set
	 */
	public void setLn(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return the points
	 */
	public String getPoints() {
		return points;
	}

	/**
	 * @param points the points to set
	 */
	public void setPoints(String points) {
		this.points = points;
	}

	/**
	 * @return the achievements
	 */
	public String getAchievements() {
		return achievements;
	}

	/**
	 * @param achievements the achievements to set
	 */
	public void setAchievements(String achievements) {
		this.achievements = achievements;
	}

	/**
	 * @return the photoUri
	 */
	public String getPhotoUri() {
		return photoUri;
	}

	/**
	 * @param photoUri the photoUri to set
	 */
	public void setPhoto(String photoUri) {
		this.photoUri = photoUri;
	}

	/**
	 * @return the uts
	 */
	public String getUts() {
		return uts;
	}

	/**
	 * @param uts the uts to set
	 */
	public void setUts(String uts) {
		this.uts = uts;
	}

	/**
	 * @return the appEventID
	 */
	public String getAppEventID() {
		return appEventID;
	}

	/**
	 * @param appEventID the appEventID to set
	 */
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	/**
	 * @return the appClientID
	 */
	public String getAppClientID() {
		return appClientID;
	}

	/**
	 * @param appClientID the appClientID to set
	 */
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	/**
	 * @return the pronouns
	 */
	public String getPronouns() {
		return pronouns;
	}

	/**
	 * @param pronouns the pronouns to set
	 */
	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}

}
