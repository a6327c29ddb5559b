/*
 * Orders AppUser objects by last name using the default-locale Collator, so ordering follows
 * locale rules rather than raw char codes.
 */
package com.velnevio.mydefaultpname.appusers;

import java.text.Collator;
import java.util.Comparator;

public class AppUserLastNameComparator implements Comparator {

	private Collator collator;

	public AppUserLastNameComparator() {
		collator = Collator.getInstance();
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		AppUser left = (AppUser) lhs;
		AppUser right = (AppUser) rhs;
		
		return collator.compare(left.getLastName(), right.getLastName());
	}

}
