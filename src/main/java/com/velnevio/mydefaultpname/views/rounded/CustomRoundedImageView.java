/*
 * Extends the RoundedImageView library view with convenience setters. Two take all four corner
 * radii in one call and forward them to setCornerRadius. Two map a config fit mode to an ImageView
 * scale type through DefaultValues.scaleTypeFor. The three constructors match the standard view
 * constructors, so the view can be built in code or inflated from XML with or without a default
 * style.
 */
package com.velnevio.mydefaultpname.views.rounded;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velnevio.mydefaultpname.DefaultValues;

/**
 * The rounded image view of the tiles and sponsor screens: a RoundedImageView whose four corner
 * radii are set in one call and that takes the config's fit mode (see DefaultValues.scaleTypeFor)
 * as well as a scale type.
 */
public class CustomRoundedImageView extends RoundedImageView {

	public CustomRoundedImageView(Context context) {
		super(context);
	}

	public CustomRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Radii of the top left, top right, bottom left and bottom right corners. */
	public void setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
		setCornerRadius(topLeft, topRight, bottomLeft, bottomRight);
	}

	/** Radii of the top left, top right, bottom left and bottom right corners. */
	public void setRoundedCorners(int topLeft, int topRight, int bottomLeft, int bottomRight) {
		setCornerRadius(topLeft, topRight, bottomLeft, bottomRight);
	}

	/** Scales the image by a config fit mode. */
	public void setFitMode(int fitMode) {
		setScaleType(DefaultValues.scaleTypeFor(fitMode));
	}

	public void applyFitMode(int fitMode) {
		// Another name for setFitMode; both end in the same setScaleType call.
		setFitMode(fitMode);
	}
}
