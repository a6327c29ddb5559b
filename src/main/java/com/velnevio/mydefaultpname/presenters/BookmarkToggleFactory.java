package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.favorites.BookmarkableFactory;

/**
 * An implementation of {@link BookmarkableFactory} for {@link PresenterData} that will create {@link BookmarkToggle} objects.
 */
class BookmarkToggleFactory implements BookmarkableFactory {
	
	private final Conference conference;

	/**
	 * Construct a new instance of {@link BookmarkToggleFactory}.
	 * @param conference the conference for all created {@link BookmarkToggle} objects
	 */
	public BookmarkToggleFactory(final Conference conference) {
		super();
		this.conference = conference;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.favorites.BookmarkableFactory#create(java.lang.Object)
	 */
	@Override
	public Bookmarkable create(Object item) {
		// The item must be PresenterData, or the cast throws. Each call returns a new toggle that
		// shares this factory's conference.
		PresenterData presenterData = (PresenterData) item;
		return new BookmarkToggle(presenterData, conference);
	}
	
}
