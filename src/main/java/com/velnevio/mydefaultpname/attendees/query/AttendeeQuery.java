/*
 * Builds and runs an attendee list query for one event. The Builder collects the cache, event id
 * and optional search term, and build turns them into an instance. Each getItems call refills one
 * shared QueryParams and hands it to the cache's findList. The query selects five columns and can
 * match the term against eight fields. It sorts by last name ignoring case, and leaves out rows
 * with an empty first or last name or a deleted status.
 */
package com.velnevio.mydefaultpname.attendees.query;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.attendees.AttendeeCache;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListProvider;

import java.util.List;

public abstract class AttendeeQuery implements ListProvider<AttendeeData> {

    private AttendeeCache dataSource;
    private String appEventId;
    private CharSequence searchTerm;

    /**
     * One QueryParams is kept for the object's lifetime and is rebuilt on every getItems call
     * rather than created anew.
     */
    private QueryParams query = new QueryParams();
    
    protected AttendeeQuery(Builder builder) {
        dataSource = builder.dataSource;
        appEventId = builder.appEventId;
        searchTerm = builder.searchTerm;
    }

    @Override
    public List<AttendeeData> getItems() {
        // Reset first, so filters and columns from an earlier call do not pile up on the shared
        // query.
        query.reset();
        query.addEqualFilter("appEventID", appEventId);
        query.addSelectColumns("attendeeID", "firstName", "lastName", "company", "bookmarked");

        // A null or blank term skips all eight like-filters, so only the event and exclusion
        // filters apply.
        if(EventUtils.isNotBlank(searchTerm)) {
            String searchString = searchTerm.toString();
            query.addOrLikeFilter("lastName", searchString);
            query.addOrLikeFilter("firstName", searchString);
            query.addOrLikeFilter("company", searchString);
            query.addOrLikeFilter("twitter", searchString);
            query.addOrLikeFilter("city", searchString);
            query.addOrLikeFilter("state", searchString);
            query.addOrLikeFilter("country", searchString);
            query.addOrLikeFilter("expertizeArea", searchString);
        }

        // COLLATE NOCASE is SQLite syntax, so "smith" and "Smith" sort together.
        query.setOrderByClause(
                String.format("%s COLLATE NOCASE", "lastName"));

        query.addNotEqualFilter("lastName", "");
        query.addNotEqualFilter("firstName", "");
        query.addNotEqualFilter("status", AttendeeData.DELETED);
        
        return dataSource.findList(query);
    }

    public static class Builder {
        private AttendeeCache dataSource;
        private String appEventId;
        private CharSequence searchTerm;

        public Builder setDataSource(AttendeeCache dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setAppEventId(String appEventId) {
            this.appEventId = appEventId;
            return this;
        }

        public Builder setSearchTerm(CharSequence search) {
            this.searchTerm = search;
            return this;
        }

        /**
         * Only request code 1 yields a query: build(1) returns an AttendeeQueryImpl, and any other
         * code, such as 2, throws a RuntimeException.
         */
        public AttendeeQuery build(int interactorRequestCode) {
            switch (interactorRequestCode) {
                case 1:
                    return new AttendeeQueryImpl(this);
                default:
                    throw new RuntimeException("Illegal interactor request");
            }
        }
    }
}
