/*
 * Deletes the downloaded files of one event. The event id comes from the "eventIdExtra" string
 * extra and resolves the conference. Every presentation row whose appEventID matches is then
 * wrapped with that conference and told to delete its downloads. Every matching poster row then
 * deletes its own downloads, using the conference config and the account's poster quality.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import java.util.List;

/**
 * Background service that deletes the downloaded presentation and poster
 * files of an event.
 *
 */
public class DeleteLargeFilesService extends BaseIntentService {
	public DeleteLargeFilesService() {
		super("DeleteLargeFilesService");
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Deletes the downloaded files of the event named in the intent.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {		
		// With a null intent no event is known, so the method does nothing.
		if (intent != null) {
			QueryParams qp;
			
			final String eventId = intent.getStringExtra("eventIdExtra");
			Conference conference = Conference.getConference(eventId);
			
			PresentationDao presentationRepository = new PresentationDao(getApplicationContext(), conference);
			
			qp = new QueryParams();
			// These query params, filtered on this event only, are reused for the poster lookup
			// below, so both passes cover the same event.
			qp.whereEquals("appEventID", eventId);
			List<PresentationData> presentations = presentationRepository.findList(qp);
			for (PresentationData presDataItem : presentations) {
				new Presentation(presDataItem, conference).deleteDownloads();
			}
			
			final PosterRepository posterRepository = new PosterRepository(getApplication());
			List<PosterData> posters = posterRepository.findList(qp);
			
			for (PosterData posterDataItem : posters) {
				// Poster deletion needs the conference config and the account's current poster
				// quality, both taken from the conference resolved above.
				posterDataItem.deleteDownloads(conference.getConfig(), conference.getAccount().getPosterQuality());
			}
		
			
		}
	}
	
}
