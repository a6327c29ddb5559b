/*
 * Does nothing and is never due; the scheduler it receives is ignored.
 */
package com.velnevio.mydefaultpname.background;

class NoopTask implements BackgroundTask {

    NoopTask(BackgroundScheduler backgroundScheduler) {}

    @Override
    public void run() {

    }

    @Override
    public boolean isDue() {
        return false;
    }
}
