/*
 * Gives the shared DAO base class access to MapData rows: the ORMLite Dao is fetched once from the
 * cache when the object is built, and "id" is given as the id column.
 */
package com.velnevio.mydefaultpname.maps;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

/**
 * Simple wrapper class around the ormlite dao for map data.
 */
public class MapDao extends AbstractDao<MapData, Integer> {

	private Dao<MapData, Integer> dao = null;

	
	public MapDao(Context context) {
		super(context);
		this.dao = getCache().daoFor(MapData.class);
	}
	
	@Override
	protected Dao getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}

}
