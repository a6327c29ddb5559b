/*
 * Builds the database query for one event's presentation list from the chosen filters and returns
 * the matching rows. A Builder collects the DAO, event ID, search text and room and schedule
 * filters, and create then picks a concrete subclass by number. Each subclass supplies only its
 * sort order. getItems rebuilds the query on every call into a single reused QueryParams field, so
 * calls on one instance must not overlap.
 */
package com.velnevio.mydefaultpname.presentations.interactors;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListProvider;
import com.velnevio.mydefaultpname.glance.GlancePresentationLoader;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.util.Collections;
import java.util.List;

public abstract class PresentationInteractor implements ListProvider<PresentationData> {
    /**
     * Reused across calls; buildParams resets it first so that filters from an earlier query do
     * not pile up.
     */
    private QueryParams params = new QueryParams();
    private PresentationDao repository;
    private String eventId;
    private CharSequence searchText;
    private List<String> roomFilters;
    private List<String> scheduleFilters;
    private List<String> trackFilters;

    /**
     * The builder's list fields default to empty lists, so the size checks in buildParams see an
     * empty list rather than null unless a setter was passed null.
     */
    protected PresentationInteractor(Builder abstractBuilder) {
        repository = abstractBuilder.repository;
        eventId = abstractBuilder.eventId;
        searchText = abstractBuilder.searchText;
        roomFilters = abstractBuilder.roomFilters;
        scheduleFilters = abstractBuilder.scheduleFilters;
        trackFilters = abstractBuilder.trackFilters;
    }

    @Override
    public List<PresentationData> getItems() {
        QueryParams queryParams = buildParams();
        return repository.findList(queryParams);
    }

    protected QueryParams buildParams() {
        // Reset must come first, or each call would add a second copy of every filter and column.
        params.reset();
        // Every query is limited to one event and to rows carrying the P schedule code.
        params.addEqualFilter("appEventID", eventId);
        params.addEqualFilter("scheduleCode", Presentation.SCHEDULE_CODE_P);
        // Loads this fixed subset of columns rather than whole rows, so fields outside the list
        // are not requested.
        params.addSelectColumns("presentationID",
                "presentationTitle",
                "PresentationTitleSorting",
                "authorsDisplay",
                "bookmarked",
                "mp3Segments",
                "updatedMp3Segments",
                "presentationNumber",
                "numberSorting",
                "presentationDate",
                "presentationRoom",
                "presentationTimeStart",
                "presentationTimeEnd",
                "presentationSlidesCount",
                "updatedSlidesCount",
                "harvPresID",
                "appClientID",
                "appEventID",
                "aal",
                "trackBG",
                "presentationTimeStartUNIX",
                "presentationTimeEndUNIX",
                "scheduleCodeApp",
                "scheduleCode2",
                "trackFG",
                "hasARS",
                "notes",
                "presentationSpeakerData");

        // Non-empty search text adds one OR-like filter for each column in
        // PresentationDao.columnNames, so the text is matched against every listed column; null or
        // empty text adds none.
        if (DefaultValues.hasText(searchText)) {
            for (int i = 0; i < PresentationDao.columnNames.length; i++) {
                params.addOrLikeFilter(PresentationDao.columnNames[i], searchText.toString());
            }
        }
        if (DefaultValues.hasText(null)) {
            params.addEqualFilter("presentationDate", null);
        }
        if (DefaultValues.hasText(null)) {
            params.addEqualFilter("trackName", null);
        }
        if (DefaultValues.hasText(null)) {
            params.addEqualFilter("courseName", null);
        }
        if (DefaultValues.hasText(null)) {
            params.addEqualFilter("sessionID", null);
        }
        // An empty room list adds no filter, so all rooms match; a non-empty list keeps only rows
        // whose room is in it.
        if (roomFilters.size() > 0) {
            params.addInFilter("presentationRoom", roomFilters);
        }
        // Works the same way as the room filter, but checks schedule codes against
        // scheduleCodeApp.
        if (scheduleFilters.size() > 0) {
            params.addInFilter("scheduleCodeApp", scheduleFilters);
        }
        // The ordering is the only part of the query that differs between subclasses.
        params.setOrderByClause(sortOrder());

        return params;
    }

    /**
     * Returns the body of an ORDER BY clause: column names, with an optional collation.
     */
    protected abstract String sortOrder();

    /**
     * Setters return this so calls can chain, and create can be called more than once to build
     * several interactors from the same settings.
     */
    public static class Builder {
        private PresentationDao repository;
        private CharSequence searchText;
        private String eventId;
        /**
         * Unset filters stay empty lists, which buildParams reads as no restriction.
         */
        private List<String> roomFilters = Collections.emptyList();
        private List<String> scheduleFilters = Collections.emptyList();
        private List<String> trackFilters = Collections.emptyList();
        private List<String> extraFilters = Collections.emptyList();

        /**
         * 0 sorts by title, 1 sorts by start time and 2 gives the glance loader; any other number
         * throws.
         */
        public PresentationInteractor create(int type) {
            switch (type) {
                case 0:
                    return new TitleSortInteractor(this);
                case 1:
                    return new TimeSortInteractor(this);
                case 2:
                    return new GlancePresentationLoader(this);
            }
            throw new RuntimeException("Illegal presentation interactor request");
        }

        public Builder setScheduleFilters(List<String> scheduleFilters) {
            this.scheduleFilters = scheduleFilters;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setSearchText(CharSequence searchText) {
            this.searchText = searchText;
            return this;
        }

        public Builder setRepository(PresentationDao daoRepository) {
            this.repository = daoRepository;
            return this;
        }

        public Builder setRoomFilters(List<String> roomFilters) {
            this.roomFilters = roomFilters;
            return this;
        }
    }

}
