/*
 * Turns a news XML feed into NewsData objects and stores them for the current conference. SAX
 * callbacks drive it: startDocument resets the text buffer and item list, and startElement opens a
 * new item tagged with the conference's event and client IDs. endElement decodes each child's
 * captured text into the open item. When the closing news element arrives, all collected items are
 * saved, and the comma-split head text goes to NewsDataStore.deleteMissing along with the event
 * ID.
 */
package com.velnevio.mydefaultpname.news;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the news XML feed and stores its items.
 * */
public class NewsHandler extends BaseXmlHandler {
    private ArrayList<NewsData> newsItems = null;
    private boolean inNewsItem = false;
    private NewsData currentItem = null;
    private boolean inHead = false;
    private String headText = "";
    
    public NewsHandler(Context context, Conference conference){
    	super(context, conference);
    }
    
	@Override
	public void endElement(String uri, String name, String qName) throws SAXException{
		// Each end tag takes the shared buffer and clears it, so the next element starts from an
		// empty buffer.
		String data = text.toString();
		text.setLength(0);

		// Saving waits for the root's end tag so it runs after every item is added; the head text
		// is split on commas, so "12,15" becomes ["12", "15"].
		if (name.equals("news")) {
		    NewsDataStore ds = new NewsDataStore(context);
            ds.saveAll(newsItems);
            ds.deleteMissing(conference.getEventId(), Arrays.asList(headText.split(",")));
    	} else if (name.equals("newsItem")) {
            inNewsItem = false;
            // The item joins the list only on its closing tag, after all its child fields are set.
            newsItems.add(currentItem);
        } else if (name.equals("head")) {
            inHead = false;
        } else if (inNewsItem) {
            if (name.equals("id")) {
                currentItem.setId(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("order")) {
                currentItem.setOrder(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("iType")) {
                currentItem.setIType(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("title")) {
                currentItem.setTitle(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("text")) {
                currentItem.setText(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("dateString")) {
                currentItem.setDateString(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("uts")) {
                currentItem.setUts(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("imageURL")) {
                currentItem.setImageUrl(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("icons")) {
                currentItem.setIcons(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("captions")) {
                currentItem.setCaptions(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("exURL")) {
                currentItem.setExURL(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("intURL")) {
                currentItem.setIntURL(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("i")) {
                currentItem.setI(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("c")) {
                currentItem.setC(ShareUtils.decodeBase64Safe(data));
            } else if (name.equals("newi")) {
                // ignored
            } else if (name.equals("dateTime")) {
                currentItem.setDateTime(ShareUtils.decodeBase64Safe(data));
            } else {
            	// Any other tag name goes through reflection in setField, which also decodes the
            	// value; a tag with no matching setter is dropped.
            	this.setField(currentItem, name, data);
            }
        } else if (inHead) {
            // Inside head, each closing child overwrites headText, so the last child's text wins;
            // head's own closing tag matches earlier and stores nothing.
            headText = ShareUtils.decodeBase64Safe(data);
        }
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Replaces the buffer that super.startDocument made; the list must exist before the first
		// newsItem closes, because endElement appends to it directly.
		text = new StringBuffer();
		newsItems = new ArrayList<NewsData>();
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) throws SAXException {
		if (name.equals("news")) {

        } else if (name.equals("newsItem")) {
            inNewsItem = true;
            currentItem = new NewsData();
            // Every item gets the conference's event and client IDs before any child field is set.
            currentItem.setAppEventID(conference.getEventId());
            currentItem.setAppClientID(conference.getClientId());
        } else if (name.equals("head")) {
            inHead = true;
        }
	}
}
