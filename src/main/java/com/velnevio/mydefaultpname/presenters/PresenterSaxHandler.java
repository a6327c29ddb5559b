/*
 * A SAX handler that turns presenterData elements into PresenterData objects, then persists them
 * through PresenterDao. startDocument creates the text buffer and the result list. startElement
 * starts a fresh presenter for each presenterData element. endElement fills its fields from the
 * buffered text. Once presenterInformation closes, the collected presenters are saved, then
 * deleteMissing is called with the same list.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresenterSaxHandler extends BaseXmlHandler {
	
	/** true while inside a presenterData element. */
	private boolean inPresenterData = false;
	/**
	 * Stays null until startDocument runs, so the presenterData branch of endElement needs
	 * startDocument first.
	 */
	private List<PresenterData> presenters = null;
	/**
	 * This first instance is replaced at every presenterData start tag, so fields never carry over
	 * between presenters.
	 */
	private PresenterData currentPresenter = new PresenterData();
	
	/**
	 * Creates the presenter XML handler.
	 * @param mContext application context.
	 */
	public PresenterSaxHandler(Context mContext, Conference conference) {
		super(mContext, conference);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
		throws SAXException {
		
		// The inherited buffer is read, then emptied at every end tag, so each element's value
		// holds only the text since the previous end tag.
		String theString = text.toString();
		text.setLength( 0 );
		
		if (localName.equals("presenterInformation")) {
			PresenterDao dao =
					new PresenterDao(context, conference);
			// saveAll runs before deleteMissing, and both get the full list parsed from this
			// document.
			dao.saveAll(presenters);
			dao.deleteMissing(presenters);
		} else if (localName.equals("presenterData")) {
			// Elements after this end tag and before the next presenterData are not treated as
			// presenter fields.
			inPresenterData = false;
			// The presenter is added even if no fields were set. A repeated id is added twice.
			presenters.add(currentPresenter);
		} else if (inPresenterData) {
			String rawString = theString;
			// Known fields get the Base64-decoded text. rawString keeps the undecoded text for the
			// setField fallback.
			theString = ShareUtils.decodeBase64Safe(theString);
			// photoURL is dropped on purpose. Any tag not listed below goes to setField with the
			// raw, undecoded text.
			if (localName.equals("id"))
				currentPresenter.setId(theString);
			else if (localName.equals("changeToken"))
				currentPresenter.setChangeToken(theString);
			else if (localName.equals("pre"))
				currentPresenter.setPre(theString);
			else if (localName.equals("fn"))
				currentPresenter.setFn(theString);
			else if (localName.equals("mi"))
				currentPresenter.setMi(theString);
			else if (localName.equals("ln"))
				currentPresenter.setLn(theString);
			else if (localName.equals("suff"))
				currentPresenter.setSuff(theString);
			else if (localName.equals("cred"))
				currentPresenter.setCred(theString);
			else if (localName.equals("pos"))
				currentPresenter.setPos(theString);
			else if (localName.equals("org"))
				currentPresenter.setOrg(theString);
			else if (localName.equals("bio"))
				currentPresenter.setBio(theString);
			else if (localName.equals("fulln"))
				currentPresenter.setFulln(theString);
			else if (localName.equals("fulln2"))
				currentPresenter.setFulln2(theString);
			else if (localName.equals("photo"))
				currentPresenter.setPhoto(theString);
			else if (localName.equals("syncStamp"))
				currentPresenter.setSyncStamp(theString);
			else if (localName.equals("city"))
				currentPresenter.setCity(theString);
			else if (localName.equals("state"))
				currentPresenter.setState(theString);
			else if (localName.equals("country"))
				currentPresenter.setCountry(theString);
			else if (localName.equals("bookmarked"))
				currentPresenter.setBookmarked(theString);
			else if (localName.equals("email"))
				currentPresenter.setEmail(theString);
			else if (localName.equals("twitter"))
				currentPresenter.setTwitter(theString);
			else if (localName.equals("twithand"))
				currentPresenter.setTwithand(theString);
			else if (localName.equals("fb"))
				currentPresenter.setFb(theString);
			else if (localName.equals("lin"))
				currentPresenter.setLin(theString);
			else if (localName.equals("inst"))
				currentPresenter.setInst(theString);
			else if (localName.equals("pint"))
				currentPresenter.setPint(theString);
			else if (localName.equals("youtube"))
                currentPresenter.setYoutube(theString);
            else if (localName.equals("gplus"))
                currentPresenter.setGplus(theString);
			else if (localName.equals("web"))
				currentPresenter.setWeb(theString);
			else if (localName.equals("web2"))
				currentPresenter.setWeb2(theString);
			else if (localName.equals("blog"))
				currentPresenter.setBlog(theString);
			else if (localName.equals("addedToContacts"))
				currentPresenter.setAddedToContacts(theString);
			else if (localName.equals("hid"))
				currentPresenter.setHid(theString);
            else if (localName.equals("cell"))
                currentPresenter.setCellPhone(theString);
            else if (localName.equals("userName"))
                currentPresenter.setUsername(theString);
            else if (localName.equals("cellShare"))
                currentPresenter.setCellSharePhone(theString);
            else if (localName.equals("notes"))
                currentPresenter.setNotes(theString);
			else if (localName.equals("vip"))
                currentPresenter.setVip(theString);
			else if (localName.equals("vipNotes"))
                currentPresenter.setVipNotes(theString);
            else if (localName.equals("photoURL"))
                {} // ignored
            else if (localName.equals("pronouns"))
                currentPresenter.setPronouns(theString);
            else
                setField(currentPresenter, localName, rawString);
		
		}
	}
	
	
	/**
	 * A new buffer and list per document mean a reused handler never mixes results from an earlier
	 * parse.
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		text = new StringBuffer();
		presenters = new ArrayList<PresenterData>();
	}
	
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		
		// Only presenterData starts change state; presenterInformation and field tags need nothing
		// until their end tag.
		if (localName.equals("presenterInformation")) {
		//do nothing
		} else if (localName.equals("presenterData")) {
			inPresenterData = true;
			// A new object per element keeps values from the previous presenter out of this one.
			currentPresenter = new PresenterData();
			}
	}
}
