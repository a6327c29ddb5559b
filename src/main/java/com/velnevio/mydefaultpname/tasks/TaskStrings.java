/*
 * Delimited task labels; POINTS and COMPLETED are the field positions the task list reads.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.fields.DelimitedFields;

public class TaskStrings extends DelimitedFields {
	public static final int COMPLETED = 14;
	public static final int POINTS = 13;

	public TaskStrings(String string) {
		super(string);
	}
}
