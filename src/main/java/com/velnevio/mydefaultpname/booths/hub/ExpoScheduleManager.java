/*
 * Gives AbstractDao the ORMLite DAO for ExpoScheduleData, taken from the shared DAO cache, and
 * names "id" as its key column.
 */
package com.velnevio.mydefaultpname.booths.hub;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class ExpoScheduleManager extends AbstractDao<ExpoScheduleData, Integer> {

	public ExpoScheduleManager(Context context) {
		super(context);
		
		// Field initializers run right after super(context) returns and before this line, so the
		// null initializer below does not overwrite this assignment; while the superclass
		// constructor runs, dao is still null.
		dao = getCache().daoFor(ExpoScheduleData.class);
	}
	
	private Dao<ExpoScheduleData, Integer> dao = null;

	@Override
	protected Dao<ExpoScheduleData, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}

}
