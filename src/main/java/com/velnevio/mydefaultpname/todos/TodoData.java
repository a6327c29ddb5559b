/*
 * Holds one to-do record as an ORMLite-mapped row, with Lombok's @Data generating its accessors,
 * equals, hashCode and toString from every field. Each value, including date, time and the status
 * and priority codes, is kept as a String, and isClosed derives a boolean from the status text
 * through EventUtils.
 */
package com.velnevio.mydefaultpname.todos;

import com.velnevio.mydefaultpname.EventUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class TodoData implements Serializable {

	public static final String CLOSED_STATUS = "0";
	public static final String OPEN_STATUS = "1";
	
	public static final String LOW_PRIORITY = "0";
	public static final String MEDIUM_PRIORITY = "1";
	public static final String HIGH_PRIORITY = "2";
	
	/**
	 * guid is the primary key and is not generated, so the caller must assign it before the row is
	 * created; ORMLite matches rows by it on update and delete.
	 */
	@DatabaseField(id = true, columnName = "guid")
	private String guid;				
						
	@DatabaseField(columnName = "serverId")
	private String serverId; 	
	
	/**
	 * The column is declared NOT NULL, yet new objects start with null here, so it must be set
	 * before the row is written.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull=false)
	private String appEventID = null;
	
	@DatabaseField(columnName = "title")
	private String title;
	
	@DatabaseField(columnName = "notes")
	private String notes;	

	@DatabaseField(columnName = "completionNotes")
	private String completionNotes;	
	
	@DatabaseField(columnName = "importance")
	private String importance;
	
	@DatabaseField(columnName = "date")	
	private String date;
	
	@DatabaseField(columnName = "time")
	private String time;
	
	@DatabaseField(columnName = "imageUrl")
	private String imageUrl;

	/**
	 * Field and column names differ, so raw queries and column-based lookups must use
	 * ownerAccountId.
	 */
	@DatabaseField(columnName = "ownerAccountId")
	private String ownerTeamMemberId;
	
	@DatabaseField(columnName = "originatorAccountId")
	private String originatorAccountId;
	
	@DatabaseField(columnName = "presentationId")
	private String presentationId;
	
	@DatabaseField(columnName = "appUserId")
	private String appUserId;
	
	@DatabaseField(columnName = "attendeeId")
	private String attendeeId;
	
	@DatabaseField(columnName = "speakerId")
	private String speakerId;
	
	@DatabaseField(columnName = "presenterId")
	private String presenterId;
	
	@DatabaseField(columnName = "posterId")
	private String posterId;
	
	@DatabaseField(columnName = "exhibitorId")
	private String exhibitorId;

	@DatabaseField(columnName = "teamMemberId")
	private String teamMemberId;	
	
	@DatabaseField(columnName = "boothId")
	private String boothId;
	
	@DatabaseField(columnName = "status")
	private String status; // 0 = closed, 1 = open
	
	@DatabaseField(columnName = "timeUnix")
	private String timeUnix;
	
	public boolean isClosed() {
		return EventUtils.isTruthyString(status);
	}	
}
