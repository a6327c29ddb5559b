/*
 * Turns the event information XML into PresentationData and SponsorData objects and stores them.
 * startDocument creates empty lists and a fresh text buffer. startElement opens a new presentation
 * or sponsor, stamps it with the conference's client and event IDs and raises the matching flag.
 * endElement reads and clears the buffer, assigns the decoded text of child tags to whichever
 * object is open, and appends that object to its list when its block closes. Closing
 * eventInformation writes both lists through PresentationDao and SponsorRepository, so nothing is
 * stored before that tag ends.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sponsors.SponsorRepository;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An event parser that parses our PresentationData and Sponsor types.
 */
public class PresentationSaxHandler extends BaseXmlHandler {
	
	/**
	 * If we are currently inside a {@code presentationData} tag.
	 */
	private boolean PresentationData = false;
	
	/**
	 * The current list of parsed {@link PresentationData}.
	 * 
	 */
	private ArrayList<PresentationData> presentations = null;
	
	/**
	 * If we are currently inside a {@code presentationData} block, this is its
	 * corresponding {@link PresentationData} instance, keeping all of its data.
	 * 
	 */
	private PresentationData currentPresentation = null;
	
	/**
	 * The current list of parsed {@link SponsorData}.
	 * 
	 */
	private List<SponsorData> sponsors = null;
	
	/**
	 * If we are currently inside a {@code sponsor} block, this is its
	 * corresponding {@link SponsorData} instance, keeping all of its data.
	 * 
	 */
	private SponsorData currentSponsor = null;
	
	/**
	 * If we are currently inside a {@code sponsor} tag.
	 */
	private boolean Sponsor = false;
	
	
	// Constructors ///////////////////////////////////////////////////////////
	
	/**
	 * Constructs a new {@link PresentationSaxHandler} from the given {@code conference}.
	 * @param c the context to use.
	 * @param conf the conference from which the event information will be
	 * parsed and cataloged.
	 */
	public PresentationSaxHandler (Context c, Conference conf) {
		// Hands the context and conference to the base handler. The start and end handlers below
		// then read the inherited context and conference fields to build the DAOs and stamp IDs.
		super(c, conf);
	}
	
	
	// Override methods ///////////////////////////////////////////////////////
	
