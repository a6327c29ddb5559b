/*
 * Holds one language's set of UI label strings. The same object is a row of the januslabel table
 * through OrmLite and a target for Gson parsing, and it implements java.io.Serializable.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "januslabel")
data class JanusLabel(
		@DatabaseField(columnName = "languageCode")
		var languageCode: String = "",

		@DatabaseField(columnName = "eventCode")
		@SerializedName("eventCode")
		val eventCode: String = "",

		@DatabaseField(columnName = "qrCode")
		@SerializedName("qrCode")
		val qrCode: String = "",

		@DatabaseField(columnName = "findEvent")
		@SerializedName("findEvent")
		val findEvent: String = "",

		@DatabaseField(columnName = "containerName")
		@SerializedName("containerName")
		val containerName: String = "",

		@DatabaseField(columnName = "latestEvents")
		@SerializedName("latestEventsLabel")
		val latestEventsLabel: String = "",

		@DatabaseField(columnName = "upcomingEvents")
		@SerializedName("upcomingEventsLabel")
		val upcomingEventsLabel: String = "",

		@DatabaseField(columnName = "latestMenuLabel")
		@SerializedName("latestEventsMenuLabel")
		val latestEventsMenuLabel: String = "",

		@DatabaseField(columnName = "upcomingMenuLabel")
		@SerializedName("upcomingEventsMenuLabel")
		val upcomingEventsMenuLabel: String = ""
) : Serializable {
}
