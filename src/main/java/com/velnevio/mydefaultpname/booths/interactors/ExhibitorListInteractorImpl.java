package com.velnevio.mydefaultpname.booths.interactors;

/**
 * Loads a filtered list of exhibitors.
 *
 */
class ExhibitorListInteractorImpl extends ExhibitorListInteractor {
	    
	/**
	 * Adds nothing; all loading is done by ExhibitorListInteractor.
	 */
	protected ExhibitorListInteractorImpl(Builder builder) {
    	super(builder);
	}

}
