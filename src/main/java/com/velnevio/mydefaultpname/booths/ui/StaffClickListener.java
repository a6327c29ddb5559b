/*
 * Click listener that emails the staff Person it was built with, using that person's address and
 * the clicked view's context.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.menu.items.EmailMenuItem;
import com.velnevio.mydefaultpname.people.Person;

public final class StaffClickListener implements View.OnClickListener {

	public final Person staff;

	public StaffClickListener(Person staff) {
		super();
		this.staff = staff;
	}

	@Override
	public final void onClick(View v) {
		new EmailMenuItem().sendEmailTo(staff.getEmail(), v.getContext());
	}

}
