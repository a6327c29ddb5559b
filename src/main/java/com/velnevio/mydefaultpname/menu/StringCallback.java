/*
 * Declares one callback method, onResult, that receives a single String.
 */
package com.velnevio.mydefaultpname.menu;

public interface StringCallback {
    void onResult(String data);
}
