/*
 * Asks the user how favorites go to the calendar, then moves on to the launch screen. The two
 * calendar buttons request calendar read and write permission and hand the chosen SettingsInfo
 * option to CalendarFavsCallback. The no-calendar button stores CAL_NO_SAVE itself, marks the
 * option as set, saves the settings, starts the forced launch intent and finishes. The static
 * helpers take the activity as a parameter, so code outside it can mark the option as set and open
 * the launch screen.
 */
package com.velnevio.mydefaultpname;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class CalendarFavsSelectionActivity extends BaseActivity {
	/**
	 * These fields are filled by ButterKnife.bind in onCreate and stay null before that call.
	 */
	@BindView(R.id.button_holder)
    LinearLayout buttonHolder;
	@BindView(R.id.calendar_desc)
	TextView calendarDescription;
	@BindView(R.id.calendar_iv)
	ImageView calendarImage;

	/**
	 * Start the next activity, once the user has made a selection.
	 */
	static void startCalendarIntent(CalendarFavsSelectionActivity activity) {
		// Finishing after the start keeps this selection screen out of the back stack.
		activity.startActivity(ShareUtils.getLaunchIntentForced(activity, EventScribeApplication.getAccountDetails(), activity.getSettingsInfo(), true));
		activity.finish();
	}
	
	/**
	 * Only the option-set flag is changed here; the chosen option must already be on the settings
	 * object, which is then written through a new repository.
	 */
	static void saveCalendarOptionSet(CalendarFavsSelectionActivity activity) {
		AbstractDao<SettingsInfo, Integer> settingsDB = new SettingsInfoRepository(activity);
		activity.getSettingsInfo().setCalendarOptionSet(true);
		settingsDB.update(activity.getSettingsInfo());
	}
	
	public void addFavsCalendarAlarmBtnPressed(View v) {
		// CAL_SAVE_AND_ALERT is requested with alarms, CAL_SAVE without; the callback acts once the
		// calendar permissions are answered.
		requestPermissionsWithCallback(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new CalendarFavsCallback(this, SettingsInfo.CAL_SAVE_AND_ALERT));
	}
	
	public void addFavsCalendarBtnPressed(View v) {
		requestPermissionsWithCallback(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new CalendarFavsCallback(this, SettingsInfo.CAL_SAVE));
	}
	
	public void noFavsBtnPressed(View v) {
		// CAL_NO_SAVE means no calendar entries, so no calendar permissions are requested.
		getSettingsInfo().setCalendarFavsOption(SettingsInfo.CAL_NO_SAVE);
		
		// Saves that the calendar option was set
		AbstractDao<SettingsInfo, Integer> settingsDB = new SettingsInfoRepository(this);
		getSettingsInfo().setCalendarOptionSet(true);
		settingsDB.update(getSettingsInfo());
		
		startActivity(ShareUtils.getLaunchIntentForced(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), true));
		
		finish();
	}
	
	@Override
	protected void initViews() {
		// The custom action bar layout replaces the default title display.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.action_bar);			
		
		final TextView titleView = (TextView) findViewById(com.velnevio.stsevents.R.id.action_bar_title);
		titleView.setText(getResources().getString(R.string.calendar));	
		titleView.setTextColor(getConfigInfo().getNavigationForegroundColor());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_favs_selection);
		// Binding must follow setContentView, since the fields are looked up in the inflated
		// layout; used earlier, they would be null.
		ButterKnife.bind(this);
		
		// The default description text stays unless instructions are configured.
		if (DefaultValues.hasValue(getConfigInfo().getCalenderInstructions()))  {
			calendarDescription.setText(EventScribeApplication.getConfigInfo().getCalenderInstructions());
		}

		// Dividers are drawn only between buttons, not before the first or after the last.
		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

		// The question image keeps its own colors unless a tint is configured.
		if (getConfigInfo().hasQuestionImageTint()) {
			DefaultValues.tintDrawable(calendarImage, getConfigInfo().getQuestionImageTint());
		}
	}
}
