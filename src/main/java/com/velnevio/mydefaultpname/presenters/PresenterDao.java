/*
 * Reads and writes presenter rows for one conference through an ORMLite Dao taken from the
 * conference cache. Most queries are scoped by the conference's event ID, and often its client ID
 * as well. The schedule methods join PresenterData with ScheduleData to get a presentation's
 * presenters in schedule order, then load each presenter with a per-row findFirst. The
 * filter-value methods add their own conditions to the caller's QueryParams before running
 * findList. saveAll and deleteMissing together mirror a downloaded presenter set into the
 * database.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceBaseDownloader;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class PresenterDao extends ConferenceBaseDownloader<PresenterData, String> {

	/**
	 * Set once in the constructor; getDao hands it to the base class and to every query here.
	 */
	private Dao<PresenterData, String> presenterDao = null;

	public PresenterDao(Context c, Conference conference) {
		super(c, conference);
		presenterDao = getCache().daoFor(PresenterData.class);
	}

	/**
	 * Returns a list of presenters for a specific schedule item
	 */
	public List<PresenterData> getPresenters(Context c, EventDatabaseHelper h,
			AccountDetails a, Presentation p) {
		List<PresenterData> presenList = new ArrayList<PresenterData>();
		try {
			Dao<PresenterData, ?> presenDao = h.daoFor(PresenterData.class);
			// Each row is {PresenterID, pdfToken, pdfUrl, schedulePresenterRole}. Casting
			// schedulePresenterOrder to INTEGER sorts "10" after "9" rather than after "1", and
			// last name breaks ties.
			List<String[]> pdfIds = presenDao
					.queryRaw(
							"select distinct PresenterID, pdfToken, pdfUrl, schedulePresenterRole "
									+ "from PresenterData, ScheduleData "
									+ "where scheduleData.SchedulePresentationID = ? "
									+ "and scheduleData.SchedulePresenterID = presenterData.PresenterID  and PresenterData.appClientID = ?"
									+ " and PresenterData.appEventID = ? "
									+ "order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName",
							String.valueOf(p.getId()),
							String.valueOf(a.getAppClientID()),
							String.valueOf(a.getAppEventID()))
					.getResults();
			// A second PresenterDao for the same conference does the lookups; these filter on the
			// conference's event ID, not on the account IDs used in the SQL.
			ConferenceBaseDownloader<PresenterData, String> presenterLookup = new PresenterDao(c,
					getConference());
			QueryParams qp = new QueryParams();
			for (String[] s : pdfIds) {
				// Resetting clears the previous row's filters, so each lookup has exactly one
				// event filter and one presenter filter.
				qp.reset();
				qp.addEqualFilter("appEventID", getConference().getEventId());
				qp.addEqualFilter("presenterID", s[0]);
				PresenterData psd = presenterLookup.findFirst(qp);
				// Rows whose presenter is not found for this event are left out of the result.
				if (psd == null) {
					continue;
				}
				// A PDF is attached only when both the token and the URL are non-empty; the map
				// holds one entry, keyed by this presenter's ID.
				if (DefaultValues.isNotEmpty(s[1]) && DefaultValues.isNotEmpty(s[2])) {
					HashMap<String, SchedulePdf> map = new HashMap<String, SchedulePdf>();
					map.put(psd.getId(), new SchedulePdf(s[1], s[2]));
					psd.setPdf(map);
				}
				if (DefaultValues.isNotEmpty(s[3])) {
					psd.setRole(s[3]);
				}
				presenList.add(psd);
			}

		} catch (SQLException e) {
			// On an SQLException, the presenters collected before the failure are returned, which
			// may be none.
			e.printStackTrace();
		}
		return presenList;
	}

	@Override
	protected Dao<PresenterData, String> getDao() {
		return presenterDao;
	}

	@Override
	protected String getIdColumn() {
		// The ID column, spelled as in the presenterID filters used throughout this class.
		return "presenterID";
	}

	/**
	 * Scoped to the conference's event and client; returns null instead of an empty list when the
	 * query fails, so callers must check.
	 */
	public PresenterList getAllPresenters() {
		try {
			QueryBuilder<PresenterData, String> qb = getDao().queryBuilder();
			qb.where().eq("appEventID", getConference().getEventId()).and()
					.eq("appClientID", getConference().getClientId());
			List<PresenterData> presenList = getDao().query(qb.prepare());
			return new PresenterList(presenList, getConference());
		} catch (SQLException e) {
			return null;
		}

	}

	/**
	 * Uses an IN clause over the given IDs, limited to this event and client; returns null on an
	 * SQLException.
	 */
	public PresenterList getPresentersByIds(String[] ids) {
		try {
			QueryBuilder<PresenterData, String> qb = getDao().queryBuilder();
			qb.where().in("presenterID", ids).and()
					.eq("appEventID", getConference().getEventId()).and()
					.eq("appClientID", getConference().getClientId());
			List<PresenterData> presenList = getDao().query(qb.prepare());
			return new PresenterList(presenList, getConference());
		} catch (SQLException e) {
			return null;
		}
	}

	/**
	 * Returns a list of presenters who give a particular presentation
	 */
	public PresentersWithPdf getPresenterPage(String p, String ac, String ae) {
		List<String[]> pdfIds;
		List<PresenterData> presenList = new ArrayList<PresenterData>();
		// Same join as getPresenters, but the IDs come in as strings. A failed query gives an
		// empty result instead of an early return.
		try {
			pdfIds = getDao().queryRaw("select distinct PresenterID, pdfToken, pdfUrl, schedulePresenterRole "
					+ "from PresenterData, ScheduleData "
					+ "where scheduleData.SchedulePresentationID = ? "
					+ "and scheduleData.SchedulePresenterID = presenterData.PresenterID  and PresenterData.appClientID = ?"
					+ " and PresenterData.appEventID = ? "
					+ "order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName",
					p, ac, ae).getResults();
		} catch (SQLException e) {
			pdfIds = new ArrayList<String[]>();
		}
		QueryParams qp = new QueryParams();
		// PDFs go into one map keyed by presenter ID and are returned beside the list, not set on
		// each presenter; the map is sized to the row count.
		Map<String, SchedulePdf> pdfs = new HashMap<String, SchedulePdf>(
				pdfIds.size());
		for (String[] s : pdfIds) {
			qp.reset();
			qp.addEqualFilter("appEventID", getConference().getEventId());
			qp.addEqualFilter("presenterID", s[0]);
			PresenterData psd = findFirst(qp);
			if (DefaultValues.isNotEmpty(s[1]) && DefaultValues.isNotEmpty(s[2])) {
				pdfs.put(psd.getId(), new SchedulePdf(s[1], s[2]));
			}
			if (DefaultValues.isNotEmpty(s[3])) {
				psd.setRole(s[3]);
			}
			presenList.add(psd);
		}
		return new PresentersWithPdf(presenList, pdfs);
	}

	public PresenterList getPresenterList(String p) {
		try {
			// The SQL only filters on the presentation. The restriction to this event comes from
			// the per-row findFirst below, and the list keeps schedule order.
			List<String[]> pdfIds = presenterDao
					.queryRaw("select presenterID "
							+ "from PresenterData, ScheduleData "
							+ "where scheduleData.SchedulePresentationID = ? "
							+ "and scheduleData.SchedulePresenterID = presenterData.PresenterID "
							+ "order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER)",
							p)
					.getResults();
			List<String> ids = new ArrayList<String>();
			List<PresenterData> presenList = new ArrayList<PresenterData>();

			// run through the list of presenters for this presentation and get a
			// show list
			QueryParams qp = new QueryParams();
			for (String s[] : pdfIds) {
				qp.reset();
				qp.addEqualFilter("appEventID", getConference().getEventId());
				qp.addEqualFilter("presenterID", s[0]);
				presenList.add(findFirst(qp));
			}
			return new PresenterList(presenList, getConference());
		} catch (SQLException e) {
			return null;
		}
	}
	
	/**
	 * Returns a List<String> already sorted, deduped ignoring case such as New York versus new York
	 */
	public List<String> getCities(QueryParams qp) {
		// The caller's QueryParams is changed in place. Empty cities are excluded, only the city
		// column is read, and rows are ordered case-insensitively for this event.
		qp.addNotEqualFilter("city", "");
		qp.addSelectColumns("city");
		qp.setOrderByClause(String.format("%s COLLATE NOCASE", "city"));
		qp.addEqualFilter("appEventID",getConference().getEventId());
		qp.setDistinct(true);
		List<PresenterData> presenterList = findList(qp);
		List<String> cities = new ArrayList<String>(presenterList.size());
		// DISTINCT in SQL is case-sensitive, so "New York" and "new York" both arrive.
		// containsIgnoreCase keeps only the first spelling in sort order. The scan is linear per
		// city.
		for(PresenterData pd : presenterList) {
			if (!DefaultValues.containsIgnoreCase(cities, pd.getCity())) {
				cities.add(pd.getCity());
			}
		}
		return cities;
	}
	
	/**
	 * Returns a List<String> already sorted but doesn't dedupe from differing cases such as New York versus new York
	 */
	public List<String> getCountries(QueryParams qp) {
		// Built like getCities, but without the case-insensitive dedupe loop, so spellings that
		// differ only in case all stay.
		qp.addNotEqualFilter("country", "");
		qp.addSelectColumns("country");
		qp.setOrderByClause(String.format("%s COLLATE NOCASE", "country"));
		qp.addEqualFilter("appEventID",getConference().getEventId());
		qp.setDistinct(true);
		List<PresenterData> presenterList = findList(qp);
		List<String> countries = new ArrayList<String>(presenterList.size());
		for(PresenterData pd : presenterList) {
			countries.add(pd.getCountry());
		}
		return countries;
	}
	
	public List<String> getCredentials(QueryParams qp) {
		qp.addNotEqualFilter("presenterCredentials", "");
		qp.addSelectColumns("presenterCredentials");
		// Sorted with addOrderColumn rather than the NOCASE collation the other filter-value
		// methods use, and not deduped by case.
		qp.addOrderColumn("presenterCredentials");
		qp.addEqualFilter("appEventID",getConference().getEventId());
		qp.setDistinct(true);
		List<PresenterData> presenterList = findList(qp);
		List<String> creds = new ArrayList<String>(presenterList.size());
		for(PresenterData pd : presenterList) {
			creds.add(pd.getCred());
		}
		return creds;
	}
	
	/**
	 * Returns a List<String> already sorted but doesn't dedupe from differing cases such as NY versus ny
	 */
	public List<String> getStates(QueryParams qp) {
		qp.addNotEqualFilter("state", "");
		qp.addSelectColumns("state");
		qp.setOrderByClause(String.format("%s COLLATE NOCASE", "state"));
		qp.addEqualFilter("appEventID",getConference().getEventId());
		qp.setDistinct(true);
		List<PresenterData> presenterList = findList(qp);
		List<String> states = new ArrayList<String>(presenterList.size());
		for(PresenterData pd : presenterList) {
			states.add(pd.getState());
		}
		return states;
	}
	
	public List<String> getOrganizations(QueryParams qp) {
		// The caller's QueryParams gets the event filter, the non-empty filter, the single column
		// and case-insensitive ordering. The loop then drops names that differ only in case, like
		// getCities.
		qp.addEqualFilter("appEventID",getConference().getEventId());
		qp.addNotEqualFilter("presenterOrganization", "");
		qp.addSelectColumns("presenterOrganization");
		qp.setOrderByClause(String.format("%s COLLATE NOCASE", "presenterOrganization"));
		qp.setDistinct(true);
		List<PresenterData> presenterList = findList(qp);
		List<String> organizations = new ArrayList<String>(presenterList.size());
		for(PresenterData pd : presenterList) {
			if (!DefaultValues.containsIgnoreCase(organizations, pd.getOrg())) {
				organizations.add(pd.getOrg());
			}			
		}
		return organizations;
		
	}

	public Presenter getPresenter(String presenterId) {
		try {
			QueryBuilder<PresenterData, String> qb = getDao().queryBuilder();
			qb.where().eq("presenterID", presenterId).and()
					.eq("appEventID", getConference().getEventId()).and()
					.eq("appClientID", getConference().getClientId());
			List<PresenterData> presenList = getDao().query(qb.prepare());
			// Exactly one row is required. Zero or several rows throw inside the try, and the
			// catch turns that into null, the same as a query failure.
			if (presenList.size() == 0 || presenList.size() > 1) {
				throw new SQLException("Invalid number of rows returned: "
						+ presenList.size() + ".  Should be one");
			} else {
				return new Presenter(presenList.get(0), getConference());
			}
		} catch (SQLException e) {
			return null;
		}
	}

	public void savePresenter(Presenter presenter) {
		try {
			// update only changes an existing row; a presenter not yet stored is not inserted.
			// Errors are printed and swallowed.
			getDao().update(presenter.getPresenterData());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves all presenters to the database.
	 * 
	 * @param presenters List of presenters to save
	 */
	public void saveAll(final Iterable<PresenterData> presenters) {
		try {
			// callBatchTasks runs the whole loop as one batch. Any exception from it is swallowed,
			// so callers get no sign that the save failed.
			getDao().callBatchTasks(
					new Callable<Object>() {
						@Override
						public Object call() throws Exception {
							for (PresenterData presenter : presenters) {
								PresenterData existing = getDao()
										.queryForSameId(presenter);
								// Values from the stored row are carried onto the incoming object
								// before createOrUpdate overwrites it.
								if (existing != null) {
									presenter.copyLocalData(existing);
								}

								// Stamping the conference's client and event IDs makes the saved
								// rows visible to the scoped queries in this class.
								presenter.setAppClientID(getConference().getClientId());
								presenter.setAppEventID(getConference().getEventId());

								getDao().createOrUpdate(presenter);
							}
							return null;
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes this conference's presenters whose IDs are not in the given set. For example, with
	 * A, B and C stored and A and C passed in, B is deleted. SQL errors are ignored.
	 */
	public void deleteMissing(Iterable<PresenterData> presenters) {
		List<String> ids = new ArrayList<String>();
		for (PresenterData presenter : presenters) {
			ids.add(presenter.getId());
		}
		try {
			QueryBuilder<PresenterData, String> qb = getDao().queryBuilder();
			qb.where().eq("appClientID", getConference().getClientId()).and()
					.eq("appEventID", getConference().getEventId()).and()
					.notIn("presenterID", ids);
			List<PresenterData> deletables = getDao().query(qb.prepare());
			getDao().delete(deletables);
		} catch (SQLException e) {
		}
	}

	public PresentationData getPresentation(String id, Context context){
		QueryParams qp = new QueryParams();
		// Looks up the presentation by harvPresID through a PresentationDao for the same
		// conference; this lookup adds no event filter and returns the first match.
		ConferenceBaseDownloader<PresentationData, String> dao = new PresentationDao(context,getConference());
		qp.addEqualFilter("harvPresID", id);
		return dao.findFirst(qp);
	}
}
