package com.velnevio.mydefaultpname.presentations.levels;

/**
 * Empty marker type with no fields or methods.
 */
public class PresentationLevelTag {
}
