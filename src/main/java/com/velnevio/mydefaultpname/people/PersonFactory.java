/*
 * Builds Person records from five sources: app users, booth speakers, poster speakers, poster
 * presenters and team members. Each builder copies the matching source fields onto a new Person
 * and returns it. The BoostAccess settings given at construction then decide whether contact
 * fields are overwritten with empty strings. fromBoothSpeaker is the one builder that never
 * consults the settings. The settings object is shared by every call and its flags are read again
 * on each build.
 */
package com.velnevio.mydefaultpname.people;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.team_members.TeamMember;

public class PersonFactory {
	
	/**
	 * Flags are queried at each build, not captured when the factory is created.
	 */
	private final BoostAccess settings;
	
	public PersonFactory(final BoostAccess theSettings) {
		this.settings = theSettings;
	}
	
	/**
	 * @return the person based off the {@link AppUser} passed 
	 */
	public Person fromAppUser(final AppUser usr, final boolean boostAdded, final boolean hideEmailFromContact, final boolean hideCellPhoneFromContact) {
		
		final Person person = new Person();
		person.setFirstName(usr.getFirstName());
		person.setLastName(usr.getLastName());
		// When a hide flag is true the field is simply not copied, so it keeps whatever value a
		// new Person starts with.
		if (!hideEmailFromContact) {
			person.setEmail(usr.getEmail());
		}
		person.setWebsite1Url(usr.getWebsite());
		person.setBiography(usr.getBio());
		person.setTwitterUrl(usr.getTwitter());
		person.setFacebookUrl(usr.getFacebook());
		person.setLinkedInUrl(usr.getLinkedIn());
		person.setBlogUrl(usr.getBlog());
		if (!hideCellPhoneFromContact) {
			person.setCellPhone(usr.getCellPhone());
		}
		person.setOfficePhone(usr.getOfficePhone());
		person.setOrganization(usr.getOrganization());
		person.setPosition(usr.getPosition());
		person.setAccountId(usr.getAccountID());
		person.setUsername(usr.getUsername());
		person.setCity(usr.getCity());
		person.setState(usr.getState());
		
		// --- chk boost
		if (boostAdded && !settings.isBoostAppUserPhone()) {
			// This runs after the hide flags and overrides them. With boostAdded true and the
			// app-user phone setting off, email and both phones become empty strings even if
			// neither hide flag was set.
			person.setEmail("");
			person.setCellPhone("");
			person.setOfficePhone("");
		}
		
		return person;
	}
	
