/*
 * Data access for stored ContainerInfo rows, through the ORMLite Dao taken from the shared cache
 * when the store is constructed.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

/**
 * Database access for {@link ContainerInfo}.
 * 
 */
public class ContainerInfoStore extends AbstractDao<ContainerInfo, Integer> {

    private Dao<ContainerInfo, Integer> dao = null;

    public ContainerInfoStore(Context ctxt) {
        super(ctxt);
        this.dao = getCache().daoFor(ContainerInfo.class);
    }

    @Override
    protected Dao<ContainerInfo, Integer> getDao() {
        return this.dao;
    }

    @Override
    protected String getIdColumn() {
        // Matches the generated id column declared on ContainerInfo.
        return "id";
    }

    public ContainerInfo getFirstContainer() throws SQLException {
        QueryBuilder<ContainerInfo, Integer> builder = this.dao.queryBuilder();
        // The query has no filter, so the result is whichever row the database returns first, or
        // null when the table is empty.
        return this.dao.queryForFirst(builder.prepare());
    }
}
