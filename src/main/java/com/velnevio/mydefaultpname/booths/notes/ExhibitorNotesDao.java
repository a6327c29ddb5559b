package com.velnevio.mydefaultpname.booths.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Provides database access to exhibitor notes data
 */
public class ExhibitorNotesDao extends AbstractDao<ExhibitorNotesData, String> {

	private Dao<ExhibitorNotesData, String> dao = null;

	public ExhibitorNotesDao(Context context) {
		super(context);
		dao = getCache().daoFor(ExhibitorNotesData.class);
	}

	@Override
	protected Dao<ExhibitorNotesData, String> getDao() {
		return dao;
	}

	/**
	 * Each note is created or updated by its ID inside one ORMLite batch, so saving an existing
	 * note overwrites it. Any failure partway through is rethrown to the caller as a
	 * RuntimeException.
	 */
	public void saveAll(final Iterable<ExhibitorNotesData> notes) {
			try {
				dao.callBatchTasks(new Callable<Void>() {
					public Void call() throws Exception {
						for (ExhibitorNotesData note : notes) {
							dao.createOrUpdate(note);
						}
						return null;
					}
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
	}

	/**
	 * This removes the rows whose primary keys are in noteIds. If the delete fails with an
	 * SQLException, it is ignored.
	 */
	public void deleteByIds(final Collection<String> noteIds) {
		try {
			dao.deleteIds(noteIds);
		} catch (SQLException e) {}
	}
	
	@Override
	protected String getIdColumn() {
		// This must match the ID column name of ExhibitorNotesData that the base DAO queries by.
		return "notesID";
	}

}
