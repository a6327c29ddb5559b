/*
 * Adapts a PresenterDetailsActivity's presenter to Bookmarkable for its menus: toggling flips that
 * presenter's bookmark flag, it is never locked and favoriting is never disabled.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.favorites.Bookmarkable;

class PresenterDetailsBookmarkable implements Bookmarkable {
    final PresenterDetailsActivity activity;

    PresenterDetailsBookmarkable(PresenterDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggle() {
        // Passes the negation of the current state, so each call flips it.
        activity.presenter.toggleBookmark(!this.activity.presenter.isBookmarked());
    }

    @Override
    public boolean isBookmarked() {
        return this.activity.presenter.isBookmarked();
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isFavoriteDisabled() {
        return false;
    }
}
