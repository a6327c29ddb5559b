/*
 * Track record stored by ORMLite under short column names and keyed by the "t" column. Lombok's
 * @Data supplies the getters, such as getId, that the track DAO reads.
 */
package com.velnevio.mydefaultpname.tracks;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class TrackData implements Serializable {

	private static final long serialVersionUID = -4276624680140566136L;

	@DatabaseField(columnName = "t", id = true)
	public String id = null;

	@DatabaseField(columnName = "tT")
	public String changeToken = null;

	@DatabaseField(columnName = "tN")
	public String trackNumber = null;

	@DatabaseField(columnName = "tNa")
	public String trackName = null;

	@DatabaseField(columnName = "tD")
	public String trackDescription = null;

	/**
	 * Both owner ids are non-null columns, so a row needs them set before it is saved.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;


}
