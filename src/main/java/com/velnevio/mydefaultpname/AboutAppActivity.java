/*
 * Shows the about-app screen. onCreate inflates the about_app layout, and initViews builds the
 * navigation menu and picks a banner binder. The banner comes from the container info when no app
 * info is loaded, and otherwise from the app info with its banner adapter and tile manager. Both
 * binders share the activity's image cache.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.banners.BannerBinder;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;

public class AboutAppActivity extends BaseActivity {
	
	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(1, getConference());		
		
		// Without app info the container's event banner is shown
		BannerBinder binder;
		if (getAppInfo() == null) {
			ContainerInfo container = EventScribeApplication.getContainerInfo();
			binder = new BannerBinderFactory(container, imageCache).createBinder(BannerData.EVENT_BANNER);
		} else {
			// With app info present, the DEFAULT banner kind is used instead of EVENT_BANNER.
			binder = new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.DEFAULT);
		}
		
		setBannerDisplay(binder);		
	}
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
				
	}	
}
