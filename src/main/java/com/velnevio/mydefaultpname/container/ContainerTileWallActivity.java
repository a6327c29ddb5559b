/*
 * Shows a container's tile grid built from stored JSON, and falls back to the container search
 * screen when there is no usable grid. onCreate loads a ContainerInfo row, parses either its
 * testing or its production JSON into a HomeScreenGrid, and hands the grid to TileGridBuilder.
 * Each failure path opens the search screen and finishes this activity. initViews reads the same
 * ContainerInfo for the banner, and the scroll position is kept across recreation through the
 * saved-state bundle.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.di.JsonAndRetrofitFactory;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.leadprofile.ContainerSearchMenu;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.tiles.TileGridBuilder;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Collections;

public class ContainerTileWallActivity extends BaseActivity {

	private ContainerInfo containerInfo = null;
	private ContainerInfoStore containerInfoStore = null;

	@BindView(R.id.full_view)
	View fullView;

	@BindView(R.id.brickwall)
	TableLayout brickwall;

	@BindView(R.id.brickwall_scroller)
	ScrollView scrollView;

	private TileGridBuilder brickwallAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		clearSession();

		containerInfoStore = new ContainerInfoStore(this);
		QueryParams params = new QueryParams();

		// The container id extra is optional; when it is blank, no filter is added and the first
		// stored row is used.
		String containerId = getIntent().getStringExtra("containerEventIdExtra");

		if(DefaultValues.isNotBlank(containerId)) {
			params.addEqualFilter("containerEventId", containerId);
		}

		// containerInfo is also read by initViews to build the banner.
		containerInfo = containerInfoStore.findFirst(params);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.container_tile_wall);
		ButterKnife.bind(this);

		getWindow().setBackgroundDrawable(null);
		Gson gson = JsonAndRetrofitFactory.createGson();

		try {
			if(containerInfo != null) {
				// Testing JSON is used only when it is non-blank and the saved settings enable
				// container JSON testing; otherwise the production JSON is tried. For example,
				// blank testing JSON with the flag on still falls through to production.
				if(containerInfo.getJsonTesting() != null
						&& DefaultValues.isNotBlank(containerInfo.getJsonTesting())
						&& ShareUtils.loadSettings(getApplicationContext()).isContainerJsonTesting()) {
					showGrid(gson.fromJson(
							containerInfo.getJsonTesting(),
							HomeScreenGrid.class));
				} else if(containerInfo.getJson() != null &&
						DefaultValues.isNotBlank(containerInfo.getJson())) {
					showGrid(gson.fromJson(containerInfo.getJson(), HomeScreenGrid.class));
				} else {
					openContainerSearch();
				}
			} else {
			    openContainerSearch();
            }
		} catch (JsonSyntaxException e) {
			DefaultValues.showToast(this, "Invalid json passed: " + e.getMessage());
			openContainerSearch();
		}

		findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoSettings(v);
			}
		});
	}

	@Override
	protected void onResume() {
		clearSession();
		super.onResume();
	}

	/**
	 * Forwards the same container id extra and finishes this activity, so going back from the
	 * search screen does not return to an empty wall.
	 */
	private void openContainerSearch() {
		Intent intent = new Intent(this, ContainerSearchActivity.class);
		intent.putExtra("containerEventIdExtra", getIntent().getStringExtra("containerEventIdExtra"));
		startActivity(intent);
		finish();
	}

	private void showGrid(HomeScreenGrid screenGrid) {
		// A null grid, such as JSON that parses to null, is treated the same as missing JSON.
		if(screenGrid == null) {
			openContainerSearch();
		} else {
			brickwallAdapter =
					new TileGridBuilder(this, screenGrid, Collections.<HomeScreenWidget>emptyList(), scrollView, null);
			brickwallAdapter.applyBackground(fullView);
			brickwallAdapter.layoutWidgets(
					brickwall, getConference(),
					new ContainerTileClickListenerFactory(this,
							new ContainerTileActionHandler(),
							new AppInfoDao(getApplicationContext()),
							getIntent().getBooleanExtra("hasBuckets", false)));
		}
	}

	public void gotoSettings(View v) {
		ActivityNavigator.openSettings(this, 1);
	}

	@Override
	protected void initViews() {
		navigationMenu = new ContainerSearchMenu(getConference());

		setBannerDisplay(new BannerBinderFactory(containerInfo, imageCache)
				.createBinder(BannerData.EVENT_BANNER));
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("scrollState", this.scrollView.getScrollY());
		savedInstanceState.putIntArray("scrollState",
				new int[]{this.scrollView.getScrollX(), this.scrollView.getScrollY()});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Reads the int array stored under scrollState, which holds x first and then y.
		final int[] scrollState = savedInstanceState.getIntArray("scrollState");

		if(scrollState != null) {
			// Posted so the scroll runs after pending layout, since scrolling before the content
			// is measured would have no effect.
			this.scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.scrollTo(scrollState[0], scrollState[1]);
				}
			});
		}
	}

}
