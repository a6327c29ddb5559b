/*
 * Shows a row's section detail rendered from HTML and hides the TextView when the detail is empty.
 * Both branches set visibility, so a recycled view never keeps the previous row's state.
 */
package com.velnevio.mydefaultpname.meeting;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class HtmlTextBinder implements ViewBinder {
  @Override
  public void bind(Object item, View view, int position) {
    final MeetingItem meetingItem = (MeetingItem) item;
    final TextView textView = (TextView) view;
    if (EventUtils.isNotEmpty(meetingItem.getSectionDetail())) {
      textView.setText(Html.fromHtml(meetingItem.getSectionDetail()));
      textView.setVisibility(View.VISIBLE);
    } else {
      textView.setVisibility(View.GONE);
    }
  }

  @Override
  public void bound(View view) {
    TextView text = (TextView) view;
  }
}
