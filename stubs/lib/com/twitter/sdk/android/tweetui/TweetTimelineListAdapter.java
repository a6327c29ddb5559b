// Stand-in for Twitter Kit's tweet list adapter (no registry serves Twitter Kit): a ListView adapter over the
// timeline it is given. The stand-in timeline fetches no tweets, so the adapter has no rows and the list shows
// its empty view.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class TweetTimelineListAdapter extends BaseAdapter {
    private final SearchTimeline timeline;

    TweetTimelineListAdapter(SearchTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new IndexOutOfBoundsException("no tweets fetched for " + timeline.query);
    }

    public static class Builder {
        private SearchTimeline timeline;

        /**
         * The context is ignored in this stub, unlike Twitter Kit, whose builder keeps it for the
         * adapter it builds.
         */
        public Builder(Context context) {
        }

        public Builder setTimeline(SearchTimeline timeline) {
            this.timeline = timeline;
            return this;
        }

        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter(timeline);
        }
    }
}
