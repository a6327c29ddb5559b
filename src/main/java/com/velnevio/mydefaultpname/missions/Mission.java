/*
 * Gson-mapped mission definition: each field is read from the JSON key named in its SerializedName
 * annotation, and Lombok's Data generates accessors, equals, hashCode and toString. String fields
 * start as empty strings, so an absent key leaves "" rather than null.
 */
package com.velnevio.mydefaultpname.missions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class Mission implements Serializable {
	
	@SerializedName("id")
	private int id;
	@SerializedName("icon")
	private String icon;
	@SerializedName("order")
	private int order;
	@SerializedName("status")
	private int status;
	@SerializedName("activity")
	private String activity = "";
	@SerializedName("action")
	private int action;
	@SerializedName("points")
	private int points;
	@SerializedName("stars")
	private int stars;
	@SerializedName("repetitions")
	private int repetitions;

	@SerializedName("title")
	private String title = "";
	@SerializedName("shorttitle")
	private String shortTitle = "";
	@SerializedName("instructions")
	private String instructions = "";

}
