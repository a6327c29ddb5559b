/*
 * Shows one exhibitor booth. onCreate loads the booth row named by the "boothIdExtra" argument,
 * files a view report and an impression sync record, hides the soft keyboard and registers a
 * result launcher. onCreateView then fills the labels, logos, badges, categories, contact block,
 * social icons, brochure button, notes and staff rows from that row. The booth field is the state
 * shared by all later callbacks, and the lifecycle sets it in onCreate before any view work.
 * Saved-notes events refresh the notes through refreshNotes, and returns from the staff screen
 * reload booth through loadBooth. onResume builds the secondary menu when the conference has booth
 * menu JSON.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.actionbar.fragments.ConferenceFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.activities.ActivityRouter;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesDao;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesSavedEvent;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.people.PersonFactory;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorDisplayFragment extends ConferenceFragment 
{

	/**
	 * Used as the list index in loadBooth, so the booth taken is the first matching row.
	 */
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Set by loadBooth in onCreate and again on each staff-screen result. It is package-private so
	 * click listeners in this package can read it, as BrochureClickListener does for the booth
	 * file.
	 */
	BoothData booth = null;
	private ImageView logoView = null;
	private TextView blueLabelView = null;
	private TextView yellowLabelView = null;
	private TextView redLabelView = null;
	private TextView companyNameView = null;
	private TextView boothNumberView = null;
	private TextView companyDescriptionView = null;
	private TextView companyContactView = null;
	/**
	 * Created in onCreate before the first loadBooth call, which queries through it.
	 */
	BoothDao boothManager = null;
	private ImageView exLogo1View = null;
	private ImageView exLogo2View = null;
	private ImageView exLogo3View = null;
	private ImageView exLogo4View = null;
	private ImageView facebookView = null;
	private ImageView linkedInView = null;
	private ImageView twitterView = null;
	private ImageView instagramView = null;
	private Button brochureButton = null;
	private TextView myNotesView = null;
	private TextView exNotesView = null;
	private LinearLayout badgeLayout = null;
	private HorizontalScrollView badgeScrollView = null;
	private FlexboxLayout categoryLayout = null;
	private LinearLayout staffLayout = null;
	/**
	 * Registered in onCreate; openStaffProfile launches through it so the result callback can
	 * reload booth.
	 */
	ActivityResultLauncher<Intent> activityLauncher = null;

	public ExhibitorDisplayFragment() {
		super();
		// A retained instance keeps its fields across activity recreation, and onCreate is not
		// rerun for it, so the view report and impression record are not sent again on rotation.
		setRetainInstance(true);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.exhibitor_display;
	}

	@Override
	protected void initViews() {

	}

	@Override
	public String getFragmentTitle() {
		return FragmentType.EXHIBITOR_DISPLAY.getName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must exist before loadBooth below, which queries through it.
		boothManager = new BoothDao(getActivity().getApplicationContext());

		// Throws NullPointerException if the fragment was created without arguments; a missing key
		// gives null, which is passed on to the boothID filter.
		String exhibitorID = getArguments().getString(
				"boothIdExtra");

		booth = loadBooth(exhibitorID);

		// Reporting sits here, once per created instance, rather than in onCreateView, which
		// reruns whenever the view is rebuilt.
		ActivityNavigator.submitReport(EventUtils.buildBoothViewsReport(booth));

		SyncDataDao syncMan = new SyncDataDao(getActivity(), getConference());

		// Builds an exhibitor impression record keyed by the booth ID. The post data joins five
		// fields in fixed order with "@@@": for example, parts E, C, CO, K and A become
		// "E@@@C@@@CO@@@K@@@A", so any reader must split on that marker in the same order.
		SyncData sd = new SyncData();
		sd.setDataId(booth.getBoothID());
		sd.setDataType(SyncData.EXHIBITOR_IMPRESSIONS_DATA);

		List<String> urlParts = new ArrayList<String>();
		urlParts.add(getAccountDetails().getAccountEventID());
		urlParts.add(getAccountDetails().getAccountClientID());
		urlParts.add(booth.getCompanyID());
		urlParts.add(getAccountDetails().getAccountKey());
		urlParts.add(getAccountDetails().getAccountID());
		sd.setPostData(TextUtils.join("@@@", urlParts));

		syncMan.createForCurrentEvent(sd);

		Activity activity = getActivity();
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// getCurrentFocus returns null when nothing has focus; the detached placeholder View keeps
		// getWindowToken from being called on null.
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = new View(activity);
		}
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		// Reload the booth when returning from the staff screen
		activityLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					// Called for every result whatever its result code; it rereads the ID from the
					// arguments and replaces booth. The launcher is registered in onCreate because
					// the Activity Result API only allows registration before the fragment is
					// started.
					@Override
					public void onActivityResult(ActivityResult result) {
						String exhibitorID = getArguments().getString("boothIdExtra");
						booth = loadBooth(exhibitorID);
					}
				});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The findView lookups below run only after super.onCreateView has produced the view they
		// search.
		final View view = super.onCreateView(inflater, container,
				savedInstanceState);

		logoView = (ImageView) findView(R.id.logo);
		blueLabelView = (TextView) findView(R.id.blue_label_tv);
		yellowLabelView = (TextView) findView(R.id.yellow_label_tv);
		redLabelView = (TextView) findView(R.id.red_label_tv);
		companyNameView = (TextView) findView(R.id.company_name);
		boothNumberView = (TextView) findView(R.id.booth_number);
		companyDescriptionView = (TextView) findView(R.id.company_scrollable_data);
		companyContactView = (TextView) findView(R.id.company_contact_info);
		exLogo1View = (ImageView) findView(R.id.exLogo1);
		exLogo2View = (ImageView) findView(R.id.exLogo2);
		exLogo3View = (ImageView) findView(R.id.exLogo3);
		exLogo4View = (ImageView) findView(R.id.exLogo4);
		facebookView = (ImageView) findView(R.id.facebook_link);
		linkedInView = (ImageView) findView(R.id.linked_in_link);
		twitterView = (ImageView) findView(R.id.twitter_link);
		instagramView = (ImageView) findView(R.id.instagram_link);
		brochureButton = (Button) findView(R.id.brochureBtn);
		myNotesView = (TextView) findView(R.id.my_notes_tv);
		exNotesView = (TextView) findView(R.id.ex_notes_tv);
		badgeLayout = (LinearLayout) findView(R.id.badgeLayout);
		badgeScrollView = (HorizontalScrollView) findView(R.id.badgeScrollView);
		categoryLayout = (FlexboxLayout) findView(R.id.category_flexlayout);
		staffLayout = (LinearLayout) findView(R.id.staffLayout);

		// Colors for the three message labels come from the event JSON's general settings. Each
		// label shows only when its booth text is non-empty and is otherwise GONE; for example, an
		// empty yellow text hides only the yellow label.
		EventJson.MessageColorSettings settings = getConference().getConfig().getEventJson()
				.getGeneralSettings();

		if (EventUtils.isNotEmpty(booth.getBlueText())) {
			blueLabelView.setVisibility(View.VISIBLE);
			ViewUtils.setHtmlWithColors(getActivity(), blueLabelView,
					booth.getBlueText(), settings.getBlueForegroundColor(),
					settings.getBlueBackgroundColor());
		} else {
			blueLabelView.setVisibility(View.GONE);
		}

		if (EventUtils.isNotEmpty(booth.getYellowText())) {
			yellowLabelView.setVisibility(View.VISIBLE);
			ViewUtils.setHtmlWithColors(getActivity(), yellowLabelView,
					booth.getYellowText(), settings.getYellowForegroundColor(),
					settings.getYellowBackgroundColor());
		} else {
			yellowLabelView.setVisibility(View.GONE);
		}

		if (EventUtils.isNotEmpty(booth.getRedText())) {
			redLabelView.setVisibility(View.VISIBLE);
			ViewUtils.setHtmlWithColors(getActivity(), redLabelView,
					booth.getRedText(), settings.getRedForegroundColor(),
					settings.getRedBackgroundColor());
		} else {
			redLabelView.setVisibility(View.GONE);
		}

		// Only a booth with a logo gets the image and the website click handler; otherwise the
		// logo view is removed from layout.
		if (booth.hasLogo()) {
			imageLoader.displayImageWithListener(logoView, booth.getBitmapURL(),
					new ProgressImageListener());
			logoView.setOnClickListener(new WebsiteClickListener(this));
		} else {
			logoView.setVisibility(View.GONE);
		}

		// A null badge container hides the whole badge strip. Otherwise every badge adds one
		// square ImageView to badgeLayout, sized from presentation_badge_size.
		if (booth.getBadges() != null) {
			for (Badge badge : booth.getBadges().getBadges()) {
				ImageView badgeImageView = new ImageView(getActivity());
				int size = (int) getContext().getResources().getDimension(
						R.dimen.presentation_badge_size);
				ImageLoader badgeLoader = ImageLoaderFactory
						.forType(0);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						size, size);
				// Margins in LayoutParams are raw pixels, not dp, so this gap of 15 looks
				// different at different screen densities.
				params.leftMargin = 15;
				badgeImageView.setLayoutParams(params);
				badgeImageView.setBackgroundColor(Color.TRANSPARENT);
				badgeLoader.displayPlaceholder(badgeImageView,
						badge.getBadgeIconUrl());
				// Each badge gets its own listener holding that badge, so a tap opens that badge's
				// URL or popup.
				badgeImageView.setOnClickListener(new BadgeClickListener(this, badge));

				badgeLayout.addView(badgeImageView);
			}
		} else {
			badgeScrollView.setVisibility(View.GONE);
		}

		// Categories render only when the booth has keywords and the event config enables them.
		// Blank keywords are skipped, so a list of only empty strings adds no buttons.
		if (booth.getKeywordsList().length != 0
				&& EventScribeApplication.getConfigInfo().showExCats()) {
			for (String exhCat : booth.getKeywordsList()) {
				if (!TextUtils.isEmpty(exhCat)) {
					Button newCategory = new Button(getActivity());
					newCategory.setText(exhCat);
					newCategory.setAllCaps(false);
					newCategory.setTextColor(Color.WHITE);
					Drawable d = getContext().getResources()
							.getDrawable(R.drawable.rounded_edges);
					String color = getConference().getConfig().getNavBgColor();
					// Color.parseColor throws IllegalArgumentException if the nav background color
					// string is not one it can parse; MULTIPLY tints the rounded shape with that
					// color.
					d.setColorFilter(Color.parseColor(color),
							PorterDuff.Mode.MULTIPLY);
					newCategory.setBackground(d);
					newCategory.setPadding(35, 20, 35, 20);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Right and bottom margins of 18 pixels give the gaps between chips as the
					// flexbox wraps them.
					lp.setMargins(0, 0, 18, 18);
					newCategory.setLayoutParams(lp);
					categoryLayout.addView(newCategory);
				}
			}
		}

		companyNameView.setText(booth.getCompanyDisplayName(false));

		// With booth numbers enabled, the text becomes, for example, "Booth 412". An empty number
		// leaves the view's current text untouched, while turning the option off hides the view.
		if (EventScribeApplication.getConfigInfo().showExBooths()) {
			if (EventUtils.isNotEmpty(booth.getCompanyBoothNumber())) {
				boothNumberView.setText("Booth " + booth.getCompanyBoothNumber());
			}
		} else {
			boothNumberView.setVisibility(View.GONE);
		}

		companyDescriptionView.setText(Html.fromHtml(booth
				.getCompanyDescriptionLong()));

		// Builds the contact block as HTML, one line per filled field ending in <br/>, then
		// renders it with Html.fromHtml; empty fields add no blank lines.
		StringBuilder builder = new StringBuilder();

		if (EventUtils.isNotEmpty(booth.getCompanyAddress1())) {
			builder.append(booth.getCompanyAddress1());
			builder.append("<br/>");
		}

		if (EventUtils.isNotEmpty(booth.getCompanyAddress2())) {
			builder.append(booth.getCompanyAddress2());
			builder.append("<br/>");
		}

		if (EventUtils.isNotEmpty(booth.getCompanyAddress3())) {
			builder.append(booth.getCompanyAddress3());
			builder.append("<br/>");
		}

		// City and state share one line through joinNonBlank, with the zip appended after a space;
		// a zip with neither city nor state is not shown.
		if (EventUtils.isNotEmpty(booth.getCompanyCity())
				|| EventUtils.isNotEmpty(booth.getCompanyState())) {
			builder.append(EventUtils.joinNonBlank(booth.getCompanyCity(),
					booth.getCompanyState()));
			if (EventUtils.isNotEmpty(booth.getCompanyZip())) {
				builder.append(" " + booth.getCompanyZip());
			}

			builder.append("<br/>");
		}

		// The country line is left out only for exactly "United States" or "US". The comparison is
		// case-sensitive, so "us" or "USA" still appear.
		if (EventUtils.isNotEmpty(booth.getCompanyCountry())
				&& !"United States".equals(booth.getCompanyCountry())
				&& !"US".equals(booth.getCompanyCountry())) {
			builder.append(booth.getCompanyCountry());
			builder.append("<br/>");
		}

		if (EventUtils.isNotEmpty(booth.getCompanyTelephone())) {
			builder.append(booth.getCompanyTelephone());
			builder.append("<br/>");
		}

		// Email is the last line and gets no trailing <br/>.
		if (EventUtils.isNotEmpty(booth.getCompanyEmail())) {
			builder.append(booth.getCompanyEmail());
		}

		companyContactView.setText(Html.fromHtml(builder.toString()));

		// The brochure button appears only when the booth has a file and the configured
		// exhibitor-button list does not contain "72"; otherwise its visibility is left as the
		// layout set it.
		if (EventUtils.isNotEmpty(booth.getBoothFile())
				&& !getConference().getConfig().getExButtons().contains("72")) {
			brochureButton.setText(getConference().getConfig().getExBrochureLabel());
			brochureButton.setVisibility(View.VISIBLE);
			brochureButton.setOnClickListener(new BrochureClickListener(this));
		}

		// URLUtil.isValidUrl returns false for null or empty strings, so a missing extra logo
		// hides its view.
		if (URLUtil.isValidUrl(booth.getExLogo1())) {
			exLogo1View.setVisibility(View.VISIBLE);
			imageLoader.displayPlaceholder(exLogo1View, booth.getExLogo1());
		} else {
			exLogo1View.setVisibility(View.GONE);
		}

		if (URLUtil.isValidUrl(booth.getExLogo2())) {
			exLogo2View.setVisibility(View.VISIBLE);
			imageLoader.displayPlaceholder(exLogo2View, booth.getExLogo2());
		} else {
			exLogo2View.setVisibility(View.GONE);
		}

		if (URLUtil.isValidUrl(booth.getExLogo3())) {
			exLogo3View.setVisibility(View.VISIBLE);
			imageLoader.displayPlaceholder(exLogo3View, booth.getExLogo3());
		} else {
			exLogo3View.setVisibility(View.GONE);
		}

		if (URLUtil.isValidUrl(booth.getExLogo4())) {
			exLogo4View.setVisibility(View.VISIBLE);
			imageLoader.displayPlaceholder(exLogo4View, booth.getExLogo4());
		} else {
			exLogo4View.setVisibility(View.GONE);
		}

		// Each social icon shows with its own click listener when the matching booth field is
		// non-empty, and is otherwise GONE.
		if (EventUtils.isNotEmpty(booth.getCompanyFacebook())) {
			facebookView.setVisibility(View.VISIBLE);
			facebookView.setOnClickListener(new FacebookClickListener(this));
		} else {
			facebookView.setVisibility(View.GONE);
		}

		if (EventUtils.isNotEmpty(booth.getCompanyLinkedIn())) {
			linkedInView.setVisibility(View.VISIBLE);
			linkedInView.setOnClickListener(new LinkedInClickListener(this));
		} else {
			linkedInView.setVisibility(View.GONE);
		}

		if (EventUtils.isNotEmpty(booth.getCompanyTwitter())) {
			twitterView.setVisibility(View.VISIBLE);
			twitterView.setOnClickListener(new TwitterClickListener(this));
		} else {
			twitterView.setVisibility(View.GONE);
			// The cast expects the icon's parent to be a RelativeLayout and throws
			// ClassCastException otherwise. With Twitter hidden, the LinkedIn icon is aligned to
			// the parent's right edge.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linkedInView
					.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}

		if (EventUtils.isNotEmpty(booth.getCompanyInstagram())) {
			instagramView.setVisibility(View.VISIBLE);
			instagramView.setOnClickListener(new InstagramClickListener(this));
		} else {
			instagramView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) instagramView
					.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}

		// Shows or collapses the notes section for this booth before the view is returned.
		refreshNotes();

		// Any exception while building staff rows is logged through Timber and ends the loop
		// there. Rows added before it stay, and the rest of the screen still returns.
		try {
			if (booth.getStaff() != null && booth.getStaff().size() > 0) {
				for (BoothStaffItem staffItem : booth.getStaff()) {
					// Inflated with attachToRoot false, so the row gets staffLayout's layout
					// params without being attached; addView attaches it once it is filled.
					final View thisView = getLayoutInflater().inflate(
							R.layout.booth_staff_layout, staffLayout, false);
					RoundedImageView listIcon = (RoundedImageView) thisView
							.findViewById(R.id.list_icon);
					TextView listContent = (TextView) thisView
							.findViewById(R.id.list_content);
					TextView listSubhead = (TextView) thisView
							.findViewById(R.id.list_subhead);

					// SIZE_ORIGINAL makes Glide load the photo at its full pixel size rather than
					// at the view's size.
					Glide.with(this)
							.load(staffItem.getPhotoLocation()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
							.into(listIcon);

					// The name reads last name, comma, first name, and is passed with the pronoun
					// and the view's text size to formatPronouns.
					listContent.setText(ViewUtils.formatPronouns(staffItem.getLastName() + ", " + staffItem.getFirstName(), staffItem.getPronoun(), listContent.getTextSize()));
					// A null or empty position leaves the subhead unset.
					if (!TextUtils.isEmpty(staffItem.getPosition())) {
						listSubhead.setText(staffItem.getPosition());
					}
					// The lambda captures this iteration's staffItem, so each row opens its own
					// profile.
					thisView.setOnClickListener(v -> openStaffProfile(staffItem, v));
					staffLayout.addView(thisView);
				}
			}
		} catch (Exception e) {
			timber.log.Timber.e(e);
		}

		return view;
	}

	/**
	 * Passes the staff ID and the whole booth as a Serializable extra, and launches through
	 * activityLauncher so the return triggers the booth reload.
	 */
	public void openStaffProfile(BoothStaffItem staffItem, View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("boothstaffid", staffItem.getStaffId());
		bundle.putSerializable("booth", booth);
		activityLauncher.launch(ActivityRouter.createIntent(view.getContext(), ActivityType.EXHIBITOR_STAFF, bundle), null);

	}


	/**
	 * EventBus delivers on the posting thread by default, so the refresh is moved onto the UI
	 * thread before it touches views.
	 */
	@Subscribe
	public void onEvent(ExhibitorNotesSavedEvent event) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshNotes();
			}
		});
	}

	/**
	 * Looks up the first note matching this booth's booth, company and event IDs. A match sizes
	 * both note views to wrap content and puts the text in exNotesView. No match sets their
	 * heights to 0, collapsing them without changing their visibility.
	 */
	private void refreshNotes() {
		BoothData boothData = booth;
		Context applicationContext = getActivity()
				.getApplicationContext();
		ExhibitorNotesDao notesMan = new ExhibitorNotesDao(applicationContext);

		QueryParams params = new QueryParams();
		params.addEqualFilter("notesBoothID", boothData.getBoothID());
		params.addEqualFilter("notesCompanyID", boothData.getCompanyID());
		params.addEqualFilter("notesEventID", boothData.getAppEventID());

		ExhibitorNotesData eND = notesMan.findFirst(params);
		if (eND != null) {
			ViewStyler.setHeight(myNotesView, ViewGroup.LayoutParams.WRAP_CONTENT);
			ViewStyler.setHeight(exNotesView, ViewGroup.LayoutParams.WRAP_CONTENT);
			exNotesView.setText(eND.getNotesText());
		} else {
			ViewStyler.setHeight(myNotesView, 0);
			ViewStyler.setHeight(exNotesView, 0);
		}
	}

	/**
	 * Queries by the current event ID and booth ID and returns the first row. An empty result
	 * makes get throw IndexOutOfBoundsException, so the ID must name an existing booth for this
	 * event.
	 */
	private BoothData loadBooth(String exhibitorID) {
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", getEventId());
		params.addEqualFilter("boothID", exhibitorID);

		List<BoothData> eDList = boothManager.findList(params);

		return eDList.get(DEFAULT_VALUE);
	}

	/**
	 * Returns the first speaker row for this event and booth, or null when there is none.
	 */
	private BoothSpeakerData findFirstSpeaker() {
		BoothSpeakerDao boothSpeakerDao = new BoothSpeakerDao(
				getActivity().getApplicationContext());
		QueryParams queryParams = new QueryParams();
		queryParams.addEqualFilter("appEventID", getConference().getEventId());
		queryParams.addEqualFilter("boothID", booth.getBoothID());
		List<BoothSpeakerData> boothSpeakers = boothSpeakerDao
				.findList(queryParams);
		return boothSpeakers.size() > 0 ? boothSpeakers.get(0) : null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The secondary menu is built only when the conference has booth menu JSON, and it is
		// rebuilt on every resume.
		if (EventUtils.isNotEmpty(getConference().getConfig().getBoothJson())) {
			LinearLayout menuIconsLayout = (LinearLayout) findView(R.id.secondary_menu_icons);
			RelativeLayout menuLayout = (RelativeLayout) findView(R.id.secondary_menu);
			ImageView menuImageView = (ImageView) findView(R.id.secondary_menu_background_iv);
			PersonFactory personFactory = new PersonFactory(new BoostAccess(getAccountDetails().getRole(), getConference().getConfig().getEventJson().getBoostSettings()));
			BoothSpeakerData speaker = findFirstSpeaker();

			// The item builder receives the bookmark, visited and menu actions, each bound to this
			// fragment, plus the booth and a shareable wrapping it.
			SecondaryMenuItem.Builder callback = new SecondaryMenuItem.Builder(getActivity());
			callback.setConference(getConference());
			callback.setPlayer(new BoothBookmarkAction(this));
			callback.setHost(new BoothVisitedAction(this));
			callback.setAccount(getAccountDetails());
			callback.setParentMenu(new BoothMenuAction(this));
			callback.setBooth(booth);
			callback.setShareable(new BoothShareable(booth));
			callback.setSubtitle(booth.getCompanyFacebook());
			// The contact is set only when the booth has a speaker.
			if (speaker != null) {
				callback.setContact(personFactory.fromBoothSpeaker(findFirstSpeaker()));
			}

			// The menu builder gets the views found above and the booth JSON as its key; show is
			// then called on the built menu.
			SecondaryMenu.Builder menuBuilder = new SecondaryMenu.Builder();
			menuBuilder.setActivity(getActivity());
			menuBuilder.setImageLoader(this.imageLoader);
			menuBuilder.setConference(getConference());
			menuBuilder.setMenuKey(getConference().getConfig().getBoothJson());
			menuBuilder.setImageView(menuImageView);
			menuBuilder.setBarLayout(menuLayout);
			menuBuilder.setButtonContainer(menuIconsLayout);
			menuBuilder.setCallback(callback);
			menuBuilder.build().show();
		}
	}

}
