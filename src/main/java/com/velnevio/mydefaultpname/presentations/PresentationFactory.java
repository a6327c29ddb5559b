/*
 * Turns raw presentation data into a bookmarkable item in two steps: it wraps the data in a
 * Presentation bound to the shared conference, then passes that to the presenter factory, whose
 * result is returned.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.favorites.BookmarkableFactory;

/**
 * BookmarkableFactory that creates Presentation objects out of a
 * PresentationData object.
 */
public class PresentationFactory implements BookmarkableFactory {

    private Conference conference;
    private BookmarkItemFactory presenterFactory;

    public PresentationFactory(Conference conference, BookmarkItemFactory presenterFactory) {
        this.conference = conference;
        this.presenterFactory = presenterFactory;
    }

    @Override
    public Bookmarkable create(Object data) {
        // Any other argument type throws ClassCastException.
        PresentationData presentationData = (PresentationData) data;
        Presentation p = new Presentation(presentationData, conference);
        return presenterFactory.createItem(p);
    }
}
