package com.velnevio.mydefaultpname.presentations.events;

/**
 * An IntLevel holding a single level value.
 */
public class LevelSecond extends IntLevel {

	public LevelSecond(int level) {
		super(level);
	}

}
