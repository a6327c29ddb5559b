/*
 * Starts a Hermes check-in for the signed-in account. It takes the text after the last "hermes="
 * in the scan and builds a who fragment from the account id and access level. Both go, with the
 * event id, to HermesLoginService started as a foreground service, and a status message is posted
 * while the service works. The outcome arrives later as events posted by the service.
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
 * Handles a Hermes QR code scanned for the current account
 */
public class AccountQrHandler implements ScanHandler {

    @Override
    public void handle(Context context, String upc, Conference conference) {
        // Without a "hermes=" marker, lastIndexOf gives -1 and -1 + 7 = 6, so the first six
        // characters are dropped.
        String hermesCode = upc.substring(upc.lastIndexOf("hermes=") + "hermes=".length());
        String who = String.format("AccountID=%s&aal=%s", conference.getAccount().getAccountID(), conference.getAccount().getAccountAccessLevel());

        // The extra keys must match the names HermesLoginService reads: hermesQrCode, whoParam and
        // eventId.
        Intent loginService = new Intent(context, HermesLoginService.class);
        loginService.putExtra("hermesQrCode", hermesCode);
        loginService.putExtra("whoParam", who);
        loginService.putExtra("eventId", conference.getEventId());
        int flags = HermesLoginService.NO_FLAGS;
        ContextCompat.startForegroundService(context, loginService);

        EventBus.getDefault().post(new StatusMessageEvent(context.getResources().getString(R.string.contacting_server)));

    }
}
