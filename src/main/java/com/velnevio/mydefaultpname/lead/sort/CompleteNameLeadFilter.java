/*
 * Singleton RxJava Predicate that keeps only leads whose getFulln2 and getLn values are both
 * non-null and non-empty.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;

public final class CompleteNameLeadFilter implements io.reactivex.rxjava3.functions.Predicate {
    public static final CompleteNameLeadFilter INSTANCE
            = new CompleteNameLeadFilter();

    private CompleteNameLeadFilter() {
    }

    /**
     *
     * @return true if the lead has both a full name and a last name
     */
    @Override
    public final boolean test(Object value) {
        Lead lead = (Lead) value;
        String fullName = lead.getFulln2();
        // A missing full name returns false without reading the last name; a lead with fulln2 "Ann
        // Lee" and ln "" is also rejected.
        if (fullName == null || fullName.length() == 0) {
            return false;
        }
        String lastName = lead.getLn();
        return lastName != null && lastName.length() != 0;
    }

}
