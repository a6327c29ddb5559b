/*
 * Writes a message to one app user, who is passed in as the serializable "appUser" extra. The send
 * action in the options menu calls sendMessage. sendMessage stores a local copy marked as read,
 * queues a SyncData record with the message fields joined by "@@@", and then refreshes the
 * conference. Pressing back asks for confirmation instead of leaving at once.
 */
package com.velnevio.mydefaultpname.messages;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.leadprofile.SendMessageMenu;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SendMessageActivity extends BaseActivity {

	EditText messageInput = null;
	TextView recipientName = null;
	private AppUser appUser = null;

	@Override
	protected void initViews() {
		navigationMenu = new SendMessageMenu(getConference());
	}

	/**
	 * Closes the keyboard that the message field opened.
	 */
	void hideSoftKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
	}

	@Override
	public void onBackPressed() {
		// setCancelable(false) means only the Yes or No button can close the dialog.
		final AlertDialog ad = new AlertDialog.Builder(this).create();

		ad.setTitle("Confirm Cancellation");
		ad.setMessage("Do you wish to cancel sending a message?  All entered information will be lost.");
		ad.setCancelable(false);
		ad.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
				new FinishOnClickListener(this));
		ad.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new DismissOnClickListener(this));
		ad.setIcon(android.R.drawable.ic_dialog_alert);
		ad.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_message);

		recipientName = ((TextView) findViewById(R.id.to_name_txt));
		messageInput = ((EditText) findViewById(com.velnevio.stsevents.R.id.message));
		// The "appUser" extra is required. Without it the next line throws.
		appUser = (AppUser) getIntent().getSerializableExtra("appUser");
		recipientName.setText(appUser.getFirstName() + " "
				+ appUser.getLastName());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.sendMessage) {
			// sendMessage does not use its View argument, so null is safe to pass from the menu.
			sendMessage(null);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void sendMessage(View view) {
		String fromName = EventScribeApplication.getAccountInfo()
				.getAccountShareFirstName()
				+ " "
				+ EventScribeApplication.getAccountInfo().getAccountShareLastName();
		String message = messageInput.getText().toString();
		// This guid is the local row's primary key, separate from the UUID added to the sync
		// fields.
		String guid = UUID.randomUUID().toString();

		// Create message to be stored on the device
		AbstractDao<MessageData, String> messageDao = new MessageRepository(
				this);
		MessageData m = new MessageData();
		m.setTitle("Message To " + appUser.getFirstName() + " "
				+ appUser.getLastName());
		m.setFrom(EventScribeApplication.getAccountInfo().getAccountID());
		m.setGuid(guid);
		m.setMsg(message);
		// Stored in seconds, because readers append "000" to get milliseconds.
		m.setSentUnixTimeStamp((System.currentTimeMillis() / 1000) + "");
		m.setTo(appUser.getAccountID());
		m.setType("m");
		// Marked as read so the user's own sent messages never show as unread or count in
		// countUnread.
		m.setViewed("1");
		m.setImage("");
		m.setLink("");

		messageDao.create(m);

		SyncDataDao syncStore = new SyncDataDao(getApplicationContext(),
				getConference());
		SyncData sync = new SyncData();
		sync.setDataId(m.getId());
		sync.setDataType(SyncData.MESSAGE_DATA_TYPE);

		// The field order matches MessageDetailsActivity.sendReply: sender ids, recipient account
		// id, a subject, the body, an empty field and a UUID. Only the subject wording and the
		// recipient differ.
		List<String> params = new ArrayList<String>();

		params.add(EventScribeApplication.getAccountInfo().getAccountID());
		params.add(EventScribeApplication.getAccountInfo().getAccountEventID());
		params.add(EventScribeApplication.getAccountInfo().getAccountClientID());
		params.add(appUser.getAccountID());
		params.add("From " + EventScribeApplication.getAccountInfo().getAccountShareFirstName() + " " + EventScribeApplication.getAccountInfo().getAccountShareLastName());
		params.add(message);
		params.add("");
		params.add(UUID.randomUUID().toString());
		sync.setPostData(TextUtils.join("@@@", params));
		syncStore.createForCurrentEvent(sync);

		ActivityNavigator.refreshConference(getApplicationContext(),
				getConference());
	}

}
