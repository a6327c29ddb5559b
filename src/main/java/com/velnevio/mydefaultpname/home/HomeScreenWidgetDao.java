/*
 * Supplies AbstractDao with an ORMLite DAO for HomeScreenWidget rows, fetched once from
 * EventDatabaseHelper in the constructor, and names id as the key column.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class HomeScreenWidgetDao extends AbstractDao<HomeScreenWidget, Integer> {

    Dao<HomeScreenWidget, Integer> dao;

    public HomeScreenWidgetDao(Context context) {
        super(context);

        // Looked up once per construction; getDao returns this same object on every later call.
        dao = EventDatabaseHelper.getInstance(context)
                .daoFor(HomeScreenWidget.class);
    }

    @Override
    protected Dao getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        return "id";
    }

}
