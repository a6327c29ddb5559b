package com.velnevio.mydefaultpname.network;

/**
 * One step of the event data download: a data type's feed, or a set of files that a feed refers to.
 * DataDownloader runs a step only when it is enabled.
 */
public interface DownloadQueue {

	/**
	 * Runs the step (blocking, off the main thread).
	 *
	 * @return true when the step succeeded
	 */
	boolean download();

	/**
	 * @return whether the step applies to the conference as it is configured now
	 */
	boolean isEnabled();
}
