/*
 * Adapts a stored presenter to a ListableItem row: the title is the full name, the icon URL is
 * built from the photo file name, and bookmark state is read and toggled through a Presenter
 * wrapper. One flag bit decides both whether an icon is offered and how the icon slot is laid out.
 */
package com.velnevio.mydefaultpname.presenters;

import android.view.View;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class PresenterListItem extends ListableItem {

	private Presenter presenter = null;
	
	public PresenterListItem(PresenterData presenter, Conference conference, int flags) {
		super(conference, flags);
		this.presenter = new Presenter(presenter, conference);
	}
	
	@Override
	public String getTitle2() {return presenter.getPresenterData().getFulln2();}

	@Override
	public String getIconUrl() {return "http://www.photos.example/Uploads/photos/" + presenter.getPresenterPhotoFileName();}
	
	@Override
	public boolean isBookmarkable() {return true;}

	@Override
	public boolean isBookmarked() {return presenter.isBookmarked();}

	@Override
	public boolean hasIcon() {
		// The icon needs both the flag and a non-empty URL.
		return hasFlag(33554432) && DefaultValues.isNotEmpty(getIconUrl());
	}

	/**
	 * Flips the bookmark: toggleBookmark gets false when the presenter is bookmarked and true when
	 * it is not.
	 */
	@Override
	public void onBookmarkToggled() {presenter.toggleBookmark(presenter.isBookmarked() ? false : true);}

	/**
	 * With the flag set, the slot is INVISIBLE and keeps its space; without it, the slot is GONE
	 * and takes no room in the layout.
	 */
	@Override
	public int getIconVisibility() {return hasFlag(33554432) ? View.INVISIBLE : View.GONE;}
}
