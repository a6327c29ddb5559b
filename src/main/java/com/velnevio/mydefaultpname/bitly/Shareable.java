/*
 * Getters give the text, recipients and file for each share channel. The has* flags report whether
 * an item offers a photo, a second-channel image, the third channel or a PDF.
 */
package com.velnevio.mydefaultpname.bitly;

import java.io.File;

/**
 * Content that a screen can share by email, text, Twitter, Facebook or LinkedIn. The data id, data
 * type and event id name the item whose short (bitly) link is looked up; setBitlyData hands that
 * link in.
 */
public interface Shareable {

	String getEmailSubject();

	String getEmailBody();

	String[] getEmailsTo();

	File getShareFile();

	String getTweetExtra();

	String getFacebookExtra();

	String getLinkedinExtra();

	boolean hasPhotoRoll();

	boolean hasFacebookImage();

	boolean hasLinkedIn();

	boolean hasPDF();

	void setBitlyData(BitlyData bitlyData);

	String getDataId();

	String getDataType();

	String getAppEventId();
}
