/*
 * Singleton ORMLite store for JanusLabel rows keyed by languageCode, which JanusConfigManager sets
 * to english or french before inserting each row.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LabelStore extends AbstractDao<JanusLabel, String> {

    Dao<JanusLabel, String> dao;

    @Inject
    public LabelStore(Context context) {
        this.dao = EventDatabaseHelper.getInstance(context).daoFor(JanusLabel.class);
    }

    @Override
    protected String getIdColumn() {
        return "languageCode";
    }

    @Override
    protected Dao<JanusLabel, String> getDao() {
        return dao;
    }
}
