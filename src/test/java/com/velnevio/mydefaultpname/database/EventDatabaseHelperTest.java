/*
 * Checks the event database helper singleton: opening it writable creates the expected tables, and
 * a ConfigInfoDao over it inserts rows, finds them, lists them and deletes them by equal filters.
 * Both tests use the Robolectric application as Context.
 */
package com.velnevio.mydefaultpname.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EventDatabaseHelperTest {

    @Test
    public void firstOpenCreatesTheEventTables() {
        SQLiteDatabase db = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Set<String> tables = new HashSet<>();
        // sqlite_master lists every table, and names are lowercased on both sides so the check
        // ignores the case the tables were created with.
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0).toLowerCase());
        }
        for (String table : new String[] {"AppInfo", "ConfigInfo", "SettingsInfo", "PresentationData", "PresenterData",
                "BoothData", "PosterData", "SyncData", "BitlyData", "HomeScreenGrid"}) {
            assertTrue(table + " in " + tables, tables.contains(table.toLowerCase()));
        }
    }

    @Test
    public void daoStoresRowsAndFindsAndDeletesThemByEqualFilters() {
        ConfigInfoDao dao = new ConfigInfoDao(RuntimeEnvironment.getApplication());
        // The two rows belong to different events, so a filter on appEventID has to tell them
        // apart.
        dao.insert(config("100", "first"));
        dao.insert(config("200", "second"));

        assertEquals("second", dao.findFirst(new QueryParams().addEqualFilter("appEventID", "200")).getUpdateToken());
        assertEquals(2, dao.findAll().size());

        // Deleting by event 100 must leave the row of event 200, as the count of 1 below confirms.
        dao.deleteMatching(new QueryParams().addEqualFilter("appEventID", "100"));
        assertNull(dao.findFirst(new QueryParams().addEqualFilter("appEventID", "100")));
        assertEquals(1, dao.findAll().size());
    }

    private static ConfigInfo config(String eventId, String token) {
        ConfigInfo config = new ConfigInfo();
        config.setAppEventID(eventId);
        // The client id is the same for both rows; only the event and the token vary.
        config.setAppClientID("7");
        config.setUpdateToken(token);
        return config;
    }
}
