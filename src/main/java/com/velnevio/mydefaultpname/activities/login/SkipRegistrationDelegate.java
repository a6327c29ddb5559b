/*
 * Drives the screen that lets a user either skip registration or go to full registration. The skip
 * button shows a non-cancellable progress dialog and starts CreateAccountService in the foreground
 * with fixed name and email values plus the app's event and client IDs. onEvent handles the
 * AccountDetailsHolder from the event bus: it dismisses the dialog, stores the account details,
 * marks the app info logged in, records the event ID, saves a skipped-registration flag, and then
 * opens the banner screen and finishes this one. The registration button hands off to
 * SkipRegistrationClickListener.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsHolder;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.fields.FieldTable;
import com.velnevio.mydefaultpname.janus.EventIdRecord;
import com.velnevio.mydefaultpname.janus.EventIdStore;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.ui.ShadeOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.sql.SQLException;

public class SkipRegistrationDelegate extends AbstractActivityDelegate {

    private TextView skipButton;

    /**
     * Shown under the tag "dialog", which onEvent later looks up to dismiss it.
     */
    private ProgressDialogFragment connectingDialog = null;
    /**
     * Elapsed realtime of the last accepted skip click, in milliseconds; 0 means no click yet.
     */
    private long lastClickTime = 0;
    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Preventing multiple clicks
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000){
                return;
            }

            // Removing the listener makes each skip button accept only one click per screen
            // instance. The 1000 ms check above covers taps that are already queued, so a tap at
            // 5000 ms followed by one at 5400 ms starts one account creation.
            v.setOnClickListener(null);

            lastClickTime = SystemClock.elapsedRealtime();
            startAccountCreation(SkipRegistrationDelegate.this);
        }
    };

    public SkipRegistrationDelegate(Activity activity) {
        super(activity);
        bannerEnabled = true;
    }

    @Override
    protected void onHeaderUpdated() {
    }

    @Override
    protected void onContentUpdated() {
    }

    static void startAccountCreation(SkipRegistrationDelegate task) {
        // The dialog is tagged "dialog" so that onEvent can find it through the fragment manager;
        // BaseActivity is needed for the support fragment manager.
        task.connectingDialog = ProgressDialogFragment.newInstance(task.activity.getString(R.string.connecting_prompt));
        task.connectingDialog.show(((BaseActivity) task.activity).getSupportFragmentManager(), "dialog");
        task.connectingDialog.setCancelable(false);

        Intent service = new Intent(task.activity, CreateAccountService.class);
        service.putExtra("email", "111@111.com");
        service.putExtra("firstName", "111");
        service.putExtra("lastName", "111");
        service.putExtra("eventId", task.getAppInfo().getEventID());
        service.putExtra("clientId", task.getAppInfo().getClientID());
        // Starts the service as a foreground service.
        ContextCompat.startForegroundService(task.activity,service);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Started before the layout is set.
        startInternetCheck();
        activity.setContentView(R.layout.skip_registration);

        FieldTable labels = new FieldTable(getAppInfo().getLoginLabels());

        // Labels 25, 26 and 27 give the skip button text, the registration button text and the
        // HTML info text.
        String leftButtonText = labels.getField(25);
        skipButton = (TextView) activity.findViewById(R.id.leftBtn);
        skipButton.setText(leftButtonText);
        skipButton.setOnClickListener(skipClickListener);
        // Unlike the registration button, the skip button gets the shading touch listener even
        // without a custom login button color.
        skipButton.setOnTouchListener(new ShadeOnTouchListener(getAppInfo().getLoginBtnColor()));
        if (getAppInfo().hasLoginButtonColor()) {
            GradientDrawable bgShape = (GradientDrawable) skipButton.getBackground();
            bgShape.setColor(getAppInfo().getLoginBtnColor());
        }

        String rightButtonText = labels.getField(26);
        TextView registrationButton = (TextView) activity.findViewById(R.id.rightBtn);
        registrationButton.setText(rightButtonText);
        registrationButton.setOnClickListener(new SkipRegistrationClickListener(this));
        if (getAppInfo().hasLoginButtonColor()) {
            GradientDrawable bgShape = (GradientDrawable) registrationButton.getBackground();
            bgShape.setColor(getAppInfo().getLoginBtnColor());
            registrationButton.setOnTouchListener(new ShadeOnTouchListener(getAppInfo().getLoginBtnColor()));
        }


        String infoText = labels.getField(27);
        int headingFontSize = UiHelper.getHeadingFontSize();
        WebView infoWebView = (WebView) activity.findViewById(R.id.skipRegistrationInfoTV);
        UiHelper.loadWhiteHtml(infoWebView, infoText, headingFontSize);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Priority 1 puts this handler ahead of default-priority subscribers, and cancelling delivery
     * stops them from receiving the same holder.
     */
    @Subscribe(priority = 1)
    public void onEvent(AccountDetailsHolder detailsHolder) {
        EventBus.getDefault().cancelEventDelivery(detailsHolder);

        // Dismissing the dialog and starting activities must happen on the UI thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Finds the dialog shown by startAccountCreation through its shared "dialog" tag;
                // it may already be gone.
                Fragment prev = ((BaseActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ((DialogFragment) prev).dismiss();
                }

                EventScribeApplication.setAccountDetails(detailsHolder.getDetails());

                AppInfo appInfo = getAppInfo();
                appInfo.setLoggedIn(true);
                DefaultValues.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());
                try {
                    getDatabaseHelper().getDao(AppInfo.class).update(appInfo);
                } catch (SQLException e2) {
                    // A database failure shows an error but still continues to the banner screen.
                    showDatabaseError();
                }
                AbstractDao<EventIdRecord, String> eventIdDao = new EventIdStore(activity);
                AbstractDao<JanusAppData, String> janusAppDao = new JanusAppDao(activity);

                QueryParams queryParams = new QueryParams();
                queryParams.addEqualFilter("appEventID", appInfo.getEventID());

                // An event ID record is stored only when a Janus app matches this app's event ID.
                JanusAppData janusApp = janusAppDao.findFirst(queryParams);

                EventIdRecord eventId = new EventIdRecord();

                if (janusApp != null) {
                    eventId.setEventId(janusApp.getEventId());
                    System.currentTimeMillis();
                    eventIdDao.insert(eventId);
                }

                // Stores "1" under "skippedRegistration", with the event ID passed as the prefix.
                DefaultValues.saveStringWithPrefix("skippedRegistration", "1", getAppInfo().getEventID());

                // Opens the banner screen and closes this one.
                Intent intent = NavigationIntents.getInstance().createBannerIntent(activity);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }


    @Override
    public boolean onMenuItemSelected(Activity activity, MenuItem item) {
        return false;
    }
}
