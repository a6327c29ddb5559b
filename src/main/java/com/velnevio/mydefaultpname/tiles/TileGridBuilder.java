/*
 * Lays out the grid's widgets, with pinned widgets first, into rows of a TableLayout and paints
 * the grid background. Each visible widget becomes a tile of the class matching its type, and its
 * view is added to the current row. A new row starts when the next width would overflow the column
 * count, or after a full-screen widget. The wrapped context supplies resources and colors, and the
 * tracker is told about each widget view with a positive id.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

/**
 * Extending ContextWrapper lets getResources, getColor and ContextCompat calls use the wrapped
 * context.
 */
public class TileGridBuilder extends ContextWrapper {
	
	private HomeScreenGrid grid = null;
	private ScrollView scrollView = null;
	/**
	 * Set inside layoutWidgets once pinned widgets exist; it then stops a full-screen hero image
	 * from locking scrolling.
	 */
	private boolean hasPinnedWidgets = false;
	private final ItemTracker widgetListener;
	private List<HomeScreenWidget> pinnedWidgets;

	public TileGridBuilder(Context base,
			HomeScreenGrid _grid,
			List<HomeScreenWidget> _pinnedWidgets,
			ScrollView _scrollView,
			ItemTracker tracker) {
		super(base);
		this.grid = _grid;
		this.scrollView = _scrollView;
		this.widgetListener = tracker;
		this.pinnedWidgets = _pinnedWidgets;
	}
	
	private boolean isPhoneSize(Context ctx) {
		return !ctx.getResources().getBoolean(R.bool.islarge);
	}

	/**
	 * A canvas background takes priority over a color; an invalid or blank grid color falls back
	 * to white.
	 */
	public void applyBackground(View layout) {
		if (grid.hasCanvasBackground()) {
			 layout.setBackground( ContextCompat.getDrawable(this, R.drawable.background_bmp));
		} else if (EventUtils.isNotBlank(grid.getBgRGBA())) {

			int c = UiHelper.parseColorOrDefault(grid.getBgRGBA(), getColor(R.color.white));
			layout.setBackground( new ColorDrawable(c) );
		} else {
			layout.setBackground( new ColorDrawable(getColor(R.color.white)) );
		}
	}

	public void layoutWidgets(TableLayout tl, Conference conference, ClickListenerFactory clickFactory) {

		int columnCount = HomeScreenGrid.DEFAULT_COL_WIDTH;
		// Only phones held in portrait with the grid's portrait mode on use the narrower column
		// count; every other case uses the default.
		if (grid.isPhonePortModeOn() && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) && !getResources().getBoolean(R.bool.islarge) ) {
			columnCount = HomeScreenGrid.SMALL_PORTRAIT_COL_WIDTH;
		}

		// Half the spacing goes around the table and around each cell, so cells sit one full
		// spacing apart from their neighbours and from the edges.
		int spacing = EventUtils.dpToPx(grid.getCellSpacing()) / 2;
		((FrameLayout.LayoutParams)tl.getLayoutParams()).setMargins(spacing, spacing, spacing, spacing);

