/*
 * Parses the survey feed with SAX into SurveyData and QuestionData objects, and writes both lists
 * to the database when the closing surveys tag arrives. startDocument creates the lists and the
 * text buffer. startElement opens a new survey or question and stamps it with the conference's
 * client and event IDs. endElement takes the buffered text, passes known fields through
 * decodeBase64Safe and hands the rest to setField. The inSurvey and inQuestion flags decide which
 * object a leaf element fills.
 */
package com.velnevio.mydefaultpname.surveys;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDao;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SurveyXmlHandler extends BaseXmlHandler {
	
	/**
	 * Set by startElement and cleared at the matching end tag. Together they route leaf elements
	 * to the right object.
	 */
	private boolean inSurvey = false;
	private boolean inQuestion = false;
	private List<SurveyData> surveys = null;
	private List<QuestionData> questions = null;
	private SurveyData currentSurvey = null;
	private QuestionData currentQuestion = null;

	public SurveyXmlHandler(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void endElement(String uri, String elementName, String qName)
			throws SAXException {
		try {
			// Reads the text gathered for this element, then empties the buffer so the next
			// element starts from nothing.
			String chars = text.toString();
			text.setLength(0);
			
			if (elementName.equals("surveys")) {
				// Saving happens only on this closing tag, so a document that ends without it
				// stores nothing.
				new SurveyDao(context).saveAll(surveys);
				new QuestionDao(context).saveAll(questions);
			}
			else if (elementName.equals("survey")) {
				inSurvey = false;
				surveys.add(currentSurvey);
			}
			else if (elementName.equals("question")) {
				inQuestion = false;
				// Overwrites any surveyId child with the enclosing survey's sID. Question elements
				// must therefore sit inside a survey whose sID has already closed.
				currentQuestion.setSurveyId(currentSurvey.getSID());
				questions.add(currentQuestion);
			}
			else if (inQuestion) {
				if (elementName.equals("surveyId")) {
					currentQuestion.setSurveyId(ShareUtils.decodeBase64Safe(chars));
				}
				else if (elementName.equals("qNumber")) {
					currentQuestion.setQNumber(ShareUtils.decodeBase64Safe(chars));
				}
				else if (elementName.equals("qType")) {
					currentQuestion.setQType(ShareUtils.decodeBase64Safe(chars));
				}
				else if (elementName.equals("qTitle")) {
					currentQuestion.setQTitle(ShareUtils.decodeBase64Safe(chars));
				}
				else if (elementName.equals("qAnswers")) {
					currentQuestion.setQAnswers(ShareUtils.decodeBase64Safe(chars));
				}
				else if (elementName.equals("qRequired")) {
					currentQuestion.setQRequired(ShareUtils.decodeBase64Safe(chars));
				} else {
					// Elements without a named branch go to the base class's setField with the raw
					// text, not passed through decodeBase64Safe.
					setField(currentQuestion, elementName, chars);
				}
			}
			else if (inSurvey) {
				if (elementName.equals("sID")) {
					currentSurvey.setSID(ShareUtils.decodeBase64Safe(chars));
				}
				else if (elementName.equals("sTitle")) {
					currentSurvey.setSTitle(ShareUtils.decodeBase64Safe(chars));
				} else {
					setField(currentSurvey, elementName, chars);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Fresh buffer and lists for each parse, so a reused handler does not carry over surveys
		// from an earlier document.
		text = new StringBuffer();
		surveys = new ArrayList<SurveyData>();
		questions = new ArrayList<QuestionData>();
	}

	@Override
	public void startElement(String uri, String elementName, String qName,
			Attributes atts) throws SAXException {
		// The surveys root opens nothing. Names other than survey and question leave the flags and
		// current objects unchanged.
		if (!elementName.equals("surveys")) {
			if (elementName.equals("survey")) {
				inSurvey = true;
				currentSurvey = new SurveyData();
				currentSurvey.setAppClientID(conference.getClientId());
				currentSurvey.setAppEventID(conference.getEventId());
			}
			else if (elementName.equals("question")) {
				inQuestion = true;
				currentQuestion = new QuestionData();
				currentQuestion.setAppClientID(conference.getClientId());
				currentQuestion.setAppEventID(conference.getEventId());
			}
		}
	}

}
