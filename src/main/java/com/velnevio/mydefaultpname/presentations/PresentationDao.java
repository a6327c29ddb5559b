/*
 * Queries, filters and stores presentation rows in the local ORMLite database, scoped to one
 * conference's client and event IDs, and wraps results in PresentationList objects. Most list
 * queries share buildWhere, which ANDs a free-text search over columnNames with equality, LIKE or
 * IN conditions taken from a filter map. Several callers first pull "isMultiField" and "trackName"
 * out of that map, which changes the caller's map. getFilteredSessions and getByPresenter then
 * walk rows and fold runs of papers from one session into a synthetic session row built by
 * toSessionRow, with super-session data looked up through a SessionDao. Writes go through save,
 * refresh, saveAll and deleteMissing, which catch and discard their errors.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceBaseDownloader;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Supplies ConferenceBaseDownloader with the presentation DAO and the name of its key column.
 */
public class PresentationDao extends ConferenceBaseDownloader<PresentationData, String> {

	/**
	 * Typed DAO taken once from the conference cache in the constructor; every query and write
	 * below goes through it.
	 */
	private Dao<PresentationData, String> dao = null;
	
	public PresentationDao(Context context, Conference c) {
		super(context, c);
		dao = getCache().daoFor(PresentationData.class);
	}
	@Override
	protected Dao<PresentationData, String> getDao() {
		return this.dao;
	}
	@Override
	protected String getIdColumn() {
		return "presentationID";
	}

	/**
	 * Deletes this conference's stored presentations whose IDs do not appear in items. Example:
	 * with P1, P2 and P3 stored and items holding P1 and P3, only P2 is deleted. Any SQL error
	 * silently stops the deletion.
	 */
	public void deleteMissing(Iterable<PresentationData> items) {
		List<String> ids = new ArrayList<String>();
		for (PresentationData p : items) {
			ids.add(p.getId());
		}

		try {
			QueryBuilder<PresentationData, String> qb = this.dao.queryBuilder();
			Where<PresentationData, String> w = qb.where();
			w.eq("appClientID", getConference().getClientId());
			w.and().eq("appEventID", getConference().getEventId());
			w.and().notIn("presentationID", ids);

			// Rows are fetched first and then deleted as objects, so the deletion covers exactly
			// what the scoped query matched.
			List<PresentationData> itemsToDelete = this.dao.query(qb.prepare());

			this.dao.delete(itemsToDelete);
		} catch (SQLException sqle) {
			// Ignored
		}
	}
		
	/**
	 * Columns searched by the free-text constraint in buildWhere; each entry becomes one LIKE
	 * condition, so a field becomes searchable by adding its column name here.
	 */
	public static final String[] columnNames = 
		{"presentationTitle", "presentationNumber", "presentationKeywords", 
		"presentationRoom", "authorsDisplay", "courseName", "sessionName", "sessionType", 
		"custom1", "custom2", "custom2", "custom3", "custom3", "custom4", "custom5", 
		"trackName", "category", "multiTracks", "presentationAbstractText"};
	/**
	 * Builds the shared WHERE clause. It starts with presentationID not null so that every later
	 * condition can be chained with and() or or(). A non-null constraint is wrapped as "%text%"
	 * and LIKE-matched against each entry of columnNames. Each filter key then becomes a
	 * condition: schedule-code keys use IN when the value contains "@@@" and equality otherwise,
	 * track-name keys use a substring LIKE, and all other keys use equality.
	 */
	private Where<PresentationData, String> buildWhere(
			QueryBuilder<PresentationData, String> qb,
			CharSequence constraint, HashMap<String,String> filters) throws SQLException {
		Where<PresentationData, String> where = qb.where();
		where.isNotNull("presentationID");
		// Search terms
		if (constraint != null) {
			String constraintString = "%" + constraint.toString() + "%";
			boolean first = true;
			for (int i=0; i<columnNames.length; i++) {
				if (first) {
					where.and().like(columnNames[i], constraintString);
					first = false;
				} else {
					where.or().like(columnNames[i], constraintString);
				}
			}
		}
		// Filters
		// A "@@@" separator allows multiple values.
		for (String apcKey : PresentationConstants.scheduleCodeKeys) {
			// An empty or missing value adds no condition for that schedule code. Example: "P@@@S"
			// becomes IN ('P', 'S'), while "P" becomes a bound equality.
			String value = filters.get(apcKey);
			if (EventUtils.isNotEmpty(value)) {
				if (value.contains("@@@")) {
					where.and().in(apcKey, value.split("@@@"));
				} else {
					where.and().eq(apcKey, new SelectArg(value));
				}
			}
		}
		
		// Schedule-code keys are skipped here because the loop above already handled them; for
		// every other key, even an empty value adds a condition.
		for (String key : filters.keySet()) {
			if (PresentationConstants.trackNameKeys.contains(key)) {
				where.and().like(key, new SelectArg("%" + filters.get(key) + "%"));
			} else {
				if (!PresentationConstants.scheduleCodeKeys.contains(key)) {
					where.and().eq(key, new SelectArg(filters.get(key)));
				}
			}		
		}
				
		return where;
	}
	
