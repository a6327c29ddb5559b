package com.velnevio.mydefaultpname.feature.data.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Orders leads by the text filter captured at construction, through the repository's static
 * compare method.
 */
public final class LeadFilterTextComparator implements Comparator, j$.util.Comparator {
    public final LeadRepositoryImpl repository;
    public final String filterText;

    public LeadFilterTextComparator(LeadRepositoryImpl repository, String filterText) {
        this.repository = repository;
        this.filterText = filterText;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be Lead instances; anything else fails the cast with
        // ClassCastException.
        return LeadRepositoryImpl.compareLeadsByFilterText(this.repository, this.filterText, (Lead) obj, (Lead) obj2);
    }

    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
