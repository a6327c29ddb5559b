/*
 * Connects the shared data-access base to the SponsorScreenImageSet table, using a DAO obtained
 * from the event database helper and naming "id" as the key column for lookups.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class SponsorScreenImageSetDao extends AbstractDao<SponsorScreenImageSet, Integer> {
	   Dao <SponsorScreenImageSet, Integer> dao;
		
		public SponsorScreenImageSetDao(Context context) {
			super(context);
			// Set once here, so every getDao call returns this same instance.
			dao = EventDatabaseHelper.getInstance(context).daoFor(SponsorScreenImageSet.class);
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
