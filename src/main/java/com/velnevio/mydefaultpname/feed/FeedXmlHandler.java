/*
 * Turns a feed XML document into FeedData objects and stores them. startDocument creates the DAO
 * and an empty list, and each activity start element creates a new FeedData stamped with the
 * conference's event and client IDs. The end elements inside it fill its fields, the activity end
 * element appends it to the list, and the objects end element saves the whole list in one call.
 * The inherited text buffer is cleared at every end element, so each field sees only its own text.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FeedXmlHandler extends BaseXmlHandler {
	
	/**
	 * True between an activity's start and end; only then are child values applied to fData.
	 */
	private boolean inActivity = false;
	private FeedDataDao fDao;
	private List<FeedData> feeds;
	private FeedData fData = null;
	private String text2;
	/**
	 * Conference account whose ID decides whether a feed counts as liked by this user.
	 */
	private AccountDetails acct;
	
	public FeedXmlHandler(Context context, Conference conference) {
		super(context, conference);
		acct = conference.getAccount();
	}
	
 	@Override
 	public void endElement(String namespaceURI, String localName, String qName)
 		throws SAXException {
 		
 		String temp = text.toString();
 		// Clearing here keeps one element's text out of the next.
 		text.setLength(0);
 		
 		if (localName.equals("objects")) { 			
 			// Feeds are written only when objects closes; if it never closes, nothing is saved.
 			fDao.saveAll(feeds);
 		}
 		
 		else if (localName.equals("activity")) { 			
 			inActivity = false;
 			feeds.add(fData);
 		}
 		
 		else if (inActivity) {
	 		// Listed fields are Base64-decoded here; unlisted elements fall through to setField
	 		// with the raw undecoded text.
	 		text2 = ShareUtils.decodeBase64Safe(temp);
	 		
	 		if (localName.equals("id")) fData.setServerId(text2);
	 		else if (localName.equals("guid")) fData.setGuid(text2); 
	 		else if (localName.equals("type")) fData.setType(text2);
	 		else if (localName.equals("date")) fData.setDateFromServer(text2);
	 		else if (localName.equals("presentationID")) fData.setPresentationId(text2); 
	 		else if (localName.equals("boothID")) fData.setBoothId(text2); 
	 		else if (localName.equals("label")) fData.setLabel(text2); 
	 		else if (localName.equals("photo")) fData.setPhoto(text2);
	 		else if (localName.equals("text")) fData.setText(text2);
	 		else if (localName.equals("accountID")) fData.setAccountId(text2);
	 		else if (localName.equals("checkinAccounts")) fData.setCheckinAccounts(text2);
	 		else if (localName.equals("checkinTimes")) fData.setCheckinTimes(text2);
	 		else if (localName.equals("checkinMessages")) fData.setCheckinMessages(text2);
	 		else if (localName.equals("commentAccounts")) fData.setCommentAccounts(text2);
	 		else if (localName.equals("commentTimes")) fData.setCommentTimes(text2);
	 		else if (localName.equals("commentText")) fData.setCommentText(text2);
	 		else if (localName.equals("likeAccounts"))  {
	 			fData.setLikeAccounts(text2);
	 			
	 			if (EventUtils.isNotEmpty(text2)) {
	 				// For example, "u1@@@u2@@@u3" sets a like count of 3; an empty value leaves
	 				// the count and the liked flag unchanged.
	 				String[] likeAccounts = text2.split("@@@");
		 			fData.setLikeCount(likeAccounts.length);
		 			// The feed is marked as liked only when one of the accounts equals this
		 			// account's ID.
		 			for (String likeAccount : likeAccounts) {
		 				if (likeAccount.equals(acct.getAccountID())) fData.setLiked(true);
		 			}
	 			}
	 		}
	 		else if (localName.equals("photoWidth")) fData.setPhotoWidth(text2);
	 		else if (localName.equals("photoHeight")) fData.setPhotoHeight(text2);
	 		else if (localName.equals("channel")) fData.setChannel(text2);
	 		else if (localName.equals("show")) fData.setShow(text2);
	 		else if (localName.equals("isAlwaysShown")) /* Do nothing */;
	 		else if (localName.equals("dateUpdated")) fData.setDateUpdated(text2);
	 		else setField(fData, localName, temp);
 		}
 		
 	}
 	
 	@Override
 	public void startDocument() throws SAXException {
 		// super runs first, then fDao and feeds are created; both must exist before any activity
 		// or objects end element arrives.
 		super.startDocument();
 		fDao = new FeedDataDao(context);
 		feeds = new ArrayList<FeedData>();
 	}
 	
 	@Override
 	public void startElement(String namespaceURI, String localName, 
 			String qName, Attributes attr) throws SAXException {
 		if (localName.equals("objects")) { 
 			
 		} else if (localName.equals("activity")) {
 			inActivity = true;
 			fData = new FeedData();
 			// Event and client IDs come from the conference, not from the XML.
 			fData.setAppEventID(conference.getEventId());
 	 		fData.setAppClientID(conference.getClientId());
 		} 
 		
 	}

 }
