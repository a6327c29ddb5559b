/*
 * Builds BookmarkItem adapters that all share the one DAO and syncer given at construction;
 * createItem takes a typed Presentation, while create accepts any Object.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.favorites.BookmarkableFactory;

public class BookmarkItemFactory implements BookmarkableFactory {

    private PresentationDao store;
    private PresentationSyncer syncer;

    public BookmarkItemFactory(PresentationDao store, PresentationSyncer syncer) {
        this.store = store;
        this.syncer = syncer;
    }

    public Bookmarkable createItem(Presentation presentation) {
        return new BookmarkItem(presentation, store, syncer);
    }

    @Override
    public Bookmarkable create(Object data) {
        // Throws ClassCastException if data is not a Presentation.
        Presentation p = (Presentation) data;
        return new BookmarkItem(p, store, syncer);
    }
}
