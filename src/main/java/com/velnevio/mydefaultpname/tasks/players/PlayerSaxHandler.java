/*
 * Parses leaderboard XML with SAX into PlayerData records and syncs them into the database. Each
 * "player" element opens a new record, and its child elements are decoded with
 * ShareUtils.decodeBase64Safe into id, points, achievements, photo, uts, first name, last name and
 * pronouns. Any other element name goes to setField. When "player" closes, the record gets the
 * conference client and event ids and joins the list. When "huntData" closes, PlayerDao first
 * deletes this event's stored players that are absent from the list, then saves the list.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlayerSaxHandler extends BaseXmlHandler {
	
	private boolean inPlayer = false;
	private List<PlayerData> playerList = null;
	private PlayerData currentPlayer = null;
	
	public PlayerSaxHandler(Context context, Conference conference) {
		super(context, conference);
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The text buffer and the player list are reset for each document, so a handler that is
		// reused starts empty.
		text = new StringBuffer();
		playerList = new ArrayList<PlayerData>();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (!localName.equals("huntData") && localName.equals("player")) {
			inPlayer = true;
			currentPlayer = new PlayerData();
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		try {
			String string = text.toString();
			// Clearing the buffer after each end tag keeps one element's value from running into
			// the next.
			text.setLength(0);
			if (localName.equals("huntData")) {
				PlayerDao dao = new PlayerDao(context);
				dao.deleteMissing(playerList, conference.getEventId());
				dao.saveAll(playerList);
			} else if (localName.equals("player")) {
				inPlayer = false;
				// Both ids are set before the record joins the list, because PlayerData declares
				// both columns non-null.
				currentPlayer.setAppClientID(conference.getClientId());
				currentPlayer.setAppEventID(conference.getEventId());
				playerList.add(currentPlayer);
			} else if (inPlayer) {
				if (localName.equals("id")) {
					currentPlayer.setId(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equals("points")) {
					currentPlayer.setPoints(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equals("achievements")) {
					currentPlayer.setAchievements(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equals("photo")) {
					currentPlayer.setPhoto(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equals("uts")) {
					currentPlayer.setUts(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equalsIgnoreCase("fn")) {
					currentPlayer.setFn(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equalsIgnoreCase("ln")) {
					currentPlayer.setLn(ShareUtils.decodeBase64Safe(string));
				} else if (localName.equalsIgnoreCase("pronouns")) {
					currentPlayer.setPronouns(ShareUtils.decodeBase64Safe(string));
				} else {
					setField(currentPlayer, localName, string);
				}		
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
