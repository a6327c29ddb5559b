/*
 * Declares one parameterless callback method, onComplete, with nothing passed back.
 */
package com.velnevio.mydefaultpname.menu;

public interface Callback {
    void onComplete();
}
