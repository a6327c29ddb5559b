/*
 * Finds the current conference's stored pages and downloads each one whose info string is a PDF
 * URL into the public Downloads directory, on a background thread. queueDownloads reads the pages
 * through PageDao, filtered by appEventID. It skips any file that is already on disk, and it
 * starts a download only when all the storage permissions are granted.
 */
package com.velnevio.mydefaultpname.pages;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.concurrency.BackgroundExecutor;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;

import java.io.File;
import java.util.List;

/**
 * Downloads data for pages.
 * 
 */
public class PageDownloader extends NetworkTask {

	/**
	 * Constructor.
	 * @param c The conference to download page data for
	 */
	public PageDownloader(Conference c) {
		super(c);
	}
	
	/**
	 * Constructor.
	 * @param queue Queue for processing requests
	 * @param c The conference to download
	 */
	public PageDownloader(DownloadQueue queue, Conference c) {
		super(queue, c);
	}

	@Override
	public void queueDownloads() {
		AbstractDao<PageData, Integer> pageDao = new PageDao(EventScribeApplication.getInstance());
		QueryParams query = new QueryParams();
		// Only pages of this conference's event are loaded; the client ID is not part of the
		// filter.
		query.addEqualFilter("appEventID", conference.getEventId());
		List<PageData> pages = pageDao.findList(query);

		for (PageData page : pages) {
			final String info = page.getInfo();

			if (EventUtils.isPdfUrl(info)) {
				// Files are saved to the public downloads directory
				final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
						EventUtils.getFileNameFromUrl(info));
				// The existence check means a file with the same name is never fetched again, and
				// a missing storage permission skips the page instead of failing.
				if (!file.exists() && EventUtils.hasAllPermissions(EventScribeApplication.getInstance(), StoragePermissionRequest.storagePermissions)) {
					// Each download runs as its own task on the shared executor, so queueDownloads
					// returns before any file is written.
					BackgroundExecutor.INSTANCE.execute(new Runnable() {
						@Override
						public void run() {
							FileDownloader.download(info, file.getAbsolutePath());
						}
					});
				}
			}
		}
	}
}
