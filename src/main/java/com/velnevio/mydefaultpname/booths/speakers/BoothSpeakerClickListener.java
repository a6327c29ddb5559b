/*
 * Click listener that opens an email addressed to the given person.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import android.view.View;

import com.velnevio.mydefaultpname.people.Person;
import com.velnevio.mydefaultpname.menu.items.EmailMenuItem;

public final class BoothSpeakerClickListener implements View.OnClickListener {
    public final Person host;

    @Override
    public final void onClick(View v) {
        Person person = this.host;
        // Uses the clicked view's context, so the listener holds no context of its own; host must
        // be non-null here.
        new EmailMenuItem().sendEmailTo(person.getEmail(), v.getContext());
    }

    public BoothSpeakerClickListener(Person host) {
        super();
        this.host = host;
    }
}
