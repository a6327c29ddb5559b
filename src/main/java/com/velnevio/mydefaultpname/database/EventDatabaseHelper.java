/*
 * Opens and evolves the app's single local SQLite database through ORMLite, and hands out typed
 * DAOs for the entity classes stored in it. getInstance lazily builds one shared instance on the
 * application context, and close is overridden so that instance stays open. On a fresh file
 * onCreate builds every entity table; on a file with an older schema version, onUpgrade replays a
 * fixed list of steps that create missing tables and add missing columns, each guarded so that
 * repeating it is harmless. Every DAO accessor, including the several alias methods, goes through
 * daoFor, which turns ORMLite's checked SQLException into an unchecked exception.
 */
package com.velnevio.mydefaultpname.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import logging.core.Logger;

import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.gdpr.GdprData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.janus.JanusLabel;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.JanusJsonRecord;
import com.velnevio.mydefaultpname.janus.EventIdRecord;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.todos.TodoData;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends ORMLite's SQLite open helper, so the platform decides whether onCreate or onUpgrade runs
 * by comparing the version stored in the database file with the one passed to the constructor.
 */
public class EventDatabaseHelper  extends OrmLiteSqliteOpenHelper
{
  /**
   * Process-wide tally of getInstance calls, one per call whether or not that call built the
   * helper; atomic so that concurrent callers need no lock to increment it.
   */
  private static final AtomicInteger instanceCount = new AtomicInteger( 0 );

  /**
   * volatile so that a thread which reads a non-null reference in getInstance's unlocked check
   * also sees the helper's fully constructed state.
   */
  private static volatile EventDatabaseHelper instance = null;

  public EventDatabaseHelper ( final Context context )
  {
    // Passes the database file name, a null cursor factory so that the default cursors are used,
    // and schema version 270; raising this number makes onUpgrade run the next time an existing
    // file is opened.
    super( context.getApplicationContext(), "eventscribe.db", null, 270 );
  }


  /**
   * Moves a column to a new name once. The probe selects the new name first, so if that column
   * already exists, for example after an earlier upgrade, nothing happens. Otherwise it tries
   * SQLite's ALTER TABLE RENAME COLUMN and logs the statement when it succeeds.
   */
  private void renameColumn( Dao aDao, String tableName, String aCurrentColName, String aNewColName )
  {
    try
    {
      // A select on a missing column throws, and that exception is the only signal used to decide
      // whether work is needed; the returned rows are never read.
      aDao.executeRaw( "select " + aNewColName + " from " + tableName + ";" );
    }
    catch( Exception e )
    {
      // Any failure here, such as the old column also being missing, is swallowed. Where RENAME
      // COLUMN is unsupported, the new column is added and filled from the old one instead.
      try
      {
        String query = "ALTER TABLE " + tableName + " RENAME COLUMN " + aCurrentColName + " TO " + aNewColName + ";";
        aDao.executeRaw( query );
        Logger.log( "renameQuery = " + query );
      }
      catch( Exception ignored )
      {
        try
        {
          // Order matters here: the column must exist before the UPDATE copies every row's old
          // value into it. The new column gets no declared type, and the old column stays in the
          // table beside it.
          aDao.executeRaw( "ALTER TABLE `" + tableName + "` ADD COLUMN " + aNewColName + ";" );
          aDao.executeRaw( "UPDATE `" + tableName + "` SET " + aNewColName + " = " + aCurrentColName + ";" );
        }
        catch( Exception ignoredFallback )
        {}
      }
    }
  }


  /**
   * Adds a TEXT column only when a probe select on it fails, so calling it again for the same
   * column and table does nothing. Rows that existed before read the new column as NULL. If the
   * table itself is missing, both the probe and the ALTER fail and the error is swallowed, leaving
   * the schema unchanged.
   */
  private void addTextColumn( Dao aDao, String aColName, String aTableName )
  {
    try
    {
      aDao.executeRaw( "select " + aColName + " from " + aTableName + ";" );
    }
    catch( Exception e )
    {
      try
      {
        aDao.executeRaw( "ALTER TABLE `" + aTableName + "` ADD COLUMN " + aColName + " TEXT;" );
      }
      catch( Exception ignored )
      {
      }
    }
  }


