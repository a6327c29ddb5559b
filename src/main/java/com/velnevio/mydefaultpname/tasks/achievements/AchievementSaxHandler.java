/*
 * Parses achievement XML with SAX into AchievementData records for the current conference and
 * stores them when the list closes. Each "a" element starts a new record stamped with the
 * conference client and event ids. Its child elements fill fields from the shared text buffer: id,
 * tid, status and atmpts are passed through ShareUtils.decodeBase64Safe, and any other name goes
 * to setField. When "aList" ends, stored rows missing from the new list are deleted first and the
 * list is saved after.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AchievementSaxHandler extends BaseXmlHandler {
	ArrayList<AchievementData> achievementList = null;
	private boolean inAchievement = false;
	private AchievementData currentAchievement = null;
	
	public AchievementSaxHandler(Context context, Conference conference) {
		super(context, conference);
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Both buffers are reset for each document, so a handler that is reused does not carry
		// over earlier text or achievements.
		text = new StringBuffer();
		achievementList = new ArrayList<AchievementData>();
	}
	
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (!localName.equals("aList") && localName.equals("a")) {
			inAchievement = true;
			currentAchievement = new AchievementData();
			currentAchievement.setAppClientID(conference.getClientId());
			currentAchievement.setAppEventID(conference.getEventId());
		}
	}	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		try {		
			String string = text.toString();
			// The buffer is cleared after each end tag so the next element's value starts empty
			// rather than joined to this one.
			text.setLength(0);
			if (localName.equals("aList")) {
				AchievementDao dao = new AchievementDao(this.context);
				// The delete compares against stored rows before the new ones are written, and
				// both calls use the same list.
				dao.deleteMissing(achievementList, conference.getEventId());
				dao.saveAll(achievementList);
			} else if (localName.equals("a")) {
				inAchievement = false;
				achievementList.add(currentAchievement);
			} else if (inAchievement) {
				if (localName.equals("id")) {
					currentAchievement.setId(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equals("tid")) {
					currentAchievement.setTid(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equals("status")) {
					currentAchievement.setStatus(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equals("atmpts")) {
					currentAchievement.setAtmpts(ShareUtils.decodeBase64Safe(string));
				} else {
					setField(currentAchievement, localName, string);
				}		
		    }
		} catch (Exception e) {
			// An exception here is printed, and parsing goes on with the next SAX event.
			e.printStackTrace();
		}
	}

}
