/*
 * Maps short type keys to LoaderCallback handlers, so callers can route favorites data by type.
 * The map is filled once in the static initializer with ten keys. Each key holds a single handler
 * instance that every getLoader call for that key returns.
 */
package com.velnevio.mydefaultpname.favorites2;

import com.velnevio.mydefaultpname.appusers.AppUserBookmarkHelper;
import com.velnevio.mydefaultpname.booths.BoothBookmarkHandler;
import com.velnevio.mydefaultpname.booths.BoothVisitSync;
import com.velnevio.mydefaultpname.posters.PosterBookmarkSync;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBookmarkSync;
import com.velnevio.mydefaultpname.presentations.PresentationBookmarkSync;
import com.velnevio.mydefaultpname.presentations.checkins.TeamMemberBookmarker;
import com.velnevio.mydefaultpname.presenters.BookmarkHandler;
import com.velnevio.mydefaultpname.team_members.TeamMemberSelectionListener;
import com.velnevio.mydefaultpname.whoswho.WhoBookmarkHandler;

import java.util.HashMap;
import java.util.Map;

public class LoaderRegistry {

    /**
     * Static and shared by all callers; nothing in this class changes it after the initializer
     * runs.
     */
    private static Map<String, LoaderCallback> loaders;

    static {
        // Keys are exact strings, so "ex" and "exv" reach different handlers.
        loaders = new HashMap<String, LoaderCallback>(10);
        loaders.put("pres", new PresentationBookmarkSync());
        loaders.put("ex", new BoothBookmarkHandler());
        loaders.put("presenter", new BookmarkHandler());
        loaders.put("posterpresenter", new PosterSpeakerBookmarkSync());
        loaders.put("posters", new PosterBookmarkSync());
        loaders.put("whoswho", new WhoBookmarkHandler());
        loaders.put("exv", new BoothVisitSync());
        loaders.put("appusers", new AppUserBookmarkHelper());
        loaders.put("teammembers", new TeamMemberSelectionListener());
        loaders.put("checkInsPres", new TeamMemberBookmarker());
    }

    /**
     * Plain HashMap lookup: an unknown or differently cased key, such as "Pres", returns null, so
     * callers must check the result.
     */
    public static LoaderCallback getLoader(String type) {
        return loaders.get(type);
    }
}
