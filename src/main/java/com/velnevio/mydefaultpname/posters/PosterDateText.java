package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionGrouper;

/**
 * Key function to group by the {@link PosterData}'s date value.
 */
public final class PosterDateText implements SectionGrouper.KeySelector {
	public static final PosterDateText INSTANCE = new PosterDateText();

	/**
	 * The grouping key is the poster's date text as stored, and a null date is passed through
	 * unchanged.
	 */
	@Override
	public final CharSequence call(Object o) {
		final PosterData data = (PosterData) o;
		return data.getPosterDate();
	}

	private PosterDateText() {}

}
