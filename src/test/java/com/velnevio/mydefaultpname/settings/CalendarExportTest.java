/*
 * Checks under Robolectric that bookmarking a presentation, while the stored calendar choice is
 * option 2, writes one event and one reminder into the calendar provider. DeviceCalendar is
 * registered under the calendar authority first, so every calendar read and write the app makes
 * through a content resolver lands in its in-memory SQLite tables. Afterwards the test reads those
 * tables directly through the shared db field. Settings are stored and the application's cached
 * info is cleared before the conference and presentation are reloaded, so the bookmark code sees
 * the new calendar choice.
 */
package com.velnevio.mydefaultpname.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Save favorites to calendar" (save and alert): a bookmarked presentation goes to the device's calendar with a reminder. */
@RunWith(RobolectricTestRunner.class)
public class CalendarExportTest {

    @Test
    public void aBookmarkedPresentationIsSavedToTheCalendarWithItsReminder() throws Exception {
        // Registering before any app code runs means the provider's onCreate has already built its
        // empty tables when the app first queries the calendar.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        Conference conference = SampleEventRows.load();
        ImageLoaderFactory.forType(0); // as the first screen does
        // The download must report success, so a missing presentation fails here rather than
        // showing up later as a calendar mismatch.
        assertTrue(new DataDownloader(conference).download(1));
        // Both read and write calendar permissions are granted up front, so the bookmark path runs
        // with calendar access available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
        SettingsInfo settings = ShareUtils.loadSettings(RuntimeEnvironment.getApplication());
        settings.setCalendarFavsOption(2); // as the settings' choice stores it
        settings.setCalendarOptionSet(true);
        // Persisting through the repository and then clearing the application's cached info means
        // later reads come from storage, not from a copy cached before the change.
        new SettingsInfoRepository(RuntimeEnvironment.getApplication()).update(settings);
        EventScribeApplication.clearCachedInfo();
        // The conference is fetched again after the cache clear rather than reusing the one that
        // SampleEventRows.load returned.
        conference = Conference.getConference(SampleEventRows.EVENT);
        PresentationDao presentations = new PresentationDao(RuntimeEnvironment.getApplication(), conference);
        Presentation keynote = presentations.getById("3001");

        new PresentationListItem(keynote.getPresentationData(), conference, 0).onBookmarkToggled();

        // The query goes straight to the provider's database, bypassing the resolver. A count of
        // exactly one means the bookmark added no duplicate event.
        try (Cursor events = calendar.db.query("events", null, null, null, null, null, null)) {
            assertEquals(1, events.getCount());
            events.moveToFirst();
            assertEquals(keynote.getTitle(), events.getString(events.getColumnIndexOrThrow("title")));
            // getStartUnix is in seconds, and appending three zeros turns it into the milliseconds
            // that dtstart holds. For example, 1000 becomes 1000000.
            assertEquals(Long.parseLong(keynote.getStartUnix() + "000"), events.getLong(events.getColumnIndexOrThrow("dtstart")));
            // The presentation is read again so its stored calendar event id reflects what the
            // bookmark step saved. That id must equal the row's _id, which insert returns in the
            // appended URI.
            assertEquals(presentations.getById("3001").getEventCalendarId(), events.getString(events.getColumnIndexOrThrow("_id")));
        }
        try (Cursor reminders = calendar.db.query("reminders", null, null, null, null, null, null)) {
            reminders.moveToFirst();
            // Only the first reminder row is checked, and its lead time must be 15 minutes for the
            // save-and-alert option.
            assertEquals(15, reminders.getInt(reminders.getColumnIndexOrThrow("minutes")));
        }
    }

    /** Stand-in for the device's calendar provider: its tables in memory, columns as the rows bring them. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Package-private so the test can read the tables directly. It is created in onCreate and
         * never closed.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives an in-memory database, so nothing outlives the test. Each table
            // starts with only an autoincrement _id, and insert adds every other column the first
            // time a row carries it.
            db = SQLiteDatabase.create(null);
            for (String table : new String[] {"calendars", "events", "reminders"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            try {
                // The first path segment is the table name, so a path such as events/7 queries
                // events. The trailing id is ignored, and selection alone decides the rows.
                return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sortOrder);
            } catch (RuntimeException noSuchColumnYet) {
                // A query that names a column no insert has added yet throws. It is answered from
                // the same table filtered by the always-false "0", which gives an empty cursor.
                return db.query(uri.getPathSegments().get(0), projection, "0", null, null, null, null);
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String table = uri.getPathSegments().get(0);
            // Columns are checked one at a time before the insert. A LIMIT 0 select returns no
            // rows but still reports the current column names, so only absent columns are added,
            // and they are added without a type.
            for (String column : values.keySet()) {
                try (Cursor c = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
                    if (c.getColumnIndex(column) < 0) db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column);
                }
            }
            // db.insert returns the new rowid. The query part is cleared first so the id is
            // appended to the bare path.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), db.insert(table, null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The first path segment is the table, and selection and args pass through unchanged.
            // The same holds for update, and both return the number of rows changed.
            return db.delete(uri.getPathSegments().get(0), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }
    }
}
