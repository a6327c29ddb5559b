/*
 * Covers the message flow with the people sample event. One test pulls download type 14 and opens
 * the first inbox row. Another sends a message, then syncs a second Conference built for the
 * recipient's account and checks that the message arrives. The last seeds stored messages to show
 * how a pull merges local read and bookmark flags with the server's list.
 */
package com.velnevio.mydefaultpname.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.PeopleEvent;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.service.SyncScheduler;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Test
    public void messagePullFillsTheInboxAndATapShowsTheMessageAsRead() {
        Conference conference = PeopleEvent.load();
        assertTrue(new DataDownloader(conference).download(14));

        MessageSearchActivity inbox = Robolectric.buildActivity(MessageSearchActivity.class).setup().get();
        ListView list = inbox.findViewById(android.R.id.list);
        // Waits for exactly two rows, because the adapter fills after setup.
        PeopleEvent.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String texts = PeopleEvent.texts(list);
        assertTrue(texts, texts.contains("Registration opens at 8:00") && texts.contains("From Tomas Berg"));

        // Calls the activity's item handler directly with position 0, so no row view is needed.
        inbox.onItemClick(list, null, 0, 0);
        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, opened).setup().get();
        String shown = PeopleEvent.texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Badges can be picked up in Hall A from 8:00."));
        // Opening the details marks msg-902 as read in the store, as "1".
        assertEquals("1", new MessageRepository(details).findById("msg-902").getViewed());
    }

    @Test
    public void aSentMessageIsPushedAndReachesTheRecipientsNextPull() {
        Conference conference = PeopleEvent.load();
        AppUser tomas = new AppUser();
        tomas.setAccountID("7002");
        tomas.setFirstName("Tomas");
        tomas.setLastName("Berg");
        SendMessageActivity send = Robolectric.buildActivity(SendMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendMessageActivity.class).putExtra("appUser", tomas))
                .setup().get();
        ((EditText) send.findViewById(R.id.message)).setText("See you at the poster hall");
        // The view argument is null because the method is called directly, not from a click.
        send.sendMessage(null);
        // Runs the sync for the event so the outgoing message is pushed before the recipient
        // pulls.
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync(PeopleEvent.EVENT);

        AccountDetails tomasAccount = conference.getAccount();
        tomasAccount.setAccountID("7002");
        // Built from the same config and app but with account id 7002, so the pull below asks for
        // that account's messages.
        Conference tomasDevice = new Conference(tomasAccount, conference.getConfig(), conference.getApp(), null);
        assertTrue(new MessageSyncTask(tomasDevice).download());

        MessageData received = null;
        for (MessageData m : new MessageRepository(RuntimeEnvironment.getApplication()).findAll()) {
            // Matches on both the text and sender id 7001, so only a row from account 7001 with
            // this text counts.
            if ("See you at the poster hall".equals(m.getMsg()) && "7001".equals(m.getFromId())) received = m;
        }
        assertNotNull(received);
        assertEquals("From Dana Reyes", received.getTitle());
    }

    @Test
    public void aPullKeepsTheLocalReadAndBookmarkStateAndDropsMessagesTheServerNoLongerLists() {
        Conference conference = PeopleEvent.load();
        MessageRepository store = new MessageRepository(RuntimeEnvironment.getApplication());
        // msg-901 starts read and bookmarked and msg-903 starts unread. The asserts show that the
        // pull then lists 901 and 902 but not 903.
        store.create(message("901", "msg-901", "1", "1"));
        store.create(message("903", "msg-903", "0", "0"));

        assertTrue(new MessageSyncTask(conference).download());

        assertEquals("1", store.findById("msg-901").getViewed());
        assertEquals("1", store.findById("msg-901").getBookmarked());
        assertEquals("0", store.findById("msg-902").getViewed());
        // Gone after the pull, so a stored message the server no longer lists is deleted.
        assertEquals(null, store.findById("msg-903"));
    }

    /**
     * Builds a stored message for the people event with the given id, guid, and read and bookmark
     * flags given as strings "0" or "1".
     */
    private static MessageData message(String id, String guid, String viewed, String bookmarked) {
        MessageData m = new MessageData();
        m.setId(id);
        m.setGuid(guid);
        m.setViewed(viewed);
        m.setBookmarked(bookmarked);
        m.setAppEventID(PeopleEvent.EVENT);
        m.setAppClientID(PeopleEvent.CLIENT);
        return m;
    }
}
