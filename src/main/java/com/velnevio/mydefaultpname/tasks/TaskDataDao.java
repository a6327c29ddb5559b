package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * ORMLite access to TaskData rows keyed by the String "id" column.
 */
public class TaskDataDao extends AbstractDao<TaskData, String> {
	private Dao<TaskData, String> dao = null;
	
	public TaskDataDao(Context appContext) {
		super(appContext);
		dao = getCache().lookupDao(TaskData.class);
	}

	@Override
	protected Dao getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumn() {
		return "id";
	}	
	
    /**
     * Stores downloaded tasks in one batch while keeping the achievement and failed time saved
     * locally, since the download would otherwise overwrite them. Any failure is rethrown as an
     * unchecked exception, so callers learn that the save failed.
     */
    public void createOrUpdateAll(final Iterable<TaskData> tasks){
		try {
			dao.callBatchTasks(new Callable<Void>() {		    
			    @Override
				public Void call() throws Exception {
			    	for (TaskData task : tasks) {
			    		TaskData cached;
			    		cached = dao.queryForSameId(task);
			    		if (cached != null) {
			    			task.setAchievement(cached.getAchievement());
			    			task.setFailedTime(cached.getFailedTime());
			    		}
			    		dao.createOrUpdate(task);
			    	}
			    	return null;
			    }
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}		
    }
    
	/**
	 * Deletes this event's tasks whose ids are not in the given list; rows of other events are
	 * untouched.
	 */
	void deleteMissing(Iterable<TaskData> tasks, String eventId) throws SQLException {
		ArrayList<String> ids = new ArrayList<String>();

		for (TaskData task : tasks) {
			ids.add(task.getId());
		}

    	QueryBuilder<TaskData, String> qb = dao.queryBuilder();
        qb.where().eq("appEventID", eventId).and().notIn("id", ids);
        PreparedQuery<TaskData> pq = qb.prepare();
        List<TaskData> taskList = dao.query(pq);
        dao.delete(taskList);
	}
	
	public TaskData findLatestTask(String group, String eventId) {
		TaskData task = null;
		
		try {
			QueryBuilder<TaskData, String> qb = dao.queryBuilder();
	        // Matches on group, id or title within the given event.
	        Where<TaskData, String> where = qb.where();
	        where.and(where.eq("appEventID", eventId), where.or(where.eq("group", group), where.eq("id", group), where.eq("title", group)));
	        // Ascending by points as numbers (they are stored as text), so the last row has the
	        // most points; this returns null when nothing matches or the query fails.
	        qb.orderByRaw("CAST(points AS REAL)");
	        PreparedQuery<TaskData> pq = qb.prepare();
	        List<TaskData> tasks = dao.query(pq);
	        if (tasks.size() != 0) {
	        	task = tasks.get(tasks.size()-1);
	        }	        
		} catch (SQLException e) {
		}
		return task;
	}
}
