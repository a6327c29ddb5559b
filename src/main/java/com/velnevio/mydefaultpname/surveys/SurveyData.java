/*
 * Holds one survey as an ORMLite row keyed by sID, together with its event, its client and its
 * title. SurveyXmlHandler fills it from the feed, and QuestionDisplayActivity reads the title.
 */
package com.velnevio.mydefaultpname.surveys;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SurveyData implements Serializable {

	/**
	 * Primary key. createOrUpdate in SurveyDao matches rows on it, and SurveyDao.getIdColumn
	 * returns the same column name.
	 */
	@DatabaseField(id=true,columnName="sID")
	private String sID = null;
	
	/**
	 * Required column. It is set from the conference when a survey element opens, not from the
	 * feed text.
	 */
	@DatabaseField(canBeNull=false,columnName="appEventID")
	private String appEventID = null;
	
	@DatabaseField(canBeNull=false,columnName="appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName="sTitle")
	private String sTitle = null;

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getSID() {
		return sID;
	}

	public String getSTitle() {
		return sTitle;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setSID(String sID) {
		this.sID = sID;
	}

	public void setSTitle(String sTitle) {
		this.sTitle = sTitle;
	}

}
