/*
 * Background service that performs a Hermes check-in. It looks up the conference from the eventId
 * extra and builds the check-in URL from the app's server URL, the event and client ids, the who
 * fragment and the scanned code. It then calls that URL synchronously through the shared OkHttp
 * client. A well-formed pipe-separated reply becomes a PopupData event. Replies in any other
 * shape, I/O errors and missing conference data post a BadgeClickEvent carrying the
 * connection-error text, so callers learn the result only through EventBus.
 */
package com.velnevio.mydefaultpname.hermes;

import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.events.BadgeClickEvent;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.velnevio.stsevents.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Service used to login to Hermes in the background
 */
public class HermesLoginService extends BaseIntentService {
    public static final int NO_FLAGS = 0;

    public HermesLoginService() {
        super("HermesLoginService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
        // All three are dereferenced when building the URL, so a missing one is described in a
        // ReportingException and the user sees the connection error instead.
        if (conference.getConfig() == null || conference.getApp() == null || conference.getAccount() == null) {
            new ReportingException("Hermes Login Service has null value: " +
                    "config - " + (conference.getConfig() == null) +
                    " app - " + (conference.getApp() == null) +
                    " account - " + (conference.getAccount() == null)
            );
            showConnectionError();
            return;
        }
        // whoParam is inserted unencoded as a complete key=value fragment, and the scanned code
        // becomes the hid value.
        String url =
                String.format("%s/app/accounts/HermesCheckin2017-01.asp?EventID=%s&ClientID=%s&%s&source=android&hid=%s",
                        conference.getApp().getServerUrl(),
                        conference.getEventId(),
                        conference.getClientId(),
                        intent.getStringExtra("whoParam"),
                        intent.getStringExtra("hermesQrCode"));

        OkHttpClient client = EventScribeApplication.getHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        try {
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            // The reply is expected as exactly five pipe-separated fields: a marker compared
            // first, a status in the third, the message in the fourth and a display time in
            // seconds in the fifth.
            String[] result = response.body().string().split("\\|");
            if ((result.length == 5) && "McPelican".equals(result[0])) {
                // Seconds become milliseconds truncated by the int cast, so 2.5 gives 2500.
                int length = ((int) (Float.parseFloat(result[4]) * 1000.0f));
                if ("Success".equals(result[2])) {
                    showPopup(result[3], length);
                } else {
                    // Any status other than Success shows the same message wrapped in red font
                    // markup.
                    showPopup(String.format("<font color='#ff0000'>%s</font>", result[3]), length);
                }
            } else {
                showConnectionError();
            }
        } catch (IOException e) {
            showConnectionError();
        }
    }

    private void showConnectionError() {
        String message = getResources().getString(R.string.error_connecting_to_server);
        EventBus.getDefault().post(new BadgeClickEvent(message));
    }

    private void showPopup(String message, int length) {
        EventBus.getDefault().post(new PopupData(message, length, "#FFFFFF", "#000000"));
    }
}
