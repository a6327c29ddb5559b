package com.velnevio.mydefaultpname.feed;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

/**
 * Database access for feed items, keyed by the "guid" column.
 */
public class FeedDataDao extends AbstractDao<FeedData, String> {
	private Dao<FeedData, String> dao = null;

	public FeedDataDao(Context context) {
		super(context);

		// Get the Dao object(s)
		dao = getCache().daoFor(FeedData.class);
	}

	@Override
	protected Dao<FeedData, String> getDao() {
		return dao;
	}

	/**
	 * Creates or updates all models in one batch.
	 * 
	 * @param models the feed items to save
	 */
	public void saveAll(final Iterable<FeedData> models) {
		try {
			// Every item is saved inside one batch; if an item fails, the exception is swallowed
			// and the caller cannot tell how many were saved.
			dao.callBatchTasks(new Callable<Void>() {

				@Override
				public Void call() throws Exception {
					for (FeedData data : models) {
						dao.createOrUpdate(data);
					}

					return null;
				}
			});

		} catch (Exception e) {
			// Failures are ignored.
		}
	}
	
	@Override
	protected String getIdColumn() {
		return "guid";
	}
}
