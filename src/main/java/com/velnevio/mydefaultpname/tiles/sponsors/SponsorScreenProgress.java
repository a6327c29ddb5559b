/*
 * Stored settings for a progress bar, tied to an event by appEventID: edge margin, bar height,
 * whether it is enabled, and background and foreground colors. Lombok @Data generates the
 * accessors, equals and hashCode.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

@DatabaseTable
@Data
public class SponsorScreenProgress implements Serializable {
	@DatabaseField(columnName="shortEdgeMargin") int shortEdgeMargin;
	@DatabaseField(columnName="barHeight") int barHeight;
	
	@DatabaseField(generatedId=true, columnName="id") private long id;
	/**
	 * The column is NOT NULL, so appEventID must be set before a row is saved.
	 */
	@DatabaseField(canBeNull = false, columnName="appEventID") private String appEventID 
																		= null;
	@DatabaseField(columnName="isEnabled") private boolean isEnabled;
	
	@DatabaseField(columnName="backgroundRGBA") private String bgRGBA;
	@DatabaseField(columnName="foregroundRGBA") private String fgRGBA;
}
