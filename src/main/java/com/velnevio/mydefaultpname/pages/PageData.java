/*
 * Holds one page record persisted through ORMLite: a generated numeric id, a label, a type and an
 * info string, plus the event and client identifiers the record belongs to. The getters and
 * setters only read and write the fields, and ORMLite fills them from the columns named in the
 * annotations.
 */
package com.velnevio.mydefaultpname.pages;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
* PageData contains all the data for a Page.
* 
*/
public class PageData implements Serializable {

	private static final long serialVersionUID = 7944140558420077512L;
	
	// Mobile Page Fields
    @DatabaseField(columnName = "id", generatedId = true)
	private long id;
    @DatabaseField(columnName = "label")
    private String label = null;
    @DatabaseField(columnName = "type")
    private String type = null;
    /**
     * PageDownloader reads this value as a URL and downloads it when it points to a PDF.
     */
    @DatabaseField(columnName = "info")
    private String info = null;
    
    // App specific fields
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	/**
	 * As with appEventID above, canBeNull = false means a row cannot be stored until both app
	 * identifiers are set.
	 */
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public long getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}

	public String getLabel() {
		return label;
	}

	public String getType() {
		return type;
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
	
	public void setInfo(String info) {
		this.info = info;
	}

	public void setLabel(String title) {
		this.label = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
