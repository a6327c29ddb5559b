/*
 * Turns a LeadRepositoryImpl and a filter string into a Comparator over Lead objects, so a
 * standard list sort can order leads by the repository's static filter comparison. All ordering
 * logic lives in LeadRepositoryImpl.compareLeadsByFilter, and this class only captures the two
 * arguments that method needs. The other overrides forward to Comparator's default methods, so
 * reversing and chaining behave as they do for any comparator.
 */
package com.velnevio.mydefaultpname.feature.data.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;
import com.velnevio.mydefaultpname.lead.sort.LeadRepositoryImpl;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class LeadFilterComparator implements Comparator {
    public final LeadRepositoryImpl repository;
    public final String filter;

    public LeadFilterComparator(LeadRepositoryImpl repository, String filter) {
        this.repository = repository;
        this.filter = filter;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to Lead, so sorting a collection that holds any other type
        // throws ClassCastException. The sign and size of the result come entirely from the
        // repository method, called with the stored repository and filter.
        return LeadRepositoryImpl.compareLeadsByFilter(this.repository, this.filter, (Lead) obj, (Lead) obj2);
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
