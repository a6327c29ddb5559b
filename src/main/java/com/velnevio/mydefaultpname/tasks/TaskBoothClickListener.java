/*
 * Opens the booth detail screen for one booth when the attached view is clicked, passing the booth
 * as the "boothData" extra and using the task activity as the starting context.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;

public final class TaskBoothClickListener implements View.OnClickListener {
    public final TaskDisplayActivity activity;
	public final BoothData booth;
	
	public TaskBoothClickListener(TaskDisplayActivity activity, BoothData booth) {
		this.activity = activity;
		this.booth = booth;
	}

    @Override
	public final void onClick(View v) {
		Context context = activity;
		Intent intent = new Intent(context, BoothDisplayActivity.class);
		intent.putExtra("boothData", booth);
		context.startActivity(intent);
	}
}
