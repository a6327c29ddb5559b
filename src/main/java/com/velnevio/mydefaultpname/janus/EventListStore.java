package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * ORMLite store for the single saved event-list config row, keyed by the "eventList" column.
 */
@Singleton
public class EventListStore extends AbstractDao<JanusJson2, String> {

    private Dao<JanusJson2, String> dao;

    @Inject
    public EventListStore(Context context) {
        this.dao = EventDatabaseHelper.getInstance(context).daoFor(JanusJson2.class);
    }

    @Override
    protected String getIdColumn() {
        return "eventList";
    }

    @Override
    protected Dao<JanusJson2, String> getDao() {
        return dao;
    }
}
