/*
 * Shows a web page in a WebView and, when opened for login, also takes an attendee id from the
 * page's JavaScript and signs that attendee in. The login path runs from sendData to LoginTask,
 * which posts the id to the launchpad URL, then to storeAccountAndSync, which saves the returned
 * account, and then to startAccountUpdate, which queues background sync work. The screen
 * orientation is locked while the shared progress dialog shows and is restored from
 * savedOrientation afterwards. A LoginSuccessEvent ends the flow by opening the banner screen and
 * finishing this activity.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.MailTo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLoginCallback;
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory;
import com.velnevio.mydefaultpname.events.ConnectionErrorEvent;
import com.velnevio.mydefaultpname.events.LoginSuccessEvent;
import com.velnevio.mydefaultpname.janus.EventIdRecord;
import com.velnevio.mydefaultpname.janus.EventIdStore;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.leadprofile.WebViewMenuV2;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.sql.SQLException;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import okhttp3.FormBody;

public class WebviewActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    /**
     * Requested orientation saved before each lock so it can be put back afterwards; it is written
     * by lockOrientation and again by startAccountUpdate.
     */
    private int savedOrientation;
    private String attendeeId;
    /**
     * One dialog serves both the login message and the event data download message.
     */
    private ProgressDialog progressDialog = null;
    private LoginTask loginTask = null;

    protected String webviewUrl;

    /**
     * Created lazily by storeAccountAndSync the first time an update is saved.
     */
    private EventDatabaseHelper databaseHelper = null;

    /**
     * Exposed to page script under the name Android, and only when the activity is opened for
     * login.
     */
    class WebInterface {
        WebInterface(Context c) {
        }

        /**
         * Called from the page's JavaScript with the attendee id; starts the
         * login task.
         */
        @JavascriptInterface
        public void sendData(String AttendeeID) {
            // JavascriptInterface methods run on a WebView background thread, so the field write
            // and the task start are moved to the UI thread, where AsyncTask.execute must be
            // called.
            runOnUiThread(() -> {
                attendeeId = AttendeeID;
                loginTask = new LoginTask();
                loginTask.execute();
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies, including injector, are injected before super.onCreate.
        AndroidInjection.inject(this);
        webviewUrl = this.getIntent().getStringExtra(
                "webviewUrl");

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.webviewer);

        WebView openWeb = (WebView) findViewById(R.id.social_webview);
        // Login pages start from a clean state: the cache is always cleared, and in login mode the
        // form data, history and cookies are cleared too.
        openWeb.clearCache(true);
        openWeb.getSettings().setJavaScriptEnabled(true); // enable javascript

        // Login mode exposes the JavaScript bridge and does not enable zoom; ordinary pages get
        // zoom controls instead.
        if (this.getIntent().getBooleanExtra("isLogin", false)) {
            openWeb.addJavascriptInterface(new WebInterface(this), "Android");
            openWeb.clearFormData();
            openWeb.clearHistory();
            clearCookies(this);
        } else {
            openWeb.getSettings().setBuiltInZoomControls(true);
            openWeb.getSettings().setSupportZoom(true);
        }
        openWeb.getSettings().setUseWideViewPort(true);
        openWeb.getSettings().setLoadWithOverviewMode(true);
        openWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With a wide viewport and overview mode on, an initial scale of 1 lets the page shrink to
        // fit the screen width.
        openWeb.setInitialScale(1);
        openWeb.setBackgroundColor(Color.TRANSPARENT);
        openWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        openWeb.getSettings().setDomStorageEnabled(true);
        openWeb.getSettings().setAppCacheEnabled(true);
        openWeb.getSettings().setLoadsImagesAutomatically(true);
        openWeb.getSettings().setMixedContentMode(
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // PDF links are opened through the Google Docs embedded viewer, because the WebView does
        // not render PDFs itself.
        if (EventUtils.isPdfUrl(webviewUrl))
            openWeb.loadUrl("https://docs.google.com/gview?embedded=true&url="
                    + webviewUrl);
        else
            openWeb.loadUrl(webviewUrl);

        openWeb.setWebViewClient(new WebViewClient() {

            // Set on the first onPageStarted; until then a finished callback triggers a fresh load
            // of the same URL.
            boolean pageStarted = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                // When no start was seen, the URL is loaded again; the spinner is hidden and the
                // page shown only after a load that reported its start.
                if (!pageStarted) {
                    view.loadUrl(url);
                } else {
                    view.setVisibility(View.VISIBLE);
                    findViewById(R.id.loading).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageStarted = true;
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
            }

            // Returning true consumes the URL so the WebView does not load it. Only the tel: and
            // mailto: checks are case sensitive.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    // The mailto: URL is split into recipient, subject, body and cc for a send
                    // intent, and the page is then reloaded.
                    MailTo mt = MailTo.parse(url);
                    Intent i = newEmailIntent(mt.getTo(), mt.getSubject(), mt
                            .getBody(), mt.getCc());
                    startActivity(i);
                    view.reload();
                    return true;
                } else if (EventUtils.isNotEmpty(url)
                        && url.toLowerCase().startsWith("snapchat://")) {
                    return true;
                }

                return false;
            }
        });

        // The dialog cannot be dismissed by the user; it closes only through
        // dismissProgressDialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Cancelling delivery stops this event from reaching further subscribers once this
        // activity has handled it.
        EventBus.getDefault().cancelEventDelivery(event);

        dismissProgressDialog();
        // Change the orientation back so everyone else sees whatever they
        // originally had set.
        this.setRequestedOrientation(savedOrientation);
        Intent intent = NavigationIntents.getInstance()
                .createBannerIntent(this);
        startActivity(intent);
        finish();
    }

    @Subscribe
    public void onEvent(ConnectionErrorEvent event) {
        // The bus may deliver on a background thread, so the dialog and alert work is posted to
        // the UI thread.
        runOnUiThread(this::showConnectionError);
    }

    /*
     * Removes all cookies of the web views.
     */
    public static void clearCookies(final Context context) {
        Log.d("Webview Activity", "Using clearCookies code for API >="
                + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
        // Passing null means no callback when removal completes; flush then writes the cookie
        // store to disk.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Safe to call when nothing is showing, so every exit path can call it without first checking
     * the dialog's state.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns null on success or a message to show on failure; onPostExecute chooses the next step
     * from that value.
     */
    private class LoginTask extends AsyncTask<Void, Object, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Start by checking for connectivity outside of the try block so
            // we can give a better message.
            boolean online = ViewUtils
                    .isOnline(EventScribeApplication.getInstance());
            // Default result covers a failed post and a response with no account details.
            String toReturn = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";

            // Offline is detected before any request is made, so this case gets its own wording.
            if (!online) {
                toReturn = "Internet Connection is down.  Please check internet and try again later.";
            } else {
                AccountLoginCallback accountCallback = new AccountLoginCallback(
                        WebviewActivity.this, getConference());
                FileDownloader d = new FileDownloader(
                        WebviewActivity.this,
                        getConference());

                // Call the launchpadURL and allow update of the account
                // information as needed.

                FormBody.Builder builder = new FormBody.Builder();

                // The request form carries the attendee id from the page plus the event and client
                // ids of the current app.
                builder.add("aid", attendeeId);
                builder.add("eventID",
                        getAppInfo()
                                .getEventID());
                builder.add("clientID", getAppInfo()
                        .getClientID());
                FormBody formBody = builder.build();
                // post is expected to have filled accountCallback by the time it returns, because
                // the callback is read straight after it.
                try {
                    d.post(getAppInfo().getLaunchpadUrl(),
                            formBody, accountCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    return toReturn;
                }
                // There are three outcomes: details with no error are stored and null is returned;
                // details with an error return that error; no details keep the default message.
                if (accountCallback.getAccountDetails() != null) {
                    if (accountCallback.getErrorMessage() == null) {
                        // Success, store account
                        storeAccountAndSync(accountCallback.getAccountDetails());
                        toReturn = null;
                    } else {
                        // Failure
                        toReturn = accountCallback
                                .getErrorMessage();
                    }
                }
            }

            return toReturn;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, locking the orientation so the dialog
            // survives while the task runs.
            lockOrientation();
            showLoginMessage(getString(R.string.logging_in));
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgressDialog();
            restoreOrientation();

            // A cancelled task still clears the dialog and orientation but starts nothing further.
            if (!isCancelled()) {
                if (result == null) {
                    startAccountUpdate();
                } else {
                    // Failure
                    EventUtils.startPopupActivity(WebviewActivity.this,
                            null, result);
                }
            }
        }
    }

    /**
     * Called from doInBackground, so it runs off the UI thread. The account is saved at app level,
     * the app is marked logged in and persisted, and the event is then recorded in the event id
     * store.
     */
    private void storeAccountAndSync(AccountDetails acctDets) {
        // Store the Account
        EventScribeApplication.setAccountDetails(acctDets);

        // Set logged in at the app level and catelog the Event in the
        // EventIdStore.
        AppInfo aInfo = getAppInfo();
        aInfo.setLoggedIn(true);

        EventUtils
                .saveLoadedIds(aInfo.getEventID(), aInfo.getClientID());

        try {
            // Created here on first use and reused by later calls.
            if (databaseHelper == null) {
                databaseHelper = EventDatabaseHelper
                        .getInstance(getApplicationContext());
            }

            // On a database failure an error is shown, but the event id record below is still
            // attempted.
            databaseHelper.daoFor(AppInfo.class).update(aInfo);
        } catch (SQLException e) {
            showDatabaseError();
        }

        AbstractDao<EventIdRecord, String> eventIdDao = new EventIdStore(this);
        AbstractDao<JanusAppData, String> janusAppDao = new JanusAppDao(this);

        QueryParams appFopt = new QueryParams();
        // The Janus app is matched by appEventID equal to the current event id; only the first
        // match is used.
        appFopt.addEqualFilter("appEventID", aInfo.getEventID());

        JanusAppData data = janusAppDao.findFirst(appFopt);

        EventIdRecord record = new EventIdRecord();
        // A record is inserted only when a matching app exists; with no match the event id store
        // is left unchanged.
        if (data != null) {
            record.setEventId(data.getEventId());
            System.currentTimeMillis();
            eventIdDao.insert(record);
        }
    }

    /**
     * Saves the orientation and then locks it; restoreOrientation reads the saved value later.
     */
    private void lockOrientation() {
        // Save the current orientation and then lock the orientation
        // while the progress dialog is shown.
        savedOrientation = this.getRequestedOrientation();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /**
     * Requires EventScribeApplication to hold account details, which storeAccountAndSync sets just
     * before this is reached on the success path.
     */
    private void startAccountUpdate() {
        // Start by kicking off the update worker process.
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> workerBuilder = new OneTimeWorkRequest.Builder(
                AccountUpdaterWorkService.class);

        // Add the details to update the Account for.
        Data.Builder inputData = new Data.Builder();

        // The worker reads the account client id, event id and account id under these keys.
        inputData.putString("accountClientID",
                EventScribeApplication.getAccountDetails()
                        .getAccountClientID());
        inputData.putString("accountEventID", EventScribeApplication
                .getAccountDetails().getAccountEventID());
        inputData.putString("accountID", EventScribeApplication
                .getAccountDetails().getAccountID());

        OneTimeWorkRequest worker = workerBuilder.setInputData(
                inputData.build()).build();

        // Unique name with REPLACE: a pending or running AccountUpdater job is cancelled in favour
        // of this one.
        WorkManagerImpl.getInstance(getApplicationContext())
                .enqueueUniqueWork("AccountUpdater",
                        ExistingWorkPolicy.REPLACE, worker);

        // Save the orientation again and lock it while the dialog is shown.
        savedOrientation = this.getRequestedOrientation();
        // Locks again for the download dialog; the LoginSuccessEvent handler later restores the
        // orientation saved on the line above.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        String message = getString(R.string.downloading_event_data);
        progressDialog.setMessage(message);
        progressDialog.show();

        // Event info is scheduled separately for the current conference's event id.
        ActivityNavigator.scheduleEventInfoWork(this, getConference()
                .getEventId());
    }

    private void restoreOrientation() {
        // Change the orientation back so everyone else sees whatever they
        // originally had set.
        this.setRequestedOrientation(savedOrientation);
    }

    private void showLoginMessage(String message) {
        // Show the login text.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Public so the ConnectionErrorEvent handler can call it; it closes the dialog and unlocks the
     * orientation before showing the alert.
     */
    public void showConnectionError() {
        dismissProgressDialog();
        restoreOrientation();

        showAlert(
                getString(R.string.error),
                getString(R.string.error_connecting_to_server));
    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle email; the address is wrapped
     * in an array as EXTRA_EMAIL expects.
     */
    private Intent newEmailIntent(String address, String subject, String body,
                                  String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.setType("message/rfc822");
        return intent;
    }

    /**
     * The extra keys written here must match the keys read in onCreate and initViews.
     */
    public static Intent createIntent(Context context, String webviewUrl,
                                      boolean isCompassWebView, boolean isLaunchpadWebview) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("webviewUrl", webviewUrl);
        intent.putExtra("compasseOnlyExtra", isCompassWebView);
        intent.putExtra("isLogin", isLaunchpadWebview);
        return intent;
    }

    /**
     * Set by AndroidInjection.inject in onCreate and returned to the base class through
     * getCustomComponent.
     */
    @Inject
    public ViewModelFactory injector;

    @Override
    public ViewModelFactory getCustomComponent() {
        return injector;
    }

    @Override
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public androidx.lifecycle.ViewModelStoreOwner provideViewModelStore() {
        return this;
    }

    /**
     * With no config info the default menu is used and the bar is tinted from the app's colour
     * when app info exists. Home screen version 2 or higher picks a menu from the extra. Lower
     * versions leave navigationMenu as it was.
     */
    @Override
    protected void initViews() {
        if (getConfigInfo() == null) {
            // App has no config info. Use the default menu.
            navigationMenu = MenuFactory
                    .create(0, getConference());
            if (getAppInfo() != null) {
                getSupportActionBar().setBackgroundDrawable(
                        new ColorDrawable(getAppInfo()
                                .getNavBgColor()));
            }
        } else if (getConfigInfo().getHomeScreenVersion() >= 2) {
            // A missing extra counts as true and selects the web view menu.
            if (getIntent()
                    .getBooleanExtra("compasseOnlyExtra", true)) {
                navigationMenu = new WebViewMenuV2(getConference(),
                        webviewUrl);
            } else {
                navigationMenu = MenuFactory.create(
                        16, getConference());
            }
        }
    }
}
