/*
 * Supplies AbstractDao with the ORMLite Dao for AdView rows, taken from EventDatabaseHelper when
 * constructed, and with the name of the id column.
 */
package com.velnevio.mydefaultpname.adview;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

/**
 * Data access for {@link AdView} objects.
 *
 */
public class AdViewDao extends AbstractDao<AdView, Integer> {

    /** {@link Dao} backing this object. */
	private final Dao<AdView, Integer> dao;
	
	/** Constructor. */
	public AdViewDao(Context context) {
		super(context);
		// Fetched once from the helper instance for this context and returned by every later
		// getDao call.
		dao = EventDatabaseHelper.getInstance(context).daoFor(AdView.class);
	}
	
	@Override
	protected Dao<AdView, Integer> getDao() {
		return dao;
	}

    @Override
    protected String getIdColumn() {
        return "id";
    }
}
