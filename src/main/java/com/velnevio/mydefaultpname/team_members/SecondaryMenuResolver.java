/*
 * Gives roles in the allowed list the planner team member secondary menu JSON from the config, and
 * every other role an empty string.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

/**
 * Picks the secondary menu of the team member screen: the meeting planner team member menu JSON
 * for the allowed roles, an empty string for everyone else.
 */
public class SecondaryMenuResolver {
	private ConfigInfo config;

	public SecondaryMenuResolver(ConfigInfo config) {
		this.config = config;
	}

	public String secondaryMenuJsonFor(String role, List<String> allowedRoles) {
		// contains compares with equals, so the match is exact and case-sensitive: "Planner" does
		// not match "planner".
		return allowedRoles.contains(role) ? config.getMeetingPlannerTeamMemberSecondaryMenuJson() : "";
	}
}
