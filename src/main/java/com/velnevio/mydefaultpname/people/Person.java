/*
 * Holds one person's contact details as twenty-three string fields that setters fill one at a
 * time, starting from "" for each. PersonFactory builds instances by copying fields from a source
 * object and then overwriting some contact fields with "". Only seven fields have getters. The
 * others can be observed only through equals, hashCode and toString, which all read every field in
 * the same order. Because the fields stay mutable, a Person's hash changes whenever a setter
 * changes a value.
 */
package com.velnevio.mydefaultpname.people;

/**
 * Contact data of a person, kept as plain strings.
 */
public class Person {

	/**
	 * Every field starts as an empty string, so a getter returns "" rather than null for any value
	 * never set; setters still accept null, which equals and hashCode tolerate.
	 */
	private String accountId = "";
	private String firstName = "";
	private String lastName = "";
	private String middleInitial = "";
	private String city = "";
	private String state = "";
	/**
	 * Final and fixed at "", so every instance has the same country and it never tells two persons
	 * apart in equals or hashCode.
	 */
	private final String country = "";
	/**
	 * email, cellPhone and officePhone are the fields PersonFactory overwrites with "" after
	 * copying, depending on its settings. A blanked value cannot be told apart from one the source
	 * never had.
	 */
	private String email = "";
	private String cellPhone = "";
	private String officePhone = "";
	private String linkedInUrl = "";
	private String facebookUrl = "";
	private String twitterUrl = "";
	private String website1Url = "";
	private String website2Url = "";
	private String blogUrl = "";
	private String organization = "";
	private String position = "";
	private String personType = "";
	private String biography = "";
	private String username = "";
	/**
	 * Only fromPosterSpeaker and fromPosterPresenter copy a value here, so persons built by the
	 * other factory methods keep "".
	 */
	private String harvesterId = "";
	/**
	 * Only fromTeamMember sets this, to either a "Message from ..." prefix or "". Every other path
	 * leaves the initial "".
	 */
	private String prependedTextMessage = "";
	
	/**
	 * Like every setter here, this stores the argument as given, with no trimming or check.
	 * Passing null replaces the "" default with null.
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	
	public void setWebsite1Url(String website1Url) {
		this.website1Url = website1Url;
	}

	
	public void setWebsite2Url(String website2Url) {
		this.website2Url = website2Url;
	}

	/**
	 * fromBoothSpeaker never sets the account id, so a booth speaker's person returns "" here.
	 * fromAppUser and fromTeamMember return whatever their source supplied, possibly null.
	 */
	public String getAccountId() {
		return this.accountId;
	}

	public String getCellPhone() {
		return this.cellPhone;
	}

	public String getEmail() {
		return this.email;
	}

	/**
	 * Returns "" for persons from app users, booth speakers and team members, because only the two
	 * poster methods assign it.
	 */
	public String getHarvesterId() {
		return this.harvesterId;
	}

	public String getOfficePhone() {
		return this.officePhone;
	}

