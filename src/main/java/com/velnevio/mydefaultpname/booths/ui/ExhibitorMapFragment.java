package com.velnevio.mydefaultpname.booths.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ConferenceFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.StatusMessageEvent;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorMapFragment extends ConferenceFragment {

	private WebView webView = null;
	private List<BoothData> booths = null;
	private volatile boolean mapLoaded = false;
	private boolean coordsSent = false;
	private MapRedrawHandler redrawHandler = null;
	private Handler delayedHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			webView.loadUrl("javascript:setFinalCoords()");
		}
	};
	
	/**
	 * Private Handler Used to Redraw Map
	 */
	private static class MapRedrawHandler extends Handler {

		private WebView webView = null;

		/**
		 * Constructor
		 * @param webView
		 */
		MapRedrawHandler(WebView webView) {
			this.webView = webView;
		}

		/**
		 * Set the referenced webView to null.
		 */
		public void clearWebView() {
			webView = null;
		}

		/**
		 * Schedule multiple redraw actions.
		 */
		public void scheduleRedraws() {
			if (webView != null) {
				for (int i = 0; i < 20; i++) {
					this.sendEmptyMessageDelayed(0, i * 100);
				}
				this.sendEmptyMessageDelayed(0, 3000);
				this.sendEmptyMessageDelayed(0, 4000);
				this.sendEmptyMessageDelayed(0, 5000);
			}			
		}

		@Override
		public void handleMessage(Message msg) {
			if (webView != null) {
				webView.invalidate();
			}
		}
	}

	public ExhibitorMapFragment() {
		super();
		setRetainInstance(true);
	}

	/**
	 * Used to send coordinates in batches of 40.
	 * @param boothList
	 */
	private void sendBooths(List<BoothData> boothList) {
		JSONArray jsonArr = new JSONArray();
		int count = 0;

		for (BoothData booth : boothList) {
			if (booth.getMapCoords() != null) {
				String topX = "";
				String topY = "";
				String bottomX = "";
				String bottomY = "";
				String[] coords = booth.getMapCoords().replace(';', ',').split(",");

				if (coords.length >= 4) {
					topX = coords[0];
					topY = coords[1];
					bottomX = coords[2];
					bottomY = coords[3];

					try {
						JSONObject jsonObj = new JSONObject();

						jsonObj.put("topLeftX", topX);
						jsonObj.put("topLeftY", topY);
						jsonObj.put("bottomRightX", bottomX);
						jsonObj.put("bottomRightY", bottomY);
						jsonObj.put("boothId", booth.getBoothID());
						jsonObj.put("boothNum", booth.getCompanyBoothNumber());
						jsonObj.put("isFav", booth.getBookmarked());
						jsonObj.put("visited", booth.getVisited());
						jsonObj.put("catName", "booths " + booth.getCompanyKeywords().replace("|", "aaabbbaaa").replaceAll("[^A-Za-z0-9]", "").replace(' ', '\u0000').replace("aaabbbaaa", " "));
						jsonObj.put("compName", booth.getCompanyDisplayName(false).replaceAll("\n", "").replaceAll("'", "").replaceAll("\"", ""));

						if (EventUtils.isNotEmpty(booth.getBoothColor())) {
							jsonObj.put("boothColor", booth.getBoothColor());
						}
						if (booth.hasLogo()) {
							File img = ImageCacheUtils.getValidCachedFile(booth.getBitmapURL());
							if (img != null) {
								jsonObj.put("logo", img.getAbsolutePath());
							}
						}
						jsonArr.put(jsonObj);
					} catch (JSONException e) {
					}
				}

				if (++count >= 40) {
					// Send Coords 40 at a time
					sendCoords(jsonArr.toString(), false);
					jsonArr = new JSONArray();
					count = 0;
				}
			}
		}

		// Send any remaining
		sendCoords(jsonArr.toString(), true);
	}

	private void loadMap(final File file) {
		webView.clearCache(true);
		webView.loadUrl("file:///android_asset/exhibitor_map.html");
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onScaleChanged(WebView webView, float oldScale, float newScale) {
				if (redrawHandler != null) {
					redrawHandler.scheduleRedraws();					
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				initMapSettings();
				showMapImage(file);

				booths = loadBooths();
				if (booths == null || booths.isEmpty()) {
					mapLoaded = true;
				} else {
					sendBooths(booths);
				}

			}
		});
	}

	/**
	 * Loads the booths of the current event from the database
	 * 
	 * @return
	 */
	List<BoothData> loadBooths() {
		AbstractDao<BoothData, String> bDao = new BoothDao(getContext());
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", getConference().getEventId());
		params.addEqualFilter("appClientID", getConference().getClientId());
		return bDao.query(params);
	}

	/**
	 * Loads map image from the given file
	 * 
	 * @param mapImage
	 */
	void showMapImage(File mapImage) {
		webView.loadUrl("javascript:setMap(" + jsString("file://" + mapImage.getAbsolutePath()) + ")");
	}

	/**
	 * Encodes the given value as a JavaScript string literal for use in a javascript: URL.
	 */
	private static String jsString(Object value) {
		return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
	}

	/**
	 * Returns the cached image file for the config map image URL
	 * 
	 * @return
	 */
	File getMapImage() {
		File mapImgFile = ImageCacheUtils.getValidCachedFile(getConference().getConfig().getExMapImage());
		return mapImgFile;
	}

	/**
	 * Initializes map color and font schemes
	 */
	void initMapSettings() {
		// Dimension
		if (EventUtils.isNotEmpty(getConference().getConfig().getExMapDim())) {
			String dim = EventScribeApplication.getConfigInfo().getExMapDim();
			dim = dim.replace(';', ',');
			String[] dimArr = dim.split(",");
			webView.loadUrl("javascript:setInitialDimensions(" + dimArr[0] + "," + dimArr[1] + ")");
		}

		// Colors
		String primaryBackColor = "#4169E1";
		String sameWeek = "red";
		String earlierWeek = "green";
		String laterWeek = "yellow";
		String primaryTextColor = "white";
		String sameWeekText = "white";
		String earlierWeekText = "black";
		String laterWeekText = "black";
		String[] colorArr;
		String s = EventScribeApplication.getConfigInfo().getExhibitorColors();
		if (EventUtils.isNotEmpty(s)) {
			colorArr = (s.split(","));
			if (colorArr.length == 4) {
				primaryBackColor = colorArr[0];
				sameWeek = colorArr[1];
				earlierWeek = colorArr[2];
				laterWeek = colorArr[3];
			}
		}
		s = EventScribeApplication.getConfigInfo().getExFloorTextColor();
		if (EventUtils.isNotEmpty(s)) {
			colorArr = (s.split(","));
			if (colorArr.length == 4) {
				primaryTextColor = colorArr[0];
				sameWeekText = colorArr[1];
				earlierWeekText = colorArr[2];
				laterWeekText = colorArr[3];
			}
		}
		
		webView.loadUrl(new StringBuilder().append("javascript:setInitialColors(").append(jsString(primaryBackColor)).append(",").append(jsString(primaryTextColor)).append(",").append(jsString(sameWeek)).append(",").append(jsString(sameWeekText)).append(",").append(jsString(earlierWeek)).append(",").append(jsString(earlierWeekText)).append(",").append(jsString(laterWeek)).append(",").append(jsString(laterWeekText)).append(");").toString());

		// Font
		String font = EventScribeApplication.getConfigInfo().getExFloorFont();
		int size = 12;
		if (EventUtils.isNotEmpty(font)) {
			size = Integer.parseInt(font);
		}
		webView.loadUrl("javascript:setInitialFont(" + size + ");");

		if (EventUtils.isNotEmpty(getConference().getConfig().getExFloorFontCo())) {
			font = getConference().getConfig().getExFloorFontCo();
			size = Integer.parseInt(font) / 12;
			webView.loadUrl("javascript:setInitialCompanyTextSize(1);");
		}
		
		webView.loadUrl(new StringBuilder().append("javascript:setInitialDisplayMode(").append(getConference().getConfig().getExMapLogoMode()).append(", ").append(getConference().getConfig().getExMapNameMode()).append(");").toString());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.exhibitor_map_frag;
	}

	@Override
	protected void initViews() {
		// Do nothing here
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		coordsSent = false;
		View v = super.onCreateView(inflater, container, savedInstanceState);

		webView = (WebView) v.findViewById(R.id.map);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new ExhibitorMapJsInterface(), "ExhibitorMapFunction");
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setTextZoom(50);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.clearCache(true);
		webView.setInitialScale(1);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		int webViewLayerType = View.LAYER_TYPE_HARDWARE;
		webView.setLayerType(webViewLayerType, null);

		// Load Map if it exists
		if (EventUtils.isEmpty(getConference().getConfig().getExMapImage())) {

			v.findViewById(R.id.loading).setVisibility(View.GONE);

		} else {
			File mapFile = ImageCacheUtils.getValidCachedFile(getConference().getConfig().getExMapImage());
			if (mapFile == null) {

				imageLoader.loadImage(getConference().getConfig().getExMapImage(), new AppImageListener() {

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						EventBus.getDefault().post(new StatusMessageEvent("Error Loading Map"));
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						loadMap(getMapImage());
					}

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
				});
			} else {
				loadMap(mapFile);
			}
		}

		return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (redrawHandler != null) {
			redrawHandler.clearWebView();
			redrawHandler = null;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public String getFragmentTitle() {
		return FragmentType.EXHIBITOR_MAP.getName();
	}

	/**
	 * Sends a batch of booth coordinates to the map. After the last batch the
	 * coordinates are applied and finalized a few seconds later.
	 * 
	 * @param coords
	 * @param lastList
	 */
	void sendCoords(String coords, boolean lastList) {
		webView.loadUrl("javascript:loadCoords(" + jsString(coords) + ")");
		if (lastList) {
			webView.loadUrl("javascript:setCoords()");
			delayedHandler.sendMessageDelayed(new Message(), 3000); 
		}
	}


	// Initialize Event Bus Events - BEGIN 

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothListEvent eventMsg) {
		if (!coordsSent) {
			coordsSent = true;
			if (mapLoaded) {
				sendBooths(eventMsg.getBooths());
			} else {
				// keep booth list in case map is not loaded yet
				booths = eventMsg.getBooths();
			}
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothIdEvent eventMsg) {
		webView.loadUrl("javascript:unselectCategory();");
		scheduleRedraw();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TextHolder eventMsg) {
		webView.loadUrl("javascript:categorySelected('." + eventMsg.getText().replaceAll("[^A-Za-z0-9]", "") + "');");
		scheduleRedraw();
		CharSequence text = "'" + eventMsg.getText() + "' is now selected on map.";
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  
		AlertDialog alert;  
		if (text != null) {
			builder.setMessage(text);
		}
		builder.setPositiveButton(getString(R.string.button_ok), new DismissDialogListener(this));
		alert = builder.show();
		TextView tv = (TextView) alert.findViewById(android.R.id.message);
		tv.setGravity(Gravity.CENTER);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothVisitedEvent eventMsg) {
		webView.loadUrl(String.format("javascript:toggleVisitedBooth(%s,%s, %s);", jsString(eventMsg.getBooth().getBoothID()), jsString(eventMsg.getBooth().getVisited()), jsString(eventMsg.getBooth().getBookmarked())));
		scheduleRedraw();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothMapEvent eventMsg) {
		webView.loadUrl(String.format("javascript:toggleFavBooth(%s,%s, %s);", jsString(eventMsg.getBooth().getBoothID()), jsString(eventMsg.getBooth().getBookmarked()), jsString(eventMsg.getBooth().getVisited())));
		scheduleRedraw();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothVisitChangedEvent eventMsg) {
		webView.loadUrl(String.format("javascript:toggleVisitedBooth(%s,%s, %s);", jsString(eventMsg.getBooth().getBoothID()), jsString(eventMsg.getBooth().getVisited()), jsString(eventMsg.getBooth().getBookmarked())));
		scheduleRedraw();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothBookmarkChangedEvent eventMsg) {
		webView.loadUrl(String.format("javascript:toggleFavBooth(%s,%s, %s);", jsString(eventMsg.getBooth().getBoothID()), jsString(eventMsg.getBooth().getBookmarked()), jsString(eventMsg.getBooth().getVisited())));
		scheduleRedraw();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ExhibitorHubEvent eventMsg) {
		scheduleRedraw();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ShowMapEvent eventMsg) {
		findView(R.id.loading).setVisibility(View.GONE);
		redrawHandler = new MapRedrawHandler(webView);
		webView.setVisibility(View.VISIBLE);
		scheduleRedraw();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LocateBoothEvent eventMsg) {
		while (webView.zoomOut()) {
			// Do nothing. This is to ensure full zoom-out.
		}
		scheduleRedraw();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(new StringBuilder().append("javascript:highlightBooth(").append(eventMsg.getBooth().getBoothID()).append(");").toString());
			}
		}, 100);	
	}
	
	/**
	 * This is a private method used to schedule a redraw of the web view.
	 * Multiple draws are scheduled.  
	 */
	private void scheduleRedraw() {
		if (redrawHandler != null) {
			redrawHandler.scheduleRedraws();					
		}
	}
	
	// Initialize Event Bus Events - END 
	
}
