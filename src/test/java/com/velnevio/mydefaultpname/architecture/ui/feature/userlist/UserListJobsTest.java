/*
 * Checks that typing a page number into the user list fetches that page of users and shows them in
 * its recycler view.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.attendees.PeopleEvent;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class UserListJobsTest {

    @Test
    public void typingAPageFetchesThatPageOfUsersAndListsThem() {
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class).setup().get();
        ((EditText) users.findViewById(R.id.edtPage)).setText("1");
        View list = users.findViewById(R.id.recyclerView);
        // settle gives up silently after 10 s, so a failed fetch shows up in the assertion below,
        // which prints the whole collected text.
        PeopleEvent.settle(() -> PeopleEvent.texts(list).contains("Berg"));
        String texts = PeopleEvent.texts(list);
        assertTrue(texts, texts.contains("Dana") && texts.contains("Tomas"));
    }
}
