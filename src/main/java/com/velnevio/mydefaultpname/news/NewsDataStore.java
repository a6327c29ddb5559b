/*
 * Persists NewsData rows through an ORMLite Dao that the constructor takes from the shared cache;
 * AbstractDao's finders reach it through getDao and getIdColumn. saveAll upserts a batch, and
 * deleteMissing removes an event's rows that are absent from a fresh id list.
 */
package com.velnevio.mydefaultpname.news;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class NewsDataStore extends AbstractDao<NewsData, String>{
	private Dao<NewsData, String> dao = null;
	
	public NewsDataStore(Context inContext) {
		super(inContext);
		dao = getCache().daoFor(NewsData.class);
	}

	@Override
	protected Dao<NewsData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}
	
	public void saveAll(final Iterable<NewsData> items) {
		try {
			
			// Runs every createOrUpdate inside one ORMLite batch, inserting new ids and updating
			// existing ones. An exception ends the loop and is not passed on to the caller.
			dao.callBatchTasks(new Callable<Object>() {
				public Object call() throws Exception {
					for(NewsData n : items) {
						dao.createOrUpdate(n);
					}
					return null;
				}
			});
		} catch (Exception e) {
			
		}
	}

	public void deleteMissing(String inAppEventID, List<String> ids) {
		QueryBuilder<NewsData, String> qb = dao.queryBuilder();
		try {
			Where<NewsData, String> w = qb.where();
			w.eq("appEventID", inAppEventID);
			// Selects only rows of this event whose id is absent from ids, so rows of other events
			// are never deleted.
			w.and().notIn("id", ids);
			
			List<NewsData> toDelete = dao.query(qb.prepare());
			dao.delete(toDelete);
		} catch (SQLException e) {

		}
	}
}
