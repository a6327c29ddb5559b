/*
 * Scans QR codes and starts one of two unlock flows from them. An appuser= code carries six
 * pipe-separated fields; the activity looks up the app event, starts LoginService in the
 * foreground and finishes at once. An afp= code carries three fields; the activity shows a
 * progress dialog, enqueues ContainerWorkService and waits on the event bus, where a
 * ContainerLauncher or ContainerPlaceholder ends the scan and LoginServiceSuccessEvent opens the
 * banner screen. The user key, event id and client id are static, so they outlive the instance
 * that set them.
 */
package com.velnevio.mydefaultpname.janus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import butterknife.BindView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.DaggerBaseActivity;
import com.velnevio.mydefaultpname.container.ContainerLauncher;
import com.velnevio.mydefaultpname.container.ContainerPlaceholder;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.settings.UnlockSuccessEvent;
import com.velnevio.mydefaultpname.login.LoginServiceSuccessEvent;
import com.velnevio.mydefaultpname.login.LoginService;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Collections;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JanusQrScannerActivity
    extends DaggerBaseActivity
    implements ZXingScannerView.ResultHandler {

    @Inject
    JanusAppDao appDataDao;

    @BindView(R.id.scanner_view)
    ZXingScannerView mScannerView;

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.status_view)
    TextView statusView;

    /**
     * Static so the bus handlers can pass them to LoginService; handleResult sets them before any
     * work starts.
     */
    private static String appUserKey;
    private static String eventId;
    private static String clientId;
    private ProgressDialog progressDialog = null;
    /**
     * False when the scanned payload ends with &np=1; passed through to LoginService.
     */
    private boolean promptEnabled = true;
    /**
     * Set only by an afp= scan; decides which branch a ContainerLauncher event takes.
     */
    private boolean isAfpFlow = false;
    @Override
    public void onCreate(Bundle state) {
        resetConference();
        super.onCreate(state);
        mScannerView.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
        Intent intent = getIntent();
        String sentText = intent.getStringExtra("titleExtra");
        if (sentText != null) {
            statusView.setText(sentText);
        }
        // Hides the logo in landscape on devices whose islarge flag is false.
        if (DefaultValues.isLandscape(this) && !getResources().getBoolean(R.bool.islarge)) {
            logo.setVisibility(View.GONE);
        }
    }

    @Subscribe(priority = 1)
    public void onEvent(ContainerPlaceholder placeholder) {
        // Priority 1 plus cancelling delivery keeps lower-priority subscribers from receiving this
        // event.
        eventBus.cancelEventDelivery(placeholder);
        // Bus events may arrive off the main thread, so dialog and finish calls are posted to the
        // UI thread.
        runOnUiThread(() -> {
            dismissProgressDialog();
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    @Subscribe(priority = 1)
    public void onEvent(final ContainerLauncher launcher) {
        eventBus.cancelEventDelivery(launcher);
        runOnUiThread(() -> {
            // In the afp flow the launcher opens the container directly; otherwise LoginService
            // starts with the stored static values.
            if (isAfpFlow) {
                dismissProgressDialog();
                launcher.launch(this, false);
                JanusQrScannerActivity.this.finish();
            } else {
                ContextCompat.startForegroundService(JanusQrScannerActivity.this, LoginService.createIntent(getApplicationContext(),
                    JanusQrScannerActivity.appUserKey, JanusQrScannerActivity.eventId, JanusQrScannerActivity.clientId, promptEnabled));
            }
        });
    }

    @Subscribe(priority = 1)
    public void onEvent(LoginServiceSuccessEvent event) {
        eventBus.cancelEventDelivery(event);
        runOnUiThread(() -> {
            dismissProgressDialog();
            Intent intent = NavigationIntents.getInstance().createBannerIntent(this);
            startActivity(intent);
            finish();
        });
    }

    void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
        // The camera and handler are released while paused and reinstated in onResume.
        mScannerView.setResultHandler(null);
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        resetConference();
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        String scanString = rawResult.getText();
        isAfpFlow = false;
        QueryParams qp = new QueryParams();
        String decodedInfo;
        String[] requestItems;
        if (scanString.contains("appuser=")) {

            // &np=1 only counts when it follows the last appuser=; the payload then ends before it
            // and the prompt is turned off. For "x?appuser=QUJD&np=1" the payload is "QUJD" with
            // prompt off.
            if (scanString.lastIndexOf("&np=1") > scanString.lastIndexOf("appuser=")) {
                decodedInfo = ShareUtils.decodeBase64Safe(scanString.substring(scanString.lastIndexOf("appuser=") + "appuser=".length(), scanString.lastIndexOf("&np=1")));
                promptEnabled = false;
            } else {
                decodedInfo = ShareUtils.decodeBase64Safe(scanString.substring(scanString.lastIndexOf("appuser=") + "appuser=".length()));
                promptEnabled = true;
            }


            // The decoded payload must split on | into exactly six parts: index 0 is the user key,
            // 1 the app event id and 4 the key checked for hidden events.
            requestItems = decodedInfo.split("\\|");
            if (requestItems.length != 6) {
                // Failures also return RESULT_OK, so the caller cannot tell them from success by
                // result code.
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            }

            appUserKey = requestItems[0];
            qp.addEqualFilter("appEventID", requestItems[1]);
            JanusAppData appData = appDataDao.findFirst(qp);
            // A hidden app event requires the scanned key to equal its stored event key; visible
            // events skip that check.
            if (appData == null || appUserKey.isEmpty() || (appData.isHidden() && !requestItems[4].equals(appData.getEventKey()))) {
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            }
            eventId = appData.getEventId();
            clientId = appData.getClientId();
            // The activity finishes right away, without the progress dialog used by the afp flow.
            ContextCompat.startForegroundService(JanusQrScannerActivity.this,
                LoginService.createIntent(getApplicationContext(), appUserKey, eventId, clientId, promptEnabled));
            finish();
            EventBus.getDefault().post(new UnlockSuccessEvent());
            return;

        } else if (scanString.contains("afp=")) {
            decodedInfo = ShareUtils.decodeBase64Safe(scanString.substring(scanString.lastIndexOf("afp=") + "afp=".length()));

            requestItems = decodedInfo.split("\\|");
            // afp payloads need three parts: the app event id, the event key and a third not read
            // here.
            if (requestItems.length != 3) {
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            }
            // Set before the work is queued so the ContainerLauncher handler takes the
            // direct-launch branch.
            isAfpFlow = true;
            qp.addEqualFilter("appEventID", requestItems[0]);
            qp.addEqualFilter("eventKey", requestItems[1]);
            // Both the app event id and the key must match a stored app.
            JanusAppData appData = appDataDao.findFirst(qp);
            if (appData != null){
                progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_event_information));
                JanusQrScannerActivity.eventId = appData.getEventId();
                JanusQrScannerActivity.clientId = appData.getClientId();

                // Same request as EnqueueContainerWorkRunnable: unique name containerWork with
                // REPLACE and the event id under containerEventIdExtra.
                WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> workerBuilder = new OneTimeWorkRequest.Builder(ContainerWorkService.class);
                Data.Builder dataBuilder = new Data.Builder();
                dataBuilder.putString("containerEventIdExtra", eventId);
                OneTimeWorkRequest request = workerBuilder.setInputData(dataBuilder.build())
                    .build();

                WorkManagerImpl
                    .getInstance(getApplicationContext())
                    .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, request);

            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }
            // The activity stays open with the dialog showing until one of the bus handlers above
            // finishes it.
            return;
        }
        // Any code without appuser= or afp= just closes the scanner with RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.janus_qrscan;
    }

}
