/*
 * The concrete interactor that build(1) returns; it adds no behavior.
 */
package com.velnevio.mydefaultpname.whoswho.interactor;

class WhoInteractor extends BaseWhoInteractor {

	protected WhoInteractor(BaseWhoInteractor.Builder builder) {
		super(builder);
	}

}
