/*
 * Reorders a country-name ArrayList in place and returns that same list object.
 */
package com.velnevio.mydefaultpname.feature.data.source.location.repository;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Function;

public final class CountrySortFunction implements Function {
    public static final CountrySortFunction INSTANCE = new CountrySortFunction();

    private CountrySortFunction() {
    }

    /** Puts United States and Canada first and prepends a "Country" header entry. */
    @Override
    public final Object apply(Object obj) {
        ArrayList list = (ArrayList) obj;
        // remove drops only the first match and ignores a missing name, which is still inserted
        // afterwards. For example, [Canada, Mexico, United States] ends as [Country, United
        // States, Canada, Mexico].
        list.remove("United States");
        list.add(0, "United States");
        list.remove("Canada");
        list.add(1, "Canada");
        list.add(0, "Country");
        return list;
    }
}
