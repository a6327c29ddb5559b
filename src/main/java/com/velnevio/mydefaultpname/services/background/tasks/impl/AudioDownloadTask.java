/*
 * Downloads one presentation's per-slide audio files into the app's internal files directory. The
 * event and presentation are looked up from Intent extras. Slides are then walked in order, and
 * files already on disk are skipped. The walk stops at the first missing file if Wi-Fi is required
 * but absent, or if storage permissions are not granted.
 */
package com.velnevio.mydefaultpname.services.background.tasks.impl;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.services.background.tasks.IntentTask;

import java.io.File;

public class AudioDownloadTask implements IntentTask {
	private Context context = null;
	
	public AudioDownloadTask(Context context) {
		this.context = context;
	}
	
	@Override
	public void release() {
		context = null;
	}
	
	@Override
	public void execute(Intent intent) {
		boolean wifiOnly = intent.getBooleanExtra("wifiOnly", false);
		boolean useUpdatedSlides = intent.getBooleanExtra("updatedSlides", false);
		Conference conferenceData = Conference.getConference(intent.getStringExtra("eventId"));
		String presentationId = intent.getStringExtra("idExtra");

		PresentationDao presentationDao = new PresentationDao(context, conferenceData);
		String path = context.getFilesDir().getAbsolutePath();
		Presentation presentation = presentationDao.getById(presentationId);
		int slideCount = presentation.getSlidesCount(useUpdatedSlides);
		
		// Slides are numbered from 1. A count of 3 checks files 1, 2 and 3, and a count of 0
		// downloads nothing.
		for (int i = 1; i <= slideCount; ++i) {
			String filePath = path + "/" + presentation.getAudioFilename(i, useUpdatedSlides);
			
			File finalFile = new File(filePath);
			if (!finalFile.exists()) {
				// These checks run before each missing file, so losing Wi-Fi partway halts the
				// rest while keeping files already saved.
				if ((wifiOnly && !DefaultValues.isWifiConnected(context)) || !DefaultValues.hasAllPermissions(context, StoragePermissionRequest.storagePermissions)) {
					break;
				}
				
				FileDownloader.download(presentation.getAudioFileURL(i, useUpdatedSlides), path + "/" + presentation.getAudioFilename(i, useUpdatedSlides));
			}
		}
	}
	
}
