/*
 * Adapts a PosterSpeakerItem to the ListableItem row used by lists. The constructor's flags choose
 * the icon visibility and section header, and bookmark state and toggles go to the wrapped item. A
 * bookmark tap here therefore writes and syncs through toggleBookmark.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.view.View;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class PosterSpeakerListItem extends ListableItem {

	private PosterSpeakerItem speaker = null;
	
	public PosterSpeakerListItem(PosterSpeakerItem speaker, Conference conference, int flags) {
		super(conference, flags);
		this.speaker = speaker;
	}
	@Override
	public String getIconUrl() {
		return speaker.getPhotoUrl();
	}
	@Override
	public boolean hasIcon() {
		// Whether an icon shows depends on the photo file name alone, not on getIconUrl, which
		// always builds a URL.
		return DefaultValues.isNotEmpty(speaker.posterData.getPresenterPhotoFileName());
	}

	@Override
	public int getIconVisibility() {
		return hasFlag(33554432) ? View.INVISIBLE : View.GONE; 
	}

	@Override
	public String getSectionHeader() {
		// With flag 2 set, the header is the first letter of a non-empty last name; otherwise
		// there is no header.
		if ( hasFlag(2) &&
			 DefaultValues.isNotEmpty(speaker.getLastName()) ) {
			return speaker.getLastName().substring(0, 1);
		} else {
			return null;
		}
	}

	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return speaker.isBookmarked();
	}

	@Override
	public void onBookmarkToggled() {
		speaker.toggleBookmark(!speaker.isBookmarked());
	}

	@Override
	public String getTitle2() {
		// Both branches produce the same "Last, First" title.
		if ( this.hasFlag(1024) ) {
			return speaker.getLastName() + ", " + speaker.getFirstName();
		} else {
			return speaker.getLastName() + ", " + speaker.getFirstName();
		}
	}

}
