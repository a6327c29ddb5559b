/*
 * Builds a home-screen countdown tile: a RelativeLayout holding an optional background image and
 * bottom gradient, a row of CountdownTextView cells for the chosen units pinned to the bottom, a
 * caption placed above that row, and an optional rounded background colour. All cells share one
 * text watcher, so each change in a cell's text rebuilds the tile's content description from
 * buildCountdownText. That method recomputes the days, hours and minutes left until the widget's
 * unix start time. createView must create the watcher before any cell, because createCountdownCell
 * attaches whatever the field holds at that moment.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.time.DaysPart;
import com.velnevio.mydefaultpname.utils.time.HoursPart;
import com.velnevio.mydefaultpname.utils.time.MinutesPart;
import com.velnevio.mydefaultpname.utils.time.RemainingTimePart;
import com.velnevio.mydefaultpname.utils.time.SecondsPart;
import com.velnevio.mydefaultpname.utils.ui.GradientColorOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.CountdownTextView;
import com.velnevio.stsevents.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.concurrent.TimeUnit;

/**
 * Countdown tile
 */
public class CountdownTile extends BaseTile {

	/**
	 * Recreated on each createView call and bound to that call's layout; the cells made in that
	 * call report to it.
	 */
	private CountdownDescriptionWatcher textWatcher;
	public CountdownTile(HomeScreenGrid grid, HomeScreenWidget w, Conference c, 
			int density, ClickListenerFactory clickListenerFactory) {
		super(grid, w, c, density, clickListenerFactory);
		ImageOptions.Builder ib = new ImageOptions.Builder();
        ib.imageScaleType(ImageScaleType.EXACTLY);
        ib.build();
	}
	private ImageLoader imageOptions = ImageLoaderFactory.forType(0);
	@SuppressWarnings("deprecation")
	@Override
	public View createView(Context ctx) {
		RelativeLayout rl = new RelativeLayout(ctx);
		if(DefaultValues.hasValue(getWidget().getAccessibilityLabel())) {
			// The label only decides whether a description is set; the text itself is the
			// generated countdown sentence, which the watcher refreshes later.
			rl.setContentDescription(buildCountdownText());
		}
		// Must come before any createCountdownCell call, since each cell attaches this watcher.
		textWatcher = new CountdownDescriptionWatcher(rl);
		int h = (int) getTileHeight(ctx);
		TableRow.LayoutParams rlParams = new TableRow.LayoutParams(0, h);
		rlParams.weight = getWidgetWidth(ctx);
		
		rl.setLayoutParams(rlParams);
		
		// One grid cell's width in pixels, passed to addRoundedImage for the background image.
		int w = getCellWidth(ctx);
		
		// large screens get the full background image.
		if(DefaultValues.hasValue(getWidget().getBgImage()))
			if(isLargeScreen(ctx) || !DefaultValues.hasValue(getWidget().getBackgroundPhoneImage())) {
				// The else pairs with the inner if, so no background image is added unless bgImage
				// has a value, even when a phone image exists. Large screens, or any screen with
				// no phone image set, get bgImage; small screens with a phone image get that one.
				addRoundedImage(rl, w, getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage(), false);
			} else {
				// to accomodate small screens
				addRoundedImage(rl, w, getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage(), false);
					
			}
		// add gradient to bottom bg image?
		if(getWidget().isBgImageGradOn()) {

			// A bottom-aligned overlay stretched with FIT_XY; its top two corners stay square and
			// the bottom two take the tile's border radius.
			RoundedImageView v = new RoundedImageView(rl.getContext());
			RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			v.setLayoutParams(imgParams);
			
			Drawable d;
			
			d = ContextCompat.getDrawable(rl.getContext(), R.drawable.bottom_gradient);
			
			v.setImageDrawable(d);
			v.setScaleType(ImageView.ScaleType.FIT_XY);
			// round the bottom corners
			v.setCornerRadius(0f, 0f, getWidget().getBorderRadius(), getWidget().getBorderRadius());
			
			// check for a border.
			if(hasBorder()) {
				int sz = (int) getDoubleBorderWidth();
				
				// Insets the overlay by the same width the background stroke uses.
				v.setPadding(sz,sz,sz,sz);
			}
			rl.addView(v);
			
		}
	
		LinearLayout l = new LinearLayout(rl.getContext());
		// The id lets the caption be laid out above this holder.
		l.setId(R.id.countDownHolder);
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		l.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = rl.getContext().getResources().getDimensionPixelSize(R.dimen.triple_spacer);
		
		// With a border, the bottom margin is getDoubleBorderWidth taken as dp and converted to
		// pixels, e.g. 4 at density 2 gives 8 px; without one it is triple_spacer.
		lParams.setMargins(0, 0, 0, hasBorder()?((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) getDoubleBorderWidth(), rl.getContext().getResources().getDisplayMetrics())):pad);
		
