/*
 * Builds a home-screen tile that shows one ad chosen from the widget's ad collection. When there
 * are several ads, it makes a weighted random pick that skips the ad shown last for that widget,
 * and it remembers that choice in a map shared by all instances. The chosen ad's image is shown in
 * a rounded image view. The ad's link, scan URL and action are copied onto the widget before the
 * click listener is built from the factory. A click runs that listener together with one that
 * reports the tap to the tracker.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.interfaces.ChainedClickListener;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ui.ColorOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AdViewTile extends BackgroundImageTile {
	/**
	 * Static, so it outlives each tile and grid rebuild; it maps widget id (cast to int) to the id
	 * of the ad last picked for it, letting the next build avoid repeating that ad.
	 */
	private static Map<Integer, Integer> lastAdIdByWidget = new HashMap<Integer, Integer>();
	private final ItemTracker listener;
	private ImageLoader imageLoader = ImageLoaderFactory.forType(0);
	private ImageOptions displayOptions;

	public AdViewTile(HomeScreenGrid g, HomeScreenWidget w, Conference conf, int columnCount, ClickListenerFactory clickFactory, ItemTracker widgetTracker) {
		super(g, w, conf, columnCount, clickFactory);
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.imageScaleType(ImageScaleType.EXACTLY);
		displayOptions = builder.build();
		this.listener = widgetTracker;
	}

	@Override
	public View createView(Context context) {
		RelativeLayout view = new RelativeLayout(context);
		
		if (EventUtils.isNotBlank(getWidget().getAccessibilityLabel())) {
			view.setContentDescription(getWidget().getAccessibilityLabel());
		}

		
		int tileHeight = (int) getTileHeight(context);
		float tileWidth = getWidgetWidth(context);
		TableRow.LayoutParams tempLayoutParams;
		// A tile spanning every column fills the row height; narrower tiles get the computed fixed
		// height. Either way its weight is its width, so inside a row whose weight sum is the
		// column count, a width of 6 in 12 columns takes half the row.
		if (tileWidth == getColumnCount()) {
			tempLayoutParams = new TableRow.LayoutParams(0, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		} else {
			tempLayoutParams = new TableRow.LayoutParams(0, tileHeight);
		}
		tempLayoutParams.weight = tileWidth;

		view.setLayoutParams(tempLayoutParams);
		int maxWidth = getCellWidth(context);
		
		Collection<AdView> views =  getWidget().getAdViewCollection();
		AdView adViewToShow = null;
		if (views != null) {
			// A single ad is used directly, without the weighted pick; it is neither stored in
			// lastAdIdByWidget nor reported as viewed.
			if (views.size() == 1) {
				for (AdView av : views) {
					adViewToShow = av;
				}
			} else if (views.size() != 0) {
		
			// -1 means no ad was recorded yet, so with no entry no ad is excluded, assuming no ad
			// has id -1.
			int lastAdId = -1;
			if (lastAdIdByWidget.containsKey((int) getWidget().getId())) {
				lastAdId = lastAdIdByWidget.get((int) getWidget().getId());
			}
			
			// Sum of the weights of every ad except the last-shown one; ads with that id are left
			// out of both this sum and the pick below.
			float totalMult = 0.0f;

			for (AdView av : views) {
				if (av.getId() != lastAdId)
					totalMult += av.getChanceMult();
			}
			
			// get a random float
			float r = new Random().nextFloat();
			// The scaled value is matched against running weight totals. With weights A=1, B=2 and
			// C=1, where C was shown last, the totals are 1 and 3, so a scaled value of 1.5 passes
			// A (1) and lands on B (3).
			float rScaled = ImageBinder.scaleRandom(totalMult, 0.0f, r, 0.0f);
			
			float counter = 0.0f;
			for (AdView av : views) {
				if (av.getId() != lastAdId) {
					counter += av.getChanceMult();
					
					// check if this is the one
					if (rScaled < counter && adViewToShow == null) {
						adViewToShow = av;
					}
				}
			}

			if (adViewToShow != null) {
				lastAdIdByWidget.put((int)getWidget().getId(), adViewToShow.getId());
				// Only ads with a positive id are reported as viewed; the pick is still remembered
				// for any id.
				if (adViewToShow.getId() > 0) {
					listener.adViewed(adViewToShow);
				}
			}

			}
		}
		

		if (adViewToShow != null) {
			// adViewToShow is reassigned above, so the anonymous listener below needs this
			// unchanging copy to capture.
			AdView tempAdView = adViewToShow;
		
			if (EventUtils.isNotBlank(adViewToShow.getImageName())) {
				CustomRoundedImageView iView = new CustomRoundedImageView(
						view.getContext());
				
				float br = getWidget().getBorderRadius();
				iView.setCornerRadii(br, br, br, br);
				if (EventUtils.isNotBlank(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0.0) {
					iView.setBorderWidth((float)getWidget().getBorderWidth());
					iView.setBorderColor(UiHelper.parseColor(getWidget().getBorderColor()));
				}
				
				iView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
						android.widget.RelativeLayout.LayoutParams.MATCH_PARENT));
				iView.setMaxWidth(maxWidth);
				iView.setCropToPadding(true);
				iView.setAdjustViewBounds(true);
				// Fit modes 2 and 3 are handled by the rounded view itself; every other mode is
				// mapped to a standard ImageView scale type.
				if (adViewToShow.getFitMode() == 3 || adViewToShow.getFitMode() == 2) {
					iView.setFitMode(adViewToShow.getFitMode());
				} else {
					iView.setScaleType(EventUtils.scaleTypeFor(adViewToShow.getFitMode()));
				}
				
				imageLoader.displayImageWithOptions(iView, getGrid().getImageBaseUrl() + "/" + adViewToShow.getImageName(), displayOptions);
				view.addView(iView);
			}

			
			if (EventUtils.isNotBlank(getWidget().getBgRGBA())) {

				int fillColor = UiHelper.parseColor(getWidget().getBgRGBA());

				ColorDrawable drawable = new ColorDrawable(fillColor);
				view.setBackground(drawable);
				// The touch listener gets the same fill color as an eight-digit hex string with a
				// leading '#'.
				view.setOnTouchListener(new ColorOnTouchListener(String
						.format("#%08X", fillColor)));
			}

			// These writes change the shared widget object before the factory builds its listener,
			// so that listener sees this ad's link. Scan URL and action are only replaced when the
			// ad sets them; otherwise the widget's earlier values stay.
			getWidget().setExternalLink(tempAdView.isExternalLink());
			getWidget().setWebLink(tempAdView.getWebLink());
			
			if (EventUtils.isNotBlank(adViewToShow.getScanUrl())) {
				getWidget().setScanUrl(tempAdView.getScanUrl());
			}
			
			if (tempAdView.getAction() != AdView.NO_ACTION) {
				getWidget().setAction(tempAdView.getAction());
			}
			
			// The listener built by the factory and the tap reporter are chained on one view, so a
			// single click triggers both.
			view.setOnClickListener(new ChainedClickListener(
					this.clickFactory.createClickListener(getWidget()),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							listener.adTapped(tempAdView);
						}
					}));
		}
		return view;
	}
}
