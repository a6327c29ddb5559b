/*
 * Hosts a login-flow screen whose behaviour comes from a delegate chosen by an integer intent
 * extra, and forwards lifecycle, menu and event-bus calls to it. Creation picks and starts the
 * delegate, start registers it with EventBus and the delegate's own onStop unregisters it.
 * Destruction empties images in the remembered content view tree, releases the delegate and drops
 * both references.
 */
package com.velnevio.mydefaultpname.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.login.AbstractActivityDelegate;
import com.velnevio.mydefaultpname.activities.login.ActivityLifecycleDelegate;
import com.velnevio.mydefaultpname.activities.login.CreateAccountScreen;
import com.velnevio.mydefaultpname.activities.login.EventCodeScreen;
import com.velnevio.mydefaultpname.activities.login.ForgotPasswordScreen;
import com.velnevio.mydefaultpname.activities.login.LoginEntryDelegate;
import com.velnevio.mydefaultpname.activities.login.LoginInfoDelegate;
import com.velnevio.mydefaultpname.activities.login.SkipRegistrationDelegate;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerLauncher;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

public class DelegatedActivity extends BaseActivity {
	protected final String className = getClass().getSimpleName();
	/**
	 * Set once in onCreate; onStart and onDestroy cast it to AbstractActivityDelegate, so each
	 * delegate created below must extend that class.
	 */
	protected ActivityLifecycleDelegate delegate = null;
	/**
	 * The root view last passed to any setContentView overload, walked and cleared in onDestroy.
	 */
	private View contentView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		Intent intent = getIntent();
		ActivityLifecycleDelegate activityDelegate = null;

		// The extra defaults to 0 when absent; values 1 to 6 choose a screen, for example 4
		// creates a ForgotPasswordScreen, which is what the forgot password listener sends.
		switch (intent.getIntExtra("activityDelegateExtraId", 0)) {
		case 1:
			activityDelegate = new LoginEntryDelegate(this);
			break;
		case 2:
			activityDelegate = new LoginInfoDelegate(this);
			break;
		case 3:
			activityDelegate = new CreateAccountScreen(this);
			break;
		case 4:
			activityDelegate = new ForgotPasswordScreen(this);
			break;
		case 5:
			activityDelegate = new EventCodeScreen(this);
			break;
		case 6:
			activityDelegate = new SkipRegistrationDelegate(this);
			break;
		}

		delegate = activityDelegate;
		delegate.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with the unregister in the delegate's onStop; EventBus rejects registering a
		// subscriber twice, so these two calls must stay balanced across start and stop.
		EventBus.getDefault().register((AbstractActivityDelegate) delegate);
	}

	@Override
	protected void onStop() {
		super.onStop();
		delegate.onStop();
	}
	
	@Override
	protected void initViews() {
	}

	@Override
    protected void onResume() {
		super.onResume();
		delegate.onResume();
	}

	@Override
    protected void onPause() {
		super.onPause();
		delegate.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The delegate gets the first chance at the menu item, and only items it does not handle
		// reach the superclass.
		if (delegate.onMenuItemSelected(this,item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	public void scanQR(View v) {
		ActivityNavigator.openSimpleScanner(this);
	}
	
	public void onBackPressed(){
		// When this screen is the last one in its task, the stored container type (default 2) is
		// launched before this activity finishes.
		if(isTaskRoot()){
			int containerType = DefaultValues.getIntPref("loadedContainerType", 2);
			new ContainerLauncher(containerType, "11766").launch(this, true);
		}
		super.onBackPressed();
	}
	
	protected void onDestroy() {
	    super.onDestroy();
	    recycleViews(contentView);
	    
	    try {
	        // The banner view, which the delegate fills in onResume, is emptied of its bitmap,
	        // drawable and background.
	        ImageView banner = (ImageView) findViewById(R.id.banner);
	        if (banner != null) {
	            banner.setImageBitmap(null);
	            banner.setImageDrawable(null);
	            banner.setBackground(null);
	        }
	    } catch (Exception e) {
	        timber.log.Timber.e(e);
	    }

	    contentView = null;
	    ((AbstractActivityDelegate) delegate).release();
	    delegate = null;
	}
	
	// Drops backgrounds and images of the whole view tree so they can be reclaimed.
	private void recycleViews(View v) {
	    if (v == null) {
	        return;
	    }

	    try {
	        if (v instanceof ViewGroup) {
	            ViewGroup vg = (ViewGroup) v;
	            // Children are cleared before their parent, and each child sits in its own try, so
	            // one failure does not stop the rest of the walk.
	            for (int i = 0; i < vg.getChildCount(); i++) {
	                try {
	                    recycleViews(vg.getChildAt(i));
	                } catch (Exception e) {
	                    timber.log.Timber.e(e);
	                }
	            }
	        }
	    } catch (Exception e) {
	        timber.log.Timber.e(e);
	    }

	    try {
	        v.setBackground(null);
	    } catch (Exception e) {
	        timber.log.Timber.e(e);
	    }

	    try {
	        if (v instanceof ImageView) {
	            ViewUtils.clearView((ImageView) v);
	        }
	    } catch (Exception e) {
	        timber.log.Timber.e(e);
	    }
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		contentView = view;
	}

	@Override
	public void setContentView(int layoutResID) {
		 // Inflates here and passes the view to setContentView(View), so the inflated root is
		 // recorded in contentView.
		 LayoutInflater inflater = LayoutInflater.from(this);  
		 View view = inflater.inflate(layoutResID, null);
		setContentView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		contentView = view;
	}
}
