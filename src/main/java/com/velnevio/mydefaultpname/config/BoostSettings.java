/*
 * Holds the role list for each boost option as a comma-separated string that Gson fills from the
 * JSON key in its annotation, and splits it on each read. Every getter goes through parseRoles, so
 * each returned list contains role "6". Lombok's equals, hashCode and toString work on the raw
 * strings.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.EventUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class BoostSettings implements Serializable {

  @SerializedName("boostSpeakerBar")
  private String boostSpeakerRoles;

  @SerializedName("boostPresenterBar")
  private String boostPresenterRoles;

  @SerializedName("boostAppUserBar")
  private String boostAppUserRoles;

  @SerializedName("boostPresentationBar")
  private String boostPresentationRoles;

  @SerializedName("boostTeamMembers")
  private String boostTeamMemberRoles;

  @SerializedName("boostSpeakerPhones")
  private String boostSpeakerPhoneRoles;

  @SerializedName("boostPresenterPhones")
  private String boostPresenterPhoneRoles;

  @SerializedName("boostAppUserPhones")
  private String boostAppUserPhoneRoles;

  @SerializedName("boostTeamMemberPhones")
  private String boostTeamMemberPhoneRoles;

  @SerializedName("boostSpeakerReadyQrButton")
  private String speakerReadyQrButtonRoles;

  /**
   * Examples: "1,3" gives [1, 3, 6], "6,2" stays [6, 2], and null or empty gives [6]; parts are
   * not trimmed, so "1, 3" yields " 3".
   */
  private List<String> parseRoles(String roles) {
    if (EventUtils.isNotEmpty(roles)) {
      // Copied into an ArrayList because the list from Arrays.asList is fixed-size and add would
      // throw.
      ArrayList<String> list = new ArrayList<>(Arrays.asList(roles.split(",")));
      if (!list.contains("6")) {
        list.add("6");
      }
      return list;
    }
    // This result is immutable, unlike the parsed case, so callers must not add to it.
    return Collections.singletonList("6");
  }

  /**
   * Each call builds a new list, so edits to it never reach the stored string.
   */
  public List<String> getBoostSpeakerRoles() {
    return parseRoles(boostSpeakerRoles);
  }

  public List<String> getBoostPresenterRoles() {
    return parseRoles(boostPresenterRoles);
  }

  public List<String> getBoostAppUserRoles() {
    return parseRoles(boostAppUserRoles);
  }

  public List<String> getBoostPresentationRoles() {
    return parseRoles(boostPresentationRoles);
  }

  public List<String> getBoostTeamMemberRoles() {
    return parseRoles(boostTeamMemberRoles);
  }

  public List<String> getBoostSpeakerPhoneRoles() {
    return parseRoles(boostSpeakerPhoneRoles);
  }

  public List<String> getBoostPresenterPhoneRoles() {
    return parseRoles(boostPresenterPhoneRoles);
  }

  public List<String> getBoostAppUserPhoneRoles() {
    return parseRoles(boostAppUserPhoneRoles);
  }

  public List<String> getBoostTeamMemberPhoneRoles() {
    return parseRoles(boostTeamMemberPhoneRoles);
  }

  public List<String> getSpeakerReadyQrButtonRoles() {
    return parseRoles(speakerReadyQrButtonRoles);
  }
}