	/**
	 * Runs the shared filter query and returns paper rows without folding them into sessions. The
	 * caller's raw filters map is changed: "isMultiField" is removed, and "trackName" is removed
	 * too when it was present, so buildWhere does not add the track as its own condition.
	 */
	public PresentationList getFiltered(CharSequence constraint,
			String orderParam, Conference c, HashMap filters) throws SQLException {
		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		qb.orderByRaw("sessionID");

		// Only when isMultiField was present is the track value taken out and applied below as a
		// substring LIKE, which also matches rows whose trackName joins several tracks with "@@@".
		String trackFilters = filters.remove("isMultiField") == null ? null : (String) filters.remove("trackName");
		
		Where<PresentationData, String> where = buildWhere(qb, constraint, filters);
		
		if (trackFilters != null) {
			where.and().like("trackName","%" +trackFilters+ "%");
		}
		
		List<PresentationData> x =  dao.query(qb.prepare());
		PresentationList result = null;
		// With super sessions configured, rows are sorted by the super-session comparator before
		// wrapping. Otherwise orderParam "1" picks start/end ordering, and any other value,
		// including null, picks alphabetical titles.
		if (c.getConfig().hasSuperSessions()){
			Collections.sort(x, new PresentationSuperSessionComparator());
			result = new PresentationList(x, c);
		} else {
			result = new PresentationList(x, c);
			if ("1".equals(orderParam)) { 
				Collections.sort(result, new PresentationStartEndComparator());
			} else {
				// Sort the List
				Collections.sort(result, new PresentationAlphaTitleComparator());
			}
		}
		
		return result;
	}
	
