/*
 * Carries no data; its posting alone signals that an unlock code matched.
 */
package com.velnevio.mydefaultpname.janus.settings;

public class UnlockSuccessEvent {
    public UnlockSuccessEvent() { }
}
