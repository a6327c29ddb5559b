/*
 * Saves the conference's FAQ PDF into the public Downloads folder, named after the file name taken
 * from its URL. isEnabled allows the task only for a non-blank PDF URL. download skips the fetch
 * when the file already exists or storage permissions are missing, and otherwise hands the
 * transfer to a background thread.
 */
package com.velnevio.mydefaultpname.config;

import android.os.Environment;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.concurrency.BackgroundExecutor;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;

import java.io.File;

/**
 * Attempts to download the FAQ document to the Downloads
 * folder (with required permissions).
 */
public class FaqDownloader implements DownloadQueue {

	private Conference conference;

	public FaqDownloader(Conference conference) {
		this.conference = conference;
	}

	@Override
	public boolean download() {
		final String url = conference.getConfig().getFaq();
		File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		String filename = DefaultValues.getFileNameFromUrl(url);
		final File file = new File(downloadsDir, filename);

		// An existing file with the same name counts as already downloaded, so it is not fetched
		// again here.
		if(!file.exists() &&
				DefaultValues.hasAllPermissions(EventScribeApplication.getInstance(), StoragePermissionRequest.storagePermissions)) {
			BackgroundExecutor.INSTANCE.execute(new Runnable() {
				@Override
				public void run() {
					FileDownloader.download(url, file.getAbsolutePath());
				}
			});
		}

		// Reports success right away; the background copy finishes later and has no effect on this
		// result.
		return true;
	}

	@Override
	public boolean isEnabled() {
		final String url = conference.getConfig().getFaq();
		return DefaultValues.isNotBlank(url) && DefaultValues.isPdfUrl(url);
	}
}
