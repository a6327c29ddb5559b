/*
 * Builds a home-screen tile that lists the app's missions, one row per mission, over an optional
 * background image or colour. The constructor prepares image options once. createView then sizes
 * the tile for its table row, applies the background, reads the mission list from the global
 * config, and stacks a row for each non-null mission inside a vertical layout. Each row holds the
 * mission icon, loaded from the missions image base URL, and can hold a bold short title with a
 * plain title beneath it. Tapping a row opens that mission through MissionClickListener.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.missions.Mission;
import com.velnevio.mydefaultpname.missions.MissionJson;
import com.velnevio.mydefaultpname.utils.ui.ColorOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MissionTile extends BaseTile {
	/**
	 * Icon loader shared by every row of this tile; each row's logo is handed to it together with
	 * displayOptions.
	 */
	private ImageLoader imageLoader = ImageLoaderFactory.forType(0);
	private ImageOptions displayOptions;
	public MissionTile(HomeScreenGrid grid,HomeScreenWidget widget, Conference conf, int borderThickness, ClickListenerFactory factory) {
		super(grid, widget, conf, borderThickness, factory);
		// Built once per tile and reused for every icon: images are downsampled by powers of two
		// and cached both in memory and on disk.
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		displayOptions = builder.build();
	}
	/**
	 * This method is called to get the view
	 */
	@Override
	public View createView(Context context) {
		RelativeLayout view = new RelativeLayout(context);
		
		if(DefaultValues.hasValue(getWidget().getAccessibilityLabel())) {
			view.setContentDescription( getWidget().getAccessibilityLabel() );
		}
		
		// A width of 0 with a weight lets the TableRow split its width by weight: tiles with
		// widget widths 1 and 2 in one row get one third and two thirds.
		int height = (int) getTileHeight(context);
		float width = getWidgetWidth(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(0, height);
		params.weight = width;
		view.setLayoutParams(params);
		int cellWidth = getCellWidth(context);
		// A background image wins over a colour. The phone image is used only on a small screen
		// when one is set; otherwise the general image is used, each resolved against the grid's
		// image base URL.
		if (DefaultValues.hasValue(getWidget().getBgImage())) {
			if(isLargeScreen(context) || !DefaultValues.hasValue(getWidget().getBackgroundPhoneImage())) {
				addRoundedImage(view, cellWidth, getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage(), false);
			} else {
				addRoundedImage(view, cellWidth, getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage(), false);
			}
		} else if (DefaultValues.hasValue(getWidget().getBgRGBA())) {
			int bgColor = UiHelper.parseColor(getWidget().getBgRGBA());
			view.setBackground(new ColorDrawable(bgColor));
			// The touch listener gets the colour as eight hex digits, alpha first, so 0xFF336699
			// becomes "#FF336699".
			view.setOnTouchListener(new ColorOnTouchListener(String.format("#%08X", bgColor)));
		}
		// This may be null or hold an empty list; then no rows are added and only the background
		// shows.
		MissionJson missions = EventScribeApplication.getConfigInfo().getMissions();

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// These margins are raw pixels, not scaled by screen density.
		layoutParams.setMargins(15, 5, 15, 5);
		LinearLayout outerLayout = new LinearLayout(view.getContext());
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		outerLayout.setLayoutParams(layoutParams);
		// With a weight sum of 1, each row's fractional weight is its share of the height, so
		// fewer missions than rows leave empty space below them.
		outerLayout.setWeightSum(1);
		Resources resources = view.getResources();
		int spacer = resources.getDimensionPixelSize(R.dimen.spacer);
		int black = resources.getColor(R.color.black);
		// getDimension already returns pixels, which is why the text sizes below are set with
		// COMPLEX_UNIT_PX.
		float miniDimension = resources.getDimension(R.dimen.mission_tile_short_text);
		float normalDimension = resources.getDimension(R.dimen.mission_tile_text);
		if (missions != null && missions.getMissions() != null && missions.getMissions().size() > 0) {
			for (Mission item : missions.getMissions()) {
				if(item == null)  {
					continue;
				}

				// Row weight is 1 divided by the row count: with maxRows 4 a row takes a quarter
				// of the height, but on a phone in landscape it takes a third.
				RelativeLayout itemLayout = new RelativeLayout(outerLayout.getContext());
				// phones in landscape show one row less
				itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,
						1.0f / ( isLargeScreen(outerLayout.getContext()) || !DefaultValues.isLandscape(outerLayout.getContext()) ? getWidget().getMaxRows() : getWidget().getMaxRows() - 1 ) ));
				itemLayout.setPadding(spacer, spacer*2, spacer, spacer*2);
				
				ImageView missionLogo = new ImageView(outerLayout.getContext());
				// A generated id lets the text views in this row be placed RIGHT_OF the logo; each
				// row gets its own id.
				int imageId = View.generateViewId();
				missionLogo.setId(imageId);
				missionLogo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				missionLogo.setAdjustViewBounds(true);
				missionLogo.setCropToPadding(true);
				// The icon URL joins the missions image base URL and the item's icon name with a
				// slash.
				imageLoader.displayImageWithOptions(missionLogo,
						missions.getImageUrl() + "/" + item.getIcon(), displayOptions);
				itemLayout.addView(missionLogo);
				
				// Both texts sit inside this check, so a mission without a short title shows only
				// its logo even if it has a title.
				if (DefaultValues.hasValue(item.getShortTitle())) {
					TextView shortTitleText = new TextView(view.getContext());
					// The short title is parsed as HTML inside a bold tag, so markup in it is
					// rendered; the title below is set as plain text.
					shortTitleText.setText(Html.fromHtml(String.format("<b>%s</b>", item.getShortTitle())));
					int shortTitleId = View.generateViewId();
					shortTitleText.setId(shortTitleId);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.RIGHT_OF,imageId);
					shortTitleText.setPadding(spacer, 0, 0, 0);
					shortTitleText.setLayoutParams(lp);
					// Without a configured colour the TextView keeps its default colour; black is
					// only the default passed to parseColorOrDefault.
					if (DefaultValues.hasValue(getWidget().getShortTitleTextColor())) {
						shortTitleText.setTextColor(DefaultValues.parseColorOrDefault(getWidget().getShortTitleTextColor(), black));
					}
					shortTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, miniDimension);
					itemLayout.addView(shortTitleText);
					if (DefaultValues.hasValue(item.getTitle())) {
						TextView titleText = new TextView(view.getContext());
						titleText.setText(item.getTitle());
						lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.addRule(RelativeLayout.RIGHT_OF,imageId);
						// The title is anchored both right of the logo and below the short title,
						// which is why the short title needs its own id.
						lp.addRule(RelativeLayout.BELOW, shortTitleId);
						titleText.setPadding(spacer, 0, 0, 0);
						if (DefaultValues.hasValue(getWidget().getTitleTextColor())) {
							titleText.setTextColor(DefaultValues.parseColorOrDefault(getWidget().getTitleTextColor(), black));
						}
						titleText.setLayoutParams(lp);
						titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalDimension);
						itemLayout.addView(titleText);
					}
				} // end missionShortTitle
				// Each row gets its own listener bound to this tile and its mission, so a tap acts
				// on that item.
				itemLayout.setOnClickListener(new MissionClickListener(this, item));
				outerLayout.addView(itemLayout);
			} // end loop
		} // end missionSize
		
		// Added last, so in this RelativeLayout the rows sit above any child added earlier for the
		// background.
		view.addView(outerLayout);
		return view;
	}

}
