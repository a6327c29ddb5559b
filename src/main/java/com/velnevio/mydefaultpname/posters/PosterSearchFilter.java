/*
 * Case-insensitive substring search over posters. A poster is kept if any of its title, number,
 * presenter full name, keywords, track or topic contains the query. Matches keep their original
 * order in a new list. An empty query returns the input list object itself, unfiltered.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.ArrayList;
import java.util.List;

public class PosterSearchFilter implements ListFilter<PosterData> {
    @Override
    public List<PosterData> filter(List<PosterData> data, CharSequence query) {

        if (EventUtils.isNotEmpty(query)) {
            List<PosterData> results = new ArrayList<>(data.size());

            // Loop over the data and check for contains (ignoring case).
            for (int i = 0; i < data.size(); i++) {
                PosterData check = data.get(i);

                // Keywords appear twice in this array; the second check never changes the result
                // because the first already tested the same text.
                String[] searchData = {check.getTitle(),
                    check.getNumber(),
                    check.getPresenterFullName(),
                    check.getPosterKeywords(),
                    check.getPosterTrack(),
                    check.getTopic(),
                    check.getPosterKeywords()};
                boolean found = false;

                for (int a = 0; a < searchData.length; a++) {
                    // A null field becomes "" and the isNotEmpty check skips it, so it never
                    // matches. Worked case: query "Card" lower-cases to "card" and matches the
                    // title "Cardiac Imaging".
                    String checkMe = searchData[a] == null ? "" : searchData[a].toLowerCase();
                    String filterMe = query.toString().toLowerCase();

                    if (EventUtils.isNotEmpty(checkMe) && checkMe.contains(filterMe)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    results.add(check);
                }
            }

            return results;
        } else {
            return data;
        }
    }
}
