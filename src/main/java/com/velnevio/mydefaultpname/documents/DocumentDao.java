/*
 * DAO for DocumentData keyed by a string id. The ORMLite dao is fetched once from the shared cache
 * in the constructor and handed to AbstractDao through getDao, with "id" as the id column name.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

/**
 * Gives access to the stored DocumentData rows. DocumentXmlHandler writes through the ORMLite dao
 * directly.
 */
public class DocumentDao extends AbstractDao<DocumentData, String> {

	Dao<DocumentData, String> dao;

	public DocumentDao(Context context) {
		super(context);
		dao = getCache().daoFor(DocumentData.class);
	}

	@Override
	protected Dao<DocumentData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "id";
	}
}
