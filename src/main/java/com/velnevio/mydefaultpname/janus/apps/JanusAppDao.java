/*
 * Supplies the shared abstract DAO with an ORMLite Dao for app records keyed by String, taken from
 * the database helper singleton. It names "appEventID" as the id column. The dao field is
 * package-private, so JanusAppsXmlHandler and SaveAppsTask call it directly for batch writes.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;

public class JanusAppDao extends AbstractDao<JanusAppData,String> {

    Dao<JanusAppData,String> dao;

    @Inject
    public JanusAppDao(Context context){
        this.dao = EventDatabaseHelper.getInstance(context).daoFor(JanusAppData.class);
    }

    @Override
    protected Dao<JanusAppData,String> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        return "appEventID";
    }
}
