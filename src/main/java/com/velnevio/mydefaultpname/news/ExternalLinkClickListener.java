/*
 * Click listener bound to one news item: each tap passes that item's external URL (getExURL) and
 * the search activity to ActivityNavigator.openUrl.
 */
package com.velnevio.mydefaultpname.news;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * OnClick listener which opens the news item's external link.
 *
 */
class ExternalLinkClickListener implements View.OnClickListener {
    private final NewsData data;
    private final NewsSearchActivity activity;
    
    ExternalLinkClickListener(NewsSearchActivity activity, NewsData data){
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrl(activity, data.getExURL());
    }
}
