/*
 * Defines a secondary menu entry that asks an exhibitor for information by email. The click
 * listener passes the item's contact, the view context and the conference to
 * sendInformationRequest. That method builds a subject and a body and hands them to
 * ShareUtils.openMailto.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.people.Person;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class RequestInfoMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.request_information_from_exhibitor);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				sendInformationRequest(contact, clickedView.getContext(), conference);
			}
		};
	}
	
	/**
	 * Does nothing when person is null. Otherwise the subject names the event. The body adds the
	 * account's first name, last name and email, separated by <br/> tags. The person's email is
	 * the only recipient.
	 */
	public void sendInformationRequest(Person person, Context mAppContext, Conference conference) {
		if (person!=null) {
					String subject = ImageBinder.newStringBuilder("Information Request from the ").append(conference.getApp().getEventName()).append(" app").toString();
					String body = ImageBinder.newStringBuilder("You have received an information request from the ").append(conference.getApp().getEventName()).append(" app<br/><br/>Attendee Name: ").append(conference.getAccount().getAccountFirstName()).append(" ").append(conference.getAccount().getAccountLastName()).append("<br/>email: ").append(conference.getAccount().getAccountEmail()).toString();
					
					ShareUtils.openMailto(mAppContext, new String[] {person.getEmail()}, subject, body, null);
		}
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconrequestinfo;
	}
}