  /**
   * Same probe-then-alter pattern as addTextColumn, declaring the column INTEGER; rows present
   * before the change hold NULL in it, not zero.
   */
  private void addIntegerColumn( Dao aDao, String aColName, String aTableName )
  {
    try
    {
      aDao.executeRaw( "select " + aColName + " from " + aTableName + ";" );
    }
    catch( Exception e )
    {
      try
      {
        aDao.executeRaw( "ALTER TABLE `" + aTableName + "` ADD COLUMN " + aColName + " INTEGER;" );
      }
      catch( Exception ignored )
      {
      }
    }
  }


  /**
   * Same pattern, but the REAL column gets DEFAULT 1, so existing rows read 1.0 rather than NULL;
   * for example, a widget row saved before phoneFontScale existed reads phoneFontScale as 1.0
   * after the upgrade.
   */
  private void addRealColumn( Dao aDao, String aColName, String aTableName )
  {
    try
    {
      aDao.executeRaw( "select " + aColName + " from " + aTableName + ";" );
    }
    catch( Exception e )
    {
      try
      {
        aDao.executeRaw( "ALTER TABLE `" + aTableName + "` ADD COLUMN " + aColName + " REAL DEFAULT 1;" );
      }
      catch( Exception e1 )
      {
        // Unlike the text and integer helpers, a failed ALTER here prints a stack trace instead of
        // being dropped silently; the upgrade still carries on with the next step.
        e1.printStackTrace();
      }
    }
  }


  /**
   * Singleton access for database helper.
   *
   * @param context any context; its application context is used
   *
   * @return the single instance of the database helper
   */
  public static EventDatabaseHelper getInstance ( final Context context )
  {
    // Double-checked locking: the unsynchronized check skips the lock once the helper exists, and
    // the second check inside the lock stops two threads that both saw null from each building a
    // helper.
    if( instance == null )
    {
      synchronized( EventDatabaseHelper.class )
      {
        if( instance == null )
        {
          // The application context is kept rather than the caller's, so a helper that lives for
          // the whole process does not hold on to an activity; the constructor converts it again,
          // which yields the same context.
          instance = new EventDatabaseHelper( context.getApplicationContext() );
        }
      }
    }

    // Runs after the lock is released, so this increment relies on the atomic counter and not on
    // the class lock.
    instanceCount.incrementAndGet();
    return instance;
  }

  /**
   * Typed accessors for a few entities; each is a thin call to daoFor, and the second type
   * argument is the id type the caller uses for lookups, here a String key.
   */
  public Dao<LeadEntity, String> getLeadRetrievalEntityDao()
  {
    return daoFor(LeadEntity.class);
  }

  public Dao<LeadRetrievalLicenseEntity, Integer> getLeadRetrievalLicenseDao()
  {
    return daoFor(LeadRetrievalLicenseEntity.class);
  }

  public Dao<NotesData, Integer> getNotesDao()
  {
      return daoFor(NotesData.class);
  }

  public Dao<PosterData,String> getPosterDao(){
    return daoFor(PosterData.class);
  }
  public Dao<AccountDetails,Integer> getAccountDetailsDao(){
    return daoFor(AccountDetails.class);
  }
  public Dao<AppUser,String> getAppUserDao(){
    return daoFor(AppUser.class);
  }

