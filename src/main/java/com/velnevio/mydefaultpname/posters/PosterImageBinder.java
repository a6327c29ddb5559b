package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Populates a view with poster information.
 */
public class PosterImageBinder implements ViewBinder {
	private ImageLoader imageLoader;

	private View.OnClickListener clickListener;

	/**
	 * Constructor.
	 * 
	 * @param imageLoader
	 *            An {@link ImageLoader} to perform image loading asynchronously
	 * @param clickListener
	 *            {@link View.OnClickListener} to perform an action when an image is
	 *            clicked.
	 */
	public PosterImageBinder(ImageLoader imageLoader,
			View.OnClickListener clickListener) {
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}

	/** {@inheritDoc} */
	@Override
	public void bind(final Object item, final View view, int position) {

		PosterData poster = (PosterData) item;
		ImageView posterImage = (ImageView) view;
		// Shows one of two placeholder drawables, depending on whether the poster is bookmarked.
		if (EventUtils.isTruthyString(poster.getBookmarked())) {
			imageLoader.displayPlaceholder(posterImage, "drawable://2131231002");
		} else {
			imageLoader.displayPlaceholder(posterImage, "drawable://2131231001");
		}
		// The click listener reads the poster back from the view's tag.
		posterImage.setTag(poster);
		posterImage.setOnClickListener(clickListener);
	}

	/** {@inheritDoc} */
	@Override
	public void bound(View item) {
		ImageView posterImage = (ImageView) item;
	}
}
