package com.velnevio.mydefaultpname.interfaces;

/**
 * Simple interface that has a single void method
 */

public interface VoidCallback {

    /**
     * Called with no arguments and returns nothing.
     */
    void run();
}
