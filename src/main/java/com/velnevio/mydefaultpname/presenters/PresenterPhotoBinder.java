package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * An implementation of {@link ViewBinder} that binds a presenter's photo.
 */
class PresenterPhotoBinder implements ViewBinder {
	
	private final ImageLoader imageLoader;
	private final ImageOptions imageOptions;
	
	/**
	 * Construct a new instance of {@link PresenterPhotoBinder}.
	 * @param imageLoader an image loader to fulfill this binding
	 * @param imageOptions options for the {@link ImageLoader}
	 */
	public PresenterPhotoBinder(ImageLoader imageLoader,
			ImageOptions imageOptions) {
		super();
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.recycler.ViewBinder#bind(java.lang.Object, android.view.View, int)
	 */
	@Override
	public void bind(Object item, View view, int position) {
		PresenterData data = (PresenterData) item;
		ImageView photo = (ImageView) view;
		// Only a non-empty photo name is loaded. It is appended to the uploads photo base URL.
		if (DefaultValues.isNotEmpty(data.getPhoto())) {
			photo.setVisibility(View.VISIBLE);
			imageLoader.displayImageWithOptions(photo, "http://www.conferenceharvester.com/Uploads/harvester/photos/" + data.getPhoto(), imageOptions);
		} else {
			// INVISIBLE hides the image but keeps its layout space, so rows with and without
			// photos take the same room.
			photo.setVisibility(View.INVISIBLE);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.recycler.ViewBinder#bound(android.view.View)
	 */
	@Override
	public void bound(View view) {
		ImageView photo = (ImageView) view;
		
	}

}
