/*
 * Returns the configured meeting-planner secondary menu JSON when the schedule code is in the
 * list, else an empty string.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

public class SecondaryMenuProvider {

 private ConfigInfo configInfo;

 public SecondaryMenuProvider(ConfigInfo configInfo) {
     this.configInfo = configInfo;
 }

 public String getSecondaryMenu(String scheduleCode, List<String> upperCaseContentScheduleCodeList) {
     // contains uses exact, case-sensitive matching, so scheduleCode must already be in the list's
     // case.
     boolean mph = upperCaseContentScheduleCodeList.contains(scheduleCode);
     return mph ? configInfo.getMeetingPlannerPresentationSecondaryMenuJson() : "";
 }
}
