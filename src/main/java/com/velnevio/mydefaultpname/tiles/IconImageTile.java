/*
 * Builds a home-screen grid tile that stacks, in drawing order, an optional background image, an
 * optional bottom gradient, an optional icon and an optional heading inside one RelativeLayout.
 * The icon and heading are placed against each other through the ids homeScreenIconId and
 * homeScreenCaptionId. Because of this, the heading layout depends on the icon layout params built
 * just before it. A background colour, when set, also brings the rounded border, a 10 px inner
 * padding and a touch colour listener, and the click action is always attached.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.ColorFilterListener;
import com.velnevio.mydefaultpname.utils.ui.GradientColorOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class IconImageTile extends BaseTile {
	
	private ImageOptions	imageOptions;
	
	private ImageLoader imageLoader;

	public IconImageTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columns, ClickListenerFactory factory) {
		super(grid, widget, conference, columns, factory);
		imageLoader = ImageLoaderFactory.forType(0);
		ImageOptions.Builder builder = new ImageOptions.Builder();
		// Icons are scaled exactly; unlike the background-image tile, these options do not request
		// disk caching.
		builder.imageScaleType(ImageScaleType.EXACTLY);
		imageOptions = builder.build();
	}
	
	@Override
		public View createView(Context context) {

			RelativeLayout main = new RelativeLayout(context);
			if (EventUtils.isNotEmpty(getWidget().getAccessibilityLabel())) {
				main.setContentDescription(getWidget().getAccessibilityLabel());
			}
			// Width 0 plus a weight lets TableRow share the row width; the height is always the
			// fixed tile height.
			TableRow.LayoutParams rel = new TableRow.LayoutParams(
					0,
					(int) getTileHeight(context));
			rel.weight = getWidgetWidth(context);
			main.setLayoutParams(rel);

			int maxWidth = getCellWidth(context);

			if (EventUtils.isNotEmpty(getWidget().getBgImage())) {

				// On small screens the phone variant replaces the background image when it is set.
				// The chosen name follows the grid path prefix from ImageBinder.
				if (isLargeScreen(context) || !EventUtils.isNotEmpty(getWidget().getBackgroundPhoneImage())) {
					StringBuilder builder = new StringBuilder();
					ImageBinder.appendWithSeparator(getGrid(), builder, "/");
					addRoundedImage(
							main,
							maxWidth,
							builder.append(getWidget().getBgImage())
									.toString(), false);
				} else {
					StringBuilder builder = new StringBuilder();
					ImageBinder.appendWithSeparator(getGrid(), builder, "/");
					addRoundedImage(
							main,
							maxWidth,
							builder.append(
									getWidget().getBackgroundPhoneImage()).toString(), false);
				}

			}

			// The gradient is added after the background image, so RelativeLayout draws it on top,
			// pinned to the bottom with the same corner radii. It is inset by the border width on
			// every side.
			if (getWidget().isBgImageGradOn()) {
				CustomRoundedImageView footerBg = new CustomRoundedImageView(
						main.getContext());

				float radius = getWidget().getBorderRadius();
				footerBg.setCornerRadii(radius, radius, radius, radius);

				RelativeLayout.LayoutParams footerRel = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				footerRel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				footerBg.setLayoutParams(footerRel);

				Resources res = main.getContext().getResources();
				Drawable drawable = res.getDrawable(R.drawable.bottom_gradient);
				footerBg.setImageDrawable(drawable);
				footerBg.setScaleType(ImageView.ScaleType.FIT_XY);

				int xPad = (int) getWidget().getBorderWidth();
				footerBg.setPadding(xPad, xPad, xPad, xPad);

				main.addView(footerBg);
			}
			RelativeLayout.LayoutParams rel2 = null;

			CustomRoundedImageView img2 = null;

			if (EventUtils.isNotEmpty(getWidget().getIconName())) {
				img2 = new CustomRoundedImageView(
						main.getContext());
				
				// Left or right justification wraps the icon width against that edge; any other
				// value makes the icon span the tile.
				if (HomeScreenWidget.ICON_JUSTIFICATION_LEFT.equals(getWidget().getIconJustification())) {

					rel2 = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.MATCH_PARENT);

					rel2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				} else if (HomeScreenWidget.ICON_JUSTIFICATION_RIGHT.equals(getWidget().getIconJustification())) {
					rel2 = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					rel2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				} else {
					rel2 = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
				}

				// MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this call turns
				// centring on.
				rel2.addRule(RelativeLayout.CENTER_IN_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				
				int margin = main.getContext().getResources().getDimensionPixelSize(R.dimen.minispacer);
				// A widget width of 6 quadruples the vertical margin; a 4 px minispacer becomes 16
				// px.
				if (getWidget().getWidth() == 6) {
					margin *= 4;
				}
				rel2.setMargins(0, margin, 0, margin);
				
				img2.setLayoutParams(rel2);
				
				// With no heading, the icon takes the whole cell width. A rounded tile narrower
				// than 3 uses a fixed 140 px. Otherwise the width is the cell width divided by 2.5
				// (400 becomes 160), with vertical padding equal to the margin. getHeading() must
				// not be null whenever an icon is set.
				if (getWidget().getHeading().isEmpty()) {
					img2.getLayoutParams().width = (int) maxWidth;
				} else {
					if (getWidget().getBorderRadius() != 0 && !(getWidget().getWidth() >= 3)) {
						img2.getLayoutParams().width = 140;
					} else {
						img2.getLayoutParams().width = (int) (maxWidth / 2.5);
						img2.setPadding(0, margin, 0, margin);
					}
				}
				img2.setAdjustViewBounds(true);
				img2.setCropToPadding(true);
				// With a tint, the load goes through a ColorFilterListener that receives the tint
				// colour; without one, the plain load with the same options is used.
				if (getWidget().hasIconTint()) {
					StringBuilder builder = new StringBuilder();
					ImageBinder.appendWithSeparator(getGrid(), builder, "/");
					imageLoader.displayImage(img2,
							builder.append(getWidget().getIconName()).toString(), imageOptions, new ColorFilterListener(getWidget().getIconTint()));
				} else {
					StringBuilder builder = new StringBuilder();
					ImageBinder.appendWithSeparator(getGrid(), builder, "/");
					imageLoader.displayImageWithOptions(img2,
							builder.append(getWidget().getIconName()).toString(), imageOptions);
				}

				// The heading's RIGHT_OF, LEFT_OF and the icon's BELOW and ABOVE rules look views
				// up by these ids.
				img2.setId(R.id.homeScreenIconId);

				main.addView(img2);

			}

			if (EventUtils.isNotEmpty(getWidget().getHeading())) {
				TextView caption = new TextView(main.getContext());
				// Black is passed as the fallback when the heading colour cannot be used.
				int foreColor = EventUtils.parseColorOrDefault(getWidget()
						.getHeadingColor(),
						Color.BLACK);
				caption.setTextColor(foreColor);

				RelativeLayout.LayoutParams captionRel = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				int gravity = Gravity.NO_GRAVITY;
				if (HomeScreenWidget.LEFT_JUSTIFICATION.equals(getWidget().getHeadingJustification())) {
					gravity = Gravity.LEFT;
				} else if (HomeScreenWidget.RIGHT_JUSTIFICATION.equals(getWidget()
						.getHeadingJustification())) {
					gravity = Gravity.RIGHT;
				} else {
					// Centred or unrecognised justification puts the text at the bottom centre.
					gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
				}

				if (HomeScreenWidget.TOP_LOCATION.equals(getWidget().getHeadingLocation())) {
					// a top heading needs no extra rule
				} else if (HomeScreenWidget.BOTTOM_LOCATION.equals(getWidget().getHeadingLocation())) {
					captionRel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				} else if (HomeScreenWidget.CENTER_LOCATION.equals(getWidget().getHeadingLocation())) {
					captionRel.addRule(RelativeLayout.CENTER_VERTICAL,
							ViewGroup.LayoutParams.MATCH_PARENT);
				}

				int margin = 5;
				captionRel.setMargins(8, margin, 8, 3);

				// With an icon, left or right justification replaces the caption params entirely,
				// which drops the location rule and margins set above, so the text sits beside the
				// icon. Left resets gravity to vertical centring alone, while right keeps RIGHT
				// and adds vertical centring.
				if (rel2 != null) {
					if (HomeScreenWidget.ICON_JUSTIFICATION_LEFT.equals(getWidget().getIconJustification())) {
						captionRel = ImageBinder.paramsWithRule(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.MATCH_PARENT,
								RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
						gravity = Gravity.CENTER_VERTICAL;
					} else if (HomeScreenWidget.ICON_JUSTIFICATION_RIGHT.equals(getWidget()
							.getIconJustification())) {
						captionRel = ImageBinder.paramsWithRule(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.MATCH_PARENT,
								RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
						gravity |= Gravity.CENTER_VERTICAL;
					}

					// The icon is stacked below a top heading or above a bottom heading.
					// RelativeLayout resolves these id rules at layout time, so the caption id
					// assigned further down still applies.
					RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) img2
							.getLayoutParams();
					if (HomeScreenWidget.TOP_LOCATION.equals(getWidget().getHeadingLocation())) {
						imgParam.addRule(RelativeLayout.BELOW,
								R.id.homeScreenCaptionId);
					} else if (HomeScreenWidget.BOTTOM_LOCATION.equals(getWidget().getHeadingLocation())) {
						imgParam.addRule(RelativeLayout.ABOVE,
								R.id.homeScreenCaptionId);
						
						int minimumMargin = caption.getContext().getResources().getDimensionPixelSize(R.dimen.minispacer);
						captionRel.bottomMargin = minimumMargin;
						
					} else  {
						if (HomeScreenWidget.CENTER_LOCATION.equals(getWidget().getHeadingLocation())) {
							
						}
					}
				}

				// The size passed depends on whether an icon view was created.
				caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, getWidgetFontSize(main.getContext(), getWidget(), img2 != null));

				caption.setGravity(gravity);

				caption.setLayoutParams(captionRel);

				caption.setId(R.id.homeScreenCaptionId);
				caption.setSingleLine(false);
				// HTML line breaks in the heading become newlines, which the non-single-line
				// setting lets show as separate lines.
				caption.setText(getWidget().getHeading().replace("<br/>",
						"\n"));

				if (getWidget().isBold()) {
					caption.setTypeface(caption.getTypeface(), Typeface.BOLD);
				}

				main.addView(caption);
			}

				// The background colour, rounded corners and border drawable are applied only when
				// bgRGBA is set. Without it, no border is drawn even if a border colour and width
				// are configured.
				if (EventUtils.isNotEmpty(getWidget().getBgRGBA())) {
				String col = getWidget().getBgRGBA();
				int parseColor = UiHelper.parseColor(col);
				GradientDrawable gradientDrawable = new GradientDrawable();

				gradientDrawable.setCornerRadius(getWidget().getBorderRadius());

				gradientDrawable.setColor(parseColor);

				if (EventUtils.isNotEmpty(getWidget().getBorderColor())
						&& getWidget().getBorderWidth() > 0) {
					int parseBorderColor = UiHelper.parseColor(getWidget()
							.getBorderColor());
					// The stroke is twice the border width (3 gives 6 px), and the children are
					// inset by 10 px on each side.
					int width = (int) (getWidget().getBorderWidth() * 2);
					gradientDrawable.setStroke(width, parseBorderColor);
					main.setPadding(10, 10, 10, 10);
				}

				main.setBackground(gradientDrawable);
					
					// The touch listener receives the parsed colour as alpha-first 8-digit hex,
					// for example #FF336699.
					String format = String.format("#%08X", parseColor);
					main.setOnTouchListener(new GradientColorOnTouchListener(format));
			}
				
				main.setOnClickListener(clickFactory.createClickListener(getWidget()));
			
			return main;

		}
}
