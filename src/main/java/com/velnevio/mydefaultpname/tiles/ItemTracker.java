/*
 * Records tap and view events for ads, documents, document assets, banners, sticky banners, menu
 * buttons and home screen widgets. Each public method turns its item into an id string and one of
 * two ReportingData type constants, then passes both to report. report adds the tracker's event id
 * and the current time, and stores the record through the DAO on a new background thread.
 */
package com.velnevio.mydefaultpname.tiles;

import android.util.Log;

import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;

public class ItemTracker {

	private ReportingDataDao reporter;
	private String appEventID;
	
	public ItemTracker(ReportingDataDao reporter, String eventId){
		this.reporter = reporter;
		this.appEventID = eventId;
	}
	
	
	private void report(String dataId, String dataType) {
		final ReportingData reportingData = new ReportingData();
		reportingData.setDataId(dataId);
		reportingData.setDataType(dataType);
		reportingData.setAppEventID(appEventID);
		// The time is stored as text in whole seconds, because integer division drops the
		// milliseconds: 12345 ms becomes "12".
		reportingData.setExtraData(Long.toString(System.currentTimeMillis()/1000));
		
		// The insert runs on a new thread so the caller never waits on the database. Every report
		// starts its own thread, so records from quick successive calls may be stored in any
		// order.
		Thread thread = new Thread() {
			public void run() {
				reporter.insert(reportingData);
			}
		};
		thread.start();
		
	}
	
	
	public void adTapped(AdView adContent) {
		// Appending an empty string turns the numeric id into the text form that the record
		// stores.
		report(adContent.getId() + "", ReportingData.ITEM_TAPPED);
	}

	public void adViewed(AdView adContent) {
		report(adContent.getId() + "", ReportingData.ITEM_VIEWED);
	}
	
	
	public void documentAssetTapped(DocumentAssetData a) {
		report(a.getTrackerId(), ReportingData.ITEM_TAPPED);
	}

	public void documentAssetViewed(DocumentAssetData a) {
		report(a.getTrackerId(), ReportingData.ITEM_VIEWED);
	}
	
	
	public void documentTapped(DocumentData a) {
		report(a.getTrackerId(), ReportingData.ITEM_TAPPED);
	}

	public void documentViewed(DocumentData a) {
		report(a.getTrackerId(), ReportingData.ITEM_VIEWED);
	}

	
	public void bannerTapped(Banner a) {
		report(a.getId() + "", ReportingData.ITEM_TAPPED);
	}

	public void bannerViewed(Banner a) {
		report(a.getId() + "", ReportingData.ITEM_VIEWED);
	}
	
	
	/**
	 * This takes a bare id for callers that have no AdView object; apart from the log line, it
	 * matches adTapped.
	 */
	public void adClickedById(int id) {
		Log.d("adTrackerClick:", id + "");
		report(id + "", ReportingData.ITEM_TAPPED);
	}
	
	
	public void adViewedById(int id){
		Log.d("adTrackerView:", id + "");
		report(id + "", ReportingData.ITEM_VIEWED);
	}
	
	
	public void menuButtonTapped(SecondaryMenuButton button){
		// The button's action value, not an id, becomes the data id, so buttons that share an
		// action are counted together.
		report(button.getAction() + "", ReportingData.ITEM_TAPPED );
	}

	/** Reports when the sticky banner is tapped	 */
	public void stickyBannerTapped(StickyBanner banner) {
		report(banner.getId() + "", ReportingData.ITEM_TAPPED );
	}
	
	/** Reports when a sticky banner is viewed or loaded	*/
	public void stickyBannerViewed(StickyBanner banner){
		report(banner.getId() + "", ReportingData.ITEM_VIEWED );
	}
	
	
	public void widgetTapped(HomeScreenWidget widget){
		report(widget.getId() + "", ReportingData.ITEM_TAPPED);
	}
	
	public void widgetViewed(HomeScreenWidget widget){
		report(widget.getId() + "", ReportingData.ITEM_VIEWED);
	}
	
}
