/*
 * An image view whose height always follows its width: the height is the width times aspectRatio,
 * which defaults to 1.77.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {
    private float aspectRatio = 1.77f;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		// Get the available size of child view
		int childWidth = MeasureSpec.getSize( widthMeasureSpec );
		// aspectRatio is height over width, so a 400 px width measures 708 px tall. The width spec
		// passes through unchanged and the height is forced to EXACTLY.
		int childHeight = (int)(childWidth * aspectRatio);

		heightMeasureSpec = MeasureSpec.makeMeasureSpec( childHeight, MeasureSpec.EXACTLY );
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
	}
}
