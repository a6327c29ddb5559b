/*
 * Holds one string, set once through the constructor and read back through getText; a null passed
 * in comes back as null.
 */
package com.velnevio.mydefaultpname.booths.ui;

public class TextHolder {

	// ***************************************
	// Private Fields
	// ***************************************

	private String		text			= null;

	// ***************************************
	// Constructors
	// ***************************************

	public TextHolder(String text) {
		super();
		this.text = text;
	}

	// Getters
	
	public String getText() {
		return this.text;
	}

}
