/*
 * Database access for the WhoData rows of one conference, backed by an ORMLite Dao taken from the
 * base class's cache in the constructor. saveAll inserts or overwrites a batch of rows inside one
 * batch task. findBookmarkerById looks up a single row by id within the conference's event and
 * wraps it in a WhoBookmarker.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceBaseDownloader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class WhoDao extends ConferenceBaseDownloader<WhoData, String> {
	private com.j256.ormlite.dao.Dao<WhoData, String> dao = null;
	
	public WhoDao(Context c, Conference conference) {
		super(c, conference);
		dao = getCache().daoFor(WhoData.class);
	}

	@Override
	protected Dao<WhoData, String> getDao() {
		return dao;
	}	
	
	public void saveAll(final Iterable<WhoData> whoList) {

		try {
			// callBatchTasks runs all the createOrUpdate calls as one batch. Exceptions are caught
			// and not rethrown, so the caller gets no result either way.
			dao.callBatchTasks(new Callable<Object>() {
			    public Void call() throws Exception {
			        for (WhoData entry : whoList) {
			            dao.createOrUpdate(entry);
			        }
			        
			        return null;
			    }

			});
		} catch (Exception e) { }
	}
	

	public WhoBookmarker findBookmarkerById(String whoId) {
		try {
		    QueryBuilder<WhoData, String> queryBuilder = dao.queryBuilder();
		    queryBuilder.where().eq("id", whoId).and().eq("appEventID", getConference().getEventId());
		    
			List<WhoData> data = dao.query(queryBuilder.prepare());
			// Zero rows and several rows both count as failure. The SQLException is caught just
			// below and the method returns null, so callers must check for null.
			if (data.size() == 0 || data.size() > 1) {
				throw new SQLException("Invalid number of rows returned: " + data.size() + ".  Should be one");
			}
			
			return new WhoBookmarker(data.get(0), getConference());			
		} catch (SQLException e) {
		}

		return null;
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}
}
