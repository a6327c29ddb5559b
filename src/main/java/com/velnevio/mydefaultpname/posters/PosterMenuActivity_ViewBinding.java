/*
 * Binds the poster menu's root RelativeLayout after the base bindings, and unbind clears it before
 * releasing the base ones. A second unbind throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;
import com.velnevio.stsevents.R;

public class PosterMenuActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding{
	private PosterMenuActivity target;

	public PosterMenuActivity_ViewBinding(PosterMenuActivity target, View source) {
		super(target, source);

		this.target = target;

		target.rootView = Utils.findRequiredViewAsType(source, R.id.default_search_layout, "field 'rootView'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		PosterMenuActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootView = null;

		super.unbind();
	}
}
