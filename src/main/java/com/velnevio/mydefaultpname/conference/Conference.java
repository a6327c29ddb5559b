/*
 * Bundles the account details, config, app info and settings of one event into a serializable
 * holder, built by the static getConference factory from the local ORMLite database. The factory
 * runs three separate queries on the shared EventDatabaseHelper. Account and config are matched on
 * the "appEventID" column, and app info on "eventID". It then adds settings loaded through
 * ShareUtils. A SQLException or a missing row leaves only that part null, and the factory still
 * returns a Conference.
 */
package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public class Conference implements Serializable {

  private static final long serialVersionUID = -5835199953829695395L;

  private AccountDetails account = null;
  private ConfigInfo config = null;
  private AppInfo app = null;
  private SettingsInfo settings = null;

  public Conference(AccountDetails account, ConfigInfo config, AppInfo app, SettingsInfo settings) {
    this.account = account;
    this.config = config;
    this.app = app;
    this.settings = settings;
  }

  public static Conference getConference(String eventID) {
    AccountDetails account = null;

    EventDatabaseHelper helper = EventDatabaseHelper.getInstance(EventScribeApplication.getInstance());
    Dao<AccountDetails, Integer> dao = null;
    try {
      dao = helper.getAccountDetailsDao();
      QueryBuilder<AccountDetails, Integer> queryBuilder = dao.queryBuilder();
      // queryForFirst returns the first row whose appEventID equals the id, or null when no row
      // matches.
      queryBuilder.where().eq("appEventID", eventID);
      PreparedQuery<AccountDetails> preparedQuery = queryBuilder.prepare();
      account = dao.queryForFirst(preparedQuery);
    } catch (SQLException e) {
    }

    // With no matching account, every account row is read and walked. A NullPointerException is
    // then thrown and caught here, so the method goes on with a null account.
    if (account == null) {
      try {
        dao = helper.getAccountDetailsDao();
        QueryBuilder<AccountDetails, Integer> queryBuilder = dao.queryBuilder();
        PreparedQuery<AccountDetails> preparedQuery = queryBuilder.prepare();
        List<AccountDetails> list = dao.query(preparedQuery);

        list.size();
        for (AccountDetails ad : list) {
          ad.toString();
        }
      } catch (SQLException e) {
      }

      try {
        throw new NullPointerException("Account Details is null within Conference getAccountDetails");
      } catch (NullPointerException e) {
      }
    }

    ConfigInfo config = null;
    Dao<ConfigInfo, Integer> configDao = EventDatabaseHelper.getInstance(EventScribeApplication.getInstance()).getConfigInfoDao();
    try {
      QueryBuilder<ConfigInfo, Integer> queryBuilder = configDao.queryBuilder();
      queryBuilder.where().eq("appEventID", eventID);
      PreparedQuery<ConfigInfo> preparedQuery = queryBuilder.prepare();
      config = configDao.queryForFirst(preparedQuery);

    } catch (SQLException e) {
      e.printStackTrace();
    }

    EventDatabaseHelper helper1 = EventDatabaseHelper.getInstance(EventScribeApplication.getInstance());
    try {
      Dao<AppInfo, String> appInfoDao = helper1.daoFor(AppInfo.class);
      QueryBuilder<AppInfo, String> queryBuilder = appInfoDao.queryBuilder();
      queryBuilder.where().eq("eventID", eventID);
      PreparedQuery<AppInfo> preparedQuery = queryBuilder.prepare();
      // The app part comes from the first row whose eventID matches; on a SQLException the catch
      // below builds the same Conference with a null app.
      return new Conference(account, config, appInfoDao.queryForFirst(preparedQuery),
          ShareUtils.loadSettings(EventScribeApplication.getInstance()));
    } catch (SQLException e) {
      e.printStackTrace();
      return new Conference(account, config, null,
          ShareUtils.loadSettings(EventScribeApplication.getInstance()));
    }

  }

  public AccountDetails getAccount() {
    return account;
  }

  public AppInfo getApp() {
    return app;
  }

  /**
   * Reads through app, so this method and getEventId need a Conference whose app was found.
   */
  public String getClientId() {
    return this.app.getClientID();
  }

  public ConfigInfo getConfig() {
    return config;
  }

  public String getEventId() {
    return app.getEventID();
  }

  public SettingsInfo getSettings() {
    return settings;
  }

  /**
   * Replaces only the config; account, app and settings stay as loaded.
   */
  public void setConfig(ConfigInfo config) {
    this.config = config;
  }

  /**
   * Leaves all four parts null.
   */
  public Conference() {
  }
}
