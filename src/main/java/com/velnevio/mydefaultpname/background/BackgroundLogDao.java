/*
 * Data-access object for BackgroundLog rows. The constructor fetches the ORMLite Dao from the
 * shared cache once, and getDao returns that same instance. The key column "id" matches the
 * generated id field.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class BackgroundLogDao extends AbstractDao<BackgroundLog, Integer> {
    private Dao<BackgroundLog, Integer> dao = null;

    public BackgroundLogDao(Context context) {
        super(context);
        dao = this.getCache().getDaoFor(BackgroundLog.class);
    }

    @Override
    protected Dao<BackgroundLog, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        return "id";
    }
}
