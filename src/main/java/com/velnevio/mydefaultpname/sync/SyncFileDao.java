package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

/**
 * This DAO was created to handle database access for the sync files.
 */
public class SyncFileDao extends AbstractDao<SyncFile, Integer> {

	/**
	 * Used to access the database
	 */
	private Dao<SyncFile, Integer> dao = null;

	/**
	 * Public constructor, takes a context and gets an instance of the database
	 * manager to be used to access the database.
	 */
	public SyncFileDao(Context context) {
		super(context);
		dao = getCache().getDaoFor(SyncFile.class);
	}

	@Override
	protected String getIdColumn() {
		// Returns null because this table has no id column for id-based lookups.
		return null;
	}

	@Override
	protected Dao<SyncFile, Integer> getDao() {
		return dao;
	}

}
