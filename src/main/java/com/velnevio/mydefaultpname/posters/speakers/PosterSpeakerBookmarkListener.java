/*
 * Connects the speaker details screen to Bookmarkable by reading and flipping the bookmark on the
 * activity's posterSpeaker. When the activity shows a presenter, toggling does nothing and the
 * state always reads as not bookmarked.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.favorites.Bookmarkable;

class PosterSpeakerBookmarkListener implements Bookmarkable {

	final PosterSpeakerDetailsActivity activity;
	
	PosterSpeakerBookmarkListener(PosterSpeakerDetailsActivity posterSpeakerDetailsActivity) {
		this.activity = posterSpeakerDetailsActivity;
	}

	@Override
	public void toggle() {
		if ( !activity.isPresenter ) {
			activity.posterSpeaker.toggleBookmark(!activity.posterSpeaker.isBookmarked());
		}
	}

	@Override
	public boolean isBookmarked() {
		if ( !activity.isPresenter ) {
			return activity.posterSpeaker.isBookmarked();
		} else {
			return false;
		}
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
