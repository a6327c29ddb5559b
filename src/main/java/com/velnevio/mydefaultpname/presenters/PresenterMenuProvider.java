/*
 * Returns the configured speaker secondary-menu JSON for allowed user types, and an empty string
 * for everyone else.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

public class PresenterMenuProvider {

    private ConfigInfo configInfo;

    public PresenterMenuProvider(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    /**
     * allowedTypes must not be null; the match is exact, through the list's contains.
     */
    public String getSecondaryMenuJson(String userType, List<String> allowedTypes) {
        return allowedTypes.contains(userType) ?
                configInfo.getMeetingPlannerSpeakerSecondaryMenuJson() :
                "";
    }
}
