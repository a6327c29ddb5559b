/*
 * Records how long an activity was in use by inserting one TimeSaver row through the shared
 * database helper's DAO. The row is built from Intent extras: activity name, elapsed time, client
 * ID and event ID.
 */
package com.velnevio.mydefaultpname.services.background.tasks.impl;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.services.background.tasks.IntentTask;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class SaveTimeTask implements IntentTask {
	private Context context = null;
	
	public SaveTimeTask(Context context) {
		this.context = context;
	}
	
	@Override
	public void release() {
		context = null;
	}
	
	@Override
	public void execute(Intent intent) {
		String activityName = intent.getStringExtra("activityName");
		// If the extra is absent, the elapsed time is stored as 0.
		long elapseTime = intent.getLongExtra("elapseTime", 0L);

		// The helper is obtained through its shared getInstance accessor, and the DAO is looked up
		// by entity class.
		EventDatabaseHelper helper = EventDatabaseHelper.getInstance(context);
		Dao dao = helper.daoFor(TimeSaver.class);
		TimeSaver saver = new TimeSaver();
		saver.setActivityName(activityName);
		saver.setElapsedTime(elapseTime);
		saver.setAppClientID(intent.getStringExtra("clientId"));
		saver.setAppEventID(intent.getStringExtra("eventId"));
		try {
			dao.create(saver);
		} catch (SQLException e) {
			// a failed insert is ignored
		}
	}
	
}
