/*
 * Parses an event configuration XML document with SAX and saves the result through ORMLite DAOs.
 * startDocument fetches the four DAOs. startElement opens a page, map or expoSchedule record and
 * raises its flag. endElement sends each finished element's text either into the open record or
 * into the single ConfigInfo, and adds finished records to in-memory lists. Nothing is written
 * until the eventInfo element closes: then stored rows for the current conference's client and
 * event IDs are deleted, and the gathered ConfigInfo, pages, maps and expo schedules are inserted
 * under those IDs. The flags, current records and lists are instance state shared by all callbacks
 * of a parse.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Uses the base handler's text buffer, context, conference, settings and setField. endElement
 * reads the buffer and then empties it, so an element's text is whatever the base class collected
 * since the buffer was last cleared.
 */
public class ConfigXmlHandler extends BaseXmlHandler {
	
	/**
	 * True between a page start tag and its end tag; endElement checks it to send child elements
	 * to currentPage instead of configInfo.
	 */
	private boolean inPage = false;
	/**
	 * True between a map start tag and its end tag. startElement never clears the other flags, so
	 * a map nested in a page would have both flags set, and the inPage branch, which is tested
	 * first, would win.
	 */
	private boolean inMap = false;
	/**
	 * Starts as an empty PageData rather than null, so a page end tag with no matching start tag
	 * adds this placeholder instead of throwing.
	 */
	private PageData currentPage = new PageData();
	private MapData currentMap = new MapData();
	/**
	 * The one settings record for the whole document. Every top-level element fills one of its
	 * fields, and it is inserted once, when eventInfo closes.
	 */
	private ConfigInfo configInfo = new ConfigInfo();
	private ExpoScheduleData currentExpoSchedule = new ExpoScheduleData();
	/**
	 * Checked in endElement only after inPage and inMap, so inside a page or map those branches
	 * take precedence over expo schedule handling.
	 */
	private boolean inExpoSchedule = false;
	
	
	/**
	 * Records collect here in document order until eventInfo closes. The lists are never cleared,
	 * so they hold every record finished since the handler was built.
	 */
	private List<PageData> pages = new ArrayList<PageData>();
	/**
	 * Filled by each map end tag and read only in the eventInfo branch.
	 */
	private List<MapData> maps = new ArrayList<MapData>();
	/**
	 * Filled by each expoSchedule end tag; these rows are deleted and reinserted after the pages
	 * and maps.
	 */
	private List<ExpoScheduleData> expoSchedules = new ArrayList<ExpoScheduleData>();
	/**
	 * Each DAO stays null until startDocument runs. If eventInfo closes before that, the first
	 * delete throws a NullPointerException, which the catch in endElement prints.
	 */
	private Dao<PageData, Integer> pageDao = null;
	private Dao<MapData, Integer> mapDao = null;
	private Dao<ConfigInfo, Integer> configDao = null;
	private Dao<ExpoScheduleData, Integer> expoScheduleDao = null;

	/**
	 * The conference passed to the base class supplies the client and event IDs that scope every
	 * delete and tag every inserted row.
	 */
	public ConfigXmlHandler(Context currentContext, Conference restoredBC) {
		super(currentContext, restoredBC);
	}

