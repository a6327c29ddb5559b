/*
 * Parses the schedule feed as a SAX handler, building schedule, course, session and track records
 * and writing them to the database. startDocument must run first, because it creates the four
 * lists and the text buffer. startElement opens a fresh record and stamps it with the conference's
 * event and client ids. endElement either files a leaf value into the open record or adds the
 * finished record to its list. The end of a section element saves and prunes all four lists. The
 * in-element flags and the current-record fields carry state between these callbacks.
 */
package com.velnevio.mydefaultpname.schedules;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.courses.CourseRepository;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.velnevio.mydefaultpname.tracks.TrackDataDao;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser class to parse the schedule data feed
 */
public class ScheduleXmlParser extends BaseXmlHandler {
	/**
	 * The flags say which record element is open. A leaf is filed under the first one set, checked
	 * in the order schedule, course, session, track.
	 */
	private boolean inScheduleElement = false;
	private boolean inCourseElement = false;
	private boolean inSessionElement = false;
	private boolean inTrackElement = false;

	/**
	 * The lists stay null until startDocument. They are never cleared, so each section end saves
	 * everything gathered since the document began.
	 */
	private List<ScheduleData> scheduleList = null;
	private List<SessionData> sessionList = null;
	private List<CourseData> courseList = null;
	private List<TrackData> trackList = null;

	
	/**
	 * These start as real objects so the fields are never null. Each matching start tag replaces
	 * them with a new record.
	 */
	private ScheduleData scheduleData = new ScheduleData();
	private CourseData courseData = new CourseData();
	private SessionData sessionData = new SessionData();
	private TrackData trackData = new TrackData();

	
	public ScheduleXmlParser(Context c, Conference conf) {
		super(c, conf);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		DefaultValues.sendLogEntry("Schedule parser start document");
		// Each endElement reads this buffer and then empties it, so every leaf gets only the text
		// gathered since the previous end tag.
		text = new StringBuffer();
		
		courseList = new ArrayList<CourseData>();
		scheduleList = new ArrayList<ScheduleData>();
		sessionList = new ArrayList<SessionData>();
		trackList = new ArrayList<TrackData>();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {

		// The "eventInformation" node is an additional data node that is outside of a data element node
		// So ignore all properties in this element
		if (isSectionElement(localName)) {
			// Section tags start no record and set no flag, so a leaf directly inside one falls
			// through every branch in endElement.
			return;
		}

		// A new object is made for each record so that records already added to a list are not
		// overwritten by later leaves.
		if (localName.equals("scheduleData")) {
			inScheduleElement = true;
			scheduleData = new ScheduleData();
			scheduleData.setAppEventID(conference.getEventId());
			scheduleData.setAppClientID(conference.getClientId());
		}
		else if(localName.equals("courseData")){
			inCourseElement = true;
			courseData = new CourseData();
			courseData.setAppEventID(conference.getEventId());
			courseData.setAppClientID(conference.getClientId());
		}
		else if(localName.equals("sessionData")){
			inSessionElement = true;
			sessionData = new SessionData();
			sessionData.setAppEventID(conference.getEventId());
			sessionData.setAppClientID(conference.getClientId());
		}
		else if(localName.equals("trackData")){
			inTrackElement = true;
			trackData = new TrackData();
			trackData.setAppEventID(conference.getEventId());
			trackData.setAppClientID(conference.getClientId());
		}
	}
	
	/**
	 * On reaching the end tag of a leaf node, store the data from the text
	 * buffer into the appropriate object field
	 */
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		try {
			// The buffer is read and reset before any branch runs, so text from a container
			// element's end tag is dropped rather than leaking into the next leaf.
			String rawValue = text.toString();
			text.setLength(0);

			// At the end of a section element the data is complete,
			// so save all parsed data to the DB now
			if (isSectionElement(localName)) {
				// Either eventInformation or presenterInformation ends here. If both appear, the
				// same cumulative lists are saved and pruned twice.
				SessionDao sessionDao = new SessionDao(context, conference);
				sessionDao.saveAll(sessionList);
				// Each store is saved first and then pruned with deleteMissing against the same
				// list. This keeps the stored rows for the event matching the feed.
				sessionDao.deleteMissing(sessionList);

				
				CourseRepository courseRepository = new CourseRepository(context);
				courseRepository.createOrUpdateAll(courseList);
				courseRepository.deleteMissing(courseList, conference.getEventId());

				
				ScheduleDataDao scheduleDataDao = new ScheduleDataDao(context);
				scheduleDataDao.createOrUpdateAll(scheduleList);
				scheduleDataDao.deleteMissing(scheduleList, conference.getEventId());

				TrackDataDao trackDataDao = new TrackDataDao(context);
				trackDataDao.saveAll(trackList);
				trackDataDao.deleteMissing(trackList, conference.getEventId());
			}
			// Is this the end of the scheduleData node?
			//
			// Reset the in node flag and then save the schedule object to the
			// list
			else if (localName.equals("scheduleData")) {
				inScheduleElement = false;
				// The access limit runs before the add. If it throws, for example when a slide
				// count is not numeric, the catch below skips the add and the record is left out
				// of the list.
				applySlideAccessLimit(scheduleData);
				scheduleList.add(scheduleData);
			} 
			else if (localName.equals("courseData")) {
				inCourseElement = false;
				courseList.add(courseData);
			} 
			else if (localName.equals("sessionData")) {
				inSessionElement = false;
				sessionList.add(sessionData);
			} 
			else if (localName.equals("trackData")) {
				inTrackElement = false;
				trackList.add(trackData);
			} 
			else {
				// Named leaves get the decoded value. Leaves passed on to setField get the
				// undecoded rawValue instead.
				String strValue = ShareUtils.decodeBase64Safe(rawValue);

				// A leaf that arrives outside any open record matches none of these branches and
				// is dropped.
				if (inScheduleElement) {
					// if we are in a schedule node and the element is a leaf
					// node
					// store the value to the appropriate field.
					if (localName.equals("id")) {
						scheduleData.setId(strValue);
					} else if (localName.equals("ct")) {
						scheduleData.setCt(strValue);
					} else if (localName.equals("pID")) {
						scheduleData.setPID(strValue);
					} else if (localName.equals("sID")) {
						scheduleData.setSID(strValue);
					} else if (localName.equals("r")) {
						scheduleData.setR(strValue);
					} else if (localName.equals("o")) {
						scheduleData.setO(strValue);
					} else if (localName.equals("c")) {
						scheduleData.setC(strValue);
					} else if (localName.equals("c2")) {
						scheduleData.setC2(strValue);
					} else if (localName.equals("c3")) {
						// ignored
						
					} else if (localName.equals("pscus")) {
						scheduleData.setPscus(strValue);
					} else if (localName.equals("psct")) {
						scheduleData.setPsct(strValue);
					} else if (localName.equals("p2x")) {
						scheduleData.setP2x(strValue);
					} else if (localName.equals("pams")) {
						scheduleData.setPams(strValue);
					} else if (localName.equals("ppdf")) {
						scheduleData.setPpdf(strValue);
					} else if (localName.equals("pct")) {
						scheduleData.setPct(strValue);
					} else if (localName.equals("psc")) {
						scheduleData.setPresentationSlideCount(strValue);
					} else if (localName.equals("pscusu")) {
						scheduleData.setPscusu(strValue);
					} else if (localName.equals("p2xu")) {
						scheduleData.setP2xu(strValue);
					} else if (localName.equals("pamsu")) {
						scheduleData.setPamsu(strValue);
					} else if (localName.equals("pscu")) {
						scheduleData.setPresentationSlideCountUpdated(strValue);
					} else if (localName.equals("ssLabel")) {
						scheduleData.setSsLabel(strValue);
					} else if (localName.equals("ssOrder")) {
						scheduleData.setSsOrder(strValue);
					} else if (localName.equals("aToken")) {
						scheduleData.setPdfToken(strValue);
					} else if (localName.equals("aURL")) {
						scheduleData.setPdfUrl(strValue);
					} else if(localName.equals("psal")){
						// The level text is rewritten before storing, for example
						// "Express,Premium" becomes "Basic,Premium". applySlideAccessLimit later
						// compares against this rewritten text.
						scheduleData.setPresentationSlideAccessLevel(strValue.replace("Express", "Basic"));
					}
					else {
						// Tags not named above go to the inherited setField with the raw text, so
						// the schedule, course, session and track branches all share that
						// fallback.
						setField(scheduleData, localName, rawValue);
					}
				}
				else if(inCourseElement){
					if(localName.equals("c")){
						courseData.setC(strValue);
					}
					else if(localName.equals("cT")){
						courseData.setCT(strValue);
					}
					else if(localName.equals("cN")){
						courseData.setCN(strValue);
					}
					else if(localName.equals("cD")){
						courseData.setCD(strValue);
					}
					else{
						setField(courseData, localName, rawValue);
					}
				}
				else if(inSessionElement){									
					if(localName.equals("id")){
						sessionData.setId(strValue);
					}
					else if(localName.equals("changeToken")){
						sessionData.setChangeToken(strValue);
					}
					else if(localName.equals("number")){
						sessionData.setNumber(strValue);
					}
					else if(localName.equals("name")){
						sessionData.setName(strValue);
					}
					else if(localName.equals("timeStart")){
						sessionData.setTimeStart(strValue);
					}
					else if(localName.equals("timeEnd")){
						sessionData.setTimeEnd(strValue);
					}
					else if(localName.equals("timeStartUT")){
						sessionData.setTimeStartUT(strValue);
					}
					else if(localName.equals("timeEndUT")){
						sessionData.setTimeEndUT(strValue);
					}
					else if(localName.equals("ssLabel")){
						sessionData.setSsLabel(strValue);
					}
					else if(localName.equals("ssOrder")){
						sessionData.setSsOrder(strValue);
					}
					else if(localName.equals("date")){
						sessionData.setDate(strValue);
					}
					else if(localName.equals("harvPresID")){
						sessionData.setHarvPresID(strValue);
					}
					else if(localName.equals("abstract")){
						sessionData.setSessionAbstract(strValue);
					}
					else if(localName.equals("type")){
						sessionData.setType(strValue);
					}
					else{
						setField(sessionData, localName, rawValue);
					}
				}
				else if(inTrackElement){
					if(localName.equals("t")){
						trackData.setId(strValue);
					}
					else if(localName.equals("tT")){
						trackData.setChangeToken(strValue);
					}
					else if(localName.equals("tN")){
						trackData.setTrackNumber(strValue);
					}
					else if(localName.equals("tNa")){
						trackData.setTrackName(strValue);
					}
					else if(localName.equals("tD")){
						trackData.setTrackDescription(strValue);
					}
					else{
						setField(trackData, localName, rawValue);
					}
				}
			}
		} catch (Exception e) {
			// Every exception in this callback is logged and swallowed, so parsing continues with
			// the next element.
			DefaultValues.sendLogEntry("Exception while parsing schedule data: " + e.getMessage());
			e.printStackTrace();
		}
	}

