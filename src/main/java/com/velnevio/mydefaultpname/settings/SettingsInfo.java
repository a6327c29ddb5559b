/*
 * Holds the app's settings as one database row, with each option in its own column and a default
 * that applies until a setter or a loaded row changes it. It is Serializable, and the fixed
 * serialVersionUID keeps written instances readable while the fields stay the same.
 */
package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SettingsInfo implements Serializable {
    private static final long serialVersionUID = 8220344915212261528L;

    /**
     * The database assigns this value when the row is created; a new instance holds 0 until then,
     * and no getter or setter exposes it.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private long id;

    /**
     * Each ...Set flag is a separate column from the value beside it, and each setter changes only
     * its own field, so setting a value does not set its flag.
     */
    @DatabaseField(columnName="retinaSlidesOptionSet")
    private boolean retinaSlidesOptionSet = false;


    @DatabaseField(columnName="retinaSlidesWhenAvailable")
    private boolean retinaSlidesWhenAvailable = false;


    @DatabaseField(columnName="calendarOptionSet")
    private boolean calendarOptionSet = false;

    /**
     * Expected to hold one of the CAL_ constants below.
     */
    @DatabaseField(columnName="calendarFavsOption")
    private int calendarFavsOption = CAL_NO_SAVE;

    @DatabaseField(columnName="wifiDownloadSet")
    private boolean wifiDownloadSet = false;

    @DatabaseField(columnName="wifiOnly")
    private boolean wifiOnly = false;

    @DatabaseField(columnName="containerJsonTesting")
    private boolean containerJsonTesting = false;



    /**
     * These are the values meant for the calendarFavsOption column, and a new instance starts at
     * CAL_NO_SAVE. setCalendarFavsOption takes any int without checking it, so a value outside 0
     * to 2 is stored and returned as given.
     */
    public static final int CAL_NO_SAVE = 0;
    public static final int CAL_SAVE = 1;
    public static final int CAL_SAVE_AND_ALERT = 2;

    public boolean isRetinaSlidesOptionSet() {
        return retinaSlidesOptionSet;
    }

    public void setRetinaSlidesOptionSet(boolean retinaSlidesOptionSet) {
        this.retinaSlidesOptionSet = retinaSlidesOptionSet;
    }

    public boolean isRetinaSlidesWhenAvailable() {
        return retinaSlidesWhenAvailable;
    }

    public void setRetinaSlidesWhenAvailable(boolean retinaSlidesWhenAvailable) {
        this.retinaSlidesWhenAvailable = retinaSlidesWhenAvailable;
    }

    public boolean isCalendarOptionSet() {
        return calendarOptionSet;
    }

    public void setCalendarOptionSet(boolean calendarOptionSet) {
        this.calendarOptionSet = calendarOptionSet;
    }

    public int getCalendarFavsOption() {
        return calendarFavsOption;
    }

    public void setCalendarFavsOption(int calendarFavsOption) {
        this.calendarFavsOption = calendarFavsOption;
    }

    public boolean isWifiDownloadSet() {
        return wifiDownloadSet;
    }

    public void setWifiDownloadSet(boolean wifiDownloadSet) {
        this.wifiDownloadSet = wifiDownloadSet;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public boolean isContainerJsonTesting() {
        return containerJsonTesting;
    }

    public void setContainerJsonTesting(boolean containerJsonTesting) {
        this.containerJsonTesting = containerJsonTesting;
    }
}
