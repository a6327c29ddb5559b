package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

/**
 * This DAO was created to handle database access for the sync params.
 */
public class SyncParamDao extends AbstractDao<SyncParam, Integer> {

	/**
	 * Used to access the database
	 */
	private Dao<SyncParam, Integer> dao = null;

	/**
	 * Public constructor, takes a context and gets an instance of the database
	 * manager to be used to access the database.
	 */
	public SyncParamDao(Context context) {
		super(context);
		dao = getCache().getDaoFor(SyncParam.class);
	}

	@Override
	protected String getIdColumn() {
		// Returns null because SyncParam declares no id field.
		return null;
	}

	@Override
	protected Dao<SyncParam, Integer> getDao() {
		return dao;
	}

}
