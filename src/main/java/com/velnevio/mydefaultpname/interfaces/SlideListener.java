package com.velnevio.mydefaultpname.interfaces;

/**
 * Marker interface.
 */

public interface SlideListener {
}
