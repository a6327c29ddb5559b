/*
 * Connects the fragment's Butter Knife fields to views in the inflated layout when constructed and
 * clears them on unbind. The base recycler fields are left to the parent binding.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment_ViewBinding;
import com.velnevio.stsevents.R;

public class JanusFindEventsFragment_ViewBinding extends DagBaseRecyclerFragment_ViewBinding
{
    private JanusFindEventsFragment target;

    public JanusFindEventsFragment_ViewBinding(JanusFindEventsFragment target, View source)
    {
        super(target, source);
        this.target = target;
        // Each required lookup throws if the id is missing from source; the quoted text names the
        // field in that error.
        target.findEvent = Utils.findRequiredViewAsType(source, R.id.find_event, "field 'findEvent'", TextView.class);
        target.findEventHolder = Utils.findRequiredView(source, R.id.find_event_holder, "field 'findEventHolder'");
        target.upcomingEventsHolder = Utils.findRequiredView(source, R.id.upcoming_events_holder, "field 'upcomingEventsHolder'");
        target.upcomingEventsTitle = Utils.findRequiredViewAsType(source, R.id.upcoming_events_title, "field 'upcomingEventsTitle'", TextView.class);
        // The icons list comes from the single search view, and listFilteringNull drops null
        // entries.
        target.icons = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.search, "field 'icons'", ImageView.class));
    }

    @Override
    public void unbind()
    {
        JanusFindEventsFragment target = this.target;
        // A second unbind fails immediately instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.findEvent = null;
        target.findEventHolder = null;
        target.upcomingEventsHolder = null;
        target.upcomingEventsTitle = null;
        target.icons = null;

        // The parent's bindings are cleared after this class's own fields.
        super.unbind();
    }
}
