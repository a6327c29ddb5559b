/*
 * Keeps achievement rows in the database through an ORMLite DAO taken from the shared cache, and
 * links each saved achievement to its task. saveAll writes a downloaded batch in one batch call.
 * For each row it also attaches the achievement to the task found by its tid, if that task has no
 * achievement yet or its achievement's status counts as empty or zero. deleteMissing removes this
 * event's stored rows whose ids are absent from the new batch, and AchievementSaxHandler calls it
 * before saveAll.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AchievementDao extends AbstractDao<AchievementData, String> {

	private Dao<AchievementData, String> dao = null;
	private Context context = null;
	
	public AchievementDao(Context context) {
		super(context);
		dao = getCache().daoFor(AchievementData.class);
		// The application context is kept because saveAll later builds a TaskDataDao from it.
		this.context = context.getApplicationContext();
	}
	
	@Override
	protected Dao<AchievementData, String> getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumn() {
		return "id";
	}
	
	public void save(AchievementData a) {
		try {
			// createOrUpdate inserts a row with a new id or overwrites the row that already has
			// that id.
			dao.createOrUpdate(a);
		} catch (SQLException e) {
		}
	}
	
	public void saveAll(final Iterable<AchievementData> achievements) {
		try {
			// callBatchTasks runs the whole loop as one batch, so the writes for every achievement
			// in the list go through a single call.
			dao.callBatchTasks(new Callable<Void> () {
			    public Void call() throws Exception {
			    	AbstractDao<TaskData, String> tdao = new TaskDataDao(context);
			    	
			    	for (AchievementData a : achievements) {
						dao.createOrUpdate(a);
						
						// This inner try limits a failed or null task lookup to that one link, and
						// the loop goes on with the next achievement.
						try {
							TaskData task = tdao.findById(a.getTid());
							
							if (task.getAchievement() == null || EventUtils.isEmptyOrZero(task.getAchievement().getStatus())) {
								task.setAchievement(a);
								tdao.update(task);
							}
						} catch (Exception e) {
							a.getTid();
						}
					}
					return null;
					}
				});
		} catch (Exception e) {
		}
	}

	/**
	 * Example: the event E has stored rows a1, a2 and a3, and the new list holds a1 and a3, so
	 * only a2 is deleted. Rows of other events are never matched, and an SQLException reaches the
	 * caller.
	 */
	public void deleteMissing(Iterable<AchievementData> newAchievements,String eventId) throws SQLException {
		ArrayList<String> achievementIds = new ArrayList<String>();
		for(AchievementData a: newAchievements){
			achievementIds.add(a.getId());
		}
		// grab the QueryBuilder class from the DAO
		QueryBuilder<AchievementData,String> queryBuilder = dao.queryBuilder();
		// select this event's achievements that are not in the new list
		Where<AchievementData, String> where = queryBuilder.where();
		where.eq("appEventID", eventId).and().notIn("id", achievementIds);
		PreparedQuery<AchievementData> preparedQuery = queryBuilder.prepare();
		List<AchievementData> deleteItems = dao.query(preparedQuery);
		dao.delete(deleteItems);
	}	
}
