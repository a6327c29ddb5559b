package com.velnevio.mydefaultpname.todos;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

public class TodoDataStore extends AbstractDao<TodoData, String> {
    private Dao<TodoData, String> dao = null;

    public TodoDataStore(Context context){
        super(context);
        // The DAO is fetched once per store, and getDao hands back this same instance.
        this.dao = getCache().daoFor(TodoData.class);
    }

    @Override
    protected Dao<TodoData, String> getDao() {
        return this.dao;
    }

    @Override
    protected String getIdColumn() {
        return "guid";
    }

    /**
     * Batch save a list of todos, creating or updating each one.
     *
     * @param todos
     *      The todos to store in the local Database.
     */
    public void saveAll(final Iterable<TodoData> todos) {
        try {
            // Running the writes as one batch task lets ORMLite group them instead of committing
            // each row separately.
            dao.callBatchTasks(
                    new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            for (TodoData todo : todos) {
                                dao.createOrUpdate(todo);
                            }
                            return null;
                        }
                    });
        } catch (Exception e) {
            // failures while saving are reported to the caller; the XML downloaders catch an
            // IllegalStateException and report the download as failed
            throw new IllegalStateException(e);
        }
    }
}
