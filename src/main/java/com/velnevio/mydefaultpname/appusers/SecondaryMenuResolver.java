/*
 * Returns the configured meeting-planner app-user secondary menu JSON when the author id is in the
 * special list, otherwise an empty string.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

public class SecondaryMenuResolver {
	private ConfigInfo config;

	public SecondaryMenuResolver(ConfigInfo config) {
		this.config = config;
	}

	public String resolveSecondaryMenu(String authorId, List<String> specialAuthorList) {
		String secondaryMenu = "";

		if (specialAuthorList.contains(authorId)) {
			secondaryMenu = config.getMeetingPlannerAppUserSecondaryMenuJson();
		}

		return secondaryMenu;
	}

}