		l.setLayoutParams(lParams);
		l.setOrientation(LinearLayout.HORIZONTAL);
		
		
		// Cells are added in the order days, hours, minutes, seconds, each only if its flag is
		// set.
		boolean hasCells = false;
		if(getWidget().isDaysDisplayed()) {
			hasCells = true;
			l.addView(createCountdownCell(rl, rl.getContext().getResources().getString(R.string.days), new DaysPart(),getWidget().getUnixStart()));
		}
		if(getWidget().isHoursDisplayed()) {
			hasCells = true;
			l.addView(createCountdownCell(rl, rl.getContext().getResources().getString(R.string.hours), new HoursPart(), getWidget().getUnixStart()));		
		}
				
		if(getWidget().isMinsDisplayed()) {
			hasCells = true;
			l.addView(createCountdownCell(rl, rl.getContext().getResources().getString(R.string.minutes), new MinutesPart(), getWidget().getUnixStart()));
		}
		
		if(getWidget().isSecsDisplayed()) {
			hasCells = true;
			l.addView(createCountdownCell(rl, rl.getContext().getResources().getString(R.string.seconds), new SecondsPart(), getWidget().getUnixStart()) );	
		}
		if(!hasCells) {
			// With no unit selected, an invisible days cell still takes up space, keeping the
			// holder one cell tall and giving the round modes a child to style.
			TextView tv = createCountdownCell(rl, rl.getContext().getResources().getString(R.string.days), new DaysPart(), getWidget().getUnixStart());
            tv.setVisibility(View.INVISIBLE);
            l.addView(tv);

		}

		// screen readers use the tile's content description instead
		l.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		// ROUND_ALL_COUNTDOWN_WIDGETS gives every cell bottom corners.
		// ROUND_SIDE_EDGE_COUNTDOWN_WIDGETS rounds only the outer bottom corners of the first and
		// last cells. With a single cell, the right drawable replaces the left one.
		if(HomeScreenWidget.ROUND_ALL_COUNTDOWN_WIDGETS == getWidget().getRoundMode()) {
			for(int i = 0; i < l.getChildCount(); i+=1) {
				View v = l.getChildAt(i);
				// Each child gets a drawable loaded separately and coloured with the subwidget
				// background, with white as the fallback; a null drawable leaves that child with
				// the ColorDrawable from createCountdownCell.
				GradientDrawable d = (GradientDrawable) l.getContext().getResources().getDrawable(R.drawable.countdown_rounded_bottom);
				if(null == d)
					continue;
				
				d.setColor(UiHelper.parseColorOrDefault(getWidget().getSubWidgetBgColor(), Color.WHITE));
			
				
				v.setBackground(d);
				
			}
		} else if(HomeScreenWidget.ROUND_SIDE_EDGE_COUNTDOWN_WIDGETS == getWidget().getRoundMode()) {
			if(l.getChildCount() > 0) {
				View vLeft = l.getChildAt(0);
				GradientDrawable d = (GradientDrawable) l.getContext().getResources().getDrawable(R.drawable.countdown_rounded_bottom_left);
				if(null != d) {
					d.setColor(UiHelper.parseColorOrDefault(getWidget().getSubWidgetBgColor(), Color.WHITE));
					vLeft.setBackground(d);	
				}
			}
			if(l.getChildCount() > 0) {
				View vRight = l.getChildAt(l.getChildCount() - 1);
				GradientDrawable d2 = (GradientDrawable) l.getContext().getResources().getDrawable(R.drawable.countdown_rounded_bottom_right);
				if(null != d2) {
					d2.setColor(UiHelper.parseColorOrDefault(getWidget().getSubWidgetBgColor(), Color.WHITE));
					vRight.setBackground(d2);	
				}
			}

		}
		
