/*
 * Fetches one container's info from the server and parses it with a ContainerXmlHandler bound to
 * that container id. The request carries the id and the device's screen-size bucket. The registry
 * picks a downloader for the URL, and that downloader's boolean result becomes the fetch result.
 * The task is always enabled.
 */
package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.xml.download.DownloaderRegistry;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.utils.ShareUtils;

/**
 * Loads container info from the server
 * 
 */
public class ContainerInfoFetcher implements DownloadQueue {

	/**
	 * Container ID to fetch
	 */
	private String containerId = null;

	public ContainerInfoFetcher(String containerId) {
		this.containerId = containerId;
	}

	/**
	 * Fetches the container info from the service
	 */
	@Override
	public boolean download() {
		ContainerXmlHandler handler =
				new ContainerXmlHandler(EventScribeApplication.getInstance(), this.containerId);

		String url = String.format(
				"http://www.gatherhub.example/app/containers/ContainerInfo2019-01.asp?ContainerID=%s&h=%s&source=android",
				this.containerId, ShareUtils.getScreenSizeBucket());

		return DownloaderRegistry.getInstance().getDownloader(url).download(url, handler, null);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
