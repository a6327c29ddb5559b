/*
 * Maps an integer operation code to a new background task built with the factory's application
 * context. Any unknown code returns a task that does nothing.
 */
package com.velnevio.mydefaultpname.services.background.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.services.background.tasks.impl.AudioDownloadTask;
import com.velnevio.mydefaultpname.services.background.tasks.impl.ImageDownloadTask;
import com.velnevio.mydefaultpname.services.background.tasks.impl.NoOpTask;
import com.velnevio.mydefaultpname.services.background.tasks.impl.SaveTimeTask;

public class IntentTaskFactory {
	Context context = null;
	
	public IntentTaskFactory(Context context) {
		// Only the application context is kept, so the factory never holds the caller's activity
		// or service.
		this.context = context.getApplicationContext();
	}
	
	public void release() {
		// Tasks created after release receive a null context.
		context = null;
	}
	
	public IntentTask createTask(int operation) {
		IntentTask taskToReturn = null;
		
		// Operation codes: 1 preloads images, 2 downloads slide audio, 3 records time spent
		switch (operation) {
		case 2:
			taskToReturn = new AudioDownloadTask(context);
			break;
		case 1:
			taskToReturn = new ImageDownloadTask(context);
			break;
		case 3:
			taskToReturn = new SaveTimeTask(context);
			break;
		default:
			taskToReturn = new NoOpTask();
		}
		
		return taskToReturn;
	}
}
