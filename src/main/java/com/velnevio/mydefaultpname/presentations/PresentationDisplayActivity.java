/*
 * Shows one presentation loaded from the local database by the "presentationID" intent extra,
 * along with its session, track, coloured labels, badges, abstract, time, room, credit line,
 * sponsors and presenter rows. onCreate binds the views and fills the static content. It also
 * starts background downloads of the presentation PDF, reports the view, builds the presenter list
 * and share object, and can load a versioned slide list on an IO thread. onResume refreshes the
 * slide count and audio indicator, re-reads the presentation, fetches the schedule record and its
 * PDF, builds the secondary and tertiary menus, and can start the audio player service. The fields
 * presentation, schedule, shareable and presenters are shared across these steps. onCreate must
 * set shareable and presenters before onResume uses them, and downloadSchedulePdf must run before
 * setupPresentationMenu reads schedule.
 */
package com.velnevio.mydefaultpname.presentations;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canhub.cropper.CropImage;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.badges.BadgeViewFactory;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.concurrency.BackgroundExecutor;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.feed.TearSheetFeedActivity;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.presentations.events.StopPresentationAudioEvent;
import com.velnevio.mydefaultpname.presentations.slides.NotesDao;
import com.velnevio.mydefaultpname.presentations.slides.SlideListLoader;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresentersWithPdf;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleDataDao;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.sessions.TemplateTitleFormatter;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sponsors.SponsorRepository;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ActivityResultHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * This Activity shows a selected Presentation object with abstract information
 * slide count, CME credit information and Sponsors.
 * 
 */
public class PresentationDisplayActivity extends BaseActivity {

