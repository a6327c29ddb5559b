/*
 * Gives the shared DAO base class access to the SettingsInfo table, keyed by its id column.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class SettingsInfoRepository extends AbstractDao<SettingsInfo, Integer> {
    private Dao<SettingsInfo, Integer> dao = null;

    public SettingsInfoRepository(Context context) {
        super(context);
        // The DAO is fetched once at construction, and getDao returns it on every later call.
        dao = getCache().lookupDao(SettingsInfo.class);
    }


    @Override
    protected String getIdColumn() {
        return "id";
    }

    @Override
    protected Dao getDao() {
        return dao;
    }
}
