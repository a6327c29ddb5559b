package com.velnevio.mydefaultpname.dao;

import com.velnevio.mydefaultpname.database.QueryParams;

/**
 * A DAO seen through its lookup; every AbstractDao is one.
 */
public interface BaseDao<T, ID> {

	/** The first row matching the filters, or null. */
	T findFirst(QueryParams params);
}
