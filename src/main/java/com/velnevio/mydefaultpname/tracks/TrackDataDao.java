/*
 * Data access for TrackData rows. The constructor takes a DAO from the shared cache once, and both
 * operations use it. saveAll creates or updates each given track inside a single batch task.
 * deleteMissing removes the rows of one event whose ids are not in a given collection.
 */
package com.velnevio.mydefaultpname.tracks;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TrackDataDao extends AbstractDao<TrackData, String> {

	private Dao<TrackData, String> dao = null;

	public TrackDataDao(Context context) {
		super(context);
		dao = this.getCache().getDaoFor(TrackData.class);
	}

	@Override
	protected Dao<TrackData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "t";
	}

	public void saveAll(final Iterable<TrackData> tracks) {
		try {
			dao.callBatchTasks(new Callable<Void>() {

				@Override
				public Void call() throws Exception {
					for (TrackData track : tracks) {
						dao.createOrUpdate(track);
					}
					return null;
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Collects the ids to keep, queries the rows of the event whose "t" id is not among them, then
	 * deletes those rows. For example, keeping {a, b} removes track c of that event, and tracks of
	 * other events are left alone.
	 */
	public void deleteMissing(Iterable<TrackData> existing, String eventId) {
		try {
			List<String> keep = new ArrayList<String>();
			for (TrackData track : existing) {
				keep.add(track.getId());
			}
			QueryBuilder<TrackData, String> qb = dao.queryBuilder();

			qb.where().eq("appEventID", eventId).and()
					.notIn("t", keep);

			List<TrackData> result = dao.query(qb.prepare());
			dao.delete(result);

		} catch (SQLException ignore) {
		}

	}
	
	
}