	/**
	 * Like getFiltered, but consolidates papers into session rows. Rows are ordered by sessionID,
	 * so the papers of one session are adjacent. The loop below counts each run and, when it ends,
	 * emits either a synthetic session row or the lone paper. listSingles decides whether a
	 * one-paper session is still shown as a session row.
	 */
	public PresentationList getFilteredSessions(CharSequence constraint,
			String orderParam, Conference c, HashMap<String,String> filters,
			boolean listSingles) throws SQLException {
		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		qb.orderByRaw("sessionID");

		String trackFilters = filters.remove("isMultiField") == null ? null : filters.remove("trackName");
		
		Where<PresentationData, String> where = buildWhere(qb, constraint, filters);
		
		if (trackFilters != null) {
			where.and().like("trackName","%" +trackFilters+ "%");
		}
		
		List<PresentationData> x =  dao.query(qb.prepare());
		
		// The LIKE above is a substring test, so "Bio" would also match "Biology". This pass keeps
		// only rows whose trackName equals the filter or, for "@@@"-joined names, contains it as
		// one whole element.
		if (trackFilters != null) { 
			for (Iterator<PresentationData> it = x.iterator(); it.hasNext(); ) {
				PresentationData p = it.next();
				
				if (p.getTrackName().contains("@@@")) {
					if (!Arrays.asList(p.getTrackName().split("@@@")).contains(trackFilters)) {
						it.remove();
					}
				} else if (!p.getTrackName().equals(trackFilters)) {
					it.remove();
				}
			}
		}
		
		List<PresentationData> y = new ArrayList<PresentationData>();
		
		// Consolidate these
		PresentationData previous = null;
		// lastSessionID starts empty, so the first row emits nothing. previous holds the last row
		// of the current run, and that row stands in for the whole session when a session row is
		// built.
		String lastSessionID = "";
		int sessionCount = 1;
		SessionDao sDao = new SessionDao(EventScribeApplication.getInstance(), this.getConference());
		for (int i=0; i<x.size(); i++) {
			PresentationData p = x.get(i);
							
			// Example with session IDs A, A, B and listSingles false: row 1 only records A; row 2
			// raises the count to 2; row 3 sees B, emits a session row for A and resets the count
			// to 1; the tail block then emits paper B itself.
			if (EventUtils.isNotEmpty(lastSessionID)) {
				if (lastSessionID.equals(p.getSessionID())) {
					// Its part of the same session
					sessionCount++;
					
				} else {
					// Different session
					if (sessionCount>1 || (sessionCount==1 && listSingles)) {
						y.add(this.toSessionRow(previous, sDao));
					} else {
						// A paper listed on its own still receives the super-session order and
						// label of its Session, or "-1" and "@" when there is no Session, so the
						// super-session comparator can place it.
						Session s = sDao.findBySessionId(previous.getSessionID());
						if (s != null){
							previous.setSuperSessionOrder(s.getSuperSessionOrder());
							previous.setSuperSessionLabel(s.getSuperSessionLabel());
						} else {
							previous.setSuperSessionOrder("-1");
							previous.setSuperSessionLabel("@");
						}
						y.add(previous);
					}
					sessionCount = 1;						
				}
			}
			
			lastSessionID = p.getSessionID();
			previous = p;
		}
		
		// A run is only emitted when the next run starts, so the final run is flushed here under
		// the same rules.
		if (EventUtils.isNotEmpty(lastSessionID) && previous != null) {
			// Its the last one
			if (sessionCount>1 || (sessionCount==1 && listSingles)) {
				y.add(this.toSessionRow(previous, sDao));
			} else {
				Session s = sDao.findBySessionId(previous.getSessionID());
				if (s != null){
					previous.setSuperSessionOrder(s.getSuperSessionOrder());
					previous.setSuperSessionLabel(s.getSuperSessionLabel());
				} else {
					previous.setSuperSessionOrder("-1");
					previous.setSuperSessionLabel("@");
				}
				y.add(previous);
			}
		}
		
		PresentationList result = null;
		if (c.getConfig().hasSuperSessions()){
			Collections.sort(y, new PresentationSuperSessionComparator());
			result = new PresentationList(y, c);
		} else {
			result = new PresentationList(y, c);
			// Collections.sort throws IllegalArgumentException when a comparator breaks its
			// contract; the trace is printed and the list is returned in whatever order the sort
			// left it.
			try {
				if ("1".equals(orderParam)) { 
					Collections.sort(result, new PresentationStartEndComparator());
				} else {
					// Sort the List
					Collections.sort(result, new PresentationAlphaTitleComparator());
				}
			} catch (IllegalArgumentException iae) {
				iae.printStackTrace();
			}
		}
			
		return result;
	}

	/* Get a List of all Sessions or Papers based on a particular search, filter conditions */
	public PresentationList getSorted(String orderParam,
			CharSequence constraint, HashMap<String,String> filters) throws SQLException {

		// orderParam is a raw SQL ORDER BY fragment, such as the one passed by
		// getWithSlidesDownloaded; null leaves the database order. The filters map is changed in
		// the same way as in getFiltered.
		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		if (orderParam != null) {
			qb.orderByRaw(orderParam);
		}

		String trackFilters = filters.remove("isMultiField") == null ? null : filters.remove("trackName");
		
		Where<PresentationData, String> where = buildWhere(qb, constraint, filters);
		
		if (trackFilters != null) {
			where.and().like("trackName","%" +trackFilters+ "%");
		}

		return new PresentationList(dao.query(qb.prepare()), getConference());
	}
	
	/**
	 * Matches rows that pass the filter map and whose slide count text is neither "0" nor empty; a
	 * NULL count is excluded as well, because SQL comparisons with NULL are not true.
	 */
	public PresentationList getWithSlides(String orderParam,
			CharSequence constraint, HashMap<String,String> filters) throws SQLException {

		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		
		Where<PresentationData, String> where = buildWhere(qb, null, filters);

		where.and().ne("presentationSlidesCount", "0").and().ne("presentationSlidesCount", "");

		return new PresentationList(dao.query(qb.prepare()), getConference());
	}
	
