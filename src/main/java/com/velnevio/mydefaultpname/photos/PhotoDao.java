/*
 * Gives data-access operations over stored PhotoData rows, with "id" as the key column. Both
 * constructors fetch the same ORMLite DAO from the base class cache; the no-argument one relies on
 * the base class's default constructor.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class PhotoDao extends AbstractDao<PhotoData, Integer> {

	private Dao<PhotoData, Integer> dao = null;
	
	public PhotoDao() {
		dao = getCache().daoFor(PhotoData.class);
	}
	
	@Override
	protected Dao<PhotoData, Integer> getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumn() { return "id"; }


	public PhotoDao(Context context) {
		super(context);
		dao = getCache().daoFor(PhotoData.class);
	}


}
