/*
 * Wipes one event's local state on a worker thread when its intent carries an event id. It resets
 * the event's preferences, marks the event's app as logged out and deletes the event's database
 * rows. It then removes stored files, resets the download markers and cancels the lead sync jobs.
 * Finally it posts an AccountChangedEvent. A null intent does nothing.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountChangedEvent;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.DaoFactory;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.utils.FileCleaner;

import org.greenrobot.eventbus.EventBus;

public class CleanDataService extends BaseIntentService {

	public CleanDataService() {
		super("CleanDataService");
	}

	private Conference conference = null;

	@Override
	protected void onHandleIntent(Intent i) {
		
		// Only a null intent is guarded. A missing or unknown event id reaches the conference
		// calls below unchecked.
		if (i != null)
		{
			
			//log the clean
			String eventID = i.getStringExtra("eventIdExtra");
			
			conference = Conference.getConference(eventID);
			
			DefaultValues.sendLogEntryForEvent("Clean conference initiated", conference.getEventId());
			
			//reset the preference for displaying the app user profile image
			DefaultValues.saveStringWithPrefix("appUserImage", "-1", conference.getAccount().getAppEventID());
	
			//reset the tutorial flag
			DefaultValues.saveStringWithPrefix("viewedTutorial", "-1", conference.getAccount().getAppEventID());
			
			//reset the schedule download pref
			SharedPreferences prefs = DefaultValues.getCurrentUserPrefs();
			// The schedule download marker is removed outright, while the other archive markers
			// further down are overwritten with "-1".
			SharedPreferences.Editor edit = prefs.edit();
			edit.remove("scheduleZip");
			edit.apply();
			
			//mark the app of this event as logged out
			AppInfoDao appDao = new AppInfoDao(EventScribeApplication.getInstance());
			
			// The same QueryParams is used for the app lookup and for the bulk delete, so it is
			// reset between the two.
			QueryParams qp = new QueryParams();
			
			qp.addEqualFilter("eventID",conference.getEventId());
			AppInfo thisApp = appDao.findFirst(qp);
			
			// If no app row matches the event id, the logged-out flag is not written and the
			// cleanup still goes on.
			if(thisApp != null){
				thisApp.setLoggedIn(false);
				appDao.update(thisApp);
			}
			
			//reset the params
			qp.reset();
			
			//delete all data with the event ID
			qp.addEqualFilter("appEventID",conference.getEventId());
			
			
			// only the first 36 data types are cleaned
			DataType[] dataTypes = DataType.values();
			// The order of DataType.values() decides which types are covered. The enum must have
			// at least 36 constants, or the index goes out of bounds.
			for(int index = 0; index < 36; index++) {
				DaoFactory.create(dataTypes[index], conference).deleteMatching(qp);
			}
					
			//clean up the stored files
			FileCleaner fileCleaner= new FileCleaner();
			// The file cleaner receives only the application context, not the event id.
			Context c = getApplicationContext();
			fileCleaner.clean(c);
		
			//clear other prefs
			DefaultValues.saveStringPref("exhibitorZip" + conference.getAccount().getAppEventID(), "-1");
			// Each marker key is the archive name followed by the app event id, so app event id 57
			// gives "presentationZip57". Each is set to "-1".
			DefaultValues.saveStringPref("presentationZip" + conference.getAccount().getAppEventID(), "-1");
			DefaultValues.saveStringPref("posterZip" + conference.getAccount().getAppEventID(), "-1");
			DefaultValues.saveStringPref("speakerZip" + conference.getAccount().getAppEventID(), "-1");
			DefaultValues.saveStringPref("whosWhoZip" + conference.getAccount().getAppEventID(), "-1");
			DefaultValues.saveStringPref("appUserZip" + conference.getAccount().getAppEventID(), "-1");
			DefaultValues.saveStringPref("attendeeZip" + conference.getAccount().getAppEventID(), "-1");
			// The team member archive is marked as fetched under its own URL, so that marker is reset too.
			if (conference.getConfig() != null && DefaultValues.isNotEmpty(conference.getConfig().getTeamMemberZip())) {
				DefaultValues.saveStringPref(conference.getConfig().getTeamMemberZip(), "-1");
			}
			// The activity feed cache is reset to "0" rather than "-1", unlike the archive
			// markers.
			DefaultValues.saveStringWithPrefix("activityFeedCache", "0", conference.getAccount().getAppEventID());
			// Download records are cleared by the conference event id, while the preference keys
			// above use the account's app event id.
			DataDownloader.clearRecords(conference.getEventId());
	
			final String key = "showPoster" + conference.getAccount().getAppEventID();		
			SharedPreferences eventSpecificPrefs = DefaultValues.getCurrentUserPrefs();
			SharedPreferences.Editor eventSpecificPrefsEditor = eventSpecificPrefs.edit();
			eventSpecificPrefsEditor.remove(key);
			eventSpecificPrefsEditor.apply();        
			
			// Each lead sync job is cancelled by its unique work name, so a name here must match
			// the one it was enqueued under.
			WorkManagerImpl workManager = WorkManagerImpl.getInstance(EventScribeApplication.getInstance());
			workManager.cancelUniqueWork("LeadScannedSyncWorker");
			workManager.cancelUniqueWork("LeadRatingSyncWorker");
			workManager.cancelUniqueWork("LeadNotesSyncWorker");
			workManager.cancelUniqueWork("LeadProfileSyncWorker");
			workManager.cancelUniqueWork("LeadQuestionsSyncWorker");
			workManager.cancelUniqueWork("LeadTagsSyncWorker");
			
			// The event is posted last, so subscribers run after all the state above has been
			// cleared.
			EventBus.getDefault().post(new AccountChangedEvent());
		}
			
	}


	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
