package com.velnevio.mydefaultpname.concurrency;

/**
 * The app's background executor (BackgroundExecutor) under the names its callers use.
 */
public final class BackgroundExecutors {

	public static final BackgroundExecutor INSTANCE = BackgroundExecutor.INSTANCE;

	public static final BackgroundExecutor EXECUTOR = BackgroundExecutor.INSTANCE;

	private BackgroundExecutors() {
	}
}
