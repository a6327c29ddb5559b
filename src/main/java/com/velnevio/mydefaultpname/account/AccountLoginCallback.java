/*
 * SAX handler that turns an account XML response into an AccountDetails row stored for one event
 * and client pair. startDocument creates a fresh details object and fetches the DAO, and
 * startElement marks entry into AccountDetails. endElement passes each child element's text to a
 * setter; when AccountDetails closes with no error recorded, it replaces any stored row for the
 * same pair. Text from an accountErrors element blocks saving only if that element closes before
 * AccountDetails does. getErrorMessage returns that text Base64-decoded.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AccountLoginCallback extends BaseXmlHandler {

	private boolean insideAccount = false;
	private AccountDetails details = null;
	private String errorMessage = null;
	private Dao<AccountDetails,Integer> accountDao = null;
	private final String eventId;
	private final String clientId;
	
	public AccountLoginCallback(Context context, Conference event) {
		super(context, event);
		this.eventId = event.getEventId();
		this.clientId = event.getClientId();
	}
	
	public AccountLoginCallback(Context context, String eventId, String clientId) {
		super(context);
		this.eventId = eventId;
		this.clientId = clientId;
	}

	public AccountDetails getAccountDetails() {
		return details;
	}

	
	public String getErrorMessage() {
		// The raw text is kept and decoded again on every call; null stays null.
		return (errorMessage == null)?null:ShareUtils.decodeBase64Safe(errorMessage);
	}
	
    // ===========================================================    
    // Sax DefaultHandler overrides 
    // ===========================================================  
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String nsURI, String name, String qName) throws SAXException {
		// The shared text buffer is read and cleared at every end tag, so each element sees only
		// the text gathered since the previous clear.
		String tempString = this.text.toString();		
		this.text.setLength(0);
		
		if (name.equals("AccountDetails"))
		{
			insideAccount = false;
			if (DefaultValues.isBlank(errorMessage))
			{		
				try {
					QueryBuilder<AccountDetails,Integer> qb = accountDao.queryBuilder();
					// The old row is found by the same two columns that are stamped on the new row
					// below.
					qb.where().eq("appEventID", eventId).and().eq("appClientID", clientId);
					
					PreparedQuery<AccountDetails> pq = qb.prepare();
					AccountDetails existingDetails = accountDao.queryForFirst(pq);
					if (existingDetails!=null) {
						// The stored row is passed to copyUserData before it is deleted, so the
						// copy must stay ahead of the delete.
						AccountDetails.copyUserData(details, existingDetails);
						accountDao.delete(existingDetails);
					}
					details.setAppClientID(clientId);
					details.setAppEventID(eventId);
					// Event and client IDs that came in the response are kept; only missing ones
					// fall back to this handler's IDs.
					if (details.getAccountEventID()==null) {
						details.setAccountEventID(eventId);
					}
					if (details.getAccountClientID()==null) {
						details.setAccountClientID(clientId);
					}
					accountDao.create(details);
				} catch (SQLException se) {
					// A database failure is only logged, and details still holds the parsed values
					// for getAccountDetails.
					timber.log.Timber.e(se);
				}				
			}
		} 
		else if (name.equals("accountErrors"))
		{
			errorMessage = tempString;
		}
		else if (insideAccount) 
		{
            // Child elements of AccountDetails are matched to setters by element name; text
            // outside AccountDetails is ignored.
            invokeSetter(details, name, tempString, true);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A new object per document keeps fields from an earlier parse out of this one; the DAO
		// must be set before endElement tries to save.
		details = new AccountDetails();  
		accountDao = settings.getAccountDetailsDao();
	}

	@Override
	public void startElement(String nsURI, String name, String qName, Attributes atts) throws SAXException {
		if (name.equals("AccountDetails"))
		{
			insideAccount = true;
		} 
		else if (name.equals("accountErrors"))
		{
		}
	}
	
}
