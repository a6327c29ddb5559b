/*
 * Gives AbstractDao the CourseData DAO, keyed on courseID. It also adds two sync helpers. One
 * batch-saves courses. The other removes the stored courses of an event that are absent from a
 * given set.
 */
package com.velnevio.mydefaultpname.courses;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CourseRepository extends AbstractDao<CourseData, String>{
	
	private Dao<CourseData, String> dao = null;
	
	public CourseRepository(Context context){
		super(context);
		dao = getCache().getDaoFor(CourseData.class);
	}
	
	@Override
	protected Dao<CourseData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumn() {
		return "courseID";
	}

	/**
	 * Saves all items in one batch; any failure is rethrown as a RuntimeException, so callers can
	 * tell when not every item was written.
	 */
	public void createOrUpdateAll(final Iterable<CourseData> items) {
		try {
			// callBatchTasks runs every createOrUpdate inside one batch, so a large list is
			// written in a single pass rather than row by row.
			dao.callBatchTasks(new Callable() {
				
				@Override
				public Object call() throws Exception {
					
					for (CourseData data : items) {
						dao.createOrUpdate(data);
					}
					
					return null;
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Gathers the courseIDs to keep, queries rows with this appEventID whose courseID is not among
	 * them, and deletes those. Example: if the stored IDs are A, B and C and the list holds A and
	 * C, only B is deleted. Rows of other events are untouched. An SQLException is swallowed, so
	 * on failure the rows remain and the caller gets no signal.
	 */
	public void deleteMissing(Iterable<CourseData> coursesNotToDelete, String appEventID) {
		try {
			ArrayList<String> ids = new ArrayList<String>();

			for (CourseData d : coursesNotToDelete) {
				ids.add(d.getCourseID());
			}

			QueryBuilder<CourseData, String> qb = dao.queryBuilder();
			qb.where()
				.eq("appEventID", appEventID)
				.and()
				.notIn("courseID", ids);

			List<CourseData> toDeleteList = dao.query(qb.prepare());

			dao.delete(toDeleteList);

		} catch (SQLException e) {
		}
	}


}
