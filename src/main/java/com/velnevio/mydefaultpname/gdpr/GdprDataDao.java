/*
 * Data access for stored consent forms. It fetches the ORMLite Dao once from the shared database
 * helper and hands it to AbstractDao's queries and deletes.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class GdprDataDao extends AbstractDao<GdprData, String> {

	/**
	 * Package-visible so GdprFormHandler can call createOrUpdate on it directly.
	 */
	Dao<GdprData, String> dao;

	public GdprDataDao(Context context) {
		this.dao = EventDatabaseHelper.getInstance(context).daoFor(GdprData.class);
	}

	@Override
	protected Dao<GdprData, String> getDao() {
		return dao;
	}

	/**
	 * Names the GdprData primary-key column, matching its id field.
	 */
	@Override
	protected String getIdColumn() {
		return "id";
	}
}
