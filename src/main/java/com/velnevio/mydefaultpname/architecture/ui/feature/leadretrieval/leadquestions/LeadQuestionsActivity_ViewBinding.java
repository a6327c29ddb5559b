/*
 * ButterKnife binding for LeadQuestionsActivity. The constructor fills four view fields and
 * attaches debounced click handlers to the cancel and save buttons. It keeps those button views so
 * unbind() can detach the listeners and null the fields; a second unbind() throws.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

/**
 * Binds the lead questions screen's views and click handlers by id; a missing or wrongly typed view makes
 * binding throw, and the message names the field.
 */
public class LeadQuestionsActivity_ViewBinding implements Unbinder {
  private LeadQuestionsActivity target;

  /**
   * Held only for unbind(), which clears the listeners set on these views.
   */
  private View onCancelBtnClickView;
  private View onSaveBtnClickView;

  public LeadQuestionsActivity_ViewBinding(final LeadQuestionsActivity target, View source) {
    this.target = target;

    View view;
    target.llQuestions = Utils.findRequiredViewAsType(source, R.id.llQuestions, "field 'llQuestions'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelBtnClick'");
    onCancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelBtnClick();
      }
    });
    // This is the same view already stored in target.btnSave, so the save field and the save click
    // target are one view.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSaveBtnClick'");
    onSaveBtnClickView = view;
    // Debouncing means a rapid double tap calls onSaveBtnClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LeadQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQuestions = null;
    target.loading = null;
    target.btnSave = null;
    target.header = null;

    // Removing the listeners releases the anonymous classes' captured activity reference.
    onCancelBtnClickView.setOnClickListener(null);
    onCancelBtnClickView = null;

    onSaveBtnClickView.setOnClickListener(null);
    onSaveBtnClickView = null;
  }
}
