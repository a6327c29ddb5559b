package com.velnevio.mydefaultpname.xml.download;

import com.velnevio.mydefaultpname.slideparser.SlideParser;

import org.xml.sax.helpers.DefaultHandler;

public interface Downloader {
	
	/**
	 * Downloads and parses an XML file
	 * 
	 * @param url The url pointing to the XML file
	 * @param xmlHandler The xml handler with which to parse the file
	 * @param parser Handles the response when it is JSON
	 * @return true if successful handling of file, false otherwise
	 */
	boolean download(String url, DefaultHandler xmlHandler, SlideParser parser);

}
