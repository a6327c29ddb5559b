/*
 * Queries exhibitor booths for one event, ordered and optionally narrowed by search text, for list
 * screens. The Builder gathers the DAO, event ID and search text, and build creates the concrete
 * subclass, which copies those values once in the constructor. Each getItems call rebuilds one
 * reused QueryParams with filters, selected columns and ordering, then hands it to
 * BoothDao.findList.
 */
package com.velnevio.mydefaultpname.booths.interactors;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListProvider;

import java.util.List;

/**
 * Loads a list of exhibitors.
 * 
 *
 */
public abstract class ExhibitorListInteractor implements ListProvider<BoothData> {

	/**
	 * This object is reused across calls, so getItems must reset it before adding filters.
	 */
	private QueryParams queryParams = new QueryParams();
	private BoothDao boothDao;
	private String eventId;
	private CharSequence searchText;

    /**
     * Values are copied here, so changing the builder afterward does not affect this interactor.
     */
    protected ExhibitorListInteractor(Builder builder) {
    	boothDao = builder.boothDao;
    	eventId = builder.eventId;
    	searchText = builder.searchText;
    }

    @Override
    public List<BoothData> getItems() {
    	// Without the reset, filters from an earlier call would build up and narrow each later
    	// result.
    	queryParams.reset();

    	queryParams.addEqualFilter("appEventID", eventId);
    	queryParams.addEqualFilter("isExhibitor", "1");

    	// Only these columns are loaded, so other BoothData fields are not filled from this query.
    	queryParams.addSelectColumns("boothID", "companyName", "companyBoothNumber", 
    			"cShareLogo", "bookmarked", "companyLogoRastor",
    			"visited", "exLogo1", "exLogo2", "exLogo3", "exLogo4", "badgeJSONString");
    	
    	// Each company field is OR-matched against the text; an empty search adds no
    	// filter, so all exhibitors are returned.
    	if (EventUtils.isNotEmpty(searchText)) {
    		String searchString = searchText.toString(); 
        	for (int i=0; i<BoothDao.companyFields.length; i++) {
        		queryParams.addOrLikeFilter(BoothDao.companyFields[i], searchString);
        	}
        }
    	
    	// A higher BoothOrderModifier sorts first; ties are ordered by company name without regard
    	// to case.
    	queryParams.setOrderByClause("BoothOrderModifier DESC, companyName COLLATE NOCASE");
    	
    	return boothDao.findList(queryParams);
    }

	public static class Builder {
		private BoothDao boothDao;
		private String eventId;
		private CharSequence searchText;
		    	
    	/**
    	 * Only mode 1 is accepted; any other value throws a RuntimeException.
    	 */
    	public ExhibitorListInteractor build(int mode) {
    		ExhibitorListInteractor interactor;
    		switch (mode) {
    			case 1: 
    				interactor = new ExhibitorListInteractorImpl(this);
    				break;
    			default:
    				throw new RuntimeException("Illegal interactor request");
    		}
    		return interactor;
    	}

    	public Builder withDao(BoothDao boothDao) {
    		this.boothDao = boothDao;
    		return this;
    	}
    	
    	public Builder withEventId(String eventId) {
    		this.eventId = eventId;
    		return this;
    	}
    	    	
		public Builder withSearchText(CharSequence searchText) {
			this.searchText = searchText;
			return this;
		}
    }
}
