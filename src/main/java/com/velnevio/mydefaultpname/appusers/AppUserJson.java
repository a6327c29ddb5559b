/*
 * Gson model for a JSON payload whose "profiles" array maps to AppUserProfile objects. Lombok
 * generates the getters, equals/hashCode and toString.
 */
package com.velnevio.mydefaultpname.appusers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class AppUserJson {
	@SerializedName("profiles")
	List<AppUserProfile> profiles;
}
