package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A database-backed repository of {@link PosterData} objects.
 */
public class PosterRepository extends AbstractDao<PosterData, String> {

	/** The DAO the repository will use to interact with the database. */
	private Dao<PosterData, String> posterDao = null;

	/**
	 * Initializes the repository.
	 * 
	 * @param applicationContext
	 *            The application's global {@link Context}.
	 */
	public PosterRepository(Context applicationContext) {
		super(applicationContext);
		posterDao = getCache().getPosterDao();
	}

	@Override
	protected Dao<PosterData, String> getDao() {
		return posterDao;
	}

	/**
	 * Sets the bookmark (does not toggle it) on the first poster matching the harvester id and the
	 * event's client and event ids; gives null when no poster matches or on a SQL error.
	 */
	public PosterData findAndBookmark(final AccountDetails accountDetails,
			final String harvesterId, final Conference currentEvent) {
		try {
			final QueryBuilder<PosterData, String> builder = posterDao.queryBuilder();
			builder.where()
				.eq("posterHarvesterPID", harvesterId).and()
				.eq("appClientID", currentEvent.getAccount().getAppClientID()).and()
				.eq("appEventID", currentEvent.getAccount().getAppEventID());
			final PosterData poster = posterDao.queryForFirst(builder.prepare());
			if (poster != null) {
				poster.toggleBookmark(accountDetails, true);
				posterDao.update(poster);
			}
			return poster;
		} catch (SQLException e) {
			return null;
		}
	}
  
	/**
	 * Returns the posters currently on display (started and not yet ended)
	 * that match the given {@link QueryParams}.
	 * 
	 * @param params {@link QueryParams} to use while looking up posters
	 * @return A list of {@link PosterData}s
	 */
	public List<PosterData> getCurrentPosters(final QueryParams params) {
		try {
			QueryBuilder<PosterData, String> builder = posterDao.queryBuilder();

			if (params.getOrderByClause() != null) {
				builder.orderByRaw(params.getOrderByClause());
			}
			
			Where<PosterData, String> where =
			applyFilters(builder, params.getEqualFilters());

			// Time is in Unix seconds, and both bounds are strict, so a poster starting exactly
			// now is left out.
			final long now = System.currentTimeMillis()/1000;
			where
					.and().lt("posterStartTimeUNIX", now).and()
					.gt("endUNIX", now);

			return posterDao.query(builder.prepare());
		} catch (SQLException e) {
			return Collections.emptyList();
		}
	}

	/**
	 * Returns a List of PosterData objects which match the given list of filter key:value pairs
	 * 
	 * @param sqlFilters
	 * @return list of {@link PosterData} objects
	 */
	public List<PosterData> queryByFilters(Map<String, String> sqlFilters) {
		try {
			QueryBuilder<PosterData, String> builder = posterDao.queryBuilder();
			applyFilters(builder, sqlFilters);
			return builder.query();
		} catch (SQLException e) {
			// Returns null on a SQL error, unlike getCurrentPosters, which returns an empty list.
			return null;
		}
	}

	/**
	 * Returns a List of PosterData objects which have user notes and match the given
	 * list of filter key:value pairs.
	 * 
	 * @param sqlFilters
	 * @return list of {@link PosterData} objects
	 */
	public List<PosterData> queryWithNotes(Map<String, String> sqlFilters) {
		try {
			QueryBuilder<PosterData, String> builder = posterDao.queryBuilder();
			// Both the empty-string and the null checks are needed, since SQL's <> excludes NULL
			// only because NULL comparisons never match.
			applyFilters(builder, sqlFilters).and().ne("notes", "").and().isNotNull("notes");
			return builder.query();
		} catch (SQLException e) {
			return null;
		}
	}

	/**
	 * This method fetches distinct field values for a given column.
	 * @param fieldName
	 * @param buildCodeValues
	 * @param conference
	 * @return List of distinct field values.
	 */
	public List<String> getDistinctFieldValues(String fieldName, String buildCodeValues, final Conference conference) {

		StringBuilder sqlB = new StringBuilder();
		StringBuilder filter = new StringBuilder();
		List<String> arguments = new ArrayList<String>();
		arguments.add(String.valueOf(conference.getEventId()));
		if (EventUtils.hasValue(buildCodeValues)) {
			// Build codes are joined by "@@@"; each one becomes a bound parameter, e.g. "a@@@b"
			// gives "in (?, ?)" with arguments a and b after the event id.
			String[] buildCodes = buildCodeValues.split("@@@");
			filter.append(" and ");
			filter.append("buildCodeFilter");
			filter.append(" in (");
			boolean first = true;
			for (int i = 0; i < buildCodes.length; i++) {
				if (!first)
				{
					filter.append(", ");
				}
				filter.append("?");
				arguments.add(buildCodes[i]);
				first = false;
			}
			filter.append(") ");
		}
		sqlB.append(filter.toString());
		// The column name can't be bound as a parameter, so it is quoted and its inner double
		// quotes are doubled instead.
		String column = quoteIdentifier(fieldName);
		String sql = String.format("select distinct %s from PosterData where appEventID = ? and %s is not null %sorder by %s", column, column, sqlB.toString(), column);
		try {
			List<String[]> rawResults = posterDao.queryRaw(sql, arguments.toArray(new String[0])).getResults();
			ArrayList<String> fieldValues = new ArrayList<String>(rawResults.size());
			for (String[] stringArray : rawResults) {
				fieldValues.add(stringArray[0]);
			}
			// The list is sorted again in Java, so the order is string order whatever the column's
			// SQL type.
			Collections.sort(fieldValues);
			return fieldValues;
		} catch (SQLException e) {
			return Collections.emptyList();
		}
	}

	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	@Override
	protected String getIdColumn() {
		return "posterID";
	}
}
