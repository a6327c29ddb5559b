/*
 * Shows a timed toast-style message: the intent supplies HTML text, background and text colour
 * strings and a duration, and a Handler finishes the activity when the time runs out. The elapsed
 * time is saved in onSaveInstanceState and subtracted on recreation, so the toast does not restart
 * its full duration.
 */
package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.stsevents.R;

public class IosToastActivity extends Activity {

	public final static int NO_OFFSET = 0;
	
	@BindView(R.id.toastBackground) CardView toastBg;
	@BindView(R.id.message_tv) TextView messageView;
	
	private Handler handler;
	private long startTime;
	private Runnable finishRunnable = this::finish;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.ios_toast);
		ButterKnife.bind(this);
		
		CharSequence message = getIntent().getCharSequenceExtra("messageExtra");
		
		messageView.setText(Html.fromHtml(message.toString()));
		
		// Color.parseColor throws IllegalArgumentException on an unparseable colour string; the
		// background is then drawn at 80% opacity.
		int bgColor = Color.parseColor(getIntent().getStringExtra("bgExtra"));
		int textColor = Color.parseColor(getIntent().getStringExtra("fgExtra"));
		messageView.setTextColor(textColor);
		
		toastBg.setCardBackgroundColor(EventUtils.withAlpha(bgColor, 0.8f));
		startTime = System.currentTimeMillis();
		long diff = bundle != null ? bundle.getLong("timeElapsed", 0) : 0;
		
		// Example: with the default 2500 ms and 900 ms saved as elapsed, finish is posted 1600 ms
		// out.
		long duration = getIntent().getLongExtra("durationExtra", 2500) - diff;
		handler = new Handler();
		handler.postDelayed(finishRunnable, duration);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Removing the pending finish keeps it from running after the activity is destroyed.
			handler.removeCallbacks(finishRunnable);
			handler = null;
		}
		
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		long endTime = System.currentTimeMillis();
		bundle.putLong("timeElapsed", endTime - startTime);
	}

}
