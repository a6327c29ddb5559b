package com.velnevio.mydefaultpname.booths.interactors;

/**
 * Loads a filtered list of booth staffers.
 *
 */
public class StaffListInteractorImpl extends StaffListInteractor {

	/**
	 * Adds nothing; StaffListInteractor does all the loading.
	 */
	protected StaffListInteractorImpl(Builder builder) {
		super(builder);
	}

	
}
