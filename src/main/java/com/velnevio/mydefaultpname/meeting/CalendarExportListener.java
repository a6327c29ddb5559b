/*
 * Handles the result of a permission request for adding a meeting to the device calendar. When
 * permission is granted, onGranted fills an ACTION_EDIT intent on the calendar events URI from the
 * MeetingData given at construction and starts it from the activity, so the user finishes the
 * event in the calendar app. When it is denied, onDenied shows a dialog whose OK button is handled
 * by an OpenAppSettingsListener built with this listener.
 */
package com.velnevio.mydefaultpname.meeting;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.CalendarContract;

import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.stsevents.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class CalendarExportListener implements PermissionCallback {
  final MeetingActivity activity;
  final MeetingData data;

  CalendarExportListener(MeetingActivity activity, MeetingData data) {
    this.activity = activity;
    this.data = data;
  }

  @Override
  public int getMode() {
    return 0;
  }

  @Override
  public void onGranted() {
    MeetingData meeting = data;
    if (meeting != null) {
      Intent calIntent = new Intent(Intent.ACTION_EDIT);
      calIntent.setData(CalendarContract.Events.CONTENT_URI);
      calIntent.putExtra(CalendarContract.Events.TITLE,
          meeting.getTitle());
      // Location and description extras are added only for non-empty values, so blank fields are
      // left out of the intent.
      if (meeting.getLocation() != null
          && !meeting.getLocation().isEmpty()) {
        calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION,
            meeting.getLocation());
      }
      if (meeting.getNotes() != null
          && !meeting.getNotes().isEmpty()) {
        calIntent.putExtra(CalendarContract.Events.DESCRIPTION,
            meeting.getNotes());
      }

      // The date and time strings are joined with no separator, so the pattern is the two parts
      // back to back: an M/d/yyyy date followed directly by a 12-hour hh:mm time and an AM/PM
      // marker. Parsing uses the default locale and time zone.
      String dateFormat = "M/d/yyyy" + "hh:mm a";
      SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

      // use date and times to calculate timestamps
      String start = meeting.getDate()
          + meeting.getStartTime();
      String end = meeting.getDate()
          + meeting.getEndTime();

      // A ParseException on the start skips both time extras, while one on the end keeps the begin
      // time. Either way the intent is still started with the title and any other extras already
      // set.
      try {
        Date startDate = sdf.parse(start);
        if (startDate != null)
          calIntent.putExtra(
              CalendarContract.EXTRA_EVENT_BEGIN_TIME,
              startDate.getTime());
        Date endDate = sdf.parse(end);
        if (endDate != null)
          calIntent.putExtra(
              CalendarContract.EXTRA_EVENT_END_TIME,
              endDate.getTime());
      } catch (ParseException e1) {
        e1.printStackTrace();
      }

      activity.startActivity(calIntent);
    }
  }

  @Override
  public void onDenied() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
        activity);
    dialogBuilder.setTitle(
        activity.getString(R.string.calendar_permission_required));
    dialogBuilder.setPositiveButton(
        activity.getString(R.string.button_ok),
        new OpenAppSettingsListener(
            this));
    dialogBuilder.show();
  }
}
