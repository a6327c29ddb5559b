/*
 * Holds one shared comparator, reached through INSTANCE, that casts both arguments to
 * PosterPresenterData and orders them by their getLn() text.
 */
package com.velnevio.mydefaultpname.presenters;

import java.util.Comparator;

import kotlin.text.StringsKt;

// Orders poster presenters by last name, ignoring case.
public final class LastNameComparator
implements Comparator
{
	public final static LastNameComparator INSTANCE = new LastNameComparator();


	@Override
	public final int compare(Object first, Object second)
	{
		PosterPresenterData firstData = (PosterPresenterData) first;
		PosterPresenterData secondData = (PosterPresenterData) second;
		// The true flag makes StringsKt.compareTo ignore case, so "smith" and "Smith" compare as
		// 0.
		return StringsKt.compareTo(firstData.getLn(), secondData.getLn(), true);
	}


	private LastNameComparator()
	{
	}
}
