/*
 * Base for item factories that keep the Conference and layout id passed in, for use by subclasses.
 */
package com.velnevio.mydefaultpname.listable;

import com.velnevio.mydefaultpname.conference.Conference;

public abstract class ConferenceItemFactory<T> implements ItemFactory<T> {

	protected Conference conference = null;
	protected int layoutId = 0;
	
	public ConferenceItemFactory(Conference conf, int id) {
		conference = conf;
		layoutId = id;
	}

	
}
