/*
 * Maps each SyncData type string to the single SyncFilter object that handles rows of that type.
 * The map is filled once, in a static initializer, when the class loads. Callers reach it through
 * the singleton from getInstance and look up a row's dataType with getFilter. Each filter instance
 * is shared by every row and every call for its type, so any state a filter keeps persists across
 * rows.
 */
package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.account.AccountSyncListener;
import com.velnevio.mydefaultpname.appusers.AppUserFavoritesPusher;
import com.velnevio.mydefaultpname.booths.ExhibitorMessageSender;
import com.velnevio.mydefaultpname.booths.ExhibitorTrackingSync;
import com.velnevio.mydefaultpname.booths.FavoritesPushHandler;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesUploader;
import com.velnevio.mydefaultpname.feed.FeedLikeUploader;
import com.velnevio.mydefaultpname.meeting.SchedulePushTask;
import com.velnevio.mydefaultpname.messages.MessagePushHandler;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryEmailListener;
import com.velnevio.mydefaultpname.photos.PhotoPusher;
import com.velnevio.mydefaultpname.posters.PosterBookmarkUploader;
import com.velnevio.mydefaultpname.posters.notes.PosterNotesPusher;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerSyncHandler;
import com.velnevio.mydefaultpname.presentations.FavoritePushTask;
import com.velnevio.mydefaultpname.presentations.slides.NotesPushHandler;
import com.velnevio.mydefaultpname.presenters.FavoritePushSync;
import com.velnevio.mydefaultpname.reporting.LogDataSyncTask;
import com.velnevio.mydefaultpname.surveys.questions.QuestionPushHandler;
import com.velnevio.mydefaultpname.tasks.AchievementSyncHandler;
import com.velnevio.mydefaultpname.team_members.TeamMemberSyncHandler;
import com.velnevio.mydefaultpname.whoswho.WhoFavoritePoster;

import java.util.HashMap;

public class SyncFilterRegistry {

    /**
     * Created before the static block runs, which is harmless because the constructor does not
     * touch filters.
     */
    private static final SyncFilterRegistry INSTANCE = new SyncFilterRegistry();
    private static HashMap<String, SyncFilter> filters;
    static {
        // Sized 40 for the 26 entries below. Keys are the dataType constants, and a later put with
        // the same key would replace the earlier filter.
        filters = new HashMap<String, SyncFilter>(40);
        // Questions
        filters.put(SyncData.QUESTION_DATA_TYPE, new QuestionPushHandler());         
        // Exhibitors and Posters
        filters.put(SyncData.BOOTH_DATA_TYPE, new SyncAllFilter());
        // SyncAllFilter, registered just above for BOOTH_DATA_TYPE and again below for
        // ACCOUNT_DATA_TYPE, returns true without any network call.
        filters.put(SyncData.BOOTH_SYNCABLE, new FavoritesPushHandler());
        filters.put(SyncData.POSTER_DATA_TYPE, new PosterBookmarkUploader());
        // Poster Note
        filters.put(SyncData.POSTER_NOTES_DATA_TYPE, new PosterNotesPusher());
        // Exhibitor Note
        filters.put(SyncData.EXHIBITOR_NOTES_DATA_TYPE, new ExhibitorNotesUploader());
        // Presentation Data
        filters.put(SyncData.PRESENTATION_DATA_TYPE, new FavoritePushTask());
        // Account Data
        filters.put(SyncData.ACCOUNT_DATA_TYPE, new SyncAllFilter());
        // The UrlSyncFilter's format holds one %s, which it fills with the event base URL through
        // String.format; the listener is given that filter when it is constructed.
        filters.put(SyncData.ACCOUNT_SYNCABLE, new AccountSyncListener(new UrlSyncFilter("%s/app/appusers/appuserpush2022-01.asp?source=android")));
        // Message Data
        filters.put(SyncData.MESSAGE_DATA_TYPE, new MessagePushHandler());
        // Slide Data
        filters.put(SyncData.SLIDE_DATA_TYPE, new NotesPushHandler());
        // Task Data
        filters.put(SyncData.TASK_DATA_TYPE, new AchievementSyncHandler());        
        // Send Exhibitor Info
        filters.put(SyncData.SEND_EXHIBITOR_INFO_TYPE, new ExhibitorMessageSender());
        // Presenters and Poster Speakers
        filters.put(SyncData.PRESENTER_DATA, new FavoritePushSync());
        // Only POSTER_SPEAKER_DATA is registered here. POSTER_PRESENTER_DATA, TEAR_SHEET_DATA and
        // CHECK_IN have no entry anywhere in this map, so getFilter returns null for them.
        filters.put(SyncData.POSTER_SPEAKER_DATA, new PosterSpeakerSyncHandler());
        // Reporting data.
        filters.put(SyncData.REPORTING_DATA, new LogDataSyncTask());
        // Exhibitor impressions data
        filters.put(SyncData.EXHIBITOR_IMPRESSIONS_DATA, new ExhibitorTrackingSync());
        // Who's who data
        filters.put(SyncData.WHO_DATA, new WhoFavoritePoster());
        // PhotoData
        filters.put(SyncData.PHOTO_DATA_TYPE, new PhotoPusher());
        // Personal summary
        filters.put(SyncData.PERSONAL_SUMMARY, new PersonalSummaryEmailListener());
        // AppUser data
        filters.put(SyncData.APP_USER, new AppUserFavoritesPusher());
        // Meeting data
        filters.put(SyncData.MEETING_DATA, new SchedulePushTask());
        // Team member
        filters.put(SyncData.TEAM_MEMBER, new TeamMemberSyncHandler());
        // Feed
        filters.put(SyncData.FEED_LIKE, new FeedLikeUploader());
        // These two types use UrlSyncFilter directly. It posts the row's params, plus a picture if
        // a file loads, to the formatted URL and returns whether the post succeeded. When postData
        // is POST_DATA_WITH_RESPONSE, it checks the response text instead.
        filters.put(SyncData.FEED_COMMENT, new UrlSyncFilter("%s/app/planner/commentPush2017-01.asp?source=android"));
        // GDPR
        filters.put(SyncData.GDPR, new UrlSyncFilter("%s/app/privacy/pushConsent2018-01.asp?source=android"));
    }
    
    /**
     * Private, so INSTANCE is the only instance.
     */
    private SyncFilterRegistry() {
    }
    
    /**
     * Returns null for any type without an entry, including a null type, so callers must check the
     * result before calling shouldSync.
     */
    public SyncFilter getFilter(String dataType) {
        return filters.get(dataType);
    }
    
    /**
     * Returns the same object on every call; because the filters map is static, every lookup sees
     * the same entries.
     */
    public static SyncFilterRegistry getInstance() {
        return INSTANCE;
    }
    
}
