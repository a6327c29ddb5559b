/*
 * SAX handler that turns an attendee XML feed into stored AttendeeData rows. startDocument opens
 * the DAO and an empty list. Each Atendee element starts a fresh record; its child elements are
 * decoded through ShareUtils.decodeBase64Safe into fields, and the record is added to the list
 * when its element closes. When attendeeInformation closes, one batch saves each record with this
 * conference's client and event IDs, keeps any bookmark already stored for the same ID, and
 * deletes this event's stored attendees whose IDs did not appear. Exceptions are swallowed except
 * in that final batch.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AttendeeXmlHandler extends BaseXmlHandler {

	/**
	 * True only between an Atendee start tag and its end tag, so child tags outside a record are
	 * ignored.
	 */
	private boolean inAttendee = false;
    private AttendeeData currentAttendee = new AttendeeData();
    /**
     * attendees and dao are set only in startDocument, so the handler works only as part of a
     * whole-document parse.
     */
    private List<AttendeeData> attendees = null;    
    private Dao<AttendeeData, String> dao = null;
	
    public AttendeeXmlHandler(Context appContext, Conference conference) {
    	super(appContext, conference);
    	}

	@Override
	public void endElement(String uri, final String localName, String name) throws SAXException {

		try {
			// The gathered text is copied and the buffer cleared first, so the next element starts
			// from an empty buffer.
			final String theString = text.toString();

			text.setLength(0);
			if (localName.equals("attendeeInformation")) {
				// callBatchTasks runs all the upserts and the prune as one ORMLite batch.
				dao.callBatchTasks(new Callable<Void>() {
					@Override
					public Void call() throws Exception {
	                    List<String> ids = new ArrayList<String>();
					
						for (AttendeeData attendee : attendees) {
		                    ids.add(attendee.getAttendeeID());
							attendee.setAppClientID(conference.getClientId());
							attendee.setAppEventID(conference.getEventId());
							
							// A stored row with the same ID overrides the feed's bookmarked value,
							// so a bookmark set on the device survives a re-download. For example,
							// stored "1" with feed "0" is saved as "1".
							AttendeeData dbAtt = dao.queryForSameId(attendee);
							
							if (dbAtt != null) {
								attendee.setBookmarked(dbAtt.getBookmarked());
							}
							
							dao.createOrUpdate(attendee);
						}
	                    // remove stored attendees of this event that are not in this download
	                    QueryBuilder<AttendeeData, String> qb = dao.queryBuilder();
						// The client and event filters keep other events' attendees out of the
						// prune; only IDs absent from this feed are removed.
						qb.where().eq("appClientID", conference.getClientId())
							.and().eq("appEventID", conference.getEventId())
							.and().notIn("attendeeID", ids);
						List<AttendeeData> recordsToPrune = dao.query(qb.prepare());
						dao.delete(recordsToPrune);
							return null;
					}
	              });


			} else if (localName.equals("Atendee")) {
				// Closing a record clears inAttendee before appending it, so stray tags that
				// follow are not written into it.
				inAttendee = false;
				attendees.add(currentAttendee);
			} else if (inAttendee) {
				if (localName.equals("attendeeID")) {
					currentAttendee.setAttendeeID(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("attendeeChangeToken")) {
					currentAttendee
						.setAttendeeChangeToken(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("firstName")) {
					currentAttendee
					.setFirstName(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("lastName")) {
					currentAttendee
					.setLastName(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("company")) {
					currentAttendee.setCompany(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("email")) {
					currentAttendee.setEmail(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("cellPhone")) {
					currentAttendee
					.setCellPhone(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("businessPhone")) {
					currentAttendee
					.setBusinessPhone(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("twitter")) {
					currentAttendee.setTwitter(ShareUtils.decodeBase64Safe(theString));									
				} else if (localName.equals("facebook")) {
					currentAttendee.setFacebook(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("position")) {
					currentAttendee.setPosition(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("biography")) {
					currentAttendee.setBiography(ShareUtils.decodeBase64Safe(theString));									
				} else if (localName.equals("city")) {
					currentAttendee.setCity(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("state")) {
					currentAttendee.setState(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("country")) {
					currentAttendee.setCountry(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("bookmarked")) {
					currentAttendee.setBookmarked(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("expertizeArea")) {
					currentAttendee
					.setExpertizeArea(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("status")) {
					currentAttendee.setStatus(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("unixStamp")) {
					currentAttendee.setUnixStamp(ShareUtils.decodeBase64Safe(theString));
				} else if (localName.equals("credentials")) {
					currentAttendee.setCredentials(ShareUtils.decodeBase64Safe(theString));
				} else {
					// Tags with no named setter go to the base class's setField with the raw text,
					// which is not decoded.
					this.setField(currentAttendee, localName, theString);
				}
			}
		} catch (Exception e) {
			// Only a failure in the final batch aborts the parse; a field that fails inside a
			// record is dropped and parsing continues.
			if (localName.equals("attendeeInformation")) {
				throw new SAXException(e);
			}
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		dao = settings.daoFor(AttendeeData.class);
		attendees = new ArrayList<AttendeeData>();

	}
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		try {
			if (localName.equals("attendeeInformation")) {
				// do nothing, friend
			} else if (localName.equals("Atendee")) {
				inAttendee = true;
				// A new object for each record, so fields cannot carry over from the previous
				// attendee.
				currentAttendee = new AttendeeData();
			}
		} catch (Exception e) {
		}
	}
}
