/*
 * Registers this device's Firebase messaging token with the conference server for one conference.
 * onHandleIntent takes the conference id from the intent, checks Google Play services, and asks
 * Firebase for the token. The success listener runs registerToken on a new single-thread executor.
 * registerToken builds a GET URL from the server URL and account ids, sends it only when online,
 * and saves the token in the current user's preferences if the send succeeds. The conferenceId
 * field is shared: onHandleIntent writes it and registerToken later reads it.
 */
package com.velnevio.mydefaultpname.gcm;

import android.content.Intent;
import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executors;

public class FcmRegistrationService extends BaseIntentService {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Written by each onHandleIntent call and read asynchronously by registerToken to build the
     * preferences key.
     */
    private String conferenceId = null;

    public FcmRegistrationService() {
        super("GcmRegistrationService");
    }

    public void registerToken(Conference conf, String token) {
        String url = String
                .format("%s/app/notifications/DeviceInfoAndroid2013-03.asp?deviceId=%s&EventID=%s&ClientID=%s&AccountID=%s",
                        conf.getApp().getServerUrl(), token, conf.getAccount().getAccountEventID(), conf.getAccount()
                                .getAccountClientID(), conf.getAccount().getAccountID());
        // Don't attempt to register if we've got no network connection
        if (ViewUtils.isOnline(this)) {
            // Only a true result stores the token, so a failed send leaves any earlier saved value
            // for this conference as it was.
            boolean result = FileDownloader.sendRequest(url);
            if (result) {
                SharedPreferences.Editor editor = EventUtils.getCurrentUserPrefs().edit();
                // The key joins a fixed prefix with the conference id, so each conference keeps
                // its own token entry.
                editor.putString("gcmRegistrationId" + conferenceId, token);
                editor.apply();
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The hasValue check below decides whether a missing or empty extra stops the
        // registration.
        conferenceId = intent.getStringExtra("conferenceIdExtra");

        boolean isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;

        if(isGooglePlayServicesAvailable && EventUtils.hasValue(conferenceId)) {
            final Conference conf = Conference.getConference(conferenceId);

            // Runs only when Play services report SUCCESS and the conference id has a value;
            // otherwise the intent does nothing.
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnSuccessListener(Executors.newSingleThreadExecutor(), token -> registerToken(conf, token));
        }
    }

}
