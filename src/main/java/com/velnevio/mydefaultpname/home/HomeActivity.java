/*
 * Builds the home screen: a background image whose touch points are matched against
 * orientation-specific hotspot rectangles, a footer row of icon buttons built from comma-separated
 * config strings, and a sponsor image that rotates among three configured sponsors on each resume.
 * onCreate computes the hotspots and may start the intro audio service once per client and event.
 * initViews sets up the navigation menu and banner. onResume loads the background, fills the
 * footer and shows the sponsor, while onPause clears the images and removes every footer icon so
 * the next onResume can add them again. Touches and taps hand off to ActivityNavigator.
 */
package com.velnevio.mydefaultpname.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.RateAppHelper;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.slideview.HotspotBounds;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.messages.MessageRepository;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.news.NewsDataStore;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The hotspot fields are filled in onCreate and read by hotspotTouchListener; the submenu fields
 * hold the views built in the latest onResume.
 */
@SuppressLint("NewApi")
public class HomeActivity extends BaseActivity {
    /**
     * Request code that gotoSettings passes to ActivityNavigator.openSettings.
     */
    public static final int NO_REQUEST = 0; 
	HotspotBounds presentationsHotspot = null;
	HotspotBounds postersHotspot = null;
	HotspotBounds eventInfoHotspot = null;
	HotspotBounds defaultLandingHotspot = null;
	HotspotBounds exhibitorsHotspot = null;
	HotspotBounds socialHotspot = null;
	HotspotBounds personalSummaryHotspot = null;
	HotspotBounds audioHotspot = null;
	
	View submenuSpot1 = null;
	View submenuSpot2 = null;
	View submenuSpot3 = null;
	View submenuSpot4 = null;
	View submenuSpot5 = null;
	/**
	 * Static, so the count is shared by every instance of this activity in the process; each
	 * onResume that shows a sponsor advances it, and its value modulo 3 picks sponsor 1, 2 or 3.
	 */
	private static int sponsorRotation = 0;
	ImageView sponsorImage = null;
	ImageView backgroundImage = null;
	
	MessageRepository messageManager = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EventScribeApplication.getAccountDetails().getAccountID();

    	// The intro plays only when an audio intro is configured and the preference keyed by
    	// client ID + "audioPlayed" + event ID reads "-1"; saving "audioPlayed" under the same key
    	// afterwards makes the check fail on later creations, so it plays once per client and
    	// event.
    	if (DefaultValues.hasValue(getConfigInfo().getAudioIntro()) 
    			&& "-1".equals(DefaultValues.getCurrentUserValue(getConference().getClientId() + "audioPlayed" + getConference().getEventId())))
    	{
    		Intent intent = new Intent(getApplicationContext(), IntroAudioService.class);
    		
    		intent.putExtra("playMe", "playMe");

    		// Android requires a service started through startForegroundService to call
    		// startForeground soon after it starts.
    		ContextCompat.startForegroundService(this, intent);        	
    		
    		DefaultValues.saveStringPref(getConference().getClientId() + "audioPlayed" + getConference().getEventId(), "audioPlayed");
    	}

		// The full-screen flag is set before setContentView, so the window is already full screen
		// when the layout is inflated.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    	setContentView(R.layout.home);
    	
		// Hotspots depend on the orientation and the screen-size bucket, so they match the
		// portrait or landscape background that getMenuName picks for the same orientation.
		int orient = this.getResources().getConfiguration().orientation;
  		String screenSize = ShareUtils.getScreenSizeBucket();
		presentationsHotspot = HotspotBounds.getRegion1(orient, screenSize);
		postersHotspot = HotspotBounds.getRegion2(orient, screenSize);
		exhibitorsHotspot = HotspotBounds.getRegion3(orient, screenSize);
		personalSummaryHotspot = HotspotBounds.getRegion4(orient, screenSize);
		eventInfoHotspot = HotspotBounds.getRegion5(orient, screenSize);
		socialHotspot = HotspotBounds.getRegion6(orient, screenSize);
		audioHotspot = HotspotBounds.getRegion7(orient, screenSize);
		defaultLandingHotspot = HotspotBounds.getRegion8(orient, screenSize);
		
