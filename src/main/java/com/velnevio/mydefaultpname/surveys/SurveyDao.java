/*
 * Wraps the ORMLite DAO for survey rows, taken from the AbstractDao base's cache. SurveyXmlHandler
 * stores parsed surveys through saveAll, and QuestionDisplayActivity reads them back with the
 * inherited findFirst.
 */
package com.velnevio.mydefaultpname.surveys;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

public class SurveyDao extends AbstractDao<SurveyData, String> {
	
	public SurveyDao(Context context) {
		super(context);
		// The field initializer below runs before this line, so this assignment is what leaves the
		// DAO set rather than null.
		dao = getCache().lookupDao(SurveyData.class);
	}

	private Dao<SurveyData, String> dao = null;

	@Override
	protected Dao<SurveyData, String> getDao() {
		return dao;
	}
	
	/**
	 * Runs each createOrUpdate inside one ORMLite batch, so a survey whose sID already exists is
	 * updated in place. Exceptions are caught here and are not passed to the caller.
	 */
	public void saveAll(final Iterable<SurveyData> items) {
		try {
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for (SurveyData p : items) {
						dao.createOrUpdate(p);
					}
					return null;
				}
			});
		}
		catch (Exception e) {
		}
	}

	@Override
	protected String getIdColumn() {
		return "sID";
	}
}
