/*
 * Reads and writes poster presenter rows in the local ORMLite cache. Lookups are limited to the
 * current conference's event and client IDs, and their results are wrapped as PosterSpeakerItem or
 * PosterSpeakerList. Bookmark changes are written back by presenter ID. The DAO is taken from the
 * cache once in the constructor and reused by every method.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceBaseDownloader;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class PosterSpeakerDao extends ConferenceBaseDownloader<PosterData, String>{

	private Dao<PosterData, String> eventscribePosterSpeakerDao = null;

	public PosterSpeakerDao(Context context, Conference conference) {
		super(context, conference);
		eventscribePosterSpeakerDao = getCache().getPosterDao();
	}

	@Override
	protected Dao<PosterData, String> getDao() {
		return eventscribePosterSpeakerDao;
	}

	@Override
	protected String getIdColumn() {
		return "posterID";
	}
	
	public PosterSpeakerItem findByPresenterId(String presenterId) {
		try {
			QueryBuilder<PosterData, String> dqb = eventscribePosterSpeakerDao.queryBuilder();		
			dqb.where()
			.eq("posterPresenterID", presenterId)
			.and()
			.eq("appEventID", getConference().getEventId())
			.and()
			.eq("appClientID", getConference().getClientId());
			PreparedQuery<PosterData> pq = dqb.prepare();
			List<PosterData> dataList = eventscribePosterSpeakerDao.query(pq);
			// When several rows share the presenter ID, only the first is wrapped, and no match
			// gives null. A database error is printed and rethrown as an unchecked
			// RuntimeException, whereas the list queries below return null instead.
			return dataList.isEmpty() ? null : new PosterSpeakerItem(dataList.get(0), getConference());
		} 
		catch (SQLException sql) {
			sql.printStackTrace();
			throw new RuntimeException();
		}
	}


	public PosterSpeakerList findByPresenterIds(String[] presenterIds) {
		try {
			QueryBuilder<PosterData, String> dqb = eventscribePosterSpeakerDao.queryBuilder();		
			// Matches rows whose presenter ID appears anywhere in presenterIds, still limited to
			// this event and client.
			dqb.where()
			.in("posterPresenterID", presenterIds)
			.and()
			.eq("appEventID", getConference().getEventId())
			.and()
			.eq("appClientID", getConference().getClientId());
			PreparedQuery<PosterData> pq = dqb.prepare();
			List<PosterData> dataList = eventscribePosterSpeakerDao.query(pq);
			// The query's list is wrapped directly, so an event with no rows gives an empty list
			// rather than null. A null result means the query failed.
			return new PosterSpeakerList(dataList, getConference());
		} 
		catch (SQLException sql) {
			return null;
		}
	}

	public PosterSpeakerList findAllForEvent() {
		try {
			QueryBuilder<PosterData, String> dqb = eventscribePosterSpeakerDao.queryBuilder();		
			dqb.where()
			.eq("appEventID", getConference().getEventId())
			.and()
			.eq("appClientID", getConference().getClientId());
			PreparedQuery<PosterData> pq = dqb.prepare();
			List<PosterData> dataList = eventscribePosterSpeakerDao.query(pq);
			return new PosterSpeakerList(dataList, getConference());
		} 
		catch (SQLException sql) {
			return null;
		}
	}

	public void saveItem(PosterSpeakerItem speaker) {
		try {
			// Writes the whole row by its ID. An SQLException is caught and not reported, so the
			// caller cannot tell whether the row changed.
			eventscribePosterSpeakerDao.update(speaker.posterData);
		} 
		catch (SQLException e) {}
	}

	public void updateBookmark(PosterSpeakerItem speaker) {
		try {
			UpdateBuilder<PosterData, String> ub = eventscribePosterSpeakerDao.updateBuilder();
			// Only the presenter ID is matched, so every cached row for that presenter gets the
			// new flag, whatever its event or client. The value is read from posterData, so the
			// caller must set it on the item first, as toggleBookmark does.
			ub.where()
			.eq("posterPresenterID", speaker.getHarvPresenterId());
			ub.updateColumnValue("speakerBookmarked", speaker.posterData.getSpeakerBookmarked());
			ub.update();
		}
		catch (SQLException e) {}
	}

}