	/**
	 * Adds nothing to the base behaviour, because all saving happens at the eventInfo end tag. A
	 * document whose root has another name therefore stores nothing.
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}


	/**
	 * Fires once per closing tag, innermost first. Child elements have all been handled by the
	 * time their parent page, map, expoSchedule or eventInfo closes.
	 */
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		
		// The whole body is guarded. Any exception here, such as a database error, a JSON parse
		// failure or a null DAO, is printed and swallowed: the rest of this element's steps are
		// skipped and SAX moves on to the next event.
		try {
			// Keeps the raw text before emptying the buffer. Named setters below get the decoded
			// value, while the setField fallbacks get this undecoded string.
			String string = text.toString();
			// Empties the buffer so text from this element does not leak into the next element's
			// text.
			text.setLength(0);
			
			// eventInfo is the root, so its end tag arrives last; by then every child has been
			// handled and all three lists are complete.
			if (localName.equals("eventInfo")) {
				// Each delete filters on both IDs, so other conferences' rows stay. For example,
				// with client ID 7 and event ID 12, only rows where appClientID is 7 and
				// appEventID is 12 are removed.
				DeleteBuilder<ConfigInfo, Integer> cDB = configDao.deleteBuilder();
				cDB.where().eq("appClientID", conference.getClientId()).and().eq("appEventID", conference.getEventId());
				configDao.delete(cDB.prepare());
				
				DeleteBuilder<PageData, Integer> pDB = pageDao.deleteBuilder();
				pDB.where().eq("appClientID", conference.getClientId()).and().eq("appEventID", conference.getEventId());
				pageDao.delete(pDB.prepare());
				
				DeleteBuilder<MapData, Integer> mDB = mapDao.deleteBuilder();
				mDB.where().eq("appClientID", conference.getClientId()).and().eq("appEventID", conference.getEventId());
				mapDao.delete(mDB.prepare());
				
				// Tags the config with the same two IDs the deletes filter on, so the next
				// import's delete will find and replace this row.
				configInfo.setAppClientID(conference.getClientId());
				configInfo.setAppEventID(conference.getEventId());
				// The insert happens after the matching delete, which leaves one config row per
				// client and event pair when this import finishes.
				configDao.create(configInfo);

                // The intro audio service starts only when the config carries non-empty audioIntro
                // text; otherwise this step is skipped.
                if (DefaultValues.hasText(configInfo.getAudioIntro())) {
                    Intent serviceIntent = new Intent(context, IntroAudioService.class);

                    int mState = IntroAudioService.STATE_IDLE;

                    // The service gets the decoded audioIntro string under the extra key uriExtra.
                    serviceIntent.putExtra("uriExtra", configInfo.getAudioIntro());
                    try {
                        // ContextCompat calls startForegroundService on Android 8.0 and later and
                        // startService on earlier releases. A RuntimeException from the platform
                        // refusing the start is printed here, so the page, map and schedule
                        // inserts below still run.
                        androidx.core.content.ContextCompat.startForegroundService(context, serviceIntent);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
				
				// Pages go in after the old page rows were deleted above. Each one gets the
				// conference IDs before create, so the same delete will match it next time.
				for (PageData p : pages) {
					p.setAppEventID(conference.getEventId());
					p.setAppClientID(conference.getClientId());
					pageDao.create(p);
				}
				
				// Maps are handled the same way as pages: tag each with the conference IDs, then
				// insert, after the earlier delete.
				for (MapData m : maps) {
					m.setAppEventID(conference.getEventId());
					m.setAppClientID(conference.getClientId());
					mapDao.create(m);
				}

				// Expo schedules are deleted here, after the page and map inserts rather than
				// alongside the other three deletes. This delete still comes before its own
				// inserts, so old schedule rows are replaced, not duplicated.
				DeleteBuilder<ExpoScheduleData, Integer> eDB = expoScheduleDao.deleteBuilder();
				eDB.where().eq("appClientID", conference.getClientId()).and().eq("appEventID", conference.getEventId());
				expoScheduleDao.delete(eDB.prepare());
				
				for (ExpoScheduleData m : expoSchedules) {
					m.setAppEventID(conference.getEventId());
					m.setAppClientID(conference.getClientId());
					expoScheduleDao.create(m);					
				}
				
			} else if (localName.equals("pages")) {
				// empty tags
			} else if (localName.equals("page")) {
				// Clearing the flag before storing means later siblings of the page go to
				// configInfo. The object is added as is, and startElement creates a fresh one for
				// the next page, so entries already in the list are not changed.
				inPage = false;
				pages.add(currentPage);
			} else if (localName.equals("map")) {
				// Same pattern as page: close the map context, then keep the finished record for
				// the eventInfo insert.
				inMap = false;
				maps.add(currentMap);
			} else if (localName.equals("expoSchedule")) {
				// Closes the schedule context and keeps the finished record. Its child values were
				// set on this same object in the inExpoSchedule branch.
				inExpoSchedule = false;
				expoSchedules.add(currentExpoSchedule);
			} else {
				// Every remaining element is decoded once here. Most branches use value; the
				// setField fallbacks use the raw string.
				String value = ShareUtils.decodeBase64Safe(string);
				// A label outside both page and map goes to setLabelMap. This test comes before
				// the inExpoSchedule branch, so a label inside an expoSchedule also lands here.
				if (localName.equals("label") && !inMap && !inPage) {
					// config label
					configInfo.setLabelMap(value);
				} else if (localName.equals("maps")) {
					// empty tag
				} else if (inPage) {
					// Inside a page, only label, type and info have explicit setters, and they get
					// the decoded value.
					if (localName.equals("label")) {
						currentPage.setLabel(value);
					} else if (localName.equals("type")) {
						currentPage.setType(value);
					} else if (localName.equals("info")) {
						currentPage.setInfo(value);
					} else {
						// Any other page child goes to setField with its element name and
						// undecoded text.
						setField(currentPage, localName, string);
					}
				} else if (inMap) {
					// Inside a map, only url and label are set directly with decoded text; other
					// children fall through to setField.
					if (localName.equals("url")) {
						currentMap.setUrl(value);
					} else if (localName.equals("label")) {
						currentMap.setLabel(value);
					} else {
						setField(currentMap, localName, string);
					}
				} else if (inExpoSchedule) {
					// Schedule children are matched by exact XML name. For example, timeLine1Color
					// in the document feeds setTimeline1Color.
					if (localName.equals("day")) {
						currentExpoSchedule.setDay(value);
					} else if (localName.equals("date")) {
						currentExpoSchedule.setDate(value);
					} else if (localName.equals("start")) {
						currentExpoSchedule.setStart(value);
					} else if (localName.equals("end")) {
						currentExpoSchedule.setEnd(value);
					} else if (localName.equals("dateColor")) {
						currentExpoSchedule.setDateColor(value);
					} else if (localName.equals("timeLine1Color")) {
						currentExpoSchedule.setTimeline1Color(value);
					} else if (localName.equals("timeLine2Color")) {
						currentExpoSchedule.setTimeline2Color(value);
					} else {
						// Schedule children with no named setter go to setField with raw text, as
						// pages and maps do.
						setField(currentExpoSchedule, localName, string);
					}
				} else {
					// Top-level settings. String.equals is case-sensitive and the first matching
					// branch wins, so each spelling of an element name needs its own branch.
					if (localName.equals("updateToken")) {
						configInfo.setUpdateToken(value);
					} else if (localName.equals("appId")) {
						configInfo.setAppId(value);
					} else if (localName.equals("posterEventId")) {
						configInfo.setPosterEventId(value);
					} else if (localName.equals("posterClientId")) {
						configInfo.setPosterClientId(value);
					} else if (localName.equals("hasPosters")) {
						configInfo.setHasPosters(value);
					} else if (localName.equals("hasAttendees")) {
						configInfo.setHasAttendees(value);
					} else if (localName.equals("hasSearchByDate")) {
						configInfo.setHasSearchByDate(value);
					} else if (localName.equals("hasExhibitors")) {
						configInfo.setHasExhibitors(value);
					} else if (localName.equals("hasItinerary")) {
						configInfo.setHasItinerary(value);
					} else if (localName.equals("hasPresentationNumbers")) {
						configInfo.setHasPresentationNumbers(value);
					} else if (localName.equals("showSpeakerBios")) {
						configInfo.setShowSpeakerBios(value);
					} else if (localName.equals("showExhibitorSendInfo")) {
						configInfo.setShowExhibitorSendInfo(value);
					} else if (localName.equals("showSpeakerPhotos")) {
						configInfo.setShowSpeakerPhotos(value);
					} else if (localName.equals("appMaxLevel")) {
						configInfo.setAppMaxLevel(value);
					} else if (localName.equals("showTracks")) {
						configInfo.setShowTracks(value);
					} else if (localName.equals("showExBooths")) {
						configInfo.setShowExBooths(value);
					} else if (localName.equals("showExCats")) {
						configInfo.setShowExCats(value);
					} else if (localName.equals("showAAGlance")) {
						configInfo.setShowAAGlance(value);
					} else if (localName.equals("showAttendeeOrg")) {
						configInfo.setShowAttendeeOrg(value);
					} else if (localName.equals("showAttendeeCity")) {
						configInfo.setShowAttendeeCity(value);
					} else if (localName.equals("showAttendeeState")) {
						configInfo.setShowAttendeeState(value);
					} else if (localName.equals("showAttendeeCountry")) {
						// Decodes the raw string again instead of using value. Both come from the
						// same call on the same text, so the stored result is the same.
						configInfo.setShowAttendeeCountry(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("showHappeningNow")) {
						configInfo.setShowHappeningNow(value);
					} else if (localName.equals("labelScheduleAtAGlance")) {
						configInfo.setLabelScheduleAtAGlance(value);
					} else if (localName.equals("labelSearchByDay")) {
						configInfo.setLabelSearchByDay(value);
					} else if (localName.equals("labelSearchByTime")) {
						configInfo.setLabelSearchByTime(value);
					} else if (localName.equals("labelSearchBySpeaker")) {
						configInfo.setLabelSearchBySpeaker(value);
					} else if (localName.equals("labelSearchByTrack")) {
						configInfo.setLabelSearchByTrack(value);
					} else if (localName.equals("labelPresentationTitles")) {
						configInfo.setLabelPresentationTitles(value);
					} else if (localName.equals("labelEducationSection")) {
						configInfo.setLabelEducationSection(value);
					} else if (localName.equals("labelPresentationSection")) {
						configInfo.setLabelPresentationSection(value);
					} else if (localName.equals("labelMyPlan")) {
						configInfo.setLabelMyPlan(value);
					} else if (localName.equals("labelMap")) {
						// The labelMap element writes the same field as a top-level label element
						// at the branch above. When both appear, whichever closes later wins.
						configInfo.setLabelMap(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("hideExLogos")) {
						configInfo.setHideExLogos(value);
					} else if (localName.equals("showCourses")) {
						configInfo.setShowCourses(value);
					} else if (localName.equals("showSessions")) {
						configInfo.setShowSessions(value);
					} else if (localName.equals("labelSearchByCourse")) {
						configInfo.setLabelSearchByCourse(value);
					} else if (localName.equals("courseList")) {
						configInfo.setCourseList(value);
					} else if (localName.equals("showThumbsPage")) {
						configInfo.setShowThumbsPage(value);
					} else if (localName.equals("showAudio")) {
						configInfo.setShowAudio(value);
					} else if (localName.equals("posterQRscanner")) {
						configInfo.setPosterQRscanner(value);
					} else if (localName.equals("slideDownloads")) {
						configInfo.setSlideDownloads(value);
					} else if (localName.equals("showMissingPosters")) {
						configInfo.setShowMissingPosters(value);
					} else if (localName.equals("presentationTurboToken")) {
						configInfo.setPresentationTurboToken(value);
					} else if (localName.equals("posterTurboToken")) {
						configInfo.setPosterTurboToken(value);
					} else if (localName.equals("showStore")) {
						configInfo.setShowStore(value);
					} else if (localName.equals("showBrowseByPosterDay")) {
						configInfo.setShowBrowseByPosterDay(value);
					} else if (localName.equals("labelBrowseByPosterDay")) {
						configInfo.setLabelBrowseByPosterDay(value);
					} else if (localName.equals("showBrowseByPosterNumber")) {
						configInfo.setShowBrowseByPosterNumber(value);
					} else if (localName.equals("labelBrowseByPosterNumber")) {
						configInfo.setLabelBrowseByPosterNumber(value);
					} else if (localName.equals("labelPosterTitle")) {
						configInfo.setLabelPosterTitle(value);
					} else if (localName.equals("labelPosterTrack")) {
						configInfo.setLabelPosterTrack(value);
					} else if (localName.equals("labelPosterBookmarked")) {
						configInfo.setLabelPosterBookmarked(value);
					} else if (localName.equals("labelPosterDwonloaded")) {
						configInfo.setLabelPosterDwonloaded(value);
					} else if (localName.equals("exMapDim")) {
						configInfo.setExMapDim(value);
					} else if (localName.equals("exMapImage")) {
						configInfo.setExMapImage(value);
					} else if (localName.equals("hasPresentations")) {
						configInfo.setHasPresentations(value);
					} else if (localName.equals("exClientId")) {
						configInfo.setExClientId(value);
					} else if (localName.equals("exEventId")) {
						configInfo.setExEventId(value);
					} else if (localName.equals("eventName")) {
						configInfo.setEventName(value);
					} else if (localName.equals("eventState")) {
						configInfo.setEventState(value);
					} else if (localName.equals("hasSocial")) {
						configInfo.setHasSocial(value);
					} else if (localName.equals("twitterHashtag")) {
						configInfo.setTwitterHashtag(value);
					} else if (localName.equals("twitterTextPresentation")) {
						configInfo.setTwitterTextPresentation(value);
					} else if (localName.equals("twitterTextExhibitor")) {
						configInfo.setTwitterTextExhibitor(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("twitterTextPresenter")) {
						configInfo.setTwitterTextPresenter(value);
					} else if (localName.equals("twitterTextPhoto")) {
						configInfo.setTwitterTextPhoto(value);
					} else if (localName.equals("facebookURL")) {
						configInfo.setFacebookURL(value);
					} else if (localName.equals("labelTwitter")) {
						configInfo.setLabelTwitter(value);
					} else if (localName.equals("labelFacebook")) {
						configInfo.setLabelFacebook(value);
					} else if (localName.equals("labelPhoto")) {
						configInfo.setLabelPhoto(value);
					} else if (localName.equals("labelFriends")) {
						configInfo.setLabelFriends(value);
					} else if (localName.equals("labelMessaging")) {
						configInfo.setLabelMessaging(value);
					} else if (localName.equals("submenuSpot1")) {
						// Only spot 1 re-decodes the string; spots 2 to 5 use value. All five end
						// up with decoded text.
						configInfo.setSubmenuSpot1(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("submenuSpot2")) {
						configInfo.setSubmenuSpot2(value);
					} else if (localName.equals("submenuSpot3")) {
						configInfo.setSubmenuSpot3(value);
					} else if (localName.equals("submenuSpot4")) {
						configInfo.setSubmenuSpot4(value);
					} else if (localName.equals("submenuSpot5")) {
						configInfo.setSubmenuSpot5(value);
					} else if (localName.equals("sponsor1")) {
						configInfo.setSponsor1(value);
					} else if (localName.equals("sponsor2")) {
						configInfo.setSponsor2(value);
					} else if (localName.equals("sponsor3")) {
						configInfo.setSponsor3(value);
					} else if (localName.equals("eventCity")) {
						configInfo.setEventCity(value);
					} else if (localName.equals("eventWebsite")) {
						configInfo.setEventWebsite(value);
					} else if (localName.equals("labelSocial")) {
						configInfo.setLabelSocial(value);
					} else if (localName.equals("twitterTextPoster")) {
						configInfo.setTwitterTextPoster(value);
					} else if (localName.equals("showBrowseByPresentationNumber")) {
						// Decodes inline like the other re-decoding branches; the stored text
						// matches what value holds.
						configInfo.setShowBrowseByPresentationNumber(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("labelBrowseByPresentationNumber")) {
						configInfo.setLabelBrowseByPresentationNumber(value);
					} else if (localName.equals("showPosterFavs")) {
						configInfo.setShowPosterFavs(value);
					} else if (localName.equals("showDownloadedPosters")) {
						configInfo.setShowDownloadedPosters(value);
					} else if (localName.equals("labelPosterCrawler")) {
						configInfo.setLabelPosterCrawler(value);
					} else if (localName.equals("notifications")) {
						configInfo.setNotifications(value);
					} else if (localName.equals("posterAudio")) {
						configInfo.setPosterAudio(value);
					} else if (localName.equals("showAttendeeSpecialty")) {
						configInfo.setShowAttendeeSpecialty(value);
					} else if (localName.equals("slideAccessLevel")) {
						configInfo.setSlideAccessLevel(value);
					} else if (localName.equals("termsConditionsTitle")) {
						configInfo.setTermsConditionsTitle(value);
					} else if (localName.equals("termsConditionsText")) {
						configInfo.setTermsConditionsText(value);
					} else if (localName.equals("termsConditionsButton")) {
						configInfo.setTermsConditionsButton(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("frontMatterTitle")) {
						configInfo.setFrontMatterTitle(value);
					} else if (localName.equals("frontMatterText")) {
						configInfo.setFrontMatterText(value);
					} else if (localName.equals("frontMatterButton")) {
						configInfo.setFrontMatterButton(value);
					} else if (localName.equals("posterAutoplaySecs")) {
						configInfo.setPosterAutoplaySecs(value);
					} else if (localName.equals("posterLocationURL")) {
						configInfo.setPosterLocationURL(value);
					} else if (localName.equals("photoLocationURL")) {
						configInfo.setPhotoLocationURL(value);
					} else if (localName.equals("showPosterCrawler")) {
						configInfo.setShowPosterCrawler(value);
					} else if (localName.equals("twitterURL")) {
						configInfo.setTwitterURL(value);
					} else if (localName.equals("showPosterTimes")) {
						configInfo.setShowPosterTimes(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("updateProcessing")) {
						configInfo.setUpdateProcessing(value);
					} else if (localName.equals("updateModes")) {
						configInfo.setUpdateModes(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("updatePayloadTypes")) {
						configInfo.setUpdatePayloadTypes(value);
					} else if (localName.equals("updateTokens")) {
						configInfo.setUpdateTokens(value);
					} else if (localName.equals("validationToken")) {
						configInfo.setValidationToken(value);
					} else if (localName.equals("mapdata")) {
						configInfo.setMapdata(value);
					} else if (localName.equals("hasAppUsers")) {
						configInfo.setHasAppUsers(value);
					} else if (localName.equals("showPosterBios")) {
						configInfo.setShowPosterBios(value);
					} else if (localName.equals("showPosterPhotos")) {
						configInfo.setShowPosterPhotos(value);
					} else if (localName.equals("showPosterSessions")) {
						configInfo.setShowPosterSessions(value);
					} else if (localName.equals("labelBrowseByPosterSession")) {
						configInfo.setLabelBrowseByPosterSession(value);
					} else if (localName.equals("showPosterImages")) {
						configInfo.setShowPosterImages(value);
					} else if (localName.equals("showPosterPresenters")) {
						configInfo.setShowPosterPresenters(value);
					} else if (localName.equals("supressSharing")) {
						configInfo.setSupressSharing(value);
					} else if (localName.equals("suppressCamera")) {
						configInfo.setSuppressCamera(value);
					} else if (localName.equals("calenderInstructions")) {
						configInfo.setCalenderInstructions(value);
					} else if (localName.equals("speakerFilters")) {
						configInfo.setSpeakerFilters(value);
					} else if (localName.equals("posterPresenterFilters")) {
						configInfo.setPosterPresenterFilters(value);
					} else if (localName.equals("exhibitorColors")) {
						configInfo.setExhibitorColors(value);
					} else if (localName.equals("supressCalSync")) {
						configInfo.setSupressCalSync(value);
					} else if (localName.equals("posterTracks")) {
						configInfo.setPosterTracks(value);
					} else if (localName.equals("enforceStrictSessions")) {
						configInfo.setEnforceStrictSessions(value);
					} else if (localName.equals("labels")) {
						// labels is matched here as a plain element name. labelsHamburger has its
						// own branch further down.
						configInfo.setLabels(value);
					} else if (localName.equals("linkedInURL")) {
						configInfo.setLinkedInURL(value);
					} else if (localName.equals("showBrowseByPosterPresenter")) {
						configInfo.setShowBrowseByPosterPresenter(value);
					} else if (localName.equals("slideFmt")) {
						configInfo.setSlideFmt(value);
					} else if (localName.equals("uto")) {
						configInfo.setUto(value);
					} else if (localName.equals("slideURL")) {
						configInfo.setSlideURL(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("phoneExpoMap")) {
						configInfo.setPhoneExpoMap(value);
					} else if (localName.equals("hideAppUserEmail")) {
						configInfo.setHideAppUserEmail(value);
					} else if (localName.equals("incLearningObj")) {
						configInfo.setIncLearningObj(value);
					} else if (localName.equals("incDisclo")) {
						configInfo.setIncDisclo(value);
					} else if (localName.equals("incAuthorList")) {
						configInfo.setIncAuthorList(value);
					} else if (localName.equals("bcfo")) {
						configInfo.setBcfo(value);
					} else if (localName.equals("noSlideAccessMessage")) {
						configInfo.setNoSlideAccessMessage(value);
					} else if (localName.equals("audioIntro")) {
						configInfo.setAudioIntro(value);
					} else if (localName.equals("instagramURL")) {
						configInfo.setInstagramURL(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("showPosterHN")) {
						configInfo.setShowPosterHN(value);
					} else if (localName.equals("showBrowsebyTopic")) {
						configInfo.setShowBrowsebyTopic(value);
					} else if (localName.equals("showBrowsebyDateTime")) {
						configInfo.setShowBrowsebyDateTime(value);
					} else if (localName.equals("posterSort")) {
						configInfo.setPosterSort(value);
					} else if (localName.equals("tasks")) {
						configInfo.setTasks(value);
					} else if (localName.equals("tasksText")) {
						configInfo.setTasksText(value);
					} else if (localName.equals("expoText")) {
						configInfo.setExpoText(value);
					} else if (localName.equals("expoMenu")) {
						configInfo.setExpoMenu(value);
					} else if (localName.equals("hideAppUserPhone")) {
						configInfo.setHideAppUserPhone(value);
					} else if (localName.equals("exButtons")) {
						configInfo.setExButtons(value);
					} else if (localName.equals("hasSurveys")) {
						configInfo.setHasSurveys(value);
					} else if (localName.equals("posterZip")) {
						configInfo.setPosterZip(value);
					} else if (localName.equals("presZip")) {
						configInfo.setPresZip(value);
					} else if (localName.equals("speakerZip")) {
						configInfo.setSpeakerZip(value);
					} else if (localName.equals("exZip")) {
						configInfo.setExZip(value);
					} else if (localName.equals("rateAppProps")) {
						configInfo.setRateAppProps(value);
					} else if (localName.equals("exFloorFont")) {
						configInfo.setExFloorFont(value);
					} else if (localName.equals("noExHub")) {
						configInfo.setNoExHub(value);
					} else if (localName.equals("hermesUrl")) {
						configInfo.setHermesUrl(value);
					} else if (localName.equals("skipAudioAutoPlay")) {
						configInfo.setSkipAudioAutoPlay(value);
					} else if (localName.equals("hideUserEmailReq")) {
						configInfo.setHideUserEmailReq(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("exFloorFontCo")) {
						configInfo.setExFloorFontCo(value);
					} else if (localName.equals("exFloorTextColor")) {
						configInfo.setExFloorTextColor(value);
					} else if (localName.equals("exContactButtons")) {
						configInfo.setExContactButtons(value);
					} else if (localName.equals("exMapLogoMode")) {
						configInfo.setExMapLogoMode(value);
					} else if (localName.equals("exMapNameMode")) {
						configInfo.setExMapNameMode(value);
					} else if (localName.equals("exBrochureLabel")) {
						configInfo.setExBrochureLabel(value);
					} else if (localName.equals("appUserImageFlag")) {
						configInfo.setAppUserImageFlag(value);
					} else if (localName.equals("customPresFields")) {
						configInfo.setCustomPresFields(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("expoBrowseByImages")) {
						configInfo.setExpoBrowseByImages(value);
					} else if (localName.equals("iNetKa")) {
						configInfo.setINetKa(value);
					} else if (localName.equals("search")) {
						configInfo.setSearch(value);
					} else if (localName.equals("exMaxRes")) {
						configInfo.setExMaxRes(value);
					} else if (localName.equals("whosWhoMode")) {
						configInfo.setWhosWhoMode(value);
					} else if (localName.equals("whosWhoURL")) {
						configInfo.setWhosWhoURL(value);
					} else if (localName.equals("whosWhoFilters")) {
						configInfo.setWhosWhoFilters(value);
					} else if (localName.equals("whosWhoLabel")) {
						configInfo.setWhosWhoLabel(value);
					} else if (localName.equals("leaderboardURL")) {
						configInfo.setLeaderboardURL(value);
					} else if (localName.equals("navFgColor")) {
						configInfo.setNavFgColor(value);
					} else if (localName.equals("navBgColor")) {
						configInfo.setNavBgColor(value);
					} else if (localName.equals("homeScreenUrl")) {
						configInfo.setHomeScreenUrl(value);
					} else if (localName.equals("homeScreenVersion")) {
						configInfo.setHomeScreenVersion(value);
					} else if (localName.equals("slideFormatVersionDev")) {
						configInfo.setSlideFormatVersionDev(value);
					} else if (localName.equals("menusJson")) {
						configInfo.setMenusJson(value);
					} else if (localName.equals("ars")) {
						configInfo.setArs(value);
					} else if (localName.equals("altHomeScreenUrl")) {
						configInfo.setAltHomeScreenUrl(value);
					} else if (localName.equals("dev1HomeScreenUrl")) {
						configInfo.setDev1HomeScreenUrl(value);
					} else if (localName.equals("dev2HomeScreenUrl")) {
						configInfo.setDev2HomeScreenUrl(value);
					} else if (localName.equals("presSharingFlag")) {
						configInfo.setPresSharingFlag(value);
					} else if (localName.equals("presSharingUrl")) {
						configInfo.setPresSharingUrl(ShareUtils.decodeBase64Safe(string));
					} else if (localName.equals("eventUrl")) {
						configInfo.setEventUrl(value);
					} else if (localName.equals("appUserAccessLevels")) {
						configInfo.setAppUserAccessLevels(value);
					} else if (localName.equals("appUserAccessMessage")) {
						configInfo.setAppUserAccessMessage(value);
					} else if (localName.equals("speakerJson")) {
						configInfo.setSpeakerJson(value);
					} else if (localName.equals("presenterJson")) {
						configInfo.setPresenterJson(value);
					} else if (localName.equals("whoJson")) {
						configInfo.setWhoJson(value);
					} else if (localName.equals("faq")) {
						configInfo.setFaq(value);
					} else if (localName.equals("eventJson")) {
						configInfo.setEventJson(value);
					} else if (localName.equals("appUserJson")) {
						configInfo.setAppUserJson(value);
					} else if (localName.equals("boothJson")) {
						configInfo.setBoothJson(value);
					} else if (localName.equals("expoHubJson")) {
						configInfo.setExpoHubJson(value);
					} else if (localName.equals("expoHubJson")) {
						configInfo.setExpoHubJson(value);
					} else if (localName.equals("profileEditorJson")) {
						configInfo.setProfileEditorJson(value);
					} else if (localName.equals("categoryJson")) {
						configInfo.setCategoryJson(value);
					} else if (localName.equals("trackJson")) {
						configInfo.setTrackJson(value);
					} else if (localName.equals("byDaySorting")) {
						configInfo.setByDaySorting(value);
					} else if (localName.equals("sessionNumberFormat")) {
						configInfo.setSessionNumberFormat(value);
					} else if (localName.equals("showPresAbstractBanner")) {
						configInfo.setShowPresAbstractBanner(value);
					} else if (localName.equals("trafficKiller")) {
						configInfo.setKillTraffic(value);
					} else if (localName.equals("presJson")) {
						configInfo.setPresentationJson(value);
					} else if (localName.equals("arsUrl")) {
						configInfo.setArsUrl(value);
					} else if (localName.equals("LabelMessaging")) {
						configInfo.setLabelMessaging(value);
					} else if (localName.equals("LabelFriends")) {
						configInfo.setLabelFriends(value);
					} else if (localName.equals("LabelPhoto")) {
						configInfo.setLabelPhoto(value);
					} else if (localName.equals("aagRooms")) {
						configInfo.setGlanceRooms(value);
					} else if (localName.equals("appUserDataZip")) {
						configInfo.setAppUserZip(value);
					} else if (localName.equals("attendeeZip")) {
						configInfo.setAttendeeZip(value);
					} else if (localName.equals("suppressShareSlides")) {
						configInfo.setSuppressShareSlides(value);
					} else if (localName.equals("labelsHamburger")) {
						configInfo.setHamburgerLabels(value);
					} else if (localName.equals("docData")) {
						configInfo.setHasDocumentData(value);
					} else if (localName.equals("posterJson")) {
						configInfo.setPosterJson(value);
					} else if (localName.equals("serverUrl")) {
						configInfo.setServerUrl(value);
					} else if (localName.equals("updateFile")) {
						configInfo.setAccountUpdateUrl(value);
					} else if (localName.equals("mpPresJson")) {
						configInfo.setMeetingPlannerPresentationSecondaryMenuJson(value);
					} else if (localName.equals("mpSpeakerJson")) {
						configInfo.setMeetingPlannerSpeakerSecondaryMenuJson(value);
					} else if (localName.equals("mpAppUserJson")) {
						configInfo.setMeetingPlannerAppUserSecondaryMenuJson(value);
					} else if (localName.equals("ppp")) {
						configInfo.setPosterPresenterRoleLabel(value);
					} else if (localName.equals("teamMemberBrowseLabel")) {
						configInfo.setTeamMemberBrowseByLabel(value);
					} else if (localName.equals("teamMemberLabel")) {
						configInfo.setTeamMemberLabel(value);
					} else if (localName.equals("mpTeamMemberJson")) {
						configInfo.setMeetingPlannerTeamMemberSecondaryMenuJson(value);
					} else if (localName.equals("teamMemberZip")) {
						configInfo.setTeamMemberZip(value);
					} else if (localName.equals("questionImageTint")) {
						configInfo.setQuestionImageTint(value);
					} else if (localName.equals("aagBcf")) {
						configInfo.setGlanceBuildCodeFilter(value);
					} else if (localName.equals("tZone")) {
						configInfo.setTimezone(value);
					} else if (localName.equals("missionJson")) {
						configInfo.setMissionJson(value);
					} else if (localName.equals("photoCDN")) {
						configInfo.setPhotoCDN(value);
					} else if (localName.equals("schedZip")) {
						configInfo.setScheduleZip(value);
					} else if (localName.equals("checkinRule")) {
						configInfo.setGlobalCheckInRule(value);
					} else if (localName.equals("eventCheckInRule")) {
						configInfo.setCheckInRuleSetting(value);
					} else if (localName.equals("sessionProfilePage")) {
						configInfo.setSessionProfilePage(value);
					} else if (localName.equals("privateBuildCodes")) {
						configInfo.setPrivateBuildCode(value);
					} else if (localName.equals("checkinMessageTime")) {
						configInfo.setCheckInMessageTime(value);
					} else if (localName.equals("checkinQrCodeFormat")) {
						configInfo.setCheckInQRFormat(value);
					} else if (localName.equals("cannotFavMessage")) {
						configInfo.setCannotFavMessage(value);
					} else if (localName.equals("cannotUnfavMessage")) {
						configInfo.setCannotUnfavMessage(value);
					} else if (localName.equals("checkinMagnetSynch")) {
						configInfo.setCheckInMagnetSync(value);
					} else if (localName.equals("checkinPlannerSynch")) {
						configInfo.setCheckInPlannerSync(value);
					} else if (localName.equals("posterPresenterZip")) {
						configInfo.setPosterPresenterZip(value);
					} else if (localName.equals("presNumberFormat")) {
						configInfo.setPresNumberFormat(value);
					} else if (localName.equals("presentationJson")) {
						configInfo.setPresentationJson(value);
					} else if (localName.equals("activityFeed")) {
						// not stored
					} else if (localName.equals("ribbonJson")) {
						configInfo.setRibbonJson(value);
					} else if (localName.equals("leadRetrievalJSON")) {
						configInfo.setLeadRetrievalJson(value);
					} else if (localName.equals("leadRetrievalMenu")) {
						configInfo.setLeadRetrievalMenu(value);
					} else if (localName.equals("leadProfileMenu")) {
						configInfo.setLeadProfileMenu(value);
					} else if (localName.equals("checkinMagnetTaskID")) {
						configInfo.setCheckInMagnetTaskID(value);
					} else if (localName.equals("isPronounShown")) {
						configInfo.setIsPronounShown(value);
					} else if (localName.equals("informationPageJson")) {
						// Parsed only when the decoded text is non-empty, so an empty element
						// leaves moreInfo as it was. Malformed JSON makes Gson throw, the outer
						// catch prints it, and setMoreInfo is not called.
						if (DefaultValues.hasText(value)) {
							MoreInfo resources = new Gson().fromJson(value, MoreInfo.class);
							configInfo.setMoreInfo(resources);
						}
					} else {
						// Any top-level element not listed above goes to setField with its name
						// and raw, undecoded text.
						setField(configInfo, localName, string);
					}
				}
			}
		}
		
		catch (Exception e) {
			// Errors are only printed. The handler state stays as it was when the exception hit,
			// and parsing goes on.
			e.printStackTrace();
		}
	}

	/**
	 * Must run before any endElement that reaches the eventInfo branch, because the DAOs it
	 * fetches are null until then.
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Page, map and expo schedule DAOs come from the generic lookup on the base class's
		// settings object.
		pageDao = settings.daoFor(PageData.class);
		mapDao = settings.daoFor(MapData.class);
		// The config DAO comes from its own getter, while the other three use the generic daoFor
		// lookup.
		configDao = settings.getConfigInfoDao();
		// With all four DAOs set here, the eventInfo branch can run its deletes and inserts.
		expoScheduleDao = settings.daoFor(ExpoScheduleData.class);
	}



	/**
	 * Under the SAX signature, the second parameter carries the local name and the third the
	 * qualified name, so comparing name here matches the element's local name.
	 */
	@Override
	public void startElement(String uri, String name, String localName, Attributes attributes) throws SAXException {
		// The root needs no setup; its end tag is what triggers saving.
		if (name.equals("eventInfo")) {
			// root element, nothing to reset
		} else if (name.equals("page")) {
			// A page start raises the flag and swaps in a fresh PageData, so the object already
			// added to the pages list for the previous page is left unchanged.
			inPage = true;
			currentPage = new PageData();
		} else if (name.equals("map")) {
			// Same for maps: a new MapData per map element keeps each list entry separate.
			inMap = true;
			currentMap = new MapData();
		} else if (name.equals("expoSchedule")) {
			// A new ExpoScheduleData per expoSchedule element. The flag stays set until the
			// matching end tag clears it.
			inExpoSchedule = true;
			currentExpoSchedule = new ExpoScheduleData();
		}
	}



}
