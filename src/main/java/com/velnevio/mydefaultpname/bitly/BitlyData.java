/*
 * ORMLite-mapped row holding one short link, found by its event id, data id and data type. It is
 * Serializable, so a row can be written with Java serialization.
 */
package com.velnevio.mydefaultpname.bitly;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Row of the bitly table: the short link of one shared item, named by its event, data id and data
 * type (the same values a Shareable reports).
 */
public class BitlyData implements Serializable {

	/**
	 * Fixed serialization version; changing it makes earlier serialized rows fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this on insert; until then it keeps the int default 0.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "dataID")
	private String dataID;

	@DatabaseField(columnName = "dataType")
	private String dataType;

	/**
	 * The short link itself; the other string columns only say which item it belongs to.
	 */
	@DatabaseField(columnName = "bitlyUrl")
	private String bitlyUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getDataID() {
		return dataID;
	}

	public void setDataID(String dataID) {
		this.dataID = dataID;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getBitlyUrl() {
		return bitlyUrl;
	}

	public void setBitlyUrl(String bitlyUrl) {
		this.bitlyUrl = bitlyUrl;
	}
}
