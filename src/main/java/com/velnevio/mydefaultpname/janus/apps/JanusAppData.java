/*
 * Holds one Janus event row stored through ORMLite, with every column kept as a String and Lombok
 * supplying accessors, equality and toString. isHidden decides from those strings and the current
 * clock whether the event is left out.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Data for a Janus event.
 */
@Data
public class JanusAppData implements Serializable {
  /**
   * appEventID is the table's id column; the search fragment and click listeners look events up by
   * this value.
   */
  @DatabaseField(columnName = "appEventID", id = true)
  private String eventId;

  @DatabaseField(columnName = "appClientID")
  private String clientId;

  @DatabaseField(columnName = "event")
  private String event;

  @DatabaseField(columnName = "city")
  private String city;

  @DatabaseField(columnName = "state")
  private String state;

  @DatabaseField(columnName = "country")
  private String country;

  @DatabaseField(columnName = "website")
  private String website;

  @DatabaseField(columnName = "dates")
  private String dates;

  @DatabaseField(columnName = "start")
  private String start;

  @DatabaseField(columnName = "end")
  private String end;

  @DatabaseField(columnName = "album")
  private String album;

  @DatabaseField(columnName = "sunrise")
  private String sunrise;

  @DatabaseField(columnName = "sunset")
  private String sunset;

  @DatabaseField(columnName = "containerFlag")
  private String containerFlag;

  @DatabaseField(columnName = "containers")
  private String containers;

  @DatabaseField(columnName = "datesShort")
  private String datesShort;

  @DatabaseField(columnName = "iconText")
  private String iconText;

  /**
   * Left out of equals, hashCode and toString, as is eventscribeHide, so rows differing only in
   * these compare equal.
   */
  @DatabaseField(columnName = "containerShortDates")
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  private String containerShortDates;

  @DatabaseField(columnName = "isSandbox")
  private String isSandbox;

  @DatabaseField(columnName = "unlockCode")
  private String unlockCode;

  @DatabaseField(columnName = "eventKey")
  private String eventKey;

  @DatabaseField(columnName = "client")
  private String client;

  @DatabaseField(columnName = "esHide")
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  private String eventscribeHide;

  public boolean isHidden() {
    // All bounds are epoch seconds turned into strings, so the checks compare text, not numbers.
    // With a clock of 1700000000 s, earliest is 1699740800 (three days back) and latest 1701209600
    // (fourteen days ahead).
    String today = (System.currentTimeMillis() / 1000) + "";
    String earliest = ((
        System.currentTimeMillis() - TimeUnit.DAYS
            .toMillis(3)) / 1000) + "";
    String latest = ((
        System.currentTimeMillis() + TimeUnit.DAYS
            .toMillis(14)) / 1000) + "";

    // Hidden when flagged sandbox or container, before sunrise or after sunset, ended before the
    // three-day window, or starting after the fourteen-day window; sunrise, sunset, end and start
    // must be non-null or compareTo throws.
    return "1".equals(isSandbox) || "1".equals(containerFlag)
        || sunrise.compareTo(today) > 0 || sunset.compareTo(today) < 0
        || end.compareTo(earliest) < 0 || start.compareTo(latest) > 0;
  }
}
