package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.config.BoostSettings;

import java.util.Arrays;
import java.util.List;

public class BoostAccess {

    private final String roleId;
    private final BoostSettings boostSettings;

    public BoostAccess(String roleId, BoostSettings boostSettings) {
        this.roleId = roleId;
        this.boostSettings = boostSettings;
    }

    private static final List<String> PHONE_ROLE_IDS = Arrays.asList("1", "3", "6", "7");

    public boolean isBoostAppUserPhone() {
        return ("6".equals(roleId) || boostSettings.getBoostAppUserPhoneRoles().contains(roleId));
    }

    public boolean isBoostPresenterPhone() {
        return ("6".equals(roleId) || boostSettings.getBoostPresenterPhoneRoles().contains(roleId));
    }

    public boolean isBoostTeamMemberPhone() {
        return ("6".equals(roleId) || boostSettings.getBoostTeamMemberPhoneRoles().contains(roleId));
    }

    public boolean isAllowedRole() {
        return PHONE_ROLE_IDS.contains(roleId);
    }

    public boolean isBoostAppUser() {
        return ("6".equals(roleId) || boostSettings.getBoostAppUserRoles().contains(roleId));
    }

    public boolean isBoostSpeaker() {
        return ("6".equals(roleId) || boostSettings.getBoostSpeakerRoles().contains(roleId));
    }
}
