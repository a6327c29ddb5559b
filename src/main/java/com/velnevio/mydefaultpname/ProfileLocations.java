/*
 * ORMLite model and access for the country list. CountryService sits on CountryDao, which reads
 * and writes Country rows keyed by name. To replace the list, saveAll must run before
 * saveCountries; otherwise countries missing from the new array stay stored, since saveCountries
 * itself deletes nothing.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries and their states offered on the profile screens, loaded from the bundled
 * CountryAndStates.json into the CountryData table.
 */
public class ProfileLocations {

	/**
	 * One country with its states; the states are stored with the row.
	 */
	@DatabaseTable(tableName = "CountryData")
	public static class Country implements Serializable {

		/**
		 * Primary key, so one row per name; it is also the id column CountryDao reports and the
		 * column CountryService sorts and filters on.
		 */
		@DatabaseField(id = true, columnName = "countryName")
		private String countryName;

		/**
		 * Stored as one serialized value, so State must stay Serializable and states cannot be
		 * queried by column.
		 */
		@DatabaseField(columnName = "states", dataType = DataType.SERIALIZABLE)
		private ArrayList<State> states;

		/**
		 * No-argument constructor that ORMLite uses to build the rows it reads.
		 */
		public Country() {
		}

		public String getCountryName() {
			return countryName;
		}

		public ArrayList<State> getStates() {
			return states;
		}
	}

	/**
	 * Has no table of its own; it exists only inside a Country's serialized states.
	 */
	public static class State implements Serializable {

		private String stateName;

		public String getStateName() {
			return stateName;
		}
	}

	public static class CountryDao extends AbstractDao<Country, String> {

		private final Dao<Country, String> dao;

		public CountryDao(Context context) {
			super(context);
			dao = getCache().daoFor(Country.class);
		}

		@Override
		protected Dao<Country, String> getDao() {
			return dao;
		}

		@Override
		protected String getIdColumn() {
			return "countryName";
		}

		void deleteAll() {
			try {
				// The delete builder has no where clause, so every row goes.
				dao.deleteBuilder().delete();
			} catch (SQLException ignore) {
			}
		}
	}

	public static class CountryService {

		private final CountryDao countryDao;

		public CountryService(CountryDao countryDao) {
			this.countryDao = countryDao;
		}

		/**
		 * Starts a full save: the stored countries are removed, so the list saved next replaces them.
		 */
		public void saveAll() {
			countryDao.deleteAll();
		}

		public void saveCountries(Country[] countries) {
			for (Country country : countries) {
				// Null entries and nameless ones are skipped, as the name is the row id.
				if (country != null && country.getCountryName() != null) {
					countryDao.save(country);
				}
			}
		}

		/**
		 * @return the stored countries ordered by name; empty when none are stored
		 */
		public List<Country> getAllCountries() {
			QueryParams params = new QueryParams();
			params.addOrderColumn("countryName");
			return countryDao.findList(params);
		}

		/**
		 * @return the names of the country's states; empty for an unknown country or one without states
		 */
		public ArrayList<String> getStateNames(String countryName) {
			ArrayList<String> names = new ArrayList<>();
			QueryParams params = new QueryParams();
			params.addEqualFilter("countryName", countryName);
			// The name is the id, so at most one row matches; a null result yields the empty list.
			Country country = countryDao.findFirst(params);
			if (country != null && country.getStates() != null) {
				for (State state : country.getStates()) {
					names.add(state.getStateName());
				}
			}
			return names;
		}
	}
}
