package com.velnevio.mydefaultpname.presentations.events;

/**
 * An IntLevel holding a single level value.
 */
public class LevelThird extends IntLevel {

	public LevelThird(int level) {
		super(level);
	}

}
