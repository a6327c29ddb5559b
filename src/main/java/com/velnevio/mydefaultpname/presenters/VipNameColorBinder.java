package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.stsevents.R;

/**
 * An implementation of {@link ViewBinder} to change the name color for the text based on VIP status.
 * @see PresenterData#isVip()
 */
class VipNameColorBinder implements ViewBinder {
	
	private final ViewBinder<PresenterData, TextView> itemBinder;

	/**
	 * Construct a new instance of {@link VipNameColorBinder}.
	 * @param itemBinder the item binder to set colors for
	 */
	public VipNameColorBinder(final ViewBinder<PresenterData, TextView> itemBinder) {
		super();
		this.itemBinder = itemBinder;
	}
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.recycler.ViewBinder#bind(java.lang.Object, android.view.View, int)
	 */
	@Override
	public void bind(Object item, View view, int position) {
		PresenterData data = (PresenterData) item;
		TextView name = (TextView) view;
		// Both branches set a color because views are reused. Without the else, a recycled row
		// could keep the VIP color.
		if (data.isVip()) {
			name.setTextColor(name.getResources().getColor(R.color.vip));
		} else {
			name.setTextColor(name.getResources().getColor(R.color.white));
		}
		// The wrapped binder runs after the color is set, so it sees the text view already
		// colored.
		itemBinder.bind(data, name, position);
	}
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.recycler.ViewBinder#bound(android.view.View)
	 */
	@Override
	public void bound(View view) {
		TextView name = (TextView) view;
	}
	
}
