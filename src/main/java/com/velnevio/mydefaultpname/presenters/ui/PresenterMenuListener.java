/*
 * Wraps one Presenter, given along with a PresentationSpeakerBiosFragment, as a Bookmarkable whose
 * toggle flips that presenter's bookmark flag; it is never locked and favoriting is never
 * disabled.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.presenters.Presenter;

class PresenterMenuListener implements Bookmarkable {
    final Presenter presenter;

    PresenterMenuListener(PresentationSpeakerBiosActivity.PresentationSpeakerBiosFragment fragment, Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void toggle() {
        // Passes the negation of the current state, so each call flips it.
        presenter.toggleBookmark(!this.presenter.isBookmarked());
    }

    @Override
    public boolean isBookmarked() {
        return presenter.isBookmarked();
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
