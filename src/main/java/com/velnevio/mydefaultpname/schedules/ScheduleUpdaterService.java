/*
 * Background worker started by ScheduleDataDao.createOrUpdateAll. For each queued schedule ID it
 * loads the schedule and its presentation, refreshes and saves the presentation, and deletes its
 * thumbnail. Where hasDownloadedFiles is true and no matching note has text, it deletes the
 * downloads and fetches slides again. The scheduleIds list is processed with updated=false before
 * updatedScheduleIds with updated=true.
 */
package com.velnevio.mydefaultpname.schedules;

import android.content.Intent;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ScheduleUpdaterService extends BaseIntentService {

	public ScheduleUpdaterService() {
		super("ScheduleUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The extra keys must match those ScheduleDataDao puts on the intent.
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		ArrayList<String> scheduleIds = intent.getStringArrayListExtra("scheduleIds");
		ArrayList<String> updatedScheduleIds = intent.getStringArrayListExtra("updatedScheduleIds");
		
		// A missing extra is skipped; an empty list just runs no iterations.
		if (scheduleIds != null) {
			downloadChangedPresentations(conference, scheduleIds, false);
		}
		
		if (updatedScheduleIds != null) {
			downloadChangedPresentations(conference, updatedScheduleIds, true);
		}
	}

	private void downloadChangedPresentations(Conference conference, List<String> scheduleIds, boolean updated) {
		QueryParams scheduleQueryParams = new QueryParams();
		AbstractDao<ScheduleData, String> sDao = new ScheduleDataDao(getApplicationContext());
		AbstractDao<PresentationData, String> pDao = new PresentationDao(getApplicationContext(), conference);
		EventDatabaseHelper helper = EventDatabaseHelper.getInstance(getApplicationContext());
		
		for (String scheduleId : scheduleIds) {
			// The params object is reused, so it is cleared before each lookup to drop the keys of
			// the previous query.
			scheduleQueryParams.clear();
			scheduleQueryParams.put("appEventID", conference.getEventId());
			scheduleQueryParams.put("scheduleID", scheduleId);
			// The row was written by the same batch that queued this ID, before the service was
			// started.
			ScheduleData scheduleData = sDao.findFirst(scheduleQueryParams);
			
			scheduleQueryParams.clear();
			scheduleQueryParams.put("presentationID", scheduleData.getSchedulePresentationID());
			scheduleQueryParams.put("appEventID", conference.getEventId());
			Presentation presentation = new Presentation(pDao.findFirst(scheduleQueryParams), conference);
			presentation.initPresentationValues();
			// Saves the presentation data after initPresentationValues has run on it.
			pDao.update(presentation.getPresentationData());
			presentation.deleteThumbnail();
			
			boolean notesFound = false;
			if(presentation.hasDownloadedFiles(updated)) {
				Dao<NotesData, Integer> notesDao = helper.getNotesDao();
				QueryBuilder<NotesData, Integer> nQb = notesDao.queryBuilder();
				try {
					Where<NotesData, Integer> where = nQb.where();
					where.eq("notesPresentationID", presentation.getId()).and().eq("appEventID", conference.getEventId());
					// The notes flag is "1" for the updated pass and "0" otherwise, matching the
					// boolean also passed to hasDownloadedFiles and the slide download.
					if(updated) {
						where.and().eq("notesU", "1");
					} else {
						where.and().eq("notesU", "0");
					}
					List<NotesData> notes = nQb.query();
					// One note with non-blank text is enough to keep the existing slides.
					for(final NotesData note : notes) {
						if(EventUtils.isNotBlank(note.getNotesText())) {
							notesFound = true;
							break;
						}
					}
					
					// Slides with user notes are kept; otherwise they are downloaded again
					if(!notesFound) {
						presentation.deleteDownloads();
						presentation.downloadSlidesForAllSpeakers(updated, presentation.getPresentationData().getSlideSpeakerData());
					}
				} catch (SQLException e) {
					//ignored
					
				}
			}
		}
	}
}
