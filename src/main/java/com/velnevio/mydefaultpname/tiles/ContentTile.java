/*
 * Builds the view for a home-screen content tile: a RelativeLayout sized to the tile's grid cell,
 * with an optional HTML caption, an optional rounded and bordered background colour, and a click
 * listener from the shared factory. When the widget defines tile rows, createView stacks them in a
 * vertical LinearLayout. Each row is a horizontal LinearLayout whose subwidgets are either text
 * views from createSubwidgetView or rounded images fetched through the image loader. How the row
 * backgrounds and images are rounded depends on two flags tracked across the loops: whether a
 * subwidget is the first of the whole tile, and whether its row is the last one.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ui.GradientColorOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Collections;
import java.util.Iterator;

public class ContentTile extends BaseTile {

	public ContentTile(HomeScreenGrid grid, HomeScreenWidget w, Conference c, 
			int density, ClickListenerFactory clickListenerFactory) {
		super(grid, w, c, density, clickListenerFactory);
		// The options ask for exact scaling and for caching in memory and on disk; they are built
		// once per tile and passed with every image subwidget request in createView.
		ImageOptions.Builder ib = new ImageOptions.Builder();
        ib.imageScaleType(ImageScaleType.EXACTLY);
        ib.cacheInMemory(true);
        ib.cacheOnDisk(true);
        imageLoaderOptions = ib.build();

	}
	
	
	/**
	 * Image loader used only for image subwidgets; each request carries the imageLoaderOptions
	 * built in the constructor.
	 */
	private ImageLoader imageOptions = ImageLoaderFactory.forType(0);
	private ImageOptions imageLoaderOptions;
	@Override
	public View createView(Context ctx) {
		RelativeLayout rl = new RelativeLayout(ctx);
		// The content description is set only when an accessibility label has a value; otherwise
		// the layout gets none.
		if(DefaultValues.hasValue(getWidget().getAccessibilityLabel())) {
			rl.setContentDescription(getWidget().getAccessibilityLabel());
		}

		int h = (int) getTileHeight(ctx);
		// Zero width with a weight lets the enclosing TableRow share its width among tiles in
		// proportion to getWidgetWidth; the height is the tile height truncated to whole pixels.
		TableRow.LayoutParams rlParams = new TableRow.LayoutParams(0, h);
		rlParams.weight = getWidgetWidth(ctx);
		
		rl.setLayoutParams(rlParams);
		if(DefaultValues.hasValue(getWidget().getHeading())) {
			TextView tvHeading = new TextView(rl.getContext());
			
			// An unset or malformed heading colour leaves the default text colour.
			tvHeading.setTextColor(DefaultValues.parseColorOrDefault(getWidget().getHeadingColor(), tvHeading.getCurrentTextColor()));
			
			// The caption fills the tile; a top location, or any value other than bottom or
			// centre, adds no vertical rule.
			RelativeLayout.LayoutParams rlHlibParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// set justification.
			int justification = Gravity.CENTER_HORIZONTAL;
			// Any justification other than left or right, null included, keeps the horizontal
			// centring.
			if(HomeScreenWidget.LEFT_JUSTIFICATION.equals(getWidget().getHeadingJustification())) {
				justification = Gravity.LEFT;
			} else if (HomeScreenWidget.RIGHT_JUSTIFICATION.equals(getWidget().getHeadingJustification())) {
				justification = Gravity.RIGHT;
			}
			
			// set vertical position of text field.
			if (HomeScreenWidget.TOP_LOCATION.equals(getWidget().getHeadingLocation())) {
		        // do nothing
		    } else if (HomeScreenWidget.BOTTOM_LOCATION.equals(getWidget().getHeadingLocation())) {
		        rlHlibParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    } else if (HomeScreenWidget.CENTER_LOCATION.equals(getWidget().getHeadingLocation())) {
		        rlHlibParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		    }			
			
			tvHeading.setGravity(justification);
			tvHeading.setLayoutParams(rlHlibParams);
			
						
			tvHeading.setId(R.id.homeScreenCaptionId);
			if(getWidget().isBold()) {
				// The heading is parsed as HTML in both branches, so markup in it is rendered; the
				// bold branch wraps it in a b tag first.
				tvHeading.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>"));
			} else {
				tvHeading.setText(Html.fromHtml(getWidget().getHeading()));
			}
			
			// Only BIG_FONT_SIZE selects the large dimension; every other value, null included,
			// gets the regular size. The size is applied in pixels because getDimension already
			// returns pixels.
			if (HomeScreenWidget.BIG_FONT_SIZE.equals(getWidget().getFontSize())) {
	            tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources()
	                            .getDimension(R.dimen.tile_custom_text_size_large));
	
	        } else {
	            tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources()
	                            .getDimension(R.dimen.tile_custom_text_size));
	
	        }
					
			rl.addView(tvHeading);	
			
		}
		
		if(DefaultValues.hasValue(getWidget().getIconName())&&DefaultValues.hasValue(getWidget().getHeading())) {
			RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) rl.findViewById(R.id.homeScreenCaptionId).getLayoutParams();
			nextParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
		}
		
		// The coloured background, its rounded corners, its stroke and the touch feedback exist
		// only when a background colour is set; without one the tile has no background drawable
		// here.
		if(DefaultValues.hasValue(getWidget().getBgRGBA())) {	
			int color = UiHelper.parseColor(getWidget().getBgRGBA());
			final GradientDrawable gd = new GradientDrawable();
			gd.setCornerRadius(getWidget().getBorderRadius());
			gd.setColor(color);
			// A stroke is drawn only when a border colour is set and the border width is positive,
			// using getDoubleBorderWidth truncated to int.
			if(DefaultValues.hasValue(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
				gd.setStroke((int) getDoubleBorderWidth(), UiHelper.parseColor(getWidget().getBorderColor()));
			}
			rl.setBackground(gd);
			// The touch listener receives the same colour as eight hex digits with alpha first,
			// e.g. 0xFF336699 becomes "#FF336699".
			rl.setOnTouchListener(new GradientColorOnTouchListener(String.valueOf(String.format("#%08X", color))));
		}
		
		rl.setOnClickListener(clickFactory.createClickListener(getWidget()));
				
		// The row layout is built only when at least one of the two row collections is non-empty.
		if((null != getWidget().getTileRowCollection() && getWidget().getTileRowCollection().size() > 0)
                || (null != getWidget().getRows() && getWidget().getRows().size() > 0)) {

            LinearLayout llMain = new LinearLayout(ctx);
            llMain.setOrientation(LinearLayout.VERTICAL);
            llMain.setWeightSum(1);
            RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Padding is twice the border width in pixels, so a border width of 2 gives 4 on every
            // side, insetting the rows from the tile's edges.
            int padding = (int) (2 * getWidget().getBorderWidth());
            llMain.setPadding(padding, padding, padding, padding);
            llMain.setLayoutParams(mainParams);

            Iterator<TileRow> wi;
            // The tile row collection wins over the rows list when both are non-empty.
            if(null != getWidget().getTileRowCollection() && getWidget().getTileRowCollection().size() > 0) {
                wi = getWidget().getTileRowCollection().iterator();
            } else if (null != getWidget().getRows() && getWidget().getRows().size() > 0 ) {
                wi = getWidget().getRows().iterator();
            } else {
                wi = Collections.emptyIterator();
            }
            // only the very first subwidget of the tile gets the top corners
            boolean firstSubWidget = true;
            while(wi.hasNext()) {
                TileRow tr = wi.next();
                // Worked out before the row is built: true only for the row the iterator returns
                // last.
                boolean lastRow = wi.hasNext() ? false : true;
                LinearLayout llRow = new LinearLayout(ctx);
                llMain.setWeightSum(1);
                llRow.setOrientation(LinearLayout.HORIZONTAL);
                // Each row's height is the tile height times its scale, e.g. 300 px and 0.5 give
                // 150 px.
                int rowSubWidgetHeight = (int) (h * tr.getScaleHeight());
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowSubWidgetHeight);
                llRow.setLayoutParams(rowParams);
                Iterator<Subwidget> si;
                // Same preference as for rows: the subwidget collection first, then the subwidgets
                // list.
                if(null != tr.getSubwidgetCollection() && tr.getSubwidgetCollection().size() > 0) {
                    si = tr.getSubwidgetCollection().iterator();
                } else if (null != tr.getSubwidgets() && tr.getSubwidgets().size() > 0 ) {
                    si = tr.getSubwidgets().iterator();
                } else {
                    si = Collections.emptyIterator();
                }
                while(si.hasNext()) {
                    Subwidget sw = si.next();
                    // Each coloured subwidget replaces the row's background and touch listener, so
                    // a row shows the colour of its last subwidget that has one.
                    if(DefaultValues.hasValue(sw.getBgRGBA())) {
                        int swColor = UiHelper.parseColor(sw.getBgRGBA());
                        final GradientDrawable swGd = new GradientDrawable();

                        int radius = getWidget().getBorderRadius();
                        // Radii come in x/y pairs for top-left, top-right, bottom-right and
                        // bottom-left. The tile's very first subwidget gets the top pairs, every
                        // subwidget in the last row gets the bottom pairs, and in a one-row tile
                        // the first subwidget gets all four; e.g. radius 8 there gives eight
                        // values of 8. Other subwidgets stay square.
                        float[] radii = new float[]{
                                0f, 0f,
                                0f, 0f,
                                0f, 0f,
                                0f, 0f };
                        if(firstSubWidget && lastRow) {
                            radii = new float[]{
                                    radius, radius,
                                    radius, radius,
                                    radius, radius,
                                    radius, radius };
                        } else if (firstSubWidget){
                            radii = new float[]{
                                    radius, radius,
                                    radius, radius,
                                    0f, 0f,
                                    0f, 0f };
                        } else if (lastRow) {
                            radii = new float[]{
                                    0f, 0f,
                                    0f, 0f,
                                    radius, radius,
                                    radius, radius };
                        }

                        swGd.setCornerRadii(radii);
                        swGd.setColor(swColor);
                        llRow.setBackground(swGd);

                        llRow.setOnTouchListener(new GradientColorOnTouchListener(String.valueOf(String.format("#%08X", swColor))));
                    }
                    View v = null;

                    // Labels and buttons are text and an image subwidget is an image. Any other
                    // type leaves v null.
                    if(sw.getType() == Subwidget.LABEL_TYPE) {
                        v = createSubwidgetView(ctx, sw);
                    } else if(sw.getType() == Subwidget.IMAGE_TYPE) {
                        CustomRoundedImageView civ = new CustomRoundedImageView(ctx);
                        v = civ;
                        // Zero width with weight scaleWidth shares the row's width among its
                        // subwidgets in proportion to their scales.
                        LinearLayout.LayoutParams civParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                        civParams.weight = sw.getScaleWidth();
                        civ.setLayoutParams(civParams);
                        civ.setAdjustViewBounds(true);
                        civ.setCropToPadding(true);
                        civ.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        civ.setMaxHeight(rowSubWidgetHeight);
                        // Image corners follow the same first-subwidget and last-row cases as the
                        // background radii above.
                        int r = getWidget().getBorderRadius();
                        if(firstSubWidget && lastRow) {
                            civ.setRoundedCorners(r, r, r, r);
                        } else if (firstSubWidget){
                            civ.setRoundedCorners(r, r, 0, 0);
                        } else if (lastRow) {
                            civ.setRoundedCorners(0, 0, r, r);
                        }

                        // The image URL is the grid's image base URL and the image name joined by
                        // a slash.
                        imageOptions.displayImageWithOptions(civ, getGrid().getImageBaseUrl() + "/" + sw.getImageName(), imageLoaderOptions);
                    } else if(sw.getType() == Subwidget.BUTTON_TYPE) {
                        v = createSubwidgetView(ctx, sw);
                    }
                    llRow.addView(v);
                    // Cleared after every subwidget, whatever its type or colour, so only the
                    // tile's first subwidget ever counts as first.
                    firstSubWidget = false;
                }
                llMain.addView(llRow);
            }
            rl.addView(llMain);

        }
		
		return rl;
	}
	
	/**
	 * Builds a text view for a label or button subwidget, weighted by its scale width so it shares
	 * the row's width. Unlike the caption, vertical placement goes into the gravity bits, and a
	 * null location centres vertically; a top location or any other unrecognised value leaves only
	 * the horizontal gravity.
	 */
	private View createSubwidgetView(Context ctx,  Subwidget w) {
		TextView tvHeading = new TextView(ctx);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, and there
		// is no fallback here, so each label and button needs a valid heading colour.
		tvHeading.setTextColor(Color.parseColor(w.getHeadingColor()));
		
		tvHeading.setText(w.getHeading());	
		
		LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);		

		// set justification.
		int justification = Gravity.CENTER_HORIZONTAL;
		if(HomeScreenWidget.LEFT_JUSTIFICATION.equals(w.getHeadingJustification())) {
			justification = Gravity.LEFT;
		} else if (HomeScreenWidget.RIGHT_JUSTIFICATION.equals(w.getHeadingJustification())) {
			justification = Gravity.RIGHT;
		}
		
		// set vertical position of text field.
		if (HomeScreenWidget.TOP_LOCATION.equals(w.getHeadingLocation())) {
	        // do nothing
	    } else if (HomeScreenWidget.BOTTOM_LOCATION.equals(w.getHeadingLocation())) {
	        justification |= Gravity.BOTTOM;
	    } else if (HomeScreenWidget.CENTER_LOCATION.equals(w.getHeadingLocation())) {
	        justification |= Gravity.CENTER_VERTICAL;
	    } else if (w.getHeadingLocation() == null) {
	        justification |= Gravity.CENTER_VERTICAL;
	    }
				

		rlParams.weight = w.getScaleWidth();
		
		tvHeading.setGravity(justification);
		tvHeading.setLayoutParams(rlParams);
		
		tvHeading.setId(R.id.homeScreenCaptionId);
		if(w.isBold()) {
			tvHeading.setText(Html.fromHtml("<b>" + w.getHeading() + "</b>"));
		
		} else {
			// Only the bold branch parses the heading as HTML; otherwise the heading is shown as
			// plain text.
			tvHeading.setText(w.getHeading());
		}		
		
		//Setting font size
		if(HomeScreenWidget.BIG_FONT_SIZE.equals(w.getFontSize())) {
			tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources()
                    .getDimension(R.dimen.tile_custom_text_size_large));
		} else {
			tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources()
                    .getDimension(R.dimen.tile_custom_text_size));
		}
		
		return tvHeading;
	}
	
	

}
