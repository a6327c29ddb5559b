/*
 * List row model for a poster. It supplies the section header, title, icon and highlight state,
 * chosen by the bit flags passed to ListableItem. Toggling a bookmark here reloads the poster,
 * inverts its bookmark, saves it, stores a SyncData row for the current event and asks
 * ActivityNavigator to sync it. getFormattedTitle reuses one StringBuilder and one colour span per
 * item.
 */
package com.velnevio.mydefaultpname.posters;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;

public class PosterListItem extends ListableItem {
    /**
     * Reused by getFormattedTitle; its length is reset at the start of each call so text from an
     * earlier title is not carried over.
     */
    private StringBuilder builder = new StringBuilder(10);

    private SpannableStringBuilder audioSuffix = new SpannableStringBuilder(" (has audio)");
    /**
     * The colour is resolved once per item from the app resources and applied to the audio suffix
     * of each formatted title.
     */
    private ForegroundColorSpan audioSpan = new ForegroundColorSpan(EventScribeApplication.getInstance().getResources().getColor(R.color.has_audio_color));


    private PosterData poster = null;

    public PosterListItem(PosterData poster, Conference conference, int flags) {
        super(conference, flags);
        this.poster = poster;
    }

    @Override
    public void onBookmarkToggled() {
        AbstractDao<PosterData, String> dao = new PosterRepository(EventScribeApplication.getInstance());
        // Refresh before reading the flag so the inversion is based on the stored state, not a
        // stale in-memory copy.
        dao.refresh(poster);

        if (EventUtils.isTrue(poster.getBookmarked())) {
            poster.toggleBookmark(conference.getAccount(), false);
        } else {
            poster.toggleBookmark(conference.getAccount(), true);
        }

        dao.update(poster);

        SyncDataDao sdb = new SyncDataDao(EventScribeApplication.getInstance(),
            conference);

        // The sync record carries the poster id, the poster type and the account-specific post
        // data; it is written for the current event before syncEventData is called with it.
        SyncData data = new SyncData();
        data.setDataId(poster.getPosterID());
        data.setDataType(SyncData.POSTER_DATA_TYPE);
        data.setPostData(poster.getSyncPostData(conference.getAccount()));
        sdb.createForCurrentEvent(data);
        ActivityNavigator.syncEventData(EventScribeApplication.getInstance(), data, null, null);
    }

    public boolean removeDownloads() {
        // Deletes the poster's downloaded files for the configured quality of the current account
        // and returns the poster's own success result.
        return poster.deleteDownloads(conference.getConfig(), conference.getAccount().getPosterQuality());
    }

    @Override
    public String getFilesize() {
        return Formatter.formatFileSize(EventScribeApplication.getInstance(), poster.getFilesize());
    }

    // The section key depends on which sort flag is set.
    @Override
    public String getSectionHeader() {
        if (hasFlag(16)) {
            // With flag 16 and an empty presenter last name, no branch below is tried, so the
            // method falls through to return null.
            if (EventUtils.isTruthyString(poster.getPosterPresenterLastname())) {
                return poster.getPosterPresenterLastname().substring(0, 1);
            }
        } else if (hasFlag(2)) {
            return poster.getPosterDate() + " " + poster.getStartTime();
        } else if (hasFlag(4)) {
            // Titles whose first character is not A to Z after upper-casing go under "@"; an empty
            // sort title goes there too.
            if (poster.getPosterTitleSorting().isEmpty()) {
                return "@";
            }
            String temp = poster.getPosterTitleSorting().substring(0, 1).toUpperCase();
            // Worked case: a sort title starting with "3" gives '3', below 'A', and "é"
            // upper-cases to 'É', above 'Z', so both go under "@"; "apple" gives "A".
            if (temp.charAt(0) > 'Z' || temp.charAt(0) < 'A') {
                return "@";
            }

            return temp;
        } else if (hasFlag(8)) {
            return poster.getPosterTrack();
        } else if (hasFlag(32)) {
            String temp = poster.getStartTime() + " - " + poster.getEndTime();
            // With both times empty the joined text is just the separator, so such posters are
            // grouped under "@" rather than a blank header.
            if (" - ".equals(temp)) {
                return "@";
            } else {
                return temp;
            }
        }

        // Reached when no sort flag is set, or when flag 16 is set but the last name is empty.
        return null;
    }

    @Override
    public String getIconUrl() {
        return poster.getThumbnailURL(EventScribeApplication.getInstance().getResources().getString(R.string.thumbnail_poster_size));
    }

    @Override
    public CharSequence getFormattedTitle() {
        audioSuffix.clearSpans();

        builder.setLength(0);

        if (EventUtils.isTruthyString(poster.getNumber())) {
            builder.append(poster.getNumber());
        }

        if (poster.hasAudio()) {
            builder.append(" (has audio)");
        }

        // Colour the trailing " (has audio)" (12 characters).
        SpannableString span = new SpannableString(builder.toString());
        if (poster.hasAudio()) {
            // The suffix is always last, so the span starts 12 characters from the end: number
            // "12" plus the suffix gives length 14 and colours positions 2 to 14.
            span.setSpan(audioSpan, builder.length() - 12, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return span;
    }

    @Override
    public String getTitle2() {
        if (hasFlag(32768)) {
            // With flag 32768 but no poster number, the code falls through to the plain title
            // below.
            if (EventUtils.isTruthyString(poster.getPosterNumber())) {
                return "(" + poster.getPosterNumber() + ") " + poster.getPosterTitle();
            }
        } else if (hasFlag(2048)) {
            // Produces "last, first"; a missing part shows as "null" through string concatenation.
            return poster.getPosterPresenterLastname() + ", " + poster.getPosterPresenterFirstName();
        }

        return poster.getPosterTitle();
    }

    @Override
    public int getIconVisibility() {
        return poster.bmpExists() ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean hasIcon() {
        return poster.bmpExists();
    }

    @Override
    public boolean isHighlighted() {
        // Highlights only rows whose formatted title has text, meaning a number or the audio
        // suffix.
        return hasFlag(134217728) && ((EventUtils.isTruthyString(poster.getNumber()) || poster.hasAudio()));
    }

    @Override
    public boolean hasFilesize() {
        return hasFlag(268435456);
    }

    @Override
    public boolean isBookmarked() {
        return EventUtils.isTrue(poster.getBookmarked());
    }


    @Override
    public boolean isBookmarkable() {
        // Bookmarking is offered unless the caller set flag 536870912.
        return !hasFlag(536870912);
    }
}
