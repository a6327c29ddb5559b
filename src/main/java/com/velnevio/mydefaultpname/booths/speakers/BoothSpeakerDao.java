/*
 * Stores and reads booth speaker rows through an ORMLite DAO taken from the shared cache when the
 * object is constructed.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

/**
 * Provides database access to booth speaker data
 */
public class BoothSpeakerDao extends AbstractDao<BoothSpeakerData, String> {

	private Dao<BoothSpeakerData, String> dao = null;

	public BoothSpeakerDao(Context context) {
		super(context);
		dao = getCache().daoFor(BoothSpeakerData.class);
	}

	@Override
	protected Dao<BoothSpeakerData, String> getDao() {
		return dao;
	}

	/**
	 * Creates or updates each speaker by sID in one batch; any exception is caught and not passed
	 * on, so callers cannot tell whether the save finished.
	 */
	public void saveAll(final Iterable<BoothSpeakerData> speakers) {
			try {
				dao.callBatchTasks(new Callable<Void>() {
					public Void call() throws Exception {
						for (BoothSpeakerData speaker : speakers) {
							dao.createOrUpdate(speaker);
						}
						return null;
					}
				});
			} catch (Exception e) {}
	}
	
	@Override
	protected String getIdColumn() {
		return "sID";
	}

}
