package com.velnevio.mydefaultpname.booths.ui;

/**
 * Bus event asking the exhibitor map screen to go back to its map fragment.
 */
public class ReturnToMapEvent {

}
