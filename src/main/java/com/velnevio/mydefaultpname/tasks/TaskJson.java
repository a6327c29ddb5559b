/*
 * Holds task display settings read from JSON: the section and leaderboard labels and a logo image
 * name, with Lombok generating accessors, equals and hashCode.
 */
package com.velnevio.mydefaultpname.tasks;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaskJson implements Serializable {

	private TaskLabel labels;
	private TaskImage images;
	
	@Data
	public static class TaskLabel implements Serializable {
		private String section;
		private String leaderBoard;
	}

	@Data
	public static class TaskImage implements Serializable {
		private TaskLogo logo;
	}

	@Data
	public static class TaskLogo implements Serializable {
		private String imageName;
	}
}
