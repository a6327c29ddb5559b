/*
 * Maps a course row for ORMLite with a caller-supplied string key, a change token, a name, a
 * description and the two required app IDs. setCN and setCourseName both write the same name
 * field. Getters and setters only read and write the fields, with no checks.
 */
package com.velnevio.mydefaultpname.courses;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CourseData implements Serializable {
	private static final long serialVersionUID = -4276624680140566136L;
	
	/**
	 * The key is not generated, so each course needs a courseID before it is saved;
	 * CourseRepository.createOrUpdate matches rows by this value.
	 */
	@DatabaseField(columnName="courseID", id=true)
	public String c = null;
	
	@DatabaseField(columnName="courseChangeToken")
	public String cT = null;
	
	@DatabaseField(columnName="courseName")
	public String cN = null;
	
	@DatabaseField(columnName="courseDescription")
	public String cD = null;
	
	/**
	 * The not-null constraint means both IDs must be set before insert or update, or ORMLite
	 * throws.
	 */
	@DatabaseField(canBeNull=false, columnName="appEventID") 
	private String appEventID = null;
	@DatabaseField(canBeNull=false, columnName="appClientID") 
	private String appClientID = null;
	
	
	public String getCourseID() {
		return c;
	}

	public String getCourseName() {
		return cN;
	}

	public void setC(String s) {
		this.c = s;
	}

	public String getCourseDescription() {
		return cD;
	}

	public void setCD(String s) {
		this.cD = s;
	}

	public String getCourseChangeToken() {
		return cT;
	}
	
	public void setCN(String s) {
		this.cN = s;
	}

	public void setCT(String s) {
		this.cT = s;
	}
	
	public void setCourseName(String courseName) {
		this.cN = courseName;
	}
	
	///////////////////////////////////////////
	///	IMPORTANT ROW KEY FIELDS
	///////////////////////////////////////////
	
	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

}
