/*
 * Parses a notes XML stream into NotesData objects and, when the closing notes element arrives,
 * replaces the stored notes with them. startDocument sets up the DAO and an empty list, which must
 * exist before any note closes. startElement opens a new object on each note tag, and endElement
 * fills its fields from the element text and appends it on the closing tag. The closing notes tag
 * then runs one batch that deletes all stored notes and writes the collected ones, tagged with the
 * conference's client and event IDs.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import android.content.Context;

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

/**
 * XML handler for parsing slide notes from XML.
 */
public class NotesXmlHandler extends BaseXmlHandler {

    /** Flag for whether the tag cursor is currently inside a {@code <note>} */
    private boolean inNote = false;

    /** Most recent NotesData object processed */
    private NotesData currentNote = null;

    /** List of new notes to be stored in the database. */
    private List<NotesData> notes = null;

    /** The NotesData Dao for this handler. */
    private Dao<NotesData, Integer> notesDao = null;

    public NotesXmlHandler(Context context, Conference conference) {
        super(context, conference);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        try {
            // The text is read and cleared at every end tag, so characters from one element never
            // carry into the next.
            String currentValue = text.toString();
            text.setLength(0);
            if (localName.equals("notes")) {
                // The deletes and inserts run together as a single batch call on the DAO.
                notesDao.callBatchTasks(new Callable<Object>() {

                    public Object call() throws Exception {
                        // remove old notes
                        QueryBuilder<NotesData, Integer> queryBuilder = notesDao.queryBuilder();
                        // There is no where clause, so every note in the table is removed, not
                        // only this conference's.
                        List<NotesData> oldNotes = notesDao.query(queryBuilder.prepare());
                        for (NotesData n : oldNotes) {
                            notesDao.delete(n);
                        }

                        // add in the new notes
                        for (NotesData n : notes) {
                            // The builder is reused from the delete step, so reset clears it
                            // before each lookup.
                            queryBuilder.reset();
                            queryBuilder.where().eq("notesPresentationID", n.getNotesPresentationID())
                                    .and().eq("notesSlideNumber", n.getNotesSlideNumber());
                            PreparedQuery<NotesData> pq = queryBuilder.prepare();
                            // With all old notes already deleted, a match can only be a note
                            // written earlier in this loop, so a repeated presentation and slide
                            // pair in the XML overwrites that row instead of adding a second one.
                            NotesData noteInDB = notesDao.queryForFirst(pq);
                            if (noteInDB != null) {
                                n.setID(noteInDB.getId());
                            }
                            n.setAppClientID(conference.getClientId());
                            n.setAppEventID(conference.getEventId());
                            notesDao.createOrUpdate(n);
                        }

                        return null;
                    }
                });
            } else {
                if (localName.equals("note")) {
                    inNote = false;
                    // A closed note is appended even if none of its fields were set.
                    notes.add(currentNote);
                } else {
                    // Field tags outside a note element are ignored.
                    if (inNote) {
                        // Each known field arrives base64-encoded and is decoded before it is
                        // stored.
                        if (localName.equals("notesID")) {
                            currentNote.setNotesID(ShareUtils
                                    .decodeBase64Safe(currentValue));
                        } else if (localName.equals("notesUNIXstamp")) {
                            currentNote.setNotesUNIXstamp(ShareUtils
                                    .decodeBase64Safe(currentValue));
                        } else if (localName.equals("notesPresentationID")) {
                            currentNote.setNotesPresentationID(ShareUtils
                                    .decodeBase64Safe(currentValue));
                        } else if (localName.equals("notesSlideNumber")) {
                            currentNote.setNotesSlideNumber(ShareUtils
                                    .decodeBase64Safe(currentValue));
                        } else if (localName.equals("notesText")) {
                            currentNote.setNotesText(ShareUtils
                                    .decodeBase64Safe(currentValue));
                        } else if (localName.equals("notesBookmark")) {
                            currentNote.setNotesBookmark(ShareUtils
                                    .decodeBase64Safe(currentValue));
                        } else if (localName.equals("notesU")) {
                            currentNote.setNotesU(ShareUtils
                                    .decodeBase64Safe(currentValue));
                        } else if (localName.equals("notesSlideVersion")) {
                            currentNote.setVersion(ShareUtils
                                    .decodeBase64Safe(currentValue));
                        } else if (localName.equals("notesPresenterID")) {
                            currentNote.setPresenterID(ShareUtils
                                    .decodeBase64Safe(currentValue));
                        } else {
                            // Unrecognised tags are handed raw, without decoding, to the base
                            // class's setter by tag name.
                            setField(currentNote, localName, currentValue);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged rather than rethrown, so parsing carries on past a bad element.
            timber.log.Timber.e(e);
        }
    }

    /** Set up notes Dao. */
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        this.notesDao = settings.getNotesDao();
        notes = new ArrayList<NotesData>();
    }

    @Override
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        try {
            // Only a note tag starts a new NotesData; every other tag, notes included, is ignored
            // here.
            if (!localName.equals("notes") && localName.equals("note")) {
                inNote = true;
                currentNote = new NotesData();
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

    }

}
