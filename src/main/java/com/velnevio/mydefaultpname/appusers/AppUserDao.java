/*
 * Binds AppUser storage to AbstractDao by supplying the cached ORMLite Dao and naming accountID as
 * the id column.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class AppUserDao extends AbstractDao<AppUser, String> {

	private Dao<AppUser, String> dao = null;
	
	public AppUserDao(Context c) {
		super(c);
		dao = getCache().getAppUserDao();
	}

	@Override
	protected Dao<AppUser, String> getDao() {return dao;}

	@Override
	protected String getIdColumn() {return "accountID";}
	
}
