/*
 * Shows the expo hub screen: an HTML info block and hours text parsed from the configured expo
 * text, a schedule list loaded from the local database for the current conference, and a footer
 * menu. initViews sets up the navigation menu and the expo banner display. onCreate fills the
 * content once. It reads the ExpoScheduleData rows that match the conference's client and event
 * IDs and inflates one row view per entry. onResume clears the footer and builds the secondary
 * menu into it again each time the screen comes back to the foreground.
 */
package com.velnevio.mydefaultpname.booths.hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ExhibitorHubActivity extends BaseActivity {
	WebView infoView = null;
	/**
	 * Vertical container that receives one inflated row view and one spacer view for each schedule
	 * entry.
	 */
	LinearLayout scheduleContainer = null;
	TextView hoursView = null;
    
	@Override
    protected void initViews() {

		//create navigation menu
		navigationMenu = MenuFactory.create(16, getConference());   
		navigationMenu.setTitle("");
		
		BannerBinderFactory binderFactory = new BannerBinderFactory(getAppInfo(),
				getBannerAdapter(), imageCache, getTileManager());

		// The binder made for BannerData.EXPO becomes this screen's banner display, built from the
		// app info, banner adapter, image cache and tile manager.
		setBannerDisplay(binderFactory.createBinder(BannerData.EXPO));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibitor_hub);
        
        infoView = (WebView) findViewById(R.id.hub_info);
        scheduleContainer = (LinearLayout) findViewById(R.id.hub_schedule);
        hoursView = (TextView) findViewById(R.id.hub_hours);
        
        String infoText = getConfigInfo().getExpoText();
        // The expo text is split on "@@@": part 0 is HTML for the info view, part 1 is the hours
        // text. With no "@@@" present the array has one element, so the hours text is left unset.
        String[] info = infoText.split("@@@");
        
        // split always returns at least one element for a non-null string, even an empty one, so
        // "A@@@B" gives ["A", "B"] and "A" gives ["A"].
        if (info.length > 0) {
            // The info HTML is rendered with the app's heading font size.
            int headingSize = UiHelper.getHeadingFontSize();
			UiHelper.loadWhiteHtml(infoView, info[0], headingSize);
        }
        
        //'Hours' is the oddball out
        if (info.length > 1) {
            hoursView.setText(info[1]);
        }
        
        //fetch schedule
		Dao<ExpoScheduleData, ?> expoSchedDao = databaseManager
				.daoFor(ExpoScheduleData.class);
		QueryBuilder<ExpoScheduleData, ?> builder = expoSchedDao.queryBuilder();
        
		List<ExpoScheduleData> schedule;
        try {
            // Only rows whose appClientID and appEventID match the current conference are
            // returned; the strings are the column names declared in ExpoScheduleData.
            Where<ExpoScheduleData, ?> where = builder.where();
			where.eq("appClientID", getConference().getClientId()).and()
					.eq("appEventID", getConference().getEventId());
            PreparedQuery<ExpoScheduleData> query = builder.prepare();
            schedule = expoSchedDao.query(query);
        } catch (SQLException e) {
            // On a query failure the error is shown and onCreate returns early, so the schedule
            // stays empty while the info and hours set above remain.
            showDatabaseError();
            return;
        }
        
        LayoutInflater inflater = getLayoutInflater();
        for (ExpoScheduleData item : schedule) {
            // Inflating with attachToRoot false gives the row the container's layout params
            // without adding it; it is added explicitly below.
            View container = inflater.inflate(R.layout.exhibitor_hub_schedule, scheduleContainer, false);
            ((TextView)container.findViewById(R.id.date)).setText(item.getDate());
            ((TextView)container.findViewById(R.id.day)).setText(item.getDay());
            ((TextView)container.findViewById(R.id.start)).setText(item.getStart());
            ((TextView)container.findViewById(R.id.end)).setText(item.getEnd());
            
            scheduleContainer.addView(container);
            
            // A spacer 1 pixel wide and 10 pixels tall follows every row, the last one included.
            View space = new View(this);
            space.setLayoutParams(new LinearLayout.LayoutParams(1, 10));
            scheduleContainer.addView(space);
        }
    }

	@Override
    public void onResume() {
    	super.onResume();
    
    	// onResume runs on every return to the screen, so old footer views are removed before the
    	// menu is built again.
    	LinearLayout footer = (LinearLayout) findViewById(R.id.footer_icons);
    	footer.removeAllViews();
    
    	ConfigInfo config = getConfigInfo();
    
        // This item builder carries the account, the conference and the "ExpoHub" label, and is
        // passed to the menu as its callback.
        SecondaryMenuItem.Builder builder = new SecondaryMenuItem.Builder(this);
        builder.setAccount(EventScribeApplication.getAccountDetails());
        builder.setConference(getConference());
        builder.setSecondaryText("ExpoHub");
        // The footer shows the ExpoHub menu's buttons, as the hub bar of ExhibitorMapActivity does.
        new SecondaryMenu.Builder()
                .setActivity(this)
                .setImageLoader(imageCache)
                .setConference(getConference())
                .setMenuKey(config.getExpoHubJson())
                .setButtonContainer(footer)
                .setCallback(builder)
                .build()
                .buildMenu();
    }

}
