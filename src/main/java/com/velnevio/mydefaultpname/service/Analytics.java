/*
 * Background service that, for the event id in its intent, sends usage statistics to the event
 * app's server in two steps. sendStatsPing issues a GET whose query string carries counts from
 * StatsCollector. sendReportingData posts unreported ReportingData rows as JSON metrics and marks
 * the rows reported when the reply contains the expected marker. Both run only when the event has
 * an account and a config whose killTraffic is false. Errors are swallowed.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.reporting.Metric;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.reporting.StatsCollector;
import com.velnevio.mydefaultpname.reporting.StatsPayload;
import com.velnevio.mydefaultpname.utils.HttpUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Submits the analytic metrics to the backend
 */
public class Analytics extends BaseIntentService {

	public Analytics() {
		super("Analytics");
	}

	public static Intent createIntent(Context context, String eventID) {
		return new Intent(context, Analytics.class).putExtra("eventId", eventID);
	}

	private Conference conference;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	EventDatabaseHelper dbHelper = null;
	/**
	 * Holds -1 until sendStatsPing reads the total from the collector.
	 */
	long activeSeconds = -1;

	// Account details which points to server and has the account IDs
	AccountDetails account = null;

	@Override
	protected void onHandleIntent(Intent i) {
		try {
			//get the conference
			String eventId = i.getStringExtra("eventId");
			conference = Conference.getConference(eventId);
			// The conference is dereferenced here before any null check, so an unknown event id
			// throws and the catch below ends the run without sending anything.
			account = conference.getAccount();
			
			if (account != null) {
				// The ping is sent before the metrics, but each step catches its own errors, so a
				// failed ping does not stop the metrics post.
				if (conference != null && conference.getConfig()!=null && !conference.getConfig().killTraffic()) {
					sendStatsPing();
					
					//send off reporting data
					sendReportingData();
					
				}
			}
		} catch (Exception e) {
			// failures are ignored, nothing is sent
		}
	}

	private StatsCollector reportingStats = null;

