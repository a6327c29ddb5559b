package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppUserSaxHandler extends BaseXmlHandler {

	private boolean insideUser = false;
	private AppUser currentUser = null;
	private List<AppUser> users = null;
	private Dao<AppUser, String> dao = null;

	private String val;

	/**
	 * Default constructor for the sax handler.
	 * @param mContext
	 * @param conf
	 */
	public AppUserSaxHandler(Context mContext, Conference conf) {
		super(mContext, conf);
	}

	/**
	 * Gets the value of the tag and then assigns it to the appropriate
	 * field of the current user, or saves all users at the end of the list.
	 * 
	 * @param uri
	 *            The Namespace URI, or the empty string if the element has no
	 *            Namespace URI or if Namespace processing is not being
	 *            performed.
	 * @param localName
	 *            The local name (without prefix), or the empty string if
	 *            Namespace processing is not being performed.
	 * @param qName
	 *            The qualified name (with prefix), or the empty string if
	 *            qualified names are not available.
	 * @throws SAXException
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		// Text is read and cleared at every element end, so each field gets only its own text.
		try {
			String elementValue = text.toString();
			text.setLength(0);

			// At the closing list tag, every parsed user is written in one batch, keeping local
			// bookmark, contact and share state, then removing this event's users that were not in
			// the feed.
			if (localName.equals("appusers")) {
				dao.callBatchTasks(new Callable<Void>() {
	    			public Void call() throws Exception {
	    				List<String> accountIDList = new ArrayList<String>();
	    				
	    				for (AppUser user : users) {
	    					accountIDList.add(user.getAccountID());
	    					
	    					// Get the user's old data
	    					AppUser oldUser = dao.queryForSameId(user);
	    					
	    					if (oldUser!=null) {
	    						// Saved user information
	    						user.setAddedToContacts(oldUser.getAddedToContacts());
	    						// Local bookmark and contact flags win over the values in the
	    						// feed.
	    						user.setBookmarked(oldUser.getBookmarked());
	    						
	    						// Replace the user's share status info only if new user preference is "shared"
	    						// or if the user used to be flagged as shared. 
	    						if ("1".equals(user.getSharedByPermission()) || "1".equals(oldUser.getShareStatus()) ) {
	    							// Sharing stays on once set: either the new permission or an
	    							// old share status of "1" forces "1"; otherwise the feed's
	    							// value stays.
	    							user.setShareStatus("1");
	    						}
	    					} // end if old user was not null
	    					
	    					// Set the current conference client id and event id
	    					user.setAppClientID(conference.getClientId());
	    					// Client and event IDs come from the conference, not the feed, so the
	    					// delete query below matches these rows.
	    					user.setAppEventID(conference.getEventId());
	    					
	    					// finally create the user
		    				dao.createOrUpdate(user);
						} // end for loop
	    				
	    				// now delete any AppUser records linked to this event whose accountIDs are not in the accountIDList
	    				QueryBuilder<AppUser, String> qb = dao.queryBuilder();
	    				// Removes rows of this client and event whose accountID is not in the
	    				// feed. An empty feed empties the list, and then whether anything is
	    				// deleted depends on how ORMLite handles an empty notIn.
	    				qb.where().eq("appClientID", conference.getClientId()).and().eq("appEventID", conference.getEventId()).and().notIn("accountID", accountIDList);
	    				List<AppUser> beganAsAppUsers = dao.query(qb.prepare());
	    				dao.delete(beganAsAppUsers);
						
						return null;
					}
				});
				
				
			} else if (localName.equals("appuser")) {
				insideUser = false;
				users.add(currentUser);
			} else if (insideUser) {

				// Known fields are Base64-decoded; unknown fields go to setField with their raw
				// text.
				val = ShareUtils.decodeBase64Safe(elementValue);

				if (localName.equals("accountID")) {
					currentUser.setAccountID(val);
				} else if (localName.equals("accountUNIXstamp")) {
					currentUser.setAccountUNIXstamp(val);
				} else if (localName.equals("firstName")) {
					currentUser.setFirstName(val);
				} else if (localName.equals("lastName")) {
					currentUser.setLastName(val);
				} else if (localName.equals("position")) {
					currentUser.setPosition(val);
				} else if (localName.equals("organization")) {
					currentUser.setOrganization(val);
				} else if (localName.equals("city")) {
					currentUser.setCity(val);
				} else if (localName.equals("state")) {
					currentUser.setState(val);
				} else if (localName.equals("country")) {
					currentUser.setCountry(val);
				} else if (localName.equals("officePhone")) {
					currentUser.setOfficePhone(val);
				} else if (localName.equals("cellPhone")) {
					currentUser.setCellPhone(val);
				} else if (localName.equals("email")) {
					currentUser.setEmail(val);
				} else if (localName.equals("photo")) {
					currentUser.setPhoto(val);
				} else if (localName.equals("shareStatus")) {
					currentUser.setShareStatus(val);
				} else if (localName.equals("bookmarked")) {
					currentUser.setBookmarked(val);
				} else if (localName.equals("addedToContacts")) {
					currentUser.setAddedToContacts(val);
				} else if (localName.equals("sharedByPermission")) {
					currentUser.setSharedByPermission(val);
					
					
				} else if (localName.equals("custom1")) {
					currentUser.setCustom1(val);
				} else if (localName.equals("custom2")) {
					currentUser.setCustom2(val);
				} else if (localName.equals("custom3")) {
					currentUser.setCustom3(val);
				} else if (localName.equals("custom4")) {
					currentUser.setCustom4(val);
				} else if (localName.equals("custom5")) {
					currentUser.setCustom5(val);
				} else if (localName.equals("custom6")) {
					currentUser.setCustom6(val);
				} else if (localName.equals("custom7")) {
					currentUser.setCustom7(val);
				} else if (localName.equals("custom8")) {
					currentUser.setCustom8(val);
				} else if (localName.equals("custom9")) {
					currentUser.setCustom9(val);
				} else if (localName.equals("custom10")) {
					currentUser.setCustom10(val);					
					
				} else if (localName.equals("bio")) {
					currentUser.setBio(val);
				} else if (localName.equals("tw")) {
					currentUser.setTwitter(val);			
				} else if (localName.equals("fb")) {
					currentUser.setFacebook(val);
				} else if (localName.equals("lin")) {
					currentUser.setLinkedIn(val);
				} else if (localName.equals("blog")) {
					currentUser.setBlog(val);
				} else if (localName.equals("web")) {
					currentUser.setWebsite(val);
					
					
				} else if (localName.equals("userName")) {
					currentUser.setUsername(val);					
				} else if (localName.equals("ribbonIDs")) {
					currentUser.setRibbonIDs(val);					
				} else if (localName.equals("regID")) {
					currentUser.setRegID(val);
				} else if (localName.equals("memberID")) {
					currentUser.setMemberID(val);
				} else if (localName.equals("firstNameCore")) {
					currentUser.setFirstNameCore(val);
				} else if (localName.equals("lastNameCore")) {
					currentUser.setLastNameCore(val);
				} else if (localName.equals("emailCore")) {
					currentUser.setEmailCore(val);
				} else if (localName.equals("accountGenderPronouns")) {
					currentUser.setPronouns(val);		
				} else {
					setField(currentUser, localName, elementValue);
				}
			}
		} catch (Exception e) {
			// A failing element is logged and skipped; parsing continues with the next one.
			timber.log.Timber.e(e);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The Dao and list are reset for each document, so a reused handler starts empty.
		dao = settings.getAppUserDao();
		users = new ArrayList<AppUser>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.equals("appusers")) {

		}

		else if (localName.equals("appuser")) {
			insideUser = true;
			// A fresh AppUser per record; fields are filled in as child elements end.
			currentUser = new AppUser();
		}
	}

}
