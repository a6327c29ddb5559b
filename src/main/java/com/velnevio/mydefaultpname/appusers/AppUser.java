/*
 * Maps one app user to a database row through OrmLite column annotations, with Lombok generating
 * the accessors, equality, hashing and string form. Every column is held as a String, flag-like
 * columns included, whose database default is "0". Name getters return placeholder text instead of
 * blank values, and toLead builds its names through those getters. getInitials reads the raw name
 * fields, so the placeholders never reach the initials.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;
import com.velnevio.mydefaultpname.DefaultValues;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Data model object stored in the database that represents a single app user.
 * Many fields are redundant to those on the Lead table (see the toLead method).
 */

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class AppUser implements Serializable {

	private static final long serialVersionUID = 2468234244946322179L;

	/**
	 * Primary key of the table; OrmLite looks rows up and updates them by this value.
	 */
	@DatabaseField(columnName="accountID", id = true)
	private String accountID = null;

	@DatabaseField(columnName="accountUNIXstamp")
	private String accountUNIXstamp = null;

	@DatabaseField(columnName="firstName")
	private String firstName = null;

	@DatabaseField(columnName="lastName")
	private String lastName = null;

	/**
	 * The excluded fields here and below are skipped by equals, hashCode and toString, so two
	 * users that differ only in these columns compare equal.
	 */
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	@DatabaseField(columnName="firstNameCore")
	private String firstNameCore = null;

	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	@DatabaseField(columnName="lastNameCore")
	private String lastNameCore = null;

	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	@DatabaseField(columnName="emailCore")
	private String emailCore = null;

	@DatabaseField(columnName="position")
	private String position = null;

	@DatabaseField(columnName="organization")
	private String organization = null;

	@DatabaseField(columnName="city")
	private String city = null;

	@DatabaseField(columnName="state")
	private String state = null;

	@DatabaseField(columnName="country")
	private String country = null;

	@DatabaseField(columnName="officePhone")
	private String officePhone = null;

	@DatabaseField(columnName="cellPhone")
	private String cellPhone = null;

	@DatabaseField(columnName="email")
	private String email = null;

	@DatabaseField(columnName="photo")
	private String photo = null;

	@DatabaseField(columnName="shareStatus")
	private String shareStatus = null;

	/**
	 * The stored default "0" applies at the database level; the Java field still starts as null.
	 */
	@DatabaseField(columnName="bookmarked", defaultValue = "0")
	private String bookmarked = null;

	@DatabaseField(columnName="addedToContacts", defaultValue = "0")
	private String addedToContacts = null;

	/**
	 * Declared not-null, so inserting a row with no event or client ID fails in the database.
	 */
	@DatabaseField(columnName="appEventID", canBeNull=false)
	private String appEventID = null;

	@DatabaseField(columnName="appClientID", canBeNull=false)
	private String appClientID = null;

	@DatabaseField(columnName="sharedByPermission", defaultValue = "0")
	private String sharedByPermission = null;

	@DatabaseField(columnName="custom1")
	private String custom1 = null;

	@DatabaseField(columnName="custom2")
	private String custom2 = null;

	@DatabaseField(columnName="custom3")
	private String custom3 = null;

	@DatabaseField(columnName="custom4")
	private String custom4 = null;

	@DatabaseField(columnName="custom5")
	private String custom5 = null;

	@DatabaseField(columnName="custom6")
	private String custom6 = null;

	@DatabaseField(columnName="custom7")
	private String custom7 = null;

	@DatabaseField(columnName="custom8")
	private String custom8 = null;

	@DatabaseField(columnName="custom9")
	private String custom9 = null;

	@DatabaseField(columnName="custom10")
	private String custom10 = null;

	@DatabaseField(columnName="bio")
	private String bio = null;

	@DatabaseField(columnName="twitter")
	private String twitter = null;

	@DatabaseField(columnName="facebook")
	private String facebook = null;

	/**
	 * The column name "linkedin" differs in case from the field name, so queries must use the
	 * column name.
	 */
	@DatabaseField(columnName="linkedin")
	private String linkedIn = null;

	@DatabaseField(columnName="blog")
	private String blog = null;

	@DatabaseField(columnName="website")
	private String website = null;

	@DatabaseField(columnName="username")
	private String username = null;

	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	@DatabaseField(columnName="ribbonIds")
	private String ribbonIDs = null;

	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	@DatabaseField(columnName="memberID")
	private String memberID = null;

	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	@DatabaseField(columnName="regID")
	private String regID = null;

	@DatabaseField(columnName="pronouns")
	private String pronouns = null;

	/**
	 * Lombok does not generate a getter when one is written, so this fallback is what callers and
	 * toLead see; a null or blank first name reads as "Unknown".
	 */
	public String getFirstName() {
		return DefaultValues.isNotBlank(firstName) ? firstName : "Unknown";
	}

	/**
	 * Same pattern as getFirstName: a null or blank last name reads as "User".
	 */
	public String getLastName() {
		return DefaultValues.isNotBlank(lastName) ? lastName : "User";
	}
	public String getCityState() {
		// Passes city first and state second, so the pair comes out in that order.
		return DefaultValues.joinNonBlank(getCity(), getState());
	}

	/**
	 * Copies profile and custom fields into a new Lead; username, pronouns, blog, the share and
	 * bookmark flags and the excluded ID columns are not carried over.
	 */
	public Lead toLead() {
		Lead returnLead = new Lead();
		returnLead.setAccountID(getAccountID());
		returnLead.setEventID(getAppEventID());
		returnLead.setClientID(getAppClientID());
		returnLead.setFn(getFirstName());
		returnLead.setLn(getLastName());
		// Built from the getters, so for a first name of null and a last name of "Smith" the full
		// name is "Unknown Smith" and the reversed form is "Smith, Unknown".
		returnLead.setFulln(getFirstName() + " " + getLastName());
		returnLead.setFulln2(getLastName() + ", " + getFirstName());
		returnLead.setFb(getFacebook());
		returnLead.setLin(getLinkedIn());
		returnLead.setTwitter(getTwitter());
		returnLead.setWeb(getWebsite());
		returnLead.setCity(getCity());
		returnLead.setState(getState());
		returnLead.setCountry(getCountry());
		returnLead.setBio(getBio());
		returnLead.setOffice(getOfficePhone());
		returnLead.setCell(getCellPhone());
		returnLead.setOrg(getOrganization());
		returnLead.setPhotoURL(getPhoto());
		returnLead.setPos(getPosition());
		returnLead.setEmail(getEmail());
		returnLead.setCust1(getCustom1());
		returnLead.setCust2(getCustom2());
		returnLead.setCust3(getCustom3());
		returnLead.setCust4(getCustom4());
		returnLead.setCust5(getCustom5());
		returnLead.setCust6(getCustom6());
		returnLead.setCust7(getCustom7());
		returnLead.setCust8(getCustom8());
		returnLead.setCust9(getCustom9());
		returnLead.setCust10(getCustom10());

		return returnLead;
	}

	/**
	 * Reads the raw fields rather than the getters, so missing names give "?" and not "UU"; for
	 * example "Ada" with a blank last name gives "A".
	 */
	public String getInitials() {
		String ret = "?";
		if (DefaultValues.isNotBlank(firstName) && DefaultValues.isNotBlank(lastName)) {
			ret = String.format("%s%s", firstName.substring(0, 1), lastName.substring(0, 1));
		} else if (DefaultValues.isNotBlank(firstName)) {
			ret = firstName.substring(0, 1);
		} else if (DefaultValues.isNotBlank(lastName)) {
			ret = lastName.substring(0, 1);
		}
		return ret;
	}
}