		TableRow row = new TableRow(tl.getContext());
		TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT));
		row.setWeightSum(columnCount);

		Collection<HomeScreenWidget> widgets;

		if (grid.getWidgets() == null) {
			widgets = grid.getWidgetsCollection();
		} else {
			widgets = grid.getWidgets();
		}
		ArrayList<HomeScreenWidget> widgetArrayList = new ArrayList<HomeScreenWidget>();
		// Pinned widgets come before the grid's own widgets, in list order.
		if (pinnedWidgets.size() > 0){
			hasPinnedWidgets = true;
			widgetArrayList.addAll(pinnedWidgets);
			for (HomeScreenWidget widget : widgets) {
				widgetArrayList.add(widget);
			}
		} else {
			for (HomeScreenWidget widget : widgets) {
				widgetArrayList.add(widget);
			}
		}

		float currentWS = 0.0f;
		BaseTile tile;

		// Visibility is tested against the current time in the conference's timezone when one is
		// configured, otherwise in the device's default.
		Calendar cal = Calendar.getInstance();
		if ((null != conference) && (null != conference.getConfig())) {
			if (EventUtils.isNotBlank(conference.getConfig().getTimezone())) {
				TimeZone tz = TimeZone.getTimeZone(conference.getConfig().getTimezone());
				cal = Calendar.getInstance(tz);
			}
		}

		for (int i = 0; i < widgetArrayList.size(); i++) {
			HomeScreenWidget widget = widgetArrayList.get(i);
			

			// skip hidden widgets and widgets with a height of zero
			if (!widget.shouldHide(cal) && widget.getHeight(isPhoneSize(tl.getContext())) != 0) {
				boolean suppressScroll = false;

				// a full screen hero image without pinned widgets locks scrolling
				if (HomeScreenWidget.HERO_IMAGE_VIEW.equals(widget.getType()) && widget.isFullScreen() && !hasPinnedWidgets) {
					suppressScroll = true;
				}

				if (suppressScroll) {
					// A listener that returns true consumes every touch, so the scroll view stops
					// scrolling; nothing here removes it.
					scrollView.setOnTouchListener(new View.OnTouchListener() {
				        @Override
				        public boolean onTouch(View v, MotionEvent event) {
				            return true;
				        }
				    });
				}
				
				float tileWidth = widget.calculateWidgetWidth(columnCount, isPhoneSize(tl.getContext()));
				
				// if the current total has reached columnCount then add a new row
				// if the current width plus tile width will be over columnCount then add a new row
				if (currentWS >= columnCount || (currentWS + tileWidth > columnCount)) {
					tl.addView(row);
					row = new TableRow(tl.getContext());
					row.setWeightSum(columnCount);
					row.setLayoutParams(rowLayoutParams);
					currentWS = 0;
				}

				// Any type not listed here falls back to UnknownTile, and only ad tiles get the
				// tracker.
				switch (widget.getType()) {
				case HomeScreenWidget.ICON_VIEW: tile = new IconImageTile(this.grid, widget, conference, columnCount, clickFactory); break;
				case HomeScreenWidget.HERO_IMAGE_VIEW: tile = new HeroImageTile(this.grid, widget, conference, columnCount, clickFactory); break;
				case HomeScreenWidget.CUSTOM_VIEW: tile = new ContentTile(this.grid, widget, conference, columnCount, clickFactory); break;
				case HomeScreenWidget.MESSAGE_VIEW: tile = new MessageListTile(this.grid, widget, conference, columnCount, clickFactory); break;
				case HomeScreenWidget.QR_VIEW: tile = new QrCodeTile(this.grid, widget, conference, columnCount, clickFactory); break;
				case HomeScreenWidget.AD_VIEW: tile = new AdViewTile(this.grid, widget, conference, columnCount, clickFactory, this.widgetListener); break;
				case HomeScreenWidget.IMAGE_VIEW: tile = new BackgroundImageTile(this.grid, widget, conference, columnCount, clickFactory); break;
				case HomeScreenWidget.PROFILE_VIEW: tile = new ProfileTile(this.grid, widget, conference, columnCount, clickFactory); break;
				case HomeScreenWidget.GRAB_BAG_VIEW: tile = new GrabBagTile(this.grid, widget, conference, columnCount, clickFactory); break;
				case HomeScreenWidget.COUNT_DOWN_VIEW: tile = new CountdownTile(this.grid, widget, conference, columnCount, clickFactory); break;
				case HomeScreenWidget.MISSION_VIEW: tile = new MissionTile(this.grid, widget, conference, columnCount, clickFactory); break;
				default: tile = new UnknownTile(this.grid, widget, conference, columnCount, clickFactory);
				}


				// The margin cast needs the tile to have set TableRow.LayoutParams on its view, as
				// AdViewTile does.
				View cell = tile.createView(tl.getContext());
				((TableRow.LayoutParams)cell.getLayoutParams()).setMargins(spacing, spacing, spacing, spacing);

				// A negative height passes the filter above, so such a widget is still built,
				// reported and counted toward the row width, but its cell is not added.
				if (widget.getId() > 0 && this.widgetListener != null) {
					this.widgetListener.widgetViewed(widget);
				}

				// Hide views with height of zero
				if (widget.getHeight(isPhoneSize(tl.getContext())) > 0) {
					row.addView(cell);
				}

				currentWS = currentWS + tileWidth;
				
				// A full-screen widget fills the rest of the row, so the next widget always starts
				// a new row.
				if (widget.isFullScreen())
					currentWS = columnCount;
			}
		}

		// The last row is always added, even when no widget went into it.
		tl.addView(row);
	}
}
