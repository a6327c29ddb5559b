/*
 * Interactor variant whose query orders presentations by their sorting title.
 */
package com.velnevio.mydefaultpname.presentations.interactors;

import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.util.List;

class TitleSortInteractor extends PresentationInteractor {
    public TitleSortInteractor(Builder abstractBuilder) {
        super(abstractBuilder);
    }

    @Override
    public List<PresentationData> getItems() {
        return null;
    }

    @Override
    protected String sortOrder() {
        // COLLATE NOCASE ignores letter case, so "apple" and "Apple" sort next to each other.
        return "PresentationTitleSorting COLLATE NOCASE";
    }
}
