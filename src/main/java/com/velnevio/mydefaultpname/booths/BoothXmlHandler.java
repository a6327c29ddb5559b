/*
 * SAX handler that turns an exhibitor feed into BoothData and BoothSpeakerData objects and stores
 * them when the root exhibitorData element closes. startDocument must run first, because it
 * fetches the booth DAO and creates empty lists. startElement opens a fresh booth or speaker, and
 * endElement Base64-decodes each child's text, assigns it by tag name, and adds finished objects
 * to the lists. At the end, one batch upserts the booths while keeping locally stored bookmark and
 * visit values, deletes this event's booths that are missing from the feed, and then the speakers
 * are saved.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BoothXmlHandler extends BaseXmlHandler {
	
	/**
	 * Whether or not we're currently inside a boothData element.
	 */
	private boolean inBoothElement = false;
	/**
	 * Set when an sData element opens and cleared when it closes or a new boothData opens. In
	 * endElement it is checked before inBoothElement, so child tags inside a speaker always go to
	 * the speaker, even though that speaker sits inside a booth.
	 */
	private boolean inSpeakerElement = false;
	
	//BoothData
	private BoothData currentBooth = new BoothData();
	
	//The parsed booths and their DAO
	private List<BoothData> booths = null;
	/**
	 * Taken from settings in startDocument, so it stays null until a document starts.
	 */
	private Dao<BoothData, String> boothDao = null;
	
	//BoothSpeakerData
	private BoothSpeakerData currentSpeaker = null;
	
	//The parsed speakers and their DAO
	private List<BoothSpeakerData> speakers = null;
	/**
	 * Created in startDocument and used once, to save every collected speaker when the root
	 * element closes.
	 */
	private BoothSpeakerDao speakerLoader = null;
	
	public BoothXmlHandler(Context context, Conference conference) {
		super(context, conference);
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
		Attributes attributes) throws SAXException {
		// Any exception while opening an element is caught and ignored, so parsing goes on with
		// the next element.
		try {
			//We are in the root element, do nothing.
			if (localName.equals("exhibitorData")) {
			} else if (localName.equals("boothData")) {
				inBoothElement = true;
				inSpeakerElement = false;
				// A new object for each boothData keeps field values from the previous booth from
				// carrying over.
				currentBooth = new BoothData();
			} else if (localName.equals("sData")) {
				inSpeakerElement = true;
				// Each speaker is stamped with the conference's event and client IDs as soon as it
				// is created.
				currentSpeaker = new BoothSpeakerData();
				currentSpeaker.setAppEventID(conference.getEventId());
				currentSpeaker.setAppClientID(conference.getClientId());
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void endElement(
			final String uri, 
			final String localName,
		    final String name
		    ) throws SAXException {
		
		// The gathered text is copied and the shared buffer is emptied, so each end tag sees only
		// the characters collected since the previous end tag.
		String rawText = text.toString();
		text.setLength(0);
		
		//End of the document, store the parsed booths and speakers.
		if (localName.equals("exhibitorData")) {
			try {
				// Storing every booth, and deleting stale ones, runs inside one ORMLite batch
				// through callBatchTasks.
				boothDao.callBatchTasks(new Callable<Object>() {
		            public Object call() throws Exception {
		            	List<String> myBoothIDs = new ArrayList<String>();
		            	for (BoothData myBooth:booths) {
		            		myBoothIDs.add(myBooth.getBoothID());		            		
		            		//Keep the locally stored bookmark and visit state
		            		BoothData oldBooth = boothDao.queryForSameId(myBooth);
		            		if (oldBooth != null) {
		            			myBooth.setBookmarked(oldBooth.getBookmarked());
		            			myBooth.setVisited(oldBooth.getVisited());
		            		}
		            		
		            		// Client and event IDs are stamped before createOrUpdate. These are
		            		// also the columns the stale-row query filters on.
		            		myBooth.setAppClientID(conference.getClientId());
		            		myBooth.setAppEventID(conference.getEventId());
		            		boothDao.createOrUpdate(myBooth);
		            	}
		   
		            	
		            	//Remove booths of this event that are no longer in the feed
		            	QueryBuilder<BoothData, String> deleteBuilder = boothDao.queryBuilder();
				        // This selects this client's and event's booths whose IDs are not in the
				        // feed. For example, stored A, B and C with a feed of A and C selects B.
				        // Booths of other events are never touched.
				        deleteBuilder.where()
				    	.eq("appClientID", conference.getClientId()).and()
				    	.eq("appEventID", conference.getEventId()).and()
				    	.notIn("boothID", myBoothIDs);
				        PreparedQuery<BoothData> preparedQuery = deleteBuilder.prepare();
				        List<BoothData>deletedBooth = boothDao.query(preparedQuery);
		            		
		            	boothDao.delete(deletedBooth);
		       
		              return null;
		            }
		         });		
				
				// Speakers are saved after the booth batch and outside it. One catch covers both,
				// so if the batch throws, the speakers are not saved and the error is dropped.
				speakerLoader.saveAll(speakers);
			} catch (Exception e) {
			}		
			
		//Just finished an item, add it to the list of booths
		}  else if (localName.equals("boothData")) {
			inBoothElement = false;
			// The co-exhibitor search field is built from the booth's completed data before the
			// booth is added to the list.
			currentBooth.setInternalSearchFieldForCoExhibitors();
			booths.add(currentBooth);
		} else if (localName.equals("sData") ) {
			
			inSpeakerElement = false;
			
			// A speaker is kept only when the enclosing booth already has an ID. Its boothId is
			// then set to that ID, which replaces any value read from a boothId child tag.
			if(currentBooth.getBoothID() != null) {
				currentSpeaker.setBoothId(currentBooth.getBoothID());
				speakers.add(currentSpeaker);
			}
			
		//Set the data fields
		} else {
			// The decoded value is used for every recognised tag. Unrecognised tags fall through
			// to setField with the raw, undecoded text.
			String temp = ShareUtils.decodeBase64Safe(rawText);
			//Speakers
			if ( inSpeakerElement){
				if (localName.equals("sID")) {
					currentSpeaker.setSID(temp);
				} else if (localName.equals("boothId")) {
					currentSpeaker.setBoothId(temp);
				} else if (localName.equals("sFirstName")) {
					currentSpeaker.setFirstName(temp);
				} else if (localName.equals("sLastName")) {
					currentSpeaker.setLastName(temp);
				} else if (localName.equals("sFullName")) {
					currentSpeaker.setFullName(temp);
				} else if (localName.equals("sEmail")) {
					currentSpeaker.setEmail(temp);
				} else if (localName.equals("sTelW")) {
					currentSpeaker.setWorkPhone(temp);
				} else if (localName.equals("sTelC")) {
					currentSpeaker.setCellPhone(temp);
				} else if (localName.equals("sCity")) {
					currentSpeaker.setCity(temp);
				} else if (localName.equals("sState")) {
					currentSpeaker.setState(temp);
				} else if (localName.equals("sCountry")) {
					currentSpeaker.setCountry(temp);
				} else if (localName.equals("sPhoto")) {
					currentSpeaker.setPhoto(temp);
				}else if (localName.equals("sPosition")) {
					currentSpeaker.setPosition(temp);
				} else if (localName.equals("sOrg")) {
					currentSpeaker.setOrganization(temp);
				} else if (localName.equals("sBio")) {
					currentSpeaker.setBiography(temp);
				} else {
					// Speaker tags not matched above are passed to the base class setField with
					// the raw text.
					setField(currentSpeaker, localName, rawText);
				}
			//Booths	
			} else if (inBoothElement) {			
				// The bookmarked and visited tags below are read from the feed, but the batch at
				// the root's end overrides them for booths that are already stored.
				if (localName.equals("boothID")) {
					currentBooth.setBoothID(temp);
				} else if (localName.equals("cID")) {
					currentBooth.setCompanyID(temp);
				} else if (localName.equals("cName")) {
					currentBooth.setCompanyName(temp);
				} else if (localName.equals("cNameShort")) {
					currentBooth.setCompanyNameShort(temp);
				} else if (localName.equals("cDescriptionShort")) {
					currentBooth.setCompanyDescriptionShort(temp);
				} else if (localName.equals("cDescriptionLong")) {
					currentBooth.setCompanyDescriptionLong(temp);
				} else if (localName.equals("cAddress1")) {
					currentBooth.setCompanyAddress1(temp);
				} else if (localName.equals("cAddress2")) {
					currentBooth.setCompanyAddress2(temp);
				} else if (localName.equals("cAddress3")) {
					currentBooth.setCompanyAddress3(temp);
				} else if (localName.equals("cCity")) {
					currentBooth.setCompanyCity(temp);
				} else if (localName.equals("cState")) {
					currentBooth.setCompanyState(temp);
				} else if (localName.equals("cZip")) {
					currentBooth.setCompanyZip(temp);
				} else if (localName.equals("cCountry")) {
					currentBooth.setCompanyCountry(temp);
				} else if (localName.equals("cTelephone")) {
					currentBooth.setCompanyTelephone(temp);
				} else if (localName.equals("cFax")) {
					currentBooth.setCompanyFax(temp);
				} else if (localName.equals("cWebsite")) {
					currentBooth.setCompanyWebsite(temp);
				} else if (localName.equals("cEmail")) {
					currentBooth.setCompanyEmail(temp);
				} else if (localName.equals("cLogoRastor")) {
					currentBooth.setCompanyLogoRastor(temp);
				} else if (localName.equals("cKeywords")) {
					currentBooth.setCompanyKeywords(temp);
				} else if (localName.equals("cFacebook")) {
					currentBooth.setCompanyFacebook(temp);
				} else if (localName.equals("cLinkedIn")) {
					currentBooth.setCompanyLinkedIn(temp);
				} else if (localName.equals("cTwitter")) {
					currentBooth.setCompanyTwitter(temp);
				} else if (localName.equals("cBoothNumber")) {
					currentBooth.setCompanyBoothNumber(temp);
				} else if (localName.equals("cBoothSize")) {
					currentBooth.setCompanyBoothSize(temp);
				} else if (localName.equals("cBoothVersion")) {
					currentBooth.setCompanyBoothVersion(temp);
				} else if (localName.equals("isExhibitor")) {
					currentBooth.setIsExhibitor(temp);
				} else if (localName.equals("isSponsor")) {
					currentBooth.setIsSponsor(temp);
				} else if (localName.equals("sponsorLevelLabel")) {
					currentBooth.setSponsorLevelLabel(temp);
				} else if (localName.equals("sponsorLevel")) {
					currentBooth.setSponsorLevel(temp);
				} else if (localName.equals("boothOrderModifier")) {
					currentBooth.setBoothOrderModifier(temp);
				} else if (localName.equals("mapCoords")) {
					currentBooth.setMapCoords(temp);
				} else if (localName.equals("boothSyncStamp")) {
					currentBooth.setBoothSyncStamp(temp);
				} else if (localName.equals("boothLikes")) {
					currentBooth.setBoothLikes(temp);
				} else if (localName.equals("boothViews")) {
					currentBooth.setBoothViews(temp);
				} else if (localName.equals("boothTweets")) {
					currentBooth.setBoothTweets(temp);
				} else if (localName.equals("bookmarked")) {
					currentBooth.setBookmarked(temp);
				} else if (localName.equals("boothDataChangeUNIXstamp")) {
					currentBooth.setBoothDataChangeUNIXstamp(temp);
				} else if (localName.equals("visited")) {
					currentBooth.setVisited(temp);
				} else if (localName.equals("boothColor")) {
					currentBooth.setBoothColor(temp);
				} else if (localName.equals("boothAction")) {
					currentBooth.setBoothAction(temp);
				} else if (localName.equals("boothURL")) {
					currentBooth.setBoothURL(temp);
				} else if (localName.equals("exLogo1")) {
					currentBooth.setExLogo1(temp);
				} else if (localName.equals("exLogo2")) {
					currentBooth.setExLogo2(temp);
				} else if (localName.equals("exLogo3")) {
					currentBooth.setExLogo3(temp);
				} else if (localName.equals("exLogo4")) {
					currentBooth.setExLogo4(temp);
				}else if (localName.equals("boothFile")) {
					currentBooth.setBoothFile(temp);
				}else if (localName.equals("cShareLogo")) {
					currentBooth.setCShareLogo(temp);
				}else if (localName.equals("cNameSort")) {
					currentBooth.setNameSort(temp);
				}else if (localName.equals("boothCoEx")) {
					currentBooth.setCoExhibitor(temp);
				}else if (localName.equals("boothFloorplanLabel")) {
					currentBooth.setBoothFloorplanLabel(temp);
				}else if (localName.equals("cInstagram")) {
					currentBooth.setCompanyInstagram(temp);
				}else if (localName.equals("exIcons")) {
					// Badge icons and booth staff arrive as strings and are stored as JSON text,
					// with no parsing here.
					currentBooth.setBadgeJSON(temp);
				}
				else if (localName.equals("boothStaff")) {
					currentBooth.setStaffJSON(temp);
				}
				else if (localName.equals("blueText")) {
					currentBooth.setBlueText(temp);
				}
				else if (localName.equals("yellowText")) {
					currentBooth.setYellowText(temp);
				}
				else if (localName.equals("redText")) {
					currentBooth.setRedText(temp);
				}
				else {
					// Booth tags not matched above go to setField with the raw text, the same
					// fallback used for speakers.
					setField(currentBooth, localName, rawText);
				}
			}
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The lists are recreated for each document, so repeated parses with the same handler do
		// not carry over earlier booths or speakers.
		boothDao = settings.getBoothDao();
		booths = new ArrayList<BoothData>();
		
		speakers = new ArrayList<BoothSpeakerData>();
		speakerLoader = new BoothSpeakerDao(context);
	}
}
