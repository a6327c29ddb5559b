package com.velnevio.mydefaultpname.presentations.levels;

/**
 * Empty type with no fields or methods.
 */
public class LevelMarker {
}
