package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.View;

/**
 * Click listener hooks up to the tap event on the filter by bookmark icon.
 * <p>
 * Calls the {@link ActionBarFragment#toggleBookmarkFilter(View)} method of the
 * fragment it is attached to in order to apply the bookmark filter.
 * 
 *
 */
class BookmarkClickListener implements View.OnClickListener {
    
    /**
     * The fragment whose bookmark filter is toggled on each click.
     */
    final ActionBarFragment owner;
    
    BookmarkClickListener(ActionBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed along; toggleBookmarkFilter does not use it.
        owner.toggleBookmarkFilter(v);
    }

}
