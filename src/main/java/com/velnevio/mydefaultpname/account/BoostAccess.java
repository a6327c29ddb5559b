/*
 * Answers feature-access questions from a role ID. Role "6" passes every boost check, and any
 * other role passes a check when it appears in the matching BoostSettings role list. The feature
 * methods lower down are aliases grouped by the check they call, so changing one check changes all
 * of its aliases.
 */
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

    /**
     * This fixed list does not depend on BoostSettings; because it also contains "6", role 6
     * passes every check in this class.
     */
    private static final List<String> PHONE_ROLE_IDS = Arrays.asList("1", "3", "6", "7");

    public boolean isBoostAppUserPhone() {
        // The literal "6" is tested first, so the settings lists do not need to include it.
        return ("6".equals(roleId) || boostSettings.getBoostAppUserPhoneRoles().contains(roleId));
    }

    public boolean isBoostPresenterPhone() {
        return ("6".equals(roleId) || boostSettings.getBoostPresenterPhoneRoles().contains(roleId));
    }

    public boolean isBoostTeamMemberPhone() {
        return ("6".equals(roleId) || boostSettings.getBoostTeamMemberPhoneRoles().contains(roleId));
    }

    public boolean isAllowedRole() {
        // List.contains compares with equals, so a null role finds no match here and returns
        // false.
        return PHONE_ROLE_IDS.contains(roleId);
    }

    public boolean isBoostAppUser() {
        return ("6".equals(roleId) || boostSettings.getBoostAppUserRoles().contains(roleId));
    }

    public boolean isBoostSpeaker() {
        return ("6".equals(roleId) || boostSettings.getBoostSpeakerRoles().contains(roleId));
    }

    public String getRole() {
        return roleId;
    }

    /** Boost (VIP) speaker features: VIP styling, VIP and ARS notes. */
    public boolean isBoostEnabled() {
        return isBoostSpeaker();
    }

    public boolean hasVipAccess() {
        return isBoostSpeaker();
    }

    public boolean hasNotesAccess() {
        return isBoostSpeaker();
    }

    public boolean showVipStyling() {
        return isBoostSpeaker();
    }

    /** Roles that get the to-dos and the ARS search terms. */
    public boolean isAllowed() {
        return isAllowedRole();
    }

    public boolean hasAccess() {
        return isAllowedRole();
    }

    /** Boost app user roles see every app user, not only those who share their profile. */
    public boolean hasFullAccess() {
        return isBoostAppUser();
    }

    public boolean allowsShareStatus() {
        return isBoostAppUser();
    }
}
