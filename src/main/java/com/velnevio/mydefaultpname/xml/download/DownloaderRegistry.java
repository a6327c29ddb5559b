package com.velnevio.mydefaultpname.xml.download;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.reporting.ReportingException;

import java.util.HashMap;

/**
 * Responsible for returning the correct implementation when some code pulls
 * down a file off the network to be processed.
 * 
 * This is a Singleton.
 *
 */
public class DownloaderRegistry {
	private static final DownloaderRegistry INSTANCE = new DownloaderRegistry();
	private final HashMap<String, Downloader> downloaders;

	private DownloaderRegistry() {
		// Lookup is by the exact extension string; .xml and .asp share a plain HTTP downloader.
		downloaders = new HashMap<String, Downloader>(3);
		downloaders.put(".zip", new ZipXmlDownloader());
		downloaders.put(".xml", new HttpXmlDownloader());
		downloaders.put(".asp", new HttpXmlDownloader());
	}
	
	public static DownloaderRegistry getInstance() {
		return INSTANCE;
	}
	
	public Downloader getDownloader(String url) {
		String fileExtension = EventUtils.getFileExtension(url);
		Downloader d = downloaders.get(fileExtension);

		if (d == null) {
			// The exception is only built for reporting, not thrown; callers get a downloader
			// whose parse always returns false.
			new ReportingException("XmlDownloader does not exist for url: " + url);

			d = new NullDownloader();
		}

		return d;
	}
}
