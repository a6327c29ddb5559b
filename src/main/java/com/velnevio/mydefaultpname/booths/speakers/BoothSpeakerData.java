/*
 * ORMLite-mapped record of one booth speaker; Lombok's @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A speaker of an exhibitor booth, as stored in the local database
 */

@SuppressWarnings("serial")
@Data
public class BoothSpeakerData implements Serializable {
	
	/**
	 * Primary key, so BoothSpeakerDao.createOrUpdate replaces an existing row with the same sID.
	 */
	@DatabaseField(id = true, columnName = "sID") private String sID = null;

	/**
	 * Event and client IDs are declared non-null, so a row saved without them fails.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;

	/**
	 * Column names differ from field names, e.g. boothId is stored as boothID and workPhone as
	 * sTelW, so queries by column must use the stored names.
	 */
	@DatabaseField(columnName = "boothID") private String boothId = null;
	
	@DatabaseField(columnName = "sFirstName") private String firstName = null;
	@DatabaseField(columnName = "sLastName") private String lastName = null;
	@DatabaseField(columnName = "sFullName") private String fullName = null;
	@DatabaseField(columnName = "sEmail") private String email = null;
	@DatabaseField(columnName = "sTelW") private String workPhone = null;
	@DatabaseField(columnName = "sTelC") private String cellPhone = null;
	@DatabaseField(columnName = "sCity") private String city = null;
	@DatabaseField(columnName = "sState") private String state = null;
	@DatabaseField(columnName = "sCountry") private String country = null;
	@DatabaseField(columnName = "sPhoto") private String photo = null;
	@DatabaseField(columnName = "sPosition") private String position = null;
	@DatabaseField(columnName = "sOrg") private String organization = null;
	@DatabaseField(columnName = "sBio") private String biography = null;
	
}
