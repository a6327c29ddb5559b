/*
 * onCreate fills the three fields from the current AccountDetails and wires the save button to
 * saveProfile. saveProfile checks the trimmed input, copies it into both the account and its share
 * fields, updates the account row, publishes the details through EventScribeApplication and starts
 * the account sync before leaving.
 */
package com.velnevio.mydefaultpname.account;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import java.sql.SQLException;

/**
 * The onboarding step for an account that lacks a first name, last name or email: the three are
 * asked for, stored on the account and queued for the server. Then the next onboarding step opens,
 * or, with the "justFinish" extra (from settings), the screen just closes.
 */
public class BasicProfileActivity extends BaseActivity {

	private EditText firstNameField = null;
	private EditText lastNameField = null;
	private EditText emailField = null;

	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(0, getConference());
		navigationMenu.setTitle(getString(R.string.basic_profile_title));

		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager())
				.createBinder(BannerData.DEFAULT));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_profile);

		firstNameField = findViewById(R.id.basic_profile_first_name_et);
		lastNameField = findViewById(R.id.basic_profile_last_name_et);
		emailField = findViewById(R.id.basic_profile_email_et);

		// Current values are shown, so a user only fills in what is missing.
		AccountDetails details = getAccountDetails();
		firstNameField.setText(details.getAccountFirstName());
		lastNameField.setText(details.getAccountLastName());
		emailField.setText(details.getAccountEmail());

		findViewById(R.id.basic_profile_save_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveProfile();
			}
		});
	}

	/**
	 * First name, last name and email are required, in that order; only the first missing one is
	 * reported.
	 */
	void saveProfile() {
		// Trimmed, so spaces around the input are neither checked nor stored.
		String firstName = firstNameField.getText().toString().trim();
		String lastName = lastNameField.getText().toString().trim();
		String email = emailField.getText().toString().trim();

		// Each check returns early, so the account stays untouched until all three pass.
		if (!DefaultValues.hasValue(firstName)) {
			DefaultValues.showCustomDialog(this, "First Name Required", getString(R.string.valid_first_name));
			return;
		}
		if (!DefaultValues.hasValue(lastName)) {
			DefaultValues.showCustomDialog(this, "Last Name Required", getString(R.string.valid_last_name));
			return;
		}
		// matches() needs the whole trimmed text to fit Android's email pattern; an empty field
		// fails here too.
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			DefaultValues.showCustomDialog(this, "Valid Email Required", getString(R.string.valid_email));
			return;
		}

		AccountDetails details = getAccountDetails();
		details.setAccountFirstName(firstName);
		details.setAccountLastName(lastName);
		details.setAccountEmail(email);
		// The account sync sends the share fields as the account's names and email.
		details.setAccountShareFirstName(firstName);
		details.setAccountShareLastName(lastName);
		details.setAccountShareEmail(email);
		try {
			// The row update runs before setAccountDetails and the sync, so a SQLException stops
			// the method with neither done and the screen left open.
			databaseManager.getAccountDetailsDao().update(details);
		} catch (SQLException e) {
			showDatabaseError();
			return;
		}
		EventScribeApplication.setAccountDetails(details);

		// Nothing here checks what syncAccount does; the screen moves on as soon as the call
		// returns.
		new AccountLoginTask(new SyncDataDao(getApplicationContext(), getConference()),
				new SyncParamDao(getApplicationContext()),
				new SyncFileDao(getApplicationContext())).syncAccount(details, null, false);

		// Without the extra the default false applies, so onboarding goes on to whatever screen
		// ShareUtils picks for these details and settings.
		if (!getIntent().getBooleanExtra("justFinish", false)) {
			startActivity(ShareUtils.getLaunchIntent(this, details, getSettingsInfo()));
		}
		// Reached on every successful save, so the screen never stays behind the next one.
		finish();
	}
}
