/*
 * Gives data-access operations over stored PageData rows by handing the shared base class an
 * ORMLite DAO taken from its cache, and by naming "id" as the key column.
 */
package com.velnevio.mydefaultpname.pages;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

/**
*
* PageDao gives access to the stored PageData records.
* 
*/
public class PageDao extends AbstractDao<PageData, Integer> {

	private Dao<PageData, Integer> dao = null;
	
	public PageDao(Context context) {
		super(context);
		dao = getCache().daoFor(PageData.class);
	}
	
	@Override
	protected Dao getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumn() { return "id"; }
}
