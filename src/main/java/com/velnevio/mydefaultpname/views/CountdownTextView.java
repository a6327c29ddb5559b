/*
 * Shows a two-line countdown, a label over one time component, refreshed every second on a
 * Handler. The tick runnable computes the seconds left until endTime, asks the RemainingTimePart
 * for its component, formats it with ImageBinder.formatNumber and re-posts itself. The constructor
 * starts this chain, attaching restarts it and detaching stops it.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.time.RemainingTimePart;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class CountdownTextView extends TextView {

    private Runnable tickRunnable;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds the view; that thread must have one.
     */
    private Handler handler = new Handler();

    public CountdownTextView(Context context, final String label, final RemainingTimePart timePart,
                             final long endTime) {
        super(context);

        this.tickRunnable = new Runnable() {
            @Override
            public void run() {
                long nowInSeconds = System.currentTimeMillis() / 1000;
                // endTime is in epoch seconds and is compared with the current time truncated to
                // whole seconds. Once endTime passes, timeLeft goes negative and the shown
                // RemainingTimePart implementations return 0.
                long timeLeft = endTime - nowInSeconds;
                long value = timePart.part(timeLeft);
                final float labelTextSize = getResources().getDimensionPixelSize(R.dimen.countdown_label_text_size);
                final float valueTextSize = getResources().getDimensionPixelSize(R.dimen.countdown_text_size);
                String valueString = ImageBinder.formatNumber(value, "");

                SpannableString ss1 = new SpannableString(label);
                ss1.setSpan(new AbsoluteSizeSpan((int)labelTextSize), 0, label.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                SpannableString ss2 = new SpannableString(valueString);
                ss2.setSpan(new AbsoluteSizeSpan((int)valueTextSize), 0, valueString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                setText(TextUtils.concat(ss1, "\n", ss2));
                handler.postDelayed(this, 1000);
            }
        };

        this.handler.post(this.tickRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tickRunnable != null) {
            // Removing first keeps a single pending tick, so reattaching never runs two chains at
            // once.
            handler.removeCallbacks(tickRunnable);
            handler.post(tickRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }

        super.onDetachedFromWindow();
    }
}
