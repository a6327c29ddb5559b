package com.velnevio.mydefaultpname.todos;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class TodoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private TodoDetailActivity target;

  private View dueTimeView;

  private View dueDateView;

  private View deleteView;

  private View ownerView;

  private View lowPriorityView;

  private View mediumPriorityView;

  private View highPriorityView;

  private View updateView;

  private View cancelView;

  /**
   * The lint warning is suppressed because touch listeners are attached to views that are also
   * clickable.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TodoDetailActivity_ViewBinding(final TodoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.todoIconsHolder = Utils.findRequiredViewAsType(source, R.id.todo_icons_holder, "field 'todoIconsHolder'", RelativeLayout.class);
    target.detailsHolder = Utils.findRequiredViewAsType(source, R.id.todo_details_holder, "field 'detailsHolder'", RelativeLayout.class);
    target.timeDetailsHolder = Utils.findRequiredViewAsType(source, R.id.time_details_holder, "field 'timeDetailsHolder'", RelativeLayout.class);
    target.todoDetailsIcon = Utils.findRequiredViewAsType(source, R.id.todo_details_iv, "field 'todoDetailsIcon'", ImageView.class);
    target.todoDetails = Utils.findRequiredViewAsType(source, R.id.todo_details_txt, "field 'todoDetails'", TextView.class);
    target.timeDetailsIcon = Utils.findRequiredViewAsType(source, R.id.time_details_iv, "field 'timeDetailsIcon'", ImageView.class);
    target.timeDetailsText = Utils.findRequiredViewAsType(source, R.id.time_details_txt, "field 'timeDetailsText'", TextView.class);
    // For views that also get a listener, the view is looked up once as a plain View and then cast
    // for the field, so the same object can receive the listener.
    view = Utils.findRequiredView(source, R.id.due_time_et, "field 'dueTime' and method 'timeStartClicked'");
    target.dueTime = Utils.castView(view, R.id.due_time_et, "field 'dueTime'", EditText.class);
    dueTimeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The handler's return value is passed on. Both picker handlers return false, so the
        // EditText still processes the touch.
        return target.timeStartClicked(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.due_date_et, "field 'dueDate' and method 'dateClicked'");
    target.dueDate = Utils.castView(view, R.id.due_date_et, "field 'dueDate'", EditText.class);
    dueDateView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.dateClicked(event);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.velnevio.stsevents.R.id.title, "field 'title'", TextView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.todo_notes_et, "field 'notes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the main thread has
    // run again, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteClicked();
      }
    });
    target.todoTitle = Utils.findRequiredViewAsType(source, R.id.todo_title_et, "field 'todoTitle'", EditText.class);
    target.ownerSpinner = Utils.findRequiredViewAsType(source, R.id.owner_spinner, "field 'ownerSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.owner_et, "field 'owner' and method 'ownerClicked'");
    target.owner = Utils.castView(view, R.id.owner_et, "field 'owner'", EditText.class);
    ownerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.ownerClicked(event);
      }
    });
    target.priorityGroup = Utils.findRequiredViewAsType(source, R.id.priority_group, "field 'priorityGroup'", RadioGroup.class);
    // Each priority button has no field of its own; it is looked up only to attach a listener, and
    // all three share the same handler.
    view = Utils.findRequiredView(source, R.id.low_priority, "method 'priorityChanged'");
    lowPriorityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.priorityChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.medium_priority, "method 'priorityChanged'");
    mediumPriorityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.priorityChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_priority, "method 'priorityChanged'");
    highPriorityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.priorityChanged(button, checked);
      }
    });
    // The update and cancel buttons have no fields either; only their click listeners are kept.
    view = Utils.findRequiredView(source, R.id.update, "method 'updateClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TodoDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this binding assigned, so the activity no longer holds references to the
    // views.
    target.header = null;
    target.todoIconsHolder = null;
    target.detailsHolder = null;
    target.timeDetailsHolder = null;
    target.todoDetailsIcon = null;
    target.todoDetails = null;
    target.timeDetailsIcon = null;
    target.timeDetailsText = null;
    target.dueTime = null;
    target.dueDate = null;
    target.title = null;
    target.notes = null;
    target.delete = null;
    target.todoTitle = null;
    target.ownerSpinner = null;
    target.owner = null;
    target.priorityGroup = null;

    // Removes each listener before dropping the stored view, since every listener captures the
    // target activity.
    dueTimeView.setOnTouchListener(null);
    dueTimeView = null;
    dueDateView.setOnTouchListener(null);
    dueDateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    ownerView.setOnTouchListener(null);
    ownerView = null;
    ((CompoundButton) lowPriorityView).setOnCheckedChangeListener(null);
    lowPriorityView = null;
    ((CompoundButton) mediumPriorityView).setOnCheckedChangeListener(null);
    mediumPriorityView = null;
    ((CompoundButton) highPriorityView).setOnCheckedChangeListener(null);
    highPriorityView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
