/*
 * MeetingData is an ORMLite-persisted meeting whose date ("M/D/Y") and times ("h:mm AM") are
 * stored as strings. The methods parse these into a caller-supplied Calendar to build display text
 * and a cached start timestamp. createSyncable uses that timestamp and the fields to build a
 * SyncData row, stores it for the current event, and then asks ActivityNavigator to sync it.
 * Lombok's @Data generates the plain getters and setters used throughout.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TimeConverter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import lombok.Data;
import lombok.ToString;

@Data
@ToString()
public class MeetingData implements Serializable {

    /**
     * One shared formatter gives text such as the weekday, month name and day, with no year, in US
     * English.
     */
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM d", Locale.US);

    /**
     * Mutates the passed calendar. parts[0] is the month, made zero-based for Calendar (3 sets
     * MONTH 2), parts[1] is the day and parts[2] is the year. If the split does not give exactly
     * three parts, the calendar's current date is formatted instead. Non-numeric parts throw
     * NumberFormatException.
     */
    public String getDateNoYear(Calendar calendar) {
        if(EventUtils.isNotEmpty(date)) {
            String [] parts = date.split("/");

            if(parts.length == 3) {
                calendar.set(Calendar.MONTH, (Integer.parseInt(parts[0])-1));
                calendar.set(Calendar.DAY_OF_MONTH, (Integer.parseInt(parts[1])));
                calendar.set(Calendar.YEAR, (Integer.parseInt(parts[2])));
            }

            return dayFormat.format(calendar.getTime());

        } else {
            return "";
        }
    }

    /**
     * Uses the same date parsing as getDateNoYear, then appends the raw startTime and endTime
     * strings after a comma.
     */
    public String getDisplayTimeSpan(Calendar calendar) {
        if(EventUtils.isNotEmpty(date)) {
            String [] parts = date.split("/");

            if(parts.length == 3) {
                calendar.set(Calendar.MONTH, (Integer.parseInt(parts[0])-1));
                calendar.set(Calendar.DAY_OF_MONTH, (Integer.parseInt(parts[1])));
                calendar.set(Calendar.YEAR, (Integer.parseInt(parts[2])));
            }
            return dayFormat.format(calendar.getTime()) + ", " + getStartTime() + " - " + getEndTime();
        } else {
            return "";
        }
    }

    /**
     * Sets startUnix from date plus startTime. The time is parsed only when it contains both ':'
     * and a space. The hour comes before ':' and the minute lies between ':' and the space.
     * Otherwise the calendar's existing time of day is kept.
     */
    public void setCalculatedStartUnix(Calendar calendar, TimeConverter timeConverter) {
        if(EventUtils.isNotEmpty(date)) {
            String [] parts = date.split("/");

            if(parts.length == 3) {
                calendar.set(Calendar.MONTH, (Integer.parseInt(parts[0])-1));
                calendar.set(Calendar.DAY_OF_MONTH, (Integer.parseInt(parts[1])));
                calendar.set(Calendar.YEAR, (Integer.parseInt(parts[2])));
            }

            if(EventUtils.isNotEmpty(startTime) && startTime.contains(":") && startTime.contains(" ")){
                int hour = Integer.parseInt(startTime.substring(0, startTime.indexOf(":")));
                int minute = Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1, startTime.indexOf(" ")));
                // 12 PM stays 12, other PM hours move into the 13–23 range, e.g. "3:05 PM" becomes
                // 15:05; 12 AM becomes 0 and other AM hours are used as parsed.
                if("PM".equals(startTime.substring(startTime.indexOf(" ") + 1)) && hour != 12) {
                    hour+=12;
                } else if("AM".equals(startTime.substring(startTime.indexOf(" ") + 1)) && hour == 12) {
                    hour = 0;
                }

                //set hours/minutes on calendar
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
            }

            // The value is stored as a decimal string. createSyncable later multiplies it by 1000
            // as seconds.
            startUnix = "" + timeConverter.toUnixTime(calendar.getTimeInMillis());
        } else {
            // With no date, the start falls on January 1 of the calendar's current year, and the
            // time of day is left unchanged.
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            startUnix = "" + timeConverter.toUnixTime(calendar.getTimeInMillis());
        }
    }

    /**
     * Computes startUnix lazily with a fresh Calendar only while it is null. After that, the
     * stored value is returned even if date or startTime change.
     */
    public String getStartUnix(TimeConverter timeConverter) {
        if(startUnix==null) {
            setCalculatedStartUnix(Calendar.getInstance(), timeConverter);
        }
        return startUnix;
    }

    /**
     * ORMLite assigns this id on insert. createSyncable sends it as the SyncData dataId.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    /**
     * Declared non-null in the table, so this and appClientID must be set before the row is
     * created.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "notes")
    private String notes;

    @DatabaseField(columnName = "date")
    private String date;

    @DatabaseField(columnName = "startTime")
    private String startTime;

    @DatabaseField(columnName = "endTime")
    private String endTime;

    @DatabaseField(columnName = "location")
    private String location;

    @DatabaseField(columnName = "serverId")
    private String serverId;

    @DatabaseField(columnName = "startUnix")
    private String startUnix;

    @DatabaseField(columnName = "endUnix")
    private String endUnix;

    @DatabaseField(columnName = "guid")
    private String guid = null;

    public MeetingData() {
    }

    /**
     * The error flag is mapped inversely into the post data: false sends "1" and true sends "0".
     * The SyncData row is written before the navigator call, so that call receives a record that
     * has already been stored.
     */
    public void createSyncable(Context ctx, SyncDataDao syncDataDao, Conference conference, boolean error) {
        SyncData sd = new SyncData();
        sd.setAppClientID(conference.getClientId());
        sd.setAppEventID(conference.getEventId());
        sd.setDataId("" + getId());
        sd.setDataType(SyncData.MEETING_DATA);

        String serverId;
        if(EventUtils.isNotEmpty(getServerId())) {
            serverId = getServerId();
        } else {
            serverId = "0";
        }

        String errorString;
        if(!error) {
            errorString = "1";
        } else {
            errorString="0";
        }

        AccountDetails ad = conference.getAccount();
        ArrayList<String> postObjArr = new ArrayList<>();
        postObjArr.add(getTitle());
        postObjArr.add(getNotes());

        SimpleDateFormat dateFormat;
        Calendar calDate = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("M/dd/yyyy", Locale.US);
        // Uses the Lombok getter, not getStartUnix(TimeConverter). startUnix must therefore
        // already hold a numeric seconds value.
        calDate.setTimeInMillis(Long.parseLong(getStartUnix()) * 1000L);
        postObjArr.add(dateFormat.format(calDate.getTime()));
        postObjArr.add(getStartTime());
        postObjArr.add(getEndTime());
        postObjArr.add(getLocation());
        postObjArr.add(ad.getAccountClientID());
        postObjArr.add(ad.getAccountEventID());
        postObjArr.add(ad.getAccountID());
        postObjArr.add(serverId);
        postObjArr.add(errorString);
        postObjArr.add(getGuid());
        // The 12 values are joined by "@@@" in a fixed order: title, notes, date, start, end,
        // location, account client, event and account ids, serverId, error flag, guid. The
        // receiver depends on these positions, so reordering breaks it.
        String postData = TextUtils.join("@@@", postObjArr);

        sd.setPostData(postData);
        syncDataDao.createForCurrentEvent(sd);

        ActivityNavigator.syncEventData(ctx, sd, null, null);

    }

}
