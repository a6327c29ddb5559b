/*
 * Gson-mapped holder for a profile's name and label, with Lombok-generated getters, equality,
 * hashing and toString.
 */
package com.velnevio.mydefaultpname.appusers;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode @ToString
public class AppUserProfile {

	@SerializedName("name")
	@Getter
	private String name;

	@SerializedName("label")
	@Getter
	private String label;

	
}
