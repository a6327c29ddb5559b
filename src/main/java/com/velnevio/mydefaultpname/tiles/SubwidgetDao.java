/*
 * Gives the shared data-access base class the ORMLite DAO for Subwidget records, keyed by an
 * integer "id" column and taken from the app's database helper.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.util.Objects;

public class SubwidgetDao extends AbstractDao<Subwidget, Integer> {

	private Dao<Subwidget, Integer> dao = null;
	
	public SubwidgetDao(Context context) {
		super(context);
		
		EventDatabaseHelper helper = EventDatabaseHelper.getInstance(context);
		// Fails right away if no helper is available, rather than leaving the DAO null.
		Objects.requireNonNull(helper);
		dao = helper.daoFor(Subwidget.class);
	}

	@Override
	protected Dao<Subwidget, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}
}
