/*
 * A background job driven by an Intent: execute runs the work, and release drops the references
 * the job holds.
 */
package com.velnevio.mydefaultpname.services.background.tasks;

import android.content.Intent;

public interface IntentTask {
	void execute(Intent intent);
	void release();
}