	/**
	 * Returns every presentation of this conference in database order, or null on a database
	 * error, so callers must check for null.
	 */
	public PresentationList getAll() {
		try {
			QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.eq("appEventID", getConference().getEventId());
			where.and().eq("appClientID", getConference().getClientId());
			return new PresentationList(dao.query(qb.prepare()), getConference());
		} catch (SQLException sqle) {
			return null;
		}
	}
	
	/**
	 * Keeps only filtered rows whose presentationNumber is not empty; a NULL number also fails the
	 * SQL comparison. No track handling is done here.
	 */
	public PresentationList getWithNumbers(String orderParam,
			CharSequence constraint, HashMap<String,String> filters) throws SQLException {

		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		if (orderParam != null) {
			qb.orderByRaw(orderParam);
		}
		
		Where<PresentationData, String> where = buildWhere(qb, constraint, filters);
		
		where.and().ne("presentationNumber", "");

		return new PresentationList(dao.query(qb.prepare()), getConference());
	}
	
	/**
	 * Uses two queries. The first collects the IDs of presentations that have saved, non-empty
	 * notes. The second returns the filtered presentations among those IDs, ordered by start time
	 * and then by title, case-insensitively through SQLite's NOCASE collation.
	 */
	public PresentationList getWithNotes(CharSequence constraint,
			HashMap<String,String> filters) throws SQLException {
		Dao<NotesData,Integer> dao2 = this.getCache().getNotesDao();
		
		
		QueryBuilder<NotesData,Integer> qb2 = dao2.queryBuilder();
		Where<NotesData,Integer> where2 = qb2.where();
		where2.ne("notesText", "");
		where2.and().isNotNull("notesText");
		
		List<NotesData> savedNotes = dao2.query(qb2.prepare());
		
		List<String> ids = new ArrayList<String>();
		for (NotesData d : savedNotes) {
			ids.add(d.getNotesPresentationID());
		}

		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		Where<PresentationData, String> where = buildWhere(qb, constraint, filters);
		where.and().in("presentationID", ids);
		qb.orderByRaw("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");
		return new PresentationList(dao.query(qb.prepare()), getConference());
	}
	
	/**
	 * Filters in memory after the query: a row is kept only when its slide count is not zero and
	 * its slides are reported as downloaded. Passing filters into getSorted changes them as
	 * getFiltered does.
	 */
	public PresentationList getWithSlidesDownloaded(CharSequence constraint,
			HashMap<String,String> filters) throws SQLException {
		PresentationList all = getSorted("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE", constraint, filters);

		PresentationList result = new PresentationList(getConference());
		for (int i=0; i<all.size(); i++) {
			Presentation p = all.get(i);
			if (!(p.getSlidesCount(false) == 0) && p.slidesDownloaded(false, -1)) {
				result.add(p);
			}
		}
		return result;
	}

	/**
	 * Returns presentations under way or starting within 15 minutes: the start is before now plus
	 * 900 seconds and the end is after now. Example: at 1,000,000 s, a talk from 1,000,600 to
	 * 1,004,200 qualifies. orderParam goes straight into the raw ORDER BY.
	 */
	public PresentationList getUpcoming(String orderParam,
			CharSequence constraint, HashMap<String,String> filters) throws SQLException {
		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		qb.orderByRaw(orderParam);

		Where<PresentationData, String> where = buildWhere(qb, constraint, filters);
		long currentUnixTime = System.currentTimeMillis() / 1000;
		int offset = 15 * 60;
		
		where.and().lt("presentationTimeStartUNIX", offset+ currentUnixTime)
				   .and().gt("presentationTimeEndUNIX", currentUnixTime);
		
		// On top of buildWhere's column search, a constraint must also match
		// PresentationTitleSorting.
		if (constraint != null) {
			String constraintString = "%" + constraint.toString() + "%";
			where.and().like("PresentationTitleSorting", constraintString);
		}
		return new PresentationList(dao.query(qb.prepare()), getConference());
	}
	
	
	
