package com.velnevio.mydefaultpname.presentations.events;

/**
 * An IntLevel holding a single level value.
 */
public class LevelFirst extends IntLevel {

	public LevelFirst(int level) {
		super(level);
	}

}
