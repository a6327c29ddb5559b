/*
 * Keeps leaderboard players in the database through an ORMLite DAO taken from the shared cache.
 * saveAll writes a list in one batch with createOrUpdate, so a known id updates its row and a new
 * id is inserted. deleteMissing is package-private, and PlayerSaxHandler calls it before saveAll
 * to remove this event's stored players whose ids the new list lacks.
 */
package com.velnevio.mydefaultpname.tasks.players;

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

public class PlayerDao extends AbstractDao<PlayerData, String> {

	private Dao<PlayerData, String> dao = null;
	
	public PlayerDao(Context context) {
		super(context);
		dao = getCache().daoFor(PlayerData.class);
	}

	@Override
	protected Dao getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumn() {
		return "id";
	}
	
	public void saveAll(final Iterable<PlayerData> players) {
		try {
			dao.callBatchTasks(new Callable<Void> () {
			    public Void call() throws Exception {
			    	for(PlayerData a: players){
						dao.createOrUpdate(a);
					}
					return null;
					}
				});
		} catch (Exception e) {
		}
	}
	
	/**
	 * Example: the event E has stored players p1 and p2, and the new list holds p2 and p3. p1 is
	 * deleted, then saveAll updates p2 and inserts p3, and players of other events stay untouched.
	 */
	void deleteMissing(Iterable<PlayerData> newPlayers, String eventId) throws SQLException {
		ArrayList<String> ids = new ArrayList<String>();
		for(PlayerData p: newPlayers){
			ids.add(p.getId());
		}
		// grab the QueryBuilder class from the DAO
		QueryBuilder<PlayerData,String> queryBuilder = dao.queryBuilder();
		// select this event's players that are not in the new list
		Where<PlayerData, String> where = queryBuilder.where();
		where.eq("appEventID", eventId).and().notIn("id", ids);
		PreparedQuery<PlayerData> preparedQuery = queryBuilder.prepare();
		List<PlayerData> deleteItems = dao.query(preparedQuery);
		dao.delete(deleteItems);
	}	
}
