/*
 * Fills GrabBagActivity's tiledWall, fullView and scrollView from a source view by id, and clears
 * them again on unbind. Each lookup names its field so that a missing or mistyped view is reported
 * against it.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class GrabBagActivity_ViewBinding implements Unbinder {

    private GrabBagActivity activity;


    public GrabBagActivity_ViewBinding(GrabBagActivity target, View source) {
        this.activity = target;
        target.tiledWall = Utils.findRequiredViewAsType(source, R.id.tiled_wall, "field 'tiledWall'", TableLayout.class);
        target.fullView = Utils.findRequiredView(source, R.id.full_view, "field 'fullView'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.tiled_wall_scroller, "field 'scrollView'",
                ScrollView.class);
    }

    @Override
    public void unbind() {
        GrabBagActivity target = this.activity;
        // A second unbind throws. The activity reference is dropped first, and then the three view
        // fields are set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.tiledWall = null;
        target.fullView = null;
        target.scrollView = null;
    }
}
