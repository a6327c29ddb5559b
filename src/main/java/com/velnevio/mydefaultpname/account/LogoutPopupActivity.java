/*
 * Non-cancellable popup that starts CleanDataService for the intent's event and then waits on
 * EventBus for an AccountChangedEvent. When that event arrives, it clears cached app info,
 * finishes the task's activities and relaunches the saved container type. The alreadyStarted flag
 * is carried across recreation so that a rotation does not start the service a second time.
 */
package com.velnevio.mydefaultpname.account;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.container.ContainerLauncher;
import com.velnevio.mydefaultpname.service.CleanDataService;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Displays a popup that clears the event data and then relaunches
 * the loaded container.
 */
public class LogoutPopupActivity extends Activity {

    public final static int INITIAL_FLAG = 0;
    private boolean alreadyStarted = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With outside touches ignored here and back presses ignored below, only the subscriber
        // can close this screen.
        setFinishOnTouchOutside(false);
        // Registration happens before the service starts so the completion event cannot be missed;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.logout_dialog);

        if (savedInstanceState != null) {
            // This key must match the spelling used in onSaveInstanceState.
            alreadyStarted = savedInstanceState.getBoolean("alradyStarted");
        }

        if (!alreadyStarted) {
            alreadyStarted = true;
            String eventId = getIntent().getStringExtra("eventId");

            // Kick off the service to clear the data
            Intent iService = new Intent(LogoutPopupActivity.this, CleanDataService.class);
            // The service reads the event under "eventIdExtra", not under the "eventId" key this
            // activity received.
            iService.putExtra("eventIdExtra", eventId);

            // On Android 8 and later, a service started this way must call startForeground soon
            // after starting.
            ContextCompat.startForegroundService(this, iService);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

	@Override
	public void onBackPressed() {
		// disable back press
	}
	
	/**
	 * Priority 10 lets this subscriber receive the event before default-priority subscribers on
	 * the same posting thread.
	 */
	@Subscribe(priority = 10)
	public void onEvent(AccountChangedEvent ace) {
		EventScribeApplication.clearCachedInfo();

		// finishAffinity closes this activity and the rest of its task before the container is
		// launched from this context.
		finishAffinity();

		//go back to the appropriate event
		int loadedContainerType = DefaultValues.getIntPref("loadedContainerType", 2);
		ContainerLauncher cl = new ContainerLauncher(loadedContainerType, "11766");

		cl.launch(LogoutPopupActivity.this, true);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("alradyStarted", alreadyStarted);
	}
}