	/**
	 * Called by {@link org.xml.sax.helpers.DefaultHandler}
	 * when an ending tag has been parsed.
	 * 
	 * <p>At the end of the {@code eventInformation} tag the parsed
	 * presentations and sponsors are stored; other tags fill the current
	 * presentation or sponsor.
	 * </p>
	 * 
	 * @throws SAXException if there is a potentially serious problem
	 * parsing the XML document 
	 * which would be interpreted as a fatal error. 
	 */
	@Override
	public void endElement(String uri, String name, String string)
			throws SAXException {
		// The buffer is read and then emptied on every end tag, container tags included, so a leaf
		// tag's value holds only what was added since the previous end tag. Without the reset,
		// consecutive values would run into each other.
		String theString = text.toString();
		text.setLength(0);
		// Order matters here. deleteMissing sees the complete parsed list before saveAll writes
		// it. Sponsor rows whose appEventID equals this conference's event ID are deleted before
		// the new sponsors are saved, so the fresh rows are not caught by that delete. The lists
		// are non-null because SAX calls startDocument before any element.
		if (name.equals("eventInformation")) {
			PresentationDao dao = new PresentationDao(context, conference);
			dao.deleteMissing(presentations);
			dao.saveAll(presentations);
						
			SponsorRepository sponsorRepo = new SponsorRepository(context);
			QueryParams q = new QueryParams();
			q.addEqualFilter("appEventID", conference.getEventId());
			sponsorRepo.deleteMatching(q);
			sponsorRepo.saveAll(sponsors);
		} 
		else if (name.equals("presentationData")) {
			PresentationData = false;
			presentations.add(currentPresentation);
		} else if (name.equals("sponsor")) {
			Sponsor = false;
			sponsors.add(currentSponsor);
		} else {
			// The text is decoded once for every leaf tag, whether or not a branch below uses it.
			// The setField fallbacks receive the raw buffer text instead of this decoded value.
			String value = ShareUtils.decodeBase64Safe(theString);
			// The presentation flag is tested first, so if both flags were up the presentation
			// takes the tag. The text of leaf tags outside both blocks is dropped.
			if (PresentationData) {
				// Tags are matched on the SAX local name with case-sensitive equals. For example,
				// "PresentationSynchStamp" must arrive with its capital P while the other tags
				// start in lowercase. Each match hands the decoded value to exactly one setter.
				if (name.equals("id")) {
					currentPresentation.setId(value);
				} else if (name.equals("changeToken")) {
					currentPresentation.setChangeToken(value);
				} else if (name.equals("number")) {
					currentPresentation.setNumber(value);
				} else if (name.equals("room")) {
					currentPresentation.setRoom(value);
				} else if (name.equals("title")) {
					currentPresentation.setTitle(value);
				} else if (name.equals("notes")) {
					currentPresentation.setNotes(value);
				} else if (name.equals("date")) {
					currentPresentation.setDate(value);
				} else if (name.equals("start")) {
					currentPresentation.setStart(value);
				} else if (name.equals("end")) {
					currentPresentation.setEnd(value);
				} else if (name.equals("abstract")) {
					currentPresentation.setAbstract(value);
				} else if (name.equals("presentationAbstractTextShort")) {
					currentPresentation.setPresentationAbstractTextShort(value);
				} else if (name.equals("presentationKeywords")) {
					currentPresentation.setPresentationKeywords(value);
				} else if (name.equals("presentationLearningObjectives")) {
					currentPresentation.setPresentationLearningObjectives(value);
				} else if (name.equals("presentationTargetAudience")) {
					currentPresentation.setPresentationTargetAudience(value);
				} else if (name.equals("presentationAuthors")) {
					currentPresentation.setPresentationAuthors(value);
				} else if (name.equals("slideCount")) {
					currentPresentation.setSlideCount(value);
				} else if (name.equals("updatedSlideCount")) {
					currentPresentation.setUpdatedSlideCount(value);
				} else if (name.equals("courseName")) {
					currentPresentation.setCourseName(value);
				} else if (name.equals("trackName")) {
					currentPresentation.setTrackName(value);
				} else if (name.equals("sessionNumber")) {
					currentPresentation.setSessionNumber(value);
				} else if (name.equals("sessionName")) {
					currentPresentation.setSessionName(value);
				} else if (name.equals("startUNIX")) {
					currentPresentation.setStartUNIX(value);
				} else if (name.equals("slidesChangeToken")) {
					currentPresentation.setSlidesChangeToken(value);
				} else if (name.equals("scheduleCode")) {
					// Only the primary schedule code is remapped: a decoded "M" is stored as "P",
					// while scheduleCode2 and scheduleCode3 keep an "M" unchanged.
					if ("M".equals(value)) {
						value = "P";
					}
					currentPresentation.setScheduleCode(value);
				} else if (name.equals("scheduleCode2")) {
					currentPresentation.setScheduleCode2(value);
				} else if (name.equals("scheduleCode3")) {
					currentPresentation.setScheduleCode3(value);
				} else if (name.equals("PresentationSynchStamp")) {
					currentPresentation.setPresentationSynchStamp(value);
				} else if (name.equals("bookmarked")) {
					currentPresentation.setBookmarked(value);
				} else if (name.equals("blockFav")) {
					currentPresentation.setBlockFav(value);
				} else if (name.equals("size")) {
					currentPresentation.setSize(value);
				} else if (name.equals("updatedSize")) {
					currentPresentation.setUpdatedSize(value);
				} else if (name.equals("pdf")) {
					currentPresentation.setPdf(value);
				} else if (name.equals("authorsDisplay")){
					currentPresentation.setAuthorsDisplay(value);
				} else if(name.equals("mp3Segs")){
					currentPresentation.setMp3Segs(value);
				} else if(name.equals("updatedMp3Segs")){
					currentPresentation.setUpdatedMp3Segs(value);
				} else if(name.equals("sessionID")){
					currentPresentation.setSessionID(value);
				} else if(name.equals("endUNIX")){
					currentPresentation.setEndUNIX(value);
				} else if(name.equals("isPortraitImage")){
					currentPresentation.setPortraitImage(value);
				} else if(name.equals("harvPID")){
					currentPresentation.setHarvPID(value);
				} else if(name.equals("tempSpaceUsed")){
					currentPresentation.setTempSpaceUsed(value);
				} else if(name.equals("slidesUnixStamp")){
					currentPresentation.setSlidesUnixStamp(value);
				} else if(name.equals("buttons")){
					currentPresentation.setButtons(value);
				} else if(name.equals("presenters")){
					currentPresentation.setPresenters(value);
				} else if(name.equals("titleSorting")){
					currentPresentation.setTitleSorting(value);
				} else if(name.equals("urlVideo")){
					currentPresentation.setUrlVideo(value);
				} else if(name.equals("urlEval")){
					currentPresentation.setUrlEval(value);
				} else if(name.equals("urlOther")){
					currentPresentation.setUrlOther(value);
				} else if(name.equals("urlLivestream")){
					currentPresentation.setUrlLiveStream(value);
				} else if(name.equals("aal")){
					currentPresentation.setAal(value);
				} else if(name.equals("timeDisplay")){
					currentPresentation.setTimeDisplay(value);
				} else if(name.equals("sID")){
					currentPresentation.setSid(value);
				} else if(name.equals("customPresValues")){
					currentPresentation.setCustomPresValues(value);
				} else if(name.equals("sessionStartUnix")){
					currentPresentation.setSessionStartUnix(value);
				} else if(name.equals("sessionEndUnix")){
					currentPresentation.setSessionEndUnix(value);
				} else if(name.equals("sessionStart")){
					currentPresentation.setSessionStart(value);
				} else if(name.equals("sessionEnd")){
					currentPresentation.setSessionEnd(value);
				} else if(name.equals("numberSorting")){
					currentPresentation.setNumberSorting(value);
				} else if (name.equals("trackBG")) {
					currentPresentation.setTrackBG(value);
				} else if (name.equals("trackFG")) {
					currentPresentation.setTrackFG(value);
				} else if (name.equals("badges")) {
					currentPresentation.setBadges(value);
				} else if (name.equals("custom1")) {
					currentPresentation.setCustom1(value);
				} else if (name.equals("custom2")) {
					currentPresentation.setCustom2(value);
				} else if (name.equals("custom3")) {
					currentPresentation.setCustom3(value);
				} else if (name.equals("custom4")) {
					currentPresentation.setCustom4(value);
				} else if (name.equals("custom5")) {
					currentPresentation.setCustom5(value);
				} else if (name.equals("category")) {
					currentPresentation.setCategory(value);
				} else if (name.equals("sessionType")) {
					currentPresentation.setSessionType(value);
				} else if (name.equals("bitly")) {
					currentPresentation.setBitly(value);
				} else if (name.equals("multiTracks")) {
					currentPresentation.setMultiTracks(value);
				} else if (name.equals("pdfUnlockCodes")) {
					currentPresentation.setPdfUnlockCodes(value);
				} else if (name.equals("audioUnlockCodes")) {
					currentPresentation.setAudioUnlockCodes(value);
				} else if (name.equals("scheduleCodeApp")) {
					currentPresentation.setScheduleCodeApp(value);
				} else if (name.equals("checkinRule")) {
					currentPresentation.setCheckinRule(value);
				} else if (name.equals("checkinFlag")) {
					currentPresentation.setCheckinFlag(value);
				} else if (name.equals("ars")) {
					currentPresentation.setArs(value);
				} else if (name.equals("ceHours")) {
					currentPresentation.setCeHours(value);
				} else if (name.equals("sessionScreenFilteredOnField")) {
					// ignored
				} else if (name.equals("tZone")) {
					// ignored
				} else if (name.equals("blueText")) {
					currentPresentation.setBlueText(value);
				} else if (name.equals("yellowText")) {
					currentPresentation.setYellowText(value);
				} else if (name.equals("redText")) {
					currentPresentation.setRedText(value);
				} else {
					// Tags not listed above go to the inherited setField with the object, the tag
					// name and the undecoded text. sessionScreenFilteredOnField and tZone are
					// matched just above, so they never reach this call.
					setField(currentPresentation, name, theString);
				}
			} else if (Sponsor) {
				// Sponsor tags follow the same pattern as presentations. The four known tags take
				// the decoded value, and any other tag goes to setField with the raw text.
				if(name.equals("spPID")){
					currentSponsor.setSpPID(value);
				} else if(name.equals("spExID")){
					currentSponsor.setSpExID(value);
				} else if(name.equals("spURL")){
					currentSponsor.setSpURL(value);
				} else if(name.equals("spLogo")){
					currentSponsor.setSpLogo(value);
				} else {
					setField(currentSponsor, name, theString);
				}
			}
		}
	}

