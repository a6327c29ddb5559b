/*
 * Gson-mapped root of the mission configuration: the base image URL, the star icon file name and
 * the mission list, each empty by default when its key is absent.
 */
package com.velnevio.mydefaultpname.missions;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class MissionJson {
	
	@SerializedName("imageUrl")
	private String imageUrl = "";
	@SerializedName("starIcon")
	private String starIcon = "";

	@SerializedName("missions")
	private List<Mission> missions = Collections.emptyList();
}
