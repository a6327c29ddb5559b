/*
 * Shows the speakers of one presentation as swipeable pages, one page per presenter. onCreate
 * reads the presentation id from the intent, loads its presenters and hands them to
 * PresentersPagerAdapter, which builds a PresentationSpeakerBiosFragment for each page with the
 * presenter passed as a serializable argument. Each fragment fills a list header with the
 * presenter's photo, details, social badges and biography, may show JSON-driven menus, and loads
 * that presenter's presentations in a background task through the static presentationDatabase that
 * the activity sets up. Selecting a page refreshes the "n/total" title and the dot indicators, and
 * the current page index is saved across recreation.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.FormattedTitleSource;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterList;
import com.velnevio.mydefaultpname.presenters.PresenterMenuProvider;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.sessions.TemplateTitleFormatter;
import com.velnevio.mydefaultpname.utils.PresenterContactKt;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Used to display a presentation's speaker's biographical information.
 */
public class PresentationSpeakerBiosActivity extends BaseActivity {

/**
 * Localized labels from the app config, built in onCreate. formatCountLabel and the empty-list
 * toast read from it, so it must be set before any title is formatted.
 */
private FieldRow labels = null;
	
	/**
	 * Assigned only after the presenter list has loaded without an exception.
	 */
	private ViewPager viewPager;  
	private PresentersPagerAdapter pagerAdapter;
	
	/** The presenters to show */
	private PresenterList presenters = null;
	
	/** Keeps track of the current position in the viewpager */
	private int currentPosition = 0;
	
	
	/**
	 * Static, so the nested fragments' LoadPresentationsTask can reach it without an activity
	 * reference. It is replaced on every onCreate, which must run before any fragment starts
	 * loading.
	 */
	protected static PresentationDao presentationDatabase;
	
	/**
	 * Holds one dot per page, in page order, so selectDot can index it directly by page number.
	 */
	private ArrayList<ImageView> dotViews = new ArrayList<ImageView>();
	
	/**
	 * Builds the title text from label 1, a space, label 24, a space and then "current/max". For
	 * example, (2, 5) gives "<label 1> <label 24> 2/5". Callers pass a 1-based current value.
	 */
	private String formatCountLabel(int current, int max) {
		StringBuilder sb = new StringBuilder();
		
		sb.append(labels.getLabel(1))
		  .append(" ")
		  .append(labels.getLabel(24))
		  .append(" ")
		  .append(current)
		  .append("/")
		  .append(max);
		
		return sb.toString();
	}
	
	/** Adds the page indicator dots */
	private void addDotIndicators(int count) {
		// The dot container is made visible only here, so it stays hidden unless there is more
		// than one presenter.
		LinearLayout layout = (LinearLayout) findViewById(R.id.view_pager_dot_layout);
		layout.setVisibility(View.VISIBLE);
		
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(this);
			dot.setImageResource(R.drawable.unselected_dot);
			
			// Converts the dimension resource to whole pixels and uses it for both the width and
			// the height, so the dots are square.
			int dimen = Math.round(getResources().getDimension(R.dimen.view_pager_dot));
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimen, dimen);
			
			// Margin goes only between dots. With 3 dots, the first two get an 18px right margin
			// and the last gets none, so the row has no trailing gap.
			if(i != count - 1) {
				lp.rightMargin = 18;
			}
			
			dot.setLayoutParams(lp);
			
			dotViews.add(dot);
			
