package com.velnevio.mydefaultpname.feed;

/**
 * Empty placeholder class.
 */
public class FeedPlaceholder {
}
