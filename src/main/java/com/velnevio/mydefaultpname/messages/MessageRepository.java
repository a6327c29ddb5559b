/*
 * Gives MessageData rows access through an ORMLite Dao taken from the shared cache, and adds a
 * count of unread messages for one event.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.j256.ormlite.dao.Dao;

public class MessageRepository extends AbstractDao<MessageData, String> {
	private Dao<MessageData, String> dao = null;

	public MessageRepository(Context context) {
		super(context);
		dao = getCache().daoFor(MessageData.class);
	}

	@Override
	protected Dao<MessageData, String> getDao() {
		return dao;
	}

	/**
	 * Loads every matching row and counts them. Only an exact "0" in viewed counts as unread.
	 */
	public int countUnread(String appEventID) {
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", appEventID);
		params.addEqualFilter("viewed", "0");
		return findList(params).size();
	}
	
	@Override
	protected String getIdColumn() {
		return "id";
	}
}
