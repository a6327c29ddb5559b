package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.favorites.BookmarkableFactory;

/**
 * {@link BookmarkableFactory} for generating {@link PosterBookmarkItem}s.
 */
public class PosterBookmarkItemFactory implements BookmarkableFactory {

	/** The repository of posters on which to operate. */
	private final PosterRepository posterRepository;

	/** The account details of the current account. */
	private AccountDetails accountDetails;

	/** An update listener to reflect an update to this item */
	private final PosterSyncHelper updateListener;

	public PosterBookmarkItemFactory(final PosterRepository posterRepository,
			final AccountDetails accountDetails,
			final PosterSyncHelper updateListener) {
		super();
		this.posterRepository = posterRepository;
		this.accountDetails = accountDetails;
		this.updateListener = updateListener;
	}

	/**
	 * Every poster gets its own item, but all items share this factory's repository, account and
	 * sync helper.
	 */
	@Override
	public Bookmarkable create(final Object input) {
		final PosterData poster = (PosterData) input;
		// The input must be a PosterData, or the cast fails.
		return new PosterBookmarkItem(poster, posterRepository, accountDetails,
				updateListener);
	}

}