	/**
	 * Returns distinct author display values with their schedule codes, for schedule code P rows
	 * of the account's event. Blank and single-space names are skipped.
	 */
	public PresentationList getAuthorNames() throws SQLException {
		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		qb.selectColumns("authorsDisplay", "scheduleCode2", "scheduleCodeApp", "scheduleCode3");
		qb.distinct();
		qb.orderBy("authorsDisplay", true);
		Where<PresentationData, String> where = qb.where();
		where.eq("scheduleCode", Presentation.SCHEDULE_CODE_P);
		where.and().eq("appClientID", getConference().getAccount().getAppClientID());
		where.and().eq("appEventID", getConference().getAccount().getAppEventID());
		where.and().ne("authorsDisplay", "");
		where.and().ne("authorsDisplay", " ");
		return new PresentationList(dao.query(qb.prepare()), getConference());
	}
	
	/**
	 * Returns distinct dates and start times in ascending start order; on a database error it
	 * returns an empty list rather than null.
	 */
	public PresentationList getScheduleDates() {
		try {
			QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
			qb.selectColumns("presentationDate", "presentationTimeStartUNIX", "scheduleCode2", "scheduleCodeApp");
			Where<PresentationData, String> where = qb.where();
			where.eq("scheduleCode", Presentation.SCHEDULE_CODE_P);
			where.and().eq("appClientID", getConference().getAccount().getAppClientID());
			where.and().eq("appEventID", getConference().getAccount().getAppEventID());
			
			// order by start time ascending
			qb.orderBy("presentationTimeStartUNIX", true).distinct();
			List<PresentationData> result = dao.query(qb.prepare());
			return new PresentationList(result, getConference());
		} catch (SQLException sqle) {
			return new PresentationList(Collections.<PresentationData>emptyList(), getConference());
		}
	}
	
	/**
	 * Same distinct projection for course names; unlike authors and tracks, blank course names are
	 * not excluded.
	 */
	public PresentationList getCourseNames() throws SQLException {
		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		qb.selectColumns("courseName", "scheduleCodeApp", "scheduleCode", "scheduleCode2", "scheduleCode3");
		qb.distinct();
		qb.orderBy("courseName", true);
		Where<PresentationData, String> where = qb.where();
		where.eq("scheduleCode", Presentation.SCHEDULE_CODE_P);
		where.and().eq("appClientID", getConference().getAccount().getAppClientID());
		where.and().eq("appEventID", getConference().getAccount().getAppEventID());
		return new PresentationList(dao.query(qb.prepare()), getConference());
	}
	
	/**
	 * Distinct track names, excluding blanks; a multi-track value joined by "@@@" stays as one
	 * entry here.
	 */
	public PresentationList getTrackNames() throws SQLException {
		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		qb.selectColumns("trackName", "scheduleCode2", "scheduleCodeApp", "scheduleCode3");
		qb.distinct();
		qb.orderBy("trackName", true);
		Where<PresentationData, String> where = qb.where();
		where.eq("scheduleCode", Presentation.SCHEDULE_CODE_P);
		where.and().eq("appClientID", getConference().getAccount().getAppClientID());
		where.and().eq("appEventID", getConference().getAccount().getAppEventID());
		where.and().ne("trackName", "");
		where.and().ne("trackName", " ");
		return new PresentationList(dao.query(qb.prepare()), getConference());
	}
	
