/*
 * Singleton RxJava Predicate that passes a lead only when getFulln2 returns a non-null, non-empty
 * string; unlike CompleteNameLeadFilter it does not check the last name.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;

public final class HasFullNameFilter implements io.reactivex.rxjava3.functions.Predicate {
    public static final HasFullNameFilter INSTANCE
            = new HasFullNameFilter();

    private HasFullNameFilter() {
    }

    @Override
    public final boolean test(Object value) {
        String fullName = ((Lead) value).getFulln2();
        return !(fullName == null || fullName.length() == 0);
    }

}
