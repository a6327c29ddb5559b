package com.velnevio.mydefaultpname.presentations.levels;

/**
 * An IntLevel holding a single level value.
 */
public class LevelThird extends IntLevel {

	public LevelThird(int level) {
		super(level);
	}

}
