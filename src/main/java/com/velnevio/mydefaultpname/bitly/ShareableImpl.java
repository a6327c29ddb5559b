/*
 * Default Shareable that returns null for every text, recipient list, file and id and false for
 * every flag. A subclass overrides only the channels it supports.
 */
package com.velnevio.mydefaultpname.bitly;

import java.io.File;

/**
 * Shareable with nothing to share: no texts, no recipients, no file, no short link. Each kind of
 * content overrides what it has.
 */
public class ShareableImpl implements Shareable {

	@Override
	public String getEmailSubject() {
		// Every getter here returns null, so callers must handle null.
		return null;
	}

	@Override
	public String getEmailBody() {
		return null;
	}

	@Override
	public String[] getEmailsTo() {
		return null;
	}

	@Override
	public File getShareFile() {
		// Null here makes ShareImageSaver show its not-saved message.
		return null;
	}

	@Override
	public String getTweetExtra() {
		return null;
	}

	@Override
	public String getFacebookExtra() {
		return null;
	}

	@Override
	public String getLinkedinExtra() {
		return null;
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public boolean hasLinkedIn() {
		return false;
	}

	@Override
	public boolean hasPDF() {
		return false;
	}

	/**
	 * Empty body: the short link is dropped unless a subclass stores it.
	 */
	@Override
	public void setBitlyData(BitlyData bitlyData) {
	}

	@Override
	public String getDataId() {
		return null;
	}

	@Override
	public String getDataType() {
		return null;
	}

	@Override
	public String getAppEventId() {
		return null;
	}
}
