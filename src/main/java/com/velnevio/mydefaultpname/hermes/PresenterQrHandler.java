/*
 * Starts a Hermes check-in on behalf of the presenter given at construction. The text after the
 * last "hermes=" in the scan and a PresenterID who fragment go, with the event id, to
 * HermesLoginService started as a foreground service, and a status message is posted meanwhile.
 * Only the who fragment differs from the account handler's request.
 */
package com.velnevio.mydefaultpname.hermes;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.events.StatusMessageEvent;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

import androidx.core.content.ContextCompat;

/**
 * Handles a Hermes QR code scanned for a presenter
 */
public class PresenterQrHandler implements ScanHandler {
    private final String presenterId;

    public PresenterQrHandler(String presenterId) {
        this.presenterId = presenterId;
    }

    @Override
    public void handle(Context context, String upc, Conference conference) {
        // Without a "hermes=" marker, lastIndexOf returns -1, so the substring starts at index 6
        // and the first six characters are dropped.
        String hermesCode = upc.substring(upc.lastIndexOf("hermes=") + "hermes=".length());
        String who = String.format("PresenterID=%s", presenterId);

        // The extra keys must match those HermesLoginService reads, or it receives nulls for them.
        Intent loginService = new Intent(context, HermesLoginService.class);
        loginService.putExtra("hermesQrCode", hermesCode);
        loginService.putExtra("whoParam", who);
        loginService.putExtra("eventId", conference.getEventId());
        int flags = HermesLoginService.NO_FLAGS;
        ContextCompat.startForegroundService(context, loginService);

        EventBus.getDefault().post(new StatusMessageEvent(context.getResources().getString(R.string.contacting_server)));
    }
}
