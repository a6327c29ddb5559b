/*
 * Butter Knife binding that fills PosterSearchActivity's three view fields from the inflated view
 * after the base bindings, and nulls them again on unbind.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;
import com.velnevio.stsevents.R;

public class PosterSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private PosterSearchActivity target;

    public PosterSearchActivity_ViewBinding(PosterSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if an ID is missing or has another view type; the string
        // names the field in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.default_search_layout, "field 'rootView'", RelativeLayout.class);
        target.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
        target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        PosterSearchActivity target = this.target;
        // A second unbind throws. The target is cleared first, and the base unbind runs last.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootView = null;
        target.filterFooter = null;
        target.filterRadioGroup = null;

        super.unbind();
    }
}
