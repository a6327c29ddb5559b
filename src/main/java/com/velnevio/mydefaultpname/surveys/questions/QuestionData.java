/*
 * Holds one survey question as an ORMLite row: its key, the survey, event and client it belongs
 * to, and its number, type, title, answer list and required flag, all stored as strings.
 * QuestionDisplayActivity compares the type with MULTIPLE_CHOICE to pick radio buttons or a text
 * field, and splits qAnswers on "@@@" into choices. isRequired turns the stored required text into
 * a boolean for submit's validation.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.mydefaultpname.DefaultValues;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class QuestionData implements Serializable {

	/**
	 * Primary key; QuestionDao.getIdColumn names the same column. Saved responses and sync rows
	 * refer to a question by this value.
	 */
	@DatabaseField(id=true,columnName="qID")
	private String id = null;
	

	/**
	 * QuestionDisplayActivity filters on this column with the presentation's survey ID. The parser
	 * sets it to the sID of the enclosing survey.
	 */
	@DatabaseField(columnName="surveyID")
	private String surveyId;
	
	@DatabaseField(canBeNull=false,columnName="appEventID")
	private String appEventID = null;
	
	@DatabaseField(canBeNull=false,columnName="appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName="qNumber")
	private String qNumber = null;
	
	@DatabaseField(columnName="qType")
	private String qType = null;
	
	@DatabaseField(columnName="qTitle")
	private String qTitle = null;
	
	@DatabaseField(columnName="qAnswers")
	private String qAnswers = null;
	
	@DatabaseField(columnName="qRequired")
	private String qRequired = null;
	
	/**
	 * Only MULTIPLE_CHOICE is compared anywhere in this code. Every other qType value, including
	 * the other two constants, is shown as a text field.
	 */
	public static final String MULTIPLE_CHOICE = "Multiple Choice";
	public static final String SHORT_ANSWER = "Short Answer";
	public static final String FREE_RESPONSE = "Free Response";

	public void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}
	
	public String getSurveyId() {
		return surveyId;
	}
	
	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getId() {
		return id;
	}
	
	public String getQAnswers() {
		return qAnswers;
	}
	
	public String getQNumber() {
		return qNumber;
	}
	
	public String getQTitle() {
		return qTitle;
	}
	
	public String getQType() {
		return qType;
	}
	
	/**
	 * The result comes from DefaultValues.isTruthyString on the stored text, which may be null if
	 * the feed had no qRequired element.
	 */
	public boolean isRequired() {
		return DefaultValues.isTruthyString(qRequired);
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setQAnswers(String qAnswers) {
		this.qAnswers = qAnswers;
	}

	public void setQID(String id) {
		this.id = id;
	}

	public void setQNumber(String qNumber) {
		this.qNumber = qNumber;
	}
	public void setQRequired(String qRequired) {
		this.qRequired = qRequired;
	}

	public void setQTitle(String qTitle) {
		this.qTitle = qTitle;
	}

	public void setQType(String qType) {
		this.qType = qType;
	}
	
}
