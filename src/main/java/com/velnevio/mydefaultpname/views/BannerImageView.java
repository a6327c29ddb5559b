/*
 * Sizes a banner image to its drawable's proportions at a width slightly wider than the width
 * offered. Without a drawable of positive intrinsic width, it measures like a plain image view,
 * which also avoids dividing by zero.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BannerImageView extends AppCompatImageView {

	public BannerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BannerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get the available size of child view
    	if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
    		// The width is padded by 3 px, plus 4 more in landscape.
    		int childWidthSize = MeasureSpec.getSize(widthMeasureSpec) + 3;
		    if (getContext().getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
				childWidthSize += 4;
		    }
    		// Multiplying before dividing keeps precision: a 1003 px width with a 600 by 200
    		// drawable gives 200600 / 600 = 334 px.
    		int childHeightSize = childWidthSize * getDrawable().getIntrinsicHeight()/getDrawable().getIntrinsicWidth();
    		setMeasuredDimension(childWidthSize, childHeightSize );
	    } else {
	    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    }
    }
	
}