  @Override
  public void onCreate ( SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource )
  {
    // Creates every entity table on a brand-new database file. All calls share one try, so if any
    // createTable throws, the tables listed after it are not created and only a log entry records
    // the failure; the exception does not propagate, so opening the database still completes.
    try
    {
      TableUtils.createTable(connectionSource, AppInfo.class);
      TableUtils.createTable(connectionSource, ContainerInfo.class);
      TableUtils.createTable(connectionSource, SettingsInfo.class);
      TableUtils.createTable(connectionSource, BannerData.class);
      TableUtils.createTable(connectionSource, AttendeeData.class);
      TableUtils.createTable(connectionSource, BoothData.class);
      TableUtils.createTable(connectionSource, CourseData.class);
      TableUtils.createTable(connectionSource, PosterData.class);
      TableUtils.createTable(connectionSource, PresentationData.class);
      TableUtils.createTable(connectionSource, PresenterData.class);
      TableUtils.createTable(connectionSource, ScheduleData.class);
      TableUtils.createTable(connectionSource, SessionData.class);
      TableUtils.createTable(connectionSource, TimeSaver.class);
      TableUtils.createTable(connectionSource, MapData.class);
      TableUtils.createTable(connectionSource, PageData.class);
      TableUtils.createTable(connectionSource, ConfigInfo.class);
      TableUtils.createTable(connectionSource, CoordsData.class);
      TableUtils.createTable(connectionSource, AppUser.class);
      TableUtils.createTable(connectionSource, MessageData.class);
      TableUtils.createTable( connectionSource, PhotoData.class );
      TableUtils.createTable(connectionSource, AccountDetails.class);
      TableUtils.createTable(connectionSource, NotesData.class);
      TableUtils.createTable(connectionSource, TrackData.class);
      TableUtils.createTable(connectionSource, TaskData.class);
      TableUtils.createTable(connectionSource, AchievementData.class);
      TableUtils.createTable(connectionSource, NewsData.class);
      TableUtils.createTable(connectionSource, ExhibitorNotesData.class);
      TableUtils.createTable(connectionSource, ExpoScheduleData.class);
      TableUtils.createTable(connectionSource, BitlyData.class);
      TableUtils.createTable(connectionSource, SurveyData.class);
      TableUtils.createTable(connectionSource, QuestionData.class);
      TableUtils.createTable(connectionSource, SyncData.class);
      TableUtils.createTable(connectionSource, SponsorData.class);
      TableUtils.createTable(connectionSource, ReportingData.class);
      TableUtils.createTable(connectionSource, BoothSpeakerData.class);
      TableUtils.createTable(connectionSource, QuestionResponseData.class);
      TableUtils.createTable(connectionSource, SyncParam.class);
      TableUtils.createTable(connectionSource, WhoData.class);
      TableUtils.createTable(connectionSource, PlayerData.class);
      TableUtils.createTable(connectionSource, HomeScreenGrid.class);
      TableUtils.createTable(connectionSource, HomeScreenWidget.class);
      TableUtils.createTable(connectionSource, HomeScreenIcon.class);
      TableUtils.createTable(connectionSource, TileRow.class);
      TableUtils.createTable(connectionSource, Subwidget.class);
      TableUtils.createTable(connectionSource, AdView.class);
      TableUtils.createTable(connectionSource, StickyBanner.class);
      TableUtils.createTable(connectionSource, StickyBanners.class);
      TableUtils.createTable(connectionSource, SponsorScreen.class);
      TableUtils.createTable(connectionSource, SponsorScreenImageSet.class);
      TableUtils.createTable(connectionSource, SponsorScreenProgress.class);
      TableUtils.createTable(connectionSource, SponsorScreenWidget.class);
      TableUtils.createTable(connectionSource, MeetingData.class);
      TableUtils.createTable(connectionSource, DocumentData.class);
      TableUtils.createTable(connectionSource, DocumentAssetData.class);
      TableUtils.createTable(connectionSource, BackgroundLog.class);
      TableUtils.createTable(connectionSource, SyncFile.class);
      TableUtils.createTable(connectionSource, TeamMember.class );
      TableUtils.createTable(connectionSource, TodoData.class );
      TableUtils.createTable(connectionSource, FeedData.class );
      TableUtils.createTable(connectionSource, JanusAppData.class);
      TableUtils.createTable(connectionSource, JanusJsonRecord.class);
      TableUtils.createTable(connectionSource, JanusLabel.class);
      TableUtils.createTable(connectionSource, EventIdRecord.class);
      TableUtils.createTable(connectionSource, GdprData.class);
      TableUtils.createTable(connectionSource, Country.class);
      TableUtils.createTable(connectionSource, LeadRetrievalLicenseEntity.class);
      TableUtils.createTable(connectionSource, LeadEntity.class);
      TableUtils.createTable(connectionSource, PosterPresenterData.class);
      TableUtils.createTable(connectionSource, PosterPresenterScheduleData.class);

    }
    catch (SQLException e)
    {
      Log.e(EventDatabaseHelper.class.getName(), "Unable to create databases", e);
    }
  }

