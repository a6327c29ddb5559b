/*
 * Decides whether a secondary menu button is usable at the current moment, and builds the text
 * that tells the user when it is usable, both keyed by an integer activity code. Both public
 * methods first turn the conference app's and the presentation's Unix-second timestamps into
 * start/end pairs of Joda DateTime instants through the two parse methods, then switch on the
 * code. isAvailableNow tests the current instant against a window built from those instants, with
 * both bounds inclusive. buildAvailabilityText fills a shared header holder and two line lists,
 * one in the device zone and one in the America/New_York zone, mostly through four append helpers,
 * then merges them into one string.
 */
package com.velnevio.mydefaultpname.menu

import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.Presentation
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * All three constructor values are nullable, but both public methods dereference conference and
 * presentation with !!, and isAvailableNow also dereferences menuButton, so a null there throws a
 * NullPointerException inside those calls.
 */
class AvailabilityHelper(private val conference: Conference?,
        private val presentation: Presentation?,
        private val menuButton:SecondaryMenuButton?
) {

    /**
     * Gives midnight at the start of the following calendar day in this DateTime's own zone; for
     * example, 2:30 PM on a Tuesday becomes 12:00 AM on Wednesday. Several windows use it as an
     * inclusive upper bound, so the first instant of the next day still counts.
     */
    private fun DateTime.startOfNextDay(): DateTime {
        withTimeAtStartOfDay()
        // Moving forward one day before truncating means the result lands on the next day's
        // midnight even when the input is already exactly midnight.
        val copy = plusDays(1)
        return copy.withTimeAtStartOfDay()
    }

    /**
     * Returns true when the current instant lies inside the window selected by
     * menuButton.activity. The whole body sits inside a try block, so any exception (such as a
     * null constructor value hit by !!) is logged and reported as unavailable.
     */
    fun isAvailableNow(): Boolean {
        try {
            // Taken before the intervals are parsed, so a fallback interval built by a parse
            // method holds instants equal to or later than this one.
            val now = DateTime.now()
            // Both intervals are parsed before the activity is read, so even code 0 needs a
            // non-null conference and presentation; otherwise the !! throws and the catch returns
            // false.
            val eventInterval = parseAppInterval(conference!!.app)
            val sessionInterval = parsePresentationInterval(presentation!!)

            // This code is the only input that picks the window; buildAvailabilityText instead
            // takes its code as an argument.
            val activity = menuButton!!.activity

            // Every comparison is inclusive. Worked case for code 3 with a session from 10:00 to
            // 11:00: the window runs from 9:55 to 11:05, so 9:55 exactly returns true and 11:05
            // plus one millisecond returns false. Code 40 is true only when now equals the session
            // end to the millisecond. Codes with no branch (1, negatives, above 40) fall to else
            // and return false.
            return when (activity) {
            // Always
                0 -> true
            // From start to end of event
                2 -> now >= eventInterval.first && now <= eventInterval.second
            // 5 minutes before start to 5 minutes after end
                3 -> now >= sessionInterval.first.minusMinutes(5) &&
                    now <= sessionInterval.second.plusMinutes(5)
            // From start of event
                4 -> now >= eventInterval.first
            // Until end of event
                5 -> now <= eventInterval.second
            // 5 minutes before start to end of session day
                6 -> now >= sessionInterval.first.minusMinutes(5) &&
                    now <= sessionInterval.first.startOfNextDay()
            // 5 minutes before start to end of conference
                7 -> now >= sessionInterval.first.minusMinutes(5) &&
                    now <= eventInterval.second
            // Start of session day to end of session day
                8 -> now >= sessionInterval.first.withTimeAtStartOfDay() &&
                    now <= sessionInterval.first.startOfNextDay()
            // From 5 minutes before session starts
                9 -> now >= sessionInterval.first.minusMinutes(5)
            // From 30 minutes before session starts
                10 -> now >= sessionInterval.first.minusMinutes(30) &&
                    now <= sessionInterval.first.startOfNextDay()
            // From 1 hour before session starts
                11 -> now >= sessionInterval.first.minusHours(1) &&
                    now <= sessionInterval.first.startOfNextDay()
            // From 2 hours before session starts
                12 -> now >= sessionInterval.first.minusHours(2) &&
                    now <= sessionInterval.first.startOfNextDay()
            // From 3 hours before session starts
                13 -> now >= sessionInterval.first.minusHours(3) &&
                    now <= sessionInterval.first.startOfNextDay()
            // From start of event day
                14 -> now >= eventInterval.first.withTimeAtStartOfDay()
            // Session end time to end of session day
                15 -> now >= sessionInterval.second &&
                    now <= sessionInterval.first.startOfNextDay()
            // 3 hours before start to end of conference
                16 -> now >= sessionInterval.first.minusHours(3) && now <= eventInterval.second
            // 2 hours before start to end of conference
                17 -> now >= sessionInterval.first.minusHours(2) && now <= eventInterval.second
            // 1 hour before start to end of conference
                18 -> now >= sessionInterval.first.minusHours(1) && now <= eventInterval.second
            // 30 minutes before start to end of conference
                19 -> now >= sessionInterval.first.minusMinutes(30) && now <= eventInterval.second
            // Session end time to end of event
                20 -> now >= sessionInterval.second && now <= eventInterval.second
            // Start of session day to end of event
                21 -> now >= sessionInterval.first.withTimeAtStartOfDay() && now <= eventInterval.second
            // 3 hours before start to end of session
                22 -> now >= sessionInterval.first.minusHours(3) && now <= sessionInterval.second
            // 2 hours before start to end of session
                23 -> now >= sessionInterval.first.minusHours(2) && now <= sessionInterval.second
            // 1 hour before start to end of session
                24 -> now >= sessionInterval.first.minusHours(1) && now <= sessionInterval.second
            // 30 minutes before start to end of session
                25 -> now >= sessionInterval.first.minusMinutes(30) && now <= sessionInterval.second
            // 5 minutes before start to end of session
                26 -> now >= sessionInterval.first.minusMinutes(5) && now <= sessionInterval.second
            // 5 minutes before start of session day to end of session
                27 -> now >= sessionInterval.first.withTimeAtStartOfDay().minusMinutes(5) &&
                    now <= sessionInterval.second
            // 15 minutes before start to end of the day the session ends
                28 ->  now >= sessionInterval.first.minusMinutes(15) &&
                    now <= sessionInterval.second.startOfNextDay()
            // From 15 minutes before start to end of event
                29 -> now >= sessionInterval.first.minusMinutes(15) && now <= eventInterval.second
            // From 15 minutes before presentation starts to end of presentation
                30 -> now >= sessionInterval.first.minusMinutes(15) && now <= sessionInterval.second
            // From 5 minutes before start
                31 -> now >= sessionInterval.first.minusMinutes(5)
            // From 15 minutes before start
                32 -> now >= sessionInterval.first.minusMinutes(15)
            // From 30 minutes before start
                33 -> now >= sessionInterval.first.minusMinutes(30)
            // From 1 hour before Session starts
                34 -> now >= sessionInterval.first.minusHours(1)
            // From 2 hour before Session starts
                35 -> now >= sessionInterval.first.minusHours(2)
            // From 3 hour before Session starts
                36 -> now >= sessionInterval.first.minusHours(3)
            // From session end time
                37 -> now >= sessionInterval.second
            // Session end time to end of session day
                38 -> now >= sessionInterval.second && now <= sessionInterval.first.startOfNextDay()
            // Session end time to end of event
                39 -> now >= sessionInterval.second && now <= eventInterval.second
            // Only at the session end time
                40 -> now >= sessionInterval.second && now <= sessionInterval.second

                else -> false
            }
        } catch (e: Exception) {
            // Logs the exception through Timber so that the failure can be traced, then falls
            // through to the false result below.
            timber.log.Timber.e(e);
            // Treating any failure as unavailable means the caller never receives an exception
            // from this method.
            return false;
        }
    }

    /**
     * Converts the app's start and end Unix timestamps, in seconds, into DateTime instants in the
     * JVM default zone. If either conversion throws, the error is logged and both ends become the
     * current instant, so callers always get a pair.
     */
    private fun parseAppInterval(appInfo: AppInfo): Pair<DateTime, DateTime> {
        return try {
            // Seconds are multiplied by 1000 in Long arithmetic because the DateTime constructor
            // takes epoch milliseconds; for example, 1700000000 seconds becomes 1700000000000 ms.
            // Converting to Long before multiplying avoids Int overflow.
            val start = DateTime(appInfo.startUnixTimeStamp.toLong() * 1000L)
            val end = DateTime(appInfo.endUnixTimeStamp.toLong() * 1000L)
            Pair(start, end)
        } catch (e: Exception) {
            timber.log.Timber.e(e);
            // The two DateTime() calls run one after the other, so the fallback start and end can
            // differ by a few milliseconds.
            Pair(DateTime(), DateTime())
        }
    }

    /**
     * Works the same way as parseAppInterval, but reads the presentation's startUnix and endUnix
     * seconds and falls back to a pair of current instants if either conversion throws.
     */
    private fun parsePresentationInterval(presentation: Presentation): Pair<DateTime, DateTime> {
        return try {
            val start = DateTime(presentation.startUnix.toLong() * 1000L)
            val end =  DateTime(presentation.endUnix.toLong() * 1000L)
            Pair(start, end)
        } catch (e: Exception){
            timber.log.Timber.e(e);
            // A failed parse yields a zero-length interval, so any window built only from session
            // times collapses around the moment of the call.
            Pair(DateTime(), DateTime())
        }
    }

    /**
     * Returns a header and a body for the given activity code; an empty pair means there is
     * nothing to show. Unlike isAvailableNow, this method has no try block, so a null conference
     * or presentation throws to the caller. The header holder and the two lists are passed to the
     * append helpers, which write into them; after the when, the lists are merged into the body.
     */
    fun buildAvailabilityText(activity: Int): Pair<String, String> {
        val now = DateTime.now()
        val eventInterval = parseAppInterval(conference!!.app)
        val sessionInterval = parsePresentationInterval(presentation!!)
        // These patterns give the full weekday name, the full month name and the day of the month,
        // then 12-hour time with minutes and an AM/PM marker, such as 9:05 AM, using the default
        // locale.
        val datePattern = "EEEE, MMMM d"
        val timePattern = "h:mm a"

        // The device-zone formatters use the zone of now, which is the JVM default zone, so the
        // same instants can render differently from the event-zone formatters below.
        val dateFormatter = DateTimeFormat.forPattern(datePattern).withZone(now.zone)
        val timeFormatter = DateTimeFormat.forPattern(timePattern).withZone(now.zone)
        // All event-time text is rendered in the America/New_York zone, whatever zone the DateTime
        // values carry.
        val eventDateFormatter = DateTimeFormat.forPattern(datePattern).withZone(DateTimeZone.forID("America/New_York"))
        val eventTimeFormatter = DateTimeFormat.forPattern(timePattern).withZone(DateTimeZone.forID("America/New_York"))
        // DateTimeZone equality compares zone IDs, so a device zone with a different ID but the
        // same offset still counts as different. That case is caught later when the rendered
        // strings turn out identical.
        val areSameZones = now.zone.equals(eventDateFormatter.zone)

        // A mutable holder lets the append helpers set the header, since Kotlin parameters cannot
        // be reassigned.
        val header = Ref.ObjectRef<String>()
        header.element = ""
        // Declared var because, when no separate device-time block is needed, it is replaced by
        // eventTimeList itself instead of being filled.
        var resultList = mutableListOf<String>()
        val yourTimeList = mutableListOf<String>();
        val eventTimeList = mutableListOf<String>()

        when (activity) {
            // Codes 0 and 1 need no availability text, so both return early with empty strings and
            // skip the merge step.
            0, 1 -> return Pair("", "")
            // From start to end of event
            2 -> {
                // Each branch fills the device list only when the zones differ, but always fills
                // the event list, which the merge step relies on as the fallback body.
                header.element = "ONLY AVAILABLE"
                if (!areSameZones) {
                    yourTimeList.add(eventInterval.first.toString(dateFormatter))
                    yourTimeList.add("through")
                    yourTimeList.add(eventInterval.second.toString(dateFormatter))
                }
                eventTimeList.add(eventInterval.first.toString(eventDateFormatter))
                eventTimeList.add("through")
                eventTimeList.add(eventInterval.second.toString(eventDateFormatter))

            }
            // 5 minutes before start to 5 minutes after end
            3 -> {
                header.element = "ONLY AVAILABLE"
                if (!areSameZones) {
                    yourTimeList.add(sessionInterval.first.minusMinutes(5).toString(dateFormatter))
                    yourTimeList.add("${sessionInterval.first.minusMinutes(5).toString(timeFormatter)} – ${sessionInterval.second.plusMinutes(5).toString(timeFormatter)}")
                }
                eventTimeList.add(sessionInterval.first.minusMinutes(5).toString(eventDateFormatter))
                eventTimeList.add("${sessionInterval.first.minusMinutes(5).toString(eventTimeFormatter)} – ${sessionInterval.second.plusMinutes(5).toString(eventTimeFormatter)}")
            }
            // From start of event
            4 -> {
                header.element = "AVAILABLE STARTING"
                if (!areSameZones) {
                    yourTimeList.add(eventInterval.first.toString(dateFormatter))
                }
                eventTimeList.add(eventInterval.first.toString(eventDateFormatter))
            }
            // Until end of event
            5 -> {
                header.element = "ONLY AVAILABLE UNTIL"
                if (!areSameZones) {
                    yourTimeList.add(eventInterval.second.toString(dateFormatter))
                }
                eventTimeList.add(eventInterval.second.toString(eventDateFormatter))
            }
            // 5 minutes before start to end of session day
            6 -> {
                // Code 6 shows only the opening moment, 5 minutes before the session start, with
                // no closing time.
                appendOnlyAvailableFrom(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(5L * 60L * 1000L))
            }
            // 5 minutes before start to end of conference
            7 -> {
                header.element = "AVAILABLE STARTING"
                if (!areSameZones) {
                    yourTimeList.add(sessionInterval.first.toString(dateFormatter) + " at " + sessionInterval.first.minusMinutes(5).toString(timeFormatter))
                    yourTimeList.add("through")
                    yourTimeList.add(eventInterval.second.toString(dateFormatter))
                }
                eventTimeList.add(sessionInterval.first.toString(eventDateFormatter) + " at " + sessionInterval.first.minusMinutes(5).toString(eventTimeFormatter))
                eventTimeList.add("through")
                eventTimeList.add(eventInterval.second.toString(eventDateFormatter))
            }
            // Start of session day to end of session day
            8 -> {
                // A zero Duration makes the helper render the session start itself as a single
                // date-and-time line.
                appendAvailableStarting(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(0L))
            }
            // From 5 minutes before session starts
            9 -> {
                appendOnlyAvailableFrom(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(5L * 60L * 1000L))
            }
            // From 30 minutes before session starts
            10 -> {
                // Code 10 shows only the session's date, with no time of day.
                header.element = "ONLY AVAILABLE ON"
                if (!areSameZones) {
                    yourTimeList.add(sessionInterval.first.toString(dateFormatter))
                }
                eventTimeList.add(sessionInterval.first.toString(eventDateFormatter))
            }
            // From 1 hour before session starts
            11 -> {
                header.element = "AVAILABLE STARTING"
                if (!areSameZones) {
                    yourTimeList.add(sessionInterval.first.toString(dateFormatter))
                }
                eventTimeList.add(sessionInterval.first.toString(eventDateFormatter))
            }
            // From 2 hours before session starts
            12 -> {
                appendOnlyAvailableFrom(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(2L * 60L * 60L * 1000L))
            }
            // From 3 hours before session starts
            13 -> {
                appendOnlyAvailableFrom(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(3L * 60L * 60L * 1000L))
            }
            // From start of event day
            14 -> {
                header.element = "AVAILABLE STARTING"
                if (!areSameZones) {
                    yourTimeList.add(eventInterval.first.withTimeAtStartOfDay().toString(dateFormatter))
                }
                eventTimeList.add(eventInterval.first.withTimeAtStartOfDay().toString(eventDateFormatter))
            }
            // Session end time to end of session day
            15 -> {
                // The negative Duration (start minus end) makes the helper's start.minus(duration)
                // land on the session end. Example: a session from 10:00 to 11:00 gives -3,600,000
                // ms, and 10:00 minus that is 11:00, so the text shows the end time.
                appendOnlyAvailableFrom(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration((sessionInterval.first.millis - sessionInterval.second.millis)))
            }
            // 3 hours before start to end of conference
            16 -> {
                // The helper renders the session start minus 3 hours as the opening moment,
                // followed by "through" and the event's last day.
                appendAvailableThrough(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventInterval, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(3L * 60L * 60L * 1000L))
            }
            // 2 hours before start to end of conference
            17 -> {
                appendAvailableThrough(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventInterval, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(2L * 60L * 60L * 1000L))
            }
            // 1 hour before start to end of conference
            18 -> {
                appendAvailableThrough(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventInterval, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(60L * 60L * 1000L))
            }
            // 30 minutes before start to end of conference
            19 -> {
                appendAvailableThrough(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventInterval, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(30L * 60L * 1000L))
            }
            // Session end time to end of event
            20 -> {
                // The same negative-Duration trick as code 15, so the opening moment shown is the
                // session end, and the closing text is the event's last day.
                appendAvailableThrough(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventInterval, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration((sessionInterval.first.millis - sessionInterval.second.millis)))
            }
            // Start of session day to end of event
            21 -> {
                header.element = "ONLY AVAILABLE"
                if (!areSameZones) {
                    yourTimeList.add(sessionInterval.first.toString(dateFormatter))
                    yourTimeList.add("through")
                    yourTimeList.add(eventInterval.second.toString(dateFormatter))
                }
                eventTimeList.add(sessionInterval.first.toString(eventDateFormatter))
                eventTimeList.add("through")
                eventTimeList.add(eventInterval.second.toString(eventDateFormatter))

            }
            // 3 hours before start to end of session
            22 -> {
                // The helper shows the date of the moment 3 hours before the start, and a time
                // range from that moment to the session end.
                appendOnlyAvailableOn(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(3L * 60L * 60L * 1000L))
            }
            // 2 hours before start to end of session
            23 -> {
                appendOnlyAvailableOn(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(2L * 60L * 60L * 1000L))
            }
            // 1 hour before start to end of session
            24 -> {
                appendOnlyAvailableOn(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(60L * 60L * 1000L))
            }
            // 30 minutes before start to end of session
            25 -> {
                appendOnlyAvailableOn(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(30L * 60L * 1000L))
            }
            // 5 minutes before start to end of session
            26 -> {
                appendOnlyAvailableOn(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(5L * 60L * 1000L))
            }
            // 5 minutes before start of session day to end of session
            27 -> {
                // The date line uses the session start, and the second line gives only the closing
                // time, the session end.
                header.element = "ONLY AVAILABLE ON"
                if (!areSameZones) {
                    yourTimeList.add(sessionInterval.first.toString(dateFormatter))
                    yourTimeList.add("until " + sessionInterval.second.toString(timeFormatter))
                }
                eventTimeList.add(sessionInterval.first.toString(eventDateFormatter))
                eventTimeList.add("until " + sessionInterval.second.toString(eventTimeFormatter))
            }
            // 15 minutes before start to end of the day the session ends
            28 -> {
                appendOnlyAvailableFrom(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(15L * 60L * 1000L))
            }
            // From 15 minutes before start to end of event
            29 -> {
                appendAvailableThrough(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventInterval, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(15L * 60L * 1000L))
            }
            // From 15 minutes before presentation starts to end of presentation
            30 -> {
                appendOnlyAvailableOn(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(15L * 60L * 1000L))
            }
            // From 5 minutes before start
            31 -> {
                appendAvailableStarting(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(5L * 60L * 1000L))
            }
            // From 15 minutes before start
            32 -> {
                appendAvailableStarting(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(15L * 60L * 1000L))
            }
            // From 30 minutes before start
            33 -> {
                appendAvailableStarting(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(30L * 60L * 1000L))
            }
            // From 1 hour before Session starts
            34 -> {
                appendAvailableStarting(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(60L * 60L * 1000L))
            }
            // From 2 hour before Session starts
            35 -> {
                appendAvailableStarting(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(2L * 60L * 60L * 1000L))
            }
            // From 3 hour before Session starts
            36 -> {
                appendAvailableStarting(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(3L * 60L * 60L * 1000L))
            }
            // From session end time
            37 -> {
                header.element = "AVAILABLE STARTING"
                if (!areSameZones) {
                    yourTimeList.add(sessionInterval.second.toString(dateFormatter) + " at " + sessionInterval.second.toString(timeFormatter))
                }
                eventTimeList.add(sessionInterval.second.toString(eventDateFormatter) + " at " + sessionInterval.second.toString(eventTimeFormatter))
            }
            // Session end time to end of session day
            38 -> {
                // A zero Duration means the text begins at the session start.
                appendOnlyAvailableFrom(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(0L))
            }
            // Session end time to end of event
            39 -> {
                appendAvailableThrough(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventInterval, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(0L))
            }
            // Only at the session end time
            40 -> {
                // With a zero Duration, the range shown runs from the session start to the session
                // end.
                appendOnlyAvailableOn(header, areSameZones, yourTimeList, sessionInterval, dateFormatter, timeFormatter, eventTimeList, eventDateFormatter, eventTimeFormatter, Duration(0L))
            }
            else -> {}
        }

        // Joining with newlines gives one string per list, so the two lists can be compared as
        // rendered text.
        val yourString = yourTimeList.joinToString("\n")
        val eventString = eventTimeList.joinToString("\n")

        // If there are no device lines (the zones match, or the code had no branch), or the device
        // text matches the event text, only the event lines are shown. An unmatched code therefore
        // yields an empty header and an empty body.
        if (yourString == "" || yourString == eventString){
            resultList = eventTimeList
        } else {
            // Otherwise the body is a "YOUR TIME" block, an empty line (which becomes a blank line
            // after joining), then an "EVENT TIME" block.
            resultList.add("YOUR TIME")
            resultList.addAll(yourTimeList)
            resultList.add("")
            resultList.add("EVENT TIME")
            resultList.addAll(eventTimeList)
        }

        // The header is still empty here for any code that has no branch.
        return Pair(header.element, resultList.joinToString("\n"));
    }

    /**
     * Sets the "ONLY AVAILABLE ON" header and adds two lines to each list: the date of (session
     * start minus duration), then "starting at" with that moment's time. Example: start 10:00 with
     * 5 minutes gives "starting at 9:55 AM". Device-zone lines are added only when the zones
     * differ.
     */
    private fun appendOnlyAvailableFrom(header: Ref.ObjectRef<String>,
                                        areSameZones: Boolean,
                                        yourTimeList: MutableList<String>,
                                        sessionInterval: Pair<DateTime, DateTime>,
                                        dateFormatter: DateTimeFormatter,
                                        timeFormatter: DateTimeFormatter,
                                        eventTimeList: MutableList<String>,
                                        eventDateFormatter: DateTimeFormatter,
                                        eventTimeFormatter: DateTimeFormatter,
                                        duration: Duration) {
        header.element = "ONLY AVAILABLE ON"
        if (!areSameZones) {
            // The opening moment is computed from the session start alone; the session end is
            // never read, so these callers show no closing time.
            yourTimeList.add(sessionInterval.first.minus(duration).toString(dateFormatter))
            yourTimeList.add("starting at " + sessionInterval.first.minus(duration).toString(timeFormatter))
        }
        eventTimeList.add(sessionInterval.first.minus(duration).toString(eventDateFormatter))
        eventTimeList.add("starting at " + sessionInterval.first.minus(duration).toString(eventTimeFormatter))
    }

    /**
     * Sets the "AVAILABLE STARTING" header and adds a single line to each list, "date at time",
     * for session start minus duration. Example: start 10:00 with 1 hour gives a line ending "at
     * 9:00 AM".
     */
    private fun appendAvailableStarting(header: Ref.ObjectRef<String>,
                                        areSameZones: Boolean,
                                        yourTimeList: MutableList<String>,
                                        sessionInterval: Pair<DateTime, DateTime>,
                                        dateFormatter: DateTimeFormatter,
                                        timeFormatter: DateTimeFormatter,
                                        eventTimeList: MutableList<String>,
                                        eventDateFormatter: DateTimeFormatter,
                                        eventTimeFormatter: DateTimeFormatter,
                                        duration: Duration) {
        header.element = "AVAILABLE STARTING"
        if (!areSameZones) {
            yourTimeList.add(sessionInterval.first.minus(duration).toString(dateFormatter) + " at " + sessionInterval.first.minus(duration).toString(timeFormatter))
        }
        eventTimeList.add(sessionInterval.first.minus(duration).toString(eventDateFormatter) + " at " + sessionInterval.first.minus(duration).toString(eventTimeFormatter))
    }

    /**
     * Adds three lines to each list: the opening moment (session start minus duration) as "date at
     * time", then "through", then the event end's date. Only the date is shown for the event end,
     * with no time.
     */
    private fun appendAvailableThrough(header: Ref.ObjectRef<String>,
                                       areSameZones: Boolean,
                                       yourTimeList: MutableList<String>,
                                       sessionInterval: Pair<DateTime, DateTime>,
                                       dateFormatter: DateTimeFormatter,
                                       timeFormatter: DateTimeFormatter,
                                       eventInterval: Pair<DateTime, DateTime>,
                                       eventTimeList: MutableList<String>,
                                       eventDateFormatter: DateTimeFormatter,
                                       eventTimeFormatter: DateTimeFormatter,
                                       duration: Duration) {
        header.element = "AVAILABLE STARTING"
        if (!areSameZones) {
            yourTimeList.add(sessionInterval.first.minus(duration).toString(dateFormatter) + " at " + sessionInterval.first.minus(duration).toString(timeFormatter))
            yourTimeList.add("through")
            // withTimeAtStartOfDay truncates in the DateTime's own zone before the formatter
            // converts to its zone, and since only the date pattern is printed, the time part is
            // not shown.
            yourTimeList.add(eventInterval.second.withTimeAtStartOfDay().toString(dateFormatter))
        }
        eventTimeList.add(sessionInterval.first.minus(duration).toString(eventDateFormatter) + " at " + sessionInterval.first.minus(duration).toString(eventTimeFormatter));
        eventTimeList.add("through")
        eventTimeList.add(eventInterval.second.withTimeAtStartOfDay().toString(eventDateFormatter))
    }

    /**
     * Sets the "ONLY AVAILABLE ON" header and adds the date of (session start minus duration),
     * then a range from that moment to the session end. Example: start 10:00, end 11:00, 30
     * minutes gives "9:30 AM – 11:00 AM".
     */
    private fun appendOnlyAvailableOn(header: Ref.ObjectRef<String>,
                                      areSameZones: Boolean,
                                      yourTimeList: MutableList<String>,
                                      sessionInterval: Pair<DateTime, DateTime>,
                                      dateFormatter: DateTimeFormatter,
                                      timeFormatter: DateTimeFormatter,
                                      eventTimeList: MutableList<String>,
                                      eventDateFormatter: DateTimeFormatter,
                                      eventTimeFormatter: DateTimeFormatter,
                                      duration: Duration) {
        header.element = "ONLY AVAILABLE ON"
        if (!areSameZones) {
            yourTimeList.add(sessionInterval.first.minus(duration).toString(dateFormatter))
            // The range shows times only, so a session that ends on a later day than the opening
            // moment still appears under the single date line above.
            yourTimeList.add("${sessionInterval.first.minus(duration).toString(timeFormatter)} – ${sessionInterval.second.toString(timeFormatter)}")
        }
        eventTimeList.add(sessionInterval.first.minus(duration).toString(eventDateFormatter))
        eventTimeList.add("${sessionInterval.first.minus(duration).toString(eventTimeFormatter)} – ${sessionInterval.second.toString(eventTimeFormatter)}")
    }
}