	/**
	 * Called by {@link org.xml.sax.helpers.DefaultHandler}
	 * when parsing the beginning of the XML file.
	 * We build out list objects (like the
	 * {@link #presentations} list) at this time.
	 */
	@Override
	public void startDocument() throws SAXException {
		// This runs once per document before any element. Replacing the buffer and both lists here
		// means a reused handler starts each parse empty, and the eventInformation branch can rely
		// on non-null lists.
		super.startDocument();
		text = new StringBuffer();
		presentations = new ArrayList<PresentationData>();
		sponsors = new ArrayList<SponsorData>();
	}

	/**
	 * Handles an opening tag.
	 */
	@Override
	public void startElement(String uri, String name, String string,
			Attributes attrs) throws SAXException {
		// Nothing is set up when the root opens; all of its work happens when it closes in
		// endElement.
		if (name.equals("eventInformation")) {
			// do nothing
		} else if (name.equals("presentationData")) {
			// The flag routes later end tags to this object. The client and event IDs come from
			// the conference rather than from the XML, so each presentation starts out tied to the
			// conference this handler was built with.
			PresentationData = true;
			currentPresentation = new PresentationData();
			currentPresentation.setAppClientID(conference.getClientId());
			currentPresentation.setAppEventID(conference.getEventId());
		} else if (name.equals("sponsor")) {
			// Same setup as for presentations: the sponsor takes the conference's IDs before its
			// child tags are read, and the flag stays up until the sponsor tag closes.
			Sponsor = true;
			currentSponsor = new SponsorData();
			currentSponsor.setAppClientID(conference.getClientId());
			currentSponsor.setAppEventID(conference.getEventId());
		}
	}

}
