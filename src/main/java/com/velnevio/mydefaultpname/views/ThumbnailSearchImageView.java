/*
 * An image view whose layout height is set to three quarters of its measured width.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ThumbnailSearchImageView extends ImageView {

	public ThumbnailSearchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int iviewWidth = getMeasuredWidth();
        // This changes the layout params, not the measured size. A 400 px width therefore yields a
        // 300 px height only when the parent next measures the view.
        getLayoutParams().height = (int)(iviewWidth * .75);
    }
}
