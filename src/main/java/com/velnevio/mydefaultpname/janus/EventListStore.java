/*
 * Singleton store for JanusJsonRecord rows, the flattened saved configuration, backing AbstractDao
 * with an ORMLite DAO.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EventListStore extends AbstractDao<JanusJsonRecord, String> {

    private Dao<JanusJsonRecord, String> dao;

    @Inject
    public EventListStore(Context context) {
        this.dao = EventDatabaseHelper.getInstance(context).daoFor(JanusJsonRecord.class);
    }

    @Override
    protected String getIdColumn() {
        // eventList is the id column AbstractDao uses for this table.
        return "eventList";
    }

    @Override
    protected Dao<JanusJsonRecord, String> getDao() {
        return dao;
    }
}
