/*
 * Comparator for leads that hands every comparison to the static
 * LeadRetrievalRepository.compareByName, passing the repository and sort field captured at
 * construction, so the ordering rules live in that method.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;

import java.util.Comparator;

public final class LeadComparator  implements Comparator<Lead> {
    public LeadComparator(final LeadRetrievalRepository sorter,
                          final String sortField) {
        this.sorter = sorter;
        this.sortField = sortField;

    }

    @Override
    public final int compare(Lead first, Lead second) {
        return LeadRetrievalRepository.compareByName(this.sorter, this.sortField, first, second);
    }

    public final LeadRetrievalRepository sorter;

    public final String sortField;
}
