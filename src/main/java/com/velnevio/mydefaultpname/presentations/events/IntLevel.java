package com.velnevio.mydefaultpname.presentations.events;

/**
 * Holds one integer level, which is zero unless a constructor sets it.
 */
public class IntLevel {
	private int level = 0;
	public int getLevel() {
		return level;
	}
	
	public IntLevel(int level) {
		this.level = level;
	}

	// The second value is not kept
	public IntLevel(int level, int second) {
		this.level = level;
	}
	
}
