/*
 * Persists ScheduleData rows through an ORMLite Dao keyed on scheduleID. createOrUpdateAll upserts
 * an incoming batch. Before each write it compares the stored row with its replacement to collect
 * two lists of changed schedule IDs, then hands them to ScheduleUpdaterService as a foreground
 * service. deleteMissing removes the stored rows of an event that are absent from an incoming
 * list.
 */
package com.velnevio.mydefaultpname.schedules;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class ScheduleDataDao extends AbstractDao<ScheduleData, String> {
	private Dao<ScheduleData, String> dao = null;
	
	@Override
	protected Dao<ScheduleData, String> getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumn() {
		return "scheduleID";
	}

	public ScheduleDataDao(Context context) {
		super(context);
		// Fails with NullPointerException at construction if the cache is null.
		dao = Objects.requireNonNull(getCache()).daoFor(ScheduleData.class);
	}

	public void createOrUpdateAll(final Iterable<ScheduleData> scheduleDatas) {
		try {
			// All lookups and writes run inside one batch; any exception thrown inside is caught
			// below and only logged, and the service is then not started.
			dao.callBatchTasks((Callable<Void>) () -> {
                final ArrayList<String> scheduleIds = new ArrayList<>();
                final ArrayList<String> updatedScheduleIds = new ArrayList<>();
                String eventId = null;
                for (ScheduleData schedule : scheduleDatas) {
                    // The stored row must be read before createOrUpdate overwrites it, or both
                    // sides of the comparisons would be equal.
                    ScheduleData data = dao.queryForSameId(schedule);
                    if(data != null) {
                        // Example: stored stamp "100" and incoming "200" put this ID in
                        // scheduleIds; new rows, where data is null, are never queued.
                        if (!data.getPresentationSlidesChangeUnixStamp().equals(schedule.getPresentationSlidesChangeUnixStamp())){
                            scheduleIds.add(data.getScheduleID());
                        }
                        if (!data.getPscusu().equals(schedule.getPscusu())) {
                            updatedScheduleIds.add(data.getScheduleID());
                        }
                    }
                    // Ends as the event of the last schedule in the batch; an empty batch leaves
                    // it null and still starts the service with two empty lists.
                    eventId = schedule.getAppEventID();
                    dao.createOrUpdate(schedule);
                }

                Intent intent = new Intent(EventScribeApplication.getInstance(), ScheduleUpdaterService.class);
                intent.putExtra("eventId", eventId);
                intent.putStringArrayListExtra("scheduleIds", scheduleIds);
                intent.putStringArrayListExtra("updatedScheduleIds", updatedScheduleIds);
                ContextCompat.startForegroundService(EventScribeApplication.getInstance(), intent);

                return null;
            });
		} catch (Exception e) {
			EventUtils.sendLogEntry("Schedule dao create or update failed: " + e.getMessage());
		}
	}

	/**
	 * Removes the schedules that are currently stored and no longer in the list passed in
	 * @param scheduleDatas the list of schedules
	 * @param contextEventId the eventId which is the source of the schedules
	 */
	public void deleteMissing(final Iterable<ScheduleData> scheduleDatas, String contextEventId) {
		try {
			ArrayList<String> scheduleIds = new ArrayList<>();
			for(ScheduleData data : scheduleDatas) {
				scheduleIds.add(data.getScheduleID());
			}
			QueryBuilder<ScheduleData, String> scheduleQb = dao.queryBuilder();
			// Example: event E stores A, B, C and the list holds A and C, so only B is deleted;
			// rows of other events are untouched.
			scheduleQb.where().eq("appEventID", contextEventId).and().notIn("scheduleID", scheduleIds);
			List<ScheduleData> deletedSchedules = dao.query(scheduleQb.prepare());
			dao.delete(deletedSchedules);
		} catch (SQLException e) {
			// ignored
		}
	}
}
