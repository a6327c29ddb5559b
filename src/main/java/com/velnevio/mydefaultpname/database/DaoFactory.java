/*
 * Maps a DataType to a newly constructed AbstractDao subclass, choosing the branch by the enum
 * constant's ordinal. The position of each constant in DataType, not its name, therefore decides
 * which class is built. Each call creates a fresh instance with the application instance as
 * context. Only the presentation, presenter, session and WhoDao branches also receive the
 * conference, and ordinals with no case throw IllegalArgumentException.
 */
package com.velnevio.mydefaultpname.database;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadDao;
import com.velnevio.mydefaultpname.attendees.AttendeeCache;
import com.velnevio.mydefaultpname.bitly.BitlyDataDao;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleManager;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesDao;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.coords.CoordsRepository;
import com.velnevio.mydefaultpname.courses.CourseRepository;
import com.velnevio.mydefaultpname.home.HomeScreenGridRepository;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.maps.MapDao;
import com.velnevio.mydefaultpname.messages.MessageRepository;
import com.velnevio.mydefaultpname.news.NewsDataStore;
import com.velnevio.mydefaultpname.pages.PageDao;
import com.velnevio.mydefaultpname.photos.PhotoDao;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.slides.NotesDao;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.reporting.TimeSaverDao;
import com.velnevio.mydefaultpname.schedules.ScheduleDataDao;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.sponsors.SponsorRepository;
import com.velnevio.mydefaultpname.surveys.SurveyDao;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDao;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseDao;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.tracks.TrackDataDao;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.whoswho.WhoDao;

public class DaoFactory {

    /**
     * Returns a raw AbstractDao, so callers cast it or use it untyped. Every branch except four
     * ignores conference, so the other types can be requested with null there.
     */
    public static AbstractDao create(DataType type, Conference conference) {
        // Obtained once per call and shared by whichever constructor the switch picks.
        EventScribeApplication ctx = EventScribeApplication.getInstance();
        // Because the switch uses ordinal(), inserting, removing or reordering a constant in
        // DataType shifts every later mapping. For example, a new constant placed first would send
        // the account type to case 1 and build an AchievementDao.
        switch (type.ordinal()) {
            // Ordinal 0, the first DataType constant, builds the account DAO.
            case 0:
                return new AccountDao(ctx);
            case 1:
                return new AchievementDao(ctx);
            case 2:
                return new AppUserDao(ctx);
            case 3:
                return new AttendeeCache(ctx);
            case 4:
                return new BitlyDataDao(ctx);
            case 5:
                return new BoothDao(ctx);
            case 6:
                return new BoothSpeakerDao(ctx);
            case 7:
                return new ConfigInfoDao(ctx);
            case 8:
                return new CoordsRepository(ctx);
            case 9:
                return new CourseRepository(ctx);
            case 10:
                return new ExhibitorNotesDao(ctx);
            case 11:
                return new ExpoScheduleManager(ctx);
            case 12:
                return new MapDao(ctx);
            case 13:
                return new MessageRepository(ctx);
            case 14:
                return new NewsDataStore(ctx);
            case 15:
                return new PageDao(ctx);
            case 16:
                return new PhotoDao(ctx);
            case 17:
                return new PosterRepository(ctx);
            // Ordinals 18, 19, 24 and 34 are the only branches whose constructors take the
            // conference as well as the context.
            case 18:
                return new PresentationDao(ctx, conference);
            case 19:
                return new PresenterDao(ctx, conference);
            case 20:
                return new QuestionDao(ctx);
            case 21:
                return new QuestionResponseDao(ctx);
            case 22:
                 return new ReportingDataDao(ctx);
            case 23:
                return new ScheduleDataDao(ctx);
            case 24:
                return new SessionDao(ctx, conference);
            // Ordinal 25 builds NotesDao from the slides package, which is a different class from
            // ExhibitorNotesDao at ordinal 10.
            case 25:
                return new NotesDao(ctx);
            case 26:
                return new SponsorRepository(ctx);
            case 27:
                return new SurveyDao(ctx);
            case 28:
                return new TaskDataDao(ctx);
            case 29:
                 return new TimeSaverDao(ctx);
            case 30:
                return new TrackDataDao(ctx);
            case 31:
                return new HomeScreenGridRepository(ctx);
            case 32:
                return new HomeScreenWidgetDao(ctx);
            case 33:
                return new TeamMemberDao(ctx);
            case 34:
                return new WhoDao(ctx, conference);
            // 35 is the highest handled ordinal; a DataType constant added after it falls through
            // to default unless a case is added here.
            case 35:
                return new LeadDao(ctx);

            // Reached for any ordinal above 35; the message shows the constant through its
            // toString.
            default:
                throw new IllegalArgumentException("Illegal Dao Type: " + type);
        }
    }
}