	/**
	 * All view fields below are injected by ButterKnife.bind in onCreate, which runs after
	 * setContentView; they stay null until then, and the explicit null initialisers are
	 * overwritten by the binding.
	 */
	@BindView(R.id.badge_holder_gl)
	GridLayout badgeHolder;
	@BindView(R.id.session_tv)
	TextView session;
	@BindView(R.id.track_banner_tv)
	TextView track;
	@BindView(R.id.img_slides)
	ImageView thumbnail;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.sponsored_by)
	TextView sponsoredByLabel;
	@BindView(R.id.boostPresentationNotes)
	TextView boostPresentationNotes;
	@BindView(R.id.about_presentation)
	WebView about_presentation;
	@BindView(R.id.time)
	TextView time;
	@BindView(R.id.date)
	TextView date;
	@BindView(R.id.location)
	TextView location;
	@BindView(R.id.blue_label_tv)
	TextView blueLabelTv;
	@BindView(R.id.red_label_tv)
	TextView redLabelTv;
	@BindView(R.id.yellow_label_tv)
	TextView yellowLabelTv;
	@BindView(R.id.cmeCredit)
	TextView cmeCredit;
	@BindView(R.id.sponsor_holder)
	RelativeLayout sponsorHolder;
	@BindView(R.id.has_audio_text)
	TextView hasAudioText;
	@BindView(R.id.slide_count)
	TextView slideCountDisplay;
	@BindView(R.id.presenter_holder_ll)
	LinearLayout presenterHolder;
	@BindView(R.id.sponsors)
	LinearLayout sponsorsView;
	@BindView(R.id.scrollview)
	ScrollView scrollview;
	@BindView(R.id.secondary_menu_background_iv)
	ImageView secondaryMenuBackground;
	@BindView(R.id.secondary_menu)
	RelativeLayout secondaryMenuLayout = null;
	@BindView(R.id.secondary_menu_icons)
	LinearLayout secondaryMenuIconLayout = null;
	@BindView(R.id.tertiary_menu_background_iv)
	ImageView tertiaryMenuBackground;
	@BindView(R.id.tertiary_menu)
	RelativeLayout tertiaryMenuLayout = null;
	@BindView(R.id.tertiary_menu_icons)
	LinearLayout tertiaryMenuIconLayout = null;
	@BindView(R.id.customPresFieldsWebView)
	WebView customPresFieldsWebView;
	/**
	 * Label row built from the config labels string and read by numeric index: index 18 prefixes
	 * the session line, 6 the room line, and a second FieldRow reads index 46 for the sponsor
	 * heading.
	 */
	FieldRow labels = null;

	/**
	 * Set on every resume by downloadSchedulePdf to the first matching schedule record, or null
	 * when none matches; setupPresentationMenu and the menu click builders read it afterwards.
	 */
	private ScheduleData schedule = null;
	private PresentationDao presentationManager = null;
	private Presentation presentation = null;
	/**
	 * Replaced in onCreate by PresenterDao.getPresenters; onResume counts its entries when slides
	 * are locked and the slide format is not the 2020 one.
	 */
	private List<PresenterData> presenters = new ArrayList<>();
	private EventJson eventJson = null;
	private SponsorRepository sponsorManager = null;
	/**
	 * Final, so it is built in the constructor; used for the slide thumbnail and the sponsor
	 * logos, while presenter photos use their own options.
	 */
	private final ImageOptions imageOptions;
	/**
	 * Stays null until near the end of onCreate, so the menus and the share option item rely on
	 * onCreate having finished first.
	 */
	private PresentationShareable shareable = null;
	private BoostAccess boostAccount = null;
	/**
	 * Static and public, so one value is shared by every instance; populatePresenters shows
	 * handout buttons only while it is TRUE.
	 */
	public static Boolean handoutsEnabled = Boolean.TRUE;

	/**
	 * Subscription for the versioned slide-list load started in onCreate; onDestroy disposes it if
	 * it is still active.
	 */
	private Disposable downloadDisposable;

	/**
	 * Looks up the schedule record for the current event and presentation, stores it in schedule,
	 * and downloads its PDF into the public Downloads folder. The download is skipped when the PDF
	 * URL is blank, when wifi-only mode is on without wifi, when a file of that name already
	 * exists, or when any storage permission is missing. An existing file is never replaced.
	 */
	private void downloadSchedulePdf() {
		AbstractDao<ScheduleData, String> dao = new ScheduleDataDao(
				getApplicationContext());
		QueryParams query = new QueryParams();
		query.addEquals("appEventID", EventScribeApplication.getAccount().getAppEventID());
		query.addEquals("schedulePresentationID", presentation.getId());
		// Overwrites schedule on each call, so a record removed since the last resume leaves
		// schedule null.
		schedule = dao.findFirst(query);

		if (schedule != null && DefaultValues.isNotBlank(schedule.getPdfUrl())) {
			SchedulePdf spdf = new SchedulePdf(schedule.getPdfToken(),
					schedule.getPdfUrl());

			// Network gate: passes when wifi-only mode is off, or when it is on and wifi is
			// connected.
			if (!isWifiOnlyMode() || DefaultValues.isWifiConnected(getApplicationContext())) {
				String fileName = spdf.getFilename();

				// Download the file
				File dir = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				final File file = new File(dir, fileName);

				if (!file.exists() && DefaultValues.hasAllPermissions(EventScribeApplication.getAppContext(), StoragePermissionRequest.storagePermissions)) {
					// The download runs on BackgroundExecutor off the main thread. The runnable
					// reads the schedule field when it runs, so the URL comes from whatever record
					// that field holds at that moment.
					BackgroundExecutor.INSTANCE.execute(new Runnable() {
						@Override
						public void run() {
							FileDownloader.download(schedule.getPdfUrl(), file.getAbsolutePath());
						}
					});
				}
			}
		}
	}

	/**
	 * Reads the user's wifi-only setting from the settings info held by the base activity.
	 */
	private boolean isWifiOnlyMode() {
		return getSettingsInfo().isWifiOnly();
	}

	/**
	 * Builds the secondary menu bar from the presentation's comma-separated button list. The fifth
	 * entry is always replaced, and the first entry is replaced when the schedule reports updated
	 * slides. Menu clicks go through a SecondaryMenuItem builder that carries the presentation,
	 * schedule, shareable and a Bookmarkable adapter. onResume calls this only when getButtons is
	 * not blank.
	 */
	private void setupPresentationMenu() {
		Presentation p = new Presentation(null);
		// Entries are positional, and indexes 0 and 4 are written below, so the list needs at
		// least five entries. A shorter list throws ArrayIndexOutOfBoundsException, which onResume
		// catches; the tertiary menu and player service steps after it are then skipped.
		String[] actionList = presentation.getButtons().split(",");
		
		// Adapter that lets the menu's favourite button read and flip the bookmark on this
		// presentation; each state query reads the presentation's current flags.
		Bookmarkable player = new Bookmarkable() {
			@Override
			public boolean isLocked() {
				return presentation.isExternalFav();
			}
			
			@Override
			public boolean isFavoriteDisabled() {
				return presentation.isBlockFav();
			}

			@Override
			public boolean isBookmarked() {
				return presentation.isBookmarked();
			}

			// Re-reads the stored presentation before flipping the bookmark so the toggle starts
			// from the saved value. It then saves the change, queues a SyncData record for the
			// current event and asks ActivityNavigator to sync it.
			@Override
			public void toggle() {
				presentationManager.refresh(presentation);
				presentation.toggleBookmark();
				presentationManager.save(presentation);

				SyncDataDao sync = new SyncDataDao(
						getApplicationContext(),
						getConference());
				// The sync record is keyed by presentation id with the presentation data type and
				// carries the presentation's own sync post data.
				SyncData data = new SyncData();
				data.setDataId(presentation.getId());
				data.setDataType(SyncData.PRESENTATION_DATA_TYPE);
				data.setPostData(presentation.getSyncPostData());
				sync.createForCurrentEvent(data);

				ActivityNavigator.syncEventData(getApplicationContext(), data,
						null, null);
			}
		};
		
		// The fifth entry's code depends on slides and schedule. With getSlidesCount(false) equal
		// to 0 it becomes "52". Otherwise it becomes "68" when a schedule exists with a truthy
		// pamsu value, and "48" in every other case. For example, ten slides with schedule null
		// give "48".
		if (presentation.getSlidesCount(false) == 0) {
			actionList[4] = "52";
		} else {
			if (schedule != null
					&& DefaultValues.isTruthyString(schedule.getPamsu())) {
				actionList[4] = "68";
			} else {
				actionList[4] = "48";
			}
		}

		// True only with a schedule whose updated slide count is a non-blank string parsing above
		// zero. For example, "12" gives true and "0" gives false. A non-numeric string makes
		// parseInt throw, and onResume catches that.
		boolean hasAudio = schedule != null
				&& DefaultValues.isNotBlank(schedule.getPresentationSlideCountUpdated())
				&& Integer.parseInt(schedule.getPresentationSlideCountUpdated()) > 0;

		if (hasAudio) {
			// Counts notes rows for this event and presentation whose text is not empty.
			QueryParams query = new QueryParams();
			query.addEquals("appEventID",
					EventScribeApplication.getAccount().getAppEventID());
			query.addEquals("notesPresentationID", presentation.getId());
			query.addNotEquals("notesText", "");
            NotesDao dao = new NotesDao(getApplicationContext());
			List<?> notesList = dao.findList(query);

			// The first entry becomes "3" with no such notes. With notes it becomes "64" when the
			// schedule's MP3 segments flag is truthy and "63" otherwise. schedule is non-null here
			// because hasAudio required it.
			if (notesList.size() == 0) {
				actionList[0] = "3";
			} else {
				if (DefaultValues.isTruthyString(schedule.getPresentationAudioMP3Segments())) {
					actionList[0] = "64";
				} else {
					actionList[0] = "63";
				}
			}
		}
		// Carries the context that menu item actions need; only this primary menu gets the
		// Bookmarkable player.
		SecondaryMenuItem.Builder clickBuilder = new SecondaryMenuItem.Builder(this);
		clickBuilder.setPlayer(player);
		clickBuilder.setPresentation(presentation);
		clickBuilder.setConference(getConference());
		clickBuilder.setAccount(EventScribeApplication.getAccount());
		clickBuilder.setShareable(shareable);
		clickBuilder.setSchedule(schedule);
		clickBuilder.setTileClickHandler(getTileManager());

		SecondaryMenu.Builder builder = new SecondaryMenu.Builder();
		builder.setActivity(this);
		builder.setImageLoader(imageCache);
		builder.setConference(getConference());
		// The menu layout key comes from the config's presentation JSON, while setButtonActions
		// supplies the adjusted action list in place of the key's own buttons.
		builder.setMenuKey(getConference().getConfig().getPresentationJson());
		builder.setImageView(secondaryMenuBackground);
		builder.setBarLayout(secondaryMenuLayout);
		builder.setButtonContainer(secondaryMenuIconLayout);
		builder.setCallback(clickBuilder);
		builder.setButtonActions(Arrays.asList(actionList));

		SecondaryMenu menu = builder.build();
		menu.buildMenu();
	}

	/**
	 * Asks SecondaryMenuProvider for a menu name based on the account role and the boost settings'
	 * presentation roles. A non-blank name builds a second menu bar into the tertiary views
	 * without a player or an action override; a blank name collapses the bar.
	 */
	private void setupTertiaryMenu() {
		SecondaryMenuProvider secondaryMenuProvider = new SecondaryMenuProvider(
				getConfigInfo());
		String menuName = secondaryMenuProvider.getSecondaryMenu(
				EventScribeApplication.getAccount().getRole(), getConfigInfo()
						.getEventJson().getBoostSettings()
						.getBoostPresentationRoles());
		if (DefaultValues.isNotBlank(menuName)) {
			SecondaryMenuItem.Builder clickBuilder = new SecondaryMenuItem.Builder(this);
			clickBuilder.setPresentation(presentation);
			clickBuilder.setConference(getConference());
			clickBuilder.setAccount(EventScribeApplication.getAccount());
			clickBuilder.setShareable(shareable);
			clickBuilder.setSchedule(schedule);
			clickBuilder.setTileClickHandler(getTileManager());

			SecondaryMenu.Builder builder = new SecondaryMenu.Builder();
			builder.setActivity(this);
			builder.setImageLoader(imageCache);
			builder.setConference(getConference());
			builder.setMenuKey(menuName);
			builder.setImageView(tertiaryMenuBackground);
			builder.setBarLayout(tertiaryMenuLayout);
			builder.setButtonContainer(tertiaryMenuIconLayout);
			builder.setCallback(clickBuilder);

			SecondaryMenu tertiaryMenu = builder.build();
			tertiaryMenu.buildMenu();
		} else {
			// Collapses the bar by setting its height to 0 instead of changing its visibility.
			ViewStyler.setHeight(tertiaryMenuLayout, 0);
		}
	}

	/**
	 * Builds the shared image options once: disk and memory caching, view reset before each load,
	 * and EXIF orientation taken into account.
	 */
	public PresentationDisplayActivity() {
		ImageOptions.Builder load = new ImageOptions.Builder();
		load.cacheOnDisk(true);
		load.cacheInMemory(true);
		load.resetViewBeforeLoading(true);
		load.considerExifParams(true);
		imageOptions = load.build();
	}

	/**
	 * Creates the navigation menu through MenuFactory and, when the config enables it, binds the
	 * presentations banner; the banner appears only on this abstract screen.
	 */
	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(14,
                getConference());

		// Set banner - displays only on the presentation abstract
		if (getConfigInfo().showPresAbstractBanner()) {
			BannerBinderFactory bannerBinderFactory = new BannerBinderFactory(
					getAppInfo(), getBannerAdapter(),
					imageCache, getTileManager());

			setBannerDisplay(bannerBinderFactory
					.createBinder(BannerData.PRESENTATIONS));
		}
	}

	/**
	 * Handles only a successful result for request code 7, whose intent carries a CropImage crop
	 * result. A non-null content URI is passed as a string to TearSheetFeedActivity along with the
	 * ActivityResultHandler channel, a camera-launch flag of false, and the presentation's
	 * harvester id. Any other result stops after the superclass call.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == Activity.RESULT_OK && requestCode == 7) {

			CropImage.ActivityResult result = intent
					.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);

			// Pass the cropped photo on to the feed
			Uri mCropImageUri = result.getUriContent();
			if (mCropImageUri != null) {

				String PhotoUriExtra = mCropImageUri.toString();
				String CHANNEL = ActivityResultHandler.channel;
				Boolean SHOULDLAUNCHCAMERAEXTRA = false;
				String presentationId = presentation.getHarvesterId();

				Intent feed = new Intent(this, TearSheetFeedActivity.class);
				feed.putExtra("PhotoUriExtra", PhotoUriExtra);
				feed.putExtra("CHANNEL", CHANNEL);
				feed.putExtra("SHOULDLAUNCHCAMERAEXTRA",
						SHOULDLAUNCHCAMERAEXTRA);
				feed.putExtra("presentationId", presentationId);
				startActivity(feed);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The DAOs are created before setContentView because the presentation lookup below needs
		// presentationManager.
		presentationManager = new PresentationDao(getApplicationContext(), getConference());

		sponsorManager = new SponsorRepository(getApplicationContext());

		labels = new FieldRow(getConfigInfo().getLabels());
		
		setContentView(R.layout.presentation_display);
		// Binding has to follow setContentView, because the view ids must already be inflated for
		// ButterKnife to find them.
		ButterKnife.bind(this);

		eventJson = getConfigInfo().getEventJson();

		// The audio label starts hidden; onResume decides whether to show it.
		hasAudioText.setVisibility(View.GONE);

		// The rest of onCreate dereferences presentation directly, so the extra must name a stored
		// presentation.
		presentation = presentationManager
				.getById(getIntent().getStringExtra("presentationID"));

		boostAccount = new BoostAccess(
				EventScribeApplication.getAccount()
						.getRole(),
				getConfigInfo().getEventJson().getBoostSettings());

		// Check for wifi only
		if (presentation.hasPdf() && presentation.hasPdfAccess()
				&& (!isWifiOnlyMode()
				|| DefaultValues.isWifiConnected(getApplicationContext()))) {

			// Download the file
			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

			// Same rule as the schedule PDF: the file is named from the URL's last part, sits in
			// public Downloads, and is fetched in the background only when it is absent and every
			// storage permission is granted. This block runs only when the presentation has a PDF,
			// the user has access to it, and the network gate passes.
			final File file = new File(dir, DefaultValues.getFileNameFromUrl(presentation
					.getPDFUrl()));

			if (!file.exists() && DefaultValues.hasAllPermissions(EventScribeApplication.getAppContext(), StoragePermissionRequest.storagePermissions)) {
				BackgroundExecutor.INSTANCE.execute(new Runnable() {
					public void run() {
						FileDownloader.download(presentation
								.getPDFUrl(), file.getAbsolutePath());
					}
				});
			}
		}

		// Report the presentation view
		ReportingData report = new ReportingData();
		// Sends a view report for this presentation's event and id every time the activity is
		// created, including re-creation after rotation.
		report.setAppEventID(presentation.getAppEventId());
		report.setDataId(presentation.getId());
		report.setDataType(ReportingData.PRESENTATION_VIEWS_DATA_TYPE);
		ActivityNavigator.sendReport(report);

		// Stays true unless at least one field/value pair is written, and the web view is hidden
		// below when it is still true.
		boolean shouldHideSection = true;
		if (DefaultValues.isNotBlank(getConfigInfo().getCustomPresFields())
				&& DefaultValues.isNotBlank(presentation.getCustomPresValues())) {
			String fieldList = getConfigInfo().getCustomPresFields();
			String valueList = presentation.getCustomPresValues();

			// Field names and values are "@@@"-separated and paired by index. For example, fields
			// "Level@@@Format" with values "Beginner@@@" split into two names and one value,
			// because split drops trailing empty strings, and render only "Level: Beginner".
			String[] customFields = fieldList.split("@@@");
			String[] customValues = valueList.split("@@@");

			// When there are more values than field names the whole block is skipped;
			// shouldHideSection stays true and the section is hidden.
			if (customFields.length > 0
					&& customFields.length >= customValues.length) {
				StringBuilder sb = new StringBuilder();
				String br = "";
				for (int i = 0; i < customFields.length; i++) {
					// Blank or missing values are skipped, and br only becomes "<br/>" after the
					// first written pair, so no leading break appears.
					if (i < customValues.length && DefaultValues.isNotBlank(customValues[i])) {
						sb.append(br);
						sb.append(customFields[i]);
						sb.append(": ");
						sb.append(customValues[i]);
						br = "<br/>";
						shouldHideSection = false;
					}
				}

				if (sb.length() > 0) {
					// Font size is 12 by default, 18 on large screens and 20 on extra-large ones;
					// islarge is tested first, so a device flagged as both gets 18.
					int fontSize = 12;
					if (getResources().getBoolean(
							R.bool.islarge)) {
						fontSize = 18;
					} else if (getResources().getBoolean(R.bool.isxl)) {
						fontSize = 20;
					}
					String resultingFields = sb.toString().trim();
					UiHelper.loadHtml(customPresFieldsWebView,
							resultingFields, fontSize);
				} else {
					customPresFieldsWebView.setVisibility(View.GONE);
				}
			}
		}

		if (shouldHideSection) {
			customPresFieldsWebView.setVisibility(View.GONE);
		}

		RelativeLayout.LayoutParams presParams = (RelativeLayout.LayoutParams) presenterHolder
				.getLayoutParams();
		RelativeLayout.LayoutParams aboutParams = (RelativeLayout.LayoutParams) about_presentation
				.getLayoutParams();
		// The spacer dimension becomes the top margin of whichever block the chosen mode places
		// second.
		int dimension = (int) getResources().getDimension(R.dimen.spacer);

		final int mode = getConfigInfo().getEventJson().getPresentationSettings()
				.getAbstractDisplayMode();
		// SHOW_SPEAKER_LIST_UNDER_ABS puts the abstract above the presenters.
		// SHOW_SPEAKER_LIST_ABV_ABS and any other value put the presenters first, directly under
		// the badges.
		switch (mode) {
		case PresentationSettings.SHOW_SPEAKER_LIST_ABV_ABS:
			aboutParams.topMargin = dimension;
			presParams.addRule(RelativeLayout.BELOW, R.id.badge_holder_gl);
			aboutParams.addRule(RelativeLayout.BELOW,
					R.id.presenter_holder_ll);
			break;
		case PresentationSettings.SHOW_SPEAKER_LIST_UNDER_ABS:
			presParams.topMargin = dimension;
			aboutParams.addRule(RelativeLayout.BELOW, R.id.badge_holder_gl);
			presParams.addRule(RelativeLayout.BELOW,
					R.id.about_presentation);
			break;
		default:
			aboutParams.topMargin = dimension;
			presParams.addRule(RelativeLayout.BELOW, R.id.badge_holder_gl);
			aboutParams.addRule(RelativeLayout.BELOW,
					R.id.presenter_holder_ll);
			break;
		}

		// don't show thumbnail if no slides
		if (presentation.getPresentationData().hasSlides(getConference())
				&& URLUtil.isValidUrl(presentation.getThumbnailURL())) {
			// The thumbnail is loaded only when the presentation data reports slides for this
			// conference and the thumbnail URL is valid; otherwise the view is hidden.
			imageCache.loadImage(thumbnail,
					presentation.getThumbnailURL(), imageOptions);
		} else {
			thumbnail.setVisibility(View.GONE);
		}

		if (DefaultValues.isNotBlank(presentation.getTrack())) {
      track.setText(presentation.getTrack());

      if (presentation.hasTrackBackgroundColor()) {
        // Color.parseColor throws IllegalArgumentException for an unparseable colour string; it is
        // ignored so the track banner keeps its layout background and text colour.
        try {
          track.setBackground(
              new ColorDrawable(
                  Color.parseColor(presentation.getTrackBackgroundColor())
              )
          );
        } catch (IllegalArgumentException ignore) {
        }
      }

      if (presentation.hasTrackForegroundColor()) {
        try {
          track.setTextColor(
              Color.parseColor(presentation.getTrackForegroundColor()));
        } catch (IllegalArgumentException ignore) {
        }
      }
    } else {
			track.setVisibility(View.GONE);
		}

		// Each of the three label colours takes its foreground and background from the event's
		// general settings; a label with blank text is hidden.
		EventJson.MessageColorSettings colorSettings = eventJson.getGeneralSettings();
		PresentationData presData = presentation.getPresentationData();
		if (DefaultValues.isNotBlank(presData.getBlueText())) {
			blueLabelTv.setVisibility(View.VISIBLE);
			ViewUtils.setHtmlWithColors(this, blueLabelTv, presData.getBlueText(), colorSettings.getBlueForegroundColor(), colorSettings.getBlueBackgroundColor());
		} else {
			blueLabelTv.setVisibility(View.GONE);
		}
		if (DefaultValues.isNotBlank(presData.getYellowText())) {
			yellowLabelTv.setVisibility(View.VISIBLE);
			ViewUtils.setHtmlWithColors(this, yellowLabelTv, presData.getYellowText(), colorSettings.getYellowForegroundColor(), colorSettings.getYellowBackgroundColor());
		} else {
			yellowLabelTv.setVisibility(View.GONE);
		}
		if (DefaultValues.isNotBlank(presData.getRedText())) {
			redLabelTv.setVisibility(View.VISIBLE);
			ViewUtils.setHtmlWithColors(this, redLabelTv, presData.getRedText(), colorSettings.getRedForegroundColor(), colorSettings.getRedBackgroundColor());
		} else {
			redLabelTv.setVisibility(View.GONE);
		}

		// Badges are parsed from the presentation's badge JSON with Gson and rendered into the
		// badge grid.
		new BadgeViewFactory( this,
                      new Gson(),
                      badgeHolder,
                      imageCache)
          .create(presentation.getBadgeJson())
          .render();

		// The session line needs a non-blank label 18, a session name other than
		// SessionData.NO_DATA, and a title that differs from the session name ignoring case. For
		// example, title "Keynote" with session "keynote" hides it.
		boolean showSessionInfo = DefaultValues
				.isNotBlank(labels.getField(18))
				&& !SessionData.NO_DATA.equals(presentation.getSessionName())
				&& !presentation.getTitle().equalsIgnoreCase(
						presentation.getSessionName());

		// don't show session data if no session or the name is the same as title
		if (showSessionInfo) {
			SessionDao sessionDao = new SessionDao(getApplicationContext(), getConference());
			// When no session row matches the id, nothing here changes the session view, so it
			// keeps its layout visibility.
			Session sessionInfo = sessionDao.findBySessionId(presentation.getSessionId());
			if (sessionInfo != null) {
				TemplateTitleFormatter sessionFormatter = new TemplateTitleFormatter(
						getConfigInfo().getSessionNumberFormat());
				// The session number and name are resolved through the configured session number
				// format, then prefixed with label 18 and parsed as HTML.
				String formattedSessionTitle = sessionFormatter.resolve(
						sessionInfo.getNumber(), presentation.getSessionName());
				Spanned html = Html
						.fromHtml(labels.getField(18) + ": "
								+ formattedSessionTitle);
				UiHelper.setSpannedTextOrVisibility(
						session, presentation.getSessionName(),
						html, View.GONE);
			}
		} else {
			session.setVisibility(View.GONE);
		}

		// The title goes through the same formatter type used for sharing, with the presentation
		// number format and the presentation-numbers flag, and is rendered as HTML.
		FormattedTitleSource formatter = new FormattedTitleSource(
				getConfigInfo().getPresNumberFormat(),
				getConfigInfo().hasPresentationNumbers());
		title.setText(Html.fromHtml(formatter.resolve(presentation.getNumber(),
				presentation.getTitle())));

		// Speaker notes show only to boost-enabled accounts and only when the presentation has
		// notes.
		if (boostAccount.isBoostEnabled()
				&& DefaultValues.isNotBlank(presentation.getNotes())) {
			boostPresentationNotes.setVisibility(View.VISIBLE);
			boostPresentationNotes.setText(presentation.getNotes());
		} else {
			boostPresentationNotes.setVisibility(View.GONE);
		}

		if (boostAccount.isBoostEnabled()) {
			presentation.getPresentationData().getHasArs();
		}

		// The abstract is cleaned through DefaultValues.cleanHtml and shown at size 12, or 24 on
		// large and extra-large screens.
		if (DefaultValues.isNotBlank(presentation.getAbstract())) {
			// get the font size to use
			int fontSize = 12;
			if (getResources().getBoolean(
					R.bool.islarge)
					|| getResources().getBoolean(R.bool.isxl)) {
				fontSize = 24;
			}
			// show the abstract
			UiHelper.loadHtml(about_presentation, DefaultValues
					.cleanHtml(presentation.getAbstract()), fontSize);
		} else {
			about_presentation.setVisibility(View.GONE);
		}

		// When presentation settings turn date and time off, both views are shrunk to zero size. A
		// null event JSON or null settings fall through to showing them.
		if (eventJson != null && eventJson.getPresentationSettings() != null
				&& !eventJson.getPresentationSettings().showDateTime()) {
			ViewStyler.setZeroSize(time);
			ViewStyler.setZeroSize(date);
		} else {
			date.setText(presentation.getDisplayDate());
			time.setText(getString(R.string.start_to_end_time,
                                       presentation.getStartTime(),
                                       presentation.getEndTime()));
		}

		if (DefaultValues.isNotBlank(presentation.getRoom())) {
			location.setVisibility(View.VISIBLE);
			// Room text is label 6, a colon and the room name; a blank room hides the view.
			String roomName = String.format("%s: %s", labels.getField(6),
					presentation.getRoom());
			location.setText(roomName);
		} else {
			location.setVisibility(View.GONE);
		}

		PresentationSettings settings = getConfigInfo().getEventJson()
				.getPresentationSettings();
		// The credit line needs non-blank credit hours and the settings flag exactly equal to "1".
		// Its text is the CME_Text resource filled with starting text, hours and ending text, then
		// trimmed.
		if (DefaultValues
				.isNotBlank(presentation.presentation
						.getCeHours())
				&& settings.getShowCreditsOnProfile().equals("1")) {
			cmeCredit.setVisibility(View.VISIBLE);

			cmeCredit.setTextColor(Color.parseColor(settings
					.getCeCreditColor()));
			String ceText = String
					.format(getResources().getString(R.string.CME_Text),
							settings.getCeStartingText(),
							presentation.presentation
									.getCeHours(),
                            settings.getCeEndingText())
					.trim();
			cmeCredit.setText(ceText);
		} else {
			cmeCredit.setVisibility(View.GONE);
		}

		String pID = presentation.getHarvesterId();
		QueryParams pQuery = new QueryParams();
		pQuery.addEquals("appEventID", EventScribeApplication.getAccount().getAppEventID());
		// Sponsors are matched by the presentation's harvester id within the current event.
		pQuery.addEquals("spPID", pID);
		List<SponsorData> sponsors = sponsorManager.findList(pQuery);
		boolean hasSponsorLogo = false;
		if (sponsors.size() != 0) {
			DelimitedFields labelList = new FieldRow(getConfigInfo().getLabels());
			sponsoredByLabel.setText(labelList.getField(46));
			sponsorHolder.setVisibility(View.VISIBLE);
			int padding = getResources().getDimensionPixelSize(R.dimen.double_spacer);
			// Adds one image view per sponsor with the double-spacer padding on all sides except
			// the right; a click listener is attached only when the sponsor has a URL.
			for (SponsorData s : sponsors) {
				ImageView sponsor = new ImageView(this);

				ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
				// Records that at least one sponsor has a non-blank logo; the holder collapses
				// below when none do.
				if (!hasSponsorLogo && DefaultValues.isNotBlank(s.getSpLogo())) {
					hasSponsorLogo = true;
				}

				sponsor.setLayoutParams(params);
				sponsor.setPadding(padding, padding, 0, padding);
				sponsor.setAdjustViewBounds(true);
				sponsor.setCropToPadding(true);
				sponsorsView.addView(sponsor);

				// Loading runs for every sponsor, including ones whose logo string is blank.
				imageCache.loadImage(sponsor, s.getSpLogo(), imageOptions);
				if (DefaultValues.isNotBlank(s.getSpURL())) {
					sponsor.setOnClickListener(new SponsorClickListener(this, s));
				}
			}
		}

		// With no sponsors, or with sponsors that all lack logos, the holder's height is set to 0.
		if (!hasSponsorLogo) {
			ViewStyler.setHeight(sponsorHolder, 0);
		}

		// Posted to the scroll view's queue so the scroll to the top runs after the content added
		// above has been queued for layout.
		scrollview.post(new Runnable() {
			@Override
			public void run() {
				scrollview.scrollTo(0, 0);
			}

		});

		// Presenters
		PresenterDao presenterDao = new PresenterDao(this, getConference());
		// Stored in the presenters field for onResume's locked slide count.
		presenters = presenterDao.getPresenters(getApplicationContext(),
				databaseManager, EventScribeApplication.getAccount(), presentation);
		PresentersWithPdf oPage = presenterDao.getPresenterPage(presentation.getId(),
				EventScribeApplication.getAccount().getAccountClientID(),
				EventScribeApplication.getAccount().getAppEventID());
		// When the slide format string parses below 3 the presenter page's list is used; otherwise
		// the list is fetched again through getPresenters. For example, "2" takes the page list
		// and "5" takes getPresenters. A non-numeric format string makes parseInt throw.
		List<PresenterData> plist = Integer.parseInt(getConfigInfo().getSlideFmt()) < 3
				? oPage.getPresenterDataList()
				: presenterDao.getPresenters(this, databaseManager, EventScribeApplication.getAccount(), presentation);

		// The page's PDF map supplies non-versioned handouts, and VIP styling follows the boost
		// account.
		populatePresenters(plist, oPage.getPdf(), boostAccount.showVipStyling());

		// share button - no sharing url if the client has it suppressed
		shareable = new PresentationShareable(presentation, plist, new FormattedTitleSource(
				getConfigInfo().getPresNumberFormat(), getConfigInfo()
						.hasPresentationNumbers()), getConfigInfo()
						.suppressShareUrl());

		// For versioned slides, the slide list is downloaded on an IO thread. The downloading flag
		// is set true inside the callable and cleared on the main thread after either success or
		// error.
		if (getConfigInfo().hasVersionedSlides()) {

			Callable<Object> callable = () -> {

				long start = Long.parseLong(presentation.getStartUNIX());
				long time = System.currentTimeMillis() / 1000;
				presentation.setDownloadingData(true);

				SlideListLoader loader = new SlideListLoader(getConference(), presentation.getHarvesterId());

				return loader.download();
			};

			SingleFromCallable<Object> single = new SingleFromCallable<>(
					callable);

			downloadDisposable = single.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
					.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe((x) -> {
						presentation.setDownloadingData(false);
					}, error -> {
						presentation.setDownloadingData(false);
					});

		}

	}

	/**
	 * The subscription is disposed before the activity goes away. The stop-audio event is posted
	 * only when the activity is finishing, not when it is re-created after a configuration change.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();

		if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
		    downloadDisposable.dispose();
        }

		if (isFinishing()) {
			EventBus.getDefault().post(new StopPresentationAudioEvent());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Starts ManualSyncService as a foreground service; share passes the shareable built in
		// onCreate.
		case R.id.syncNotes:
			Intent serviceIntent = new Intent(getApplicationContext(),
                                              ManualSyncService.class);
			ContextCompat.startForegroundService(this,
					serviceIntent);
			return true;
		case R.id.share:
			ActivityNavigator.openShareable(this, shareable);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Frees the in-memory image cache whenever this screen leaves the foreground.
		ImageCacheUtils.clearMemory();
	}

	/**
	 * Shows the slide count, checks for audio and sets up the menus.
	 */
	@Override
	protected void onResume() {
		// Every step runs inside a try block. Any exception is logged through Timber, and the
		// steps after it are skipped for this resume.
		super.onResume();

		try {
			// The slide line is hidden only when both the web count and the eventual count are
			// zero.
			if (presentation.getSlidesCount(false) == 0
					&& presentation.getSlidesCount(true) == 0) {
				slideCountDisplay.setVisibility(View.GONE);
			} else {
				// webct comes from getSlidesCount(true) and eventualct from getSlidesCount(false);
				// the web count is shown when it is non-zero.
				int webct = presentation.getSlidesCount(true);
				int eventualct = presentation.getSlidesCount(false);

				// This branch runs when the user lacks slide access or the right unlock code. It
				// shows a count without starting any slide download.
				if (!ShareUtils.canAccessSlides(presentation)
						|| !presentation.userHasCorrectUnlockCode()) {
					if (getConfigInfo().getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020)) {
						int total = 0;

						// In the 2020 format the total is the number of speakers with at least one
						// slide. For example, speakers with 4, 0 and 2 slides give 2.
						for (SlideSpeakerData ssp : presentation
								.getPresentationData()
								.getSlideSpeakerData()) {
							if (ssp.getSlideCount() > 0) {
								total++;
							}

						}

						if (total > 0) {
							slideCountDisplay.setText(total + " Slides");
						} else {
							slideCountDisplay.setText(total + " Slide");
						}
					} else {
						// In other formats the total is the number of entries in the presenters
						// field, not the number of slides.
						int total = 0;
						for (PresenterData pd : presenters) {
							total++;
						}

						if (total <= 0) {
							slideCountDisplay.setText(total + " Slides");
						} else {
							slideCountDisplay.setText(total + " Slide");
						}

					}
				} else if (getConfigInfo().getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020)) {
					if (webct != 0) {
						String format = " Slide";
						if (webct != 1) {
							format = " Slides";
						}

						slideCountDisplay.setText(webct + format);
						presentation.downloadSlidesForAllSpeakers(
								true,
								presentation.getPresentationData()
										.getSlideSpeakerData());
					} else {
						String format = " Slide";
						if (eventualct != 1) {
							format = " Slides";
						}

						slideCountDisplay.setText(eventualct + format);
						presentation.downloadSlidesForAllSpeakers(
								false,
								presentation.getPresentationData()
										.getSlideSpeakerData());
					}
				} else {
					if (webct != 0) {
						String format = " Slide";
						if (webct != 1) {
							format = " Slides";
						}

						slideCountDisplay.setText(webct + format);
						presentation.downloadSlidesForAllSpeakers(
								true,
								presentation.getPresentationData()
										.getSlideSpeakerData());

					} else {
						String format = " Slide";
						if (eventualct != 1) {
							format = " Slides";
						}

						slideCountDisplay.setText(eventualct + format);
						presentation.downloadSlidesForAllSpeakers(
								false,
								presentation.getPresentationData()
										.getSlideSpeakerData());
					}
				}
			}

			// The audio label shows when either the web or the non-web audio check passes.
			if (presentation.hasAudio(false,
					presentation.getPresentationData())
					|| presentation
							.hasAudio(true,
									presentation.getPresentationData())) {
				hasAudioText.setVisibility(View.VISIBLE);
			} else {
				hasAudioText.setVisibility(View.GONE);
			}

			// Refresh
			presentationManager.refresh(presentation);

			// Must run before setupPresentationMenu, which reads the schedule field this call
			// sets.
			downloadSchedulePdf();

			if (DefaultValues.isNotBlank(presentation.getButtons())) {
				setupPresentationMenu();
			}
			setupTertiaryMenu();
			
			// Starts the foreground player service with the presentation and event ids when either
			// audio check passes.
			if (presentation.hasAudio(true,
					presentation.getPresentationData())
					|| presentation
							.hasAudio(false,
									presentation.getPresentationData())) {
				Intent presIntent = new Intent(this,
						PresentationPlayerService.class);
				presIntent.putExtra("presentationIdExtra",
						presentation.getId());
				presIntent.putExtra("eventIdExtra", getConference()
						.getEventId());
				ContextCompat.startForegroundService(this,
						presIntent);
			}
		} catch (Exception e) {
			timber.log.Timber.e(e);
		}
	}

	/**
	 * Inflates one row per presenter into presenterHolder. Each row shows the pronoun-formatted
	 * name, organisation, photo, role and an optional handout button, and opens the presenter
	 * details when tapped. Handout files come from lhandouts keyed by presenter id for
	 * non-versioned slides, and from the presentation's per-speaker slide data for versioned
	 * slides.
	 */
	private void populatePresenters(List<PresenterData> presenters,
									Map<String, SchedulePdf> lhandouts,
									boolean boostUser) {

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		EventJson ej = getConfigInfo().getEventJson();
		// The role line stays hidden when the event settings suppress speaker roles; a null event
		// JSON or null settings leave roles shown.
		boolean hideRole = false;
		if (ej != null) {
			if (ej.getSettings() != null) {
				if (ej.getSettings().isSpeakerRoleSuppressed()) {
					hideRole = true;
				}
			}
		}

		ImageOptions.Builder genericOb = new ImageOptions.Builder();
		genericOb.cacheInMemory(true);
		genericOb.cacheOnDisk(true);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each row gets a 10-pixel top and bottom margin and full width.
		params.setMargins(0, 10, 0, 10);

		// Rows without a photo get an INVISIBLE icon, which keeps its space. If no presenter has a
		// photo, all those icons become GONE at the end so names align left. hasImage never
		// resets, so once one photo is seen it stays true for later rows.
		boolean hasImage = false;
		List<ImageView> views = new ArrayList<>();

		for (final PresenterData p : presenters) {
			// Inflated with no parent; the layout params are applied when the row is added to
			// presenterHolder.
			View row = inflater.inflate(R.layout.presentation_presenter_row,
					null);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityNavigator.openPresenterDetails(PresentationDisplayActivity.this, p.getId());
				}
			});


			TextView pRow = (TextView) row.findViewById(R.id.row_title_tv);
			pRow.setText(ViewUtils.formatPronouns(
					p.getFulln(),
                            p.getPronouns(),
                            pRow.getTextSize())
			);

			if (DefaultValues.isNotBlank(p.getOrg())) {
				TextView subhead = (TextView) row.findViewById(R.id.row_subhead_tv);
				subhead.setVisibility(View.VISIBLE);
				subhead.setText(p.getOrg());
			}

			RoundedImageView pImage = (RoundedImageView) row
					.findViewById(R.id.row_icon_iv);
			if (DefaultValues.isNotBlank(p.getPhoto())) {
				hasImage = true;
				imageCache.displayImage(pImage,
						p.getPhoto(), genericOb.build(),
						new ProgressImageListener());
			} else {
				pImage.setVisibility(View.INVISIBLE);
				views.add(pImage);
			}

			// For boost users, VIP presenters get the VIP colour on the name, and on the icon
			// border when hasImage is true.
			if (boostUser) {
				if (p.isVip()) {
					int color = getResources().getColor(
							R.color.vip);
					pRow.setTextColor(color);
					if (hasImage) {
						pImage.setBorderColor(color);
					}
				}
			}

			// Handout PDF
			ImageView handoutButton = (ImageView) row
					.findViewById(R.id.presenter_handout_iv);

			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

			File file = null;
			int handoutVersion = 0;
			// The non-versioned path uses the presenter's entry in lhandouts. The versioned path
			// parses p.hid as an int, looks up that speaker's slide data, and needs a non-empty
			// handout file name and a non-zero version. The file name then comes from the
			// versioned PDF URL. In every other case file stays null.
			if (!getConfigInfo().hasVersionedSlides() && lhandouts.containsKey(p.getId())) {
				file = new File(dir, lhandouts
						.get(p.getId()).getFilename());
			} else if (getConfigInfo().hasVersionedSlides() && presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(p.hid)) != null) {
				handoutVersion = presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(p.hid)).getHandoutVersion();

				if (!presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(p.hid)).getHandoutPdfFileName().isEmpty()
						&& handoutVersion != 0) {
					file = new File(dir, DefaultValues.getFileNameFromUrl(presentation.getPDFUrl(p.hid, handoutVersion)));
				}
			}

			// Final copies are needed because the click listener captures them.
			final File fileFinal = file;
			final int handoutVersionFinal = handoutVersion;

			handoutButton.setVisibility(View.INVISIBLE);

            // The button becomes visible only while handouts are enabled and a handout file was
            // resolved; otherwise it stays invisible but keeps its space.
            if (handoutsEnabled && file != null) {
                handoutButton.setVisibility(View.VISIBLE);
                handoutButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // check slides access
                        if (!ShareUtils.canAccessSlides(presentation) || !presentation.userHasCorrectUnlockCode()) {
                            EventBus
                                    .getDefault().post(new PopupData(
                                            getString(R.string.handout_access_level),
                                            2500L, getConfigInfo().getNavBgColor(),
                                            getConfigInfo().getNavFgColor()));
                            return;
                        }

                        // A downloaded file opens locally. Otherwise the URL is handed to
                        // ActivityNavigator.openUrl, unless wifi-only mode is on without wifi, in
                        // which case a toast appears instead.
                        if (fileFinal.exists()) {
                            ActivityNavigator.openFile(v.getContext(),
                                    fileFinal);
                        } else {
                            // Block if on wifi only
                            if (isWifiOnlyMode()
                                    && !DefaultValues.isWifiConnected(v.getContext())) {
                                Toast.makeText(
                                        v.getContext(),
                                        "Cannot download if wifi is not connected.",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                if (!getConfigInfo().hasVersionedSlides()) {
                                    ActivityNavigator.openUrl(v.getContext(),
                                            lhandouts.get(p.getId()).getUrl());
                                }
                                else {
                                    ActivityNavigator.openUrl(v.getContext(),
                                            presentation.getPDFUrl(p.hid, handoutVersionFinal));
                                }
                            }
                        }
                    }
                });

            }

			if (!hideRole) {
				TextView role = (TextView) row.findViewById(R.id.role_tv);
				String speakerRole = p.getRole();

				if (DefaultValues.isNotBlank(speakerRole)) {
					// A non-blank role is shown with a trailing colon.
					role.setText(speakerRole + ":");
					role.setVisibility(View.VISIBLE);
				}
			}

			presenterHolder.addView(row, params);
		}

		// Applies the deferred hiding described above only when no row loaded a photo.
		if (!hasImage) {
			for (ImageView v : views) {
				v.setVisibility(View.GONE);
			}
		}
	}

}