		rl.addView(l);
		
		// caption
		// make sure we have a heading
		if(DefaultValues.hasValue(getWidget().getHeading())) {
			TextView tvHeading = new TextView(rl.getContext());
			
			// The caption colour falls back to black here, not to the view's default colour.
			tvHeading.setTextColor(DefaultValues.parseColorOrDefault(getWidget().getHeadingColor(),Color.BLACK));
			
			
			RelativeLayout.LayoutParams rlHlibParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// Stacks the caption directly above the countdown holder.
			rlHlibParams.addRule(RelativeLayout.ABOVE, R.id.countDownHolder);
			// set justification.
			int justification = Gravity.CENTER_HORIZONTAL;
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
			
			// A left or right icon justification replaces these params with new wrap-width ones
			// placed beside the icon view, which drops the ABOVE rule and any vertical rule set
			// above.
			if(HomeScreenWidget.ICON_JUSTIFICATION_LEFT.equals(getWidget().getIconJustification())) {
				rlHlibParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				rlHlibParams.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
			} else if (HomeScreenWidget.ICON_JUSTIFICATION_RIGHT.equals(getWidget().getIconJustification())) {
				rlHlibParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				rlHlibParams.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
			} 
			
			// Vertical centring is always combined with the chosen horizontal justification.
			tvHeading.setGravity(justification | Gravity.CENTER_VERTICAL);
			int pad2 = rl.getContext().getResources().getDimensionPixelSize(R.dimen.triple_spacer);
			if(hasBorder()) {
				// With a border, the side margins become the border width (not doubled) converted
				// from dp, e.g. 2 at density 3 gives 6 px; otherwise they are triple_spacer.
				pad2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) getWidget().getBorderWidth(), rl.getContext().getResources().getDisplayMetrics());
			}
			
			rlHlibParams.setMargins(pad2, 0, pad2, 0);
			
			
			tvHeading.setLayoutParams(rlHlibParams);
			
			String title = getWidget().getHeading();	
				
			
			tvHeading.setId(R.id.homeScreenCaptionId);
			if(getWidget().isBold()) {
				tvHeading.setText(Html.fromHtml("<b>" + title + "</b>"));
			} else {
				tvHeading.setText(Html.fromHtml(title));
			}

			// getScaledFontSize is truncated to an int and applied as scaled pixels.
			tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) getScaledFontSize(rl.getContext(), getWidget().getFontSize()));
			
			if(getWidget().isHeadingShadow()) {
				// Black shadow with blur radius 25, offset 10 px right and 10 px down.
				tvHeading.setShadowLayer(25, 10, 10, Color.BLACK);
			}
			rl.addView(tvHeading);
					
		}
		// get the bg color for the tile
		if(DefaultValues.hasValue(getWidget().getBgRGBA())) {
			
			// Same rounded background and touch colour as a content tile, but here hasBorder
			// decides whether the stroke is drawn.
			int color = UiHelper.parseColor(getWidget().getBgRGBA());
			final GradientDrawable gd = new GradientDrawable();
			gd.setCornerRadius(getWidget().getBorderRadius());
			gd.setColor(color);
			if(hasBorder()) {
				int borderWidth = (int) getDoubleBorderWidth();
				
				gd.setStroke(borderWidth, UiHelper.parseColor(getWidget().getBorderColor()));
			}
			rl.setBackground(gd);
			rl.setOnTouchListener(new GradientColorOnTouchListener(String.valueOf(String.format("#%08X", color))));
		}
		
		rl.setOnClickListener(clickFactory.createClickListener(getWidget()));
		
		// return our view
		return rl;
	}
	/**
	 * Creates one cell of the countdown.
	 * @param l The RelativeLayout to place the TextView in.
	 * @param timeInterval String description of the time period.
	 * @param editable The part of the remaining time shown in the cell.
	 * @param countdownTo The unix time counted down to.
	 * @return A TextView.
	 */
	private TextView  createCountdownCell(RelativeLayout l, String timeInterval, RemainingTimePart editable, long countdownTo) {
		// Cells get a fixed width from countdown_textview_width and wrap their height; spacer
		// serves as both the side margin and the top and bottom padding.
		TextView tvResult = new CountdownTextView(l.getContext(), timeInterval, editable, countdownTo);
		LinearLayout.LayoutParams llTvParams = new LinearLayout.LayoutParams((int) l.getContext().getResources().getDimension(R.dimen.countdown_textview_width), 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		int pad2 = (int) l.getContext().getResources().getDimension(R.dimen.spacer);
		llTvParams.setMargins(pad2, 0, pad2, 0);
		tvResult.setLayoutParams(llTvParams);
		tvResult.setPadding(0, pad2, 0, pad2);
		// The foreground falls back to black and the background to white; the round modes in
		// createView may later replace this background.
		tvResult.setTextColor(DefaultValues.parseColorOrDefault(getWidget().getSubWidgetFgColor(),Color.BLACK));
		tvResult.setBackground(new ColorDrawable(UiHelper.parseColorOrDefault(getWidget().getSubWidgetBgColor(),Color.WHITE)));
		tvResult.setGravity(Gravity.CENTER_HORIZONTAL);
		// Cells are hidden from accessibility; the tile's description, rebuilt through
		// textWatcher, speaks for them.
		tvResult.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		// Attaches whatever textWatcher holds at call time, which is why createView sets the field
		// first.
		tvResult.addTextChangedListener(textWatcher);
		return tvResult;
	}
	/**
	 * An inner, non-static class, so afterTextChanged can call the tile's buildCountdownText; each
	 * call overwrites the content description of the layout it was built with. Only
	 * afterTextChanged does any work.
	 */
	class CountdownDescriptionWatcher implements TextWatcher {
		RelativeLayout rl;
		
		public CountdownDescriptionWatcher(RelativeLayout rl) {
			super();
			this.rl = rl;
		}
		@Override
		public void afterTextChanged(Editable editable) {
			this.rl.setContentDescription(buildCountdownText());	
		}
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
	};
	
	private String buildCountdownText() {
		// Seconds left until the unix start; this turns negative once the start has passed.
		long secondsUntil = getWidget().getUnixStart() - (System.currentTimeMillis()/1000L);
		// Days come first, then the hours and minutes left over after whole days and hours. E.g.
		// 93784 s gives 1 day; 26 hours minus 24 gives 2; 1563 minutes minus 1440 minus 120 gives
		// 3. Seconds are not included. Each part is clamped at 0, so -100 s gives minutes of -1,
		// clamped to 0.
		int daysval = (int) Math.max(TimeUnit.SECONDS.toDays(secondsUntil),0);
		
		int hoursval = (int) Math.max(TimeUnit.SECONDS.toHours(secondsUntil) - 
				(TimeUnit.SECONDS.toDays(secondsUntil)*24),0);
		int minsVal = (int) Math.max(TimeUnit.SECONDS.toMinutes(secondsUntil) - 
				TimeUnit.DAYS.toMinutes(TimeUnit.SECONDS.toDays(secondsUntil)) -
				TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(secondsUntil)
						- TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(secondsUntil))),0);
		// Every period is removed from the heading, then fixed English unit words follow, e.g.
		// "Launch 1 days 2 hours 3 minutes".
		return new StringBuilder(getWidget().getHeading().replace(".", ""))
		.append(" ")
		.append(daysval).append(" ").append("days")
		.append(" ")
		.append(hoursval).append(" ").append("hours")
		.append(" ")
		.append(minsVal).append(" ").append("minutes")
		.toString();
		
		
	}

}
