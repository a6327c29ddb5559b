/*
 * Contract for a periodic job: isDue decides, run does the work.
 */
package com.velnevio.mydefaultpname.background;

public interface BackgroundTask {
    void run();
    boolean isDue();
}
