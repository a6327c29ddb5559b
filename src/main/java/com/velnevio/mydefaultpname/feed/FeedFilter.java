/*
 * Narrows a list of feed items for display. Only items whose show flag is "1" are kept. With
 * search text, the items kept are those whose comment text, check-in messages or any linked user's
 * name, organization or location contain it, ignoring case. The date rule applies whether or not
 * there is search text. The filter date and both time bounds are set through the setters before
 * filter runs, and they persist across calls.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Filter class that is responsible for filtering the displayed feed data as seen by the user.
 *
 */
public class FeedFilter implements ListFilter<FeedData> {

	/**
	 * The filter date is "+" for items at or after timeAfter, "-" for items at or before
	 * timeBefore, or otherwise a value compared with each item's own filter date; null or blank
	 * turns date filtering off.
	 */
	private String filterDate = null;
	private long timeBefore = 0;
	private long timeAfter = 0;
	
	/**
	 * Returns true if any of the haystacks contains the needle (case-insensitive),
	 * false otherwise.
	 * 
	 * @param needle The string to search for.
	 * @param haystacks The strings that may contain the search string.
	 * @return True if any of the haystacks contains the needle (case-insensitive),
	 * false otherwise.
	 */
	private boolean containsAny(CharSequence needle, String... haystacks) {
		for (int i = 0; i < haystacks.length; i++) {
			// A null haystack becomes empty and never matches, and the needle is lowercased too,
			// so both sides compare in lowercase.
			String haystack = haystacks[i] == null ? "" : haystacks[i].toLowerCase();
			needle = needle.toString().toLowerCase();

			if (DefaultValues.isNotBlank(haystack) && haystack.contains(needle)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public List<FeedData> filter(List<FeedData> models, CharSequence constraint) {
		ArrayList<FeedData> feeder = new ArrayList<>(models.size());

		for (FeedData i : models) {
			// Hidden items are dropped before any search or date check, so neither check can bring
			// them back.
			if (i.getShow().equals("1")) {
				feeder.add(i);
			}
		}

		if (DefaultValues.isNotBlank(constraint)) {
			ArrayList<FeedData> filterList = new ArrayList<>(feeder.size());

			for (int i = 0; i < feeder.size(); i++) {
				FeedData item = feeder.get(i);

				// An item passes if its filter date equals filterDate or the "+"/"-" bound holds;
				// for example, "+" with timeAfter 1000 keeps an item at 1000 and skips one at 999.
				if (DefaultValues.isNotBlank(filterDate)) {
					boolean matchesAfter = filterDate.equals("+")
							&& item.getTimeMillis() >= timeAfter;
					boolean matchesBefore = filterDate.equals("-")
							&& item.getTimeMillis() <= timeBefore;
					
					if (!filterDate.equals(item.getFilterDate()) && !matchesAfter && !matchesBefore) {
						continue;
					}
				}

				if (containsAny(constraint, item.getCommentText(),
						item.getCheckinMessages())) {
					filterList.add(item);
				} else if (item.getAppUsersMap().size() > 0) {
					for (Map.Entry<String, AppUser> entry : item.getAppUsersMap().entrySet()) {
						AppUser user = entry.getValue();
						if (containsAny(constraint,
								user.getFirstName(),
								user.getLastName(),
								user.getOrganization(),
								user.getCity(), 
								user.getState(),
								user.getCountry())) {
							filterList.add(item);
							break;
						}
					}
				}
			}

			return filterList;
		} else if (DefaultValues.isNotBlank(filterDate)) {
			ArrayList<FeedData> filterList = new ArrayList<>(feeder.size());

			for (int i = 0; i < feeder.size(); i++) {
				FeedData item = feeder.get(i);
				if (DefaultValues.isNotBlank(filterDate)) {
					if (filterDate.equals("+")) {
						if (item.getTimeMillis() >= timeAfter) {
							filterList.add(item);
						}
					} else if (filterDate.equals("-")) {
						if (item.getTimeMillis() <= timeBefore) {
							filterList.add(item);
						}
					} else if (filterDate.equals(item.getFilterDate())) {
						filterList.add(item);
					}
				}
			}
			return filterList;
		}

		// With neither search text nor a filter date, every shown item is returned.
		return feeder;
	}

	public void setFilterDate(String filterDate) {
		this.filterDate = filterDate;
	}

	public void setTimeAfter(long timeAfter) {
		this.timeAfter = timeAfter;
	}

	public void setTimeBefore(long timeBefore) {
		this.timeBefore = timeBefore;
	}
}
