/*
 * Stores home screen grids in the event database through an ORMLite DAO taken from the shared
 * database helper, with "id" as the key column.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class HomeScreenGridRepository extends AbstractDao<HomeScreenGrid, Integer> {

    Dao<HomeScreenGrid, Integer> dao;

    public HomeScreenGridRepository(Context context) {
        EventDatabaseHelper eventDatabaseHelper = EventDatabaseHelper.getInstance(context);
        this.dao = eventDatabaseHelper.daoFor(HomeScreenGrid.class);
    }

    @Override
    protected Dao getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        return "id";
    }

    /**
     * Inserts the grid or updates the row with the same id; a SQLException is caught and not
     * passed on, so the call returns the same way either way.
     */
    public void saveGrid(HomeScreenGrid theGrid) {
        try {
            dao.createOrUpdate(theGrid);
        } catch (SQLException ex) {
        }
    }

}
