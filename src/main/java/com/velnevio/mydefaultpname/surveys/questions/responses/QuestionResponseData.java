/*
 * Holds one stored answer to a survey question as an ORMLite row and turns it into the delimited
 * text sent during sync. Each field maps onto one column. getSyncPostData combines the signed-in
 * account's details with this row's survey, presentation, question and response values.
 */
package com.velnevio.mydefaultpname.surveys.questions.responses;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionResponseData implements Serializable {

	/**
	 * The database generates this value on insert, so a new object keeps 0 here until its row has
	 * been created.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;

	@DatabaseField(columnName = "surveyID")
	private String surveyId = null;

	/**
	 * Declared non-null in the schema, so this and appClientID must be set before the row is
	 * inserted or the insert fails.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "presentationID")
	private String presentationID = null;

	@DatabaseField(columnName = "questionID")
	private String questionID = null;

	@DatabaseField(columnName = "response")
	private String response = null;


	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public long getId() {
		return id;
	}

	public String getPresentationID() {
		return presentationID;
	}

	public String getQuestionID() {
		return questionID;
	}

	public String getResponse() {
		return response;
	}

	public String getSurveyId() {
		return surveyId;
	}

	public String getSyncPostData(AccountDetails currentAccount) {
		List<String> params = new ArrayList<String>();
		
		params.add(currentAccount.getAccountID());
		params.add(currentAccount.getAppEventID());
		params.add(currentAccount.getAppClientID());
		
		params.add(currentAccount.getAccountFirstName());
		params.add(currentAccount.getAccountLastName());
		params.add(currentAccount.getAccountEmail());
	
		
		params.add(surveyId);
		params.add(presentationID);
		params.add(questionID);
		params.add(response);
		
		return TextUtils.join("@@@", params);
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPresentationID(String presentationID) {
		this.presentationID = presentationID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}

}
