/*
 * Data access for slide notes keyed by integer ID, reusing the notes DAO held by the shared cache
 * instead of creating a new one.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class NotesDao extends AbstractDao<NotesData, Integer> {

    private Dao<NotesData, Integer> dao = null;
    
    public NotesDao(Context c) {
        super(c);
        // The cache is reached through the superclass, which the super(c) call has already set up.
        dao = getCache().getNotesDao();
    }

    @Override
    protected Dao<NotesData, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        return "id";
    }
}
