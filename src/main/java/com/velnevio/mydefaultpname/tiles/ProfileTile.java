/*
 * Builds a home-screen tile for the signed-in account. It shows the account's circular photo and
 * full name, and for profile formats 1 and 2 a badge with points summed from the current event's
 * achieved tasks. createView sizes an outer RelativeLayout as a weighted TableRow cell and picks
 * one background from the widget's blur mode: the account photo, the home banner or the configured
 * image. It then stacks a centred inner layout holding an optional ring image, the photo, the name
 * and the badge, and finishes with a bottom gradient overlay, a rounded border-and-colour drawable
 * and the widget's click listener. Each helper reads its settings from getWidget() and the account
 * from conference, and hasAccountPhoto and shouldShowBanner are re-evaluated at each use rather
 * than cached.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.banners.BannerPicker;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.ShowHomeBannerEvent;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;
import com.velnevio.mydefaultpname.tasks.TaskStrings;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.utils.ui.GradientColorOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.greenrobot.eventbus.EventBus;

import de.hdodenhof.circleimageview.CircleImageView;
import com.velnevio.mydefaultpname.utils.ImageBinder;

public class ProfileTile extends BaseTile {
    /**
     * Both are built once in the constructor and shared by every image this tile loads: the
     * account photo and the bottom gradient use displayOptions, while the ring image goes through
     * displayPlaceholder.
     */
    private ImageLoader imageLoader;
    private ImageOptions displayOptions;
    

	public ProfileTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int colCount, ClickListenerFactory clickFactory) {
		super(grid, widget, conference, colCount, clickFactory);
		imageLoader = ImageLoaderFactory.forType(0);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        // EXACTLY scaling plus disk caching; QrCodeTile builds its options without the disk cache
        // flag.
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();
	}

	@Override
	public View createView(Context context) {

		// A banner is possible when the blur mode is 2, or when any non-zero mode has no account
		// photo; the ShowHomeBannerEvent is posted before the view is built.
		if (shouldShowBanner()) {
			EventBus.getDefault().post(new ShowHomeBannerEvent());
		}

		RelativeLayout relativeLayout = new RelativeLayout(context);
		if (DefaultValues.hasText(getWidget().getAccessibilityLabel())) {
			relativeLayout.setContentDescription(getWidget().getAccessibilityLabel());
		}

        // The cast drops any fraction of the tile height, and this pixel height is used only when
        // the tile is not stretched to the row.
        int height = (int) getTileHeight(context);
        float width = getWidgetWidth(context);

		// BLUR_USER_PHOTO with an account photo uses that photo as the background, and the tile
		// then takes a fixed height instead of filling the row.
		boolean useSingleRow = getWidget().getBackgroundImageBlurMode() == HomeScreenWidget.BLUR_USER_PHOTO && hasAccountPhoto();

		// The cell's width is 0 with a weight set below, so TableRow shares the row width by
		// weight: if the row's weights add up to the column count, a tile of width 2 in a 4-column
		// grid takes half.
		TableRow.LayoutParams layoutParams;

		if (width == getColumnCount() && !(useSingleRow || shouldShowBanner())) { // A full width tile without a background photo fills the row height
			layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			layoutParams = new TableRow.LayoutParams(0, height);
		}

        layoutParams.weight = width;
        relativeLayout.setLayoutParams(layoutParams);
        // cellWidth is handed to each background image call and caps the bottom gradient overlay's
        // width.
        int cellWidth = getCellWidth(context);
        
        // Only one background is added. Because shouldShowBanner is true for any mode except
        // NO_IMAGE_BLURRING when there is no photo, BLUR_BACKGROUND without a photo shows the
        // banner, not the configured image.
        if (hasAccountPhoto() && getWidget().getBackgroundImageBlurMode() == HomeScreenWidget.BLUR_USER_PHOTO) {
        	addRoundedImage(relativeLayout, cellWidth, conference.getAccount().getAccountSharePhoto(), true);
		} else if (shouldShowBanner()) {
			// A new BannerPicker chooses the HOME banner on each call, and the orientation at
			// build time decides which of its two URIs is shown.
			Banner banner = new BannerPicker(conference.getApp(), new BannerDataDao(context)).pickBanner(BannerData.HOME);
			if (DefaultValues.isLandscape(context)) {
				addRoundedImage(relativeLayout, cellWidth, banner.getLandscapeBannerUri(), true);
			} else {
				addRoundedImage(relativeLayout, cellWidth, banner.getPortraitBannerUri(), true);
			}
		} else {
			// With no configured image nothing is added here, and only the colour drawable set
			// further down shows behind the content.
			if (DefaultValues.hasText(getWidget().getBgImage())) {
				// The image is blurred with BLUR_BACKGROUND, or with BLUR_USER_PHOTO when there is
				// no account photo. In practice a banner has already taken BLUR_USER_PHOTO without a
				// photo, so only BLUR_BACKGROUND usually reaches here blurred.
				boolean blurMe = (getWidget().getBackgroundImageBlurMode() == HomeScreenWidget.BLUR_USER_PHOTO && !hasAccountPhoto())
						|| getWidget().getBackgroundImageBlurMode() == HomeScreenWidget.BLUR_BACKGROUND;
				// The phone image is used only on screens that isLargeScreen rejects, and only
				// when bgImage is also set, since the outer check requires it; otherwise bgImage
				// is shown on every screen size.
				if (!isLargeScreen(context) && DefaultValues.hasText(getWidget().getBackgroundPhoneImage())) {
					StringBuilder path = new StringBuilder();
					// The path starts with whatever ImageBinder.appendWithSeparator writes for
					// this grid, followed by the image name.
					ImageBinder.appendWithSeparator(getGrid(), path, "/");
					addRoundedImage(relativeLayout, cellWidth, path.append(getWidget().getBackgroundPhoneImage()).toString(), blurMe);
				} else {
					StringBuilder path = new StringBuilder();
					ImageBinder.appendWithSeparator(getGrid(), path, "/");
					addRoundedImage(relativeLayout, cellWidth, path.append(getWidget().getBgImage()).toString(), blurMe);
				}
			}
		}

        // relative layout within a relative layout
        RelativeLayout.LayoutParams positions = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The inner layout wraps its content and is centred in the tile, so the photo, name and
		// badge move together as one block.
		RelativeLayout topLayout = new RelativeLayout(context);
		topLayout.setGravity(Gravity.CENTER);
        positions.addRule(RelativeLayout.CENTER_IN_PARENT);
        topLayout.setLayoutParams(positions);

        /* Profile Image */
		CircleImageView profileImage = getCircularProfileImage(topLayout);
        

        // Optional gradient image drawn behind the profile image.
        View gradientView = null;
        if (DefaultValues.hasText(getWidget().getGradientImageName())) {
            // The ring is anchored to all four edges of the photo, so it takes the photo's box;
            // the padding added below then shrinks the photo inside that box, leaving a band of
            // the ring visible.
            int profileImageId = profileImage.getId();
            int margin = topLayout.getResources().getDimensionPixelSize(R.dimen.triple_spacer);
            int imageViewSize = topLayout.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size) + margin;
            CircleImageView backgroundImage = new CircleImageView(topLayout.getContext());
            RelativeLayout.LayoutParams imageLP = ImageBinder.paramsWithRule(imageViewSize, imageViewSize, RelativeLayout.ALIGN_LEFT, profileImageId);
            imageLP.addRule(RelativeLayout.ALIGN_RIGHT, profileImageId);
            imageLP.addRule(RelativeLayout.ALIGN_TOP, profileImageId);
            imageLP.addRule(RelativeLayout.ALIGN_BOTTOM, profileImageId);
            backgroundImage.setLayoutParams(imageLP);
            StringBuilder path = new StringBuilder();
            ImageBinder.appendWithSeparator(getGrid(), path, "/");
            imageLoader.displayPlaceholder(backgroundImage, path.append(getWidget().getGradientImageName()).toString());
            gradientView = backgroundImage;
        }

        // Pad the profile image so the gradient image shows around it
        if (gradientView != null) {
            // Half of triple_spacer on each side: if triple_spacer were 24 px, the photo is inset
            // 12 px and the ring shows as a 12 px band.
            int margin = context.getResources().getDimensionPixelSize(R.dimen.triple_spacer)/2;
            profileImage.setPadding(margin, margin, margin, margin);
            // The ring is added before the photo because RelativeLayout draws children in the
            // order they were added, so the photo is painted over it.
            topLayout.addView(gradientView);
        }

        topLayout.addView(profileImage);
        

        // The name is positioned by rules that name the photo's generated id, so the photo must be
        // created first.
        TextView userName = getUserNameTextView(context, profileImage);

        topLayout.addView(userName);

        // Other format values show just the photo and the name.
        if (getWidget().getProfileFormat() == 1 || getWidget().getProfileFormat() == 2) {
        	addTextViews(context, profileImage, topLayout, userName);
       }

        relativeLayout.addView(topLayout);

		// Added after the inner layout, so the overlay is drawn over the photo and text along the
		// tile's bottom edge.
		addGradientImageView(relativeLayout, cellWidth);

        GradientDrawable gd = new GradientDrawable();
        // Border width is given in dp and converted to pixels; the stroke is drawn only when both
        // a colour and a positive width are set.
        gd.setCornerRadius(getWidget().getBorderRadius());
        if (DefaultValues.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
            gd.setStroke(DefaultValues.dpToPx((float)getWidget().getBorderWidth()), UiHelper.parseColor(getWidget().getBorderColor()));
        }

        if (DefaultValues.hasText(getWidget().getBgRGBA())) {
            int bgColor = UiHelper.parseColor(getWidget().getBgRGBA());
            gd.setColor(bgColor);
            // The touch listener gets the fill colour as eight hex digits with alpha first, e.g.
            // opaque red 0xFFFF0000 becomes "#FFFF0000".
            relativeLayout.setOnTouchListener(new GradientColorOnTouchListener(String.format("#%08X", bgColor)));
        }

        relativeLayout.setBackground(gd);

		// The whole tile uses the factory listener, while the photo keeps its own
		// TileClickListener set in getCircularProfileImage.
		relativeLayout.setOnClickListener(clickFactory.createClickListener(getWidget()));

		return relativeLayout;
	}

	/**
	 * True only when the account's share photo has text; hasText decides what counts as empty.
	 */
	private boolean hasAccountPhoto() {
		return DefaultValues.hasText(conference.getAccount().getAccountSharePhoto());
	}

	/**
	 * BLUR_EVENT_BANNER always shows the banner; any other mode except NO_IMAGE_BLURRING does so
	 * only when the account has no photo. For example, BLUR_USER_PHOTO with no photo gives true,
	 * and NO_IMAGE_BLURRING gives false whatever the photo.
	 */
	private boolean shouldShowBanner() {
		return getWidget().getBackgroundImageBlurMode() == HomeScreenWidget.BLUR_EVENT_BANNER
				|| (getWidget().getBackgroundImageBlurMode() != HomeScreenWidget.NO_IMAGE_BLURRING && !hasAccountPhoto());
	}

	/**
	 * Builds the bold full-name label, coloured with the heading colour when it parses and black
	 * otherwise.
	 */
	@NonNull
	private TextView getUserNameTextView(Context context, CircleImageView profileImage) {
		/* User Name */
		TextView userName = new TextView(context);
		// A generated id lets the points badge place itself below this label.
		userName.setId(View.generateViewId());
		userName.setTextColor((DefaultValues.parseColorOrDefault(getWidget().getHeadingColor(), Color.BLACK)));
		RelativeLayout.LayoutParams nameParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Format 2 puts the name right of the photo, inset two spacers from the left and five from
        // the top; other formats centre it under the photo.
        if (getWidget().getProfileFormat() == 2) {
        	nameParam.addRule(RelativeLayout.RIGHT_OF, profileImage.getId());
        	int spacer = context.getResources().getDimensionPixelSize(R.dimen.spacer);
        	nameParam.setMargins(spacer * 2, spacer * 5, 0, 0);
        	
        } else {
        	nameParam.addRule(RelativeLayout.BELOW, profileImage.getId());
		nameParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        userName.setLayoutParams(nameParam);
        userName.setText(Html.fromHtml(String.format("<b>%s %s</b>", conference.getAccount().getAccountShareFirstName(), conference.getAccount().getAccountShareLastName())));
        userName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // setShadowLayer takes the blur radius first, so the widget's shadow opacity value sets
        // the radius, and a radius of 0 removes the shadow; the shadow is offset 10 px right and
        // down.
        userName.setShadowLayer(getWidget().getNameShadowOpacity(), 10, 10, ContextCompat.getColor(context, R.color.translucent_grey));
		return userName;
	}

	/**
	 * Builds the circular photo view at a fixed square size; its border is applied only when both
	 * a colour and a positive width are set, and an unparseable colour gives a transparent border.
	 */
	@NonNull
	private CircleImageView getCircularProfileImage(RelativeLayout topLayout) {
		/* Profile Image */
		CircleImageView profileImage = new CircleImageView(topLayout.getContext());
		// The ring, the name and the badge all refer to this id in their placement rules.
		profileImage.setId(View.generateViewId());
		if (DefaultValues.hasText(getWidget().getImageBorderColorHex()) && getWidget().getImageBorderWidth() > 0) {
			profileImage.setBorderWidth(getWidget().getImageBorderWidth());
			profileImage.setBorderColor(DefaultValues.parseColorOrDefault(getWidget().getImageBorderColorHex(), topLayout.getContext().getResources().getColor(R.color.transparent)));
		}

		RelativeLayout.LayoutParams profileParam = new RelativeLayout.LayoutParams(
				profileImage.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size),
				profileImage.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size));
		profileImage.setMaxWidth(profileImage.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size));
		profileImage.setLayoutParams(profileParam);
		// Taps on the photo go to a TileClickListener for this tile instead of the tile-wide
		// listener.
		profileImage.setOnClickListener(new TileClickListener(this));
		if (hasAccountPhoto()) {
			imageLoader.displayImageWithOptions(profileImage, conference.getAccount().getAccountSharePhoto(), displayOptions);

		} else {
			// Without an account photo, a bundled drawable is shown as a placeholder.
			imageLoader.displayPlaceholder(profileImage, "drawable://2131230825");
		}
		return profileImage;
	}

	/**
	 * Builds the points badge under the name; the name must already have its id, because the
	 * badge's BELOW rule refers to it.
	 */
	private void addTextViews(Context context, CircleImageView profileImage, RelativeLayout topLayout, TextView userName) {
		/* Points Textview */
		TextView pointsView = new TextView(context);
		pointsView.setTextColor(DefaultValues.parseColorOrDefault(getWidget().getPointsTextColorHex(), Color.BLACK));
		RelativeLayout.LayoutParams pointsParm = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		

    	int margin = context.getResources().getDimensionPixelSize(R.dimen.spacer);
    	int sideMargin = 0;
		
		// Format 2 shifts the badge right of the photo with a two-spacer left margin to match the
		// name; otherwise it sits just under the name, and both cases also ask for horizontal
		// centring.
		if (getWidget().getProfileFormat() == 2) {
			pointsParm.addRule(RelativeLayout.RIGHT_OF, profileImage.getId());
	    	pointsParm.addRule(RelativeLayout.BELOW, userName.getId());
	    	sideMargin = margin*2;
		} else {
	    	pointsParm.addRule(RelativeLayout.BELOW, userName.getId());
		}
		pointsParm.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	pointsParm.setMargins(sideMargin, margin, 0, margin);

        // Horizontal padding is three spacers and vertical padding one.
        int padding = margin * 3;
        pointsView.setPadding(padding, margin, padding, margin);
        pointsView.setLayoutParams(pointsParm);
		pointsView.setGravity(Gravity.CENTER_HORIZONTAL);

		DelimitedFields config = new TaskStrings(conference.getConfig().getTasksText());

		AbstractDao<TaskData, String> taskDao = new TaskDataDao(context);
		QueryParams query = new QueryParams();
		// Only tasks stored for this event are read.
		query.add("appEventID", conference.getEventId());
		int points = 0;
		// Example: achieved tasks worth "10" and "5" plus an achieved "abc" give 15, while a task
		// with status "0" or no achievement adds nothing. The sum is an int, so a very large total
		// wraps.
		for (TaskData task : taskDao.query(query)) {
			// Only tasks whose achievement status is "1" count towards the total
			if (task.getAchievement() != null && "1".equals(task.getAchievement().getStatus())) {
				try {
					points += Integer.parseInt(task.getPoints());
				} catch (Exception e) {
					// tasks without a numeric point value are skipped
				}
			}
		}
		// Shows the total, a space, then the points label taken from the tasks text config.
		pointsView.setText(String.format("%s %s", points, config.getField(TaskStrings.POINTS)));

        if (DefaultValues.hasText(getWidget().getPointsBackgroundColorRGB())) {
            GradientDrawable shape = new GradientDrawable();
            int colorInt;
            String color = getWidget().getPointsBackgroundColorRGB();
            // The colour is comma-separated: three parts get ", 1" appended as alpha, e.g. "0,
            // 128, 255" becomes "0, 128, 255, 1"; four parts are used as given; any other count
            // falls back to opaque white.
            String[] colorSplit = color.split(",");
            if (colorSplit.length == 3) {
                colorInt = UiHelper.parseColor(String.format("%s, 1",color));
            } else if (colorSplit.length == 4) {
                colorInt = UiHelper.parseColor(color);
            } else {
                colorInt = UiHelper.parseColor("255, 255, 255, 1");
            }

            shape.setColor(colorInt);
            // A corner radius of five spacers gives the badge rounded ends.
            shape.setCornerRadius(margin * 5);
            pointsView.setBackground(shape);
        }

		topLayout.addView(pointsView);
	}

	/**
	 * Adds a full-width overlay aligned to the tile's bottom only when the widget turns the
	 * gradient on; it loads the widget's gradient image name, stretched with FIT_XY.
	 */
	private void addGradientImageView(RelativeLayout relativeLayout, int cellWidth) {
		if (getWidget().isBgImageGradOn()) {
			CustomRoundedImageView gradientImage = new CustomRoundedImageView(relativeLayout.getContext());
			RelativeLayout.LayoutParams gradientParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			gradientParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			gradientImage.setLayoutParams(gradientParams);
			gradientImage.setMaxWidth(cellWidth);
			gradientImage.setAdjustViewBounds(true);
			gradientImage.setCropToPadding(true);
			gradientImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// Padding equals the border width with any fraction dropped, applied as pixels.
			int pad = (int) getWidget().getBorderWidth();
			gradientImage.setPadding(pad, pad, pad, pad);
			StringBuilder path = new StringBuilder();
			ImageBinder.appendWithSeparator(getGrid(), path, "/");
			imageLoader.displayImageWithOptions(gradientImage, path.append(getWidget().getGradientImageName()).toString(), displayOptions);
			relativeLayout.addView(gradientImage);
		}
	}

}
