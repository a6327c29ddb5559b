package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.favorites.BookmarkClickListener;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Binds the correct image and on click listener for a presenter's bookmark
 * icon. The {@link PresenterData} is used as the tag for the view, so using
 * {@link View#getTag()} will return the {@link PresenterData}.
 */
class BookmarkIconBinder implements ViewBinder {
	
	private final ImageLoader imageLoader;
	private final BookmarkClickListener<PresenterData> clickListener;

	/**
	 * Construct a new instance of {@link BookmarkIconBinder}.
	 * @param imageLoader a loader for the bookmark icon
	 * @param clickListener the click listener that toggles bookmarks for {@link PresenterData}
	 */
	public BookmarkIconBinder(
			ImageLoader imageLoader,
			BookmarkClickListener<PresenterData> clickListener) {
		super();
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}

	@Override
	public void bind(Object item, View view, int position) {
		PresenterData data = (PresenterData) item;
		ImageView icon = (ImageView) view;
		// Both branches set an icon, so a reused view always shows the state of the current row.
		if (DefaultValues.isTruthyString(data.getBookmarked())) {
			imageLoader.displayPlaceholder(icon, "drawable://2131231002");
		} else {
			imageLoader.displayPlaceholder(icon, "drawable://2131231001");
		}
		// The data is stored as the tag so the shared click listener can tell, through getTag,
		// which presenter was tapped.
		icon.setTag(data);
		// One listener instance serves every row; it relies on the tag set above.
		icon.setOnClickListener(clickListener);
	}
	
	@Override
	public void bound(View view) {
		ImageView icon = (ImageView) view;
	}
	
}
