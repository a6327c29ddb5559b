/*
 * Closes the task display screen when the attached view is clicked, by finishing the activity it
 * holds.
 */
package com.velnevio.mydefaultpname.tasks;

import android.view.View;

public final class TaskCloseClickListener implements View.OnClickListener {
	public final TaskDisplayActivity activity;

	public TaskCloseClickListener(TaskDisplayActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onClick(View v) {
		activity.finish();
	}
}
