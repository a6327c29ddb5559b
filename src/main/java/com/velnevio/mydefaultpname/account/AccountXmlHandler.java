/*
 * Parses an account XML reply with SAX, writes its fields onto a given AccountDetails, and then
 * saves it. startDocument fetches the account DAO from settings. startElement turns field mapping
 * on when an AccountDetails element opens, and endElement passes each decoded child text to the
 * matching setter. When AccountDetails closes, the account is updated in the database only if
 * EventUtils.isBlank accepts the error text, which stays null unless an accountErrors element came
 * first. The account object is changed in place, so the caller sees the new values even if the
 * database update fails.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import logging.core.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AccountXmlHandler extends BaseXmlHandler {

	/**
	 * True from the start of an AccountDetails element to its end; only in that span are child
	 * elements mapped to account fields.
	 */
	private boolean parsingDetails = false;
	
	private AccountDetails account = null;
	/**
	 * Text of the most recent accountErrors element; null until one is seen, and never reset
	 * during a parse.
	 */
	private String errors = null;
	/**
	 * Set in startDocument; endElement needs it when AccountDetails closes, so the handler has to
	 * go through a full SAX parse rather than have endElement called alone.
	 */
	private Dao<AccountDetails, Integer> accountDao = null;

	public AccountXmlHandler(Context context, Conference conf, AccountDetails account) {
		super(context, conf);
		this.account = account;
	}

	/**
	 * Adds nothing beyond the base endDocument; the save happens earlier, when AccountDetails
	 * closes.
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	@Override
	public void endElement(String uri, String name, String qName)
			throws SAXException {
		// The shared text buffer is copied and then emptied at every element end, so the next
		// element's value starts from an empty buffer.
		String value = text.toString();
		text.setLength(0);
		// Closing AccountDetails stops field mapping and triggers the save; child fields that come
		// after it are not mapped.
		if (name.equals("AccountDetails")) {
			parsingDetails = false;

			// An accountErrors element must come before the AccountDetails end to block the save;
			// one that arrives after it is recorded too late to matter.
			if (EventUtils.isBlank(errors)) {
				try {
					// A failed update is only logged: the in-memory account keeps the parsed
					// values, and no exception reaches the caller.
					accountDao.update(account);
					Logger.debug("Account Updated Success");
				} catch (SQLException e) {
					Logger.debug("Account Updated error");
					Logger.error(e);
				}
			}
		}
		else if (name.equals("accountErrors")) { 
				// This branch is checked before parsingDetails, so accountErrors is captured
				// whether or not it sits inside AccountDetails, and its text is not
				// Base64-decoded.
				errors = value;
		}
		
		else if (parsingDetails) {
			
			// Every mapped field value is passed through the Base64 decoder before any setter
			// receives it.
			value = ShareUtils.decodeBase64Safe(value);
			
			switch (name) {
				case "AccountFirstName":
					account.setAccountFirstName(value);
					break;
				case "AccountLastName":
					account.setAccountLastName(value);
					break;
				case "AccountTelephoneOffice":
					account.setAccountTelephoneOffice(value);
					break;
				case "privacyConsent":
					account.setPrivacyConsent(value);
					// A privacy consent that EventUtils.isEmptyOrZero accepts also clears the GDPR
					// flag; any other value leaves that flag as it was.
					if (EventUtils.isEmptyOrZero(value)) {
						account.setGdprSigned(false);
					}
					break;
				case "AccountState":
					account.setAccountState(value);
					break;
				case "AccountZip":
					account.setAccountZip(value);
					break;
				case "AccountCountry":
					account.setAccountCountry(value);
					break;
				case "AccountShareCountry":
					account.setAccountShareCountry(value);
					break;
				case "profileID":
					account.setProfileID(value);
					break;
				case "AccountStatus":
					account.setAccountStatus(value);
					break;
				case "AccountShareCity":
					account.setAccountShareCity(value);
					break;
				case "AccountShareEmail":
					account.setAccountShareEmail(value);
					break;
				case "AccountShareTelephoneCell":
					account.setAccountShareTelephoneCell(value);
					break;
				case "AccountShareFirstName":
					account.setAccountShareFirstName(value);
					break;
				case "AccountShareLastName":
					account.setAccountShareLastName(value);
					break;
				case "AccountShareTelephoneOffice":
					account.setAccountShareTelephoneOffice(value);
					break;
				case "AccountShareOrganization":
					account.setAccountShareOrganization(value);
					break;
				case "AccountShareBiography":
					account.setAccountShareBiography(value);
					break;
				case "AccountShareWebsite":
					account.setAccountShareWebsite(value);
					break;
				case "accountShareFavFlag":
					account.setAccountShareFavFlag(value);
					break;
				case "AccountShareDateUpdated":
					account.setAccountShareDateUpdated(value);
					break;
				case "AccountEventID":
					account.setAccountEventID(value);
					break;
				case "AccountID":
					account.setAccountID(value);
					break;
				case "AccountDateCreated":
					account.setAccountDateCreated(value);
					break;
				case "accountShareCompaniesFlag":
					account.setAccountShareCompaniesFlag(value);
					break;
				case "AccountAttendeeFlag":
					account.setAccountAttendeeFlag(value);
					break;
				case "AccountShareFlag":
					account.setAccountShareFlag(value);
					break;
				case "AccountUCodesPDF":
					account.setAccountUCodesPDF(value);
					break;
				case "AccountUCodesMP3":
					account.setAccountUCodesMP3(value);
					break;
				case "AccountLoginsApp":
					account.setAccountLoginsApp(value);
					break;
				case "AccountDateLastLoginApp":
					account.setAccountDateLastLoginApp(value);
					break;
				case "AccountLoginsWebsite":
					account.setAccountLoginsWebsite(value);
					break;
				case "AccountDateLastLoginWebsite":
					account.setAccountDateLastLoginWebsite(value);
					break;
				case "AccountAppDataStorage":
					account.setAccountAppDataStorage(value);
					break;
				case "AccountClientID":
					account.setAccountClientID(value);
					break;
				case "AccountAccessLevel":
					account.setAccountAccessLevel(value);
					break;
				case "lockData":
					account.setLockData(value);
					break;
				case "AccountAppPush":
					account.setAccountAppPush(value);
					break;
				case "AccountCity":
					account.setAccountCity(value);
					break;
				case "AccountSharePosition":
					account.setAccountSharePosition(value);
					break;
				case "AccountShareLinkedIn":
					account.setAccountShareLinkedIn(value);
					break;
				case "AccountShareTwitter":
					account.setAccountShareTwitter(value);
					break;
				case "AccountShareFacebook":
					account.setAccountShareFacebook(value);
					break;
				case "AccountShareBlog":
					account.setAccountShareBlog(value);
					break;
				case "AccountShareState":
					account.setAccountShareState(value);
					break;
				case "leadJSON":
					account.setLeadJSON(value);
					break;
				case "roleJson":
					account.setRoleJson(value);
					break;
				case "role":
					account.setRole(value);
					break;
				case "accountCustom1":
					account.setAccountCustom1(value);
					break;
				case "accountCustom2":
					account.setAccountCustom2(value);
					break;
				case "accountCustom3":
					account.setAccountCustom3(value);
					break;
				case "accountCustom4":
					account.setAccountCustom4(value);
					break;
				case "accountCustom5":
					account.setAccountCustom5(value);
					break;
				case "accountCustom6":
					account.setAccountCustom6(value);
					break;
				case "accountCustom7":
					account.setAccountCustom7(value);
					break;
				case "accountCustom8":
					account.setAccountCustom8(value);
					break;
				case "accountCustom9":
					account.setAccountCustom9(value);
					break;
				case "accountCustom10":
					account.setAccountCustom10(value);
					break;
				case "privateBuildCodes":
					account.setPrivateBuildCodes(value);
					break;
				case "accountRegID":
					account.setAccountRegID(value);
					break;
				case "accountAssocID":
					account.setAccountAssocID(value);
					break;
				case "accountGenderPronouns":
					account.setPronouns(value);
					break;
				case "rosterID":
					account.setRosterID(value);
					break;
				case "accountQrCodeBlob":
					account.setAccountQrCodeBlob(value);
					break;
				case "categoryIDs":
					account.setCategoryIDs(value);
					break;
				case "trackIDs":
					account.setTrackIDs(value);
					break;
				case "ribbonIDs":
					account.setRibbonIDs(value);
					break;
				default:
					// Unknown element names are logged and otherwise ignored.
					Logger.debug(name);
					break;
			}
		} 
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The DAO is taken from settings only after the base class's startDocument has run.
		this.accountDao = settings.getAccountDetailsDao();
	}
	
	@Override
	public void startElement(String uri, String name, String qName,
			Attributes atts) throws SAXException {
		
			// At element start, only the name matters: attributes are never read, and elements
			// other than AccountDetails change nothing here.
			if (name.equals("AccountDetails")) {
				parsingDetails = true;
			}
	}

}
