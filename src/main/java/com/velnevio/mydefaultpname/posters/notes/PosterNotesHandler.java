/*
 * Parses a poster notes XML feed with SAX. It gathers each notes element's poster ID and text,
 * decoded with ShareUtils.decodeBase64Safe, into a map keyed by poster ID. When the closing
 * posterNotes tag arrives, it writes the gathered notes into the stored poster rows in one batch.
 * startDocument must run before any element is handled, because it fetches the poster DAO and
 * creates the map. A poster with no stored row, or with unsynced local note edits, keeps its
 * current notes.
 */
package com.velnevio.mydefaultpname.posters.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.j256.ormlite.dao.Dao;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses poster notes from a poster notes XML feed.
 */
public class PosterNotesHandler extends BaseXmlHandler {
  private Dao<PosterData, String> posterDao = null;
  /**
   * Maps poster ID to notes text; if an ID appears twice, the last value read wins.
   */
  private HashMap<String, String> notesByPosterId = null;

  /** Strings collected from the child elements of the current notes element. */
  private String currentPosterId = null, currentNotesText = null;

  /**
   * Public constructor.
   */
  public PosterNotesHandler(Context c, Conference conference) {
    super(c, conference);
  }

  @Override public void startDocument() throws SAXException {
    super.startDocument();
    // Both are set at every document start, so one parse never sees notes left over from an
    // earlier one.
    posterDao = settings.getPosterDao();
    notesByPosterId = new HashMap<String, String>();
  }

  @Override public void startElement(String u, String l, String q, Attributes a)
      throws SAXException {
    if (l.equals("posterNotes")) {
    } else if (l.equals("notes")) {
    }
  }

  @Override public void endElement(String u, String l, String q)
      throws SAXException {
    try {
      String c = text.toString();
      // Clearing the buffer after reading it keeps one element's text out of the next element's
      // value.
      text.setLength(0);

      if (l.equals("posterNotes")) {
        // All updates run inside one callBatchTasks call, not one by one.
        posterDao.callBatchTasks(new Callable<Void>() {
          @Override public Void call() throws Exception {
            SyncDataDao sdDao = new SyncDataDao(context, conference);

            // notes with pending local changes are not overwritten
            for (String key : notesByPosterId.keySet()) {
              PosterData pData = posterDao.queryForId(key);
              // Notes for a poster that has no local row are dropped.
              if (pData == null) continue;
              List<SyncData> syncList = sdDao.findUnsynced(SyncData.POSTER_NOTES_DATA_TYPE, key);
              // Server text replaces local notes only when no unsynced POSTER_NOTES entry exists
              // for that poster. For example, if poster P1 was edited offline and not yet pushed,
              // P1's local notes stay as they are.
              if (syncList == null || syncList.size() == 0) {
                pData.setNotes(notesByPosterId.get(key));
                posterDao.update(pData);
              }
            }
            return null;
          }
        });

      } else if (l.equals("notes")) {
        // Pairs the latest notesPosterID and notesText values. They are not cleared between notes
        // elements, so both children must close before their parent does.
        notesByPosterId.put(currentPosterId, currentNotesText);
      } else if (l.equals("notesPosterID")) {
        currentPosterId = ShareUtils.decodeBase64Safe(c);
      } else if (l.equals("notesText")) {
        currentNotesText = ShareUtils.decodeBase64Safe(c);
      } 

    } catch (Exception e) {

    }

  }
}
