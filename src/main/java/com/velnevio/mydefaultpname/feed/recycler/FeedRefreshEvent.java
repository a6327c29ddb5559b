package com.velnevio.mydefaultpname.feed.recycler;

/**
 * Posted after a like is toggled on a feed row; FeedSearchActivity redraws its list on it.
 */
public class FeedRefreshEvent {
}
