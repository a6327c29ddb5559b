/*
 * Runs a QR-only camera scanner that is started in onResume and stopped in onPause, with this
 * activity as its result handler. It acts on exactly one code: handleResult picks a handler, runs
 * it with this activity and the conference, then finishes. The presenter id read in onCreate is
 * the only state that changes which handler is chosen.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.os.Bundle;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.hermes.PresenterQrHandler;
import com.velnevio.stsevents.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans one QR code and hands its text to the handler that DefaultValues.createQrCodeHandler picks
 * for it. Opened with a "presenterId" extra (speaker ready room), a Hermes code logs that
 * presenter in instead. The camera is a device: the scanner view delivers the decoded code to
 * handleResult.
 */
public class SimpleScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

	private ZXingScannerView scannerView = null;
	private String presenterId = null;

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
		scannerView.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
		// Without the extra this stays null, and every code goes to
		// DefaultValues.createQrCodeHandler.
		presenterId = getIntent().getStringExtra("presenterId");
	}

	@Override
	public void onPause() {
		super.onPause();
		scannerView.stopCamera();
		scannerView.setResultHandler(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		scannerView.setResultHandler(this);
		scannerView.startCamera();
	}

	@Override
	public void handleResult(Result rawResult) {
		String code = rawResult.getText();
		ScanHandler handler;
		// Both conditions must hold. A Hermes code scanned without a presenter id takes the
		// default path, e.g. "hermes=..." goes to createQrCodeHandler.
		if (presenterId != null && code.contains("hermes=")) {
			handler = new PresenterQrHandler(presenterId);
		} else {
			handler = DefaultValues.createQrCodeHandler(code);
		}
		handler.handle(this, code, getConference());
		// The screen closes after the handler runs, so the camera preview is never resumed for a
		// second code.
		finish();
	}
}
