/*
 * Displays event HTML, passed in the launching intent, inside a WebView, with the MORE_INFO banner
 * and a blank navigation title. onCreate reads the about_event_html extra and loads it with no
 * base URL, MIME type or history URL, giving utf-8 as the encoding.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;

public class AboutEventActivity extends BaseActivity {
		
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_event);
		
        WebView webview = (WebView) findViewById(R.id.webview);
        webview.setVerticalScrollBarEnabled(true);

        // A missing extra yields null here; the cast fails only if the extra holds a value that is
        // not a String.
        String html = (String) getIntent().getSerializableExtra("about_event_html");
        webview.loadDataWithBaseURL(null, html, null, "utf-8", null);
	}	

	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(16, getConference());
						
		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.MORE_INFO));
	}
	
	@Override
	protected CharSequence getNavTitle() {
		// An empty string leaves the navigation title blank.
		return "";
	}
}
