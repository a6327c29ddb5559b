/*
 * Shows the home screen for the current event: a grid of tiles read from the local store, a
 * secondary menu bar, an optional lead-retrieval menu bar and sticky banners. onCreate binds the
 * views and then starts GridLoadTask. That task runs loadHomeScreenGrid off the main thread, then
 * calls setupSecondaryMenu and renderGrid on the main thread. A HomeScreenGridSyncedEvent repeats
 * the same load and render directly on the UI thread. The homeGrid field keeps the last grid that
 * showed the menu, so onResume and ActionEvent type 14 can rebuild the bar; when no grid is
 * stored, renderGrid starts a data retrieval instead of drawing tiles.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.RateAppHelper;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.container.ContainerLauncher;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.images.BitmapLoadListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.AccessClickListenerFactory;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.TileGridBuilder;
import com.velnevio.mydefaultpname.tiles.WidgetActionHandler;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerRenderer;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BrickWallActivity extends BaseActivity {

	/**
	 * Filled by AndroidInjection.inject at the start of onCreate and handed out through
	 * getCustomComponent.
	 */
	@Inject public ViewModelProvider.Factory viewModelFactory;

	@Override
	public ViewModelProvider.Factory getCustomComponent() {
		return viewModelFactory;
	}

	@BindView(R.id.brickwall) TableLayout brickwall;
	@BindView(R.id.full_view) View fullView;

	@BindView(R.id.secondary_menu)
	RelativeLayout secondaryMenuLayout = null;

	@BindView(R.id.secondary_menu_background_iv)
	ImageView secondaryMenuBackground;

	@BindView(R.id.secondary_menu_icons)
	LinearLayout secondaryMenuIconLayout = null;

	@BindView(R.id.brickwall_scroller)
	ScrollView scrollView;

	@BindView(R.id.sticky_banner_iv) ImageView stickyBanner;
	@BindView(R.id.loading) View loading;

	@BindView(R.id.tertiary_menu) RelativeLayout tertiaryMenuLayout;
	@BindView(R.id.tertiary_menu_background_iv) ImageView tertiaryMenuBackground;
	@BindView(R.id.tertiary_menu_icons) LinearLayout tertiaryMenuIconLayout;

	/**
	 * Replaced by a new builder each time renderGrid receives a non-null grid.
	 */
	private TileGridBuilder tileGridBuilder = null;
	/**
	 * Set only by setupSecondaryMenu when the grid shows the menu, so it stays null until such a
	 * grid loads.
	 */
	HomeScreenGrid homeGrid;

	/**
	 * Null until onCreate assigns it after super.onCreate; it is then shared with the banner
	 * binder, the grid builder, the click handlers and the sticky banner renderer.
	 */
	private ItemTracker tileSettings = null;

	@Override
	public void hideLoadingIndicator() {
		// Both checks keep the spinner from being touched once the activity is finishing or
		// destroyed.
		if (!isDestroyed() && !isFinishing()) {
			loading.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(7, getConference());
		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, tileSettings).createBinder(BannerData.HOME));
	}

	@Override
	public void onBackPressed() {
		// finishAffinity closes this activity and the ones below it in the task before the
		// container named by the stored type (default 2) is launched in their place.
		finishAffinity();
		int containerType = DefaultValues.getIntPref("loadedContainerType", 2);
		ContainerLauncher launcher = new ContainerLauncher(containerType, "11766");
		launcher.launch(this, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, so viewModelFactory is already set if the base
		// class calls getCustomComponent during its own setup.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
		tileSettings = getTileManager();

		EventScribeApplication.getAccountDetails().getAccountID();

		if (DefaultValues.isTruthyString(getConfigInfo().getAudioIntro())) {
			// The intro audio plays once per client and event: the key joins client id,
			// "audioPlayed" and event id (client 5, event 12 gives "5audioPlayed12"), and storing
			// "audioPlayed" under it afterwards stops later opens from matching "-1".
			if ("-1".equals(DefaultValues.getCurrentUserValue(getConference().getClientId() + "audioPlayed" + getConference().getEventId()))) {
				Intent serviceIntent = new Intent(getApplicationContext(), IntroAudioService.class);

				int state = IntroAudioService.STATE_IDLE;

				serviceIntent.putExtra("playMe", "playMe");

				ContextCompat.startForegroundService(BrickWallActivity.this, serviceIntent);
				DefaultValues.saveStringPref(getConference().getClientId() + "audioPlayed" + getConference().getEventId(), "audioPlayed");
			}
		}

		// The layout must be set and bound before GridLoadTask starts, because the task touches
		// brickwall, scrollView and loading.
		setContentView(R.layout.brickwall);
		ButterKnife.bind(this);
		new GridLoadTask(this).execute();
	}

	/**
	 * Loads the home grid from the local store off the main thread and renders it on the main
	 * thread. The activity is held weakly so a pending task does not keep a finished activity
	 * alive. onPreExecute still dereferences it without a null check.
	 */
	private static class GridLoadTask extends AsyncTask<Void, Void, HomeScreenGrid> {
		private WeakReference<BrickWallActivity> activityRef;

		GridLoadTask(BrickWallActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		protected HomeScreenGrid doInBackground(Void... args) {
			BrickWallActivity activity = activityRef.get();
			// A null result, whether the activity is gone or no grid is stored, reaches
			// onPostExecute, which returns early in the first case; in the second, renderGrid
			// starts a data retrieval.
			return activity == null ? null : loadHomeScreenGrid(activity);
		}

		@Override
		protected void onPostExecute(HomeScreenGrid gridInMenuLoading) {
			BrickWallActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// Clearing first keeps a second render from stacking tiles on top of old ones.
			activity.brickwall.removeAllViews();
			activity.setupSecondaryMenu(gridInMenuLoading);
			renderGrid(activity, gridInMenuLoading);
			// The spinner is hidden and the scroller shown even for a null grid, reversing what
			// onPreExecute set.
			activity.loading.setVisibility(View.GONE);
			activity.scrollView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPreExecute() {
			BrickWallActivity activity = activityRef.get();
			// Runs on the main thread before doInBackground, so the grid stays hidden behind the
			// spinner until onPostExecute swaps them back.
			activity.scrollView.setVisibility(View.GONE);
			activity.loading.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * EventBus delivers on the posting thread by default, hence runOnUiThread; priority 1 puts
	 * this subscriber ahead of default-priority ones on the same thread. Unlike GridLoadTask, the
	 * store query here runs on the UI thread.
	 */
	@Subscribe(priority = 1)
	public void onEvent(HomeScreenGridSyncedEvent event) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				brickwall.removeAllViews();

				// Cleared so a refreshed grid without sticky banners does not keep showing the
				// previous image.
				stickyBanner.setImageDrawable(null);

				HomeScreenGrid adpScheduleBannerIntroGrid = loadHomeScreenGrid(BrickWallActivity.this);
				// The menu follows the refreshed grid, also when the first open had none yet.
				setupSecondaryMenu(adpScheduleBannerIntroGrid);

				renderGrid(BrickWallActivity.this, adpScheduleBannerIntroGrid);
				// Asks the framework to rebuild the options menu after the grid changes.
				invalidateOptionsMenu();
			}
		});

	}

	/**
	 * Static and given the activity explicitly so GridLoadTask can call it through its weak
	 * reference. With no grid it only starts data retrieval for the event; otherwise it builds the
	 * background and tiles, using the account's role tiles or an empty list when no account is
	 * present.
	 */
	static void renderGrid(BrickWallActivity activity, HomeScreenGrid gridInMenuLoading) {
		if (gridInMenuLoading == null) {
			ActivityNavigator.startDataRetrieval(activity.getConference().getEventId(), 23);
		} else {
			final List<HomeScreenWidget> roleTiles;
			if (EventScribeApplication.getAccountDetails() != null) {
				roleTiles = EventScribeApplication.getAccountDetails().getRoleTiles();
			} else {
				roleTiles = new ArrayList<>();
			}

			activity.tileGridBuilder = new TileGridBuilder(activity, gridInMenuLoading, roleTiles, activity.scrollView, activity.tileSettings);

			// Build the background and the tiles
			activity.tileGridBuilder.applyBackground(activity.scrollView);
			activity.tileGridBuilder.layoutWidgets(activity.brickwall, activity.getConference(), new AccessClickListenerFactory(
					EventScribeApplication.getAccountDetails().getAccountAccessLevel(),
					new WidgetActionHandler(activity, new TileActionDispatcher(activity.getConference()),
							EventScribeApplication.getAccountDetails(), activity.tileSettings, activity.getConfigInfo()
					)
			));

			// Sticky banners are drawn only when the grid carries them; the renderer gets
			// brickwall as well as the banner view.
			if (gridInMenuLoading.getStickyBanners() != null) {
				StickyBanners stickyBanners = gridInMenuLoading.getStickyBanners();
				new StickyBannerRenderer(activity, activity.imageCache, gridInMenuLoading.getImageBaseUrl(),
						EventScribeApplication.getAccountDetails(), activity.tileSettings, stickyBanners.getSettings())
						.display(activity.stickyBanner, stickyBanners, activity.brickwall);
			}
		}
	}


	/**
	 * Builds the menu from the configured menus JSON and remembers the grid, so resume and action
	 * events can rebuild it. When there is no grid, or the grid hides the menu, the bar is
	 * collapsed to zero height instead of being removed; a later grid gives it its height back.
	 */
	private void setupSecondaryMenu(final HomeScreenGrid homeScreenGrid) {
		if (homeScreenGrid != null && !homeScreenGrid.hideSecondaryMenu()) {
			this.homeGrid = homeScreenGrid;
			ViewStyler.setHeight(secondaryMenuLayout, getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_height));
			SecondaryMenuItem.Builder clickHandlers = new SecondaryMenuItem.Builder(this);

			clickHandlers.setConference(getConference());
			clickHandlers.setAccount(EventScribeApplication.getAccountDetails());
			clickHandlers.setTileClickHandler(getTileManager());
			clickHandlers.setSubtitle(getConference().getConfig().getFacebookURL());
			clickHandlers.setTitleOverride(getConfigInfo().getTwitterURL());

			SecondaryMenu.Builder secondaryMenuBuilder = new SecondaryMenu.Builder()
					.setActivity(this)
					.setImageLoader(imageCache)
					.setConference(getConference())
					.setMenuKey(getConfigInfo().getMenusJson())
					.setImageView(secondaryMenuBackground)
					.setBarLayout(secondaryMenuLayout)
					.setButtonContainer(secondaryMenuIconLayout)
					.setCallback(clickHandlers)
					.setUseDevButtons(false);

			SecondaryMenu secondaryMenu = secondaryMenuBuilder.build();
			secondaryMenu.buildMenu();
		} else {
			ViewStyler.setHeight(secondaryMenuLayout, 0);
		}
	}

	/**
	 * Queries the store for the grid whose appEventID matches the current event and whose gridType
	 * is the brick wall type, taking the first match; callers treat null as no grid stored.
	 */
	static HomeScreenGrid loadHomeScreenGrid(BrickWallActivity activity) {
		AbstractDao<HomeScreenGrid, Integer> dao = new HomeScreenGridRepository(activity.getApplicationContext());

		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", activity.getConference().getEventId());
		params.addEqualFilter("gridType", HomeScreenGrid.BRICKWALL_TYPE);

		return dao.findFirst(params);
	}

	@Subscribe
	public void onEvent(ActionEvent action) {
		runOnUiThread(() -> {
			// Only type 14 rebuilds the menu, and only after a grid has been kept in homeGrid.
			if (action.getType() == 14) {
				if (homeGrid != null) {
					setupSecondaryMenu(homeGrid);
				}
			}
		});
	}

	@Subscribe(priority = 1)
	public void onEvent(ShowHomeBannerEvent event) {
		// Rebuilds the home banner binder like initViews does, this time with a
		// BitmapLoadListener.
		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, tileSettings, new BitmapLoadListener()).createBinder(BannerData.HOME));
	}

	@Override
	public void showLoadingIndicator() {
		if (!isDestroyed() && !isFinishing()) {
			loading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilds the secondary menu on every resume once a grid has been kept.
		if (homeGrid != null) {
			setupSecondaryMenu(homeGrid);
		}

		// The lead-retrieval menu goes into the tertiary views; without lead retrieval that bar is
		// collapsed to zero height.
		if (hasLeadRetrieval()) {

			SecondaryMenuItem.Builder clickHandlers = new SecondaryMenuItem.Builder(this);

			clickHandlers.setConference(getConference());
			clickHandlers.setAccount(EventScribeApplication.getAccountDetails());
			clickHandlers.setTileClickHandler(getTileManager());
			clickHandlers.setSubtitle(getConference().getConfig().getFacebookURL());
			clickHandlers.setTitleOverride(getConfigInfo().getTwitterURL());

			SecondaryMenu.Builder secondaryMenuBuilder = new SecondaryMenu.Builder()
					.setActivity(this)
					.setImageLoader(imageCache)
					.setConference(getConference());


			String json = getConfigInfo().getLeadRetrievalMenu();
			Gson gson = new Gson();
			// The menu JSON is parsed so the instructions button can be changed and then
			// serialized back for setMenuKey.
			SecondaryMenuJson secondaryMenuJson = gson.fromJson(json, SecondaryMenuJson.class);

			for (SecondaryMenuButton button : secondaryMenuJson.getHsMenuBtns()) {
				// Only the first button whose accessibility label matches the instructions string,
				// ignoring case, becomes an HTML popup titled with that label and filled with the
				// lead-retrieval information HTML.
				if (button.getAccessibilityLabel().equalsIgnoreCase(getResources().getString(R.string.instructions))) {
					button.setPopUpStyle(SecondaryMenuButton.POPUPSTYLE_HTML);
					button.setPopUpTitle(button.getAccessibilityLabel());
					button.setPopUpBody(getConfigInfo().getLeadRetrieval().getLabels().getInformationHtml());
					break;
				}
			}

			json = gson.toJson(secondaryMenuJson);
			secondaryMenuBuilder.setMenuKey(json);

			secondaryMenuBuilder
					.setImageView(tertiaryMenuBackground)
					.setBarLayout(tertiaryMenuLayout)
					.setButtonContainer(tertiaryMenuIconLayout)
					.setCallback(clickHandlers);

			SecondaryMenu secondaryMenu = secondaryMenuBuilder.build();
			secondaryMenu.buildMenu();

		} else {
			ViewStyler.setHeight(tertiaryMenuLayout, 0);
		}

		// The rate-app helper is consulted on every resume.
		RateAppHelper.showRateAppDialog(EventScribeApplication.getAccountDetails(), getConfigInfo(), databaseManager, this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Holds x then y, as written by onSaveInstanceState. post defers the scroll until the view
		// has been laid out, so the scroll position can take effect.
		final int scrollState[] = savedInstanceState.getIntArray("scrollState");
		if (scrollState != null) {
			scrollView.post(new Runnable() {
				public void run() {
					scrollView.scrollTo(scrollState[0], scrollState[1]);
				}
			});
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("scrollState", scrollView.getScrollY());
		// Uses the same key as the line above, so this array replaces that int, and it is what
		// onRestoreInstanceState reads back.
		outState.putIntArray("scrollState", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A new background thread starts the download each time the activity starts, keeping
		// network work off the main thread.
		new Thread(() -> {
			DataDownloader downloader = new DataDownloader(getConference());
			downloader.download(14);
		}).start();
	}

	@Override
	public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
		return this;
	}

	@Override
	public ViewModelStoreOwner provideViewModelStore() {
		return this;
	}
}