	/**
	 * Finds the presentations scheduled for one presenter. A raw join of PresenterData and
	 * ScheduleData yields their presentation IDs, with the presenter ID bound as a parameter and
	 * the account's event and client IDs written into the SQL text. Those IDs narrow the shared
	 * filter query. With combine false the plain list is returned. With combine true the rows are
	 * folded into session rows as in getFilteredSessions, with shouldListSession used in place of
	 * a listSingles flag.
	 */
	public PresentationList getByPresenter(String myPresenterID,
			CharSequence constraint, HashMap<String, String> filters, String orderParam, boolean combine, boolean hasTracks) throws SQLException {
		String query = "select SchedulePresentationID from PresenterData, ScheduleData where "
				+ "scheduleData.SchedulePresenterID=? and scheduleData.SchedulePresenterID = presenterData.PresenterID "
				+ " and PresenterData.appEventID = " + getConference().getAccount().getAppEventID()
				+ " and PresenterData.appClientID = " + getConference().getAccount().getAppClientID();
		
		
		// Each raw result row is a String array whose column 0 holds the SchedulePresentationID.
		List<String[]> answer = dao.queryRaw(query, String.valueOf(myPresenterID)).getResults();
		List<String> results = new ArrayList<String>();
		for (String[] l : answer) {
			results.add(l[0]);
		}
		
		QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
		Where<PresentationData, String> where = buildWhere(qb, constraint, filters);
		where.and().in("presentationID", results);
		where.and().eq("appEventID", this.getConference().getEventId());
		// Rows are ordered by orderParam here, not by sessionID, so papers are folded together
		// only while they stay adjacent. Example: sessions interleaved as A, B, A form three runs.
		qb.orderByRaw(orderParam);
		List<PresentationData> sessionPapers = dao.query(qb.prepare());
		PresentationList general = new PresentationList(sessionPapers, this.getConference());
		
		// Here we have the normal list of papers, what we are missing is to add/remove sessions if applicable
		
		if (combine) {
			List<PresentationData> x = general.getPresentationDataList();

			Conference c = this.getConference();
			
			// Consolidate these
			List<PresentationData> finalList = new ArrayList<PresentationData>();
			
			PresentationData previous = null;
			String lastSessionID = "";
			int sessionCount = 1;
			SessionDao sDao = new SessionDao(EventScribeApplication.getInstance(), this.getConference());
			for (int i=0; i<x.size(); i++) {
				PresentationData p = x.get(i);
								
				if (EventUtils.isNotEmpty(lastSessionID)) {
					if (lastSessionID.equals(p.getSessionID())) {
						// Its part of the same session
						sessionCount++;
						
					} else {
						// Different session
						if (shouldListSession(previous, sessionCount)) {
							finalList.add(this.toSessionRow(previous, sDao));
						} else {
							Session s = sDao.findBySessionId(previous.getSessionID());
							if (s != null){
								previous.setSuperSessionOrder(s.getSuperSessionOrder());
								previous.setSuperSessionLabel(s.getSuperSessionLabel());
							} else {
								previous.setSuperSessionOrder("-1");
								previous.setSuperSessionLabel("@");
							}
							finalList.add(previous);
						}
						sessionCount = 1;						
					}
				}
				
				lastSessionID = p.getSessionID();
				previous = p;
			}
			
			if (EventUtils.isNotEmpty(lastSessionID) && previous != null) {
				// Its the last one
				if (shouldListSession(previous, sessionCount)) {
					finalList.add(this.toSessionRow(previous, sDao));
				} else {
					Session s = sDao.findBySessionId(previous.getSessionID());
					if (s != null){
						previous.setSuperSessionOrder(s.getSuperSessionOrder());
						previous.setSuperSessionLabel(s.getSuperSessionLabel());
					} else {
						previous.setSuperSessionOrder("-1");
						previous.setSuperSessionLabel("@");
					}
					finalList.add(previous);
				}
			}
			
			PresentationList result = null;
			if (c.getConfig().hasSuperSessions()){
				Collections.sort(finalList, new PresentationSuperSessionComparator());
				result = new PresentationList(finalList, c);
			} else {
				result = new PresentationList(finalList, c);
				if ("1".equals(orderParam)) {
					Collections.sort(result, new PresentationStartEndComparator());
				} else {
					// Sort the List
					Collections.sort(result, new PresentationAlphaTitleComparator());
				}
			}
				
			return result;
		}
		else
		{
			return general;
		}
	}
	
	/* If there is more than one paper for this session, write the session row as PseudoPaper */
	/* --- Also consider if its a single paper that is associated with a session ---- */
	private boolean shouldListSession(PresentationData p, int sessionCount) {
		// Lists a run as a session when it has more than one paper, when the paper has a session
		// number other than "0", or when the config enforces strict sessions. Example: a single
		// paper with session number "12" becomes a session row even without strict sessions.
		return sessionCount > 1 ||
				 !(p.getSessionNumber().equalsIgnoreCase("0")) || // if it has a session # consider it a session
				 (sessionCount == 1 && 
				  this.getConference().getConfig().enforceStrictSessions());
	}
	
