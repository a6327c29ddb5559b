/*
 * Builds photo list items: create casts each incoming object to PhotoData and wraps it in a
 * PhotoListItem using this factory's layout id.
 */
package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.listable.ConferenceItemFactory;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class PhotoItemFactory extends ConferenceItemFactory {

	public PhotoItemFactory(int layoutId) {
		super(null, layoutId);
	}
	
	@Override
	public ListableItem create(Object object) {
		PhotoData data = (PhotoData) object;
		return new PhotoListItem(data, layoutId);
	}

}
