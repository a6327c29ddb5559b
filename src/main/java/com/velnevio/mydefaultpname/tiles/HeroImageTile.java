/*
 * Builds the home-screen tile for a widget shown as a single large image inside a RelativeLayout
 * sized as a TableRow cell. createView chooses full-screen, full-row or weighted sizing. When a
 * landscape or portrait image is named, it adds a rounded, optionally bordered image view. The
 * view's maximum height comes from the screen size minus the menu bars and the status bar. The
 * image follows the current orientation and falls back to the other orientation's image when that
 * one is missing.
 */
package com.velnevio.mydefaultpname.tiles;

import static com.velnevio.mydefaultpname.EventUtils.isPresent;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class HeroImageTile extends BaseTile {

	private ImageLoader imageLoader = ImageLoaderFactory.forType(0);
	private ImageOptions displayOptions;

	public HeroImageTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columnCount, ClickListenerFactory clickListenerFactory) {
		super(grid, widget, conference, columnCount, clickListenerFactory);
		ImageOptions.Builder displayOptionsBuilder = new ImageOptions.Builder();
	    displayOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
	    displayOptions = displayOptionsBuilder.build();
	}

	@Override
	public View createView(Context context) {
		RelativeLayout rl = new RelativeLayout(context);

		if (isPresent(getWidget().getAccessibilityLabel())) {
			rl.setContentDescription(getWidget().getAccessibilityLabel());
		}

		TableRow.LayoutParams tableRowLayoutParams;
		CustomRoundedImageView iv;

		// A full-screen widget spans every column. A widget whose weight equals the column count
		// fills the row's height; any other widget gets the fixed tile height.
		if (getWidget().isFullScreen()) {
			tableRowLayoutParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			tableRowLayoutParams.span = getColumnCount();
		} else {
			int tileSize = (int) getTileHeight(context);
			final float weight = getWidgetWidth(context);

			if (weight == getColumnCount() ) {
				tableRowLayoutParams = new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT);
			} else {
				tableRowLayoutParams = new TableRow.LayoutParams(0, tileSize);
			}

			tableRowLayoutParams.weight = weight;
		}

		rl.setLayoutParams(tableRowLayoutParams);

		if (isPresent(getWidget().getLandImage()) || isPresent(getWidget().getPortImage())) {
			iv = new CustomRoundedImageView(rl.getContext());
			
			float radius = getWidget().getBorderRadius();

			iv.setCornerRadii(radius, radius, radius, radius);

			if (isPresent(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
				iv.setBorderWidth( (float) getWidget().getBorderWidth() );
				iv.setBorderColor(UiHelper.parseColor(getWidget().getBorderColor()));
			}

			iv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));//Fills the parent Square

			iv.setMaxWidth(getCellWidth(rl.getContext()));

			Context vg = rl.getContext();

			boolean isLandscape = EventUtils.isLandscape(vg);

			// screenWidth takes the smaller screen dimension in landscape and the larger one in
			// portrait.
			int screenWidth = 0;
			if (isLandscape)
				screenWidth = EventUtils.getSmallerScreenDimension();
			else
				screenWidth = EventUtils.getLargerScreenDimension();

			float header_bar_height = vg.getResources().getDimension(R.dimen.header_bar_height);
			float secondary_menu_height = vg.getResources().getDimension(R.dimen.json_secondary_menu_height);

			boolean isLandscapeOrientation = (vg.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
			//Scale the 180 cell size from the 2048 x 1536 design size to this screen
			float screenDimension;
			float designDimension;
			if (isLandscapeOrientation) {
				screenDimension = EventUtils.getLargerScreenDimension();
				designDimension = 2048.0f;
			} else  {
				screenDimension = EventUtils.getSmallerScreenDimension();
				designDimension = 1536.0f;
			}
			// For example, a landscape screen whose larger dimension is 1024 gives 1024 / 2048 *
			// 180 = 90.
			float cellSize = screenDimension / designDimension * 180.0f;

			// The result is truncated to whole pixels. For example, screenWidth 768, cellSize 90,
			// a secondary menu of 48 and a header bar of 56 give 768 - 89 - 48 - 56 = 575.
			int maxHeight = (int) ((int) (screenWidth - ((int) cellSize - 1)
					- secondary_menu_height) - header_bar_height);

			int statusBarHeight = 0;
			// The status bar height comes from the platform's dimen resource; it stays 0 when that
			// resource is not found.
			int resourceId = vg.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				statusBarHeight = vg.getResources().getDimensionPixelSize(resourceId);
			}

			iv.setMaxHeight(maxHeight - statusBarHeight);

			iv.setCropToPadding(true);
			iv.setAdjustViewBounds(true);

			// Fit modes 2 and 3 are handled by the rounded view itself; every other mode is mapped
			// to a standard ScaleType by scaleTypeFor.
			if ((getWidget().getFitMode() == 3) || (getWidget().getFitMode() == 2)) {
				iv.setFitMode(getWidget().getFitMode());
			} else {
				iv.setScaleType(EventUtils.scaleTypeFor(getWidget().getFitMode()));
			}

			// The image for the current orientation is used, falling back to the landscape image,
			// then the portrait one, when it is missing.
			String imageName = EventUtils.isLandscape(iv.getContext()) ? getWidget().getLandImage() : getWidget().getPortImage();
			if (!isPresent(imageName)) {
				imageName = isPresent(getWidget().getLandImage()) ? getWidget().getLandImage() : getWidget().getPortImage();
			}

			imageLoader.displayImageWithOptions(iv, getGrid().getImageBaseUrl() + "/" + imageName, displayOptions);

			rl.addView(iv);
		}

		if (isPresent(getWidget().getBgRGBA())) {
			UiHelper.parseColor(getWidget().getBgRGBA());

			rl.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
		}

		// The factory's click listener is attached whether or not an image was added.
		rl.setOnClickListener(clickFactory.createClickListener(getWidget()));
		return rl;
	}
}
