/*
 * An ORMLite table row that stores the Janus config: colours for the background, navigation,
 * buttons and menus, the secondary menu JSON, the upcoming-event window and the external login
 * settings. Every property is a mutable var with a default, and the class has a no-argument
 * constructor, so ORMLite can create an empty instance and fill in each column.
 */
package com.velnevio.mydefaultpname.janus

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * One row per eventList value, since that column is the primary key; saving again with the same
 * eventList replaces the row rather than adding one.
 */
@DatabaseTable(tableName = "JanusJson")
class JanusJsonRecord {

	/**
	 * The id column is nullable here, so a row should not be saved before eventList is set.
	 */
	@DatabaseField(columnName = "eventList", id = true)
	var eventList: String? = null

	/**
	 * A non-null int column that defaults to 0, so an unset timer is stored as 0 rather than null.
	 */
	@DatabaseField(columnName = "eventListUpdateTimer")
	var eventListUpdateTimer: Int = 0

	/**
	 * Colours are kept as plain text; nothing in this record checks their format.
	 */
	@DatabaseField(columnName = "backgroundColor")
	var backgroundColor: String? = null

	@DatabaseField(columnName = "navigationBackgroundColor")
	var navigationBackgroundColor: String? = null

	@DatabaseField(columnName = "navigationForegroundColor")
	var navigationForegroundColor: String? = null

	@DatabaseField(columnName = "buttonColor")
	var buttonColor: String? = null

	@DatabaseField(columnName = "buttonTextColor")
	var buttonTextColor: String? = null

	@DatabaseField(columnName = "buttonIconColor")
	var buttonIconColor: String? = null

	/**
	 * Menu JSON is stored as raw text and is only parsed by whoever reads it.
	 */
	@DatabaseField(columnName = "secondaryMenuJson")
	var secondaryMenuJson: String? = null

	@DatabaseField(columnName = "menuBgHexColor")
	var menuBgHexColor: String? = null

	@DatabaseField(columnName = "menuFgHexColor")
	var menuFgHexColor: String? = null

	/**
	 * Days stay strings, matching General, defaulting to "0".
	 */
	@DatabaseField(columnName = "upComingEventsDaysAhead")
	var upComingEventsDaysAhead: String? = "0"

	/**
	 * Uses the same string form and the same "0" default as the days-ahead column.
	 */
	@DatabaseField(columnName = "upComingEventsDaysBehind")
	var upComingEventsDaysBehind: String? = "0"

	@DatabaseField(columnName = "externalLogin")
	var externalLogin: String? = null

	/**
	 * Like eventListUpdateTimer, this is 0 when unset.
	 */
	@DatabaseField(columnName = "externalLoginTimer")
	var externalLoginTimer: Int = 0

}