  /**
   * Ignores oldVersion and newVersion: every step below runs on each upgrade, whatever version the
   * file had. Each step therefore checks before it changes anything, either by a probe select in
   * the column helpers or by catching the exception createTable throws when a table already
   * exists. New steps must follow the same pattern and come after any step that creates the table
   * they touch.
   */
  @Override
  public void onUpgrade ( SQLiteDatabase db, ConnectionSource connectionSource, final int oldVersion, int newVersion )
  {

    Logger.log("onUpgrade" );

    // Each helper call sends raw SQL through the given DAO, but the table that is probed and
    // altered is the one named by the third argument, not the DAO's own table.
    addTextColumn( daoFor( PresenterData.class ), "isVip", "PresenterData" );

    addTextColumn( daoFor( AppInfo.class ), "wifiPassword", "AppInfo" );

    addTextColumn( daoFor( HomeScreenWidget.class ), "backgroundPhoneImage", "HomeScreenWidget" );

    addTextColumn( daoFor( HomeScreenWidget.class ), "PhoneImage", "HomeScreenWidget" );

    addTextColumn( daoFor( PosterData.class ), "room", "PosterData" );
    addTextColumn( daoFor( ConfigInfo.class ), "timezone", "ConfigInfo" );
    addTextColumn( daoFor( NewsData.class ), "dateTime", "NewsData" );
    addTextColumn( daoFor( PresentationData.class ), "bitly", "PresentationData" );
    addTextColumn( daoFor( PresenterData.class ), "vipNotes", "PresenterData" );
    addTextColumn( daoFor( PosterData.class ), "buildCodeFilter", "PosterData" );

    addTextColumn( daoFor( HomeScreenWidget.class ), "buildCodeFilter", "HomeScreenWidget" );
    addTextColumn( daoFor( HomeScreenWidget.class ), "sunriseDateTime", "HomeScreenWidget" );
    addTextColumn( daoFor( HomeScreenWidget.class ), "sunsetDateTime", "HomeScreenWidget" );
    addRealColumn( daoFor( HomeScreenWidget.class ), "phoneFontScale", "HomeScreenWidget" );
    addRealColumn( daoFor( HomeScreenWidget.class ), "fontScale", "HomeScreenWidget" );
    addRealColumn( daoFor( HomeScreenWidget.class ), "titleFontScale", "HomeScreenWidget" );
    addRealColumn( daoFor( HomeScreenWidget.class ), "phoneTitleFontScale", "HomeScreenWidget" );
    addTextColumn( daoFor( HomeScreenWidget.class ), "nameShadowOpacity", "HomeScreenWidget" );
    addIntegerColumn( daoFor( HomeScreenWidget.class ), "backgroundImageBlurMode", "HomeScreenWidget" );

    addTextColumn( daoFor( ConfigInfo.class ), "missionJson", "ConfigInfo" );

    addTextColumn( daoFor( HomeScreenWidget.class ), "shortTitleTextColor", "HomeScreenWidget" );
    addTextColumn( daoFor( HomeScreenWidget.class ), "titleTextColor", "HomeScreenWidget" );
    addIntegerColumn( daoFor( HomeScreenWidget.class ), "maxRows", "HomeScreenWidget" );

    // createTable throws SQLException when the table already exists, so the empty catch makes this
    // a create-if-missing step; any other failure to create the table is swallowed as well.
    try {
      TableUtils.createTable(connectionSource, TodoData.class);
    } catch(SQLException ignored){ }

    addTextColumn( daoFor( AppInfo.class ), "createAccountUrl", "AppInfo" );
    addTextColumn( daoFor( AccountDetails.class ), "accountShareBiography", "AccountDetails" );
    addTextColumn( daoFor( AccountDetails.class ), "accountShareLinkedIn", "AccountDetails" );
    addTextColumn( daoFor( AccountDetails.class ), "accountShareFacebook", "AccountDetails" );
    addTextColumn( daoFor( AccountDetails.class ), "accountShareTwitter", "AccountDetails" );
    addTextColumn( daoFor( AccountDetails.class ), "accountShareBlog", "AccountDetails" );
    addTextColumn( daoFor( AccountDetails.class ), "accountShareWebsite", "AccountDetails" );
    addTextColumn( daoFor( AppInfo.class ), "eventFilterCode", "AppInfo" );
    addTextColumn( daoFor( HomeScreenWidget.class ), "eventFilterCode", "HomeScreenWidget" );
    addTextColumn( daoFor( StickyBanner.class ), "scanUrl", "StickyBanner" );
    addTextColumn( daoFor( StickyBanner.class ), "stickyBannerSunrise", "StickyBanner" );
    addTextColumn( daoFor( StickyBanner.class ), "stickyBannerSunset", "StickyBanner" );
    addTextColumn( daoFor( StickyBanners.class ), "settingsCol", "StickyBanner" );

    try {
      TableUtils.createTable(connectionSource, FeedData.class);
    } catch(SQLException ignored){ }

    // The five tables share one try: if the first already exists, its exception skips the other
    // four, so a later table here is created only when every table before it in this block was
    // created first.
    try {
      TableUtils.createTable( connectionSource, JanusJsonRecord.class );
      TableUtils.createTable( connectionSource, Country.class );
      TableUtils.createTable( connectionSource, JanusLabel.class );
      TableUtils.createTable( connectionSource, JanusAppData.class );
      TableUtils.createTable( connectionSource, EventIdRecord.class );
    } catch(SQLException ignored){ }

    addTextColumn( daoFor( ContainerInfo.class ), "containerEventId", "ContainerInfo" );
    addTextColumn( daoFor( AppInfo.class ), "janusEventId", "AppInfo" );

    // These FeedData columns come after the createTable for FeedData above, so the table is in
    // place before its columns are probed and added.
    addTextColumn( daoFor(FeedData.class), "photoWidth", "FeedData");
    addTextColumn( daoFor(FeedData.class), "photoHeight", "FeedData");
    addTextColumn( daoFor(FeedData.class), "channel", "FeedData");
    addTextColumn( daoFor(FeedData.class), "dateUpdated", "FeedData");
    addTextColumn(daoFor(HomeScreenWidget.class), "channel", "HomeScreenWidget");

    addTextColumn( daoFor(FeedData.class), "filterDate", "FeedData");
    addTextColumn( daoFor(FeedData.class), "displayDate", "FeedData");
    addIntegerColumn( daoFor(FeedData.class),"timeMills", "FeedData");

    addIntegerColumn(daoFor(SyncFile.class),"maxSize", "SyncFile");
    addIntegerColumn(daoFor(SyncFile.class),"maxImageDimension", "SyncFile");
    addTextColumn( daoFor(ConfigInfo.class), "photoCDN", "ConfigInfo");

    addTextColumn( daoFor(FeedData.class), "appClientID", "FeedData");
    addTextColumn( daoFor(DocumentAssetData.class), "isExternalLink", "DocumentAssetData");
    addTextColumn( daoFor(PosterData.class), "videoLink", "PosterData");

    addTextColumn( daoFor(ConfigInfo.class), "scheduleZip", "ConfigInfo");
    addTextColumn( daoFor(ScheduleData.class), "presentationSlideAccessLevel", "ScheduleData");
    addTextColumn( daoFor(JanusLabel.class), "containerName", "JanusLabel");
    addTextColumn( daoFor(JanusLabel.class), "latestEvents", "JanusLabel");
    addTextColumn( daoFor(JanusLabel.class), "upcomingEvents", "JanusLabel");
    addTextColumn( daoFor(JanusLabel.class), "latestMenuLabel", "JanusLabel");
    addTextColumn( daoFor(JanusLabel.class), "upcomingMenuLabel", "JanusLabel");

    addTextColumn( daoFor(AccountDetails.class), "rosterId", "AccountDetails");
    addTextColumn( daoFor(AccountDetails.class), "profileId", "AccountDetails");
    addTextColumn( daoFor(AccountDetails.class), "privacyConsent", "AccountDetails");
    // gdprSigned needs a boolean column with a default, so it is added here directly
    Dao accountDao = daoFor(AccountDetails.class);
    try
    {
      // Same probe as the helpers use: the select succeeds when gdprSigned already exists, and
      // then the ALTER below is skipped.
      accountDao.executeRaw( "select gdprSigned from AccountDetails;" );
    }
    catch( Exception e )
    {
      try
      {
        // DEFAULT FALSE means rows present before the change read false instead of NULL; SQLite
        // has no separate boolean storage and keeps the value as an integer.
        accountDao.executeRaw( "ALTER TABLE `" + "AccountDetails" + "` ADD COLUMN " + "gdprSigned" + " BOOLEAN DEFAULT FALSE;" );
      }
      catch( Exception ignored )
      {
      }
    }
    try {
      TableUtils.createTable(connectionSource, GdprData.class);
    } catch(SQLException ignored){ }
    addTextColumn( daoFor(JanusAppData.class), "containerShortDates", "JanusAppData");

    addTextColumn( daoFor(PresentationData.class), "scheduleCode3", "PresentationData" );
    addTextColumn(daoFor(HomeScreenWidget.class), "buildCodeFilter3", "HomeScreenWidget" );

    addTextColumn(daoFor(JanusAppData.class), "esHide", "JanusAppData" );

    addTextColumn(daoFor(PresentationData.class), "favoriteSource", "PresentationData" );

    addTextColumn(daoFor(PresentationData.class), "hasARS", "PresentationData" );
    addTextColumn(daoFor(PresenterData.class), "isARSSpeaker", "PresenterData" );
    addTextColumn(daoFor(PresentationData.class), "checkinFlag", "PresentationData" );
    addTextColumn(daoFor(PresentationData.class), "checkinRule", "PresentationData" );

    addTextColumn(daoFor(PresentationData.class), "altLoginUrl", "PresentationData" );
    addTextColumn(daoFor(AppInfo.class), "createAccountPW", "AppInfo" );

    addTextColumn(daoFor(HomeScreenWidget.class), "popUpStyle", "HomeScreenWidget" );
    addTextColumn(daoFor(HomeScreenWidget.class), "popUpBody", "HomeScreenWidget" );
    addTextColumn(daoFor(HomeScreenWidget.class), "popUpTitle", "HomeScreenWidget" );
    addTextColumn(daoFor(HomeScreenWidget.class), "imageJustification", "HomeScreenWidget" );
    // These three repeat calls made earlier in this method with the same column and table names;
    // the probe finds each column, so nothing changes and the duplicates cost only a select each.
    addTextColumn(daoFor(StickyBanner.class), "settingsCol", "StickyBanner" );
    addTextColumn(daoFor(StickyBanner.class), "stickyBannerSunrise", "StickyBanner" );
    addTextColumn(daoFor(StickyBanner.class), "stickyBannerSunset", "StickyBanner" );

    addTextColumn(daoFor(JanusJsonRecord.class), "upComingEventsDaysAhead", "JanusJson" );
    addTextColumn(daoFor(JanusJsonRecord.class), "upComingEventsDaysBehind", "JanusJson" );
    addTextColumn(daoFor(JanusJsonRecord.class), "menuBgHexColor", "JanusJson" );
    addTextColumn(daoFor(JanusJsonRecord.class), "menuFgHexColor", "JanusJson" );

    addTextColumn(daoFor(JanusJsonRecord.class), "externalLogin", "JanusJson" );
    addTextColumn(daoFor(JanusJsonRecord.class), "externalLoginTimer", "JanusJson" );
    addTextColumn(daoFor(ConfigInfo.class), "privateBuildCodes", "ConfigInfo" );

    addTextColumn(daoFor(ConfigInfo.class), "checkinPlannerSync", "ConfigInfo" );
    addTextColumn(daoFor(ConfigInfo.class), "checkinMagnetSync", "ConfigInfo" );
    addTextColumn(daoFor(AccountDetails.class), "privateBuildCode", "AccountDetails" );
    addTextColumn(daoFor(Country.class), "countryName", "CountryData" );

    addTextColumn(daoFor(ConfigInfo.class), "checkinMagnetTaskID", "ConfigInfo" );

    addTextColumn(daoFor(ConfigInfo.class), "moreInfo", "ConfigInfo" );
    addTextColumn(daoFor(HomeScreenWidget.class), "menuIdCol", "HomeScreenWidget" );

    addTextColumn( daoFor(AccountDetails.class), "leadJSON", "AccountDetails" );
    addTextColumn(daoFor(ConfigInfo.class), "leadRetrievalJSON", "ConfigInfo" );
    addTextColumn(daoFor(ConfigInfo.class), "leadRetrievalMenu", "ConfigInfo" );
    addTextColumn(daoFor(ConfigInfo.class), "leadProfileMenu", "ConfigInfo" );

    addTextColumn(daoFor(ConfigInfo.class), "posterPresenterZip", "ConfigInfo");

    addTextColumn(daoFor(PresentationData.class), "blueText", "PresentationData");
    addTextColumn(daoFor(PresentationData.class), "yellowText", "PresentationData");
    addTextColumn(daoFor(PresentationData.class), "redText", "PresentationData");
    addTextColumn(daoFor(BoothData.class), "blueText", "BoothData");
    addTextColumn(daoFor(BoothData.class), "yellowText", "BoothData");
    addTextColumn(daoFor(BoothData.class), "redText", "BoothData");
    addTextColumn(daoFor(PosterData.class), "blueText", "PosterData");
    addTextColumn(daoFor(PosterData.class), "yellowText", "PosterData");
    addTextColumn(daoFor(PosterData.class), "redText", "PosterData");
    addTextColumn(daoFor(PosterData.class), "course", "PosterData");
    addTextColumn(daoFor(PosterData.class), "sessionType", "PosterData");
    addTextColumn(daoFor(PosterData.class), "custom1", "PosterData");
    addTextColumn(daoFor(PosterData.class), "custom2", "PosterData");
    addTextColumn(daoFor(PosterData.class), "custom3", "PosterData");
    addTextColumn(daoFor(PosterData.class), "custom4", "PosterData");
    addTextColumn(daoFor(PosterData.class), "custom5", "PosterData");

    addTextColumn(daoFor(AppUser.class), "memberID", "AppUser");
    addTextColumn(daoFor(AppUser.class), "regID", "AppUser");
    addTextColumn(daoFor(AppUser.class), "firstNameCore", "AppUser");
    addTextColumn(daoFor(AppUser.class), "lastNameCore", "AppUser");
    addTextColumn(daoFor(AppUser.class), "emailCore", "AppUser");
    // Example: on a file that still has posterTrack, the probe for track fails, the column is
    // renamed and its data kept; on later upgrades the probe for track succeeds and the call
    // returns at once. The posterSessionName to session rename behaves the same way.
    renameColumn(daoFor(PosterData.class), "PosterData","posterTrack","track");
    renameColumn(daoFor(PosterData.class), "PosterData","posterSessionName","session");
    // Both poster-presenter tables are created here, before bookmarked and addedToContacts are
    // probed on PosterPresenterData below; each has its own try, so one existing table does not
    // stop the other from being created.
    try {
      TableUtils.createTable(connectionSource, PosterPresenterData.class);
    } catch(SQLException ignored){ }
    try {
      TableUtils.createTable(connectionSource, PosterPresenterScheduleData.class);
    } catch(SQLException ignored){ }
    addTextColumn(daoFor(PosterPresenterData.class), "bookmarked", "PosterPresenterData");
    addTextColumn(daoFor(PosterPresenterData.class), "addedToContacts", "PosterPresenterData");

    addTextColumn(daoFor(MessageData.class), "fromId", "MessageData");

    addTextColumn(daoFor(ConfigInfo.class), "isPronounShown", "ConfigInfo");
    addTextColumn(daoFor(PlayerData.class), "pronouns", "PlayerData");
    addTextColumn(daoFor(PresenterData.class), "pronouns", "PresenterData");
    addTextColumn(daoFor(LeadEntity.class), "pronouns", "Lead");
    addTextColumn(daoFor(MessageData.class), "pronouns", "MessageData");
    addTextColumn(daoFor(AppUser.class), "pronouns", "AppUser");
    addTextColumn(daoFor(AccountDetails.class), "pronouns", "AccountDetails");
    addTextColumn(daoFor(PosterPresenterData.class), "pronouns", "PosterPresenterData");


    // Unlike the earlier blocks, this one catches any Exception; the three creates share one try,
    // so when LeadRetrievalLicenseEntity already exists, the other two are not attempted in this
    // block.
    try {
      TableUtils.createTable(connectionSource, LeadRetrievalLicenseEntity.class);
      TableUtils.createTable(connectionSource, LeadEntity.class);
      TableUtils.createTable(connectionSource, JanusJsonRecord.class);

    } catch (Exception e) {
      // Only logs and continues, so onUpgrade returns normally even when these creates fail.
      Logger.log(e.getMessage() != null ? e.getMessage() : e.getLocalizedMessage());

    }
  }

