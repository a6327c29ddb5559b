/*
 * Handles each intent by fetching container info for a fixed container id and announcing the
 * outcome on the default EventBus. It posts an ActionEvent when the fetch reports success and a
 * DownloadFailedEvent otherwise, and both events carry the same code.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.events.DownloadFailedEvent;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import org.greenrobot.eventbus.EventBus;

public class ContainerDownloadService extends BaseIntentService {

	public ContainerDownloadService() {
		super("ContainerDownloadService");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		getApplicationContext();

		if(new ContainerInfoFetcher("11766").download()) {
			EventBus.getDefault().post(new ActionEvent(-100));
		} else {
			EventBus.getDefault().post(new DownloadFailedEvent(-100));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
