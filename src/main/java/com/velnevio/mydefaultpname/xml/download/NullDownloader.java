/*
 * Implements Downloader with a download that fetches and parses nothing and returns false for
 * every input.
 */
package com.velnevio.mydefaultpname.xml.download;

import com.velnevio.mydefaultpname.slideparser.SlideParser;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Null implementation of Downloader
 *
 */
public class NullDownloader implements Downloader {

    @Override
    public boolean download(String url, DefaultHandler xmlHandler, SlideParser slideParserHandler) {
        return false;
    }

}
