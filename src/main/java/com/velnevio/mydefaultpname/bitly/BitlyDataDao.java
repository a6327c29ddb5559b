/*
 * Gets the BitlyData DAO from the shared cache once, in the constructor, and gives it to
 * AbstractDao, which keys rows by the "id" column.
 */
package com.velnevio.mydefaultpname.bitly;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

/**
 * Data access for BitlyData through the shared DAO cache.
 */
public class BitlyDataDao extends AbstractDao<BitlyData, Integer> {

	private Dao<BitlyData, Integer> dao = null;

	public BitlyDataDao(Context context) {
		super(context);
		dao = getCache().daoFor(BitlyData.class);
	}

	@Override
	protected Dao<BitlyData, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {
		// Must match the columnName of the id field in BitlyData.
		return "id";
	}
}
