package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;

/**
 * Facilitates bookmarking of posters.
 */
public class PosterBookmarkItem implements Bookmarkable {

	/** The poster to bookmark/unbookmark. */
	private final PosterData posterData;

	/** The repository to sync bookmark changes. */
	private final PosterRepository posterRepository;

	/** The account details of the current account. */
	private final AccountDetails accountDetails;

	/** An update listener to reflect an update to this item */
	private final PosterSyncHelper updateListener;

	public PosterBookmarkItem(final PosterData posterData,
			final PosterRepository posterRepository,
			final AccountDetails accountDetails,
			final PosterSyncHelper updateListener) {
		super();
		this.posterData = posterData;
		this.posterRepository = posterRepository;
		this.accountDetails = accountDetails;
		this.updateListener = updateListener;
	}

	/**
	 * Saves the flipped bookmark locally before handing the poster to the sync helper.
	 */
	@Override
	public void toggle() {
		posterData.toggleBookmark(accountDetails);
		posterRepository.update(posterData);
		updateListener.syncPoster(posterData);
	}

	@Override
	public boolean isBookmarked() {
		// Any truthy string in the bookmarked field counts as bookmarked.
		return EventUtils.isTruthyString(posterData.getBookmarked());
	}

	@Override
	public boolean isFavoriteDisabled() {
		return false;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

}
