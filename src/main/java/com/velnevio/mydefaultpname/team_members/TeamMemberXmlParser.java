/*
 * Builds TeamMember objects from SAX events and saves them through TeamMemberDao. startDocument
 * creates the list, startElement opens a member seeded with the conference's event and client IDs,
 * and endElement hands each child's collected text to setField, adds the finished member to the
 * list and saves the list when the root closes. The text buffer and the member in progress are
 * shared fields, so events must arrive in document order from one parser.
 */
package com.velnevio.mydefaultpname.team_members;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;

/**
 * Team member XML parser: each "teamMember" element becomes one TeamMember, its child elements
 * (Base64-encoded, named like the TeamMember fields, e.g. "teamMemberId", "firstName") set the
 * matching field. The closing "teamMembers" root tag saves them all in one batch.
 */
public class TeamMemberXmlParser extends BaseXmlHandler {

	private ArrayList<TeamMember> teamMembers = null;
	private TeamMember currentMember = null;

	public TeamMemberXmlParser(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh list per document keeps members of an earlier parse from being saved again.
		teamMembers = new ArrayList<TeamMember>();
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes attributes) throws SAXException {
		if (name.equals("teamMember")) {
			// The event and client default to the conference's; later elements may override them.
			currentMember = new TeamMember();
			currentMember.setAppEventID(conference.getEventId());
			currentMember.setAppClientID(conference.getClientId());
		}
	}

	@Override
	public void endElement(String uri, String name, String qName) throws SAXException {
		String value = text.toString();
		// Clearing the buffer at every end tag keeps one element's text from running into the next
		// element's value.
		text.setLength(0);

		if (name.equals("teamMembers")) {
			// Nothing is saved unless the closing teamMembers tag arrives; a root with no members
			// passes an empty list to saveAll.
			new TeamMemberDao(context).saveAll(teamMembers);
		} else if (name.equals("teamMember")) {
			teamMembers.add(currentMember);
			currentMember = null;
		} else if (currentMember != null) {
			// Reached only while a member is open, so elements outside any teamMember are skipped.
			setField(currentMember, name, value);
		}
	}
}
