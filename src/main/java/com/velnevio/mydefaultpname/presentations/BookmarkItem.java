/*
 * Adapts one Presentation to the Bookmarkable contract. The three query methods read flags
 * straight from the wrapped presentation. toggle changes the presentation, saves it through the
 * DAO and then hands it to the syncer.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.favorites.Bookmarkable;

public class BookmarkItem implements Bookmarkable {

    private Presentation presentation;
    private PresentationSyncer syncer;
    private PresentationDao store;

    public BookmarkItem(Presentation presentation, PresentationDao store, PresentationSyncer syncer) {
        this.presentation = presentation;
        this.store = store;
        this.syncer = syncer;
    }

    @Override
    public void toggle() {
        // Flip first so that both the save and the sync see the new bookmark state.
        presentation.toggleBookmark();
        store.save(presentation);
        syncer.syncPresentation(presentation);
    }

    @Override
    public boolean isLocked() {
        return presentation.isExternalFav();
    }

    @Override
    public boolean isFavoriteDisabled() {
        return presentation.isBlockFav();
    }

    @Override
    public boolean isBookmarked() {
        return presentation.isBookmarked();
    }
}
