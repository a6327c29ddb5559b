/*
 * Runs FileDownloader.runCheck when the local hour is from 10 through 16. Outside those hours it
 * cancels the alarm that starts this service.
 */
package com.velnevio.mydefaultpname.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.FileDownloader;

import java.util.Calendar;

public class McLippertChecker extends BaseIntentService {
		
	public McLippertChecker() {
		super("McLippertChecker");

	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		
		
	}
	
	@Override
	protected void onHandleIntent(Intent arg0) {
		Calendar c = Calendar.getInstance(); 
		int hours = c.get(Calendar.HOUR_OF_DAY);
		// Both bounds are strict, so 10:00 through 16:59 local time runs the check, while 9:59 and
		// 17:00 do not.
		if(hours>9 && hours<17){
			FileDownloader.runCheck();
		}else{
			AlarmManager alarmManager = (AlarmManager) EventScribeApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
			
			// Cancelling matches a PendingIntent built the same way: the same component, the same
			// request code 0 and no extras.
			Intent intentToCheckMC = new Intent(this.getApplicationContext(), McLippertChecker.class);
			//set this to make sure we cancel the alarm						
			alarmManager.cancel(PendingIntent.getService(this.getApplicationContext(), 0, intentToCheckMC, 0));
		}
		
		
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
