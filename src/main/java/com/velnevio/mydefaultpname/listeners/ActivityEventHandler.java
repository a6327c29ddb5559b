/*
 * Relays app-wide EventBus events to whichever activity is current, turning them into popups,
 * alert dialogs, toasts or a logout dialog. The lifecycle callbacks keep the activity field
 * pointing at the last created or resumed activity, and each @Subscribe handler does nothing while
 * it is null. Events can arrive on whatever thread posted them, so every handler wraps its UI work
 * in runOnUiThread. The logout dialog resets the stored logged-in flag before it is shown, and its
 * OK button hands off to LogoutOnClickListener.
 */
package com.velnevio.mydefaultpname.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountEvent;
import com.velnevio.mydefaultpname.account.AccountResult;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.BadgeClickEvent;
import com.velnevio.mydefaultpname.events.DialogEvent;
import com.velnevio.mydefaultpname.events.StatusMessageEvent;
import com.velnevio.mydefaultpname.popups.IosToastActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ActivityEventHandler is an application wide event handler.  The Activity is updated for each new activity.
 *
 */



public class ActivityEventHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds the most recently created or resumed activity. It is cleared when that activity is
     * destroyed.
     */
    Activity activity;
    /**
     * Registering in the constructor means events can start arriving as soon as the handler is
     * built, possibly before any lifecycle callback has set the activity field.
     */
    public ActivityEventHandler() {
        EventBus.getDefault().register( this );
    }
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }
    public void onActivityDestroyed(Activity activity) {
        // Clears the field only when the destroyed activity is the tracked one, so an older
        // activity being destroyed after a newer one was created or resumed leaves the newer
        // reference in place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }
    public void onActivityPaused(Activity activity) {}
    /**
     * Resuming re-points the field, so returning to an earlier activity in the back stack makes it
     * current again.
     */
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityStopped(Activity activity) {}

    @Subscribe
    public void onEvent(final BadgeClickEvent event) {
        // Starts PopupActivity with the badge's message through its message intent factory.
        if (activity != null) {
            activity.runOnUiThread(
                new Runnable() {
                    public void run() {
                    activity.startActivity(
                        PopupActivity.createMessageIntent(activity, event.getMessage())
                    );
                }
            });
        }
    }

    @Subscribe
    public void onEvent(final DialogEvent event) {
        if (activity != null) {
            activity.runOnUiThread(
                new Runnable() {
                    public void run() {
                    // Goes through showAlert, which reads the activity field itself to build the
                    // dialog.
                    showAlert(ActivityEventHandler.this, event.getTitle(), event.getMessage());
                }
                }
            );
        }
    }

    @Subscribe
    public void onEvent(final StatusMessageEvent event) {
        if (activity != null) {
            activity.runOnUiThread(
                new Runnable() {
                    public void run() {
                    // The message is parsed as HTML, so tags in it are rendered as styling rather
                    // than shown as text.
                    Toast.makeText(
                        activity,
                        Html.fromHtml(event.getMessage()),
                        Toast.LENGTH_LONG
                    ).show();
                }
                }
            );
        }
    }

    @Subscribe
    public void onEvent(final PopupData event) {
        if (activity != null) {
            activity.runOnUiThread(
                new Runnable() {
                    public void run() {
                    Intent intent = new Intent(activity, IosToastActivity.class);
                    // The cast makes Java choose the CharSequence overload of putExtra, so the
                    // message is stored as a CharSequence extra; these four keys are the names
                    // IosToastActivity is started with.
                    intent.putExtra("messageExtra", (CharSequence) event.getMessage());
                    intent.putExtra("durationExtra", event.getDuration());
                    intent.putExtra("bgExtra", event.getBackgroundColor());
                    intent.putExtra("fgExtra", event.getForegroundColor());
                    activity.startActivity(intent);
                }
                }
            );
        }
    }

    @Subscribe
    public void onEvent(final AccountEvent event) {
        if (activity != null) {
            activity.runOnUiThread(
                new Runnable() {
                    public void run() {
                    // showLogoutDialog does its database update on the UI thread, before the
                    // dialog appears.
                    showLogoutDialog(
                        ActivityEventHandler.this,
                        event.getAccount(),
                        event.getEventId()
                    );
                }
                }
            );
        }
    }

    /**
     * A null title or message is simply left off the dialog, and the OK button only dismisses it.
     */
    static void showAlert(ActivityEventHandler this_, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
            this_.activity);

        if ((title != null)) {
            builder.setTitle(title);
        }

        if ((message != null)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(this_.activity.getString(R.string.button_ok), new OkDismissListener(this_));
        builder.show();
    }

    /**
     * Displays the logout alert dialog.
     */
    static void showLogoutDialog(ActivityEventHandler this_, AccountResult account,
                                 String eventId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this_.activity);
        builder.setMessage(account.getMessage());

        // If the logged in flag has not yet been reset, do it
        if (account.isLoggedIn()) {
            // Finds the first stored AppInfo whose eventID equals the event's ID and sets its
            // logged-in flag to false; if none matches, only the cached info is cleared.
            final QueryParams params = new QueryParams();
            params.addEqualFilter("eventID", eventId);
            
            AbstractDao<AppInfo, Integer> dao = new AppInfoDao(EventScribeApplication.getInstance());
            AppInfo appInfo = dao.findFirst(params);
            if (appInfo != null) {
                appInfo.setLoggedIn(false);
                dao.update(appInfo);
            }
            
            // Clear the cached app info
            EventScribeApplication.clearCachedInfo();
        }

        builder.setPositiveButton(this_.activity.getString(R.string.button_ok), new LogoutOnClickListener(this_, account));
        // Not cancelable, so a back press or outside tap cannot close it; the only way out is OK,
        // which runs LogoutOnClickListener and may navigate away.
        builder.setCancelable(false);
        builder.show();
    }


}
