/*
 * Concrete AppUserListQuery that uses the base query unchanged.
 */
package com.velnevio.mydefaultpname.appusers.query;

public class DefaultAppUserListQuery extends AppUserListQuery {

	public DefaultAppUserListQuery(Builder builder) {
		super(builder);
	}

}
