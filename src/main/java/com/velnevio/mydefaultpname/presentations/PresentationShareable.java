/*
 * Captures a presentation's sharing details at construction and turns them into email content and
 * social share text. The constructor copies ids, title, schedule, room, abstract and account
 * values out of the Presentation and its conference, while the presenter list is kept by
 * reference. getEmailBody assembles an HTML body. getFacebookExtra and getTweetExtra append a
 * short URL only after setBitlyData has supplied a non-empty one and slide sharing is not
 * suppressed.
 */
package com.velnevio.mydefaultpname.presentations;

import android.util.Base64;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.io.File;
import java.util.List;

public class PresentationShareable extends ShareableImpl {

	private static final long serialVersionUID = -2783159587490200483L;
	private final String presentationId;
	private final String eventId;
	private final boolean suppressSlideShare;
	
	private final String titleDisplay;
	private final String accountEmail;
	private final String presentationRoom;
	private final String date;
	private final String startTime;
	private final String endTime;
	private final String presentationAbstract;
	
	private final String harvesterId;
	private final String accountId;
	
	private final List<PresenterData> presenters;
	
	/**
	 * Null until setBitlyData is called; while it is null the share texts carry no link.
	 */
	private BitlyData bitlyData = null;
	private final String shareUrl;
	
	public PresentationShareable(Presentation presentation,
			List<PresenterData> presenters, FormattedTitleSource title, boolean suppressSlideShare) {
		this.presenters = presenters;
		this.suppressSlideShare = suppressSlideShare;
		
		presentationId = presentation.getId();
		eventId = presentation.getAppEventId();
		// The subject and heading text is resolved by the supplied FormattedTitleSource from the
		// presentation's number and title.
		titleDisplay = title.resolve(presentation.getNumber(), presentation.getTitle());
		
		accountEmail = presentation.getConference().getAccount().getAccountEmail();
		presentationRoom = presentation.getRoom();
		date = presentation.getDate();
		startTime = presentation.getStartTime();
		endTime = presentation.getEndTime();
		presentationAbstract = presentation.getAbstract();
		
		harvesterId = presentation.getHarvesterId();
		accountId = presentation.getConference().getAccount().getAccountID();
		
		this.shareUrl = presentation.getConference().getConfig().getPresSharingUrl();
	}
	
	
	@Override
	public String getAppEventId() {
		return eventId;
	}

	@Override
	public String getDataId() {
		return presentationId;
	}

	@Override
	public String getEmailBody() {
		StringBuilder emailBody = new StringBuilder(200);
		emailBody.append(
				"<body>");
		
		// When suppressSlideShare is true the body contains no slides link at all.
		if (!suppressSlideShare) {
			emailBody.append("<p>");
			emailBody.append(
					"Click this link to see the slides and your notes");
			emailBody.append("<br/>");					
					
			String pre = eventId + "|" + harvesterId + "|";
			
			// The sfp parameter carries the event, harvester and account ids, Base64 encoded.
			String link = pre + accountId + "|-1";
			
			// trim drops the trailing newline that Base64.DEFAULT encoding adds, so the encoded
			// value ends the link cleanly.
			emailBody.append(
					this.shareUrl + "?sfp=" +
					Base64.encodeToString(link.getBytes(), Base64.DEFAULT).trim());
			emailBody.append("</a></p>");
		}
		
		String room = "";
		// A blank room leaves an empty last line in the date and time paragraph instead of a
		// "Room: " label.
		if (EventUtils.isNotBlank(presentationRoom)) {
			room = "Room: " + presentationRoom;
		}
				
		emailBody
			.append("<center><h3>")
			.append(titleDisplay)
			.append("</h3></center>")
		
			.append("<p>")
			.append(date)
			.append("<br/>")
			.append(startTime)
			.append(" - ")
			.append(endTime)
			.append("<br/>")
			.append(room)
			.append("</p>")

			.append("<p>");
	
			// One italic line per presenter in list order, shown as full name, dash, organization;
			// an empty list leaves the paragraph empty.
			int precachedPresenterSize = presenters.size();
			for (int i = 0; i < precachedPresenterSize; i++) {
				PresenterData curPresenter = presenters.get(i);
				emailBody
					.append("<i>")
					.append(curPresenter.getFulln())
					.append(" - ")
					.append(curPresenter.getOrg())
					.append("</i><br/>");
			}
			
		emailBody.append("</p>")
		.append("<p>").append(presentationAbstract).append("</p>")
		.append("<br/><br/><br/><br/>") 
		.append("</body>");
		
		return emailBody.toString();
	}

	
	@Override
	public String getEmailSubject() {
		return titleDisplay;
	}

	@Override
	public String[] getEmailsTo() {
		// The single recipient is the conference account's email captured in the constructor.
		return new String[] {accountEmail};
	}

	

	@Override
	public String getFacebookExtra() {
		String fbText = EventScribeApplication.getConfigInfo().getTwitterTextPresentation();
	
		// Example: configured text T with short URL U gives "T U "; with no usable URL or with
		// suppression on it gives "T ".
		if (!suppressSlideShare && bitlyData != null && !EventUtils.isEmptyOrZero(bitlyData.getBitlyUrl()))
		{
			fbText += " " + bitlyData.getBitlyUrl() + " ";
		} else {
			fbText += " ";
		}
		
		return fbText;
	}

	@Override
	public String getTweetExtra() {
		String twitterHashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextPresentation();
		// With hashtag H the result is "T U H " when a link is available, otherwise "T H".
		if (!suppressSlideShare && bitlyData != null && !EventUtils.isEmptyOrZero(bitlyData.getBitlyUrl())) {
			twitterText +=
				" " + bitlyData.getBitlyUrl() + " " + twitterHashtag + " ";
		} else {
			twitterText += " " + twitterHashtag;
		}
		return twitterText;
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
	public boolean hasPDF() {
		return false;
	}

	@Override
	public File getShareFile() {
		return null;
	}

	@Override
	public String getDataType() {
		return "PresentationData";
	}
	
	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}
}
