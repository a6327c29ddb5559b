/*
 * Builds a BoothSponsorItem for each object the adapter hands it, passing the inherited conference
 * and layoutId fields to the item. The object must be a BoothData, or the cast throws
 * ClassCastException.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ConferenceItemFactory;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class BoothSponsorItemFactory extends ConferenceItemFactory {

	public BoothSponsorItemFactory(Conference conference, int flags) {
		super(conference, flags);
	}
	
  	@Override
    public ListableItem create(Object object) {
  		BoothData booth = (BoothData)object;
	    return new BoothSponsorItem(booth, conference, layoutId);
    }
}
