/*
 * Binds the AbstractDao base to the ORMLite DAO for AccountDetails rows with Integer keys, and
 * names "id" as the id column.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

public class AccountDao extends AbstractDao<AccountDetails, Integer> {

    private Dao<AccountDetails, Integer> dao = null;
    
    /**
     * Constructor for DAO.
     * 
     * @param c the context
     */
    public AccountDao(Context c) {
        super(c);
        // The DAO is fetched from the base class's cache once, here, and getDao returns that same
        // field afterwards.
        dao = getCache().getAccountDetailsDao();
    }

    @Override
    protected String getIdColumn() {
        return "id";
    }

    @Override
    protected Dao<AccountDetails, Integer> getDao() {
        return dao;
    }

}
