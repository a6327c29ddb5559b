package com.velnevio.mydefaultpname.todos;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;
import com.velnevio.stsevents.R;

public class TodoSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private TodoSearchActivity activity;

  public TodoSearchActivity_ViewBinding(TodoSearchActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // findRequiredViewAsType throws when the id is missing or has another type, and the field name
    // text goes into that error.
    activity.addTodo = Utils.findRequiredViewAsType(source, R.id.add_todo_tv, "field 'addTodo'", TextView.class);
    activity.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
    activity.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read through the source view's context; unbind leaves these strings set.
    activity.open = res.getString(R.string.open);
    activity.closed = res.getString(R.string.closed);
    activity.all = res.getString(R.string.all);
  }

  @Override
  public void unbind() {
    TodoSearchActivity activity = this.activity;
    // A second unbind throws, because the reference is cleared just below on the first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.addTodo = null;
    activity.filterFooter = null;
    activity.filterRadioGroup = null;

    // The base class's bindings are cleared after this class's fields.
    super.unbind();
  }
}
