/*
 * Gives the shared AbstractDao queries access to ConfigInfo rows, taking the ORMLite Dao from the
 * cache at construction and naming "id" as the key column.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class ConfigInfoDao extends AbstractDao<ConfigInfo, Integer> {

    private Dao<ConfigInfo, Integer> dao = null;

    public ConfigInfoDao(Context context) {
        super(context);
        dao = getCache().getConfigInfoDao();
    }

    @Override
    protected Dao getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        return "id";
    }

}
