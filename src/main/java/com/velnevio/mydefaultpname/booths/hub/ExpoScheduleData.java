/*
 * Maps one expo schedule row to a database table through ORMLite annotations, with Lombok
 * generating accessors, equals, hashCode and toString. The hub screen filters rows by client and
 * event ID and shows their day, date, start and end.
 */
package com.velnevio.mydefaultpname.booths.hub;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper=false)
public class ExpoScheduleData implements Serializable {

	/**
	 * The database generates this key on insert, and ExpoScheduleManager names it as the id
	 * column.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	/**
	 * Both this and appClientID are required, and the hub screen's query filters on these two
	 * columns.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "day")
	private String day;

	@DatabaseField(columnName = "date")
	private String date;

	@DatabaseField(columnName = "start")
	private String start;

	@DatabaseField(columnName = "end")
	private String end;

	@DatabaseField(columnName = "dateColor")
	private String dateColor;

	@DatabaseField(columnName = "timeline1Color")
	private String timeline1Color;

	@DatabaseField(columnName = "timeline2Color")
	private String timeline2Color;
}
