/*
 * SAX handler that turns a consentForm XML element into one GdprData row for the conference's
 * event. Opening the element starts a new form stamped with the event and client ids. The text of
 * each child element, taken from the base class buffer, is Base64-decoded and stored in the
 * matching field. Closing consentForm replaces the event's stored form with the one just built.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.sql.SQLException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GdprFormHandler extends BaseXmlHandler {

	public GdprFormHandler(Context c, Conference conference) {
		super(c, conference);
	}

	// State
	private boolean inConsentForm = false;
	private GdprData currentForm = null;

	@Override
	public void startElement(String namespaceUri, String localName, String qName, Attributes atts) throws SAXException {
		if (localName.equals("consentForm")) {
			currentForm = new GdprData();
			currentForm.setAppEventID(conference.getEventId());
			currentForm.setAppClientID(conference.getClientId());
			inConsentForm = true;
		}
	}

	@Override
	public void endElement(String namespaceUri, String localName, String qName) throws SAXException {
		// The buffer is cleared on every end tag, so each element's text starts empty.
		final String stringValue = text.toString();
		text.setLength(0);

		if (localName.equals("consentForm")) {
			GdprDataDao dao = new GdprDataDao(context);
			// Deletes this event's stored form before the new one is inserted; other events keep theirs.
			dao.deleteMatching(new QueryParams().addEqualFilter("appEventID", conference.getEventId()));
			try {
				// A form whose id another event's form has already is taken over for this event. A
				// failed write is swallowed, which leaves this event without a form.
				dao.dao.createOrUpdate(currentForm);
			} catch (SQLException e) {
			}
		} else if (inConsentForm) {
			String val = ShareUtils.decodeBase64Safe(stringValue);
			// Tag names are matched case-sensitively, so the full-text label must arrive as
			// labelFulltext.
			if (localName.equals("tcID")) {
				currentForm.setId(val);
			} else if (localName.equals("title")) {
				currentForm.setTitle(val);
			} else if (localName.equals("instructions")) {
				currentForm.setInstructions(val);
			} else if (localName.equals("buttonLabel")) {
				currentForm.setButtonLabel(val);
			} else if (localName.equals("summary")) {
				currentForm.setSummary(val);
			} else if (localName.equals("consentAgreement")) {
				currentForm.setConsentAgreement(val);
			} else if (localName.equals("fullText")) {
				currentForm.setFullText(val);
			} else if (localName.equals("labelSummary")) {
				currentForm.setLabelSummary(val);
			} else if (localName.equals("labelFulltext")) {
				currentForm.setLabelFullText(val);
			} else if (localName.equals("labelConsent")) {
				currentForm.setLabelConsent(val);
			} else {
				// Unmatched tags go to the base class's generic setter with the raw, undecoded
				// text.
				setField(currentForm, localName, stringValue);
			}
		}
	}
}