	/**
	 * @return the Person from a Booth
	 */
	public Person fromBoothSpeaker(final BoothSpeakerData boothSpeaker) {
		
		final Person person = new Person();
		person.setFirstName(boothSpeaker.getFirstName());
		person.setLastName(boothSpeaker.getLastName());
		person.setBiography(boothSpeaker.getBiography());
		// The source's work phone becomes the office phone; no settings check follows, so booth
		// contact details are always kept.
		person.setOfficePhone(boothSpeaker.getWorkPhone());
		person.setCellPhone(boothSpeaker.getCellPhone());
		person.setOrganization(boothSpeaker.getOrganization());
		person.setPosition(boothSpeaker.getPosition());
		person.setEmail(boothSpeaker.getEmail());
		
		return person;

	} 
	/**
	 * @return the person from a poster speaker
	 */
	public Person fromPosterSpeaker(final PosterSpeakerItem posterSpeaker) {

		final Person person = new Person();
		person.setFirstName(posterSpeaker.getFirstName());
		person.setLastName(posterSpeaker.getLastName());
		person.setBiography(posterSpeaker.getBiography());
		// No office phone is copied from a poster speaker, so the blanking below can only set it
		// to an empty string.
		person.setCellPhone(posterSpeaker.getCellPhone());
		person.setOrganization(posterSpeaker.getOrganization());
		person.setPosition(posterSpeaker.getPosition());
		person.setUsername(posterSpeaker.getUsername());
		person.setHarvesterId(posterSpeaker.getHarvesterPid());
		person.setFacebookUrl(posterSpeaker.getFacebook());
		person.setEmail(posterSpeaker.getEmail());
		person.setLinkedInUrl(posterSpeaker.getLin());
		person.setTwitterUrl(posterSpeaker.getTwitter());
		person.setWebsite1Url(posterSpeaker.getWebsite());
		person.setWebsite2Url(posterSpeaker.getWebsite2());
		// Only the phones are cleared for presenters; the email copied above is kept, unlike the
		// app-user and team-member rules.
		if (!settings.isBoostPresenterPhone()) {
			person.setCellPhone("");
			person.setOfficePhone("");
		}

		return person;
	}

	
	/**
	 * Builds and returns a {@link Person} object from a {@link PosterPresenterData} object.
	 */
	public Person fromPosterPresenter(final PosterPresenterData poster) {
		
		final Person person = new Person();
		person.setFirstName(poster.getFn());
		person.setLastName(poster.getLn());
		person.setBiography(poster.getBio());
		person.setCellPhone(poster.getCellPhone());
		person.setOrganization(poster.getOrg());
		person.setPosition(poster.getPos());
		person.setUsername(poster.getUsername());
		person.setHarvesterId(poster.getHarvesterId());
		person.setFacebookUrl(poster.getFb());
		person.setEmail(poster.getEmail());
		person.setLinkedInUrl(poster.getLin());
		person.setTwitterUrl(poster.getTwitter());
		person.setWebsite1Url(poster.getWeb());
		person.setWebsite2Url(poster.getWeb2());
		// Uses the same presenter flag as fromPosterSpeaker, so both presenter builders hide
		// phones together.
		if (!settings.isBoostPresenterPhone()) {
			person.setCellPhone("");
			person.setOfficePhone("");
		}

		return person;
	}
	
	/**
	 * Builds and returns a {@link Person} object from the given 
	 * {@link TeamMember} and {@link AccountDetails} objects.
	 */
	public Person fromTeamMember(final TeamMember teamMember, final AccountDetails accountDetails) {
		
		final Person person = new Person();
		person.setFirstName(teamMember.getFirstName());
		person.setLastName(teamMember.getLastName());
		person.setMiddleInitial(teamMember.getMiddleName());
		person.setEmail(teamMember.getEmail());
		person.setPersonType(teamMember.getTeamMemberType());
		person.setWebsite1Url(teamMember.getWebsite());
		person.setBiography(teamMember.getBio());
		person.setTwitterUrl(teamMember.getTwitter());
		person.setFacebookUrl(teamMember.getFacebook());
		person.setLinkedInUrl(teamMember.getLinkedIn());
		person.setBlogUrl(teamMember.getBlog());
		person.setCellPhone(teamMember.getCellPhone());
		person.setOfficePhone(teamMember.getOfficePhone());
		person.setOrganization(teamMember.getOrganization());
		person.setPosition(teamMember.getPosition());
		person.setAccountId(teamMember.getAccountId());
		// Needs both account names non-empty. For first "Ana" and last "smith" the result is
		// "Message from Ana S:", using only the upper-cased first letter of the last name;
		// otherwise the message is the empty string.
		person.setPrependedTextMessage(DefaultValues.isNotEmpty(accountDetails.getAccountFirstName()) && DefaultValues.isNotEmpty(accountDetails.getAccountLastName()) ?
				String.format("Message from %s %s:", accountDetails.getAccountFirstName(), accountDetails.getAccountLastName().substring(0, 1).toUpperCase()) :
					"");
		// boost chk
		if (!settings.isBoostTeamMemberPhone()) {
			// When team-member boost is off, email is cleared along with both phones.
			person.setEmail("");
			person.setCellPhone("");
			person.setOfficePhone("");
		}
		
		return person;
	}
}
