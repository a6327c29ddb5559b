/*
 * An image view that is always square, drawn over an edit-text border background.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.velnevio.stsevents.R;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After normal measuring, the height is replaced by the measured width, so a 300 px wide
        // view measures 300 by 300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        // This runs on every measure pass, loading and setting the border drawable each time.
        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.edittext_border));
    }
}
