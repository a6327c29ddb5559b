/*
 * Wires MeetingActivity's layout to its fields and handlers in ButterKnife's form. The constructor
 * finds each required view in source, casts it into the activity's package-visible fields, and
 * attaches listeners: touch listeners forward to the three picker handlers and click listeners
 * forward to delete, update and cancel. View references that carry listeners are kept so unbind
 * can detach them. unbind nulls every field and listener and clears target, so a second call
 * throws.
 */
package com.velnevio.mydefaultpname.meeting;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class MeetingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private MeetingActivity target;

  /**
   * Views holding listeners, kept only so unbind can remove those listeners.
   */
  private View startTimeView;
  private View endTimeView;
  private View dateView;
  private View deleteView;
  private View updateView;
  private View cancelView;

  @SuppressLint("ClickableViewAccessibility")
  public MeetingActivity_ViewBinding(final MeetingActivity activity, View source) {
    this.target = activity;

    View view;
    // findRequiredViewAsType throws if the id is missing or of another type, and the quoted text
    // names the field in that error.
    activity.meetingDetailsIcon = Utils.findRequiredViewAsType(source, R.id.meeting_details_iv, "field 'meetingDetailsIcon'", ImageView.class);
    activity.meetingDetailsText = Utils.findRequiredViewAsType(source, R.id.meeting_details_txt, "field 'meetingDetailsText'", TextView.class);
    activity.locationDetailsIcon = Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'locationDetailsIcon'", ImageView.class);
    activity.locationDetailsText = Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'locationDetailsText'", TextView.class);
    activity.timeDetailsIcon = Utils.findRequiredViewAsType(source, R.id.time_details_iv, "field 'timeDetailsIcon'", ImageView.class);
    activity.timeDetailsText = Utils.findRequiredViewAsType(source, R.id.time_details_txt, "field 'timeDetailsText'", TextView.class);
    // The start, end and date fields need both a field and a listener, so the view is found once,
    // then cast and registered.
    view = Utils.findRequiredView(source, R.id.start_details_et, "field 'startTime' and method 'timeStartClicked'");
    activity.startTime = Utils.castView(view, R.id.start_details_et, "field 'startTime'", EditText.class);
    startTimeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The handler's result is returned unchanged; since the handlers return false, the
        // EditText still processes the touch.
        return activity.timeStartClicked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_details_et, "field 'endTime' and method 'timeEndClicked'");
    activity.endTime = Utils.castView(view, R.id.end_details_et, "field 'endTime'", EditText.class);
    endTimeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return activity.timeEndClicked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_details_et, "field 'date' and method 'dateClicked'");
    activity.date = Utils.castView(view, R.id.date_details_et, "field 'date'", EditText.class);
    dateView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return activity.dateClicked(p1);
      }
    });
    activity.title = Utils.findRequiredViewAsType(source, com.velnevio.stsevents.R.id.title, "field 'title'", TextView.class);
    activity.location = Utils.findRequiredViewAsType(source, R.id.location_details_et, "field 'location'", EditText.class);
    activity.notes = Utils.findRequiredViewAsType(source, R.id.meeting_notes_et, "field 'notes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteClicked'");
    activity.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // DebouncingOnClickListener drops clicks arriving right after one it has just passed on, so a
    // double tap runs deleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.deleteClicked();
      }
    });
    activity.meetingTitle = Utils.findRequiredViewAsType(source, R.id.meeting_title_et, "field 'meetingTitle'", EditText.class);
    // Update and cancel have no activity fields; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.update, "method 'updateClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.updateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.cancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MeetingActivity activity = this.target;
    // A second unbind finds target null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    activity.meetingDetailsIcon = null;
    activity.meetingDetailsText = null;
    activity.locationDetailsIcon = null;
    activity.locationDetailsText = null;
    activity.timeDetailsIcon = null;
    activity.timeDetailsText = null;
    activity.startTime = null;
    activity.endTime = null;
    activity.date = null;
    activity.title = null;
    activity.location = null;
    activity.notes = null;
    activity.delete = null;
    activity.meetingTitle = null;

    // The listeners are removed so these views no longer hold references back to the activity.
    startTimeView.setOnTouchListener(null);
    startTimeView = null;
    endTimeView.setOnTouchListener(null);
    endTimeView = null;
    dateView.setOnTouchListener(null);
    dateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
