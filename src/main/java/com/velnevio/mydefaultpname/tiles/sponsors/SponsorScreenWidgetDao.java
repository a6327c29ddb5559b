/*
 * Gives data access to SponsorScreenWidget rows by pairing the base AbstractDao with an ORMLite
 * Dao taken from the EventDatabaseHelper instance for the context, keyed on the "id" column.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class SponsorScreenWidgetDao extends AbstractDao<SponsorScreenWidget, Integer> {
	Dao<SponsorScreenWidget, Integer> dao;

	@Override
	protected Dao getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}

	public SponsorScreenWidgetDao(Context context) {
		super(context);
		// This is assigned only after super(context) returns, so dao stays null until the
		// constructor finishes.
		dao = EventDatabaseHelper.getInstance(context).daoFor(SponsorScreenWidget.class);
	}
}
