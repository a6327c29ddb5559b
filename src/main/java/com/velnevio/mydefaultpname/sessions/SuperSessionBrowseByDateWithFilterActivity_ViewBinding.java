/*
 * Looks up the activity's footer container and radio group by id in the inflated layout and
 * assigns them to its fields. Each lookup throws if the view is missing or has the wrong type.
 * unbind clears both fields before clearing the base bindings.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;
import com.velnevio.stsevents.R;

public class SuperSessionBrowseByDateWithFilterActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
	private SuperSessionBrowseByDateWithFilterActivity target;

	public SuperSessionBrowseByDateWithFilterActivity_ViewBinding(SuperSessionBrowseByDateWithFilterActivity target, View source) {
		super(target, source);

		this.target = target;

		target.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
		target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
	}

	@Override
	public void unbind() {
		SuperSessionBrowseByDateWithFilterActivity target = this.target;
		// Only one unbind is allowed; a second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.filterFooter = null;
		target.filterRadioGroup = null;

		super.unbind();
	}
}
