/*
 * Gives ORMLite access to stored meetings, taking its Dao from the shared cache at construction.
 * saveAll writes a batch of meetings. deleteStale removes an event's server-synced rows that are
 * absent from a given set. MeetingXmlHandler calls the two in that order after a download.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MeetingDao extends AbstractDao<MeetingData, Integer>
{

	private Dao<MeetingData, Integer> dao = null;
	
	public MeetingDao(Context context) {
		super(context);
		dao = getCache().daoFor(MeetingData.class);
	}

	@Override
	protected Dao<MeetingData, Integer> getDao() {
		return dao;
	}
	
	/**
	 * Writes all meetings in one batch; any failure is rethrown as a RuntimeException, so callers
	 * can tell whether the save happened.
	 */
	public void saveAll(final Iterable<MeetingData> items) {
		try {
			// createOrUpdate inserts a row or updates the one with the same id, so meetings that
			// were given an existing id overwrite that row.
			dao.callBatchTasks(new Callable<Object>() {

				@Override
				public Object call() throws Exception {
					for (MeetingData meeting : items) {
						dao.createOrUpdate(meeting);
					}
					return null;
				}
				
			});
		} catch (final Exception e) {
			throw new RuntimeException("Failed to save meeting data", e);
		}
	}

	public void deleteStale(Iterable<MeetingData> meetings) {
		ArrayList<String> inclusions = new ArrayList<String>();
		// The event id comes from the last meeting in the loop, so every meeting passed in is
		// expected to belong to one event.
		String eventId = "";

		for (MeetingData meeting : meetings) {
			eventId = meeting.getAppEventID();
			// Ids are kept as strings for the notIn clause.
			inclusions.add(meeting.getId() + "");
		}

		QueryBuilder<MeetingData, Integer> builder = dao.queryBuilder();

		try {
			// Rows with a null serverId are kept, as are all rows of other events; only this
			// event's synced rows missing from the given set are deleted.
			Where<MeetingData, Integer> where = builder.where();
			where.eq("appEventID", eventId).and().isNotNull("serverId").and().notIn("id", inclusions);
			List<MeetingData> results = dao.query(builder.prepare());
			dao.delete(results);
		} catch (SQLException e) {
			throw new RuntimeException("Failed to delete meeting data");
		}
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}
	
}