	private void sendStatsPing() {
		dbHelper = EventDatabaseHelper.getInstance(this);
		reportingStats = new StatsCollector(account, dbHelper);

		try {
			// The collector reads its counts through the shared database helper created just
			// above.
			activeSeconds = reportingStats.getTotalActiveSeconds();

			AppInfo appinfo = conference.getApp();
			String targetURL = String.format(
					"%s/app/stats/StatsPush.asp", appinfo.getServerUrl());

			StringBuilder sb = new StringBuilder(targetURL);

			// The values are appended as they are, with no URL encoding. The slide download count
			// is always sent as -1.
			sb.append("?").append("clientID=")
					.append(account.getAccountClientID()).append("&eventID=")
					.append(account.getAccountEventID()).append("&accountKey=")
					.append(account.getAccountKey())
					.append("&numActiveSeconds=").append(activeSeconds)
					.append("&osVer=").append(Build.VERSION.RELEASE)
					.append("&numNotes=").append(reportingStats.countSlideNotes())
					.append("&os=").append("Android")
					.append("&numSlideDownloads=").append(-1)
					.append("&numPresViews=")
					.append(reportingStats.countPresentationViews())
					.append("&numSlideViews=")
					.append(reportingStats.countSlideViews())
					.append("&deviceType=")
					.append(reportingStats.getDeviceType())
					.append("&manufacturer=").append(Build.MANUFACTURER)
					.append("&numAnnotations=")
					.append(reportingStats.countNotes())
					.append("&numMainScreenAdClicks=")
					.append(reportingStats.countMainScreenAdClicks());

			OkHttpClient client = EventScribeApplication.getHttpClient();
			Request request = new Request.Builder()
					.url(sb.toString())
					.build();

			okhttp3.Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
			// The body is read in full only to complete the call. The reply is not inspected.
			response.body().string();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void sendReportingData() {
		try{
			ReportingDataDao dataDao = new ReportingDataDao(getApplicationContext());
			
			// Rows are looked up by the account's app event id, not by the intent's event id.
			List<ReportingData> reportingData =  dataDao.findItemEventsByEventId(account.getAppEventID());
			
	    	Gson gson = new Gson();
	    	
	    	// Run the device type check
	    	Context c = getApplicationContext();
			// Screen size alone decides the device type: an XLARGE or LARGE layout counts as
			// "Tablet" and anything else as "Phone".
			boolean isSmallTablet = (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
			boolean isLargeTablet = (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
			boolean isTablet = isSmallTablet || isLargeTablet;
			String deviceType = isTablet ? "Tablet" : "Phone";
	    	
			// If the user has no account ID, set to string '0'
			if (account.getAccountID() == null || account.getAccountID().isEmpty()) {
				// This sets the id on the shared account object, so later readers of the account
				// also see "0".
				account.setAccountID("0");
			}
			
			StatsPayload.Builder statPayloadBuilder = new StatsPayload.Builder();
			statPayloadBuilder.accountId(account.getAccountID());
			statPayloadBuilder.clientId(account.getAppClientID());
			statPayloadBuilder.deviceType(deviceType);
			statPayloadBuilder.os("Android");
			statPayloadBuilder.eventId(account.getAppEventID());
			
			ArrayList<Metric> metricList = new ArrayList<>(reportingData.size());
	        
	        for(int i = 0; i< reportingData.size();i++){
	        	ReportingData currentReportData = reportingData.get(i);
	        	
	        	// Rows already marked reported are skipped, so a row is sent only until one
	        	// successful post.
	        	if(!currentReportData.isReported()){
		        	// Map the data type
		        	String dataType = ReportingData.ITEM_TAPPED.equals(currentReportData.getDataType()) ? 
		        			"Tap" :
		        			"View";
						
					// The Scanner takes the leading whole number of the data id. For example,
					// "1234" gives session 1234, while an id such as "abc" fails hasNextLong and
					// the row is skipped.
					Scanner sc = new Scanner(currentReportData.getDataId());
	
					if(sc.hasNextLong()){
						long sessionId = sc.nextLong();
						// The duration must be a numeric string. Rows with a non-numeric value are
						// skipped.
						long duration;
						try {
							// The extra data must parse as a long. For example, "45" gives a
							// duration of 45, while "4.5" or a blank value skips the row.
							duration = Long.parseLong(currentReportData.getExtraData());
						} catch (NumberFormatException nfe) {
							continue;
						}
						Metric m = new Metric(sessionId, duration, dataType);
						metricList.add(m);
					
					}
	        	}
	        }
	        
	        // When no row produced a metric, no request is made and no rows are marked.
	        if(metricList.size()>0){
		        statPayloadBuilder.metrics(metricList);
		        StatsPayload payload = statPayloadBuilder.build();
		        String jsonPayload = gson.toJson(payload);

		        String myPass = "YOUR_METRICS_PASSWORD";
		        
		        String serverPath = String.format ("%s/app/metrics/getMertrics2016-02android.asp", conference.getApp().getServerUrl(), myPass);
				String postVars = "data=" + jsonPayload;
				
				String result = HttpUtils.post(serverPath, postVars);
				
				// Success is judged only by the reply containing a fixed marker string. Any other
				// reply leaves every row unreported, so it is sent again on a later run.
				if(DefaultValues.isNotBlank(result) && result.contains("Quellmore")){

			        for(int i = 0; i< reportingData.size();i++){
			        	ReportingData currentReportData = reportingData.get(i);
			        	
			        	// Every row from the query is marked here, including rows skipped because
			        	// of a non-numeric id or duration.
			        	currentReportData.setReported("1");
			        	dataDao.update(currentReportData);
			        
			        }
				}
	        }
		}
		catch(Exception e){
			// A null message is logged as the text "null" by way of String.valueOf.
			Log.d("sendMetrics", String.valueOf(e.getMessage()));
		}

	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
}
