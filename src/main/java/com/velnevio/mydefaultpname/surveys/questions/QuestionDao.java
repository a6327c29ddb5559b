/*
 * Wraps the ORMLite DAO for question rows in the same way SurveyDao does for surveys, keyed on the
 * qID column. SurveyXmlHandler saves parsed questions with saveAll, and QuestionDisplayActivity
 * reads them with findList.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

public class QuestionDao extends AbstractDao<QuestionData, String> {
	
	public QuestionDao(Context context) {
		super(context);
		dao = getCache().lookupDao(QuestionData.class);
	}

	private Dao<QuestionData, String> dao = null;

	@Override
	protected Dao<QuestionData, String> getDao() {
		return dao;
	}
	
	/**
	 * One batch of createOrUpdate calls, so a question whose qID already exists is updated rather
	 * than duplicated. Exceptions are caught here.
	 */
	public void saveAll(final Iterable<QuestionData> items) {
		try {
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for (QuestionData p : items) {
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
		return "qID";
	}
	
}
