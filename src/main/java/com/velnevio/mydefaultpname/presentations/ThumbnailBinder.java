/*
 * Shows a presentation's thumbnail through the shared ImageLoader with fixed ImageOptions when its
 * URL is valid, and hides the view otherwise.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class ThumbnailBinder implements ViewBinder {

	private final ImageOptions imageOptions;
	private final ImageLoader imageLoader;

	public ThumbnailBinder(ImageLoader imageLoader, ImageOptions imageOptions) {
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
	}

	@Override
	public void bind(Object object, View view, int position) {
		PresentationData pd = (PresentationData)object; 
		ImageView thumbIcon = (ImageView) view;
				
		// URLUtil.isValidUrl returns false for a null or empty string, so rows without a thumbnail
		// are hidden instead of loading nothing.
		if (URLUtil.isValidUrl(pd.getThumbnailUrl())) { 
			// Reset to VISIBLE because a recycled view may have been hidden by an earlier row.
			thumbIcon.setVisibility(View.VISIBLE);
			imageLoader.displayImageWithOptions(thumbIcon, pd.getThumbnailUrl(), imageOptions);
		} else { 
			thumbIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void bound(View view) {
		ImageView thumbIcon = (ImageView) view;
	}
}
