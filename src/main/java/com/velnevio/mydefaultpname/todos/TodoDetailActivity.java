package com.velnevio.mydefaultpname.todos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.adapters.HiddenItemAdapter;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.utils.ColorScheme;
import com.velnevio.stsevents.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class TodoDetailActivity extends BaseActivity
      implements DatePickerDialog.OnDateSetListener {

   @BindView(R.id.header) RelativeLayout header;
   @BindView(R.id.todo_icons_holder) RelativeLayout todoIconsHolder;
   @BindView(R.id.todo_details_holder) RelativeLayout detailsHolder;
   @BindView(R.id.time_details_holder) RelativeLayout timeDetailsHolder;
   @BindView(R.id.todo_details_iv) ImageView todoDetailsIcon;
   @BindView(R.id.todo_details_txt) TextView todoDetails;
   @BindView(R.id.time_details_iv) ImageView timeDetailsIcon;
   @BindView(R.id.time_details_txt) TextView timeDetailsText;

   private TodoData todoData;
   private TodoDataStore todoStore;
   /**
    * Set only when an existing record was loaded. updateClicked uses it to choose update over
    * insert.
    */
   private boolean editing = false;
   /**
    * The due moment. It is set from the stored date and time strings, from the pickers, or from
    * saved state, and it becomes the record's timeUnix in seconds.
    */
   private Calendar startCalendar = Calendar.getInstance();
   /**
    * Holds only the delete confirmation, so that onPause can dismiss it if it is still showing.
    */
   private AlertDialog dialog = null;

   @BindView(R.id.due_time_et) EditText dueTime;
   @BindView(R.id.due_date_et) EditText dueDate;
   @BindView(com.velnevio.stsevents.R.id.title) TextView title;
   @BindView(R.id.todo_notes_et) EditText notes;
   @BindView(R.id.delete) TextView delete;
   @BindView(R.id.todo_title_et) EditText todoTitle;
   @BindView(R.id.owner_spinner) Spinner ownerSpinner;
   @BindView(R.id.owner_et) EditText owner;
   @BindView(R.id.priority_group) RadioGroup priorityGroup;

   /**
    * Stays null until a real spinner row is picked or a stored owner is matched. While it is null,
    * updateClicked leaves the record's owner id untouched.
    */
   TeamMember selectedOwner = null;
   List<TeamMember> teamMembers; //Retrigger the database call only if you don't already have your team members.
   /**
    * Priority code: 0 low, 1 medium, 2 high. It is saved with String.valueOf, so importance
    * becomes "0", "1" or "2".
    */
   private int priority;
   public static final int DEFAULT_ID = 0;
   /**
    * Margin added before the event start date and after the event end date when dateClicked sets
    * the picker's limits.
    */
   private static final long TWO_DAYS_MILLIS = TimeUnit.DAYS.toMillis(2);

   private AdapterView.OnItemSelectedListener ownerSelectionListener = new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView,
            View view, int position, long id) {
         if (position != 0) { //position 0 is the the default selection and not an actual object.
            // The position can index teamMembers directly because the adapter is built on the same
            // list, with the placeholder at index 0. Picking the placeholder keeps any owner
            // chosen before.
            selectedOwner = teamMembers.get(position);
            owner.setText(selectedOwner.getFirstName() + " " + selectedOwner.getLastName());
         }
      }
      @Override public void onNothingSelected(AdapterView<?> adapterView) {}
   };

   @Override protected void initViews() {}

   @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.todo);
      ButterKnife.bind(this);
      todoStore = new TodoDataStore(getApplicationContext());

      final String todoGuid = getIntent().getStringExtra("todo");

      if (todoGuid == null) {
         todoData = new TodoData();
         title.setText(getString(R.string.add_todo_title));
         delete.setVisibility(View.GONE);
      } else {
         // The loaded record is used as is. Setting editing makes updateClicked call update
         // instead of insert.
         todoData = todoStore.findById(todoGuid);
         editing = true;
         title.setText(getString(R.string.edit_todo));
         delete.setVisibility(View.GONE);
      }

      // The navigation colours from the config drive the styling of the header, detail areas,
      // delete label and priority group.
      final ColorScheme scheme = new ColorScheme(
            getConfigInfo().getNavigationForegroundColor(),
            getConfigInfo().getNavigationBackgroundColor());

      scheme.applyHeaderStyle(header);
      scheme.applyHeaderStyle(todoIconsHolder);
      scheme.applyDetailStyle(detailsHolder);
      scheme.applyDetailStyle(timeDetailsHolder);
      scheme.applyDeleteStyle(delete);
      scheme.styleBackground(priorityGroup);
      scheme.applyRadioStyle(priorityGroup);

      // The form is filled from the record only on first creation. On recreation only
      // startCalendar is read back, from the bundle.
      if (savedInstanceState == null) {
         todoTitle.setText(todoData.getTitle());
         notes.setText(todoData.getNotes());
         dueDate.setText(todoData.getDate());
         dueTime.setText(todoData.getTime());

         // The importance string selects a radio button: the medium and high constants pick their
         // buttons, and null or any other value picks low. Checking a button fires
         // priorityChanged, which sets priority to match.
         String importance = todoData.getImportance();

         if (importance != null) {
            switch (importance) {
               case TodoData.MEDIUM_PRIORITY:
                  ((RadioButton) priorityGroup.findViewById(R.id.medium_priority)).setChecked(true);
                  break;
               case TodoData.HIGH_PRIORITY:
                  ((RadioButton) priorityGroup.findViewById(R.id.high_priority)).setChecked(true);
                  break;
               default:
                  ((RadioButton) priorityGroup.findViewById(R.id.low_priority)).setChecked(true);
                  break;
            }
         } else {
            ((RadioButton) priorityGroup.findViewById(R.id.low_priority)).setChecked(true);
         }

         // The stored date is read as month/day/year, the same order onDateSet writes. For
         // example, tokens "11", "5", "<year>" give Calendar month 10 and day 5.
         if (EventUtils.hasText(todoData.getDate())) {
            String[] dateTokens = todoData.getDate().split("/");

            // A date that does not split into exactly three parts leaves the calendar's date
            // unchanged, but the time is still parsed.
            if (dateTokens.length == 3) {
               int month = Integer.parseInt(dateTokens[0]) - 1;
               int day = Integer.parseInt(dateTokens[1]);
               int year = Integer.parseInt(dateTokens[2]);

               startCalendar.set(Calendar.MONTH, month);
               startCalendar.set(Calendar.DAY_OF_MONTH, day);
               startCalendar.set(Calendar.YEAR, year);
            }

            // The time is read in the "h:mm AM/PM" shape the time picker writes: hour before the
            // colon, minutes before the space, marker after it. "12:05 AM" gives 12 % 12 = 0, so
            // hour 0; "3:40 PM" gives 3 + 12 = 15.
            if (EventUtils.hasText(todoData.getTime())) {
               String time = todoData.getTime();
               int startHour = Integer.parseInt(time.substring(0, time.indexOf(":")));
               int startMinute = Integer.parseInt(time.substring(time.indexOf(":") + 1,
                     time.indexOf(" ")));

               String amPmStart = time.substring(time.indexOf(" ") + 1);

               // 12-hour clock: 12 AM is hour 0 and 12 PM is hour 12
               startHour = startHour % 12;
               if ("PM".equals(amPmStart)) {
                  startHour = startHour + 12;
               }

               startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
               startCalendar.set(Calendar.MINUTE, startMinute);
            }
         }
      } else {
         // When the activity is recreated, the calendar comes from the value saved in
         // onSaveInstanceState.
         startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
      }

      // runOnUiThread runs the runnable at once when called on the UI thread, so the spinner is
      // set up before onCreate returns.
      runOnUiThread(new Runnable() {
         @Override public void run() {
            initOwnerSpinner(TodoDetailActivity.this);
         }
      });
   }

   @Override protected void onPause() {
      super.onPause();
      // Dismisses the delete confirmation so it is not left showing once the activity pauses.
      if (dialog != null && dialog.isShowing()) {
         dialog.dismiss();
      }
   }

   @Override protected void onRestoreInstanceState(Bundle state) {
      super.onRestoreInstanceState(state);
      // Sets the same saved value that onCreate already read from the bundle.
      startCalendar.setTimeInMillis(state.getLong("startCalendarTime"));
   }

   @Override protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Saves the calendar as epoch milliseconds under the key that onCreate and
      // onRestoreInstanceState read.
      outState.putLong("startCalendarTime", startCalendar.getTimeInMillis());
   }

   /**
    * Updates the due date field and the calendar to the date picked in the DatePicker.
    *
    * @param view the picker associated with the dialog
    * @param year the selected year
    * @param monthOfYear the selected month {value of 0-11 for Jan-Dec}
    * @param dayOfMonth the selected day of the month {value of 1-31}
    */
   @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
         int dayOfMonth) {
      // The picker's month is 0-based, so one is added for display. Month 0, day 9 is shown as
      // "1/9/<year>", which onCreate can parse back.
      dueDate.setText(String.format("%s/%s/%s", monthOfYear + 1, dayOfMonth, year));
      startCalendar.set(Calendar.YEAR, year);
      startCalendar.set(Calendar.MONTH, monthOfYear);
      startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
   }

   @OnCheckedChanged({ R.id.low_priority, R.id.medium_priority, R.id.high_priority })
   public void priorityChanged(CompoundButton check, boolean checked) {
      // Checking a button also unchecks the previous one, so only the checked event changes
      // priority.
      if (checked) {
         switch (check.getId()) {
            case R.id.high_priority:
               priority = 2;
               break;
            case R.id.medium_priority:
               priority = 1;
               break;
            case R.id.low_priority:
               priority = 0;
         }
      }
   }

   @OnTouch(R.id.due_time_et)
   public boolean timeStartClicked(MotionEvent motionEvent) {

      // Acts only on ACTION_DOWN, so one touch opens one picker. The picker starts at the current
      // time rather than the stored one, in 12-hour mode.
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

         final Calendar now = Calendar.getInstance();

         TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute,
                  int second) {
               startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
               startCalendar.set(Calendar.MINUTE, minute);
               startCalendar.set(Calendar.SECOND, second);

               // Converts 24-hour picker values to the stored display form. Hour 0 becomes "12:mm
               // AM", 12 becomes "12:mm PM" and 13 becomes "1:mm PM"; minutes are zero-padded, so
               // 9:05 stays "9:05".
               String amPmStart = hourOfDay < 12 ? "AM" : "PM";
               int displayHour = hourOfDay == 0 || hourOfDay == 12 ? 12 : hourOfDay % 12;
               dueTime.setText(String.format("%d:%02d %s", displayHour, minute, amPmStart));
            }
         }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);

         // The accent colour is applied only when the config has a navigation background colour.
         if (getConfigInfo() != null && EventUtils.hasText(getConfigInfo().getNavBgColor())) {
            tpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
         }
         tpd.show(getSupportFragmentManager(), "TimeStartDialog");
      }
      // Returning false lets the EditText go on handling the touch.
      return false;
   }

   @OnTouch(R.id.due_date_et)
   public boolean dateClicked(MotionEvent motionEvent) {
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
         Calendar now = Calendar.getInstance();
         // Event start and end dates are parsed as M/d/yyyy. If parsing fails, minCalendar stays
         // at the current time.
         SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy");
         Calendar minCalendar = Calendar.getInstance();

         try {
            minCalendar.setTime(format.parse(getAppInfo().getEventStartDate()));
            minCalendar.setTimeInMillis(minCalendar.getTimeInMillis() - TWO_DAYS_MILLIS);
         } catch (ParseException ignored) {
         }

         DatePickerDialog datePickerDialog;

         // The minimum and initial date is the later of now and two days before the event start.
         if (minCalendar.getTimeInMillis() > now.getTimeInMillis()) {
            datePickerDialog = DatePickerDialog.newInstance(this, minCalendar.get(Calendar.YEAR),
                  minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setMinDate(minCalendar);
         } else {
            datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR),
                  now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setMinDate(now);
         }

         if (getConfigInfo() != null && EventUtils.hasText(getConfigInfo().getNavBgColor())) {
            datePickerDialog.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
         }

         // The maximum is two days after the event end, applied only while that moment is still in
         // the future. A parse failure leaves no maximum.
         try {
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(format.parse(getAppInfo().getEventEndDate()));
            maxCalendar.setTimeInMillis(maxCalendar.getTimeInMillis() + TWO_DAYS_MILLIS);

            if (now.getTimeInMillis() < maxCalendar.getTimeInMillis()) {
               datePickerDialog.setMaxDate(maxCalendar);
            }
         } catch (ParseException ignored) {
         }

         datePickerDialog.show(getSupportFragmentManager(), "DateDialog");
      }

      return false;
   }

   @OnClick(R.id.delete)
   public void deleteClicked() {
      // The dialog is kept in the field so onPause can dismiss it.
      dialog = new AlertDialog.Builder(this).create();
      dialog.setTitle(getString(R.string.delete_verification));
      dialog.setMessage(String.format(getString(R.string.meeting_delete_verification),
            todoData.getTitle()));
      dialog.setCancelable(true);

      dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            // The activity is finished right after the delete request, so a failure in delete
            // gives no feedback on this screen.
            todoStore.delete(todoData);
            finish();
            dialog.dismiss();
         }
      });
      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      });

      dialog.show();
   }

   /**
    * Does nothing and returns false, so touches on the owner field pass through to normal
    * handling.
    */
   @OnTouch(R.id.owner_et) public boolean ownerClicked(MotionEvent motionEvent) {
      return false;
   }

   /**
    * Loads the event's team members, ordered by last name and then first name, only when the
    * activity has none cached yet. It puts a blank placeholder at index 0, attaches the adapter
    * and selection listener, and fills the owner text from the record's stored owner id. Because
    * the list is cached, a later call reuses the same list, placeholder included.
    */
   static void initOwnerSpinner(TodoDetailActivity activity) {
      if (activity.teamMembers == null) {
         AbstractDao<TeamMember, String> teamMemberDao = new TeamMemberDao(activity.getApplicationContext());
         QueryParams queryParams = new QueryParams();
         queryParams.where("appEventID", activity.getAppInfo().getEventID());
         queryParams.orderBy("lastName, firstName");

         activity.teamMembers = teamMemberDao.findList(queryParams);
         activity.teamMembers.add(0, new TeamMember()); //add default select statement to be displayed initially.
      }

      //Set the adapter to the spinner.
      ArrayAdapter<TeamMember> aa = new HiddenItemAdapter<>(activity,
            R.layout.attendee_profile_spinner_textview, activity.teamMembers, 0);
      aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      activity.ownerSpinner.setAdapter(aa);
      activity.ownerSpinner.setOnItemSelectedListener(activity.ownerSelectionListener);

      // Preselection runs only when the record's team member id has text. The first entry whose id
      // equals the record's owner id becomes selectedOwner and fills the owner text. The spinner's
      // own selection is not changed.
      if (EventUtils.hasText(activity.todoData.getTeamMemberId())) {
         if (activity.teamMembers != null && !activity.teamMembers.isEmpty()) {

            for (int i = 0; i < activity.teamMembers.size(); i++) {
               TeamMember tmpData = activity.teamMembers.get(i);

               if (activity.todoData.getOwnerTeamMemberId() != null &&
                     tmpData.getTeamMemberId() != null &&
                     activity.todoData.getOwnerTeamMemberId().equals(tmpData.getTeamMemberId())) {
                  activity.selectedOwner = tmpData;
                  activity.owner.setText(activity.selectedOwner.getFirstName() + " " +
                        activity.selectedOwner.getLastName());
                  break;
               }
            }
         }
      }
   }

   @OnClick(R.id.update)
   public void updateClicked() {
      // Title, date and time are all checked before the result is used, so every empty field gets
      // a red hint at once.
      boolean ok = true;

      if (!ImageBinder.hasText(todoTitle)) {
         ok = false;
         todoTitle.setHintTextColor(getColor(R.color.red));
      }

      if (!ImageBinder.hasText(dueDate)) {
         ok = false;
         dueDate.setHintTextColor(getColor(R.color.red));
      }

      if (!ImageBinder.hasText(dueTime)) {
         ok = false;
         dueTime.setHintTextColor(getColor(R.color.red));
      }


      if (!ok) {
         openPopup(getString(R.string.invalid_meeting_entry));
      } else {
         todoData.setAppEventID(getConference().getEventId());
         todoData.setAppUserId(getConference().getAccount().getAppClientID());
         // Attendee, booth, speaker, status and team member ids are always saved as "0".
         todoData.setAttendeeId("0");
         todoData.setBoothId("0");
         todoData.setImportance(String.valueOf(priority));
         todoData.setOriginatorAccountId(getConference().getAccount().getAccountID());
         todoData.setSpeakerId("0");
         todoData.setStatus("0");
         todoData.setTeamMemberId("0");
         // The owner id is written only when an owner was picked or matched. Otherwise the record
         // keeps the value it already had.
         if (selectedOwner != null) {
            todoData.setOwnerTeamMemberId(selectedOwner.getTeamMemberId());
         }
         todoData.setTitle(todoTitle.getText().toString());
         todoData.setDate(dueDate.getText().toString());
         todoData.setTime(dueTime.getText().toString());
         todoData.setNotes(notes.getText().toString());
         // Epoch milliseconds are divided by 1000 and truncated, so 90,500 ms is saved as "90".
         todoData.setTimeUnix("" + (startCalendar.getTimeInMillis() / 1000));

         if (editing) {
            todoStore.update(todoData);
         } else {
            // Only a new record gets a generated guid; an edited record keeps the one it was
            // loaded with.
            todoData.setGuid(UUID.randomUUID().toString());
            todoStore.insert(todoData);
         }

         finish();
      }
   }

   @OnClick(R.id.cancel)
   public void cancelClicked() {
      finish();
   }
}
