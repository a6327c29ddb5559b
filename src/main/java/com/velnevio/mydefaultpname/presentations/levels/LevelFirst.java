package com.velnevio.mydefaultpname.presentations.levels;

/**
 * An IntLevel holding a single level value.
 */
public class LevelFirst extends IntLevel {

	public LevelFirst(int level) {
		super(level);
	}

}
