/*
 * ORMLite data access for BannerData rows keyed by Integer. It hands AbstractDao the DAO created
 * at construction and adds bulk insert and bulk delete.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class BannerDataDao extends AbstractDao<BannerData, Integer> {
    private Dao<BannerData, Integer> dao = null;

    public BannerDataDao(Context context) {
        super(context);
        
        dao = getCache().createDao(BannerData.class);
    }

    @Override
    protected Dao<BannerData, Integer> getDao() {
        return dao;
    }

    public void saveAll(final Iterable<BannerData> bannerDataList) throws SQLException {
        try {
            // Runs every create inside one callBatchTasks call; any exception from it, including a
            // failed create, is rethrown wrapped in SQLException.
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    for (final BannerData bannerData : bannerDataList) {
                        dao.create(bannerData);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }

    public void deleteAll() throws SQLException {
        // A delete builder with no where clause removes every row in the table.
        dao.deleteBuilder().delete();
    }

    @Override
    protected String getIdColumn() {
        return "id";
    }
}