		// This view gets the hotspot touch listener and its bitmap in onResume.
		backgroundImage = (ImageView) findViewById(R.id.lillypads);
		
		// createSubmenuItem uses this repository for the unread-message badge counts.
		messageManager = new MessageRepository(getApplicationContext());
	}

	/**
	 * imageCache and the config getters used here are inherited from BaseActivity.
	 */
	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(7, getConference());
		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.HOME));
		}

	@Override
	public void onResume() {
		super.onResume();
		
	   	// Load the portrait or landscape graphic
    	File imFile = ImageCacheUtils.getValidCachedFile(getMenuName());
		// A cached file that exists is decoded at full size onto the background; otherwise
		// imageCache shows a placeholder under the same menu name.
		if (imFile != null && imFile.exists()) {
	    	Bitmap bm = BitmapFactory.decodeFile(imFile.getAbsolutePath());
	    	backgroundImage.setImageBitmap(bm);
		} else {
			imageCache.displayPlaceholder(backgroundImage, getMenuName());
		}
    	
		// Set again on every resume; a new listener replaces the previous one, so repeated resumes
		// do not stack listeners.
		backgroundImage.setOnTouchListener(hotspotTouchListener);

		// Landscape on a screen where isxl is false hides the footer entirely; every other case
		// builds up to five icons. Null results from createSubmenuItem are skipped. Because
		// onPause removes all footer children, the icons are rebuilt here each time.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !this.getResources().getBoolean(R.bool.isxl)) {
			this.findViewById(R.id.home_footer).setVisibility(View.GONE);
		} else {
			LinearLayout submenu = (LinearLayout) this.findViewById(R.id.home_icons);
			submenuSpot1 = createSubmenuItem(getConfigInfo().getSubmenuSpot1());
			submenuSpot2 = createSubmenuItem(getConfigInfo().getSubmenuSpot2());
			submenuSpot3 = createSubmenuItem(getConfigInfo().getSubmenuSpot3());
			submenuSpot4 = createSubmenuItem(getConfigInfo().getSubmenuSpot4());
			submenuSpot5 = createSubmenuItem(getConfigInfo().getSubmenuSpot5());
			if (submenuSpot1 != null)
				submenu.addView(submenuSpot1);
			if (submenuSpot2 != null)
				submenu.addView(submenuSpot2);
			if (submenuSpot3 != null)
				submenu.addView(submenuSpot3);
			if (submenuSpot4 != null)
				submenu.addView(submenuSpot4);
			if (submenuSpot5 != null)
				submenu.addView(submenuSpot5);
		}

		// Sponsor 1 alone decides whether a sponsor is shown. Post-increment uses the old counter
		// value, so a counter of 4 gives rotation 1 (sponsor 2) and leaves the counter at 5.
		if (DefaultValues.hasValue(getConfigInfo().getSponsor1())) {
			sponsorImage = (ImageView) this.findViewById(R.id.sponsor);
			int rotation = sponsorRotation++ % 3;
			String[] sponsorDat = null;
			switch (rotation) {
				case 0:
					sponsorDat = getConfigInfo().getSponsor1().split(",");
					break;
				case 1:
					sponsorDat = getConfigInfo().getSponsor2().split(",");
					break;
				case 2: 
					sponsorDat = getConfigInfo().getSponsor3().split(",");
					break;
			}
			// An entry needs at least three comma-separated fields; the third is the image name
			// appended to the upload path, and the click listener gets the whole split entry.
			if (sponsorDat.length >= 3) {
				ImageOptions.Builder imageBuilder = new ImageOptions.Builder();
				// The sponsor image is cached on disk and shown without scaling.
				imageBuilder.cacheOnDisk(true);
				imageBuilder.imageScaleType(ImageScaleType.NONE);
				imageCache.displayImage(sponsorImage, new StringBuilder("http://www.eventapp.example/upload/app/sponsors/").append(sponsorDat[2]).toString(), imageBuilder.build(), new AdImageLoadListener(this));
				sponsorImage.setOnClickListener(new AdLinkClickListener(this, sponsorDat));
			}
		}
    
		RateAppHelper.showRateAppDialog(EventScribeApplication.getAccountDetails(), getConfigInfo(), databaseManager, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// Both images are cleared while paused; onResume sets them again.
		ViewUtils.clearView(backgroundImage);
		ViewUtils.clearView(sponsorImage);
		
		// Removing every footer icon pairs with onResume adding them, so the row does not grow on
		// each pause/resume cycle.
		LinearLayout submenu = (LinearLayout) this.findViewById(R.id.home_icons);
		submenu.removeAllViews();
	}

	// Find the name of the menu to use
    private String getMenuName() {
    	// The returned name is both the cache lookup key and the placeholder key for the
    	// background, so portrait and landscape each use their own graphic.
    	if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
    		return this.getAppInfo().getLandMenu();
    	} else {
    		return this.getAppInfo().getPortMenu();
    	}
    }

    
    // Set a listener so that we can tell which hotspot was touched for the background image
    private View.OnTouchListener hotspotTouchListener = new View.OnTouchListener() {
		// The last converted touch point is held in fields of this listener instance and
		// overwritten on each ACTION_UP.
		float lastX = 0;
		float lastY = 0;
    	float[] lastCoords = new float[2];
    	
		@Override
		public boolean onTouch(View view, MotionEvent event) {
        	// Only the finger-up event navigates. Returning true for every event consumes the
        	// gesture from ACTION_DOWN on, which is what lets ACTION_UP reach this listener.
        	if (event.getAction() == MotionEvent.ACTION_UP) {
            	// getTouchPoint returns a two-element array, read as x then y and tested against
            	// each hotspot.
            	lastCoords = ColorUtils.getTouchPoint((ImageView) view, event);
            	lastX = lastCoords[0];
            	lastY = lastCoords[1];
            	
            	// Hotspots are tested in this order and the first match wins, so where regions
            	// overlap the earlier branch takes the touch. A feature turned off in the
            	// application config lets the touch fall through to later hotspots. Event info and
            	// personal summary have no flag, and a touch that matches nothing does nothing.
            	if (EventScribeApplication.getConfigInfo().hasPresentations() && presentationsHotspot.contains(lastX, lastY)) {
            		ActivityNavigator.openMenuWithExtras(HomeActivity.this, 2, null);
            	} else if (EventScribeApplication.getConfigInfo().hasPosters() && postersHotspot.contains(lastX, lastY)) {
            		ActivityNavigator.openPosterMenu(HomeActivity.this, 3, null);
            	} else if (eventInfoHotspot.contains(lastX, lastY)) {
            		ActivityNavigator.openEventInfo(HomeActivity.this);
            	} else if ((EventScribeApplication.getConfigInfo().showSpeakerBios() ||
            			EventScribeApplication.getConfigInfo().hasPosters() ||
            					EventScribeApplication.getConfigInfo().hasAttendees() ||
            					EventScribeApplication.getConfigInfo().hasAppUsers()) &&
                	defaultLandingHotspot.contains(lastX, lastY)) {
                	ActivityNavigator.openDefaultLanding(HomeActivity.this);
                } else if (EventScribeApplication.getConfigInfo().hasExhibitors() && exhibitorsHotspot.contains(lastX, lastY)) {
                	gotoExhibitors(null);
                }  else if (EventScribeApplication.getConfigInfo().hasSocial() && socialHotspot.contains(lastX, lastY)) {
                	gotoSocial(null);
                } else if (personalSummaryHotspot.contains(lastX, lastY)) {
                	Intent summary = new Intent(HomeActivity.this, PersonalSummaryActivity.class);
                	startActivity(summary);
                } else if (EventScribeApplication.getConfigInfo().showAudio() && audioHotspot.contains(lastX, lastY)) {
                	ActivityNavigator.openMenuWithExtras(HomeActivity.this, 2, null);
                }
        	}
			return true;
		}
	};

	
	/**
	 * Handlers ignore their View argument, which lets the touch listener and footer buttons call
	 * them with null.
	 */
	public void gotoSettings(View view) {
		ActivityNavigator.openSettings(this, NO_REQUEST);
	}
	
	public void gotoSponsors(View view) {
  		ActivityNavigator.openBoothSponsorSearch(this);
	}

	public void gotoSocial(View view) {
		ActivityNavigator.openMenuWithExtras(this, 14, null);
	}
	
	/**
	 * Makes the same call as gotoSocial.
	 */
	public void gotoPhotos(View view) {
		ActivityNavigator.openMenuWithExtras(this, 14, null);
	}
	
	public void gotoTwitter(View view) {
		ActivityNavigator.openDocument(this, this.getConfigInfo().getTwitterURL());
	}
	
	public void gotoFacebook(View view) {  
		ActivityNavigator.openDocument(this, this.getConfigInfo().getFacebookURL());
	}
	
	public void gotoMessages(View view) {
		ActivityNavigator.openMessageSearch(this);
	}
	
	public void editMyProfile(View view) {
		ActivityNavigator.openProfileEditor(this, true);
	}
	
	public void downloadAllPresentations(View view) {
		ActivityNavigator.startPresentationDownload(this);
	}

	public void downloadAllPosters(View view) {
		ActivityNavigator.startPosterDownload(this);
	}
	
	public void scanQR(View view) {
  		ActivityNavigator.openSimpleScanner(this);
	}
	
	public void gotoExhibitors(View view) {
		// Decide which type of exhibitor activity to show
		if (getConfigInfo().noExHub()) {
			ActivityNavigator.openExhibitorMap(this);
		} else { // show Exhibitor Hub
			ActivityNavigator.openExhibitorMapScreen(this);
		}
	}
	
	// Creates a submenu item from its comma-separated definition.
	private View createSubmenuItem(String item) {
		// Field 0 selects the family ("screen" or another value) and field 1 the action. Field 3
		// carries a URL or a download kind where used, and field 2 is checked only for external
		// entries. For example, "screen,news" gives a news badge, "x,download,y,posters" gives the
		// poster-download button, and any entry with fewer than two fields yields null.
		String[] parts = item.split(",");
		if (parts.length < 2)
			return null;
		
		// icon is assigned only by screen actions that do not return early and by the download
		// branch; every other branch returns directly.
		View icon;
		// Inside the screen family, any unrecognised action falls through to a rate-app icon with
		// ShareClickListener.
		if (parts[0].equals("screen")) {
			if (parts[1].equals("settings")) {
				return createIconButton(R.drawable.menu2iconsettings, new SettingsClickListener(this));
			} else if (parts[1].equals("sponsors")) {
				return createIconButton(R.drawable.menu2iconsponsors, new SponsorsClickListener(this));
			} else if (parts[1].equals("social")) {
				return createIconButton(R.drawable.menu2iconsocial, new SocialClickListener(this));
			} else if (parts[1].equals("photos")) {
				return createIconButton(R.drawable.menu2iconphotos, new PhotosClickListener(this));
			} else if (parts[1].equals("twitter")) {
				return createIconButton(R.drawable.menu2icontwitter, new TwitterClickListener(this));
			} else if (parts[1].equals("facebook")) {
				return createIconButton(R.drawable.menu2iconsocial, new FacebookClickListener(this));
			} else if (parts[1].equals("messages")) {
				// The badge counts unread messages for the current event; a count of 0 hides it.
				icon = createBadgeButton(R.drawable.alerts, new MessagesClickListener(this), messageManager.countUnread(getConference().getEventId()));
			} else if (parts[1].equals("ataglance")) {
				icon = createIconButton(R.drawable.menu2iconataglance, new AtAGlanceClickListener(this));
			} else if (parts[1].equals("maps")) {
				icon = createIconButton(R.drawable.menu2iconmaps, new MapsClickListener(this));
			} else if (parts[1].equals("tasks")) {
				icon = createIconButton(R.drawable.menu2iconscavengerhunt, new TasksClickListener(this));
			} else if (parts[1].equals("news")) {
			    // Counts the news items for the account's event that isNew reports as new, making
			    // one query per footer build.
			    AbstractDao<NewsData, String> dataStore = new NewsDataStore(getApplicationContext());
			    QueryParams params = new QueryParams();
			    params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
		    	// Locale.US keeps the AM/PM marker in English whatever the device locale is.
		    	SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);		    	

			    List<NewsData> newsList = dataStore.findList(params);
			    int unreadCount = 0;
	        	for (int i = 0; i < newsList.size(); i++) {
	        		NewsData newsItem = newsList.get(i);
			    	if (newsItem.isNew(dateFormat))
	        			unreadCount++;
	        	}

				icon = createBadgeButton(R.drawable.menu2news, new NewsClickListener(this), unreadCount);
			} else if (parts[1].equals("taskleaders")) {
				icon = createIconButton(R.drawable.menu2iconleaderboard, new LeaderboardClickListener(this));
			} else if (parts[1].equals("search")) {
				icon = createIconButton(R.drawable.menu2iconuniversalsearch, new TaskSearchClickListener(this));
			} else {
				icon = createIconButton(R.drawable.menu2iconrateapp, new ShareClickListener(this));
			}
			return icon;
		} else if (parts[1].equals("download")) { // download presentations or posters
				if (parts.length >= 4) {
					if (parts[3].equals("slides")) {
						icon = createIconButton(R.drawable.menu2icondlpresentations, new DownloadPresentationsClickListener(this));
					} else if (parts[3].equals("posters")) {
						icon = createIconButton(R.drawable.menu2icondlposters, new DownloadPostersClickListener(this));
					} else {
						icon = null;
					}
				} 
				else
					icon = null;
		} else if (parts[1].equals("datasynch")) {
			// The button schedules a background sync through synchData.
			return createIconButton(R.drawable.menu2icondatasync, new OnClickListener() {
				@Override
				public void onClick(View v) {
					synchData(v);
				}
			});
		} else if (parts[1].equals("snapshot")) {
			return createIconButton(R.drawable.menu2iconwebsite, new OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityNavigator.openUrl(HomeActivity.this, getConfigInfo().getEventWebsite());
				}
			});
		} else if (parts[0].equals("evaluation")) {
			return createIconButton(R.drawable.menu2iconevaluation, new OnClickListener() {
				@Override
				public void onClick(View v) {
					String page = null;
					if (parts.length >= 4) {
						// Account data is appended as query parameters. When field 3 has no '?',
						// one is added first. When it has one, the parameters are joined with no
						// separator, so a field ending in '&' keeps them apart. Names and email
						// are URL-encoded; event ID and account key go in as they are. With fewer
						// than four fields the click does nothing.
						if (parts[3].lastIndexOf('?') == -1) {
							page = parts[3].trim() + String.format("?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=", getAppInfo().getEventID(), Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountEmail()), EventScribeApplication.getAccountDetails().getAccountKey());
						} else {
							page = parts[3].trim() + String.format("MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=", getAppInfo().getEventID(), Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountEmail()), EventScribeApplication.getAccountDetails().getAccountKey());
						}
						
						ActivityNavigator.openUrl(HomeActivity.this, page);
					}
				}
			});
		} else if (parts[1].equals("external")) {
			// External entries whose field 2 is Menu2iconEvaluation get the evaluation icon, and
			// all other external entries get the website icon. Both open field 3 with openUrl and
			// do nothing when it is absent.
			if (parts.length >= 3 && parts[2].equals("Menu2iconEvaluation")) {
				return createIconButton(R.drawable.menu2iconevaluation, new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (parts.length >= 4) {
							String page = parts[3].trim();
							ActivityNavigator.openUrl(HomeActivity.this, page);
						}
					}
				});
			}
			return createIconButton(R.drawable.menu2iconwebsite, new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (parts.length >= 4) {
						String page = parts[3].trim();
						ActivityNavigator.openUrl(HomeActivity.this, page);
					}
				}
			});
		} else if (parts[1].equals("internal")) {
			// Internal entries open field 3 through openDocument instead of openUrl.
			return createIconButton(R.drawable.menu2iconwebsite, new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (parts.length >= 4) {
						String page = parts[3].trim();
						ActivityNavigator.openDocument(HomeActivity.this, page);
					}
				}
			});
		} else if (parts[1].equals("messages")) {
			// Uses a different icon resource from the screen-family messages entry, with the same
			// unread count.
			return createBadgeButton(R.drawable.menu2iconalerts, new OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoMessages(null);
				}
			}, messageManager.countUnread(getConference().getEventId()));
		} else if (parts[1].equals("scan")) {
			return createIconButton(R.drawable.menu2iconscancode, new OnClickListener() {
				@Override
				public void onClick(View v) {
					scanQR(null);
				}
			});
		} else if (parts[1].equals("tasks")) {
			return createIconButton(R.drawable.menu2iconscavengerhunt, new OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityNavigator.openTaskSearch(HomeActivity.this);
				}
			});
		} else  {
			// Any entry matching no branch becomes a rate-app button that shows the dialog when
			// clicked.
			return createIconButton(R.drawable.menu2iconrateapp, new OnClickListener() {
				@Override
				public void onClick(View v) {
					RateAppHelper.showRateAppDialog(EventScribeApplication.getAccountDetails(), getConfigInfo(), databaseManager, v.getContext());
				}
			});
		}

		return icon;
	}
     
	/**
	 * Create an ImageView to use as a button with the given image resource and click
	 * listener. 
	 */
	private ImageView createIconButton(int resource, OnClickListener onClickListener) {
		// Weight 1 with fill-parent sizes spreads the icons evenly across the footer row, and
		// FIT_CENTER with adjustViewBounds keeps each image's aspect ratio.
		ImageView icon = new ImageButton(this);
		icon.setImageResource(resource);
		icon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
		icon.setPadding(5, 0, 5, 0);
		icon.setClickable(true);
		icon.setOnClickListener(onClickListener);
		icon.setScaleType(ScaleType.FIT_CENTER);
		icon.setAdjustViewBounds(true);
		icon.setBackground(getResources().getDrawable(R.drawable.image_button_selection));
		return icon;
	}

	private View createBadgeButton(int resource, OnClickListener onClickListener, int badgeCount) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated without a parent, so the layout params are set below. The click listener goes
		// on the whole inflated view, while the selection background goes on the inner icon.
		View badgeIcon = inflater.inflate(R.layout.badge_icon, null);
		ImageView icon = (ImageView) badgeIcon.findViewById(com.velnevio.stsevents.R.id.icon);
		icon.setImageResource(resource);

		badgeIcon.setOnClickListener(onClickListener);
		badgeIcon.setPadding(5, 0, 5, 0);
		badgeIcon.setClickable(true);

		LinearLayout.LayoutParams layoutPar = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
		badgeIcon.setLayoutParams(layoutPar);
		
		TextView badge = (TextView) badgeIcon.findViewById(R.id.badge_count);
		// A count of 0 hides the badge; any other count is shown as text, so 3 displays "3".
		if(badgeCount == 0) {
			badge.setVisibility(View.GONE);
		} else {
			badge.setText(badgeCount + "");
		}
		
		icon.setBackground(this.getResources().getDrawable(R.drawable.image_button_selection));
		
		return badgeIcon;
	}


	
	/* Sync code below here */
	public void synchData(View v) {
		
		// Only schedules event-info work for the current event and tells the user with a toast;
		// nothing here waits for the work to finish.
		ActivityNavigator.scheduleEventInfoWork(getApplicationContext(), getConference().getEventId());
		Toast.makeText(this, "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
	}
}
