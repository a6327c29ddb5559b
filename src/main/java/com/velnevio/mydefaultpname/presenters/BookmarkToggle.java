package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;

/**
 * An implementation of {@link Bookmarkable} for {@link PresenterData} that toggles the data in the database.
 */
class BookmarkToggle implements Bookmarkable {

	private final PresenterData presenterData;
	private final Conference conference;
	
	/**
	 * Construct a new instance of {@link BookmarkToggle}.
	 * @param presenterData the presenter data to link to in this instance
	 * @param conference the conference to link to in this instance
	 */
	public BookmarkToggle(PresenterData presenterData, Conference conference) {
		super();
		this.presenterData = presenterData;
		this.conference = conference;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.favorites.Bookmarkable#toggle()
	 */
	@Override
	public void toggle() {
		// A Presenter is built on every toggle to carry out the change. The new state is always
		// the inverse of the currently stored flag.
		final Presenter presenter = new Presenter(presenterData, conference);
		presenter.toggleBookmark(!isBookmarked());
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.favorites.Bookmarkable#isBookmarked()
	 */
	@Override
	public boolean isBookmarked() {
		// The state is read from the stored flag string on each call, so it follows whatever
		// presenterData currently holds.
		return DefaultValues.isTruthyString(presenterData.getBookmarked());
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.favorites.Bookmarkable#isLocked()
	 */
	@Override
	public boolean isLocked() {
		// Presenter bookmarks can never be locked or disabled here.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.favorites.Bookmarkable#isFavoriteDisabled()
	 */
	@Override
	public boolean isFavoriteDisabled() {
		return false;
	}
	
}
