/*
 * Shows the personal summary screen, colours its header from the conference configuration, and
 * offers two actions wired from the layout: emailing the summary and opening it in a browser.
 * emailSummary stores a PERSONAL_SUMMARY sync record whose post data joins the account key, event
 * ID and client ID with "@@@". That is the layout PersonalSummaryEmailListener splits apart, and a
 * sync is then started for the record. launchSummary puts the same three values into a URL query.
 */
package com.velnevio.mydefaultpname.personal_summary;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalSummaryActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_summary);

		String appKey = getConference().getEventId();
		String clientKey = getConference().getClientId();
		String accountKey = EventScribeApplication.getAccountDetails().getAccountKey();
		
		RelativeLayout rl = (RelativeLayout)this.findViewById(R.id.header);
		// Every TextView child of the header gets the nav foreground colour as its text colour,
		// and every ImageView child gets it as a drawable tint; other child types are left
		// unchanged. Color.parseColor throws IllegalArgumentException if the configured string is
		// not a valid colour.
		for (int i=0; i<rl.getChildCount(); i++) {
			View vw = rl.getChildAt(i);
			if (vw instanceof TextView) {
				((TextView)vw).setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
			}
			else if (vw instanceof ImageView) {
				DrawableCompat.setTint(((ImageView)vw).getDrawable(), Color.parseColor(getConfigInfo().getNavFgColor()));
			}
		}
		// The header background takes the nav background colour, so both the foreground and the
		// background of the header come from the configuration.
		rl.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
	}

	/**
	 * Queues a request asking the server to email the personal summary to this user
	 * @param view the view that was pressed
	 */
	public void emailSummary(View view) {
		Conference conf = getConference();
		SyncDataDao sdd = new SyncDataDao(this, conf);
		SyncData sendSummaryEmail = new SyncData();
		// The personal summary has no record of its own, so a fixed placeholder text fills the
		// data ID.
		sendSummaryEmail.setDataId("No ID for personal summary");
		sendSummaryEmail.setDataType(SyncData.PERSONAL_SUMMARY);
		AccountDetails ad = (conf.getAccount());
		List<String> postDataList = new ArrayList<String>();
		postDataList.add(ad.getAccountKey());
		postDataList.add(ad.getAccountEventID());
		postDataList.add(ad.getAccountClientID());
		// The order matters because the receiver splits on "@@@" and reads the key, event ID and
		// client ID at positions 0, 1 and 2. For example, "A1", "E9" and "C3" become
		// "A1@@@E9@@@C3".
		sendSummaryEmail.setPostData(TextUtils.join("@@@", postDataList));

		// The record is saved under this conference's event and client IDs, and only then passed
		// to syncEventData with the success and error messages.
		sdd.createForEvent(sendSummaryEmail, conf.getEventId(), conf.getClientId());

		Toast.makeText(this, "Contacting Server...", Toast.LENGTH_SHORT).show();
		
		ActivityNavigator.syncEventData(this, sendSummaryEmail, getString(R.string.email_summary_success), getString(R.string.email_summary_error)); 
	}
	
	/**
	 * Opens the personal summary web page for the current account
	 * @param view the view that was pressed
	 */
	public void launchSummary(View view) {
		// Unlike emailSummary, this takes the account details from the application rather than
		// from the conference, and it inserts each value into the query as given.
		ActivityNavigator.openUrl(this, String.format("http://www.notesportal.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", EventScribeApplication.getAccountDetails().getAccountKey(), EventScribeApplication.getAccountDetails().getAccountEventID(), EventScribeApplication.getAccountDetails().getAccountClientID()));		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the summary image view once the activity is torn down.
		ImageView iv = (ImageView)findViewById(R.id.personal_summary);		
		ViewUtils.clearView(iv);		
	}

	@Override
	protected void initViews() {		
	}
}
