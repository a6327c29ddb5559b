/*
 * Wraps a LeadRepositoryImpl and a filter text in a Comparator over Lead objects, handing each
 * pairwise comparison to the static LeadRepositoryImpl.compareLeadsByFilterText. The repository
 * and text are fixed at construction, so one instance sorts by one text only, and sorting by a new
 * text needs a new comparator. The remaining overrides forward to Comparator's default methods,
 * which keeps reversed and thenComparing working as usual.
 */
package com.velnevio.mydefaultpname.feature.data.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;
import com.velnevio.mydefaultpname.lead.sort.LeadRepositoryImpl;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class LeadFilterTextComparator implements Comparator {
    public final LeadRepositoryImpl repository;
    public final String filterText;

    public LeadFilterTextComparator(LeadRepositoryImpl repository, String filterText) {
        this.repository = repository;
        this.filterText = filterText;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The raw Object arguments are cast to Lead here, so a non-Lead element fails with
        // ClassCastException during the sort; the returned ordering is whatever the repository
        // method computes for this filter text.
        return LeadRepositoryImpl.compareLeadsByFilterText(this.repository, this.filterText, (Lead) obj, (Lead) obj2);
    }

    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator.super.thenComparingLong(function);
    }
}
