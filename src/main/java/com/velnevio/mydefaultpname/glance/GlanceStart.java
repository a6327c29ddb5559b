/*
 * Pairs a formatted start day and start hour so that starts can be compared as plain values.
 * Equality and the hash use only the two strings; the format fields are not part of them.
 */
package com.velnevio.mydefaultpname.glance;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GlanceStart {

    private final String startDay;
    private final String startHour;
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());

    /**
     * This constructor keeps the minutes, so 14:45 gives "2:45 PM". It therefore matches a
     * GlanceEvent's rounded GlanceStart only when the minute is 0.
     */
    public GlanceStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        this.startHour = hourFormat.format(c.getTime());
        this.startDay = dayFormat.format(c.getTime());
    }

    /**
     * Takes both strings as given, null included, without checking their format.
     */
    public GlanceStart(String startDay, String startHour) {
        this.startDay = startDay;
        this.startHour = startHour;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getStartHour() {
        return startHour;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GlanceStart that = (GlanceStart) o;

        // Two nulls count as equal here, and so do two equal strings; a null on one side only
        // makes the objects unequal.
        if (startDay != null ? !startDay.equals(that.startDay) : that.startDay != null) {
            return false;
        }
        return startHour != null ? startHour.equals(that.startHour)
                                 : that.startHour == null;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes with 31, and a null counts as 0, so objects that are
        // equal under equals get the same hash.
        int result = startDay != null ? startDay.hashCode() : 0;
        result = 31 * result + (startHour != null ? startHour.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("GlanceStart{").append("startDay=").append('\'').append(startDay).append('\'');
        sb.append(", startHour=").append('\'').append(startHour).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
