package com.velnevio.mydefaultpname.presentations.levels;

/**
 * An IntLevel holding a single level value.
 */
public class LevelSecond extends IntLevel {

	public LevelSecond(int level) {
		super(level);
	}

}
