/*
 * Edits a single meeting. onCreate either starts a blank MeetingData or loads one from MeetingDao
 * by the integer id in the "meeting" intent extra, fills the form, and parses the stored date and
 * 12-hour times into two Calendar fields. The date and time pickers write both the visible text
 * and those calendars, which survive recreation through the saved-instance Bundle. updateClicked
 * validates the form, copies the text and Unix seconds into the meeting, inserts or updates it,
 * may request a calendar export, records a sync entry and finishes. The delete dialog records a
 * delete sync entry before removing the row, and header, section and picker colours come from the
 * config's nav colours when present.
 */
package com.velnevio.mydefaultpname.meeting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.meeting.CalendarExportListener;
import com.velnevio.mydefaultpname.meeting.MeetingDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class MeetingActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * One day in milliseconds (86,400,000), used to pad the picker limits and the calendar-export
     * window around the event's dates.
     */
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    @BindView(R.id.meeting_details_iv)
    ImageView meetingDetailsIcon;
    @BindView(R.id.meeting_details_txt)
    TextView meetingDetailsText;
    @BindView(R.id.location_details_iv)
    ImageView locationDetailsIcon;
    @BindView(R.id.location_details_txt)
    TextView locationDetailsText;
    @BindView(R.id.time_details_iv)
    ImageView timeDetailsIcon;
    @BindView(R.id.time_details_txt)
    TextView timeDetailsText;
    @BindView(R.id.start_details_et)
    EditText startTime;
    @BindView(R.id.end_details_et)
    EditText endTime;
    @BindView(R.id.date_details_et)
    EditText date;
    @BindView(com.velnevio.stsevents.R.id.title)
    TextView title;
    @BindView(R.id.location_details_et)
    EditText location;
    @BindView(R.id.meeting_notes_et)
    EditText notes;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.meeting_title_et)
    EditText meetingTitle;
    /**
     * Meeting being edited: a fresh MeetingData for a new entry or the stored row when editing,
     * set in onCreate before any handler can run.
     */
    private MeetingData meeting;
    private MeetingDao meetingStore;
    /**
     * True only when onCreate loaded an existing meeting; decides between update and insert (with
     * a new GUID) in updateClicked.
     */
    private boolean isEditing = false;
    /**
     * Start and end of the meeting. Their date fields are always set together from the same picker
     * result or stored date, while hour and minute come from each time picker; updateClicked
     * compares them and stores their seconds.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * Held so onPause can dismiss the confirmation if it is still showing.
     */
    private AlertDialog deleteDialog = null;

    /**
     * Creates a sync record for the current meeting through a SyncDataDao bound to the current
     * conference, with isDelete marking removal; called before the store delete and after insert
     * or update.
     */
    private void syncMeeting(boolean isDelete) {
        SyncDataDao syncDataStore = new SyncDataDao(getApplicationContext(), getConference());
        meeting.createSyncable(getApplicationContext(), syncDataStore, getConference(), isDelete);
    }

    //Makes cancel button work
    @OnClick(R.id.cancel)
    public void cancelClicked() {
        finish();
    }

    @OnTouch(R.id.date_details_et)
    public boolean dateClicked(MotionEvent event) {

        // Only the initial press opens the picker; returning false below leaves the touch
        // unconsumed so the field still gets its normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Calendar minimum = Calendar.getInstance();
            try {
                // The start timestamp is in seconds, so appending three zeros turns it into
                // milliseconds (e.g. "1700000000" becomes 1700000000000). One day is then taken
                // off so the event's first day stays selectable, and non-numeric text falls back
                // to yesterday.
                minimum.setTimeInMillis(Long.parseLong(getAppInfo().getStartUnixTimeStamp() + "000") - ONE_DAY_MILLIS);
            } catch (NumberFormatException validation) {
                minimum.setTimeInMillis(System.currentTimeMillis() - ONE_DAY_MILLIS);
            }
            // The picker opens on the minimum date, not on today.
            DatePickerDialog dpd = DatePickerDialog.newInstance(MeetingActivity.this, minimum.get(Calendar.YEAR), minimum.get(Calendar.MONTH), minimum.get(Calendar.DAY_OF_MONTH));

            dpd.setMinDate(minimum);
            //If background color is filled out in ConfigInfo, grab the color and apply it to the DatePickerDialog
            if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo().getNavBgColor())) {

                dpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
            }
            try {
                Calendar maximum = Calendar.getInstance();
                // The maximum is the event end, converted the same way, plus one day.
                maximum.setTimeInMillis(Long.parseLong(getAppInfo().getEndUnixTimeStamp() + "000") + ONE_DAY_MILLIS);

                dpd.setMaxDate(maximum);
            } catch (NumberFormatException validation) {
                minimum.setTimeInMillis(System.currentTimeMillis() + ONE_DAY_MILLIS);
            }

            dpd.show(getSupportFragmentManager(), "DateDialog");
        }
        return false;
    }

    @OnClick(R.id.delete)
    public void deleteClicked() {

        // A new dialog is built on every tap, and the field always points at the latest one.
        deleteDialog = new AlertDialog.Builder(this).create();
        deleteDialog.setTitle(getString(R.string.delete_verification));
        deleteDialog.setMessage(String.format(getString(R.string.meeting_delete_verification), meeting.getTitle()));
        deleteDialog.setCancelable(true);
        deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The sync record is created while meeting still holds the row's data, before the
                // store delete removes it.
                syncMeeting(true);
                meetingStore.delete(meeting);
                finish();
                dialog.dismiss();
            }
        });
        deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting);
        ButterKnife.bind(this);

        // request permissions
        CalendarExportListener exportListener = new CalendarExportListener(this, null);
        // Calendar permissions are requested on opening with a listener holding no meeting; the
        // export request in updateClicked passes the saved meeting instead.
        requestPermissionsWithCallback(
                new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                exportListener);

        meetingStore = new MeetingDao(getApplicationContext());
        String meetingGuid = getIntent().getStringExtra("meeting");
        // No extra means a new meeting: blank data, the add title, and no delete button since
        // there is nothing to remove.
        if (meetingGuid == null) {
            meeting = new MeetingData();
            title.setText(getString(R.string.add_meeting));
            delete.setVisibility(View.GONE);
        } else {
            // The extra is parsed as an integer id, so a non-numeric value throws
            // NumberFormatException here.
            meeting = meetingStore.findById(Integer.parseInt(meetingGuid));
            isEditing = true;
            title.setText(getString(R.string.edit_appointment));
        }
        // Use the fgColor for the text colors in the header
        // Tints the images in the header with the fgColor
        // Changes the background of the header to the bgColor
        RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        // Walks only the header's direct children: text views get the nav foreground colour via
        // ImageBinder, and image views have their drawable tinted with it.
        for (int hdr = 0; hdr < header.getChildCount(); hdr++) {
            View v = header.getChildAt(hdr);
            if (v instanceof TextView) {
                TextView txtV = (TextView) v;
                if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo().getNavFgColor())) {
                    ImageBinder.applyNavFgColor(getConfigInfo(), txtV);
                }
            } else if (v instanceof ImageView) {
                ImageView imgV = (ImageView) v;
                // As with the section icons below, the header tint and background are applied
                // only when the config and the nav colour are present.
                if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo().getNavFgColor())) {
                    DrawableCompat.setTint(imgV.getDrawable(), Color.parseColor(getConfigInfo().getNavFgColor()));
                }
            }
        }
        if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo().getNavBgColor())) {
            header.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
        }

        //Gives the section titles and icons the nav background color
        if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo().getNavBgColor())) {

            // Parsed once and reused for the three icons and the three section titles.
            int bgColor = Color.parseColor(getConfigInfo().getNavBgColor());
            DefaultValues.tintDrawable(meetingDetailsIcon, bgColor);
            DefaultValues.tintDrawable(locationDetailsIcon, bgColor);
            DefaultValues.tintDrawable(timeDetailsIcon, bgColor);

            meetingDetailsText.setTextColor(bgColor);
            locationDetailsText.setTextColor(bgColor);
            timeDetailsText.setTextColor(bgColor);

            delete.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
        }
        if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo().getNavFgColor())) {
            ImageBinder.applyNavFgColor(getConfigInfo(), delete);
        }

        // Only a fresh launch fills the fields and parses the stored values; after recreation the
        // EditTexts keep their own saved text and the calendars come from the Bundle.
        if (savedInstanceState == null) {
            meetingTitle.setText(meeting.getTitle());
            notes.setText(meeting.getNotes());
            location.setText(meeting.getLocation());
            date.setText(meeting.getDate());
            startTime.setText(meeting.getStartTime());
            endTime.setText(meeting.getEndTime());

            if (DefaultValues.isNotEmpty(meeting.getDate())) {
                // Stored dates are month/day/year, as written by onDateSet, and a value without
                // exactly three parts leaves both calendars on the current date. The month is
                // reduced by one because Calendar months start at 0.
                String[] dateConvert = meeting.getDate()
                        .split("/");
                if (dateConvert.length == 3) {
                    int month = Integer.parseInt(dateConvert[0]) - 1;
                    int day = Integer.parseInt(dateConvert[1]);
                    int year = Integer.parseInt(dateConvert[2]);
                    startCalendar.set(Calendar.MONTH, month);
                    startCalendar.set(Calendar.DAY_OF_MONTH, day);
                    startCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, month);
                    endCalendar.set(Calendar.DAY_OF_MONTH, day);
                    endCalendar.set(Calendar.YEAR, year);
                }

                if (DefaultValues.isNotEmpty(meeting.getStartTime())) {
                    String startTimeS = meeting.getStartTime();
                    // Parses "h:mm AM|PM" into a 24-hour hour. "3:05 PM" gives 3 % 12 = 3, plus 12
                    // = 15, minute 5; "12:30 AM" becomes hour 0, and "12:15 PM" becomes 0 + 12 =
                    // 12. Text lacking ':' or ' ' makes substring throw.
                    int hourS = Integer.parseInt(startTimeS.substring(0, startTimeS.indexOf(":")));
                    int minuteS = Integer.parseInt(startTimeS.substring(startTimeS.indexOf(":") + 1, startTimeS.indexOf(" ")));
                    String amPm = startTimeS.substring(startTimeS.indexOf(" ") + 1);
                    hourS = hourS % 12;
                    if ("PM".equals(amPm)) {
                        hourS = hourS + 12;
                    }
                    startCalendar.set(Calendar.HOUR_OF_DAY, hourS);
                    startCalendar.set(Calendar.MINUTE, minuteS);
                }

                if (DefaultValues.isNotEmpty(meeting.getEndTime())) {
                    String endTimeS = meeting.getEndTime();
                    // Same conversion for the end time, into endCalendar.
                    int hourE = Integer.parseInt(endTimeS.substring(0, endTimeS.indexOf(":")));
                    int minuteE = Integer.parseInt(endTimeS.substring(endTimeS.indexOf(":") + 1, endTimeS.indexOf(" ")));
                    String amPm = endTimeS.substring(endTimeS.indexOf(" ") + 1);
                    hourE = hourE % 12;
                    if ("PM".equals(amPm)) {
                        hourE = hourE + 12;
                    }
                    endCalendar.set(Calendar.HOUR_OF_DAY, hourE);
                    endCalendar.set(Calendar.MINUTE, minuteE);
                }
            }
        } else {
            // Restores the millisecond values written by onSaveInstanceState;
            // onRestoreInstanceState later sets the same values again.
            startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
            endCalendar.setTimeInMillis(savedInstanceState.getLong("endCalendarTime"));
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initViews() {
        // not needed
    }

    @Override
    protected void onPause() {

        super.onPause();
        //Dismisses the dialog if it is still showing when the activity is paused
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
        endCalendar.setTimeInMillis(savedInstanceState.getLong("endCalendarTime"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Only the two calendars are saved here, as epoch milliseconds under fixed keys read back
        // in onCreate and onRestoreInstanceState.
        outState.putLong("startCalendarTime", startCalendar.getTimeInMillis());
        outState.putLong("endCalendarTime", endCalendar.getTimeInMillis());
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, so 2 with day 9 writes "3/9/" followed by the year, the same
        // month/day/year form onCreate parses back. Only the date fields of both calendars change;
        // their times stay.
        date.setText(String.format("%s/%s/%s", (monthOfYear + 1), dayOfMonth, year));
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, monthOfYear);
        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        endCalendar.set(Calendar.YEAR, year);
        endCalendar.set(Calendar.MONTH, monthOfYear);
        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    @OnTouch(R.id.end_details_et)
    public boolean timeEndClicked(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final Calendar calendar = Calendar.getInstance();
            // The picker starts at the current clock time in 12-hour mode, not at the stored end
            // time.
            TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute,
                              int second) {

                    // The calendar keeps the 24-hour value; only the displayed text is converted.
                    endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    endCalendar.set(Calendar.MINUTE, minute);
                    endCalendar.set(Calendar.SECOND, second);

                    // Converts to 12-hour text: 0 becomes 12 AM, 12 stays 12 PM, and 13 becomes 1
                    // PM. Minutes are padded to two digits, so 13 and 5 give "1:05 PM", the form
                    // onCreate parses.
                    String amPm = hourOfDay < 12 ? "AM" : "PM";
                    hourOfDay = hourOfDay == 0 ? hourOfDay + 12 : hourOfDay;
                    hourOfDay = hourOfDay == 12 ? hourOfDay : hourOfDay % 12;
                    endTime.setText(String.format("%d:%02d %s", hourOfDay, minute, amPm));
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

            if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo().getNavBgColor())) {

                tpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
            }
            tpd.show(getSupportFragmentManager(), "TimeEndDialog");
        }
        return false;
    }

    @OnTouch(R.id.start_details_et)
    public boolean timeStartClicked(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final Calendar calendar = Calendar.getInstance();
            TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                    // Same handling as the end picker, applied to startCalendar and startTime.
                    startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    startCalendar.set(Calendar.MINUTE, minute);
                    startCalendar.set(Calendar.SECOND, second);

                    String amPm = hourOfDay < 12 ? "AM" : "PM";
                    hourOfDay = hourOfDay == 0 ? hourOfDay + 12 : hourOfDay;
                    hourOfDay = hourOfDay == 12 ? hourOfDay : hourOfDay % 12;
                    startTime.setText(String.format("%d:%02d %s", hourOfDay, minute, amPm));
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);


            if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo().getNavBgColor())) {

                tpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
            }
            tpd.show(getSupportFragmentManager(), "TimeStartDialog");
        }
        return false;
    }

    // Makes update button work
    //Saves the appointment and requests permissions if necessary
    @OnClick(R.id.update)
    public void updateClicked() {
        //Shows an error and does not save if there are missing fields.
        boolean hasError = !ImageBinder.hasText(meetingTitle);
        // Every required field is checked and marked red independently, so all missing entries
        // show at once rather than only the first.
        if (hasError) {
            meetingTitle.setHintTextColor(getResources().getColor(R.color.red));
        }
        if (!ImageBinder.hasText(date)) {
            date.setHintTextColor(getResources().getColor(R.color.red));
            hasError = true;
        }
        if (!ImageBinder.hasText(startTime)) {
            startTime.setHintTextColor(getResources().getColor(R.color.red));
            hasError = true;
        }
        if (!ImageBinder.hasText(endTime)) {
            endTime.setHintTextColor(getResources().getColor(R.color.red));
            hasError = true;
        }
        if (hasError) {
            openPopup(getString(R.string.invalid_meeting_entry));

            //Verification that Start Time is before the End Time
        } else if (startCalendar.getTimeInMillis() >= endCalendar
                .getTimeInMillis()) {
            // Equal start and end times also fail this check, and only the end time text is
            // marked.
            endTime.setTextColor(getResources().getColor(R.color.red));
            openPopup(getString(R.string.end_time_error));

        } else {
            //Set all parameters
            meeting.setAppClientID(getConference().getClientId());
            meeting.setAppEventID(getConference().getEventId());
            meeting.setTitle(meetingTitle.getText().toString());
            meeting.setDate(date.getText().toString());
            meeting.setEndTime(endTime.getText().toString());
            meeting.setStartTime(startTime.getText().toString());
            meeting.setLocation(location.getText().toString());
            meeting.setNotes(notes.getText().toString());
            // Unix timestamps are stored as strings of whole seconds, with the milliseconds
            // dropped.
            meeting.setStartUnix(startCalendar.getTimeInMillis() / 1000 + "");
            meeting.setEndUnix(endCalendar.getTimeInMillis() / 1000 + "");
            if (isEditing) {
                meetingStore.update(meeting);
            } else {
                // New meetings get a random GUID before insert, while edits keep their existing
                // one.
                meeting.setGuid(UUID.randomUUID().toString());
                meetingStore.insert(meeting);
            }

            Long milliday = ONE_DAY_MILLIS;

            boolean saveToCalendar = false;
            try {
                Calendar beforeEvent = Calendar.getInstance();
                Long eventStartDay = Long.parseLong(getAppInfo().getStartUnixTimeStamp() + "000");
                // This subtracts one day twice, so the window runs from two days before the event
                // start to two days after its end. An unparseable timestamp leaves the export off,
                // and the sync record is still created.
                beforeEvent.setTimeInMillis((eventStartDay - ONE_DAY_MILLIS) - milliday);
                Calendar afterEvent = Calendar.getInstance();
                Long eventEndDay = Long.parseLong(getAppInfo().getEndUnixTimeStamp() + "000");
                Long endPlusOneDayMillis = eventEndDay + ONE_DAY_MILLIS;
                afterEvent.setTimeInMillis(endPlusOneDayMillis + milliday);

                Calendar today = Calendar.getInstance();
                Date now = today.getTime();

                // The bounds are inclusive: export is chosen when now is neither before the window
                // start nor after its end.
                boolean afterStart = !now.before(beforeEvent.getTime());
                boolean beforeEnd = !now.after(afterEvent.getTime());
                saveToCalendar = afterStart && beforeEnd;
            } catch (NumberFormatException validation) {
                saveToCalendar = false;
            }

            // request permissions
            if (saveToCalendar) {
                // This listener receives the saved meeting, unlike the one created in onCreate.
                CalendarExportListener exportListener = new CalendarExportListener(this, meeting);
                requestPermissionsWithCallback(
                        new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                        exportListener);
            }

            // The sync record is created after the store write, then the screen closes.
            syncMeeting(false);
            finish();

        }
    }
}
