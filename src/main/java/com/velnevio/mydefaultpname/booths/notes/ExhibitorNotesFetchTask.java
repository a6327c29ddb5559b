/*
 * Downloads exhibitor notes for one conference: the shared downloader requests the URL from
 * getUrl, hands the XML reply to the parser from getXmlHandler, and is skipped when isEnabled
 * returns false.
 */
package com.velnevio.mydefaultpname.booths.notes;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class ExhibitorNotesFetchTask extends ConferenceDownloader {

	public ExhibitorNotesFetchTask(Conference conference) {
		super(conference);
	}
	
	@Override
	public boolean isEnabled() {
		// Runs only when the event config has exhibitors and getINetKa is not a truthy string.
		return conference.getConfig().hasExhibitors() && !EventUtils.isTruthyString(conference.getConfig().getINetKa());
	}

	@Override
	protected String getUrl() {
		// The timestamp is fixed at "0", so every request sends the same value.
		String timestamp = "0";
		
		return String.format("%s/app/exhibitors/ExNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp=%s&version=%s&source=android",
					getBaseUrl(), getAccountEventId(), conference.getAccount().getAccountID(), 
					timestamp, "23b4f693e");
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new ExhibitorNotesParser(EventScribeApplication.getInstance(), conference);
	}

}
