/*
 * Filters presenter rows by a free-text query with a case-insensitive substring match over bio,
 * full name, city, state, country, organization, credentials and position. A presenter is kept
 * once if any of these fields contains the query. When isNotEmpty rejects the query, the input
 * list comes back unchanged.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.ArrayList;
import java.util.List;

public class PresenterFilter implements ListFilter<PresenterData> {

	@Override
	public List<PresenterData> filter(List<PresenterData> list, CharSequence query) {
		if (DefaultValues.isNotEmpty(query)) {
			List<PresenterData> newList = new ArrayList<PresenterData>(list.size());
			for (int i = 0; i < list.size(); ++i) {
				PresenterData pd = list.get(i);
				String[] searchables = {
						pd.getBio(),
						pd.getFulln2(),
						pd.getCity(),
						pd.getState(),
						pd.getCountry(),
						pd.getOrg(),
						pd.getCred(),
						pd.getPos()
				};
				
				for (String searchable : searchables) {
					// Null fields become "" and never match, because empty strings are skipped
					// below.
					if (searchable == null) {
						searchable = "";
					}
					searchable = searchable.toLowerCase().toString().toLowerCase();
					query = query.toString().toLowerCase();
					
					// For example, the query "Bos" is lowercased to "bos" and matches the city
					// "Boston". The break stops checking further fields, so a presenter is added
					// at most once.
					if (DefaultValues.isNotEmpty(searchable) && searchable.contains(query)) {
						newList.add(pd);
						break;
					}
				}
			}
			list = newList;
		}
		return list;
	}
}
