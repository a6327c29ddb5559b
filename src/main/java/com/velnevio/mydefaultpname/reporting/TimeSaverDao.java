/*
 * Gives AbstractDao access to TimeSaver rows through an ORMLite Dao, fetched once from the shared
 * cache at construction and keyed by the "id" column.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class TimeSaverDao extends AbstractDao<TimeSaver, Integer>{

	private Dao<TimeSaver, Integer> dao = null;

	public TimeSaverDao(Context context) {
		super(context);
		dao = getCache().daoFor(TimeSaver.class);
	}

	@Override
	protected Dao getDao(){
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}
}
