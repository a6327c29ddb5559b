/*
 * SAX handler for the message sync response. Each message element's Base64-encoded child values
 * are decoded into a MessageData and added to a list. On the closing messages tag, the whole list
 * is written to the database in one batch. The decoded ids element decides the outcome for each
 * message: listed ones are created or updated while keeping their local viewed and bookmarked
 * flags, and unlisted ones are deleted. startDocument must run first, because it creates the DAO
 * and the list that the other callbacks use.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MessageXmlHandler extends BaseXmlHandler {

	private boolean inMessage = false;

	private MessageData message = null;
	private List<MessageData> messages = null;
	private Dao<MessageData, String> messageDao = null;
	/**
	 * Decoded contents of the ids element. A message counts as present when its id appears
	 * anywhere in this string. This element must end before the closing messages tag, because the
	 * batch reads it.
	 */
	private String ids = null;

	public MessageXmlHandler(Context c, Conference config) {
		super(c, config);
	}
	
	@Override
	public void endElement(String uri, String localName,
			String qName) throws SAXException {
		// Any exception, including one thrown inside the batch, is swallowed so that parsing
		// continues with the next element.
		try {
			String strValue = text.toString();
			// The character text accumulated for the element is taken and then cleared, so the
			// next element starts from an empty buffer.
			text.setLength(0);

			if (localName.equals("messages")) {	
				// callBatchTasks runs every write in the loop as one batch instead of committing
				// each message separately.
				messageDao.callBatchTasks(new Callable<Object>() {
						@Override
						public Object call() throws Exception {
							for (MessageData e : messages) {
								// Each message is tagged with the current conference's client and
								// event ids, so later queries filtered by appEventID, such as the
								// one in MessageSyncTask, find it.
								e.setAppClientID(conference.getClientId());
								e.setAppEventID(conference.getEventId());

								if(ids.contains(e.getId())){
									// Viewed and bookmarked are copied from the existing row, so
									// local read and bookmark state survives a re-download that
									// would otherwise replace it with server values.
									MessageData old = messageDao.queryForSameId(e);

									if (old != null) {
										e.setViewed(old.getViewed());
										e.setBookmarked(old.getBookmarked());
									}

									messageDao.createOrUpdate(e);
								}else{
									messageDao.delete(e);
								}
							}

							return null;
						}
				    });
				    			
			} else if (localName.equals("ids")) {
				ids = ShareUtils.decodeBase64Safe(strValue);
			} else if (localName.equals("message")) { 
				inMessage = false;
				// A message is appended only on its closing tag, after all of its child elements
				// have set their fields.
				messages.add(message);
			} else if (inMessage) {
				// Grab data for within a specific message
				if (localName.equals("id")) 
					message.setId(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("sentUnixTimeStamp")) 
					message.setSentUnixTimeStamp(ShareUtils.decodeBase64Safe(strValue));
                else if (localName.equals("type"))
                    message.setType(ShareUtils.decodeBase64Safe(strValue));
                else if (localName.equals("fromId"))
                    message.setFromId(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("from")) 
					message.setFrom(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("to")) 
					message.setTo(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("title")) 
					message.setTitle(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("msg")) 
					message.setMsg(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("link")) 
					message.setLink(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("image")) 
					message.setImage(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("guid")) 
					message.setGuid(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("bookmarked")) 
					message.setBookmarked(ShareUtils.decodeBase64Safe(strValue));
				else if (localName.equals("viewed")) 
					message.setViewed(ShareUtils.decodeBase64Safe(strValue));
                else if (localName.equals("senderPronouns"))
                    message.setPronouns(ShareUtils.decodeBase64Safe(strValue));
                else
                    setField(message, localName, strValue);

			}
		} catch (Exception e) {
			// Catch everything so if something fails it will continue
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The DAO comes from the base handler's settings. The list is recreated for each document,
		// so a reused handler starts with no messages.
		messageDao = settings.daoFor(MessageData.class);
		messages = new ArrayList<>();
	}
	
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		try {
			if (!localName.equals("messages")) {
				if (localName.equals("message")){
					// Each opening message tag starts a fresh MessageData. Child end tags fill it
					// while inMessage stays true.
					inMessage = true;
					message = new MessageData();
				}
			}

		} catch (Exception e) {
			// Catch everything so if something fails it will continue
		}
	}
}
