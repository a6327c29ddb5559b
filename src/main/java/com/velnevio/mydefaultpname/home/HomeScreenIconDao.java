/*
 * Supplies AbstractDao with an ORMLite DAO for HomeScreenIcon rows, fetched once from
 * EventDatabaseHelper in the constructor, and names id as the key column.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class HomeScreenIconDao extends AbstractDao<HomeScreenIcon, Integer> {

    Dao<HomeScreenIcon, Integer> dao;

    public HomeScreenIconDao(Context context) {
        super(context);

        dao = EventDatabaseHelper.getInstance(context)
                .daoFor(HomeScreenIcon.class);
    }

    @Override
    protected Dao getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        // Matches the column name declared on HomeScreenIcon's generated id field.
        return "id";
    }

}
