/*
 * Binds a PresentationData to its favorite icon view. It picks one of three placeholder drawables
 * from the external-favorite and bookmarked flags. It then stores the data as the view's tag and
 * attaches the shared click listener.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class FavoriteIconBinder implements ViewBinder {

	private View.OnClickListener clickListener;
	private ImageLoader imageLoader;

	public FavoriteIconBinder(ImageLoader imageLoader, View.OnClickListener clickListener) {
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}
	
	@Override
	public void bind(Object object, View view, int position) {
		PresentationData data = (PresentationData) object;
		ImageView favIcon = (ImageView) view;
		
		// An external favorite takes precedence and gets its own icon whatever the bookmarked
		// value is.
		if (data.isExternalFav()) {
			imageLoader.displayPlaceholder(favIcon, "drawable://2131230990");
		} else {
	
			// Bookmarked is held as a string, so it goes through a truthiness test rather than a
			// boolean read.
			if (EventUtils.isTruthyString(data.getBookmarked())) {
				imageLoader.displayPlaceholder(favIcon, "drawable://2131231002");
			} else {
				imageLoader.displayPlaceholder(favIcon, "drawable://2131231001");
			}
		}
	
		favIcon.setTag(data);
		favIcon.setOnClickListener(clickListener);
	}

	@Override
	public void bound(View view) {
		ImageView favIcon = (ImageView) view;
	}	
}
