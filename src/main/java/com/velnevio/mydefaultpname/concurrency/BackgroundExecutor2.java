package com.velnevio.mydefaultpname.concurrency;

/**
 * The app's background executor (BackgroundExecutor) under the name its callers use.
 */
public final class BackgroundExecutor2 {

	public static final BackgroundExecutor INSTANCE = BackgroundExecutor.INSTANCE;

	private BackgroundExecutor2() {
	}
}
