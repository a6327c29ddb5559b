/*
 * Builds one home-screen grid tile as a RelativeLayout that shows a single remote image, with an
 * optional rounded border, background colour, touch colour feedback and a click action. createView
 * sizes the tile for its TableRow and picks the tablet or phone image name. It then calls
 * addImage, which builds the rounded image view and hands it to the image loader. Every style
 * value comes from the widget, and the constructor prepares the loader and options that addImage
 * uses.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ui.GradientColorOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class BackgroundImageTile extends BaseTile {
	
	private ImageOptions	imageOptions;
	
	private ImageLoader imageLoader;

	public BackgroundImageTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columns, ClickListenerFactory factory) {
		super(grid, widget, conference, columns, factory);
		// The options scale images exactly to the view and keep them in the disk cache, so later
		// grid builds can reuse downloads.
		imageLoader = ImageLoaderFactory.forType(0);
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.imageScaleType(ImageScaleType.EXACTLY);
		builder.cacheOnDisk(true);
		imageOptions = builder.build();
	}
	
	/**
	 * Adds an image view that fills the tile, with the same radius on all four corners as the
	 * background drawable. A border is drawn only when both a colour and a positive width are set.
	 */
	private void addImage(RelativeLayout rel, int width, String name) {

		CustomRoundedImageView img = new CustomRoundedImageView(rel.getContext());

		float radius = getWidget().getBorderRadius();
		img.setCornerRadii(radius, radius, radius, radius);
		
		if (EventUtils.isNotEmpty(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
			img.setBorderWidth((float) getWidget().getBorderWidth());
			img.setBorderColor(UiHelper.parseColor(getWidget().getBorderColor()));
		}

		RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		img.setLayoutParams(imgParam);
		img.setMaxWidth(width);
		img.setCropToPadding(true);

		img.setAdjustViewBounds(true);
		
		// Fit modes 2 and 3 go to the view's own fit handling; any other mode is mapped to a
		// standard ScaleType by EventUtils.
		if (getWidget().getFitMode() == 3
				|| getWidget().getFitMode() == 2) {
			img.setFitMode(
							getWidget().getFitMode());
		} else {
			img.setScaleType(EventUtils.getScaleType(getWidget().getFitMode()));
		}

		imageLoader.displayImageWithOptions(img, name, imageOptions);

		rel.addView(img);
	}

	@Override
		public View createView(Context context) {

			RelativeLayout main = new RelativeLayout(context);
			if (EventUtils.isNotEmpty(getWidget().getAccessibilityLabel())) {
				main.setContentDescription(getWidget().getAccessibilityLabel());
			}
			TableRow.LayoutParams rel;
			int height = (int) getTileHeight(context);
			float weight = getWidgetWidth(context);
			// A tile that spans every column fills the row height, while narrower tiles get the
			// fixed tile height. Width 0 lets TableRow share the row width among tiles by their
			// weights.
			if (weight == getColumnCount()) {
				rel = new TableRow.LayoutParams(
						0, ViewGroup.LayoutParams.MATCH_PARENT);
			} else {
				rel = new TableRow.LayoutParams(
						0, height);
			}
			rel.weight = weight;
			main.setLayoutParams(rel);

			int width = getCellWidth(context);

			if (EventUtils.isNotEmpty(getWidget().getImageName())) {
				// The phone image replaces the main one only on small screens, and only when it is
				// set. Either name is appended after the grid path prefix that ImageBinder writes
				// with a '/' separator.
				if (isLargeScreen(context) || !EventUtils.isNotEmpty(getWidget().getPhoneImage())) {
					StringBuilder builder = new StringBuilder();
					ImageBinder.appendWithSeparator(getGrid(), builder, "/");
					addImage(main, width, builder.append(getWidget().getImageName())
							.toString());
				} else {
					StringBuilder builder = new StringBuilder();
					ImageBinder.appendWithSeparator(getGrid(), builder, "/");
					addImage(main, width, builder.append(getWidget().getPhoneImage())
							.toString());
				}
			}

			GradientDrawable gradientDrawable = new GradientDrawable();

			gradientDrawable.setCornerRadius(getWidget().getBorderRadius());

			if (EventUtils.isNotEmpty(getWidget().getBorderColor())
					&& getWidget().getBorderWidth() > 0) {
				int parseBorderColor = UiHelper.parseColor(getWidget()
						.getBorderColor());
				// The stroke is twice the configured border width, so a width of 3 gives a 6 px
				// stroke.
				int bwidth = (int) (getWidget().getBorderWidth() * 2);
				gradientDrawable.setStroke(bwidth, parseBorderColor);
			}

			if (EventUtils.isNotEmpty(getWidget().getBgRGBA())) {
				String col = getWidget().getBgRGBA();
				int parseColor = UiHelper.parseColor(col);

				// The touch listener gets the parsed colour as 8-digit hex, alpha first:
				// 0xFF336699 becomes #FF336699.
				String format = String.format("#%08X", parseColor);
				gradientDrawable.setColor(parseColor);
				main.setOnTouchListener(new GradientColorOnTouchListener(format));
			}

			main.setBackground(gradientDrawable);
			
			main.setOnClickListener(clickFactory.createClickListener(getWidget()));
			
			return main;
		}
	
	
}
