/*
 * Chains an image-caching pass after another download step. download runs the wrapped step, then
 * asks the subclass to fill the URL list and saves each image through the image loader's disk
 * cache. The URL list is rebuilt on every download, and image failures are only logged, so the
 * result is that of the wrapped step alone.
 */
package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A download step that fetches the images a conference's stored data refers to into the image disk
 * cache. Built around another step, it runs that step first and queues its images only when that
 * step succeeded.
 */
public abstract class NetworkTask implements DownloadQueue {

	protected final Conference conference;

	/**
	 * The step that runs before this one; null when this task stands alone.
	 */
	private final DownloadQueue queue;

	private final List<String> urls = new ArrayList<>();

	public NetworkTask(Conference conference) {
		this(null, conference);
	}

	public NetworkTask(DownloadQueue queue, Conference conference) {
		this.queue = queue;
		this.conference = conference;
	}

	/**
	 * Adds the URLs of this task's images through {@link #queueDownload(String)}.
	 */
	public abstract void queueDownloads();

	/**
	 * Queues one image URL; blank and repeated URLs are left out.
	 */
	protected void queueDownload(String url) {
		// Duplicates are found by a linear search of the list, which keeps URLs in the order they
		// first appeared.
		if (EventUtils.isNotBlank(url) && !urls.contains(url)) {
			urls.add(url);
		}
	}

	@Override
	public boolean download() {
		// A stand-alone task counts as succeeded; when the wrapped step fails, no image is fetched
		// and false is returned.
		boolean success = queue == null || queue.download();
		if (success) {
			// Clearing first drops URLs left from an earlier run of the same task.
			urls.clear();
			queueDownloads();
			for (String url : urls) {
				// The return value of cacheImage is ignored, so one missing image never fails the
				// step.
				cacheImage(url);
			}
		}
		return success;
	}

	@Override
	public boolean isEnabled() {
		return queue == null || queue.isEnabled();
	}

	/**
	 * Saves the image into the image loader's disk cache unless a valid copy is there already.
	 */
	private boolean cacheImage(String url) {
		try {
			// A valid cached copy skips the network request entirely.
			if (ImageCacheUtils.getValidCachedFile(url) != null) {
				return true;
			}
			Request request = new Request.Builder().url(url).build();
			try (Response response = FirebasePerfOkHttpClient.execute(EventScribeApplication.getHttpClient().newCall(request))) {
				return response.isSuccessful() && com.nostra13.universalimageloader.core.ImageLoader.getInstance()
						.getDiskCache().save(url, response.body().byteStream(), null);
			}
		} catch (Exception e) {
			// A bad URL, a failed request or an image loader that is not set up yet skips this image.
			timber.log.Timber.d(e, "Image not cached: %s", url);
			return false;
		}
	}
}
