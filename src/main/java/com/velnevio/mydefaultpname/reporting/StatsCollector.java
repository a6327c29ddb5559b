/*
 * Gathers usage figures and device facts for the account's event. Most figures come from local
 * tables filtered on the event id held in AccountDetails. Counters over reporting records share
 * countByDataType, which adds one dataType filter to the event filter from buildEventParams. The
 * other figures read the time, notes, coords, poster, presentation and background-log tables, or
 * Android system services. Each call opens its own Dao or repository and nothing is cached, so
 * every value reflects the database at the moment of the call.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.background.BackgroundLogDao;
import com.velnevio.mydefaultpname.coords.CoordsRepository;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesDao;

import java.sql.SQLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StatsCollector {

	/**
	 * Supplies the event id used by every query. It is set at construction and has no setter.
	 */
	private AccountDetails accountDetails = null;
	
	public StatsCollector(AccountDetails details, EventDatabaseHelper dbHelper) {
		this.accountDetails = details;
	}
	
    /**
     * Counts this event's rows of one type by matching both appEventID and dataType. For example,
     * countPosterViews passes "PosterViewsData" and gets the number of poster-view records.
     */
    private int countByDataType(String dataType){
    	ReportingDataDao ldd = new ReportingDataDao(EventScribeApplication.getInstance());
    	HashMap<String, String> filters = buildEventParams();
    	filters.put("dataType", dataType);
    	List<ReportingData> list = ldd.findByParams(filters);
    	return list.size();
    }
	
	// 1 = no telephony radio
	// 2 = device with a phone radio
	public int getDeviceType(){
		TelephonyManager phoneMgr = (TelephonyManager)
			EventScribeApplication.getInstance()
			.getSystemService(EventScribeApplication.TELEPHONY_SERVICE);
		// Every phone type other than PHONE_TYPE_NONE, such as GSM or CDMA, gives 2.
		if (phoneMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
			return 1;
		} else {
			return 2;
		}
	}
		
	/**
	 * Sums elapsedTime over all of this event's TimeSaver rows and divides by 1000, truncating the
	 * result. For example, rows of 1500 and 1200 sum to 2700, which is reported as 2.
	 */
	public long getTotalActiveSeconds(){
		TimeSaverDao timeDao = new TimeSaverDao(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", 
				accountDetails.getAppEventID());
		List<TimeSaver> records = timeDao.findList(params);
		long totalActiveSeconds = 0;
		Iterator<TimeSaver> it = records.iterator();
		while(it.hasNext()){
			TimeSaver next = it.next();
			totalActiveSeconds+= next.getElapsedTime();
		}
		return (totalActiveSeconds/1000);
	}
	
	public int countNotes(){
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", 
				accountDetails.getAppEventID());
		// Counts distinct notesData_id values rather than rows, so three coords rows that share
		// one id count once.
		params.addSelectColumns("notesData_id");
		params.setDistinct(true);
		CoordsRepository crep = new CoordsRepository(EventScribeApplication.getInstance());
		List<?> coordData = crep.findList(params);
		return coordData.size();
	}
	
	public int countMainScreenAdClicks(){
		return countByDataType(ReportingData.MAIN_SCREEN_AD_CLICKS_TYPE);
	}
	
	public int countExhibitorViews(){
		return countByDataType(ReportingData.EXHIBITOR_VIEWS_DATA_TYPE);
	}
	
	public int countSlideNotes(){
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", 
				accountDetails.getAppEventID());
		// Notes whose text is empty are excluded from the count.
		params.addNotEqualFilter("notesText", "");
		NotesDao notesDao = new NotesDao(EventScribeApplication.getInstance());
		List<?> notesData = notesDao.findList(params);
		return notesData.size();
	}
	
	public int countDownloadedPosters(){
		int numDownloadedPosters = 0;
		PosterRepository rep = new PosterRepository(EventScribeApplication.getInstance());
		// Loads every poster of this event and counts those for which posterDownloaded returns
		// true for this account.
		List<PosterData> allPosters = rep.queryByFilters(buildEventParams());
		Iterator<PosterData> posterIterator = allPosters.iterator();
		while(posterIterator.hasNext()){
			PosterData next = posterIterator.next();
			String downloadArgs = "";
			if(next.posterDownloaded(accountDetails, downloadArgs)){
				numDownloadedPosters += 1;
			}
		}
		return numDownloadedPosters;
	}
	
	public int countPosterViews(){
		return countByDataType(ReportingData.POSTER_VIEWS_DATA_TYPE);
	}
	
	public int countSlideViews(){
		return countByDataType(ReportingData.SLIDE_VIEWS_DATA_TYPE);
	}
	
	public int countPresentationViews(){
		return countByDataType(ReportingData.PRESENTATION_VIEWS_DATA_TYPE);
	}
	
    /**
     * Returns a new mutable map on each call, so callers such as countByDataType can add filters
     * without affecting other callers.
     */
    public HashMap<String, String> buildEventParams(){
    	HashMap<String, String> params = new HashMap<String, String>();
    	params.put("appEventID", accountDetails.getAppEventID());
    	return params;
    }

	// Device and app facts for the usage report.

	public String getAppVersion() {
		PackageInfo info = getPackageInfo();
		// If the package lookup fails, the version comes back empty and the build comes back as 0.
		return info == null ? "" : info.versionName;
	}

	public int getAppBuild() {
		PackageInfo info = getPackageInfo();
		return info == null ? 0 : info.versionCode;
	}

	private PackageInfo getPackageInfo() {
		try {
			EventScribeApplication app = EventScribeApplication.getInstance();
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The schema version of the event database. */
	public int getDataVersion() {
		return EventDatabaseHelper.getInstance(EventScribeApplication.getInstance()).getReadableDatabase().getVersion();
	}

	public String getDeviceName() {
		return Build.DEVICE;
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}

	public String getCarrier() {
		TelephonyManager phoneMgr = (TelephonyManager)
			EventScribeApplication.getInstance()
			.getSystemService(EventScribeApplication.TELEPHONY_SERVICE);
		// Returns an empty string when no telephony service is available.
		return phoneMgr == null ? "" : phoneMgr.getNetworkOperatorName();
	}

	/** Width by height in pixels, for example "1080x1920". */
	public String getScreenResolution() {
		DisplayMetrics metrics = EventScribeApplication.getInstance().getResources().getDisplayMetrics();
		// The display metrics follow the current configuration, so rotating the device swaps the
		// two numbers.
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	/** Bookmarked presentations of this event. */
	public long getBookmarkCount() {
		try {
			// Counts this event's presentations whose bookmarked column equals "1"; a query
			// failure yields 0.
			return EventDatabaseHelper.getInstance(EventScribeApplication.getInstance())
					.daoFor(PresentationData.class).queryBuilder().where()
					.eq("appEventID", accountDetails.getAppEventID()).and().eq("bookmarked", "1")
					.countOf();
		} catch (SQLException e) {
			return 0;
		}
	}

	/** The newest background download of this event, in milliseconds; 0 when there is none. */
	public long getLastSyncTime() {
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", accountDetails.getAppEventID());
		long last = 0;
		// Keeps the maximum across all logs, so row order does not matter. For example, logs at
		// 1000 and 3000 give 3000.
		for (BackgroundLog log : new BackgroundLogDao(EventScribeApplication.getInstance()).findList(params)) {
			last = Math.max(last, log.getLastDownloadedTimestamp());
		}
		return last;
	}
}
