/*
 * Presentation list ordered by start time, with the case-insensitive sorting title breaking ties.
 */
package com.velnevio.mydefaultpname.presentations.interactors;

class TimeSortInteractor extends PresentationInteractor {
    protected TimeSortInteractor(Builder abstractBuilder) {
        super(abstractBuilder);
    }

    @Override
    protected String sortOrder() {
        return "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE";
    }
}
