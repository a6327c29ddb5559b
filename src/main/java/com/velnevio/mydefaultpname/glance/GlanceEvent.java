/*
 * Holds one event for the glance list, built from a GlanceEventBuilder. The constructor turns the
 * start and end millis into Calendars and derives hour and day labels in the default locale, with
 * the minutes zeroed, then pairs those labels in a GlanceStart. Background and text colors are
 * kept as strings and parsed into ints only when their getters run. Lombok supplies the other
 * getters, equals, hashCode and toString.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Color;

import com.velnevio.mydefaultpname.DefaultValues;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class GlanceEvent {

    private String id;
    private Calendar startTime;
    private Calendar endTime;
    private String name;
    private String leftLabel;
    private int color;
    private boolean isHighlighted;
    private String startHour;
    private String startDay;
    /**
     * Produces labels such as "2:00 PM"; dayFormat produces the weekday, month name and two-digit
     * day.
     */
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
    private GlanceStart glanceStart;
    private String backgroundColor;
    private String foregroundColor;
    /**
     * A value of -1 means the text color has not been resolved yet. Color.WHITE is also -1 as an
     * int, so a white result leaves that marker in place and the color is resolved again on the
     * next call.
     */
    private int textColor = -1;
    private final long startMillis;
    private final long endMillis;


    /**
     * The constructor is package-private, so events are created from a builder inside this
     * package.
     */
    GlanceEvent(GlanceEventBuilder builder) {
        this.id = builder.id;
        this.isHighlighted  = builder.highlighted;
        this.leftLabel = builder.leftLabel;
        this.name = builder.name;
        this.backgroundColor = builder.backgroundColor;
        this.foregroundColor = builder.foregroundColor;

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(builder.startMillis);
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.startTime = c;

        // Works on a clone so startTime keeps its real minutes while the labels are rounded down
        // to the hour; a start at 14:45 gives startHour "2:00 PM".
        Calendar normalized = (Calendar) this.startTime.clone();
        normalized.set(Calendar.MINUTE, 0);

        this.startHour = hourFormat.format(normalized.getTime());
        this.startDay = dayFormat.format(normalized.getTime());

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(builder.endMillis);
        this.endTime = cal;
        // The GlanceStart is built from the same rounded strings, so events that start in the same
        // hour of the same day get equal GlanceStart values.
        glanceStart = new GlanceStart(startDay, startHour);
    }

    public int getColor() {
        // A background string with text, such as "#336699", is parsed on every call; a blank one
        // gives black.
        if (DefaultValues.isNotBlank(backgroundColor)) {
            color = Color.parseColor(backgroundColor);
        } else {
            color = Color.BLACK;
        }
        return color;
    }

    /**
     * The result is computed once and then cached. White is the fallback when foregroundColor is
     * blank, and an IllegalArgumentException from parsing is swallowed so that white is kept.
     */
    public int getTextColor() {
        if (textColor == -1) {
            textColor = Color.WHITE;

            if (DefaultValues.isNotBlank(foregroundColor)) {
                try {
                    textColor = Color.parseColor(foregroundColor);
                } catch (IllegalArgumentException ignored) {}
            }
        }
        return textColor;
    }

    /**
     * Each setter returns the builder so calls can be chained. Any field left unset stays null, 0
     * or false; for example, an event with no setStartMillis starts at epoch millisecond 0.
     */
    public static final class GlanceEventBuilder {
        private String id;
        private long startMillis;
        private long endMillis;
        private String name;
        private String leftLabel;
        private boolean highlighted;
        private String backgroundColor;
        private String foregroundColor;


        public GlanceEventBuilder setBackgroundColor(final String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public GlanceEventBuilder setEndMillis(final long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        public GlanceEventBuilder setForegroundColor(final String foregroundColor) {
            this.foregroundColor = foregroundColor;
            return this;
        }

        public GlanceEventBuilder setId(final String id) {
            this.id = id;
            return this;
        }

        public GlanceEventBuilder setHighlighted(final boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public GlanceEventBuilder setLeftLabel(final String leftLabel) {
            this.leftLabel = leftLabel;
            return this;
        }

        public GlanceEventBuilder setName(final String name) {
            this.name = name;
            return this;
        }

        public GlanceEventBuilder setStartMillis(final long startMillis) {
            this.startMillis = startMillis;
            return this;
        }
    }

}
