/*
 * Parses a poster feed with SAX and stores it through an ORMLite DAO. startDocument fetches the
 * DAO and an empty list. Each posterData element opens a fresh PosterData that later child
 * elements fill, and its end tag appends that poster to the list. When eventInformation closes,
 * PosterTaskCallable, given this handler, runs in one DAO batch. savePosters writes or updates
 * each poster while keeping local bookmark, notes and contact state, then deletes this event's
 * stored posters that the feed no longer lists.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PosterXmlHandler extends BaseXmlHandler {

    /**
     * True between a posterData start tag and its end tag; child elements are stored only while it
     * is set.
     */
    private boolean inPosterData = false;

    /**
     * Replaced at each posterData start. This first instance gets no fields, since inPosterData
     * stays false until then.
     */
    private PosterData currentPoster = new PosterData();

    /**
     * Null until startDocument, so the save and batch steps depend on the document having started.
     */
    private Dao<PosterData, String> posterDao = null;

    // Holds all the posters parsed from the document
    private List<PosterData> posters = null;

    public PosterXmlHandler(Context context, Conference event) {
        super(context, event);
    }

    /**
     * Runs before any element and creates a new list, so a reused handler starts each document
     * empty.
     */
    @Override public void startDocument() throws SAXException {
        super.startDocument();
        posterDao = settings.getPosterDao();
        posters = new ArrayList<>();
    }

    /**
     * SneakyThrows lets the DAO's checked SQLException escape without a throws clause. A failure
     * stops the loop, so the posters after it and the deletion step are skipped.
     */
    @SneakyThrows
    public Void savePosters() {
        ArrayList<String> ids = new ArrayList<>();
        for (PosterData p : posters) {
            // Every parsed ID is kept for the deletion step, and queryForSameId looks up the
            // stored row with the same ID as p.
            ids.add(p.getPosterID());

            // Look for existing poster data
            PosterData existingPoster = posterDao.queryForSameId(p);
            // For a poster already stored, local state overrides the feed: it counts as bookmarked
            // only when the stored value is "1", and the feed's notes and contact values are
            // replaced. New posters keep the feed's values.
            if (existingPoster != null) {
                // Keep the locally stored bookmark, notes and contact state
                p.toggleBookmark(conference.getAccount(), "1".equals(existingPoster.getBookmarked()));
                p.setNotes(existingPoster.getNotes());
                p.setAddedToContacts(existingPoster.getAddedToContacts());
            }

            // Tagging each poster with the client and event IDs scopes the deletion query below to
            // this conference.
            p.setAppClientID(conference.getClientId());
            p.setAppEventID(conference.getEventId());
            // createOrUpdate inserts a row for a new ID or updates the existing row.
            posterDao.createOrUpdate(p);
        }

        // Remove posters of this event that are no longer in the document
        QueryBuilder<PosterData, String> qb = posterDao.queryBuilder();
        // The column names are matched as strings and must equal PosterData's database columns. If
        // posters 1, 2 and 3 are stored for this event and the feed lists 2 and 3, poster 1 is
        // deleted; posters of other events are untouched.
        Where<PosterData, String> where = qb.where();
        where.eq("appClientID", conference.getClientId()).and().eq("appEventID", conference.getEventId()).and().notIn("posterID", ids);
        PreparedQuery<PosterData> query = qb.prepare();
        List<PosterData> posterDelete = posterDao.query(query);
        // Runs after all saves, and the posters just written are never in the delete set, because
        // their IDs are in ids.
        posterDao.delete(posterDelete);

        return null;
    }

    /**
     * Opens a new PosterData only on posterData; other start tags change nothing. Any exception is
     * logged rather than stopping the parse.
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName,
                                                     Attributes atts) throws SAXException {
        try {
            if (!localName.equals("eventInformation")) {
                if (localName.equals("posterData")) {
                    // Start holding all the data from this poster in posterData Object
                    inPosterData = true;
                    // Replacing the object rather than clearing it leaves each poster already in
                    // the list unchanged.
                    currentPoster = new PosterData();

                }
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        // The text buffer is read and cleared at every end tag, so each element sees only the text
        // gathered since the previous end tag.
        String chars = text.toString();
        text.setLength(0);

        if (localName.equals("eventInformation")) {
            try {
                // Runs PosterTaskCallable, given this handler, as one ORMLite batch. An exception
                // from it is caught, and the parse continues.
                posterDao.callBatchTasks(new PosterTaskCallable(this));
            } catch (Exception e) {
                // handle the Exception
            }
        } else if (localName.equals("posterData")){
            // Stop holding data
            inPosterData = false;
            // Add your Poster Object to your List
            posters.add(currentPoster);
        } else {
            // Elements outside a posterData, other than eventInformation and posterData, are
            // ignored and their text is discarded.
            if (inPosterData) {
                // Listed elements receive the text Base64-decoded through decodeBase64Safe.
                String text = ShareUtils.decodeBase64Safe(chars);
                switch (localName) {
                    case "abstract":
                        currentPoster.setAbstract(text);
                        break;
                    case "audio":
                        currentPoster.setAudio(text);
                        break;
                    case "audioFile":
                        currentPoster.setAudioFile(text);
                        break;
                    case "keywords":
                        currentPoster.setKeywords(text);
                        break;
                    case "photo":
                        currentPoster.setPhoto(text);
                        break;
                    case "photoURL":
                        currentPoster.setPhotoUrl(text);
                        break;

                    case "startUNIX":
                        currentPoster.setStartUNIX(text);
                        break;
                    case "numberNumeric":
                        currentPoster.setNumberNumeric(text);
                        break;
                    case "buttons":
                        currentPoster.setButtons(text);
                        break;
                    case "changeToken":
                        currentPoster.setChangeToken(text);
                        break;
                    case "synchStamp":
                        currentPoster.setSynchStamp(text);
                        break;
                    case "endUNIX":
                        currentPoster.setEndUNIX(text);
                        break;
                    case "authorList":
                        currentPoster.setAuthorList(text);
                        break;
                    case "badges":
                        currentPoster.setBadges(text);
                        break;
                    case "course":
                        currentPoster.setCourse(text);
                        break;
                    case "titleSorting":
                        currentPoster.setTitleSorting(text);
                        break;
                    case "exists":
                        currentPoster.setExists(text);
                        break;
                    case "bookmarked":
                        currentPoster.setBookmarked(text);
                        break;
                    case "number":
                        currentPoster.setNumber(text);
                        break;
                    case "youtube":
                        currentPoster.setYouTube(text);
                        break;
                    case "twitter":
                        currentPoster.setTwitter(text);
                        break;
                    case "yellowText":
                        currentPoster.setYellowText(text);
                        break;
                    case "blueText":
                        currentPoster.setBlueText(text);
                        break;
                    case "redText":
                        currentPoster.setRedText(text);
                        break;
                    case "userName":
                        // Both userName and cell set the cell phone, so whichever closes later
                        // within a poster wins.
                        currentPoster.setCellPhone(text);
                        break;
                    case "harvPresenterID":
                        currentPoster.setHarvPresenterID(text);
                        break;
                    case "addedToContacts":
                        currentPoster.setAddedToContacts(text);
                        break;
                    case "sessionType":
                        currentPoster.setSessionType(text);
                        break;
                    case "fb":
                        currentPoster.setFB(text);
                        break;
                    case "fn":
                        currentPoster.setFn(text);
                        break;
                    case "id":
                        currentPoster.setId(text);
                        break;
                    case "ln":
                        currentPoster.setLn(text);
                        break;
                    case "bcf":
                        currentPoster.setBuildCodeFilter(text);
                        break;
                    case "end":
                        currentPoster.setEnd(text);
                        break;
                    case "lin":
                        currentPoster.setLin(text);
                        break;
                    case "org":
                        currentPoster.setOrg(text);
                        break;
                    case "web":
                        currentPoster.setWeb(text);
                        break;
                    case "cell":
                        currentPoster.setCellPhone(text);
                        break;
                    case "city":
                        currentPoster.setCity(text);
                        break;
                    case "country":
                        currentPoster.setCountry(text);
                        break;
                    case "inst":
                        currentPoster.setInst(text);
                        break;
                    case "name":
                        currentPoster.setName(text);
                        break;
                    case "pint":
                        currentPoster.setPint(text);
                        break;
                    case "room":
                        currentPoster.setRoom(text);
                        break;
                    case "web2":
                        currentPoster.setWeb2(text);
                        break;
                    case "biography":
                        currentPoster.setBiography(text);
                        break;
                    case "email":
                        currentPoster.setEmail(text);
                        break;
                    case "notes":
                        currentPoster.setNotes(text);
                        break;

                    case "date":
                        currentPoster.setDate(text);
                        break;
                    case "start":
                        currentPoster.setStart(text);
                        break;
                    case "handout":
                        currentPoster.setHandout(text);
                        break;
                    case "harvPID":
                        currentPoster.setHarvPID(text);
                        break;

                    case "position":
                        currentPoster.setPosition(text);
                        break;
                    case "state":
                        currentPoster.setState(text);
                        break;
                    case "title":
                        currentPoster.setTitle(text);
                        break;
                    case "topic":
                        currentPoster.setTopic(text);
                        break;
                    case "track":
                        currentPoster.setTrack(text);
                        break;
                    case "speakerBookmarked":
                        currentPoster.setSpeakerBookmarked(text);
                        break;
                    case "custom1":
                        currentPoster.setCustom1(text);
                        break;
                    case "custom2":
                        currentPoster.setCustom2(text);
                        break;
                    case "custom3":
                        currentPoster.setCustom3(text);
                        break;
                    case "custom4":
                        currentPoster.setCustom4(text);
                        break;
                    case "custom5":
                        currentPoster.setCustom5(text);
                        break;
                    case "session":
                        currentPoster.setSession(text);
                        break;

                    case "videoLink":
                        currentPoster.setVideoLink(text);
                        break;
                    case "twithand":
                        currentPoster.setTwitterHand(text);
                        break;
                    default:
                        // Unlisted elements go to the base class's setField with the raw text, not
                        // the decoded value.
                        setField(currentPoster, localName, chars);
                }
            }
        }
    }

}
