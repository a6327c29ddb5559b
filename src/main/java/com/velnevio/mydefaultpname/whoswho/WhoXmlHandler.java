/*
 * SAX handler that turns a Who's Who XML document into WhoData rows and stores them. startDocument
 * resets the shared text buffer and the row list. Each "who" element starts a new WhoData stamped
 * with the conference's event id, its child elements fill fields from Base64-decoded text, and the
 * closing "who" tag adds the entry to the list. When the closing "whoData" tag arrives, the whole
 * list is saved in one batch through WhoDao.saveAll.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Who's who XML parser.
 */
public class WhoXmlHandler extends BaseXmlHandler {

	public WhoXmlHandler(Context c, Conference conference) {
		super(c, conference);
	}

	/**
	 * Created fresh in startDocument and written to the database only when whoData closes, so an
	 * entry added after that point is not saved by this handler.
	 */
	ArrayList<WhoData> whoList = null;

	/**
	 * True between the who start and end tags. Field elements outside a who element are ignored.
	 */
	private boolean insideWho = false;
	private WhoData currentWho = null;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		// Reset for each document, so text and rows from an earlier parse can't carry over.
		text = new StringBuffer();
		whoList = new ArrayList<WhoData>();
	}

	@Override
	public void startElement(String uri, String name, String qName,
			Attributes attributes) throws SAXException {
		// The root element needs no setup, since only who elements create state.
		if (name.equals("whoData")) {

		} else if (name.equals("who")) {
			insideWho = true;

			currentWho = new WhoData();
			// Sets a default event id. An appEventId child inside the entry overrides it.
			currentWho.setAppEventId(conference.getEventId());
		}
	}

	@Override
	public void endElement(String uri, String name, String qName)
			throws SAXException {
		// The buffered character data is read and cleared at every end tag, including who and
		// whoData, so the next element's text starts from an empty buffer.
		String value = text.toString();
		text.setLength(0);

		if (name.equals("whoData")) {
			// A new WhoDao is built for the save. saveAll catches its own exceptions, so parsing
			// carries on even if the save fails.
			new WhoDao(context, conference).saveAll(whoList);
		} else if (name.equals("who")) {
			insideWho = false;
			whoList.add(currentWho);
		} else {
			if (insideWho) {
				if (name.equals("whoID")) {
					// Each known field is Base64-decoded with decodeBase64Safe before it is set.
					currentWho.setWhoID(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("appEventId")) {
					currentWho.setAppEventId(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoFN")) {
					currentWho.setWhoFN(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoMI")) {
					currentWho.setWhoMI(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoLN")) {
					currentWho.setWhoLN(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoSU")) {
					currentWho.setWhoSU(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoCR")) {
					currentWho.setWhoCR(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoPO")) {
					currentWho.setWhoPO(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoORG")) {
					currentWho.setWhoORG(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoEmail")) {
					currentWho.setWhoEmail(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoSpecialty")) {
					currentWho.setWhoSpecialty(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoPhoto")) {
					currentWho.setWhoPhoto(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC1")) {
					currentWho.setWhoC1(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC2")) {
					currentWho.setWhoC2(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC3")) {
					currentWho.setWhoC3(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC4")) {
					currentWho.setWhoC4(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC5")) {
					currentWho.setWhoC5(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC6")) {
					currentWho.setWhoC6(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC7")) {
					currentWho.setWhoC7(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC8")) {
					currentWho.setWhoC8(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC9")) {
					currentWho.setWhoC9(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoC10")) {
					currentWho.setWhoC10(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoAdd1")) {
					currentWho.setWhoAdd1(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoAdd2")) {
					currentWho.setWhoAdd2(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoAdd3")) {
					currentWho.setWhoAdd3(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoCity")) {
					currentWho.setWhoCity(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoST")) {
					currentWho.setWhoST(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoZip")) {
					currentWho.setWhoZip(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoCountry")) {
					currentWho.setWhoCountry(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoBio")) {
					currentWho.setWhoBio(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoTel")) {
					currentWho.setWhoTel(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoCell")) {
					currentWho.setWhoCell(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoLI")) {
					currentWho.setWhoLI(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoFB")) {
					currentWho.setWhoFB(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("whoTW")) {
					currentWho.setWhoTW(ShareUtils.decodeBase64Safe(value));
				} else if (name.equals("bookmarked")) {
					// createOrUpdate overwrites the stored row, so this downloaded value, or
					// whatever a new WhoData holds when the element is absent, replaces the local
					// bookmark flag.
					currentWho.setBookmarked(ShareUtils.decodeBase64Safe(value));
				} else if (!name.equals("validationToken")) {
					setField(currentWho, name, value);
				}
			}
		}
	}
}
