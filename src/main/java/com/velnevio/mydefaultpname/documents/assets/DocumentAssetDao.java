/*
 * Gives data access for document asset rows, backed by the app's shared event database helper. The
 * constructor takes the typed DAO from the helper singleton and hands it to AbstractDao through
 * getDao, with "id" as the key column.
 */
package com.velnevio.mydefaultpname.documents.assets;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class DocumentAssetDao extends AbstractDao<DocumentAssetData,String> {

	Dao<DocumentAssetData,String> dao;

	/**
	 * Attaches the DocumentAssetDao to the DB
	 */
	public DocumentAssetDao(Context context) {
		EventDatabaseHelper helper = EventDatabaseHelper.getInstance(context);
		dao = helper.daoFor(DocumentAssetData.class);
	}
		
	@Override
	protected Dao<DocumentAssetData,String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {return "id";}

	public void saveOrUpdate(DocumentAssetData data) {
		try {
			// createOrUpdate inserts when no row has this id and updates the existing row
			// otherwise, so saving the same asset twice leaves one row.
			dao.createOrUpdate(data);
		} catch (SQLException e) {
			//Intentionally muted
		}
	}
}
