/*
 * A persisted schedule row for ORMLite: each annotated field maps to the named column, and every
 * value, including order and count fields, is held as a String. One row ties a presentation ID to
 * a presenter ID within an event and client. It also carries tokens and stamps that
 * ScheduleDataDao compares to decide what to fetch again. Getters and setters only copy fields,
 * and several fields have two setters under different names that write the same field, so the last
 * call wins.
 */
package com.velnevio.mydefaultpname.schedules;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ScheduleData implements Serializable {

	/**
	 * Fixed so Java serialization of this Serializable class stays compatible; changing it makes
	 * earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -7297992602859696809L;
	
	/**
	 * Primary key column; ScheduleDataDao reports the same name as its id column, and
	 * queryForSameId and createOrUpdate match rows on it, so two rows with equal IDs collapse into
	 * one.
	 */
	@DatabaseField(columnName="scheduleID", id=true)
	private String id = null;
	/**
	 * Required column; ScheduleDataDao.deleteMissing and ScheduleUpdaterService both restrict
	 * their queries to one event through it.
	 */
	@DatabaseField(columnName="appEventID", canBeNull=false)
	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)
	private String appClientID = null;
	
	@DatabaseField(columnName="scheduleChangeToken")
	private String ct = null;
	/**
	 * Holds a presentation ID: ScheduleSyncTask joins it to presenters when building author lists,
	 * and ScheduleUpdaterService uses it to find the PresentationData row.
	 */
	@DatabaseField(columnName="schedulePresentationID")
	private String pID = null;
	/**
	 * Joined against PresenterData.PresenterID in the author query of ScheduleSyncTask.
	 */
	@DatabaseField(columnName="schedulePresenterID")
	private String sID = null;
	@DatabaseField(columnName="schedulePresenterRole")
	private String r = null;
	/**
	 * Stored as text but sorted numerically by ScheduleSyncTask through CAST(... AS INTEGER), so
	 * "10" sorts after "2".
	 */
	@DatabaseField(columnName="schedulePresenterOrder")
	private String o = null;
	@DatabaseField(columnName="scheduleCode")
	private String c = null;
	@DatabaseField(columnName="scheduleCode2")
	private String c2 = null;
	/**
	 * ScheduleDataDao.createOrUpdateAll compares the stored and incoming value of this field; a
	 * difference queues the schedule ID in the list the updater handles with updated=false.
	 */
	@DatabaseField(columnName="pscus")
	private String pscus = null;
	
	@DatabaseField(columnName="psct")
	private String psct = null;
	@DatabaseField(columnName="p2x")
	private String p2x = null;
	@DatabaseField(columnName="pams")
	private String pams = null;
	@DatabaseField(columnName="ppdf")
	private String ppdf = null;
	@DatabaseField(columnName="pct")
	private String pct = null;
	@DatabaseField(columnName="psc")
	private String psc = null;
	/**
	 * A difference between stored and incoming values queues the schedule ID in the list that
	 * ScheduleUpdaterService handles with updated=true.
	 */
	@DatabaseField(columnName="pscusu")
	private String pscusu = null;
	@DatabaseField(columnName="p2xu")
	private String p2xu = null;
	@DatabaseField(columnName="pamsu")
	private String pamsu = null;
	@DatabaseField(columnName="pscu")
	private String pscu = null;
	@DatabaseField(columnName="ssLabel")
	private String ssLabel = null;
	@DatabaseField(columnName="ssOrder")
	private String ssOrder = null;
	@DatabaseField(columnName="pdfToken")
	private String pdfToken = null;
	@DatabaseField(columnName="pdfUrl")
	private String pdfUrl = null;
    
	@DatabaseField(columnName="presentationSlideAccessLevel")
    private String presentationSlideAccessLevel = null;
	
	public String getScheduleChangeToken() {
		return ct;
	}
	public String getScheduleID() {
		return id;
	}
	public String getSchedulePresentationID() {
		return pID;
	}
	public String getSchedulePresenterID() {
		return sID;
	}
	public String getSchedulePresenterRole() {
		return r;
	}
	public String getSchedulePresenterOrder() {
		return o;
	}
	public String getScheduleCode() {
		return c;
	}
	public String getScheduleCode2() {
		return c2;
	}
	public String getPresentationSlidesChangeUnixStamp(){
		return pscus;
	}
	public String getPresentationSlidesChangeToken() {
		return psct;
	}	
	public String getPresentation2xSize() {
		return p2x;
	}
	public String getPresentationAudioMP3Segments() {
		return pams;
	}
	public String getPresentationPdf() {
		return ppdf;
	}
	public String getPresentationChangeToken() {
		return pct;
	}
	public String getPresentationSlideCount() {
		return psc;
	}
	public String getPscusu() {
		return pscusu;
	}
	public String getP2xu() {
		return p2xu;
	}
	public String getPamsu() {
		return pamsu;
	}
	public String getPresentationSlideCountUpdated() {
		return pscu;
	}
	public String getSsLabel() {
		return ssLabel;
	}
	public String getSsOrder() {
		return ssOrder;
	}
	public String getAppEventID(){
		return appEventID;
	}
	public String getAppClientID(){
		return appClientID;
	}
	public String getPdfToken() {
		return pdfToken;
	}
	public String getPdfUrl() {
		return pdfUrl;
	}
	public String getPresentationSlideAccessLevel() {
		return presentationSlideAccessLevel;
	}	
	
	
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
	
	/**
	 * Writes the same field as setScheduleCode.
	 */
	public void setC(String c) {
		this.c = c;
	}
	public void setC2(String c2) {
		this.c2 = c2;
	}
	/**
	 * Writes the same field as setScheduleChangeToken.
	 */
	public void setCt(String ct) {
		this.ct = ct;
	}
	/**
	 * Same field as setScheduleID; changing it makes the next createOrUpdate address a different
	 * row instead of the stored one.
	 */
	public void setId(String iD) {
		id = iD;
	}
	public void setO(String o) {
		this.o = o;
	}
	public void setP2x(String p2x) {
		this.p2x = p2x;
	}
	
	public void setP2xu(String p2xu) {
		this.p2xu = p2xu;
	}
	
	/**
	 * Writes the same field as setSchedulePresentationID.
	 */
	public void setPID(String pID) {
		this.pID = pID;
	}
	public void setPams(String pams) {
		this.pams = pams;
	}	
	public void setPamsu(String pamsu) {
		this.pamsu = pamsu;
	}
	public void setPct(String pct) {
		this.pct = pct;
	}
	public void setPdfToken(String pdfToken) {
		this.pdfToken = pdfToken;
	}
	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}
	public void setPpdf(String ppdf) {
		this.ppdf = ppdf;
	}
	public void setPresentationSlideAccessLevel(
			String presentationSlideAccessLevel) {
		this.presentationSlideAccessLevel = presentationSlideAccessLevel;
	}
	
	public void setPresentationSlideCountUpdated(String pscu) {
		this.pscu = pscu;
	}
	public void setPresentationSlideCount(String psc) {
		this.psc = psc;
	}
	
	public void setPsct(String psct) {
		this.psct = psct;
	}
	
	public void setPscus(String pscus){
		this.pscus = pscus;
	}
	
	public void setPscusu(String pscusu) {
		this.pscusu = pscusu;
	}
	/**
	 * Writes the same field as setSchedulePresenterRole.
	 */
	public void setR(String r) {
		this.r = r;
	}
	public void setSID(String sID) {
		this.sID = sID;
	}
	public void setScheduleChangeToken(String scheduleChangeToken) {
		this.ct = scheduleChangeToken;
	}
	public void setScheduleCode(String scheduleCode) {
		this.c = scheduleCode;
	}
	public void setScheduleCode2(String scheduleCode2) {
		this.c2 = scheduleCode2;
	}
	public void setScheduleID(String scheduleID) {
		this.id = scheduleID;
	}
	public void setSchedulePresentationID(String schedulePresentationID) {
		this.pID = schedulePresentationID;
	}
	public void setSchedulePresenterID(String schedulePresenterID) {
		this.sID = schedulePresenterID;
	}
	public void setSchedulePresenterOrder(String schedulePresenterOrder) {
		this.o = schedulePresenterOrder;
	}
	public void setSchedulePresenterRole(String schedulePresenterRole) {
		this.r = schedulePresenterRole;
	}
	public void setSsLabel(String ssLabel) {
		this.ssLabel = ssLabel;
	}
	public void setSsOrder(String ssOrder) {
		this.ssOrder = ssOrder;
	}
}
