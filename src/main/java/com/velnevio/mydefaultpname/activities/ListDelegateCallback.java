/*
 * Notifies a listener once a list delegate is ready for use.
 */
package com.velnevio.mydefaultpname.activities;

public interface ListDelegateCallback {
    void onDelegateReady(ListDelegate delegate);

}