	private boolean isSectionElement(String localName) {
		// The two tag names that mark a complete block of data. Their end tags trigger the
		// database writes.
		return localName.equals("eventInformation") || localName.equals("presenterInformation");
	}

	/**
	 * Caps both slide counts at one when the record's access-level text does not contain the
	 * account's level. For example, with levels "Basic,Premium" and account level "Gold", a count
	 * of "12" becomes "1". Counts of "1" and blank counts are kept as they are. The check uses
	 * String.contains, so it matches substrings, not whole list items.
	 */
	private void applySlideAccessLimit(ScheduleData scheduleData) {
		String accessLevels = scheduleData.getPresentationSlideAccessLevel();
		if (DefaultValues.isNotBlank(accessLevels)) {
			AccountDetails accountDetails = conference.getAccount();
			String accountAccessLevel = accountDetails.getAccountAccessLevel();
			
			if (!accessLevels.contains(accountAccessLevel)) {
				// We should only allow access to the first slide then

				String totalSlides = scheduleData.getPresentationSlideCount();
				// Integer.parseInt throws on non-numeric text. That exception reaches endElement's
				// catch, and the record is not added.
				boolean isSlideDeckLargerThanOne = DefaultValues.isNotBlank(totalSlides) && Integer.parseInt(totalSlides) > 1;
				
				// Cap the slides to 1
				scheduleData.setPresentationSlideCount(isSlideDeckLargerThanOne ? "1" : totalSlides);

				// The updated count is capped separately by the same rule, so a blank or "0" is
				// kept while "5" becomes "1".
				String updatedSlides = scheduleData.getPresentationSlideCountUpdated();
				isSlideDeckLargerThanOne = DefaultValues.isNotBlank(updatedSlides) && Integer.parseInt(updatedSlides) > 1;
				
				// Cap the updated slide
				scheduleData.setPresentationSlideCountUpdated(isSlideDeckLargerThanOne ? "1" : updatedSlides);
			}
		}
	}
}
