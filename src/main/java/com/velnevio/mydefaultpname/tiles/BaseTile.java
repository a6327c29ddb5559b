/*
 * Base for home-screen tiles: it holds the grid, widget, conference, column count and click
 * factory each subclass needs to build its view. It turns widget settings and the device's screen
 * size and orientation into sizes: tile height from column width, width and height multipliers and
 * orientation factors, cell width in pixels, and several font sizes from dimension resources
 * scaled by the widget's phone or general scale. It also adds a rounded, bordered image view that
 * loads a URL through the shared image loader.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.BitmapLoadListener;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class BaseTile {
	private int columnCount;
	private HomeScreenWidget widget = null;
	private HomeScreenGrid grid = null;
	protected Conference conference;
	private ImageLoader imageLoader = ImageLoaderFactory.forType(0);
	private ImageOptions displayOptions;
	/**
	 * Used for image loads only when addRoundedImage is asked to use the bitmap listener.
	 */
	protected AppImageListener imageListener = new BitmapLoadListener();
	protected ClickListenerFactory clickFactory;

	public BaseTile(HomeScreenGrid g, HomeScreenWidget w, Conference conf, int colCount, ClickListenerFactory clickFactory) {
		this.columnCount = colCount;
		this.widget = w;
		this.grid = g;
		conference = conf;
		this.clickFactory = clickFactory;
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.imageScaleType(ImageScaleType.EXACTLY);
		displayOptions = builder.build();
	}

	public abstract View createView(Context context);

	/**
	 * The border is drawn only with a non-blank color and a positive width, and corners are
	 * rounded only when the radius is positive. The image is center-cropped, and useBitmapListener
	 * decides whether imageListener is notified of the load.
	 */
	protected void addRoundedImage(RelativeLayout widgetCell, int maxWidth,
			String imageServerUrl, boolean useBitmapListener) {
		CustomRoundedImageView iView = new CustomRoundedImageView(
				widgetCell.getContext());
		if (EventUtils.isNotBlank(widget.getBorderColor()) && widget.getBorderWidth() > 0.0) {
			iView.setBorderWidth((float)widget.getBorderWidth());
			iView.setBorderColor(UiHelper.parseColor(widget.getBorderColor()));
		}
		if (widget.getBorderRadius() > 0) {
			float br = widget.getBorderRadius();
			iView.setCornerRadii(br, br, br, br);
		}
		
		iView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		iView.setMaxWidth(maxWidth);
		iView.setAdjustViewBounds(true);
		iView.setCropToPadding(true);
		iView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (useBitmapListener) {
			imageLoader.displayImage(iView, imageServerUrl, displayOptions, imageListener);
		} else {
			imageLoader.displayImageWithOptions(iView, imageServerUrl, displayOptions);
		}
		widgetCell.addView(iView);
	}

	/**
	 * A border appears on both sides of a tile, so its total is twice the widget's border width.
	 */
	protected double getDoubleBorderWidth() {
		return widget.getBorderWidth() * 2.0;
	}

	protected HomeScreenGrid getGrid() {
		return grid;
	}

	protected float getIconTextSize(Context context, String fontSize) {
		float standardFontSize = context.getResources().getDimension(
				R.dimen.nav_icon_text);

		if (HomeScreenWidget.BIG_FONT_SIZE.equals(fontSize)) {
			float largeSize = context.getResources().getDimension(
					R.dimen.nav_icon_text_large);
			standardFontSize = largeSize;
		}

		// -1 marks an unset phone scale; large screens always use the general font scale, and
		// phones use it only when the phone scale is -1.
		float scale = (isLargeScreen(context) || widget.getPhoneFontScale() == -1) ? widget
				.getFontScale() : widget.getPhoneFontScale();

		return scale * standardFontSize;
	}

	/**
	 * Height is the widget's height in units of column width. A column width is the screen
	 * dimension minus spacing gaps, divided by the column count, and it is scaled further by
	 * width, height-scale and orientation factors.
	 */
	protected float getTileHeight(Context context) {
		boolean isPhonePort = (!isLargeScreen(context) && !EventUtils
				.isLandscape(context));
		
		// On phones, the portrait column layout is used only when the grid turns it on and the
		// widget does not suppress it; on large screens it is never used, as isPhonePort started
		// false.
		if (!isLargeScreen(context)) {
			isPhonePort = grid.isPhonePortModeOn() ? isPhonePort : false;
			isPhonePort = widget.isSuppressPhonePortMode()? false : isPhonePort;
		}
		
		// default of 12 columns
		int customWidth = HomeScreenGrid.DEFAULT_COL_WIDTH;	
		if (isPhonePort)
			customWidth = HomeScreenGrid.SMALL_PORTRAIT_COL_WIDTH;
		
		boolean rescaleAlways = widget.isPhoneLandscapeRescaleAllowed();
		if (isLargeScreen(context))
			rescaleAlways = true;

		// full width of device in the current orientation
		int minCellDimension = EventUtils.isLandscape(context) ? EventUtils.getLargerScreenDimension() : EventUtils.getSmallerScreenDimension();

		// available width of device minus the spacing between and around the columns
		float adjCellWidth = (float) minCellDimension - (grid.getCellSpacing() * (customWidth + 1));
		// Example with a 1080 px dimension, spacing 2 and customWidth 12: adjCellWidth = 1080 -
		// 2×13 = 1054, so cellWidth ≈ 87.8.
		float cellWidth = (1.0f / (float) customWidth) * adjCellWidth;

		// phones use the phone width when one is set
		float baseWidth = widget.getWidth();
		if (!isLargeScreen(context) && widget.getPhoneWidth() > 0.0f) {
			baseWidth = widget.getPhoneWidth();
		}

		float widthScaleFactor = 1.0f;
		// Wide widgets grow taller in proportion to their width: wider than the column count, or
		// at least two-thirds of it in phone portrait. Excluded are QR, grab-bag and countdown
		// widgets, widgets in a grab-bag grid, and widgets whose phone-rescale flag is off. With 6
		// portrait columns, a width of 4 (≥ 3.96) gives a factor of 4/6 ≈ 0.67.
		boolean applyWidthScale = (baseWidth > customWidth || (isPhonePort && baseWidth >= customWidth * 0.66)) 
				&& !HomeScreenWidget.QR_VIEW.equals(widget.getType())
				&& !HomeScreenWidget.GRAB_BAG_VIEW.equals(widget.getType())
				&& !HomeScreenWidget.COUNT_DOWN_VIEW.equals(widget.getType())
		        && (widget.getHomeScreenGrid() == null || !HomeScreenGrid.GRAB_BAG_TYPE.equals(widget.getHomeScreenGrid().getGridType()))
				&& widget.isPhoneRescaleAllowed();
		if (applyWidthScale) {
			widthScaleFactor = baseWidth / customWidth;
		}

		float baseHeight = widget.getHeight();
		if (!isLargeScreen(context) && widget.getPhoneHeight() > 0.0f) {
			baseHeight = widget.getPhoneHeight();
		}

		// Continuing the example above with a height of 2 and factor 1: 1 × 2 × 87.8 ≈ 175.7,
		// which drops to about 149.3 after the 0.85 portrait factor below.
		float tileHeight = widthScaleFactor * baseHeight
				* cellWidth;
		
		// The height scale is a string; an unparseable value leaves the factor at 1, and icon
		// tiles ignore it.
		if (EventUtils.isNotBlank(widget.getHeightScale()) && !HomeScreenWidget.ICON_VIEW.equals(widget.getType())) {
			float heightScale = 1.0f;
			try {
				heightScale = Float.valueOf(widget.getHeightScale());
			} catch (NumberFormatException e) {
			}

			tileHeight = tileHeight * heightScale;
		}

		
		// Large screens, and phones that allow landscape rescaling, shrink landscape tiles to 0.6
		// (0.8 for a countdown on a phone) instead of the 0.85 used otherwise.
		if (EventUtils.isLandscape(context) && rescaleAlways) {
			return (float) (tileHeight * (isLargeScreen(context) ? 0.6f : ((HomeScreenWidget.COUNT_DOWN_VIEW.equals(widget.getType()) ? 0.8f : 0.6f))));
		}

		tileHeight = (float) ((double) tileHeight * 0.85);
		
		return tileHeight;
	}

	/**
	 * Unlike getTileHeight, this ignores spacing and uses the full screen dimension: a widget 6
	 * wide of 12 columns on a 1920 px landscape dimension gives 960.
	 */
	protected int getCellWidth(Context context) {
		int minCellDimension = EventUtils.isLandscape(context) ? EventUtils.getLargerScreenDimension() : EventUtils.getSmallerScreenDimension();
		
		return (int)((getWidgetWidth(context) / columnCount) * minCellDimension );
	}

	protected float getScaledFontSize(Context context, String fontSize) {
		float standardFontSize = context.getResources().getDimension(
				R.dimen.nav_icon_text);

		if (HomeScreenWidget.BIG_FONT_SIZE.equals(fontSize)) {
			float largeSize = context.getResources().getDimension(
					R.dimen.nav_icon_text_large);
			standardFontSize = largeSize;
		}

		// As in getIconTextSize, -1 means no phone font scale, so the general font scale is used.
		float scale = (isLargeScreen(context) || widget.getPhoneFontScale() == -1) ? widget
				.getFontScale() : widget.getPhoneFontScale();

		// getDimension returns pixels, so dividing by the scaled density gives the size in
		// scale-independent units.
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

		return (scale * standardFontSize) / scaledDensity;
	}

	/**
	 * With includeScale, only centered widgets at least 3 wide are enlarged, by 1.25. Without it,
	 * an image gradient or the tile's own widget being wider than 3 enlarges by 1.4. Any enlarged
	 * size is capped at 20, so 14 becomes 19.6 but 16 becomes 20.
	 */
	protected float getWidgetFontSize(Context ctx, HomeScreenWidget w,
			boolean includeScale) {
		float fontSize = getScaledFontSize(ctx, w.getFontSize());

		if (includeScale) {
			// enlarge centered text on wide tiles
			if (w.isCenterJustified() && w.getWidth() >= 3) {
				fontSize = (float) (fontSize * 1.25);

				// keep it from being too large
				if (fontSize > 20) {
					fontSize = 20;
				}
			} else {
				return fontSize;
			}
		} else {
			if (w.isBgImageGradOn()) {
				fontSize = (float) (fontSize * 1.4);

				// keep it from being too large
				if (fontSize > 20) {
					fontSize = 20;
				}
			} else if (widget.getWidth() > 3) {
				fontSize = (float) (fontSize * 1.4);

				// keep it from being too large
				if (fontSize > 20) {
					fontSize = 20;
				}
			} else {
				return fontSize;
			}
		}

		return fontSize;
	}

	protected float getTitleFontSize(Context context, String fontSize) {
		float standardFontSize = context.getResources().getDimension(
				R.dimen.nav_icon_text);

		if (HomeScreenWidget.BIG_FONT_SIZE.equals(fontSize)) {
			float largeSize = context.getResources().getDimension(
					R.dimen.nav_icon_text_large);
			standardFontSize = largeSize;
		}

		// Same rule as the icon size, but using the title scales, where -1 again means no phone
		// title scale.
		float scale = (isLargeScreen(context) || widget
				.getPhoneTitleFontScale() == -1) ? widget.getTitleFontScale()
				: widget.getPhoneTitleFontScale();
		return scale * standardFontSize;
	}

	protected int getColumnCount() {
		return columnCount;
	}

	protected HomeScreenWidget getWidget() {
		return widget;
	}

	/**
	 * The widget computes its span from the column count and whether the device is a phone;
	 * isFullWidth compares that span to the column count exactly.
	 */
	public float getWidgetWidth(Context context) {
		return widget.calculateWidgetWidth(columnCount, isPhoneScreen(context));
	}

	protected boolean hasBorder() {
		return EventUtils.isNotBlank(widget.getBorderColor())
				&& widget.getBorderWidth() > 0.0;
	}

	protected boolean isFullWidth(Context context) {
		return getWidgetWidth(context) == getColumnCount();
	}

	/**
	 * Screen class comes from a boolean resource, so it follows the resource qualifiers rather
	 * than measured pixels.
	 */
	protected boolean isLargeScreen(Context context) {
		return context.getResources().getBoolean(R.bool.islarge);
	}

	protected boolean isPhoneScreen(Context context) {
		return !isLargeScreen(context);
	}
}
