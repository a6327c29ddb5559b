/*
 * Parses the schedule XML with SAX and stores the result. startDocument creates the Dao and the
 * meeting list. Each scheduleData element starts a new MeetingData, its child elements fill the
 * fields, and its closing tag computes the start time and adds it to the list. When the data
 * element closes, meetings are matched to stored rows by guid, stamped with the conference ids and
 * saved; then the event's synced rows missing from the download are deleted.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.TimeConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MeetingXmlHandler extends BaseXmlHandler
{
	
	private boolean inSchedule = false;
	private MeetingData currentMeeting = null;
	private List<MeetingData> meetings = null;
	private MeetingDao dao = null;
	/**
	 * One Calendar instance is reused for every meeting's start-time calculation.
	 */
	private Calendar calendar = Calendar.getInstance();
	private TimeConverter utcOffset = null;

	public MeetingXmlHandler(Context context, Conference conference) {
		super(context, conference);
		// The config's UTC offset must be an integer string; otherwise Integer.parseInt throws
		// NumberFormatException and construction fails.
		utcOffset = new TimeConverter(Integer.parseInt(conference.getConfig().getUto()));
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
	    Attributes attributes) throws SAXException {
		try
		{
			if (localName.equals("data")) {}
			else if (localName.equals("scheduleData"))
			{
				inSchedule = true;
				currentMeeting = new MeetingData();
			}
		}
		catch (Exception ignored){}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The accumulated text is read and cleared at each closing tag, so each element's text
		// starts empty.
		final String text = this.text.toString();
		this.text.setLength(0);

		if (localName.equals("data")) {
			QueryParams params = new QueryParams();
			List<MeetingData> confirmedMeetings = new ArrayList<MeetingData>(meetings.size());

			for (MeetingData meeting : meetings) {
				params.reset();

				// A meeting with a guid takes the id of the stored row with the same guid and
				// event, so saveAll updates that row.
				if (EventUtils.isNotEmpty(meeting.getGuid())) {
					params.addEqualFilter("guid", meeting.getGuid());
					params.addEqualFilter("appEventID", conference.getEventId());

					MeetingData preexisting = dao.findFirst(params);
					
					if (preexisting != null) {
						meeting.setId(preexisting.getId());
					}
				}
				
				meeting.setAppClientID(conference.getClientId());
				meeting.setAppEventID(conference.getEventId());
				confirmedMeetings.add(meeting);
			}

			// Saving comes before deleteStale, which keeps only the ids present in this list.
			dao.saveAll(confirmedMeetings);
			dao.deleteStale(confirmedMeetings);
		}
		else if (localName.equals("scheduleData"))
		{
			inSchedule = false;
			currentMeeting.setCalculatedStartUnix(calendar, utcOffset);
			meetings.add(currentMeeting);
		}
		else if (inSchedule)
		{
			// Known fields arrive Base64-encoded and are decoded here; any other element is handed
			// raw to setField.
			String value = ShareUtils.decodeBase64Safe(text);
			if (localName.equals("sid")) { currentMeeting.setServerId(value); }
			else if (localName.equals("title")) { currentMeeting.setTitle(value); }
			else if (localName.equals("notes")) { currentMeeting.setNotes(value); }
			else if (localName.equals("date")) { currentMeeting.setDate(value); }
			else if (localName.equals("startTime")) { currentMeeting.setStartTime(value); }
			else if (localName.equals("endTime")) { currentMeeting.setEndTime(value); }
			else if (localName.equals("location")) { currentMeeting.setLocation(value); }
			else if (localName.equals("guid")) { currentMeeting.setGuid(value); }
			else { setField(currentMeeting, localName, text); }
		}
	}
	
	@Override
  public void startDocument() throws SAXException {
	  // This must run before any element so that dao and meetings exist. A new list per document
	  // means each parse saves only that document's meetings.
	  super.startDocument();
	  dao = new MeetingDao(context);
	  meetings = new ArrayList<MeetingData>();
  }
}
