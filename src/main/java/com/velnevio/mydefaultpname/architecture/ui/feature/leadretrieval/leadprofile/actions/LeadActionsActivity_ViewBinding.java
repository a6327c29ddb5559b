/*
 * ButterKnife binding for LeadActionsActivity. The constructor writes three looked-up views into
 * the activity's fields and hooks the close button to closeScreen; unbind() undoes both. The
 * binding may be unbound only once, and afterwards the activity's view fields are null.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

/**
 * Binds the lead actions screen's views and click handlers by id; a missing or wrongly typed view makes
 * binding throw, and the message names the field.
 */
public class LeadActionsActivity_ViewBinding implements Unbinder {
  private LeadActionsActivity target;

  /**
   * Kept only so unbind() can clear the listener set on the close button.
   */
  private View closeScreenView;

  public LeadActionsActivity_ViewBinding(final LeadActionsActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.tagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagsRecyclerView, "field 'tagsRecyclerView'", RecyclerView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'saveButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeScreen'");
    closeScreenView = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap calls closeScreen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeScreen();
      }
    });
  }

  @Override
  public void unbind() {
    LeadActionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tagsRecyclerView = null;
    target.saveButton = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    closeScreenView.setOnClickListener(null);
    closeScreenView = null;
  }
}
