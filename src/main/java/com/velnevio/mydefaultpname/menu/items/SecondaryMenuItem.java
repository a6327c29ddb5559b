/*
 * Base for one entry of a secondary menu: a subclass supplies the label, icon resource and click
 * action, and inflate turns Builder values into a view. With a JSON button, inflate builds a
 * vertical tile of image and caption whose click passes through access checks and whose opacity
 * shows availability. Without a button, it builds a plain ImageButton from the icon resource.
 * isDisabled and the access helpers compare the account's unlock codes and access level with those
 * of the button or presentation, and their results drive both dimming and the click wrapper.
 * inflate must run before any subclass listener fires, because those listeners read the fields it
 * copies.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ColorFilterListener;
import com.velnevio.mydefaultpname.images.DimOnLoadListener;
import com.velnevio.mydefaultpname.images.ErrorImageListener;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listeners.MenuItemClickListener;
import com.velnevio.mydefaultpname.menu.AvailabilityHelper;
import com.velnevio.mydefaultpname.menu.Callback;
import com.velnevio.mydefaultpname.menu.MenuButtonClickListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.menu.Selectable;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.people.Person;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class SecondaryMenuItem {
	protected Selectable host = null;
	/**
	 * Set in inflate to the builder's activity; getLabelText reads its resources.
	 */
	protected Context context;
	protected Shareable shareable;
	protected Bookmarkable player = null;
	protected Conference conference = null;
	protected Callback parentMenu = null;
	protected Presentation presentation = null;
	protected BoothData booth = null;
	protected PosterData poster = null;
	protected String badgeText = null;
	protected String secondaryText = null;
	protected StringCallback menuCallback = null;
	protected AccountDetails account = null;
	private String imageDir = null;
	protected SecondaryMenuButton button;
	private SecondaryMenuJson menuJson;
	protected ScheduleData schedule;
	protected Presenter presenter;
	protected PosterPresenterData posterPresenterData;
	protected String subtitle;
	protected String titleOverride;
	protected String tag;
	private ItemTracker tileClickHandler;
	/**
	 * Handed to the image listeners through getAlpha when the icon is custom or disabled; it is
	 * not applied to the layout itself.
	 */
	protected int alpha;
	protected boolean dimmed;
	protected Person contact;
	private ImageLoader imageLoader = ImageLoaderFactory.forType(0);

	/**
	 * Scales each icon exactly to its view and keeps it in the memory cache; every load in
	 * createBadgedIcon uses these options.
	 */
	private ImageOptions displayOptions = new ImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY)
			.cacheInMemory(true).build();
	/**
	 * Created only when a button, conference and presentation are all present; otherwise it stays
	 * null and is passed as null to MenuItemClickListener.
	 */
	private AvailabilityHelper menuState;
	
	/**
	 * The content description for this item
	 */
	protected abstract CharSequence getLabel(Context c);
	
	/**
	 * Drawable for the plain ImageButton, and the fallback image given to ErrorImageListener when
	 * a tile image loads.
	 */
	public abstract int getIconResId();
	
	/**
	 * The click listener for this item
	 */
	protected abstract View.OnClickListener getClickListener();
	
    /**
     * Copies every builder value into this item, then builds and returns a new view. Call this
     * before the view is shown, since getLabelText, isDisabled and the subclass listeners all read
     * these fields.
     */
    public View inflate(Builder builder){
		host = builder.host;
		shareable = builder.shareable;
		player = builder.player;
		conference = builder.conference;
		parentMenu = builder.parentMenu;
		presentation = builder.presentation;
		booth = builder.booth;
		poster = builder.poster;
		badgeText = builder.badgeText;
		secondaryText = builder.secondaryText;
		menuCallback = builder.menuCallback;
		account = builder.account;
		imageDir = builder.imageDir;
		button = builder.button;
		menuJson = builder.menuJson;
		schedule = builder.schedule;
		presenter = builder.presenter;
		posterPresenterData = builder.posterPresenterData;
		subtitle = builder.subtitle;
		titleOverride = builder.titleOverride;
		tag = builder.tag;
		tileClickHandler = builder.tileClickHandler;
		contact = builder.contact;
		alpha = builder.alpha;
		dimmed = builder.dimmed;
		
		// Context must be set before getLabelText runs below, because that method reads a boolean
		// resource from it.
		Activity activity = builder.activity;
		context = activity;
		View view;
		if (button != null) {
			// menuState has to exist before createClickListener and the availability check further
			// down, since both read it.
			if (conference != null && presentation != null) {
				menuState = new AvailabilityHelper(conference, presentation, button);
			}
    		LinearLayout layout = new LinearLayout(activity);
    		view = layout;
    		layout.setOrientation(LinearLayout.VERTICAL);
    		// The weight sum of 3 splits the height 2 to the icon and 1 to the caption; for 90 px
    		// of inner height, the icon gets 60 px and the text 30 px.
    		layout.setWeightSum(3);
    		// Weight 1 lets sibling tiles in a horizontal row share the width equally, on top of
    		// the fixed width from dimens.
    		layout.setLayoutParams(new LinearLayout.LayoutParams(
    				activity.getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_txt_width),
    				LinearLayout.LayoutParams.FILL_PARENT,
    				1));
    		layout.setPadding(0, EventUtils.dpToPx(5), 0, EventUtils.dpToPx(5));

    		TextView text = new TextView(activity);
    		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_txt_width),
			    0,
			    1);
    		tvParams.gravity = Gravity.CENTER;
    		// These margins are raw pixels, not dp, unlike the dp-converted padding above.
    		tvParams.setMargins(20, 0, 20, 0);
			text.setLayoutParams(tvParams);
    		// Long headings are cut to a single line rather than wrapping into the icon's share of
    		// the height.
    		text.setSingleLine(true);
    		text.setMaxLines(1);

    		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_text_size));
    		text.setGravity(Gravity.CENTER);
    		text.setText(getLabelText());
    		// The text colour priority is the button's RGBA first, then the menu JSON's, then
    		// white; menuJson must be set whenever the button has no colour.
    		if (EventUtils.hasValue(button.getBtnTextColorRGBA())) {
    			text.setTextColor(UiHelper.parseColor(button.getBtnTextColorRGBA()));
    		} else if (EventUtils.hasValue(menuJson.getBtnTextColorRGBA())) {
    			text.setTextColor(UiHelper.parseColor(menuJson.getBtnTextColorRGBA()));
    		} else {
    			text.setTextColor(ContextCompat.getColor(activity, R.color.white));
    		}
    		
    		View icon;
    		// A badge replaces the bare icon with a RelativeLayout of the same weight 2, so the
    		// icon and caption keep their 2:1 split.
    		if (EventUtils.hasValue(badgeText)) {
    			RelativeLayout badgedLayout = new RelativeLayout(activity);
    			icon = badgedLayout;
    			
    		    
    			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2);			
    			lParams.gravity = Gravity.CENTER_HORIZONTAL;
    			badgedLayout.setLayoutParams(lParams);
    			
    			
    		    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);						
    			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
    			// createBadgedIcon gives the image a fixed ID, which the badge's ALIGN_RIGHT rule
    			// below refers to.
    			ImageView imgView = createBadgedIcon(activity, params1);
    			badgedLayout.addView(imgView);
    			
    			// badgeText must parse as an integer: "0" hides the badge, any other number is
    			// shown, and non-numeric text makes parseInt throw NumberFormatException out of
    			// inflate.
    			String count = badgeText;
    			TextView badge = new TextView(activity);
    			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
    					activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size),
    					activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size));
    			badge.setGravity(Gravity.CENTER);
    			params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    			badge.setLayoutParams(params2);
    			badge.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.circle_alert, null));			
    			badge.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
    			badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_badge_text));
    			if (Integer.parseInt(count) == 0){
    				badge.setVisibility(View.GONE);
    			} else {
        			badge.setText(count);
    			}
				// Reads back the same params object set on the badge, so the ALIGN_RIGHT rule
				// added here still takes effect.
				RelativeLayout.LayoutParams params3  = (RelativeLayout.LayoutParams) badge.getLayoutParams();
				params3.addRule(RelativeLayout.ALIGN_RIGHT, imgView.getId());			
    			badgedLayout.addView(badge);
    			// Turning off clipping lets the badge circle draw past the edges of its layout.
    			badgedLayout.setClipChildren(false);


    		} else {
    			icon = createBadgedIcon(activity, null);
    		}
    		layout.addView(icon);
    		layout.addView(text);
    		// With a tile click handler, the access-checked listener is wrapped so the button and
    		// handler see the click too.
    		if (tileClickHandler != null) {
    			layout.setOnClickListener(new MenuButtonClickListener(button, tileClickHandler, createClickListener()));
    		} else {
    			layout.setOnClickListener(createClickListener());
    		}
    		// With a conference and presentation, the tile is live only if menuState says it is
    		// available now and isDisabled is false. Otherwise it is drawn at half opacity and
    		// gets no touch feedback. Without them, only isDisabled decides.
    		if (conference != null && presentation != null) {
    			if (menuState.isAvailableNow() && !isDisabled()) {
        			layout.setOnTouchListener(new TouchAlphaListener(this));
    			} else {
    				layout.setAlpha(.5f);
    			}
    		} else {
        		if (isDisabled()) {
        			layout.setAlpha(.5f);
        		} else {
        			layout.setOnTouchListener(new TouchAlphaListener(this));
        		}    			
    		}
    		// The button's accessibility label takes priority over the subclass label for screen
    		// readers.
    		if (EventUtils.hasValue(button.getAccessibilityLabel())) {
    			layout.setContentDescription(button.getAccessibilityLabel());
    		} else {
    			layout.setContentDescription(getLabel(activity));
    		}
		} else {
			// This local button shadows the field, which is still null in this branch, so
			// createClickListener below returns the bare subclass listener.
			ImageButton button = new ImageButton(activity);
			view = button;
			button.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT,
					1));
			button.setPadding(5, EventUtils.dpToPx(5), 5, EventUtils.dpToPx(5));
			button.setScaleType(ImageView.ScaleType.FIT_CENTER);
			button.setAdjustViewBounds(true);
			button.setClickable(true);
			button.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.image_button_selection, null));
			button.setOnClickListener(createClickListener());
			
			Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), getIconResId(), null);
			// mutate gives this drawable its own state, so the alpha of 70 out of 255 (about 27%
			// opacity) does not dim other views using the same resource.
			if (isDisabled()) {
				if (drawable != null) {
				    drawable = drawable.mutate();
				    drawable.setAlpha(70);
				}
				button.setImageDrawable(drawable);
			} else {
				button.setImageDrawable(drawable);
			}
			button.setContentDescription(getLabel(activity));
		}
		return view;
    }
	  
    /**
     * The phone heading is used only when one is set and the islarge resource is false; otherwise
     * the regular heading is used. Requires a button.
     */
    protected String getLabelText() {
	    if (EventUtils.hasValue(button.getPhoneHeading()) && !context.getResources().getBoolean(R.bool.islarge)) {
	    	return button.getPhoneHeading();
	    } else {
			return button.getHeading();
	    }
    }
  
    /**
     * The base class returns false, so the custom-image tint in createBadgedIcon applies only when
     * a subclass overrides this.
     */
    protected boolean hasCustomImage() {
		return false;
  	}
    
    protected int getAlpha() {
    	return alpha;
    }
	/**
	 * With both an account and a button, the subclass listener is wrapped in
	 * MenuItemClickListener, which receives the action, error messages, the four access flags, the
	 * access-level match and menuState. Otherwise the subclass listener is used directly.
	 */
	private View.OnClickListener createClickListener() {
		if (account != null && button != null){
        	return new MenuItemClickListener(String.valueOf(button.getAction()),
        			button.getAccessLevelErrorMessage(),
        			button.getUnlockCodeErrMsg(),
        			hasPresentationAudioAccess(),
        			hasPresentationPdfAccess(),
        			hasAudioAccess(),
        			hasVisualAccess(),
        			ShareUtils.accessLevelMatches(button.getAccessLevel(), account.getAccountAccessLevel()), 
        			getClickListener(), 
        			menuState,
        			button.getActivity());
		}
		return getClickListener();
	}
	/**
	 * With no presentation there is nothing to unlock, so this returns true; with one, conference
	 * and its account must be set.
	 */
	private boolean hasPresentationPdfAccess() {
		if (presentation != null) {
			return ShareUtils.hasMatchingToken(conference.getAccount().getAccountUCodesPDF(), presentation.getPresentationData().getPdfUnlockCodes());
		}
		return true;
	}

	private boolean hasPresentationAudioAccess() {
		if (presentation != null) {
			return ShareUtils.hasMatchingToken(conference.getAccount().getAccountUCodesMp3(), presentation.getPresentationData().getAudioUnlockCodes());
		}
		return true;
	}
	/**
	 * With no conference account this returns false, so an item using the default action rule
	 * counts as disabled.
	 */
	private boolean hasAudioAccess() {
		if (conference != null && conference.getAccount() != null) {
			return ShareUtils.hasMatchingToken(conference.getAccount().getAccountUCodesMp3(), button.getAudioUnlockCodes());
		}
		return false;
	}
	private boolean hasVisualAccess() {
		if (conference != null && conference.getAccount() != null) {		
			return ShareUtils.hasMatchingToken(conference.getAccount().getAccountUCodesPDF(), button.getVisualUnlockCodes());
		}
		return false;
	}
	/**
	 * Actions "53" and "80" need the PDF codes, and "54" needs both PDF and audio; others need the
	 * button's audio and visual codes. Without a button nothing is disabled; an account is needed
	 * whenever a level is compared.
	 */
	protected boolean isDisabled() {
		if (button == null) {
			return false;
		}
		// The action is compared as a string, so a numeric action 53 matches case "53".
		switch (String.valueOf(button.getAction())) {
		case "53":
		case "80":
			if (hasPresentationPdfAccess()){
				return !ShareUtils.accessLevelMatches(button.getAccessLevel(), account.getAccountAccessLevel());
			} else {
				return true;
			}
		case "54":
			if (hasPresentationPdfAccess() && hasPresentationAudioAccess()) {
				return !ShareUtils.accessLevelMatches(button.getAccessLevel(), account.getAccountAccessLevel());
			} else {
				return true;
			}
		default:
			// In the default case, a missing level on either side leaves the item enabled once
			// both unlock checks pass.
			if (hasAudioAccess() && hasVisualAccess()) {
				if (button.getAccessLevel() != null && account.getAccountAccessLevel() != null) {
					return !ShareUtils.accessLevelMatches(button.getAccessLevel(), account.getAccountAccessLevel());
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
	}

	/**
	 * Builds the tile image and starts an asynchronous load of imageDir + "/" + the button's image
	 * name. The listener is chosen in this order: custom-image alpha, disabled dimming, button
	 * tint, menu JSON tint, and finally the error fallback to getIconResId.
	 */
	private ImageView createBadgedIcon(Activity activity, RelativeLayout.LayoutParams params) {
		ImageView icon = new ImageView(activity);
		// The fixed ID is the anchor the badge aligns to in inflate.
		icon.setId(R.id.badgedIconId);
	    icon.setPadding(15, 0, 15, 5); 
    	icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
    	icon.setAdjustViewBounds(true);
		// Without RelativeLayout params, the image sits directly in the vertical tile and takes
		// weight 2 of its 3.
		if (params == null) {
			LinearLayout.LayoutParams imageParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 2);
			imageParams.gravity = Gravity.CENTER_HORIZONTAL;
			icon.setLayoutParams(imageParams);
		} else {
			icon.setLayoutParams(params);
		}
		if (hasCustomImage()) {
			imageLoader.displayImage(icon, imageDir + "/" + button.getImageName(), displayOptions, new ColorFilterListener(getAlpha()));
		} else if (isDisabled()) {
			imageLoader.displayImage(icon, imageDir + "/" + button.getImageName(), displayOptions, new DimOnLoadListener(getAlpha()));
		} else if (EventUtils.hasValue(button.getBtnImageTintColorRGBA())) {
	    	imageLoader.displayImage(icon, imageDir + "/" + button.getImageName(), displayOptions, new ColorFilterListener(UiHelper.parseColor(button.getBtnImageTintColorRGBA())));
	    } else if (EventUtils.hasValue(menuJson.getBtnImageTintColorRGBA())) {
	    	imageLoader.displayImage(icon, imageDir + "/" + button.getImageName(), displayOptions, new ColorFilterListener(UiHelper.parseColor(menuJson.getBtnImageTintColorRGBA())));
		} else {
	    	imageLoader.displayImage(icon, imageDir + "/" + button.getImageName(), displayOptions, new ErrorImageListener(getIconResId()));
	    }
		return icon;
	}

	/**
	 * Builder for the optional values of a menu item
	 */
	public static class Builder {
		/**
		 * Public and without a setter, so callers assign it directly; inflate needs it whenever
		 * the button lacks a text or tint colour.
		 */
		public SecondaryMenuJson menuJson = null;
		private Activity activity;
		private Selectable host = null;
		private Bookmarkable player = null;
		private Conference conference = null;
		private Callback parentMenu = null;
		private Presentation presentation = null;
		private BoothData booth = null;
		private PosterData poster = null;
		private String badgeText = null;
		private String secondaryText = null;
		private StringCallback menuCallback = null;
		private AccountDetails account = null;
		private String imageDir = null;
		private SecondaryMenuButton button = null;
		private ScheduleData schedule = null;
		private Presenter presenter;
		private PosterPresenterData posterPresenterData;
		private String subtitle;
		private String titleOverride;
		private String tag;
		private ItemTracker tileClickHandler;
		/**
		 * Left at 0 unless setAlpha is called, and that value is what the disabled and
		 * custom-image listeners receive.
		 */
		private int alpha;
		private boolean dimmed;
		private Person contact;
		private Shareable shareable;

		/**
		 * The activity becomes the item's context and the parent of every view inflate creates.
		 */
		public Builder(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Same effect as setContext; whichever of the two is called last wins.
		 */
		public Builder setActivity(Activity activity) {
			this.activity = activity;
			return this;
		}

		/**
		 * See {@link #player}
		 */
		public Builder setPlayer(Bookmarkable player) {
			this.player = player;
			return this;
		}

		/**
		 * See {@link #booth}
		 */
		public Builder setBooth(BoothData booth) {
			this.booth = booth;
			return this;
		}

		/**
		 * {@link #conference} Conference data
		 */
		public Builder setConference(Conference conference) {
			this.conference = conference;
			return this;
		}

		/**
		 * {@link #badgeText} Text to overlay if icon should have a badge
		 */
		public Builder setBadgeText(String badgeText) {
			this.badgeText = badgeText;
			return this;
		}
		
		/**
		 * {@link #secondaryText} Secondary text
		 */
		public Builder setSecondaryText(String secondaryText) {
			this.secondaryText = secondaryText;
			return this;
		}

		/**
		 * See {@link #parentMenu}
		 */
		public Builder setParentMenu(Callback parentMenu) {
			this.parentMenu = parentMenu;
			return this;
		}

		public Builder setPresentation(Presentation presentation) {
			this.presentation = presentation;
			return this;
		}

		/**
		 * {@link #poster} PosterData data
		 */
		public Builder setPoster(PosterData poster) {
			this.poster = poster;
			return this;
		}

		/**
		 * {@link #menuCallback} callback that menu items can report an action to
		 */
		public Builder setMenuCallback(StringCallback menuCallback) {
			this.menuCallback = menuCallback;
			return this;
		}

		/**
		 * {@link #account} account info for permission checks
		 */
		public Builder setAccount(AccountDetails account) {
			this.account = account;
			return this;
		}

        /**
         * {@link #imageDir} sub directory the icons are in
         */
		public Builder setImageDir(String imageDir) {
			this.imageDir = imageDir;
			return this;
		}

        /**
         * {@link #button} JSON button data that should be displayed
         */
		public Builder setButton(SecondaryMenuButton button) {
			this.button = button;
			return this;
		}
		
		/**
		 * {@link #schedule} ScheduleData for this menu (if applicable)
		 */
		public Builder setSchedule(ScheduleData schedule) {
			this.schedule = schedule;
			return this;
		}
		
		/**
		 * {@link #presenter} Presenter data
		 */
		public Builder setPresenter(Presenter presenter) {
			this.presenter = presenter;
			return this;
		}
		
		/**
		 * 	{@link #posterPresenterData} PosterPresenterData data
		 */
		public Builder setPosterPresenterData(PosterPresenterData posterPresenterData) {
			this.posterPresenterData = posterPresenterData;
			return this;
		}
		
		/**
		 * 	{@link #subtitle} Subtitle
		 */
		public Builder setSubtitle(String subtitle) {
			this.subtitle = subtitle;
			return this;
		}
		
		public Builder setTitleOverride(String titleOverride) {
			this.titleOverride = titleOverride;
			return this;
		}
		
		/**
		 * 	{@link #tag} Tag
		 */
		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}
		
		/**
		 * When set, inflate wraps the tile's click listener in a MenuButtonClickListener that also
		 * receives this tracker.
		 */
		public Builder setTileClickHandler(ItemTracker tileClickHandler) {
			this.tileClickHandler = tileClickHandler;
			return this;
		}

		public Builder setAlpha(int alpha) {
			this.alpha = alpha;
			return this;
		}
		
		public Builder setDimmed(boolean dimmed) {
			this.dimmed = dimmed;
			return this;
		}
		
		public Builder setContact(Person c) {
			this.contact = c;
			return this;
		}
		
		public Builder setShareable(Shareable s) {
			this.shareable = s;
			return this;
		}

		public Builder setHost(Selectable host) {
			this.host = host;
			return this;
		}

		/**
		 * Same effect as setActivity, under another name.
		 */
		public Builder setContext(Activity activity) {
			this.activity = activity;
			return this;
		}
	}
}
