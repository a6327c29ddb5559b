/*
 * Gives the shared AbstractDao query logic an ORMLite Dao for AppInfo rows with Integer keys.
 */
package com.velnevio.mydefaultpname.apps;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class AppInfoDao extends AbstractDao<AppInfo, Integer> {
	
	private Dao<AppInfo, Integer> dao;
	
	public AppInfoDao(Context context) {
		super(context);
		// Must come after super(context), since getCache is inherited from the base class.
		dao = getCache().createDao(AppInfo.class);
	}
	
	@Override
	protected Dao<AppInfo, Integer> getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumn() {
		return "id";
	}
}
