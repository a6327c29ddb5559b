/*
 * Finds the button container and the quality image in the given root view and assigns them to the
 * activity's fields; a missing view or a view of another type makes the lookup fail. unbind nulls
 * both fields and drops the activity reference, so calling it twice throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class PosterQualitySelectionActivity_ViewBinding implements Unbinder {
	private PosterQualitySelectionActivity target;

	public PosterQualitySelectionActivity_ViewBinding(PosterQualitySelectionActivity target, View source) {
		this.target = target;

		target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
		target.posterQualityImage = Utils.findRequiredViewAsType(source, R.id.poster_quality_iv, "field 'posterQualityImage'", ImageView.class);
	}

	@Override
	public void unbind() {
		PosterQualitySelectionActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.buttonHolder = null;
		target.posterQualityImage = null;
	}
}
