/*
 * Builds the exhibitor hub screen. The configured expo text is split into an HTML info block and
 * an hours line. Every expo schedule row stored for the current conference's client and event is
 * inflated and appended to a container. All of this runs synchronously inside onCreateView, so
 * each new view re-reads the rows from the database, while initViews attaches a banner binder for
 * the expo slot.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.actionbar.fragments.ConferenceFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleManager;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import java.util.List;

/**
 * Displays the exhibitor hub info text, hours and schedule.
 *
 */
public class ExhibitorHubFragment extends ConferenceFragment {
	
	WebView infoWebView = null;
	LinearLayout scheduleContainer = null;
	TextView hoursView = null;
	
	public ExhibitorHubFragment() {
		// The instance survives configuration changes, but onCreateView still runs for each new
		// view, so the three view fields are reassigned there every time.
		setRetainInstance(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.exhibitor_hub;
	}
	
	@Override
	public String getFragmentTitle() {
		return FragmentType.EXHIBITOR_HUB.getName();
	}
	
	
	@Override
	protected void initViews() {
		 // Casts the host to BaseActivity to reach its tile manager, so this fragment can only be
		 // hosted by a BaseActivity; the binder is created for the EXPO banner slot.
		 setBannerController(new BannerBinderFactory(getAppInfo(),
				getBannerHelper(), imageLoader, 
				((BaseActivity)getActivity()).getTileManager()).createBinder(BannerData.EXPO));
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		View returnView = super.onCreateView(inflater, container, savedInstanceState);
		
		infoWebView = (WebView)findView(R.id.hub_info);
		scheduleContainer = (LinearLayout)findView(R.id.hub_schedule);
		hoursView  = (TextView)findView(R.id.hub_hours);
		
		// the expo text holds the info html and the hours, separated by "@@@"
		String infoText = getConference().getConfig().getExpoText();
		// For example "<p>Welcome</p>@@@9am - 5pm" yields the HTML block and the hours text, and
		// text after a second "@@@" is ignored. Text with no separator gives one element, so only
		// the info block is filled, and "@@@" alone gives zero elements because trailing empty
		// strings are dropped, which is why both lengths are checked.
		String[] bodies = infoText.split("@@@");
		
		if (bodies.length > 0) {
			UiHelper.loadWhiteHtml(infoWebView, bodies[0], UiHelper.getHeadingFontSize());
		}
		if (bodies.length > 1) {
			hoursView.setText(bodies[1]);
		}
		
		AbstractDao<ExpoScheduleData, Integer> scheduleDao = new ExpoScheduleManager(getActivity());
		
		QueryParams scheduleParams = new QueryParams();
		// Only rows matching both the current client id and event id are loaded; an empty result
		// leaves the schedule container empty.
		scheduleParams.addEqualFilter("appClientID", getConference().getClientId());
		scheduleParams.addEqualFilter("appEventID", getConference().getEventId());

		List<ExpoScheduleData> schedules = scheduleDao.findList(scheduleParams);
		LayoutInflater inflateSchedule = getActivity().getLayoutInflater();
		
		for (ExpoScheduleData sch : schedules) {
			// Inflated against the container to get matching layout params but not attached, since
			// addView at the end of the loop attaches it.
			View schedule = inflateSchedule.inflate(R.layout.exhibitor_hub_schedule, scheduleContainer, false);
			//set the date
			TextView dateView = (TextView)schedule.findViewById(R.id.date);
			dateView.setText(sch.getDate());
			TextView dayView = (TextView)schedule.findViewById(R.id.day);
			dayView.setText(sch.getDay());
			
			// Colors are applied only when the row supplies color text; the date color tints both
			// day and date, and black is passed as parseColorOrDefault's default.
			if (DefaultValues.hasText(sch.getDateColor())) {
				int color = DefaultValues.parseColorOrDefault(sch.getDateColor(), getResources().getColor(R.color.black));
				dayView.setTextColor(color);
				dateView.setTextColor(color);
			}
			
			//set the start
			TextView startView = (TextView)schedule.findViewById(R.id.start);
			startView.setText(sch.getStart());
			// Timeline color 1 tints only the start time and timeline color 2 only the end time;
			// without them the layout's own text colors stay.
			if (DefaultValues.hasText(sch.getTimeline1Color())) {
				int color = DefaultValues.parseColorOrDefault(sch.getTimeline1Color(), getResources().getColor(R.color.black));
				startView.setTextColor(color);
			}
			//set the end
			TextView endView = (TextView)schedule.findViewById(R.id.end);
			endView.setText(sch.getEnd());
			if (DefaultValues.hasText(sch.getTimeline2Color())) {
				int color = DefaultValues.parseColorOrDefault(sch.getTimeline2Color(), getResources().getColor(R.color.black));
				endView.setTextColor(color);
			}
			
			scheduleContainer.addView(schedule);
		}
		
		return returnView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
