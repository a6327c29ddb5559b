/*
 * Connects the shared data-access base to the SponsorScreen table, using a DAO taken from the
 * event database helper and naming "id" as the key column.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class SponsorScreenDao extends AbstractDao<SponsorScreen, Integer> {
	   Dao <SponsorScreen, Integer> dao;
		
		public SponsorScreenDao(Context context) {
			super(context);
			// Set once here, so every getDao call returns this same instance.
			dao = EventDatabaseHelper.getInstance(context).daoFor(SponsorScreen.class);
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
