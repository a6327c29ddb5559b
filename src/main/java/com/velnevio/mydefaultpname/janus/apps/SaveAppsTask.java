/*
 * A callable that creates or updates each given app through the DAO's ORMLite Dao and returns
 * null. JanusAppsXmlHandler runs it through callBatchTasks. A record whose id already exists is
 * updated rather than inserted again.
 */
package com.velnevio.mydefaultpname.janus.apps;

import java.util.concurrent.Callable;

/**
 * Saves apps in one go.
 */
class SaveAppsTask implements Callable<Void> {
    final JanusAppDao appDao;
    final Iterable<JanusAppData> apps;

    SaveAppsTask(JanusAppDao appDao, Iterable<JanusAppData> apps) {
        this.appDao = appDao;
        this.apps = apps;
    }

    @Override
    public Void call() throws Exception {
        for (JanusAppData app : apps) {
            appDao.dao.createOrUpdate(app);
        }
        return null;
    }
}
