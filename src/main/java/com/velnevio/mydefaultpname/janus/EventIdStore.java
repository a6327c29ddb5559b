/*
 * ORMLite-backed store for EventIdRecord rows; it gives AbstractDao a DAO from EventDatabaseHelper
 * and janusEventId as the id column.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;

public class EventIdStore extends AbstractDao<EventIdRecord, String> {
    Dao<EventIdRecord, String> dao;

    @Inject
    public EventIdStore(Context context) {
        // The DAO is fetched once here and returned by every getDao call.
        this.dao = EventDatabaseHelper.getInstance(context).daoFor(EventIdRecord.class);
    }

    @Override
    protected String getIdColumn() {
        return "janusEventId";
    }

    @Override
    protected Dao<EventIdRecord, String> getDao() {
        return dao;
    }
}
