package com.velnevio.mydefaultpname.presentations.events;

/**
 * An IntLevel holding a single level value.
 */
public class LevelFourth extends IntLevel {

	public LevelFourth(int level) {
		super(level);
	}

}
