package com.velnevio.mydefaultpname.booths.ui;

/**
 * Posted before the exhibitor list is shown.
 *
 */
public class ShowExhibitorListEvent {}
