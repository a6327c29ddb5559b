/*
 * Stores and reads SponsorData rows through the shared DAO base class, and adds a bulk save.
 */
package com.velnevio.mydefaultpname.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

public class SponsorRepository extends AbstractDao<SponsorData, Integer> {
    private Dao<SponsorData, Integer> dao = null;

    public SponsorRepository(Context context) {
        super(context);
        dao = getCache().daoFor(SponsorData.class);
    }

    @Override
    protected Dao<SponsorData, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        return "id";
    }

    public void saveAll(final Iterable<SponsorData> sponsors) {
        try {
            // callBatchTasks runs every createOrUpdate call as one batch. createOrUpdate inserts a
            // sponsor whose id has no row yet and updates one whose id does, and an empty iterable
            // makes no writes.
            dao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    for (SponsorData s : sponsors) {
                        dao.createOrUpdate(s);
                    }
                    return null;
                }
            });
        } catch (Exception e) {

        }
    }
}
