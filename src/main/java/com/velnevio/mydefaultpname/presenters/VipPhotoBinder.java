package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.stsevents.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An implementation of {@link ViewBinder} to change a {@link RoundedImageView}'s border color based on VIP status.
 * @see PresenterData#isVip()
 */
class VipPhotoBinder implements ViewBinder {
	
	private final ViewBinder<PresenterData, ImageView> itemBinder;

	/**
	 * Construct a new instance of {@link VipPhotoBinder}.
	 * @param itemBinder the binder for the item to set colors for
	 */
	public VipPhotoBinder(final ViewBinder<PresenterData, ImageView> itemBinder) {
		super();
		this.itemBinder = itemBinder;
	}
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.recycler.ViewBinder#bind(java.lang.Object, android.view.View, int)
	 */
	@Override
	public void bind(Object item, View view, int position) {
		PresenterData data = (PresenterData) item;
		ImageView photo = (ImageView) view;
		// The view must be a RoundedImageView, or the cast throws ClassCastException. Both
		// branches set a border so a reused view never keeps the previous row's VIP border.
		if (data.isVip()) {
			((RoundedImageView) photo).setBorderColor(photo.getResources()
					.getColor(R.color.vip));
		} else {
			((RoundedImageView) photo).setBorderColor(photo.getResources()
					.getColor(R.color.white));
		}
		// The wrapped binder runs after the border color is set.
		itemBinder.bind(data, photo, position);
	}
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.recycler.ViewBinder#bound(android.view.View)
	 */
	@Override
	public void bound(View view) {
		ImageView photo = (ImageView) view;
		// Unlike the color binder, this one passes the unbind on to the wrapped binder.
		itemBinder.bound(photo);
	}

}
