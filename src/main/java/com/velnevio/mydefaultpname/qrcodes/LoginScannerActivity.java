/*
 * Runs a QR-only camera scanner that is started in onResume and stopped in onPause, with this
 * activity as its result handler. handleResult pulls the payload after "appuser=", splits it, and
 * either rejects the code and resumes scanning, or shows progress and starts LoginService in the
 * foreground. Completion arrives on the EventBus. A success event hides progress and moves to the
 * banner screen, while BadgeClickEvent hides progress and resumes scanning.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.events.BadgeClickEvent;
import com.velnevio.mydefaultpname.login.LoginServiceSuccessEvent;
import com.velnevio.mydefaultpname.login.LoginService;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Login by QR code from the login screens: an "appuser=" code of the loaded event logs its user in
 * through LoginService, and a successful login goes on to the event's banner screen. Login errors
 * arrive as the service's error events. The camera is a device: the scanner view delivers the
 * decoded code to handleResult.
 */
public class LoginScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

	private ZXingScannerView scannerView = null;
	private ProgressBar progressBar = null;

	@Override
	protected void initViews() {
		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager())
				.createBinder(BannerData.HOME));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrscan);

		scannerView = findViewById(R.id.scanner_view);
		// Limiting decoding to QR codes means other barcode types are never reported.
		scannerView.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
		progressBar = findViewById(R.id.progressbar);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The camera stops and the handler is removed while paused, so no result arrives for a
		// screen that is not visible. onResume restores both in the reverse order.
		scannerView.stopCamera();
		scannerView.setResultHandler(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		scannerView.setResultHandler(this);
		scannerView.startCamera();
	}

	/**
	 * The code carries "appuser=" and then, Base64 encoded, six "|"-separated fields: 0 is the
	 * user key and 1 the app event id. "&np=1" after the payload is not part of it.
	 */
	@Override
	public void handleResult(Result rawResult) {
		String code = rawResult.getText();
		AppInfo appInfo = getAppInfo();
		// Starts as an empty array, so a code without "appuser=" fails the length check below.
		String[] fields = new String[0];
		if (code.contains("appuser=")) {
			// The last occurrence is used, e.g. for "appuser=XYZ&np=1" start is 0 + 8 = 8.
			int start = code.lastIndexOf("appuser=") + "appuser=".length();
			// "&np=1" counts only at or after the start. In that example it sits at 11, so the
			// payload is "XYZ". If it is absent, or only earlier, the payload runs to the end of
			// the code.
			int end = code.lastIndexOf("&np=1") >= start ? code.lastIndexOf("&np=1") : code.length();
			// The pipe is escaped because split takes a regular expression.
			fields = ShareUtils.decodeBase64Safe(code.substring(start, end)).split("\\|");
		}

		// appInfo is checked first so its getter is never called on null. The other checks need
		// exactly six fields, a non-empty first field, and a second field equal to the loaded
		// event id.
		if (appInfo == null || fields.length != 6 || fields[0].isEmpty() || !fields[1].equals(appInfo.getEventID())) {
			showCustomToast(getString(R.string.unrecognized_login_qr_error), Gravity.CENTER, getColor(R.color.deep_red));
			// ZXingScannerView stops delivering results after one code, so scanning has to be
			// resumed after a rejection.
			scannerView.resumeCameraPreview(this);
			return;
		}

		progressBar.setVisibility(View.VISIBLE);
		// Only the user key from the code is passed to the service. The event and client ids come
		// from the loaded AppInfo.
		ContextCompat.startForegroundService(this, LoginService.createIntent(getApplicationContext(),
				fields[0], appInfo.getEventID(), appInfo.getClientID(), true));
	}

	/**
	 * Priority 1 delivers this handler before default-priority subscribers. With the default
	 * posting thread mode, cancelling delivery here keeps those lower-priority subscribers from
	 * receiving the event.
	 */
	@Subscribe(priority = 1)
	public void onEvent(LoginServiceSuccessEvent event) {
		EventBus.getDefault().cancelEventDelivery(event);
		// The subscriber may run on the posting thread, so view and navigation work moves to the
		// UI thread.
		runOnUiThread(() -> {
			progressBar.setVisibility(View.INVISIBLE);
			Intent intent = NavigationIntents.getInstance().createBannerIntent(this);
			startActivity(intent);
			// Finishing removes the scanner, so going back does not return to it.
			finish();
		});
	}

	/**
	 * A failed login: the service's message is shown by the app-wide handler; this screen scans
	 * again.
	 */
	@Subscribe
	public void onEvent(BadgeClickEvent event) {
		runOnUiThread(() -> {
			progressBar.setVisibility(View.INVISIBLE);
			// Resuming the preview is needed because the camera stopped delivering results after
			// the scanned code.
			scannerView.resumeCameraPreview(this);
		});
	}
}
