/*
 * Click handler for a live-stream menu item that builds the presentation's live-stream URL through
 * AccountLinkBuilder, then opens it externally or as an in-app document depending on the button.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public final class LiveStreamClickListener implements View.OnClickListener
{
    public final LiveStreamMenuItem menuItem;
    
    public LiveStreamClickListener(LiveStreamMenuItem instance)
    {
        menuItem = instance;
    }
    
    @Override
    public final void onClick(View v)
    {
        SecondaryMenuItem item = menuItem;
        // Nothing happens unless a button is set and the stream URL is non-null; presentation
        // itself must be non-null for this check.
        if ((item.button != null) && (item.presentation.getUrlLiveStream() != null))
        {
            String url = new AccountLinkBuilder(item.account, item.presentation.getUrlLiveStream()).build();
            if (item.button.isExternalLink())
            {
                ActivityNavigator.openUrl(v.getContext(), url);
            } else
            {
                ActivityNavigator.openDocument(v.getContext(), url);
            }
        }
    }
}
