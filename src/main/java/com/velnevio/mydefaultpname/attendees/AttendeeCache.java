/*
 * Gives the shared AbstractDao base an ORMLite DAO for AttendeeData keyed by String. The DAO is
 * fetched once in the constructor, and attendeeID is named as its identifier column.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class AttendeeCache extends AbstractDao<AttendeeData, String> {

	private Dao<AttendeeData, String> dao = null;
	
	public AttendeeCache(Context context) {
		super(context);
		this.dao = getCache().daoFor(AttendeeData.class);
	}
	
	@Override
	protected String getIdColumn() {
		return "attendeeID";
	}

	@Override
	protected Dao<AttendeeData, String> getDao() {
		return dao;
	}
}
