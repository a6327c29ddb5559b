/*
 * Menu entry that lets an attendee ask a question. With a poster set, a click opens a
 * poster-question web page identified by the account's event, client and account IDs plus the
 * poster ID. Without a poster, it drafts an email to the contact person instead.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.people.Person;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

/**
 * Secondary menu item for Ask Question
 */
public class AskQuestionMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context c) {
		return c.getResources().getString(R.string.ask_question);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (poster != null) {
					// Reads the account from conference rather than the builder's account field,
					// so conference must be set whenever a poster is.
					AccountDetails account = conference.getAccount();
					ActivityNavigator.openDocument(v.getContext(), String.format("https://www.event-portal.example/app/posters/posterQuestion2013-01.asp?EventID=%s&ClientID=%s&AccountID=%s&PosterID=%s", 
							account.getAccountEventID(), account.getAccountClientID(), account.getAccountID(), poster.getPosterID()));
				} else {
					sendQuestionEmail(contact, v.getContext(), conference);
				}
			}
		};
	}
	
	/**
	 * Does nothing for a null person. Otherwise it builds an HTML body with the event name, a
	 * question placeholder and the attendee's name and email, then opens a mail composer addressed
	 * only to that person.
	 */
	public void sendQuestionEmail(Person p, Context context, Conference conference) {
		if (p != null){
			String questionTo = p.getEmail();
			String questionSubject = "Question from the "+conference.getApp().getEventName()+" app";
			String questionHTML = "You have received a question from the " 
					+ conference.getApp().getEventName() 
					+ " app<br/><br/><i>Insert Question Here</i><br/><br/>Attendee Name: " 
					+ conference.getAccount().getAccountFirstName()
					+ " " 
					+ conference.getAccount().getAccountLastName()
					+ "<br/>email: " 
					+ conference.getAccount().getAccountEmail();
			ShareUtils.openMailto(context, new String[]{questionTo}, questionSubject, questionHTML, null);
		}
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconaskquestion;
	}
}
