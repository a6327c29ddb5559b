/*
 * Runs the username and password login screen and the steps that follow a successful login.
 * onCreate builds the views and the progress dialog. The login button, or an editor action in the
 * password field, calls attemptLogin, which either posts a Wi-Fi password warning or starts a
 * LoginTask. That task validates the input, sends the credentials through FileDownloader.post and
 * reads the outcome from an AccountLoginCallback. On success it stores the account details, marks
 * the app info logged in and records the event ID, and onPostExecute then starts the event-data
 * download; on failure it shows an error popup. While work runs, orientation is locked and a
 * progress dialog is shown, and both are undone when the task ends or is cancelled, or when a
 * LoginSuccessEvent or ConnectionErrorEvent arrives on the event bus.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLoginCallback;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.BadgeClickEvent;
import com.velnevio.mydefaultpname.events.ConnectionErrorEvent;
import com.velnevio.mydefaultpname.events.LoginSuccessEvent;
import com.velnevio.mydefaultpname.fields.FieldTable;
import com.velnevio.mydefaultpname.janus.EventIdRecord;
import com.velnevio.mydefaultpname.janus.EventIdStore;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ShadeOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;
import com.velnevio.mydefaultpname.utils.ImageBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.sql.SQLException;

import okhttp3.FormBody;

public class LoginInfoDelegate extends AbstractActivityDelegate {

	/**
	 * Created once in onCreate; showProgressMessage needs it to exist, so no task may start before
	 * onCreate.
	 */
	private ProgressDialog progressDialog = null;
	private EditText passwordField = null;
	private EditText usernameField = null;
	private LoginTask loginTask = null;
	private TextView loginButton = null;
	/**
	 * The requested orientation saved by lockOrientation, which restoreOrientation writes back.
	 */
	private int savedOrientation;
	private FieldTable labels = null;
	/**
	 * Swapped onto the login button by onContentUpdated, replacing attemptLogin.
	 */
	private View.OnClickListener noInternetClickListener = new RetryClickListener(this);

	/**
	 * Static and shared with the background task: doInBackground writes it and onPostExecute reads
	 * it, and an empty or null title selects a message-only popup.
	 */
	public static String popupTitle = "";

	@Override
	protected void onHeaderUpdated() {
		// Puts the login button back to its normal text, listener and color, undoing the
		// no-internet state set by onContentUpdated.
		setupLoginButton(labels);
	}

	private void setupLoginButton(FieldTable labels) {
		loginButton = (TextView) activity.findViewById(R.id.loginBtn);
		// Label 12 is the login button text.
		loginButton.setText(labels.getField(12));
		loginButton.setOnClickListener(v -> attemptLogin());

		if (getAppInfo().hasLoginButtonColor()) {
			GradientDrawable bgShape = (GradientDrawable) loginButton.getBackground();
			bgShape.setColor(getAppInfo().getLoginBtnColor());
			loginButton.setOnTouchListener(new ShadeOnTouchListener(getAppInfo().getLoginBtnColor()));
		}
	}

	private void attemptLogin() {
		// True when an event Wi-Fi password is configured and the user typed that same value,
		// ignoring case, into the password field. For example, with "Guest1" configured and
		// "guest1" typed, a warning is posted and no login runs.
		boolean mustEnterPW =
				DefaultValues.isNotEmpty(getAppInfo().getWifiPassword()) &&
						passwordField.getEditableText() != null &&
						getAppInfo().getWifiPassword().equalsIgnoreCase(passwordField.getEditableText().toString());
		if (mustEnterPW) {
			EventBus.getDefault().post(new BadgeClickEvent(String.format(activity.getString(R.string.wifi_password_error), passwordField.getEditableText().toString())));
		} else {
			// A new task is built for every attempt because an AsyncTask can be executed only
			// once.
			loginTask = new LoginTask();
			loginTask.execute();
		}
	}

	/** The async task that retrieves the data from the web */
	private class LoginTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the dialog is up and rotation is
			// blocked while the network call runs.
			lockOrientation(LoginInfoDelegate.this);
			showProgressMessage(LoginInfoDelegate.this, activity.getString(R.string.logging_in));
		}

		@Override
		protected String doInBackground(Void... params) {
			// network portion
			String error = null;
			// An error string returned from here makes onPostExecute show it; null means success.
			if (!ViewUtils.isOnline(activity)) {
				popupTitle = "";
				error = "Internet Connection is down.  Please check internet and try again later.";
			} else {
				// All whitespace is stripped from the password, so "ab c " becomes "abc". The
				// username is used as typed.
				String password = passwordField.getText().toString().replaceAll("\\s+", "");
				String username = usernameField.getText().toString();

				// Checks run in order: both empty gives the username message (label 9), then an
				// empty password gives the password message, then an empty username gives the
				// username message again.
				if (!(DefaultValues.isNotEmpty(password) || DefaultValues.isNotEmpty(username))) {
					popupTitle = "Data Entry Error";
					error = "Please fill in " + labels.getField(9) + " field";
				} else if (!DefaultValues.isNotEmpty(password)) {
					popupTitle = "Data Entry Error";
					error = "Required entry in Password field";
				} else if (!DefaultValues.isNotEmpty(username)) {
					popupTitle = "Data Entry Error";
					error = "Please fill in " + labels.getField(9) + " field";
				} else {
					AccountLoginCallback loginCallback = new AccountLoginCallback(activity, getConference());

					FileDownloader downloader = new FileDownloader(activity, getConference());
					try {
						FormBody.Builder formPost = new FormBody.Builder();
						// Add the form data
						String eventIdParam = getAppInfo().getEventID();
						String clientIdParam = getAppInfo().getClientID();

						formPost.add("password", password);
						formPost.add("eventID", eventIdParam);
						formPost.add("clientID", clientIdParam);
						formPost.add("username", username);
						FormBody formBody = formPost.build();

						downloader.post(getAppInfo().getLaunchpadUrl(), formBody, loginCallback);
					} catch (Exception e) {
						Log.e("Login Error", String.valueOf(e.getMessage()));
						e.printStackTrace();
						popupTitle = "";
						error = "Error logging in.  Please make sure you have an internet connection by opening your browser.  If you have an internet connection, verify your username and password and try again.";
						// Returns at once so that the callback checks below are skipped after a
						// failed post.
						return error;
					}

					// check the account details
					if (loginCallback.getAccountDetails() == null && loginCallback.getErrorMessage() == null) {
						popupTitle = "";
						error = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
					} else if (loginCallback.getErrorMessage() != null || !loginCallback.getAccountDetails().getAccountID().matches("^[0-9]+$")) {
						popupTitle = "";
						error = loginCallback.getErrorMessage();
						if (error == null) {
							error = "Error logging in.  Please verify your username and password and try again.";
						}
					} else {
						AccountDetails accountDetails = loginCallback.getAccountDetails();

						// Success path: the account details are made global and the app info is
						// marked logged in and saved before the event ID is recorded.
						EventScribeApplication.setAccountDetails(accountDetails);

						AppInfo appInfo = getAppInfo();
						appInfo.setLoggedIn(true);
						DefaultValues.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());
						try {
							getDatabaseHelper().getDao(AppInfo.class).update(appInfo);
						} catch (SQLException e2) {
							// A database failure shows an error but does not stop the login; the
							// in-memory app info stays logged in.
							showDatabaseError();
						}

						AbstractDao<EventIdRecord, String> eventIdDao = new EventIdStore(activity);
						AbstractDao<JanusAppData, String> janusAppDao = new JanusAppDao(activity);

						QueryParams queryParams = new QueryParams();
						queryParams.addEqualFilter("appEventID", appInfo.getEventID());

						// Looks up the Janus app whose appEventID equals this app's event ID, and
						// stores an event ID record only when one is found.
						JanusAppData janusApp = janusAppDao.findFirst(queryParams);

						EventIdRecord eventId = new EventIdRecord();
						if (janusApp != null) {
							eventId.setEventId(janusApp.getEventId());
							System.currentTimeMillis();
							eventIdDao.insert(eventId);
						}

					}
				}
			}
			return error;
		}

		/**
		 * A task cancelled in onStop does not reach onPostExecute, so progress and orientation are
		 * restored here to leave the screen unlocked.
		 */
		@Override
		protected void onCancelled(String error) {
			dismissProgress();
			restoreOrientation();
		}

		/**
		 * Progress and orientation are restored first; onCancelled does the same for a task
		 * cancelled in onStop.
		 */
		@Override
		protected void onPostExecute(String error) {
			dismissProgress();
			restoreOrientation();

			// Error or success is acted on only when the task was not cancelled.
			if (!isCancelled()) {
				if (error == null) {
					startEventDownload(LoginInfoDelegate.this);
				} else {
					// A blank title, as set for connection and server errors, gives a message-only
					// popup; data-entry errors get a titled popup.
					if (popupTitle == null || popupTitle.trim().isEmpty()) {
						activity.startActivity(PopupActivity.createMessageIntent(activity, error));
					} else {
						activity.startActivity(PopupActivity.createIntent(activity, popupTitle, error));
					}
				}
			}
		}

	}

	/**
	 * Static helper that takes the delegate. The current request is saved before locking, and
	 * startEventDownload calls it again after onPostExecute has restored the orientation, so the
	 * saved value is still the one from before the login.
	 */
	static void lockOrientation(LoginInfoDelegate activity) {
		activity.savedOrientation = activity.activity.getRequestedOrientation();
		activity.activity
				.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	}

	/**
	 * Reuses the single dialog created in onCreate, changing only its message between the login
	 * and download phases.
	 */
	static void showProgressMessage(LoginInfoDelegate activity, String message) {
		activity.progressDialog.setMessage(message);
		activity.progressDialog.show();
	}

	private void restoreOrientation() {
		activity.setRequestedOrientation(savedOrientation);
	}

	/**
	 * The checks let it run more than once, for example from onPostExecute and then again from an
	 * event handler.
	 */
	private void dismissProgress() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	public LoginInfoDelegate(Activity activity) {
		super(activity);
		// Turns on the banner for this screen.
		bannerEnabled = true;
	}

	/**
	 * Puts the login button into a no-internet state: warning text, a red background and a retry
	 * listener in place of attemptLogin.
	 */
	@Override
	protected void onContentUpdated() {
		loginButton.setText(activity.getString(R.string.no_internet_connection));
		loginButton.setOnClickListener(noInternetClickListener);

		GradientDrawable bgShape = (GradientDrawable) loginButton.getBackground();
		bgShape.setColor(activity.getResources().getColor(R.color.red));

		loginButton.setOnTouchListener(new ShadeOnTouchListener("#ff0000"));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (loadAppInfo().isLoggedIn()) {
			activity.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Started before the layout is set; the views used by onContentUpdated and onHeaderUpdated
		// are only found after setContentView.
		startInternetCheck();
		activity.setContentView(R.layout.login_info);
		setupHeader();

		labels = new FieldTable(getAppInfo().getLoginLabels());

		setupLoginButton(labels);
		setupForgotPasswordButton(labels);

		setupInstructions(labels);

		setupPasswordInput(labels);
		setupUsernameInput(labels);

		TextView tsTextView = (TextView) activity.findViewById(R.id.technical_support);
		tsTextView.setOnClickListener(new SupportClickListener(this));

		// The dialog is built only once and cannot be dismissed by the user, so only
		// dismissProgress closes it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
	}

	private void setupForgotPasswordButton(FieldTable labels) {
		TextView forgotPasswordBtn = (TextView) activity.findViewById(R.id.forgotPasswordBtn);
		// When forgot-password is off, the button is collapsed to zero width instead of hidden.
		if (getAppInfo().showForgotPassword()) {
			// Label 23 is the forgot-password text; the nav foreground color styles it like a
			// link.
			String text = labels.getField(23);
			forgotPasswordBtn.setText(text);
			forgotPasswordBtn.setOnClickListener(new ForgotPasswordClickListener(this));
			forgotPasswordBtn.setTextColor(getAppInfo().getNavFgColor());
		} else {
			ViewStyler.setWidth(forgotPasswordBtn, 0);
		}
	}

	private void setupPasswordInput(FieldTable labels) {
		passwordField = (EditText) activity.findViewById(R.id.passwordET);

		// The password is masked when the global setting or the app's login-hide flag asks for it.
		if (ViewUtils.shouldMaskPassword() || DefaultValues.isTruthyString(getAppInfo().getLoginPWhide())) {
			passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// A truthy case flag sets the plain text input class.
		if (DefaultValues.isTruthyString(getAppInfo().getLoginPWcase())) {
			passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		((TextView) activity.findViewById(R.id.passwordTV)).setText(labels.getField(10));
		passwordField.setOnEditorActionListener((v, actionId, event) -> {
			// Done, Next, Go and the Enter key trigger login only when the field has text;
			// otherwise the event is not consumed.
			if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				// With an empty field, the action is not consumed, so the keyboard's default
				// behavior still applies.
				if (ImageBinder.hasText(passwordField)) {
					attemptLogin();
					return true;
				}
				return false;
			}
			return false;
		});
	}

	private void setupUsernameInput(FieldTable labels) {
		usernameField = (EditText) activity.findViewById(R.id.usernameET);
		((TextView) activity.findViewById(R.id.usernameTV)).setText(labels.getField(9));
	}

	private void setupInstructions(FieldTable labels) {
		// Label 11 holds HTML instructions shown in a WebView.
		String detailHTML = labels.getField(11);
		WebView webview = (WebView) activity.findViewById(R.id.loginDetailsTV);
		// Font size is 18 by default, 26 on large screens and 30 on extra-large ones; large is
		// checked first, so when both flags are true the size is 26.
		int largefontSize = 18;

		boolean isLarge = EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge);
		boolean isxl = EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl);
		if (isLarge) {
			largefontSize = 26;
		} else if (isxl) {
			largefontSize = 30;
		}

		UiHelper.loadWhiteHtml(webview, detailHTML, largefontSize);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancelling with interruption sends the task to onCancelled instead of onPostExecute, so
		// no popup or download starts after the screen has stopped.
		if (loginTask != null) {
			loginTask.cancel(true);
		}
	}

	@Subscribe
	public void onEvent(LoginSuccessEvent e) {
		// Stops delivery to further subscribers once this screen has handled the login.
		EventBus.getDefault().cancelEventDelivery(e);

		this.dismissProgress();
		restoreOrientation();

		// Opens the banner screen and closes the login screen.
		Intent intent = NavigationIntents.getInstance().createBannerIntent(activity);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Locks orientation again and reuses the progress dialog with a download message. The dialog
	 * stays up until the LoginSuccessEvent or ConnectionErrorEvent handler dismisses it.
	 */
	static void startEventDownload(LoginInfoDelegate activity) {
		lockOrientation(activity);
		String message = activity.activity.getString(R.string.downloading_event_data);
		showProgressMessage(activity, message);
		ActivityNavigator.scheduleEventInfoWork(activity.activity, activity.getConference().getEventId());
	}

	@Override
	public boolean onMenuItemSelected(Activity activity, MenuItem item) {
		return false;
	}

	@Subscribe
	public void onEvent(ConnectionErrorEvent e) {
		// Posted to the UI thread because the dialog, orientation and alert must be changed there,
		// whatever thread the event arrives on.
		activity.runOnUiThread(() -> {
			dismissProgress();
			restoreOrientation();
			((BaseActivity) activity).showAlert(activity.getString(R.string.error), activity.getString(R.string.error_connecting_to_server));
		});
	}

	/**
	 * Registered in a field initializer, which runs during construction after the superclass has
	 * set activity; registerForActivityResult has to be called before the activity is started. The
	 * callback reads labels, which onCreate fills.
	 */
	ActivityResultLauncher<Intent> accessKeyLauncher = ((ComponentActivity) activity).registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), result -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					// On a successful result, shows a popup built from label 18.
					String message = String.format(activity.getString(R.string.access_key_sent_success_message), labels.getField(18));
					DefaultValues.startPopupActivity(activity, null, message);
				}
			});
}
