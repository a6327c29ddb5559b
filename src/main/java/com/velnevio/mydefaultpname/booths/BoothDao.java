/*
 * Gives booth-specific access to the booth table. The constructor takes the booth DAO from the
 * shared cache, getIdColumn names boothID as the key, and companyFields lists the company columns.
 * suggestKeywords narrows the caller's QueryParams to distinct non-empty keyword values, then
 * splits each value on '|' and filters, deduplicates and sorts the pieces.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.NameComparator;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A DAO for booth data
 *
 */
public class BoothDao extends AbstractDao<BoothData, String> {

	/** Dao to query on */
	private Dao<BoothData, String> dao = null;

	/**
	 * Constructs a BoothDao with a context
	 * @param mContext 
	 */
	public BoothDao(Context mContext) {
		super(mContext);
		// The DAO is fetched once per instance, and getDao returns it to AbstractDao.
		dao = getCache()
				.getBoothDao();
	}
	
	@Override
	protected Dao<BoothData, String> getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumn() {
		return "boothID";
	}

	public static final String[] companyFields = new String[] {
			"companyName" ,
			"companyBoothNumber",
			"companyKeywords" ,
			"companyCity" ,
			"companyState" ,
			"companyCountry" ,
			"companyEmail",
			"companyFacebook",
			"companyTwitter",
			"internalSearchField",
			"companyDescriptionLong"
	};

	/**
	 * Returns the distinct, sorted company keywords that contain the constraint,
	 * or all of them when the constraint is empty.
	 */
	public List<String> suggestKeywords(QueryParams queryParams, CharSequence constraint) {
		
		// These calls change the caller's QueryParams object, so it should not be reused for an
		// unrelated query afterwards.
		queryParams.addNotEqualFilter("companyKeywords", "");
		queryParams.addSelectColumns("companyKeywords");
		queryParams.setDistinct(true);
		
		List<BoothData> bdList = findList(queryParams);
		
		List<String> queryHits = new ArrayList<String>();
		
		for (BoothData bd : bdList) {
			// Keywords are stored pipe-separated; for example "Solar | Wind|solar" gives "Solar ",
			// " Wind" and "solar", which are trimmed to three entries because the duplicate check
			// is case-sensitive.
			String[] j = bd.getCompanyKeywords().split("\\|");
			
			for (String t : j) {
				if (EventUtils.hasValue(t) && !queryHits.contains(t.trim())) {
					
					if (constraint != null && !"".equals(constraint)) {
						// Matching ignores case, so the constraint "sol" keeps both "Solar" and
						// "solar".
						if (t.toUpperCase().contains(constraint.toString().toUpperCase())){
							queryHits.add(t.trim());
						}
					} else {
						queryHits.add(t.trim());
					}
				}
			}
		}
		Collections.sort(queryHits, new NameComparator());
		return queryHits;	
	}


}
