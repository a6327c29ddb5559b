/*
 * Fallback task returned for unrecognised operation codes; both methods do nothing, so callers
 * need no null check.
 */
package com.velnevio.mydefaultpname.services.background.tasks.impl;

import android.content.Intent;

import com.velnevio.mydefaultpname.services.background.tasks.IntentTask;

public class NoOpTask implements IntentTask {
	public NoOpTask() {}
	
	@Override
	public void execute(Intent intent) {}

	@Override
	public void release() {}
}
