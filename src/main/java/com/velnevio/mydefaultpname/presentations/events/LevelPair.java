package com.velnevio.mydefaultpname.presentations.events;

/**
 * Keeps only the first value; the second is dropped by IntLevel.
 */
public class LevelPair extends IntLevel {

	public LevelPair(int one, int two) {
		super(one,two);
	}

}
