/*
 * Orders presentations by session name alone, ignoring case; a null session name on either side
 * throws NullPointerException.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

public class PresentationSessionNameComparator implements Comparator<Presentation>{

	public PresentationSessionNameComparator() {
	}

	@Override
	public int compare(Presentation p1, Presentation p2) {
		return p1.getSessionName().compareToIgnoreCase(p2.getSessionName());		
	}
	
}
