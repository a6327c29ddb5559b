/*
 * Base for the app's Dagger-injected activities. onCreate lets the superclass inject the fields,
 * inflates the layout the subclass names, binds views with ButterKnife and registers on the
 * EventBus; onDestroy unregisters. Conference, config, settings and app info are taken from
 * EventScribeApplication on first use and reused. A permission request stores one callback whose
 * mode serves as the request code, and the result is routed back to that callback or to the
 * superclass. Memory-pressure callbacks clear the image memory cache.
 */
package com.velnevio.mydefaultpname.base;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.permissions.NoOpPermissionCallback;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.stsevents.R;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

@SuppressWarnings("unused")
public abstract class DaggerBaseActivity extends DaggerAppCompatActivity {
    /**
     * Filled by Dagger field injection when onCreate reaches super.onCreate; null in the
     * constructor and before that call.
     */
    @Inject protected ImageLoader imageLoader;
    @Inject protected EventBus eventBus;
    /**
     * These four start null and are filled from EventScribeApplication on first use, then kept for
     * the activity's lifetime. Nothing in this class sets them back to null.
     */
    private AppInfo appInfo = null;
    private ConfigInfo configInfo = null;
    private SettingsInfo settingsInfo = null;
    private Conference conference = null;
    private PermissionCallback permissionCallback;

    public DaggerBaseActivity() {
        // The returned simple name is not kept, so this line has no effect.
        getClass().getSimpleName();
        // Starts as a no-op, so a permission result arriving before any request can still call
        // getMode() without failing.
        permissionCallback = new NoOpPermissionCallback();
    }

    //Custom Methods

    protected void resetConference() {
        // Resets both loaded ids to "-1" and clears the app cache so the next lookups reload.
        DefaultValues.saveLoadedIds("-1", "-1");
        EventScribeApplication.clearCachedInfo();
    }

    @SuppressWarnings("null")
    protected Conference getConference() {
        // Built once per activity and then cached; resetConference clears only the
        // application-wide cache, not this field.
        if (conference == null) {
            // Account details are read once, only when the conference is first built.
            AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
            // Going through getConfigInfo also fills the configInfo cache, so later getConfigInfo
            // calls reuse this same object.
            ConfigInfo config = getConfigInfo();
            if (appInfo == null) {
                appInfo = EventScribeApplication.getAppInfo();
            }
            if (settingsInfo == null) {
                settingsInfo = EventScribeApplication.getSettingsInfo();
            }
            conference = new Conference(accountDetails, config, appInfo, settingsInfo);
        }
        return conference;
    }

    protected ConfigInfo getConfigInfo() {
        // Fetched lazily once; if the application returns null, the fetch repeats on every call.
        if (configInfo == null) {
            configInfo = EventScribeApplication.getConfigInfo();
        }
        return configInfo;
    }

    protected SettingsInfo getSettingsInfo() {
        // Shares its cache with getConference, so whichever runs first fetches the value for both.
        if (settingsInfo == null) {
            settingsInfo = EventScribeApplication.getSettingsInfo();
        }
        return settingsInfo;
    }

    /**
     * Subclasses return the layout to inflate; onCreate reads it before view binding.
     */
    protected abstract int getLayoutResId();

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            // With nothing focused, a new unattached View is used, whose window token is null.
            currentFocus = new View(this);
        }
        // Without the input method service, nothing is hidden and no error is raised.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Makes the screen's toolbar its action bar (its theme has none of its own).
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Request a set of permissions from the user
     *
     * @param permissions  The set of permissions to request. Must match *exactly* the permissions
     *                     declared in the manifest.
     * @param callback     A callback to be issued when the results of the request are known. Its
     *                     mode is used as the request code. When all permissions are already
     *                     granted, this is invoked synchronously.
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // Replaces any earlier callback; only the newest request's mode is matched in
        // onRequestPermissionsResult.
        this.permissionCallback = callback;

        // Figure out if all permissions are granted.
        boolean granted = true;
        // Stops at the first permission not granted. An empty array leaves granted true, so the
        // callback fires immediately with no prompt.
        for (String p : permissions)
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }

        // When every permission is already granted the callback runs at once and the system prompt
        // is skipped.
        if (granted)
            callback.onGranted();
        else
            ActivityCompat.requestPermissions(this, permissions, callback.getMode());
    }

    protected void showAlert(String title, String message) {
        // A null message gives a dialog with just the OK button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title argument is never applied; only the message and an OK button are shown.
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(getString(R.string.button_ok), new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog isn't kept, so only its OK button or the back key can close it.
        builder.show();
    }

    public void showCameraDisabledDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.camera_disabled_title));
        alertDialog.setMessage(getString(R.string.camera_disabled_body));
        // Not cancelable, so back and outside taps do nothing; only the Yes or No button closes
        // it.
        alertDialog.setCancelable(false);
        // Both buttons close the dialog and do nothing else.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setIcon(android.R.drawable.ic_menu_camera);
        alertDialog.show();
    }

    public void openPopup(String string) {
        // The given string goes to PopupActivity.createMessageIntent, which builds the intent
        // started here.
        Intent intent = PopupActivity.createMessageIntent(this, string);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because DaggerAppCompatActivity injects eventBus and imageLoader here;
        // registering before it would hit a null bus.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        // Binding after setContentView is required so the views exist.
        ButterKnife.bind(this);
        // EventBus.register throws when a class has no @Subscribe method. onEvent below gives
        // every subclass one, so subclasses without subscribers of their own still register.
        eventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        // super runs before unregistering, so events posted during the superclass's teardown can
        // still reach this activity.
        super.onDestroy();
        // Unregisters from the bus on destroy, pairing with the register call made in onCreate.
        eventBus.unregister(this);
    }

    // Ignores EventBus errors. Override for custom handling.
    @Subscribe
    public void onEvent(SubscriberExceptionEvent event) {
        Throwable throwable = event.throwable;
    }

    @Override
    public void onLowMemory() {
        // The image memory cache is emptied before the system's own low-memory handling runs.
        ImageCacheUtils.clearMemory();
        super.onLowMemory();
    }

    /**
     * Default implementation. Override to handle individual permission callbacks
     *
     * @param requestCode  The request code *must* match the code supplied to the original request.
     * @param permissions  The set of permissions requested originally, as supplied to the original
     *                     request.
     * @param grantResults An array of grant results, in order, corresponding to the permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int grantResults[]) {
        // Codes that don't match the stored callback's mode go to super. Example: with mode 3, a
        // result of code 3 with [0, -1] calls onDenied, since -1 is PERMISSION_DENIED.
        if (requestCode == permissionCallback.getMode()) {
            // Treats the request as granted only when every result is zero, which is
            // PERMISSION_GRANTED; an empty results array follows whatever allZero returns.
            if (DefaultValues.allZero(grantResults))
                permissionCallback.onGranted();
            else
                permissionCallback.onDenied();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        getSupportActionBar();
        super.onResume();
    }

    @Override
    public void onTrimMemory(int level) {
        // Clears the image memory cache only for the running critical and running low trim
        // levels; other levels go straight to the superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
            ImageCacheUtils.clearMemory();
        // Runs at every level, after the optional cache clear.
        super.onTrimMemory(level);
    }
}
