package com.velnevio.mydefaultpname.presentations.slides;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.slideparser.SlideParser;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the slide list request for one presentation; the id it sends is the one given to this
 * instance.
 */
public class SlideListLoader extends ConferenceDownloader {
	// Held per instance; set by the constructor
	private String presentationId = "0";

	/**
	 * Stores pId in this loader's own field.
	 */
	public SlideListLoader(Conference c, String pId) {
		super(c);
		presentationId = pId;
	}

	@Override
	public boolean isEnabled() {
		return this.conference.getConfig().hasVersionedSlides();
	}

	/**
	 * Only the first five values fill the format's placeholders; String.format ignores the extra
	 * arguments, though each is still fetched and encoded.
	 */
	@Override
	protected String getUrl() {
		// Only the first five arguments are placed into the URL
		return String
				.format("%s/app/slides/slides2019-02.asp?EventID=%s"
						+ "&clientID=%s&accountid=%s&presentationid=%s",getBaseUrl(), getAccountEventId(), getAccountClientId(),"1", presentationId,
						urlEncode(this.conference.getConfig().getUto()),
						urlEncode(this.conference.getConfig()
								.getIncLearningObj()),
						urlEncode(this.conference.getConfig().getIncDisclo()),
						urlEncode(this.conference.getConfig()
								.getIncAuthorList()),
						urlEncode(this.conference.getConfig().getBcfo()),
						urlEncode(this.conference.getConfig()
								.getNoSlideAccessMessage()),
						urlEncode(this.conference.getAccount().getAccountID()),
						urlEncode(this.conference.getAccount()
								.getAccountAccessLevel()),
						urlEncode(this.conference.getAccount()
								.getAccountUCodesMp3()));
	}

	@Override
	protected SlideParser getOptions() {
		return new SlideParser(this.conference);
	}

	/**
	 * Returns no XML handler; parsing goes through the SlideParser from getOptions.
	 */
	@Override
	protected DefaultHandler getXmlHandler() {
		return null;
	}

}