	/**
	 * Builds a synthetic PresentationData for a whole session from one of its papers, p. The title
	 * and sorting title become the session name, and the times come from p's session fields. The
	 * super-session label and order, session start and end, and number come from the matching
	 * Session when one is found, otherwise "@", "-1", "0" and "0". p's session number survives
	 * only when no Session is found.
	 */
	private PresentationData toSessionRow(PresentationData p, SessionDao sDao) {
		PresentationData session = new PresentationData();
		session.setTitle(p.getSessionName());
		session.setSessionID(p.getSessionID());

		// Start and End times are the ones attached to the session entry
		session.setSessionName(p.getSessionName());
		session.setStart(p.getStart());
		session.setSessionHeaderStart(p.getSessionStart());
		session.setDate(p.getDate());
		// StartUNIX takes the session's start, so time-based comparators place the row at the
		// session start rather than at the paper's.
		session.setStartUNIX(p.getSessionStartUnix());
		
		if (EventUtils.isNotEmpty(p.getSessionNumber())) {
			session.setNumber(p.getSessionNumber());
		}
		session.setEnd(p.getSessionEnd());
		session.setEndUNIX(p.getSessionEndUnix());

		// Copy the schedule codes over
		session.setScheduleCodeApp(p.getScheduleCodeApp());
		session.setScheduleCode(p.getScheduleCode());
		session.setScheduleCode2(p.getScheduleCode2());

		// need to also get the superSession id if present and 
		// the session order to set/store later
		Session s = sDao.findBySessionId(p.getSessionID());
		if (s != null){
			session.setSuperSessionLabel(s.getSuperSessionLabel());
			session.setSuperSessionOrder(s.getSuperSessionOrder());
			session.setSessionStartUnix(s.getSessionTimeStartUnixTime());
			session.setSessionEndUnix(s.getSessionEndUnix());
		}else{
			session.setSuperSessionLabel("@");
			session.setSuperSessionOrder("-1");
			session.setSessionStartUnix("0");
			session.setSessionEndUnix("0");
		}
		if (s != null){
			session.setNumber(s.getNumber());
		}

		session.setTitleSorting(p.getSessionName());
		session.setTrackName(p.getTrackName());
		session.setPresenters(p.getPresenters());
		return session;
	}

	/**
	 * Returns the sorted distinct values of one column for this event. Each of the three
	 * "@@@"-joined lists, when not empty, limits rows to those whose matching schedule-code column
	 * is in that list. Stored values containing "@@@" are split, and each piece is added once,
	 * compared case-insensitively, keeping the first spelling seen. An SQL error gives an empty
	 * list.
	 */
	public List getDistinctValues(String tableName, String excludeScheduleCodeApps, String excludeScheduleCode2s, String excludeScheduleCode3s) {
		String whereClause = this.buildInClause(excludeScheduleCodeApps, "scheduleCodeApp");
		whereClause += this.buildInClause(excludeScheduleCode2s, "scheduleCode2");
		whereClause += this.buildInClause(excludeScheduleCode3s, "scheduleCode3");
		List<String> args = new ArrayList<String>();
		this.addInArgs(args, excludeScheduleCodeApps);
		this.addInArgs(args, excludeScheduleCode2s);
		this.addInArgs(args, excludeScheduleCode3s);
		// whereClause is either empty or ends with a space, which is why the format reads "%sorder
		// by". The column name and event ID are written into the SQL text, while list values are
		// bound through args, whose order must match the clause order: scheduleCodeApp,
		// scheduleCode2, scheduleCode3.
		String query = String.format("select distinct %s from PresentationData where appEventID = %s and %s is not null %sorder by %s", 
				tableName, getConference().getEventId(), tableName, whereClause, tableName);
		
		try {
			List<String[]> results = dao.queryRaw(query, args.toArray(new String[args.size()])).getResults();
			List<String> list = new ArrayList<String>(results.size());
			for (String[] list1 : results) {
				String[] strs = list1[0].split("@@@");
				for (int i=0; i<strs.length; i++) {
					String item  = strs[i];
					if (!EventUtils.containsIgnoreCase(list, item)) {
						list.add(item);
					}
				}
			}
			// Sorting happens after de-duplication and uses String's case-sensitive natural order.
			Collections.sort(list);			
			return list;
		} catch (SQLException sqle) {
			return Collections.emptyList();
		}
	}
	
	private String buildInClause(String str, String column) {
		StringBuilder sb = new StringBuilder();
		if (EventUtils.isNotEmpty(str)) {			
			String[] items = str.split("@@@");
			sb.append(" and ").append(column).append(" in (");
			boolean first = true;
			for (int i=0; i<items.length; i++) {
				if (!first) {
					sb.append(", ");
				}
				sb.append("?");
				first = false;
			}
			sb.append(") ");
		}
		return sb.toString();
	}

