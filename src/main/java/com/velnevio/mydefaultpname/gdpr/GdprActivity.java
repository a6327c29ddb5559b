/*
 * Shows the consent form stored for the signed-in account's event and records the user's
 * signature. Each resume reads the form from the local database by event id. When no form is
 * stored, it shows a progress dialog, starts GdprDownloaderService and waits for an EventBus event
 * of data type 31: success reloads and displays the form, while failure skips ahead to the next
 * screen. Submitting checks the consent box and the typed name, queues the signature through
 * GdprSubmitter, marks the account signed and opens the next screen. Back presses are ignored, so
 * the screen is left only by submitting, by a failed download or through the logout item.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.base.DaggerBaseActivity;
import com.velnevio.mydefaultpname.base.toolbar.ToolbarCallback;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.events.DownloadFailedEvent;
import com.velnevio.mydefaultpname.janus.JanusTypeEntry;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GdprActivity extends DaggerBaseActivity {

	public static final int NO_VALUE = 0;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.instructions)
	TextView instructions;

	@BindView(R.id.summary_title)
	TextView summaryTitle;

	@BindView(R.id.summary)
	TextView summary;

	@BindView(R.id.full_text_title)
	TextView fullTextTitle;

	@BindView(R.id.full_text)
	WebView fullText;

	@BindView(R.id.consent_title)
	TextView consentTitle;

	@BindView(R.id.consent_checkbox)
	CheckBox consentCheckbox;

	@BindView(R.id.consent_text)
	WebView consentText;

	@BindView(R.id.full_name)
	EditText fullName;

	@BindView(R.id.submit)
	TextView submit;

	@BindView(R.id.holder)
	View holder;
	/**
	 * Shown while the form downloads. It is replaced on each resume that finds no form and is
	 * dismissed by both event handlers and by onDestroy.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Created only in onCreateOptionsMenu, so it is null until the menu exists; showGdprData
	 * checks for that before setting the title.
	 */
	private ToolbarCallback toolbarHelper;
	/**
	 * The last form read from the database. It is null until one is stored for this event, and
	 * submitSignature posts from it.
	 */
	private GdprData gdprData;
	private GdprDataDao gdprDao;
	private GdprSignatureManager gdprSignatureManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSupportActionBar(toolbar);

		//Update status bar color
		DefaultValues
				.setStatusBarColor(this, getConfigInfo().getNavigationForegroundColor(), getConfigInfo().getNavigationBackgroundColor());

		// Holds the account details fetched here, so markGdprSigned updates that same object.
		gdprSignatureManager = new GdprSignatureManager(
				EventScribeApplication.getAccountDetails(),
				new AccountDao(getApplicationContext()));

		gdprDao = new GdprDataDao(getApplicationContext());
	}

	@Override
	public void onBackPressed() {
		//no-op
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu can be built before the form is loaded, so the title starts empty and
		// showGdprData fills it in later.
		toolbarHelper = new JanusTypeEntry(
				gdprData == null ? "" : gdprData.getTitle(),
				R.menu.gdpr,
				getConfigInfo().getNavigationForegroundColor(),
				getConfigInfo().getNavigationBackgroundColor());
		toolbarHelper.styleMenu(toolbar, menu, getMenuInflater());
		return true;
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Priority 1 runs ahead of default-priority subscribers, and cancelling delivery keeps a
	 * form-download event from reaching them as well. Events of other data types pass through
	 * untouched.
	 */
	@Subscribe(priority = 1)
	public void onEvent(ActionEvent e) {
		if (e.getDataType() == 31) {
			EventBus.getDefault().cancelEventDelivery(e);

			// The event may arrive off the UI thread, so dialog and view changes are posted to it.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismissProgress(GdprActivity.this);

					// Re-reads the database, because the download stores the form there rather
					// than carrying it in the event.
					gdprData = loadGdprData();
					showGdprData(gdprData);
				}
			});
		}
	}

	@Subscribe(priority = 1)
	public void onEvent(DownloadFailedEvent downloadFailedEvent) {
		if (downloadFailedEvent.getDataType() == 31) {
			EventBus.getDefault().cancelEventDelivery(downloadFailedEvent);

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismissProgress(GdprActivity.this);

					// Without a form there is nothing to sign, so the flow moves on with the
					// forced flag set to true.
					openNextScreen(true);
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.logout) {
			//Set logged in to false in the DB
			AbstractDao<AppInfo, Integer> dao = new AppInfoDao(EventScribeApplication.getInstance());
			QueryParams queryParams = new QueryParams();
			queryParams
					.addEqualFilter("eventID", EventScribeApplication.getAccountDetails().getAppEventID());
			// With no matching row the database is left unchanged, but the activity still closes
			// and the load screen still opens.
			AppInfo info = dao.findFirst(queryParams);
			if (info != null) {
				info.setLoggedIn(false);
				dao.update(info);
			}
			finish();
			ActivityNavigator.openJanusLoad(this);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		gdprData = loadGdprData();

		// A dialog left over from an earlier resume is dismissed first, so dialogs do not stack.
		if (gdprData == null) {
			dismissProgress(this);
			progressDialog = ProgressDialog.show(this, "", getString(R.string.retrieving_gdpr_privacy));
			Intent intent = new Intent(getApplicationContext(), GdprDownloaderService.class);
			// GdprDownloaderService reads this extra under the same key.
			intent.putExtra("eventId", EventScribeApplication.getAccountDetails().getAppEventID());
			ContextCompat.startForegroundService(this, intent);
		} else {
			showGdprData(gdprData);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.gdpr_details;
	}

	private void showGdprData(GdprData gdprData) {
		if (toolbarHelper != null) {
			toolbarHelper.setTitle(gdprData.getTitle());
		}
		instructions.setText(gdprData.getInstructions());

		summaryTitle.setText(gdprData.getLabelSummary());
		summary.setText(gdprData.getSummary());

		fullTextTitle.setText(gdprData.getLabelFullText());
		consentTitle.setText(gdprData.getLabelConsent());
		UiHelper.loadWhiteHtml(consentText, gdprData.getConsentAgreement(), UiHelper.getBodyFontSize());

		submit.setText(gdprData.getButtonLabel());
		// Each call replaces the previous listener, so showing the form again does not add extra
		// submits.
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitSignature(GdprActivity.this);
			}
		});

		UiHelper.loadWhiteHtml(fullText, gdprData.getFullText(), UiHelper.getBodyFontSize());

		// The content stays hidden until every field has been filled.
		holder.setVisibility(View.VISIBLE);
	}

	private GdprData loadGdprData() {
		QueryParams queryParams = new QueryParams();
		queryParams
				.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		// Returns the first stored form for the current event. A null result means none is stored,
		// which onResume treats as needing a download.
		return gdprDao.findFirst(queryParams);
	}

	/**
	 * Validates the input, then submits it. The name check lowercases the input and requires it to
	 * be non-blank, to contain a space, and to contain the account's first or last name. Example:
	 * for an account named Ana Silva, "ana b" passes through the space and the first-name match,
	 * while "Silva" fails for lacking a space. The name sent is the text as typed, not the
	 * lowercased copy.
	 */
	static void submitSignature(GdprActivity activity) {
		if (!activity.consentCheckbox.isChecked()) {
			activity.openPopup(activity.getString(R.string.you_must_consent_to_continue));
			return;
		}

		AccountDetails details = EventScribeApplication.getAccountDetails();

		boolean signedByFirstAndLastName = false;
		String fullName = activity.fullName.getText().toString().toLowerCase();
		if (DefaultValues.isNotBlank(fullName) && fullName.contains(" ") &&
				(
						// If not the first half OR the second half, that is not real full name.
						fullName.contains(details.getAccountFirstName().toLowerCase()) || fullName
								.contains(details.getAccountLastName().toLowerCase()))) {
			signedByFirstAndLastName = true;
		}

		if (!signedByFirstAndLastName) {
			activity
					.openPopup(activity.getString(R.string.you_must_sign_name_to_continue));
			return;
		}

		GdprSubmitter gdprSubmitter = new GdprSubmitter(
				activity,
				EventScribeApplication.getAccountDetails(),
				new SyncDataDao(activity, null),
				new SyncParamDao(activity));

		gdprSubmitter.submitSignature(activity.gdprData, activity.fullName.getText().toString());

		// The account is marked signed only after the signature is queued. The screen is then
		// replaced with the forced flag set to false.
		activity.gdprSignatureManager.markGdprSigned();
		activity.openNextScreen(false);
	}

	/**
	 * Does nothing when no dialog exists or it is already hidden.
	 */
	static void dismissProgress(GdprActivity gdprActivity) {
		if (gdprActivity.progressDialog != null && gdprActivity.progressDialog.isShowing()) {
			gdprActivity.progressDialog.dismiss();
		}
	}

	/**
	 * Builds the next launch intent from the account and settings, passing the flag through, and
	 * finishes so this screen is not kept behind it.
	 */
	private void openNextScreen(boolean secondaryForcedIds) {
		Intent intent = ShareUtils
				.getLaunchIntentForced(
						this,
						EventScribeApplication.getAccountDetails(),
						getSettingsInfo(),
						secondaryForcedIds);
		startActivity(intent);
		finish();
	}
}
