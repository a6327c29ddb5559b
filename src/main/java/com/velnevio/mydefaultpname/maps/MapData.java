/*
 * A persisted map record. ORMLite stores its fields in the columns id, url, label, appEventID and
 * appClientID, and Serializable lets the whole object be passed as one value.
 */
package com.velnevio.mydefaultpname.maps;

import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class MapData implements Serializable {

	private static final long serialVersionUID = 1728073506536227427L;

	/**
	 * generatedId means the database assigns the id on insert, so new objects do not need one set.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;

	@DatabaseField(columnName = "url")
	 private String url=null;
	    

	@DatabaseField(columnName = "label")
	 private String label=null;
	    

	/**
	 * appEventID and appClientID are declared non-null, so both must be set before the record is
	 * saved.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	 private String appEventID=null;
	    

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	 private String appClientID=null;
	
	public MapData() {
		// ormlite requires empty constructor.
	}
	
	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}
	public long getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getUrl() {
		return url;
	}
	
	
	/**
	 * Returns true only when ImageCacheUtils finds a valid cached file for this map's url.
	 */
	public boolean mapDownloaded() {
		return (ImageCacheUtils.getValidCachedFile(getUrl()) != null);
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

	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Returns the label, which may be null, so anything that prints the object shows its label.
	 */
	@Override
	public String toString() {
		return label;
	}
}