  public Dao<BoothData, String> getBoothDao()
  {
    return daoFor(BoothData.class);
  }

  public Dao<ConfigInfo, Integer> getConfigInfoDao()
  {
    return daoFor(ConfigInfo.class);
  }

  public Dao<CoordsData,Integer> getCoordsDao(){
    return daoFor(CoordsData.class);
  }

  /**
   * Central DAO lookup used by every accessor and by onUpgrade. D is inferred from the caller's
   * target type and the cast is unchecked, so declaring a different id type, say
   * Dao<BoothData,Integer> where the accessor above uses String, still compiles; the compiler does
   * not check it against the entity's real id type.
   */
  public <D extends Dao<T, ?>, T> D daoFor ( Class<T> type )
  {
    try
    {
      return getDao( type );
    }
    catch( SQLException sqle )
    {
      // getDao's checked SQLException becomes an unchecked RuntimeException wrapping it, so
      // callers need no try. Inside onUpgrade the daoFor calls sit outside every try, so such a
      // failure is not caught there and ends the upgrade.
      throw new RuntimeException( sqle );
    }
  }

  /**
   * getDaoFor, lookupDao, createDao and forClass are aliases: each only calls daoFor, so createDao
   * performs the same lookup as the others and builds nothing separate.
   */
  public <D extends Dao<T, ?>, T> D getDaoFor ( Class<T> type )
  {
    return daoFor( type );
  }

  public <D extends Dao<T, ?>, T> D lookupDao ( Class<T> type )
  {
    return daoFor( type );
  }

  public <D extends Dao<T, ?>, T> D createDao ( Class<T> type )
  {
    return daoFor( type );
  }

  public <D extends Dao<T, ?>, T> D forClass ( Class<T> type )
  {
    return daoFor( type );
  }

  /**
   * Does not call super.close, so the connection source and any DAOs handed out earlier keep
   * working after a caller closes the helper.
   */
  @Override
  public void close ()
  {
    //--- Left open: a single helper instance is shared by the whole application.
  }
}
