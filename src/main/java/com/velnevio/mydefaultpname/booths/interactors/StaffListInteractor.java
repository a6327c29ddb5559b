/*
 * Gathers the staff of every booth in one event into a single flat list. The Builder supplies the
 * DAO and event ID, and build creates the concrete subclass. getItems loads all booths whose
 * appEventID matches and appends each booth's staff list in booth order. The result is the public
 * staffItems field itself, cleared and refilled on each call. A list returned earlier is therefore
 * emptied and replaced by the next call.
 */
package com.velnevio.mydefaultpname.booths.interactors;

import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads staff list
 *
 */
public abstract class StaffListInteractor implements ListProvider<BoothStaffItem> {

	private QueryParams queryParams = new QueryParams();
	private BoothDao boothDao;
	private String eventId;
	private List<BoothData> boothList=null;
	public List<BoothStaffItem> staffItems = new ArrayList<BoothStaffItem>();

    protected StaffListInteractor(Builder builder) {
    	boothDao = builder.boothDao;
    	eventId = builder.eventId;
    }

    @Override
    public List<BoothStaffItem> getItems() {
    	// Reset keeps the event filter from being added again on repeat calls.
    	queryParams.reset();
    	
    	// Clearing stops staff from a previous call from being duplicated.
    	staffItems.clear();

    	queryParams.addEqualFilter("appEventID", eventId);
    	
    	
        // use results to scan staff items
    	boothList = boothDao.findList(queryParams);
    	for(BoothData currentBooth : boothList){
    		
    		// Booths with a null or empty staff list add nothing.
    		if(currentBooth.getStaff()!=null && currentBooth.getStaff().size() > 0){
    			
    			staffItems.addAll(currentBooth.getStaff());
    			
    			
    		}        		
    	}
    	
    	return staffItems;
    }

	public static class Builder {
		private BoothDao boothDao;
		private String eventId;
		private CharSequence searchText;
		    	
    	/**
    	 * Only mode 1 is accepted; any other value throws a RuntimeException.
    	 */
    	public StaffListInteractor build(int mode) {
    		StaffListInteractor interactor;
    		switch (mode) {
    			case 1: 
    				interactor = new StaffListInteractorImpl(this);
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
