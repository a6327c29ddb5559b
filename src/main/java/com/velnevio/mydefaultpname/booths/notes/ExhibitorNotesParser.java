/*
 * Parses the exhibitor notes XML through SAX callbacks and replaces the stored notes with the
 * result. startDocument must run first to create the text buffer and the notes list. startElement
 * opens a new note stamped with the conference's event and client IDs, and endElement fills its
 * fields from Base64 text and adds it to the list when exNote closes. The closing exNotes tag
 * saves the whole list, and field tags outside an exNote are ignored.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExhibitorNotesParser extends BaseXmlHandler {

	/**
	 * True only between an exNote start and end tag, so stray field tags outside a note are not
	 * applied to currentNote.
	 */
	private boolean inNote = false;
	
	private List<ExhibitorNotesData> notes = null;
	private ExhibitorNotesData currentNote = null;	
	
	public ExhibitorNotesParser(Context context, Conference conference) {
		super(context, conference);
	}
	
	/**
	 * Deletes every note whose sync record is marked synced, then writes the parsed list by ID;
	 * notes not yet synced are not in the delete list, though a parsed note with the same ID still
	 * overwrites one.
	 */
	private void saveNotes() throws SQLException {
		ExhibitorNotesDao dao = new ExhibitorNotesDao(context);
		
		// Remove all notes that are synced for this conference
		SyncDataDao syncDao = new SyncDataDao(context, conference);
		List<SyncData> syncedNotes = syncDao.findSynced(SyncData.EXHIBITOR_NOTES_DATA_TYPE);
		List<String> ids = new ArrayList<String>();
		for (SyncData note : syncedNotes) {
			ids.add(note.getDataId());
		}
		dao.deleteByIds(ids);
		
		// Save the parsed notes
		dao.saveAll(notes);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		try {
			// The buffer is read and cleared at every end tag, so each element sees only the text
			// gathered since the previous end tag.
			String elementText = text.toString();
			text.setLength(0);

			if (localName.equals("exNotes")) {
				saveNotes();
			} else if (localName.equals("exNote")) {
				inNote = false;
				notes.add(currentNote);
			} else if (inNote) {
				if (localName.equals("notesID")) {
					currentNote.setNotesID(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesUNIXstamp")) {
					currentNote.setNotesUNIXstamp(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesEventID")) {
					currentNote.setNotesEventID(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesClientID")) {
					currentNote.setNotesClientID(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesAccountID")) {
					currentNote.setNotesAccountID(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesBoothID")) {
					currentNote.setNotesBoothID(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesCompanyID")) {
					currentNote.setNotesCompanyID(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesText")) {
					currentNote.setNotesText(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesAudioFileName")) {
					currentNote.setNotesAudioFileName(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesAudioSize")) {
					currentNote.setNotesAudioSize(ShareUtils.decodeBase64Safe(elementText));
				} else if (localName.equals("notesAudioLocation")) {
					currentNote.setNotesAudioLocation(ShareUtils.decodeBase64Safe(elementText));
				} else {
					// Any other tag inside a note goes to setField with the raw, undecoded text.
					setField(currentNote, localName, elementText);
				}
			}
		} catch (Exception e) {
			// A failure while saving aborts the parse; a failure on a single field is only printed
			// and parsing continues.
			if (localName.equals("exNotes")) {
				throw new SAXException(e);
			}
			e.printStackTrace();
		}
	}

	public void startDocument() throws SAXException {
		super.startDocument();

		text = new StringBuffer();
		notes = new ArrayList<ExhibitorNotesData>();
	}

	public void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
		if (localName.equals("exNote")) {
			inNote = true;
			currentNote = new ExhibitorNotesData();
			currentNote.setAppEventID(conference.getEventId());
			currentNote.setAppClientID(conference.getClientId());
		}
	}

}
