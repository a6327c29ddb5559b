/*
 * ORMLite entity holding one consent form, keyed by the form id and tied to an event and a client.
 * It carries the display title, instructions, button label, summary, consent wording, full text
 * and section labels. GdprFormHandler fills it from decoded XML and stores it. GdprActivity reads
 * it by appEventID to display it, and GdprSubmitter puts its id, event and client ids and full
 * text into the signature upload.
 */
package com.velnevio.mydefaultpname.gdpr;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class GdprData implements Serializable {

	/**
	 * Primary key, taken from the form's tcID. createOrUpdate uses it to decide between inserting
	 * and updating.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;

	/**
	 * Required column. GdprActivity's lookup and GdprFormHandler's delete both filter on this
	 * column name, so renaming it affects both.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "instructions")
	private String instructions;

	@DatabaseField(columnName = "buttonLabel")
	private String buttonLabel;

	@DatabaseField(columnName = "summary")
	private String summary;

	@DatabaseField(columnName = "consentAgreement")
	private String consentAgreement;

	@DatabaseField(columnName = "fullText")
	private String fullText;

	@DatabaseField(columnName = "labelSummary")
	private String labelSummary;

	@DatabaseField(columnName = "labelFullText")
	private String labelFullText;

	@DatabaseField(columnName = "labelConsent")
	private String labelConsent;

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getButtonLabel() {
		return buttonLabel;
	}

	public String getConsentAgreement() {
		return consentAgreement;
	}

	public String getFullText() {
		return fullText;
	}

	public String getId() {
		return id;
	}

	public String getInstructions() {
		return instructions;
	}

	public String getLabelConsent() {
		return labelConsent;
	}

	public String getLabelFullText() {
		return labelFullText;
	}

	public String getLabelSummary() {
		return labelSummary;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setButtonLabel(String buttonLabel) {
		this.buttonLabel = buttonLabel;
	}

	public void setConsentAgreement(String consentAgreement) {
		this.consentAgreement = consentAgreement;
	}

	public void setFullText(String fullText) {
		this.fullText = fullText;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public void setLabelConsent(String labelConsent) {
		this.labelConsent = labelConsent;
	}

	public void setLabelFullText(String labelFullText) {
		this.labelFullText = labelFullText;
	}

	public void setLabelSummary(String labelSummary) {
		this.labelSummary = labelSummary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Includes the full text and the consent wording, so the result can be long.
	 */
	@Override
	public String toString() {
		return "GdprData{" +
				"id='" + id + '\'' +
				", appEventID='" + appEventID + '\'' +
				", appClientID='" + appClientID + '\'' +
				", title='" + title + '\'' +
				", instructions='" + instructions + '\'' +
				", buttonLabel='" + buttonLabel + '\'' +
				", summary='" + summary + '\'' +
				", consentAgreement='" + consentAgreement + '\'' +
				", fullText='" + fullText + '\'' +
				", labelSummary='" + labelSummary + '\'' +
				", labelFullText='" + labelFullText + '\'' +
				", labelConsent='" + labelConsent + '\'' +
				'}';
	}
}