	/**
	 * Adds the values in the same split order that buildInClause used for its placeholders, so
	 * each ? lines up with one argument.
	 */
	private void addInArgs(List<String> args, String str) {
		if (EventUtils.isNotEmpty(str)) {
			args.addAll(Arrays.asList(str.split("@@@")));
		}
	}
	
	/**
	 * Returns this conference's presentations whose IDs are in uniqueValues, or null on a database
	 * error.
	 */
	public PresentationList getByIds(String[] uniqueValues) {
		try {
			QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.in("presentationID", (Object[])uniqueValues).and().eq("appEventID", getConference().getEventId()).and().eq("appClientID", getConference().getClientId());
			return new PresentationList(dao.query(qb.prepare()), getConference());
		} catch (SQLException sqle) {
			return null;
		}
	}
	
	/**
	 * Requires exactly one matching row in this conference; zero rows, several rows or any SQL
	 * error end in a RuntimeException without a message or cause.
	 */
	public Presentation getById(String uniqueId) {
		try {
			QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.eq("presentationID", uniqueId).and().eq("appEventID", getConference().getEventId()).and().eq("appClientID", getConference().getClientId());
			List<PresentationData> x = dao.query(qb.prepare());
			if (x.size() == 0 || x.size() > 1) {
				throw new SQLException("Invalid number of rows returned: " + x.size() + ".  Should be one"); 
			}
			return new Presentation(x.get(0), getConference());
		} catch (SQLException sqle) {
			throw new RuntimeException();
		}
	}

	/**
	 * Same single-row contract, keyed on harvPresID instead of presentationID.
	 */
	public Presentation getByHarvId(String uniqueId) {
		try {
			QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.eq("harvPresID", uniqueId).and().eq("appEventID", getConference().getEventId()).and().eq("appClientID", getConference().getClientId());
			List<PresentationData> x = dao.query(qb.prepare());
			if (x.size() == 0 || x.size() > 1) {
				throw new SQLException("Invalid number of rows returned: " + x.size() + ".  Should be one"); 
			}
			return new Presentation(x.get(0), getConference());
		} catch (SQLException sqle) {
			throw new RuntimeException();
		}
	}
	
	/**
	 * Bookmarks the first matching presentation through toggleBookmark(true), then writes its data
	 * row. Returns null when nothing matches or the database fails.
	 */
	public Presentation bookmarkByHarvId(String harvUid) {
		try {
			QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.eq("harvPresID", harvUid).and().eq("appClientID", getConference().getClientId()).and().eq("appEventID", getConference().getEventId());
			PresentationData data = dao.queryForFirst(qb.prepare());
			if (data != null) {
				Presentation p = new Presentation(data, getConference());
				p.toggleBookmark(true);
				dao.update(data);
				return p;
			}
		} catch (SQLException sqle) {
			// Fall through
		}
		return null;
	}

	/**
	 * Writes the wrapped data row back; a failed update is lost without notice.
	 */
	public void save(Presentation presentation) {
		try {
			dao.update(presentation.getPresentationData());
		} catch (SQLException sqle) {
			// Ignored
		}
	}

	/**
	 * Reloads the wrapped data row's fields from the database; on failure the row keeps its
	 * current values.
	 */
	public void refresh(Presentation presentation) {
		try {
			dao.refresh(presentation.getPresentationData());
		} catch (SQLException sqle) {
			// Fall through
		}
	}

	/**
	 * Upserts downloaded rows inside one ORMLite batch. For each row, a stored copy with the same
	 * ID, if any, is passed to copyLocalData before the write. The conference's client and event
	 * IDs are then set on the row so that the scoped queries above can find it.
	 */
	public void saveAll(final Iterable<PresentationData> presentations) {
		try {
			dao.callBatchTasks(new Callable<Void>() {

				@Override
				public Void call() throws Exception {
				for (PresentationData p : presentations) {
					PresentationData existing = dao.queryForSameId(p);

					if (existing != null) {
						p.copyLocalData(existing);
					}
					
					String clientId = getConference().getClientId();
					String eventId = getConference().getEventId();
					p.setAppClientID(clientId);
					p.setAppEventID(eventId);

					dao.createOrUpdate(p);
				}
				return null;
			}
			});
		} catch (Exception e) {
			// Ignored; the batch is aborted
		}
	}

}
