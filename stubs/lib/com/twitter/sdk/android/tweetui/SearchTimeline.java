// Stand-in for Twitter Kit's search timeline (no registry serves Twitter Kit and Twitter's API can't be had here):
// it keeps the query and page size the caller builds it with and fetches no tweets, so the timeline is empty.
package com.twitter.sdk.android.tweetui;

public class SearchTimeline {
    final String query;
    final int maxItemsPerRequest;

    SearchTimeline(String query, int maxItemsPerRequest) {
        this.query = query;
        this.maxItemsPerRequest = maxItemsPerRequest;
    }

    public static class Builder {
        private String query;
        private int maxItemsPerRequest = 30;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder maxItemsPerRequest(int maxItemsPerRequest) {
            this.maxItemsPerRequest = maxItemsPerRequest;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query, maxItemsPerRequest);
        }
    }
}
