/*
 * Shows one stored message, marks it read, lets the user flip its bookmark and, when allowed,
 * reply to its sender. onCreate binds the views and picks a date format. Both onResume and
 * onNewIntent call showMessage, which loads the message named by the "messageId" extra and fills
 * the screen. showMessage keeps the loaded message and its "sent" line in fields, and
 * toggleBookmark, reply and sendReply read those fields later, so they depend on showMessage
 * having run first. A sent reply is queued as a SyncData record with "@@@"-joined fields, and
 * ActivityNavigator is asked to push it.
 */
package com.velnevio.mydefaultpname.messages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class MessageDetailsActivity extends BaseActivity {

	MessageData message = null;
	ImageView bookmarkIcon = null;
	MessageRepository messageStore = null;
	SimpleDateFormat dateFormat = null;
	TextView titleView = null;
	TextView dateView = null;
	TextView messageView = null;
	TextView replyView = null;
	private String sentMessageText;

	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(16, getConference());
		setBannerDisplay(new BannerBinderFactory(getAppInfo(),
				getBannerAdapter(), imageCache, getTileManager())
				.createBinder(BannerData.DEFAULT));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_view);

		bookmarkIcon = (ImageView) findViewById(R.id.bookmark_iv);
		titleView = ((TextView) findViewById(R.id.title_txt));
		dateView = ((TextView) findViewById(R.id.date_txt));
		messageView = ((TextView) findViewById(com.velnevio.stsevents.R.id.message));

		// Small screens get the short month name and large screens the full one, for example
		// "Monday, Mar 04 - 3:05PM" versus "Monday, March 04 - 3:05PM".
		if (!getResources().getBoolean(R.bool.islarge)) {
			dateFormat = new SimpleDateFormat("EEEE, MMM dd - h:mma");
		} else {
			dateFormat = new SimpleDateFormat("EEEE, MMMM dd - h:mma");
		}

		messageStore = new MessageRepository(this);
		replyView = ((TextView) findViewById(R.id.reply));
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Stores the new intent with setIntent, so the next onResume reloads the message from the
		// new intent.
		setIntent(intent);
		showMessage(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

		showMessage(getIntent());
	}

	private void showMessage(Intent intent) {
		// The extra holds the guid that MessageSearchActivity.onItemClick puts there. If no row
		// matches, message is null and the next line fails.
		message = messageStore.findById(intent.getStringExtra("messageId"));

		Spanned title = ViewUtils.formatPronouns(message.getTitle(),
				message.getPronouns(), titleView.getTextSize());

		titleView.setText(title);
		// The timestamp is stored as whole seconds in a string, and appending "000" turns it into
		// milliseconds for Date. For example, "1700000000" becomes 1700000000000L. A null or
		// non-numeric value makes Long.valueOf throw.
		sentMessageText = getString(R.string.message_sent, dateFormat
				.format(new Date(Long.valueOf(
						message.getSentUnixTimeStamp() + "000").longValue())));
		dateView.setText(sentMessageText);
		messageView.setText(message.getMsg());

		if (EventUtils.isTruthyString(message.getBookmarked())) {
			imageCache.displayPlaceholder(bookmarkIcon,
					"drawable://" + R.drawable.bookmark_green);
		} else {
			imageCache.displayPlaceholder(bookmarkIcon,
					"drawable://" + R.drawable.bookmark_gray);
		}

		// The row is written only on the first view. This flips viewed from "0" to "1", which
		// stops the message counting in MessageRepository.countUnread and in the list's unread
		// filter.
		if (!EventUtils.isTruthyString(message.getViewed())) {
			message.setViewed("1");
			messageStore.update(message);
		}

		// Reply needs a sender and a truthy account share flag. Otherwise the button is hidden
		// with INVISIBLE, which keeps its layout space, and its listener is cleared so a button
		// left from an earlier message cannot fire.
		if (EventUtils.hasText(message.getFrom())
				&& EventUtils.isTruthyString(EventScribeApplication.getAccountInfo()
						.getAccountShareFlag())) {
			replyView.setVisibility(View.VISIBLE);
			replyView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					reply(view);
				}
			});
		} else {
			replyView.setVisibility(View.INVISIBLE);
			replyView.setOnClickListener(null);
		}

	}

	/**
	 * Flips bookmarked between "1" and "0" on the message loaded by showMessage, updates the icon
	 * to match and then saves the whole row.
	 */
	public void toggleBookmark(View view) {
		if (EventUtils.isTruthyString(message.getBookmarked())) {
			message.setBookmarked("0");
			imageCache.displayPlaceholder(bookmarkIcon,
					"drawable://" + R.drawable.bookmark_gray);
		} else {
			message.setBookmarked("1");
			imageCache.displayPlaceholder(bookmarkIcon,
					"drawable://" + R.drawable.bookmark_green);
		}

		messageStore.update(message);
	}

	public static final int DEFAULT_FLAG = 0;

	/**
	 * Builds a multi-line edit box prefilled with three blank lines, then the quoted sent line and
	 * the original text. The user's reply goes above the quote, and all of it is sent as the body.
	 */
	public void reply(View view) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				MessageDetailsActivity.this);

		builder.setTitle("Send Message");

		final EditText input = new EditText(MessageDetailsActivity.this);
		input.setSingleLine(false);
		input.setMinLines(3);
		input.setGravity(Gravity.TOP);
		StringBuilder m = new StringBuilder();
		m.append("\n\n\n").append(sentMessageText).append(":\n").append(message.getMsg());
		input.setText(m.toString());

		builder.setView(input);
		builder.setPositiveButton("Send",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sendReply(MessageDetailsActivity.this, input.getText()
								.toString());
					}
				});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
		builder.show();
	}

	/**
	 * No local MessageData is stored for a reply, so the data id is a fixed text. The fields, in
	 * order, are: the sender's account, event and client ids, the original sender's fromId as the
	 * recipient, a subject line, the body, an empty field and a fresh UUID. The record is saved
	 * before syncEventData runs, so it stays queued if the server can't be reached.
	 */
	static void sendReply(MessageDetailsActivity ctx, String message) {
		SyncDataDao syncStore = new SyncDataDao(ctx.getApplicationContext(),
				ctx.getConference());
		SyncData reply = new SyncData();
		reply.setDataId("No Message Created");
		reply.setDataType(SyncData.MESSAGE_DATA_TYPE);
		List<String> params = new ArrayList<String>();

		params.add(EventScribeApplication.getAccountInfo().getAccountID());
		params.add(EventScribeApplication.getAccountInfo().getAccountEventID());
		params.add(EventScribeApplication.getAccountInfo().getAccountClientID());
		params.add(ctx.message.getFromId());
		params.add("Message From "
				+ EventScribeApplication.getAccountInfo().getAccountShareFirstName() + " "
				+ EventScribeApplication.getAccountInfo().getAccountShareLastName());
		params.add(message);
		params.add("");
		params.add(UUID.randomUUID().toString());
		reply.setPostData(TextUtils.join("@@@", params));
		syncStore.createForCurrentEvent(reply);
		Toast.makeText(ctx.getApplicationContext(), "Sending...",
				Toast.LENGTH_SHORT).show();
		ActivityNavigator.syncEventData(ctx
				.getApplicationContext(), reply,
				"Message Sent",
				"There was an issue contacting the server.  Message will be sent automatically later.");
	}
}
