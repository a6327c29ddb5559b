/*
 * Wraps another task. When run, it stamps the shared log with the current time, saves it through
 * the scheduler's DAO, then runs the wrapped task. isDue defers to the wrapped task.
 */
package com.velnevio.mydefaultpname.background;

class PersistingTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundTask delegate;
    final BackgroundLog log;

    PersistingTask(BackgroundScheduler scheduler, BackgroundTask delegate, BackgroundLog log) {
        this.scheduler = scheduler;
        this.delegate = delegate;
        this.log = log;
    }

    @Override
    public void run() {
        // Stamping and saving happen before delegate.run, so a delegate that throws still leaves
        // the new timestamp saved.
        log.setLastDownloadedTimestamp(System.currentTimeMillis());
        scheduler.logDao.persist(log);
        delegate.run();
    }

    @Override
    public boolean isDue() {
        return delegate.isDue();
    }
}
