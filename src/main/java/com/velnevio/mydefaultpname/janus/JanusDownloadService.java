/*
 * Runs in the background and only acts when the device is online. It downloads the configuration
 * into local storage, reads it back to get the event-list endpoint, fetches that list, and then
 * queues container work for a fixed event id. If no online pass has run, it posts a
 * JanusEmptyHolder on the default EventBus so listeners learn that nothing was loaded.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Intent;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.janus.apps.JanusAppsFetchTask;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class JanusDownloadService extends BaseIntentService {
	public JanusDownloadService() {
		super("JanusDownloadService");
	}

	public static final int MODE_DEFAULT = 0;
	public static int state = MODE_DEFAULT;
	private boolean downloaded = false;

	@Override
	protected void onHandleIntent(Intent workIntent) {
		if (ViewUtils.isOnline(this)) {

			JanusConfigManager repository = new JanusConfigManager(new EventListStore(getApplicationContext()), new LabelStore(getApplicationContext()));

			new JanusJsonDownloader(repository).download();

			JanusJson config = repository.loadJsonFromDb();
			String url = config.getEventEndpoint();
			JanusAppsFetchTask eventListEndpointTask = new JanusAppsFetchTask(url);
			// The timestamp is saved only when the fetch succeeds; a failed fetch still goes on to
			// queue the container work.
			if (eventListEndpointTask.download()) {
				// store the download time when the fetch succeeds
				DefaultValues.saveLongPref("janusDownloadTime", System.currentTimeMillis());
			}

			// This instance field stays true once set, so the empty event below fires only if no
			// online pass has run on this service instance.
			downloaded = true;
			String eventId = "11766";
			OneTimeWorkRequest containerWork = new OneTimeWorkRequest.Builder(ContainerWorkService.class)
					.setInputData(new Data.Builder()
							.putString("containerEventIdExtra", eventId)
							.build())
					.build();
			// REPLACE cancels any pending work queued under the unique name containerWork and runs
			// this request in its place.
			WorkManagerImpl.getInstance(this)
					.enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, containerWork);
		}
		if (!downloaded) {
			EventBus.getDefault().post(new JanusEmptyHolder());
		}
	}
}
