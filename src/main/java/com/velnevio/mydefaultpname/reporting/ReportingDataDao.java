/*
 * Queries reporting records through an ORMLite Dao taken from the cache that AbstractDao provides.
 * It offers a fixed lookup for item events and a generic filtered lookup, which StatsCollector
 * uses for its counters.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReportingDataDao extends AbstractDao<ReportingData, Integer>{

	private Dao<ReportingData, Integer> dao = null;

	public ReportingDataDao(Context context) {
		super(context);
		// The Dao is fetched once per instance here and handed to AbstractDao through getDao.
		dao = getCache().daoFor(ReportingData.class);
	}

	@Override
	protected Dao<ReportingData, Integer> getDao(){
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}

	/**
	 * Finds the ItemViewed and ItemTapped records of an event
	 * @param appEventID the event to look up
	 * @return the matching records, or an empty list if the query fails
	 */
	public List<ReportingData> findItemEventsByEventId(String appEventID) {
		try {
			QueryBuilder<ReportingData, Integer> qb = dao.queryBuilder();

			// Builds the condition appEventID = ? AND (dataType = ItemViewed OR dataType =
			// ItemTapped), so rows of other types or other events are excluded.
			Where<ReportingData, Integer> where = qb.where();
			where.and(
					where.eq("appEventID", appEventID),
					where.or(where.eq("dataType",ReportingData.ITEM_VIEWED),
					where.eq("dataType",ReportingData.ITEM_TAPPED)));

			return qb.query();
		} catch (SQLException e) {
			return Collections.emptyList();
		}
	}

	/**
	 * Applies the map's entries as filters through AbstractDao.applyFilters. Unlike
	 * findItemEventsByEventId, it returns null rather than an empty list when the query throws
	 * SQLException.
	 */
	public List<ReportingData> findByParams(Map<String, String> fields) {
		List<ReportingData> results = null;
		try {
			QueryBuilder<ReportingData, Integer> qb = dao.queryBuilder();
			applyFilters(qb, fields);
			results = qb.query();
		} catch (SQLException e) {

		}
		return results;
	}
}
