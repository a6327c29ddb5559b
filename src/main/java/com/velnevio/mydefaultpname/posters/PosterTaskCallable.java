package com.velnevio.mydefaultpname.posters;

import java.util.concurrent.Callable;

/**
 * Saves the posters of a {@link PosterXmlHandler} when called.
 */
public final class PosterTaskCallable implements Callable {

	/**
	 * Runs savePosters synchronously on the calling thread and always returns null.
	 */
	public final PosterXmlHandler task;

	public PosterTaskCallable(PosterXmlHandler task) {
		this.task = task;
	}

	@Override
    public final Object call() {
        task.savePosters();
        return null;
    }

}
