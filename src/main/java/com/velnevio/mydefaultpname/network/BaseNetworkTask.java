/*
 * Base for download steps tied to one conference, keeping it for subclasses that implement both
 * DownloadQueue methods.
 */
package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * A download step for one conference whose work is written out by the subclass.
 */
public abstract class BaseNetworkTask implements DownloadQueue {

	protected Conference conference;

	public BaseNetworkTask(Conference conference) {
		this.conference = conference;
	}
}
