/*
 * Gives TileRow records an Integer-keyed data access object, taking the ORMLite Dao once in the
 * constructor from EventDatabaseHelper.getInstance and reporting "id" to AbstractDao as the key
 * column.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class TileRowStore extends AbstractDao<TileRow, Integer> {

    Dao<TileRow, Integer> dao;

    public TileRowStore(final Context context) {
        super(context);
        EventDatabaseHelper helper = EventDatabaseHelper.getInstance(context);
        dao = helper.daoFor(TileRow.class);
    }

    @Override
    protected Dao<TileRow, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        return "id";
    }
}
