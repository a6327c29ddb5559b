/*
 * Keeps only presenters whose getVip() is exactly "1" whenever the input text is non-empty; the
 * text itself is not matched against anything, and empty input returns the original list object
 * unfiltered.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of {@link ListFilter} to only display VIP presenters.
 * @see PresenterData#isVip()
 */
public class VipPresenterFilter implements ListFilter<PresenterData> {

	@Override
	public List<PresenterData> filter(List<PresenterData> list, CharSequence input) {
		if (DefaultValues.isNotEmpty(input)) {
			// Presized to the full list length, the most entries the result can hold.
			List<PresenterData> returnList = new ArrayList<PresenterData>(list.size());
			for (int i = 0; i < list.size(); i++) {
				PresenterData current = list.get(i);
				if ("1".equals(current.getVip())) {
					returnList.add(current);
				}
			}
			return returnList;
		} else {
			return list;
		}
	}

}
