/*
 * Bookmark control for the poster shown in a PosterDisplayActivity. A toggle reloads the poster
 * from the database, flips its bookmark for the current account and saves it. It then pushes the
 * change through PosterSyncHelper. The bookmarked state is read from the poster's flag, and the
 * control never reports itself as locked or disabled.
 */
package com.velnevio.mydefaultpname.posters;

import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

class PosterBookmarkAction implements Bookmarkable {
    final PosterDisplayActivity activity;

    PosterBookmarkAction(PosterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggle() {
        try {
            Dao<PosterData, String> dao = activity.databaseManager.getPosterDao();
            // Reload the row first so the toggle starts from the stored bookmark state rather than
            // the copy the activity may have held for a while.
            dao.refresh(activity.poster);
            activity.poster.toggleBookmark(EventScribeApplication.getAccountDetails());
            dao.update(activity.poster);
            Conference conference = activity.getConference();
            SyncDataDao dbh = new SyncDataDao(activity, conference);
            // Sync runs only after the database update succeeded; an SQLException from refresh or
            // update skips it and shows the toast instead.
            PosterSyncHelper posterSync = new PosterSyncHelper(activity.getApplicationContext(), EventScribeApplication.getAccountDetails(), dbh);
            posterSync.syncPoster(activity.poster);
        } catch (SQLException e) {
            Toast.makeText(activity, "There was an error updating the database.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isBookmarked() {
        return EventUtils.isTrue(activity.poster.getBookmarked());
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isFavoriteDisabled() {
        return false;
    }
}
