package com.velnevio.mydefaultpname.tasks.achievements;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * ORMLite row for one achievement of one player at an event. Every value, counts included, is held
 * as text exactly as decoded from the feed.
 */
public class AchievementData implements Serializable {
	
	/**
	 * Primary key, so createOrUpdate replaces an existing row with the same id instead of adding a
	 * second one.
	 */
	@DatabaseField(id=true, columnName="id")
	private String id = null;
	/**
	 * The event and client columns must be set before saving; the SAX handler fills them from the
	 * conference when the element opens.
	 */
	@DatabaseField(canBeNull=false, columnName="appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull=false, columnName="appClientID")
	private String appClientID = null;
	/**
	 * Used by AchievementDao.saveAll to look up the TaskData row this achievement is linked to.
	 */
	@DatabaseField(columnName="tid")
	private String tid = null;
	@DatabaseField(columnName="status")
	private String status = null;
	@DatabaseField(columnName="atmpts")
	private String atmpts = null;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param aID the aID to set
	 */
	public void setId(String aID) {
		this.id = aID;
	}

	/**
	 * @return the tid
	 */
	public String getTid() {
		return tid;
	}

	/**
	 * @param tid the tid to set
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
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
	 * @return the atmpts
	 */
	public String getAtmpts() {
		return atmpts;
	}

	/**
	 * @param atmpts the atmpts to set
	 */
	public void setAtmpts(String atmpts) {
		this.atmpts = atmpts;
	}

	@Override
	public String toString() {
		return "AchievementData [id=" + id + ", appEventID=" + appEventID
				+ ", appClientID=" + appClientID + ", tid=" + tid + ", status="
				+ status + ", atmpts=" + atmpts + "]";
	}
	
	
}
