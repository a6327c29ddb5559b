/*
 * Builds the home-screen tile view for a widget that can combine a background image, an optional
 * icon, up to three hero images and an HTML caption inside one RelativeLayout. createView sizes
 * the tile as a weighted TableRow cell and adds the background image first, so later children draw
 * over it. It then adds the icon, the caption and the hero holder, whose positions are tied
 * together through the view ids homeScreenIconId, homeScreenCaptionId and heroIconHolderId. Every
 * image goes through the shared image loader with EXACTLY scaling, using a name joined onto the
 * grid's image base URL. An optional rounded, bordered color background and the widget's click
 * listener are applied last.
 */
package com.velnevio.mydefaultpname.tiles;

import static com.velnevio.mydefaultpname.EventUtils.isPresent;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;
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

@SuppressWarnings("deprecation")
public class GrabBagTile extends BaseTile {

	/**
	 * Built once in the constructor with EXACTLY scaling, then reused for every hero image and
	 * icon this tile loads.
	 */
	private ImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoaderFactory.forType(0);

	public GrabBagTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columnCount, ClickListenerFactory clickListenerFactory) {
		super(grid, widget, conference,  columnCount, clickListenerFactory);
		ImageOptions.Builder displayOptionsBuilder = new ImageOptions.Builder();
	    displayOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
	    displayOptions = displayOptionsBuilder.build();
	}

	/**
	 * Returns a square cellWidth-by-cellWidth view that center-crops the named image from the
	 * grid's base URL. createView passes the tile height here, so each hero image is as wide as
	 * the tile is tall.
	 */
	private View createHeroImageView(Context context, String imageName,
			int cellWidth) {
		CustomRoundedImageView iv = new CustomRoundedImageView(context);
		iv.setLayoutParams(new LayoutParams(cellWidth, cellWidth));
		iv.setMaxWidth(cellWidth);
		iv.setAdjustViewBounds(true);
		iv.setCropToPadding(true);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageLoader.displayImageWithOptions(iv, getGrid().getImageBaseUrl() + "/" + imageName, displayOptions);
		return iv;
	}

	@Override
	public View createView(Context context) {
		RelativeLayout rl = new RelativeLayout(context);
		
		// Only a present label is set, so an absent label leaves the layout without a content
		// description.
		if (isPresent(getWidget().getAccessibilityLabel())) {
			rl.setContentDescription(getWidget().getAccessibilityLabel());
		}

		int tileSize = (int) getTileHeight(context);

		boolean isImageRescaleToFullScreenAllowed = getWidget()
				.isImageRescaleToFullScreenAllowed();
		// The tile counts as having a background image when the general image is present, or, on a
		// screen that is not large, when a phone-specific image is present.
		boolean hasBgImage = isPresent(getWidget().getBgImage())
				|| (!isLargeScreen(context) && isPresent(getWidget()
						.getBackgroundPhoneImage()));
		// Only an exact empty string clears hasText, so a null heading still counts as text here;
		// further down, isPresent decides whether a caption is actually added.
		boolean hasText = (!"".equals(getWidget().getHeading()));
		boolean isFullWidth = isFullWidth(context);

		// A full-width tile that has a background image but no text, and allows rescaling, drops
		// its fixed height and wraps the image's height. Every other combination keeps the
		// computed tile height.
		if (hasBgImage && !hasText && isFullWidth
				&& isImageRescaleToFullScreenAllowed) {
			tileSize = LayoutParams.WRAP_CONTENT;
		}

		// A width of 0 plus a weight lets the TableRow split its width by widget widths; for
		// example, weights 1 and 2 in one row give one third and two thirds.
		TableRow.LayoutParams tableRowLayoutParams = new TableRow.LayoutParams(0, tileSize);

		tableRowLayoutParams.weight = getWidgetWidth(context);
		
		rl.setLayoutParams(tableRowLayoutParams);

		int cellWidth = getCellWidth(context);

		// When both images are present, the phone image replaces the general background only on
		// screens that are not large.
		if (isPresent(getWidget().getBgImage())) {
			if (isLargeScreen(context)
					|| !isPresent(getWidget().getBackgroundPhoneImage())) {
				addRoundedImage(rl, cellWidth, getGrid().getImageBaseUrl() + "/"
						+ getWidget().getBgImage(), false);
			} else {
				addRoundedImage(rl, cellWidth, getGrid().getImageBaseUrl() + "/"
						+ getWidget().getBackgroundPhoneImage(), false);
			}
		}

		// Declared outside the block so the caption code below can reposition the icon relative to
		// the caption.
		CustomRoundedImageView iconImageView = null;
		if (isPresent(getWidget().getIconName())) {
			iconImageView = new CustomRoundedImageView(rl.getContext());
			RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// Large screens get margins of 5, 10, 5 and 0. Other screens get margins of 10 on
			// every side plus padding of 30, which with cropToPadding shrinks the icon inside its
			// box.
			if (rl.getContext().getResources().getBoolean(R.bool.islarge)) {
				iconLayoutParams.setMargins(5, 10, 5, 0);
			} else {
				iconLayoutParams.setMargins(10, 10, 10, 10);
				iconImageView.setPadding(30, 30, 30, 30);
			}

			iconImageView.setLayoutParams(iconLayoutParams);
			iconImageView.setMaxWidth(cellWidth);
			iconImageView.setAdjustViewBounds(true);
			iconImageView.setCropToPadding(true);
			imageLoader.displayImageWithOptions(iconImageView, getGrid().getImageBaseUrl()
					+ "/" + getWidget().getIconName(), displayOptions);
			// This id is what the caption's RIGHT_OF and LEFT_OF rules and the final ABOVE lookup
			// refer to.
			iconImageView.setId(R.id.homeScreenIconId);

			rl.addView(iconImageView);
		}

		// Holds the hero images side by side at the tile's height. It is pinned to the right by
		// default, or to the left when the image justification equals LEFT_JUSTIFICATION.
		LinearLayout heroIconHolder = new LinearLayout(context);
		RelativeLayout.LayoutParams heroIconHolderParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, tileSize);

		boolean justifiedLeft = isPresent(getWidget()
				.getImageJustification())
				&& getWidget().getImageJustification().equals(HomeScreenWidget.LEFT_JUSTIFICATION);

		int icon = RelativeLayout.ALIGN_PARENT_RIGHT;
		if (justifiedLeft) {
			icon = RelativeLayout.ALIGN_PARENT_LEFT;
		}
		heroIconHolderParams.addRule(icon);

		heroIconHolder.setLayoutParams(heroIconHolderParams);
		heroIconHolder.setOrientation(LinearLayout.HORIZONTAL);
		heroIconHolder.setId(R.id.heroIconHolderId);

		if (isPresent(getWidget().getHeroImage1())) {
			View iv = createHeroImageView(context, getWidget().getHeroImage1(),
					tileSize);

			heroIconHolder.addView(iv);
		}

		// A phone in portrait shows only the first hero image; large screens and landscape phones
		// show up to three, each one tileSize square.
		boolean isphoneInPortrait = (!context.getResources().getBoolean(
				R.bool.islarge))
				&& (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

		if (!isphoneInPortrait) {
			if (isPresent(getWidget().getHeroImage2())) {
				View iv = createHeroImageView(context,
						getWidget().getHeroImage2(), tileSize);

				heroIconHolder.addView(iv);
			}

			if (isPresent(getWidget().getHeroImage3())) {
				View iv = createHeroImageView(context,
						getWidget().getHeroImage3(), tileSize);

				heroIconHolder.addView(iv);
			}
		}

		// The heading color is passed to parseColorOrDefault with the TextView's current color as
		// the default.
		if (isPresent(getWidget().getHeading())) {
			TextView caption = new TextView(rl.getContext());
			caption.setTextColor(EventUtils.parseColorOrDefault(getWidget()
					.getHeadingColor(), caption.getCurrentTextColor()));
			caption.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					getWidgetFontSize(caption.getContext(), getWidget(), false));

			RelativeLayout.LayoutParams captionParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Centered horizontally unless the heading justification matches the left or right
			// constant.
			int centerType = Gravity.CENTER_HORIZONTAL;
			if (HomeScreenWidget.LEFT_JUSTIFICATION.equals(getWidget().getHeadingJustification())) {
				centerType = Gravity.LEFT;
			} else if (HomeScreenWidget.RIGHT_JUSTIFICATION.equals(getWidget().getHeadingJustification())) {
				centerType = Gravity.RIGHT;
			}

			// A top location adds no rule, so the caption stays at the top of the RelativeLayout
			// by default; bottom and center add the matching vertical rules.
			if (!HomeScreenWidget.TOP_LOCATION.equals(getWidget().getHeadingLocation())) {
				if (HomeScreenWidget.BOTTOM_LOCATION.equals(getWidget().getHeadingLocation())) {
					captionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				} else if (HomeScreenWidget.CENTER_LOCATION.equals(getWidget().getHeadingLocation())) {
					captionParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				}
			}

			// Widgets whose height for this screen type exceeds 2.0 get a margin of 5 around the
			// caption.
			if (getWidget().getHeight(isPhoneScreen(rl.getContext())) > 2.0f) {
				captionParams.setMargins(5, 5, 5, 5);
			}

			// Left or right icon justification replaces the params built above, which drops the
			// location rules and the margin. The caption then sits beside the icon at full height
			// with vertical centering added; for example, Gravity.LEFT becomes
			// LEFT|CENTER_VERTICAL.
			if (HomeScreenWidget.ICON_JUSTIFICATION_LEFT.equals(getWidget().getIconJustification())) {

				captionParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				captionParams.addRule(
						RelativeLayout.RIGHT_OF,
						R.id.homeScreenIconId);
				centerType = centerType | Gravity.CENTER_VERTICAL;
			} else if (HomeScreenWidget.ICON_JUSTIFICATION_RIGHT.equals(getWidget().getIconJustification())) {

				captionParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				captionParams.addRule(
						RelativeLayout.LEFT_OF,
						R.id.homeScreenIconId);
				centerType = centerType | Gravity.CENTER_VERTICAL;
			}
			caption.setGravity(centerType);

			// With an icon present, the icon goes below a top caption or above a bottom caption. A
			// bottom caption is also lifted by the spacer dimension.
			if (iconImageView != null) {

				RelativeLayout.LayoutParams iconParams = (LayoutParams) iconImageView
						.getLayoutParams();

				if (HomeScreenWidget.TOP_LOCATION.equals(getWidget().getHeadingLocation())) {

					iconParams.addRule(RelativeLayout.BELOW, R.id.homeScreenCaptionId);
				} else if (HomeScreenWidget.BOTTOM_LOCATION.equals(getWidget()
						.getHeadingLocation())) {

					iconParams.addRule(RelativeLayout.ABOVE,
							R.id.homeScreenCaptionId);
					captionParams.bottomMargin = caption
							.getContext()
							.getResources()
							.getDimensionPixelSize(R.dimen.spacer);
				} else if (HomeScreenWidget.CENTER_LOCATION.equals(getWidget().getHeadingLocation())) {

				}
			}

			caption.setLayoutParams(captionParams);

			caption.setId(R.id.homeScreenCaptionId);

			// The heading is parsed as HTML either way; bold wraps it in a b tag first, so markup
			// inside the heading still applies.
			if (getWidget().isBold()) {
				caption.setText(Html.fromHtml(new StringBuilder("<b>")
						.append(getWidget().getHeading()).append("</b>").toString()));
			} else {
				caption.setText(Html.fromHtml(getWidget().getHeading()));
			}

			// Any hero image present, even one hidden in phone portrait, makes the caption keep
			// clear of the hero holder.
			boolean hasHeroImage = (isPresent(getWidget().getHeroImage1())
					|| isPresent(getWidget().getHeroImage2()) || isPresent(getWidget()
					.getHeroImage3()));

			if (hasHeroImage) {

				// The caption takes the side opposite the holder: left of it when the holder is
				// right-aligned, right of it when left-justified. The rule is added to the params
				// already on the caption, so it combines with the rules set above.
				int captionCornerTakenByImg = RelativeLayout.LEFT_OF;
				if (isPresent(getWidget()
						.getImageJustification())
						&& getWidget().getImageJustification()
								.equals(HomeScreenWidget.LEFT_JUSTIFICATION)) {
					captionCornerTakenByImg = RelativeLayout.RIGHT_OF;
				} 

				((RelativeLayout.LayoutParams) caption.getLayoutParams())
						.addRule(captionCornerTakenByImg,
								heroIconHolder.getId());
			}

			rl.addView(caption);
		}

		// The holder is added even when it has no hero images.
		rl.addView(heroIconHolder);

		// When both icon and heading exist, the icon is always placed above the caption, in
		// addition to any rule from the location step. This runs after both views are in rl, so
		// that findViewById can find the icon.
		if (isPresent(getWidget().getIconName()) && isPresent(getWidget().getHeading())) {
			((RelativeLayout.LayoutParams) rl.findViewById(R.id.homeScreenIconId)
					.getLayoutParams()).addRule(RelativeLayout.ABOVE,
					R.id.homeScreenCaptionId);
		}

		// The color becomes a GradientDrawable rounded by the widget's border radius. A stroke,
		// twice the widget's border width, is drawn only when a border color is present and the
		// width is positive.
		if (isPresent(getWidget().getBgRGBA())) {
			int backgroundColor = UiHelper.parseColor(getWidget().getBgRGBA());
			
			GradientDrawable drawable = new GradientDrawable();
			drawable.setCornerRadius(getWidget().getBorderRadius());
			drawable.setColor( backgroundColor );

			if (isPresent(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
				drawable.setStroke( ((int)(2 * getWidget().getBorderWidth())), UiHelper.parseColor(getWidget().getBorderColor()));
			}
			
			rl.setBackground(drawable);
			
			// The touch listener receives the same color re-encoded as eight hex digits; for
			// example, 0x80FF0000 becomes #80FF0000.
			rl.setOnTouchListener( new GradientColorOnTouchListener( String.format("#%08X", backgroundColor) ) );
		}

		// Every tile gets a click listener from the factory, whatever content it has.
		rl.setOnClickListener(clickFactory.createClickListener(getWidget()));
		return rl;
	}
}