	/**
	 * Two persons are equal only when all twenty-three fields match, including the prepended
	 * message and harvester id, so two copies of one person built by different factory methods
	 * usually differ.
	 */
	public boolean equals(Object o) {
		// Comparing an instance with itself returns true before any field is read.
		if(o == this) return true;
		// instanceof is false for null, so equals(null) returns false without a
		// NullPointerException. Subclass instances pass this check.
		if(!(o instanceof Person)) return false;
		final Person other = (Person) o;
		final Object this$accountId = this.accountId;
		final Object other$accountId = other.accountId;
		// Each field is compared null-safely: two nulls count as equal, and a null never equals
		// "".
		if(this$accountId == null ? other$accountId != null : !this$accountId.equals(other$accountId)) return false;
		final Object this$firstName = this.firstName;
		final Object other$firstName = other.firstName;
		if(this$firstName == null ? other$firstName != null : !this$firstName.equals(other$firstName)) return false;
		final Object this$lastName = this.lastName;
		final Object other$lastName = other.lastName;
		if(this$lastName == null ? other$lastName != null : !this$lastName.equals(other$lastName)) return false;
		final Object this$middleInitial = this.middleInitial;
		final Object other$middleInitial = other.middleInitial;
		if(this$middleInitial == null ? other$middleInitial != null : !this$middleInitial.equals(other$middleInitial))
			return false;
		final Object this$city = this.city;
		final Object other$city = other.city;
		if(this$city == null ? other$city != null : !this$city.equals(other$city)) return false;
		final Object this$state = this.state;
		final Object other$state = other.state;
		if(this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
		// country is final and "" in every instance, so this test always passes. It is kept so the
		// field list here matches hashCode and toString.
		final Object this$country = this.country;
		final Object other$country = other.country;
		if(this$country == null ? other$country != null : !this$country.equals(other$country)) return false;
		final Object this$email = this.email;
		final Object other$email = other.email;
		if(this$email == null ? other$email != null : !this$email.equals(other$email)) return false;
		final Object this$cellPhone = this.cellPhone;
		final Object other$cellPhone = other.cellPhone;
		if(this$cellPhone == null ? other$cellPhone != null : !this$cellPhone.equals(other$cellPhone)) return false;
		final Object this$officePhone = this.officePhone;
		final Object other$officePhone = other.officePhone;
		if(this$officePhone == null ? other$officePhone != null : !this$officePhone.equals(other$officePhone))
			return false;
		final Object this$linkedInUrl = this.linkedInUrl;
		final Object other$linkedInUrl = other.linkedInUrl;
		if(this$linkedInUrl == null ? other$linkedInUrl != null : !this$linkedInUrl.equals(other$linkedInUrl))
			return false;
		final Object this$facebookUrl = this.facebookUrl;
		final Object other$facebookUrl = other.facebookUrl;
		if(this$facebookUrl == null ? other$facebookUrl != null : !this$facebookUrl.equals(other$facebookUrl))
			return false;
		final Object this$twitterUrl = this.twitterUrl;
		final Object other$twitterUrl = other.twitterUrl;
		if(this$twitterUrl == null ? other$twitterUrl != null : !this$twitterUrl.equals(other$twitterUrl)) return false;
		final Object this$website1Url = this.website1Url;
		final Object other$website1Url = other.website1Url;
		if(this$website1Url == null ? other$website1Url != null : !this$website1Url.equals(other$website1Url))
			return false;
		final Object this$website2Url = this.website2Url;
		final Object other$website2Url = other.website2Url;
		if(this$website2Url == null ? other$website2Url != null : !this$website2Url.equals(other$website2Url))
			return false;
		final Object this$blogUrl = this.blogUrl;
		final Object other$blogUrl = other.blogUrl;
		if(this$blogUrl == null ? other$blogUrl != null : !this$blogUrl.equals(other$blogUrl)) return false;
		final Object this$organization = this.organization;
		final Object other$organization = other.organization;
		if(this$organization == null ? other$organization != null : !this$organization.equals(other$organization))
			return false;
		final Object this$position = this.position;
		final Object other$position = other.position;
		if(this$position == null ? other$position != null : !this$position.equals(other$position)) return false;
		final Object this$personType = this.personType;
		final Object other$personType = other.personType;
		if(this$personType == null ? other$personType != null : !this$personType.equals(other$personType)) return false;
		final Object this$biography = this.biography;
		final Object other$biography = other.biography;
		if(this$biography == null ? other$biography != null : !this$biography.equals(other$biography)) return false;
		final Object this$username = this.username;
		final Object other$username = other.username;
		if(this$username == null ? other$username != null : !this$username.equals(other$username)) return false;
		final Object this$harvesterId = this.harvesterId;
		final Object other$harvesterId = other.harvesterId;
		if(this$harvesterId == null ? other$harvesterId != null : !this$harvesterId.equals(other$harvesterId))
			return false;
		final Object this$prependedTextMessage = this.prependedTextMessage;
		final Object other$prependedTextMessage = other.prependedTextMessage;
		// Any field added to the class must also be added here and in hashCode, or equal objects
		// could hash differently or differ without it being seen.
		if(this$prependedTextMessage == null ? other$prependedTextMessage != null
				: !this$prependedTextMessage.equals(other$prependedTextMessage)) return false;
		// Reached only when none of the twenty-three comparisons found a difference.
		return true;
	}

	/**
	 * For a team member whose account names are "Ann" and "lee", this returns "Message from Ann
	 * L:". If either name is empty, it returns "".
	 */
	public String getPrependedTextMessage() {
		return this.prependedTextMessage;
	}

	/**
	 * Set by fromAppUser and both poster methods. Booth speakers and team members keep "".
	 */
	public String getUsername() {
		return this.username;
	}

	/**
	 * Must use the same fields as equals. Each step multiplies by 59 and adds the field hash, with
	 * 43 for null; for example, with only accountId set to null and the rest "", the first step
	 * gives 1*59+43 = 102. Overflow just wraps, which is harmless for a hash.
	 */
	public int hashCode() {
		final int PRIME = 59;
		// Starting from 1 instead of 0 means leading fields that hash to 0, such as "", still
		// shift the result at each step.
		int result = 1;
		final Object $accountId = this.accountId;
		result = result * PRIME + ($accountId == null ? 43 : $accountId.hashCode());
		final Object $firstName = this.firstName;
		result = result * PRIME + ($firstName == null ? 43 : $firstName.hashCode());
		final Object $lastName = this.lastName;
		result = result * PRIME + ($lastName == null ? 43 : $lastName.hashCode());
		final Object $middleInitial = this.middleInitial;
		result = result * PRIME + ($middleInitial == null ? 43 : $middleInitial.hashCode());
		final Object $city = this.city;
		result = result * PRIME + ($city == null ? 43 : $city.hashCode());
		final Object $state = this.state;
		result = result * PRIME + ($state == null ? 43 : $state.hashCode());
		final Object $country = this.country;
		// country always contributes "".hashCode(), which is 0, so this step only multiplies the
		// running result by 59.
		result = result * PRIME + ($country == null ? 43 : $country.hashCode());
		final Object $email = this.email;
		result = result * PRIME + ($email == null ? 43 : $email.hashCode());
		final Object $cellPhone = this.cellPhone;
		result = result * PRIME + ($cellPhone == null ? 43 : $cellPhone.hashCode());
		final Object $officePhone = this.officePhone;
		result = result * PRIME + ($officePhone == null ? 43 : $officePhone.hashCode());
		final Object $linkedInUrl = this.linkedInUrl;
		result = result * PRIME + ($linkedInUrl == null ? 43 : $linkedInUrl.hashCode());
		final Object $facebookUrl = this.facebookUrl;
		result = result * PRIME + ($facebookUrl == null ? 43 : $facebookUrl.hashCode());
		final Object $twitterUrl = this.twitterUrl;
		result = result * PRIME + ($twitterUrl == null ? 43 : $twitterUrl.hashCode());
		final Object $website1Url = this.website1Url;
		result = result * PRIME + ($website1Url == null ? 43 : $website1Url.hashCode());
		final Object $website2Url = this.website2Url;
		result = result * PRIME + ($website2Url == null ? 43 : $website2Url.hashCode());
		final Object $blogUrl = this.blogUrl;
		result = result * PRIME + ($blogUrl == null ? 43 : $blogUrl.hashCode());
		final Object $organization = this.organization;
		result = result * PRIME + ($organization == null ? 43 : $organization.hashCode());
		final Object $position = this.position;
		result = result * PRIME + ($position == null ? 43 : $position.hashCode());
		final Object $personType = this.personType;
		result = result * PRIME + ($personType == null ? 43 : $personType.hashCode());
		final Object $biography = this.biography;
		result = result * PRIME + ($biography == null ? 43 : $biography.hashCode());
		final Object $username = this.username;
		result = result * PRIME + ($username == null ? 43 : $username.hashCode());
		final Object $harvesterId = this.harvesterId;
		result = result * PRIME + ($harvesterId == null ? 43 : $harvesterId.hashCode());
		final Object $prependedTextMessage = this.prependedTextMessage;
		result = result * PRIME + ($prependedTextMessage == null ? 43 : $prependedTextMessage.hashCode());
		// Because every field has a setter, calling one after the object is stored in a HashSet or
		// used as a HashMap key changes this value. The entry can then no longer be found.
		return result;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	
	public void setBiography(String biography) {
		this.biography = biography;
	}

	
	public void setBlogUrl(String blogUrl) {
		this.blogUrl = blogUrl;
	}

	/**
	 * PersonFactory may call this twice on one object, first with the source's number and then
	 * with "". The last call wins.
	 */
	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	
	public void setCity(String city) {
		this.city = city;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	
	public void setFacebookUrl(String facebookUrl) {
		this.facebookUrl = facebookUrl;
	}

	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setHarvesterId(String harvesterId) {
		this.harvesterId = harvesterId;
	}

	
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	
	public void setLinkedInUrl(String linkedInUrl) {
		this.linkedInUrl = linkedInUrl;
	}

	
	public void setMiddleInitial(String middleInitial) {
		this.middleInitial = middleInitial;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	
	public void setOrganization(String organization) {
		this.organization = organization;
	}

	
	public void setPersonType(String personType) {
		this.personType = personType;
	}

	
	public void setPosition(String position) {
		this.position = position;
	}

	
	/**
	 * fromTeamMember always calls this, with either the formatted prefix or "". The value counts
	 * in equals, so the same person built with different account names compares unequal.
	 */
	public void setPrependedTextMessage(String prependedTextMessage) {
		this.prependedTextMessage = prependedTextMessage;
	}

	
	public void setState(String state) {
		this.state = state;
	}

	
	public void setTwitterUrl(String twitterUrl) {
		this.twitterUrl = twitterUrl;
	}

	/**
	 * Prints every field, including email, phones and biography, so anything logging this string
	 * carries that contact data.
	 */
	public String toString() {
		// String concatenation prints a null field as the text "null", while an unset field shows
		// as nothing after the equals sign, as in "firstName=,". Null and "" therefore stay
		// distinguishable in the output.
		return "Person(accountId=" + this.accountId + ", firstName=" + this.firstName + ", lastName=" + this.lastName +
				", middleInitial=" + this.middleInitial + ", city=" + this.city + ", state=" + this.state +
				", country=" + this.country + ", email=" + this.email + ", cellPhone=" + this.cellPhone +
				", officePhone=" + this.officePhone + ", linkedInUrl=" + this.linkedInUrl + ", facebookUrl=" +
				this.facebookUrl + ", twitterUrl=" + this.twitterUrl + ", website1Url=" + this.website1Url +
				", website2Url=" + this.website2Url + ", blogUrl=" + this.blogUrl + ", organization=" +
				this.organization + ", position=" + this.position + ", personType=" + this.personType +
				", biography=" + this.biography + ", username=" + this.username + ", harvesterId=" +
				this.harvesterId + ", prependedTextMessage=" + this.prependedTextMessage + ")";
	}
}
