/*
 * Empty marker type with no fields; instances carry no data.
 */
package com.velnevio.mydefaultpname.feed.recycler;

public class FeedPlaceholder {

    public FeedPlaceholder() {

    }
}
