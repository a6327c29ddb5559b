/*
 * Defers a save of a group of items so it can run later as a Callable; the items and manager are
 * fixed at construction.
 */
package com.velnevio.mydefaultpname.presenters;

import java.sql.SQLException;
import java.util.concurrent.Callable;

// Saves the given items through PosterPresenterManager#saveAll when called.
public final class PresenterBatchCallable
implements Callable
{
	@Override
	public final Object call()
		throws SQLException
	{
		PosterPresenterManager.saveAll(items, service);
		// There is no result to hand back, so call returns null; a SQLException from saveAll
		// reaches whoever invoked call.
		return null;
	}


	public PresenterBatchCallable(Iterable items, PosterPresenterManager service)
	{
		this.items = items;
		this.service = service;
	}


	public final Iterable items;
	public final PosterPresenterManager service;
}
