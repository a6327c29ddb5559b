/*
 * Gives data access to StickyBanner rows by pairing the base AbstractDao with an ORMLite Dao taken
 * from the EventDatabaseHelper instance for the context, keyed on the "id" column.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class StickyBannerDao extends AbstractDao<StickyBanner, Integer> {

  private Dao<StickyBanner, Integer> dao = null;

  @Override
  protected Dao<StickyBanner, Integer> getDao() {
    return dao;
  }

  @Override
  protected String getIdColumn() {
    return "id";
  }

  public StickyBannerDao(Context context) {
    super(context);
    // This is assigned only after super(context) returns, so dao stays null until the constructor
    // finishes.
    dao = EventDatabaseHelper.getInstance(context).daoFor(StickyBanner.class);
  }
}
