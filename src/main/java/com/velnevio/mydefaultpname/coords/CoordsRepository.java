/*
 * Plugs CoordsData into AbstractDao by handing it the coords DAO taken from the shared cache at
 * construction and by naming "id" as the key column.
 */
package com.velnevio.mydefaultpname.coords;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class CoordsRepository extends AbstractDao<CoordsData, Integer>{
	
	private Dao<CoordsData, Integer> dao = null;
	
	public CoordsRepository(Context context){
		super(context);
		dao = getCache().getCoordsDao();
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
