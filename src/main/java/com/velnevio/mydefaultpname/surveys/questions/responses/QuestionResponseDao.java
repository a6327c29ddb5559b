package com.velnevio.mydefaultpname.surveys.questions.responses;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

/**
 * This DAO was created to handle database access for the question responses.
 */
public class QuestionResponseDao extends AbstractDao<QuestionResponseData, Integer> {

	/**
	 * Used to access the database
	 */
	private Dao<QuestionResponseData, Integer> dao = null;

	/**
	 * Public constructor, takes a context and gets an instance of the database
	 * manager to be used to access the database.
	 */
	public QuestionResponseDao(Context context) {
		// The DAO is fetched from the cache only after super(context) has run, because getCache
		// comes from the base class.
		super(context);
		dao = getCache().daoFor(QuestionResponseData.class);
	}

	/**
	 * Returns the column name used for lookups by id; it matches the generatedId field "id".
	 */
	@Override
	protected String getIdColumn() {
		return "id";
	}

	@Override
	protected Dao<QuestionResponseData, Integer> getDao() {
		return dao;
	}
	
}
