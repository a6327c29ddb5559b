/*
 * Stores and queries SyncData rows, scoping each write and query to an event and client, which
 * come from the conference passed to the constructor unless createForEvent is given them. Creating
 * a row marks it unsynced with 0. The two finders separate pending rows (0) from finished ones (1)
 * for one data type.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceBaseDownloader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * This DAO was created to handle database access for the sync data.
 */
public class SyncDataDao extends ConferenceBaseDownloader<SyncData, Integer> {

	/**
	 * Used to access the database
	 */
	private Dao<SyncData, Integer> dao = null;

	/**
	 * Public constructor, takes a context and gets an instance of the database
	 * manager to be used to access the database.
	 */
	public SyncDataDao(Context context, Conference conference) {
		super(context, conference);
		// The ORMLite Dao is fetched once here and used by every method below.
		dao = getCache().getDaoFor(SyncData.class);
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}

	@Override
	protected Dao<SyncData, Integer> getDao() {
		return dao;
	}
	
	
	/**
	 * Overwrites any event, client or synced values already on info with the current conference's
	 * ids and 0, then inserts it, and ORMLite fills in info's generated id. An SQLException is
	 * caught here, so the method returns normally and the caller gets no indication of it.
	 */
	public void createForCurrentEvent(SyncData info) {
		try {
			info.setAppClientID(getConference().getClientId());
			info.setAppEventID(getConference().getEventId());
			info.setSynced("0");
			dao.create(info);
		} catch (SQLException e) {
		}
	}
	
	/**
	 * Same steps as createForCurrentEvent, but the caller supplies the event and client ids
	 * instead of taking them from the conference.
	 */
	public void createForEvent(SyncData info, String eventId, String clientId) {
		try {
			info.setAppClientID(clientId);
			info.setAppEventID(eventId);
			info.setSynced("0");
			dao.create(info);
		} catch (SQLException e) {
		}
	}

	/**
	 * All five conditions must hold: the current event and client, the given type and id, and
	 * synced equal to 0. An empty list means nothing for that item is pending.
	 */
	public List<SyncData> findUnsynced(String dataType, String dataId)
			throws SQLException {

		QueryBuilder<SyncData, Integer> queryBuilder = dao.queryBuilder();
		queryBuilder.where().eq("appEventID", getConference().getEventId())
				.and().eq("appClientID", getConference().getClientId())
				.and().eq("dataType", dataType)
				.and().eq("dataId", dataId)
				.and().eq("synced", "0");

		PreparedQuery<SyncData> preparedQuery = queryBuilder.prepare();
		return dao.query(preparedQuery);
	}

	/**
	 * Unlike findUnsynced, this ignores dataId and returns every row of the type marked 1 for the
	 * current event and client.
	 */
	public List<SyncData> findSynced(String dataType)
			throws SQLException {

		QueryBuilder<SyncData, Integer> queryBuilder = dao.queryBuilder();
		queryBuilder.where().eq("appEventID", getConference().getEventId())
				.and().eq("appClientID", getConference().getClientId())
				.and().eq("dataType", dataType)
				.and().eq("synced", "1");

		PreparedQuery<SyncData> preparedQuery = queryBuilder.prepare();
		return dao.query(preparedQuery);
	}
}