			layout.addView(dot);
		}
		
		// The pager opens on page 0, so that dot starts out marked.
		selectDot(0);
	}
	
	/**
	 * Resets every dot to unselected and then marks only pageNo. pageNo must be a valid index into
	 * dotViews.
	 */
	private void selectDot(int pageNo) {
	    for (ImageView dot : dotViews) {
	        dot.setImageResource(R.drawable.unselected_dot);
	    }
	    
		ImageView dot = dotViews.get(pageNo);
		dot.setImageResource(R.drawable.selected_dot);
	}
	
	@Override
	protected CharSequence getNavTitle() {
		// currentPosition is zero-based, hence the +1. It comes only from the saved state; later
		// page changes set the title directly in onPageSelected.
		return formatCountLabel(currentPosition +1, presenters.size());
	}

	@Override
	protected void initViews() {
		// The banner uses the people tile.
		String tileName = BannerData.PEOPLE;
		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(tileName));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restores the page index written by onSaveInstanceState. It defaults to 0 on a first
		// launch.
		if(savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("savedItem", 0);
		}
		
		// Created before super.onCreate and before any fragment exists, so the fragments' load
		// tasks find it set.
		this.presentationDatabase = new PresentationDao(getApplicationContext(), getConference());
		super.onCreate(savedInstanceState);
		
		ConfigInfo localize = EventScribeApplication.getConfigInfo();
		// Must come before the presenter lookup, because the empty-list toast reads a label from
		// it.
		labels = new FieldRow(localize.getLabels());
		
		setContentView(R.layout.speaker_bios); 
		
		// The presentation id extra picks which presenters are loaded.
		String presId = getIntent().getStringExtra("presentationId");		
	    
		try {
			PresenterDao data = new PresenterDao(getApplicationContext(), getConference());
			presenters = data.getPresenterList(presId);	
			
			// With no presenters, the user gets a toast naming label 1 and the activity is asked
			// to finish.
			if(presenters.size() == 0) {				
				EventUtils.showToast(this, String.format("No %s available for this presentation.", labels.getLabel(1)));
				finish();
			}
			
			// The adapter keeps the same PresenterList reference that the title and the dots use.
			pagerAdapter = new PresentersPagerAdapter(getSupportFragmentManager(), presenters);
			viewPager = (ViewPager) findViewById(R.id.pager);
			viewPager.setAdapter(pagerAdapter);
			
			// If there are multiple pages of content, let's add the indicator
			// otherwise we don't need it.
			if(presenters.size() > 1) {
				addDotIndicators(presenters.size());
			}
			
			// Only page selection updates the title and the dots.
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {}

				@Override
				public void onPageSelected(int pos) {
					// pos is zero-based. Selecting the third of four pages sets "... 3/4" and
					// marks dot index 2.
					setTitleText(formatCountLabel(pos + 1, presenters.size()));
					selectDot(pos);
				}
			});

		}
		catch (Exception e) {
			// Any failure while loading or wiring the pager is only logged.
			e.printStackTrace();
		}	
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	   // The pager's current item is stored under the same "savedItem" key that onCreate reads
	   // back.
	   super.onSaveInstanceState(outState);
	   // getCurrentItem() returns the pager's current item; it is saved so rotation returns to
	   // the same presenter.
	   outState.putInt("savedItem", viewPager.getCurrentItem());
	}
	
	
	/**
	 * A simple pager adapter that represents screens of fragment objects, in
	 * sequence.
	 */
	public static class PresentersPagerAdapter extends FragmentStatePagerAdapter {
		
		/**
		 * The list shared with the activity. Page count and page order follow it.
		 */
		PresenterList presenters = null;
		
		public PresentersPagerAdapter(FragmentManager fm, PresenterList presenters) {
			super(fm);
			this.presenters = presenters;
		}

		@Override
		public Fragment getItem(int position) {
			// position indexes presenters directly, so page i shows presenter i.
			Presenter presenter = presenters.get(position);
			
			// Each call makes a new fragment. The presenter travels in the arguments Bundle, so a
			// fragment recreated by the state adapter or the system still has it in onCreate.
			Fragment f = new PresentationSpeakerBiosFragment();
			Bundle args = new Bundle();
			args.putSerializable("presenter", presenter);
			f.setArguments(args);
			return f;
		}

		@Override
		public int getCount() {
			return presenters.size();
		}
	}
	
	
	/**
	 * A fragment that displays a page in the PresentersPagerAdapter.
	 */
	public static class PresentationSpeakerBiosFragment extends ListFragment implements StringCallback {		
	
		public static final int DEFAULT_POSITION = 0;
		
		/** The presenter object being displayed.  Must be passed in at creation time by activity */
		Presenter presenter = null;
		
		EventDatabaseHelper helper = null;
		
		/**
		 * Used for both the header photo and the menu images.
		 */
		private ImageLoader imageLoader = ImageLoaderFactory.forType(0);
		
		Conference conf = null;
		
		/**
		 * Built in onAttach from the account role and the event's boost settings. It decides VIP
		 * styling, VIP notes, ARS notes and nothing else here.
		 */
		BoostAccess boostAccess = null;

		/**
		 * Creates an image badge that opens url through ActivityNavigator when tapped. url is
		 * captured as final for the click listener.
		 */
		private ImageView createSocialBadge(final String url, final int drawableId) {
			ImageView badge = new ImageView(getActivity());
			badge.setAdjustViewBounds(true);
			badge.setImageDrawable(getResources().getDrawable(drawableId));
			badge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ActivityNavigator.openUrl(getActivity(), url);
				}
			});
			return badge;
		}
		
		/**
		 * Opens the details of the selected presentation; positions are offset by the list header
		 */
		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			// The non-selectable header occupies list position 0, so the adapter index is one
			// less. For example, tapping position 1 opens presentation 0.
			Presentation selected = (Presentation) getListAdapter().getItem(position -1);
			
			ActivityNavigator.openPresentationDisplay(l.getContext(), selected.getId());
		}


		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			// The task starts here, after the view exists, because onPreExecute changes the
			// fragment's views.
			super.onActivityCreated(savedInstanceState);

			LoadPresentationsTask ldt = new LoadPresentationsTask();
			ldt.execute();
		}
		
		@Override
		public void onAttach(Activity activity) {
			// Runs before onCreate and onCreateView, so conf and boostAccess are ready when the
			// view is built.
			super.onAttach(activity);
			
			helper = new EventDatabaseHelper(activity);
			// The cast means this fragment works only when it is hosted by
			// PresentationSpeakerBiosActivity.
			conf = ((PresentationSpeakerBiosActivity) getActivity()).getConference();
			boostAccess = new BoostAccess(conf.getAccount().getRole(), conf.getConfig().getEventJson().getBoostSettings());
		}
		
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Reads the presenter put in the arguments by PresentersPagerAdapter.getItem.
			// onCreateView and the load task depend on it being set.
			presenter = (Presenter) getArguments().getSerializable("presenter");
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View header = inflater.inflate(R.layout.speaker_bio_list_header, null);
			RoundedImageView bioPic = (RoundedImageView) header.findViewById(R.id.bio_pic);
			
			// A photo is shown only when the config allows speaker photos and the presenter has a
			// truthy photo file name.
			boolean showImage = EventScribeApplication.getConfigInfo().showSpeakerPhotos() && EventUtils.isTruthyString(presenter.getPresenterPhotoFileName()); 
			
			if (showImage) {
				// Caches on disk and in memory, and clears the view before loading so an earlier
				// image does not linger.
				ImageOptions options = (new ImageOptions.Builder())
						.cacheOnDisk(true)
						.cacheInMemory(true)
						.resetViewBeforeLoading(true)
						.build();
				
				// The image address is a fixed base path followed by the presenter's photo file
				// name.
				imageLoader.displayImage(bioPic, new StringBuilder("http://photos.example/Uploads/photos/").append(presenter.getPresenterPhotoFileName()).toString(), options,
				        new ProgressImageListener());
			} else {
				// Without a photo, the picture view is removed from the layout entirely.
				bioPic.setVisibility(View.GONE);
			}
			
			// show the speaker name
			TextView tv = (TextView) header.findViewById(R.id.name);
			tv.setText(presenter.getPresenterFullName());
			
			// The VIP colour goes on both the photo border and the name, and only when the
			// presenter is VIP and boost is enabled.
			boolean showVipStyling = presenter.isVip() && boostAccess.isBoostEnabled();
			if (showVipStyling) {
				bioPic.setBorderColor(getResources().getColor(R.color.vip));
				tv.setTextColor(getResources().getColor(R.color.vip));
			}
			
			// show the speaker position, if there is one
			tv = (TextView) header.findViewById(R.id.position);
			String speakerTitle = presenter.getPresenterPosition();
			UiHelper.setTextOrVisibility(tv,speakerTitle,speakerTitle,View.GONE);
		
			// show the speaker organization
			tv = (TextView) header.findViewById(R.id.organization);
			tv.setText(presenter.getPresenterOrganization());
			
			// show the speaker city and state		
			tv = (TextView) header.findViewById(R.id.city_state_tv);
			String cityState = presenter.getCityState();
			UiHelper.setTextOrVisibility(tv,cityState,cityState,View.GONE);
			
			// show the speaker country, except for the United States
			tv = (TextView) header.findViewById(R.id.country_tv);
			String country = presenter.getCountry();
			// Only the exact strings "United States" and "US" hide the country. Any other value,
			// such as "USA", goes through setTextOrVisibility.
			if(!"United States".equals(country) && !"US".equals(country)) {
				UiHelper.setTextOrVisibility(tv,country,country,View.GONE);
			} else {
				tv.setVisibility(View.GONE);
			}
			
			// show the speaker twitter handle
			String twitterHandle = presenter.getTwitterHandle();
			// tv is reassigned inline. The handle is shown through the R.string.twitter_handle
			// format.
			UiHelper.setTextIfPresent(tv=((TextView) header.findViewById(R.id.twitter_handler_tv)),twitterHandle,
					String.format(getString(R.string.twitter_handle),twitterHandle));
			
			TableLayout badgeLayout = (TableLayout) header.findViewById(R.id.presenter_social_grid);
			Presenter p = presenter;
			// Despite its name, this value is the number of badge columns per table row, read from
			// resources.
			int numValidUrls = getResources().getInteger(R.integer.presenter_social_badge_cols);
			
			// Badges are collected in a fixed order: LinkedIn, website, second website, blog,
			// Twitter, Facebook, Instagram, Pinterest, YouTube, Google. A badge is added only when
			// its link is truthy.
			ArrayList<ImageView> urlHolder = new ArrayList<ImageView>(10);
			
			// a badge for each social link the presenter has
			if (EventUtils.isTruthyString(p.getLinkedInLink())) {
				urlHolder.add(createSocialBadge(p.getLinkedInLink(), R.drawable.social_badge_linkedin));
			}
			if (EventUtils.isTruthyString(p.getSocialWebsite())) {
				urlHolder.add(createSocialBadge(p.getSocialWebsite(), R.drawable.social_badge_website));
			}
			if (EventUtils.isTruthyString(p.getSocialWebsite2())) {
				urlHolder.add(createSocialBadge(p.getSocialWebsite2(), R.drawable.social_badge_website));
			}
			if (EventUtils.isTruthyString(p.getBlog())) {
				urlHolder.add(createSocialBadge(p.getBlog(), R.drawable.social_badge_blog));
			}
			if (EventUtils.isTruthyString(p.getTwitterLink())) {
				urlHolder.add(createSocialBadge(p.getTwitterLink(), R.drawable.social_badge_twitter));
			}
			if (EventUtils.isTruthyString(p.getFacebookLink())) {
				urlHolder.add(createSocialBadge(p.getFacebookLink(), R.drawable.social_badge_facebook));
			}
			if (EventUtils.isTruthyString(p.getInstagram())) {
				urlHolder.add(createSocialBadge(p.getInstagram(), R.drawable.social_badge_instagram));
			}
			if (EventUtils.isTruthyString(p.getPinterest())) {
				urlHolder.add(createSocialBadge(p.getPinterest(), R.drawable.social_badge_pinterest));
			}
			if (EventUtils.isTruthyString(p.getYoutube())) {
				urlHolder.add(createSocialBadge(p.getYoutube(), R.drawable.social_badge_youtube));
			}
			if (EventUtils.isTruthyString(p.getGooglePlus())) {
				urlHolder.add(createSocialBadge(p.getGooglePlus(), R.drawable.social_badge_google));
			}
			
			TableRow row = new TableRow(getActivity());
			TableRow.LayoutParams rowLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(rowLayout);
			// Width 0 with weight 1 gives every cell an equal share of the row. This same params
			// object is shared by all badge cells.
			TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
			lp.setMargins(5, 5, 5, 5);
			
			for (int i = 0; i < urlHolder.size(); i++) {
				final ImageView badge = urlHolder.get(i);
				badge.setLayoutParams(lp);
				row.addView(badge);
				
				// When a row reaches the column count, it is added to the table and a new row
				// begins. For example, with 3 columns and 5 badges, the first row is added after
				// the third badge and the other two go to the last row.
				if (row.getChildCount() == numValidUrls) {
					TableLayout.LayoutParams tl = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
					
					badgeLayout.addView(row, tl);
					
					row = new TableRow(getActivity());
					row.setLayoutParams(rowLayout);
				}
			}
			
			// pad the last row with empty views until it is full
			for (int i = 0; i < row.getChildCount() % numValidUrls; i++) {
				View badge = new View(getActivity());
				badge.setLayoutParams(lp);
				row.addView(badge);
			}
			
			TableLayout.LayoutParams tl = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
			// The last row is always appended after the loop, whatever it holds.
			badgeLayout.addView(row, tl);
			
			TextView vipNotes = (TextView) header.findViewById(R.id.vip_notes);
			// VIP notes need both boost enabled and non-empty notes. Otherwise the view is given
			// zero height instead of being removed.
			boolean showVipNotes = boostAccess.isBoostEnabled() && EventUtils.isTruthyString(presenter.getVipNotes());
			if (showVipNotes) {
				vipNotes.setText(presenter.getVipNotes());
			}
			else {
				ViewStyler.setHeight(vipNotes, 0);
			}
			
			TextView arsNotes = (TextView) header.findViewById(R.id.ars_notes);
			// Only the view's height is set here. Its text comes from the layout, and it collapses
			// unless boost is enabled and the presenter is ARS.
			boolean showArsNotes = boostAccess.isBoostEnabled() && presenter.isArs();
			if (!showArsNotes) {
				ViewStyler.setHeight(arsNotes, 0);
			}
						
			// show the speaker bio
			((TextView) header.findViewById(R.id.bio)).setText(Html.fromHtml(presenter.getPresenterBiography()));
			
			// inflate the main fragment layout
			View v = inflater.inflate(R.layout.speaker_bio_frag, container, false);
			
			// attach the header view to the list view
			ListView list = (ListView) v.findViewById(android.R.id.list);                  
			// Passing false makes the header non-selectable, which is why onListItemClick shifts
			// positions by one.
			list.addHeaderView(header, null, false);
			// Removes the dividers between list rows.
			list.setDivider(null);
			list.setDividerHeight(0);
			
			/*
			 *  Attach a secondary menu. Navigate with presenter level data.
			 */
			
			ConfigInfo ci = ((PresentationSpeakerBiosActivity) getActivity()).getConfigInfo();
			
			// The secondary menu appears only when the config has presenter JSON and the home
			// screen version is above 1.
			boolean useJsonMenu = EventUtils.isTruthyString(ci.getPresenterJson()) &&
			                ci.getHomeScreenVersion() > 1;
				
			if(useJsonMenu) {
			    // A local copy of the field, shadowing it inside this branch.
			    Presenter presenter = this.presenter;
			    ImageView backgroundImage = 
			    		(ImageView) v.findViewById(R.id.secondary_menu_background_iv);
			    LinearLayout buttonLayout = 
			    		(LinearLayout) v.findViewById(R.id.secondary_menu_icons);
			    RelativeLayout barLayout = 
			    		(RelativeLayout) v.findViewById(R.id.secondary_menu);
			    
				// The item builder carries the presenter-level data. It is registered as the
				// menu's callback below, with this fragment as the menu callback that receives
				// selections through onResult.
				SecondaryMenuItem.Builder builder = 
						new SecondaryMenuItem.Builder(getActivity());
				
				builder.setConference(conf);
				builder.setPlayer(new PresenterMenuListener(this,presenter));
				builder.setMenuCallback(this);
				builder.setPresenter(presenter);
				builder.setSubtitle(presenter.getFacebookLink());
				builder.setTitleOverride(presenter.getTwitterLink());
				builder.setShareable(new PresenterShareable(presenter));
				builder.setAccount(conf.getAccount());
				builder.setTag(presenter.getLinkedInLink());
				
				SecondaryMenu.Builder presenterMenuBuilder = 
						new SecondaryMenu.Builder();
				
				presenterMenuBuilder.setActivity(getActivity());
				presenterMenuBuilder.setImageLoader(imageLoader);
				presenterMenuBuilder.setConference(conf);
				// The menu key comes from conf's config, while the condition above checked the
				// activity's ConfigInfo.
				presenterMenuBuilder.setMenuKey(conf.getConfig().getPresenterJson());
				presenterMenuBuilder.setImageView(backgroundImage);
				presenterMenuBuilder.setBarLayout(barLayout);
				presenterMenuBuilder.setButtonContainer(buttonLayout);
				presenterMenuBuilder.setCallback(builder);
				
				presenterMenuBuilder.build().show();
			}

			/*
			 *  Attach a tertiary menu. Navigate with presenter level data.
			 */
			
			{
				// A block scope keeps these locals apart from the secondary-menu ones above.
				Presenter presenter = this.presenter;
			    PresenterMenuProvider menuProvider = new PresenterMenuProvider(conf.getConfig());
			    // The tertiary menu JSON is chosen by the account role and the boost speaker
			    // roles. A non-truthy result means no tertiary menu.
			    String speakerJson = menuProvider.getSecondaryMenuJson(conf.getAccount().getRole(), conf.getConfig().getEventJson().getBoostSettings().getBoostSpeakerRoles());
			    
			    ImageView backgroundImage = (ImageView) v.findViewById(R.id.tertiary_menu_background_iv);
			    LinearLayout buttonLayout = (LinearLayout) v.findViewById(R.id.tertiary_menu_icons);
			    RelativeLayout barLayout = (RelativeLayout) v.findViewById(R.id.tertiary_menu);
			    
			    if (EventUtils.isTruthyString(speakerJson)) {
			    	SecondaryMenuItem.Builder builder = new SecondaryMenuItem.Builder(getActivity());
			    	
			    	builder.setConference(conf);
			    	builder.setPlayer(new PresenterMenuListener(this, presenter));
			    	builder.setMenuCallback(this);
			    	builder.setPresenter(presenter);
			    	builder.setSubtitle(presenter.getFacebookLink());
			    	builder.setTitleOverride(presenter.getTwitterLink());
			    	builder.setShareable(new PresenterShareable(presenter));
			    	builder.setAccount(conf.getAccount());
			    	builder.setTag(presenter.getLinkedInLink());
			    	
			    	SecondaryMenu.Builder presenterMenuBuilder = new SecondaryMenu.Builder();
			    	
			    	presenterMenuBuilder.setActivity(getActivity());
			    	presenterMenuBuilder.setImageLoader(imageLoader);
			    	presenterMenuBuilder.setConference(conf);
			    	presenterMenuBuilder.setMenuKey(speakerJson);
			    	presenterMenuBuilder.setImageView(backgroundImage);
			    	presenterMenuBuilder.setBarLayout(barLayout);
			    	presenterMenuBuilder.setButtonContainer(buttonLayout);
			    	presenterMenuBuilder.setCallback(builder);
			    	
			    	presenterMenuBuilder.build().show();
		            
			    	// yank up the list to compensate for the floating menu
		            list.setPadding(0, 0, 0, 2 * (getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_height)));
			    }
			    else {
			    	// With no tertiary menu, the bar is collapsed to zero height and the list
			    	// keeps its padding.
			    	ViewStyler.setHeight(barLayout, 0);
			    }
			}
					
			return v;
		}
				
		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		
		
		@Override
		public void onDetach() {
			super.onDetach();
			helper.getClass();
		}



		/**
		 * Used by the bottom secondary menu to send the details of
		 * a selected menu to the appropriate activity
		 * @param selected The key of the selected menu item
		 */
		@Override
		public void onResult(String selected) {
			
			// Only the key "39" is handled. Any other selection is ignored.
			if (selected.equals("39")){
				// Relies on the presenter's stored flag, which is set and saved below after a
				// successful add.
				if (presenter.hasBeenAddedToContacts()){
					// fail safe if the user tries to add the same contact more than once
					Toast.makeText(getActivity(), "Contact has already been added.", Toast.LENGTH_SHORT).show();
				}
				else {
				
					// Returns whether the contact was created. The role and the boost speaker
					// phone roles are passed along with the presenter.
					boolean result = PresenterContactKt.createContact(
					    presenter,
					    conf.getAccount().getRole(),
					    conf.getConfig().getEventJson().getBoostSettings().getBoostSpeakerPhoneRoles()
					);
					
					
					if (result){
						Toast.makeText(getActivity(), "Contact Added", Toast.LENGTH_SHORT).show();
						
						// update the presenter otherwise if the user returns to this screen
						// he could see 'add to contacts' again as enabled
						presenter.setAddedToContacts("1");
						
						// Saving persists the added flag, so the presenter reloads as already
						// added on later visits.
						PresenterDao pd = new PresenterDao(getActivity().getApplicationContext(), null);
						pd.savePresenter(presenter);
					}
					else {
						// On failure nothing is saved, so the user can try again.
						Toast.makeText(getActivity(), "Contact could not be added.", Toast.LENGTH_LONG).show();
					}
					
				}			
			}
		}
		
		
	
	    /**
	     * The loading of presentations is done asynchronously
		 */
	    class LoadPresentationsTask extends AsyncTask<Void, Void, PresentationList> {

	        /**
	         * Returns null when the task is already cancelled or when the query throws
	         * SQLException. onPostExecute then leaves the adapter unset.
	         */
	        protected PresentationList doInBackground(Void... voids) {
	        	if (isCancelled()) {
	        		return null;
	        	}
	        	
	        	PresentationList presentationList = null;
	        	try {
	        		
	        		String presenterId = presenter.getId();	        		
	        		HashMap<String, String> presFilter = new HashMap<String, String>();
	        		// Orders by start time, then by sorting title ignoring case.
	        		String sort = "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE";
	        		
	        		// Queries through the activity's static DAO with an empty filter map.
	        		presentationList = presentationDatabase.getByPresenter(presenterId, null, presFilter, sort, false, false);
	        		
	        	} catch (SQLException e) {
	        		e.printStackTrace();
	        	}	   
	        	
	            return presentationList;
	        }

	        /** after loading, populate the list adapter */
	        protected void onPostExecute(PresentationList presentationList) {
	        	// The fragment may have lost its view while the task ran. In that case no views
	        	// are touched.
	        	if (getView() == null) {
	        		return;
	        	}
	        	// A list adapter is set only for an uncancelled, non-null result.
	        	if (!isCancelled() && presentationList != null) {
					    	
					ConfigInfo ci = EventScribeApplication.getConfigInfo();			
					
					// The adapter takes the loaded list, the same static DAO, and title formatters
					// built from the presentation and session number settings.
					setListAdapter(new PresentationListAdapter(
							getActivity(), 
							R.layout.speakers_presentation_list, 
							presentationList, 
							presentationDatabase, 
							ImageLoaderFactory.forType(0),
							true, true, true, true,
							new FormattedTitleSource(ci.getPresNumberFormat(), ci.hasPresentationNumbers()),
							((PresentationSpeakerBiosActivity) getActivity()).getConference(), (new ImageOptions.Builder())
							.cacheOnDisk(true)
							.cacheInMemory(true)
					        .resetViewBeforeLoading(true)
					        .build(),
					     new TemplateTitleFormatter(ci.getSessionNumberFormat())));
	        	}

					// This runs after a cancel as well; a view already gone returned above.
					getView().findViewById(R.id.loading).setVisibility(View.GONE);
					// Reverses onPreExecute: loading is hidden and the list is shown, even when no
					// adapter was set.
					getView().findViewById(android.R.id.list).setVisibility(View.VISIBLE);
				}
	        
	
	        /** set the UI for executing, is reset in onPostExecute */
	        protected void onPreExecute() {
	        	// Shows the loading indicator and hides the list until onPostExecute runs.
	        	getView().findViewById(R.id.loading).setVisibility(View.VISIBLE);
				getView().findViewById(android.R.id.list).setVisibility(View.GONE);
	        }
	    }
	}
}
