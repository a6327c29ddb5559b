/*
 * On each intent, checks connectivity and, when online, loads the notes whose synced column is "0"
 * and then shows a success toast. Offline, it shows a not-ready toast instead. A SQLException ends
 * the run with no toast.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ManualSyncService extends BaseIntentService {
	
	Handler handler = null;
	public ManualSyncService() {
		super("ManualSyncService");
		// The Handler binds to the looper of the thread that constructs the service, which for an
		// Android service is the main thread, so the toasts posted from onHandleIntent's worker
		// thread show there.
		handler = new Handler();

	}
	
	@Override
	protected void onHandleIntent(Intent i) {
		dbHelper = EventDatabaseHelper.getInstance(this);
		

		try {
			
				// Connectivity is checked before the database query, so no notes are read while
				// offline.
				if(ViewUtils.isOnline(this)){
					
					notesDao = dbHelper.getNotesDao();
					
					QueryBuilder<NotesData, Integer> qb = notesDao.queryBuilder();
              
	            	// The synced column is compared with the string "0".
	            	qb.where().eq("synced", "0");
					
	            	List<NotesData> notesQueue = notesDao.query(qb.prepare());
					
					for(NotesData nData : notesQueue){
					}
					
					handler.post(new Runnable () {
						public void run(){
							Toast.makeText(ManualSyncService.this, getString(R.string.sync_success), Toast.LENGTH_LONG).show();
						}
				
					});
				}
				else{
					handler.post(new Runnable () {
						public void run(){
							Toast.makeText(ManualSyncService.this, getString(R.string.internet_not_ready), Toast.LENGTH_LONG).show();
						}
				
					});
						
				}
				
			
		} catch (SQLException e){
			
		}
		
	}

	/**
	 * Both fields are set again on every intent rather than kept from an earlier run.
	 */
	EventDatabaseHelper dbHelper = null;
	Dao<NotesData, Integer> notesDao = null;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
}
