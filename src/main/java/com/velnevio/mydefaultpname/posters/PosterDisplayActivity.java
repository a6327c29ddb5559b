/*
 * Shows the details of one poster, found by the "posterId" intent extra and the account's event
 * id, and fills the bound views in onCreate: the colored labels, track, room, title, primary
 * presenter, the abstract (held back until any embargo date passes), thumbnail, date and time,
 * badges, an audio marker and one inflated row per presenter. Presenters come from
 * buildPresenterList, which joins schedule records to presenter records by harvester id. onResume
 * reloads the poster and builds the secondary button bar from its comma-separated button list.
 * onDestroy posts a stop-audio event only when the activity is finishing, and startAudioService
 * repeats the poster lookup to pass its audio and caption locations to a foreground player
 * service.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.badges.BadgeViewFactory;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.posters.markers.StopPosterAudioEvent;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterManager;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleManager;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.utils.DateFormats;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PosterDisplayActivity extends BaseActivity
{
	public static final int ZERO = 0;
	
	@BindView(R.id.blue_label_tv)
	TextView blueLabelTv;
	@BindView(R.id.yellow_label_tv)
	TextView yellowLabelTv;
	@BindView(R.id.red_label_tv)
	TextView redLabelTv;
	@BindView(R.id.poster_thumbnail_iv)
	ImageView posterThumbnail;
	@BindView(R.id.track_tv)
	TextView track = null;
	@BindView(R.id.room_tv)
	TextView room = null;
	@BindView(R.id.title_tv)
	TextView title;
	@BindView(R.id.primary_presenter_label_tv)
	TextView primaryPresenterLabel;
	@BindView(R.id.primary_presenter_name_tv)
	TextView primaryPresenterName;
	/**
	 * Loaded in onCreate and read again by onResume and the share action, so those paths rely on
	 * onCreate having found a poster.
	 */
	PosterData poster = null;
	@BindView(R.id.date_time_tv)
	TextView dateTime;
	@BindView(R.id.poster_abstract_wv)
	WebView posterAbstract;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;

	@BindView(R.id.poster_date_tv)
	TextView posterDate;

	@BindView(R.id.poster_time_tv)
	TextView posterTime;

	@BindView(R.id.has_audio_tv)
	TextView audio;
	@BindView(R.id.secondary_menu)
	RelativeLayout secondaryMenuLayout;
	@BindView(R.id.secondary_menu_background_iv)
	ImageView secondaryMenuBackground;
	@BindView(R.id.secondary_menu_icons)
	LinearLayout secondaryMenuIconLayout;
	@BindView(R.id.badge_holder_gl)
	GridLayout badgeHolder;
	@BindView(R.id.poster_author_holder_ll)
	LinearLayout posterAuthorHolder;

	/**
	 * Attached to the thumbnail only when the thumbnail is shown.
	 */
	private final View.OnClickListener thumbnailClickListener = new PosterDisplayClickListener(this);
	/**
	 * Created at the start of onCreate; startAudioService reads it from the activity it is given,
	 * so that call is only valid after onCreate.
	 */
	PosterRepository posterRepository;

	/**
	 * Comes from the event JSON in onCreate and supplies the track label, embargo date, date/time
	 * flags and the abstract placement.
	 */
	PosterSettings posterSettings;

	/**
	 * Runs the same two-filter query as onCreate instead of reading activity.poster; a matching
	 * poster must exist, because the result is used without a null check.
	 */
	static void startAudioService(PosterDisplayActivity activity) {
		QueryParams queryParams = new QueryParams();
		queryParams.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
		queryParams.addEqualFilter("posterID", activity.getIntent().getStringExtra("posterId"));
		PosterData posterData = activity.posterRepository.findFirst(queryParams);

		Intent exoPlayerService = new Intent(activity, PosterExoPlayerService.class);
		exoPlayerService.putExtra("localMp3UriExtra", posterData.getAudioUri(activity.getConfigInfo()));
		exoPlayerService.putExtra("networkVTTUriExtra", posterData.getCaptionsFile());
		// ContextCompat calls startForegroundService on API 26 and above and startService below
		// that.
		ContextCompat.startForegroundService(activity, exoPlayerService);
	}

	/**
	 * Returns false only for null or an empty string; whitespace such as " " counts as text.
	 */
	private boolean hasText(String input) {
		boolean data;
		if (input == null || input.isEmpty()) {
			data = false;
		} else {
			data = true;
		}
		return data;
	}

	/**
	 * Looks up the presenters linked to this poster through its harvester id.
	 *
	 * @return List of poster presenters for display
	 */
	private List<PosterPresenterModel> buildPresenterList() {
		ArrayList<PosterPresenterModel> data = new ArrayList<>();

		// Only the harvester id links the poster to its schedule rows; the order of those rows
		// sets the list order, so the first one becomes the primary presenter in onCreate.
		String harvesterPid = poster.getPosterHarvesterPID();
		PosterPresenterScheduleManager presenterScheduleManager = new PosterPresenterScheduleManager(EventScribeApplication.getInstance(),
				getConference());
		List<PosterPresenterScheduleData> findByHarvesterPid = presenterScheduleManager.findByHarvesterPid(harvesterPid);
		if (!findByHarvesterPid.isEmpty()) {
			PosterPresenterManager presenterDataManager = new PosterPresenterManager(EventScribeApplication.getInstance(),
					getConference());

			for (PosterPresenterScheduleData scheduleData : findByHarvesterPid) {
				// Schedule rows with no SID are skipped, and rows whose presenter cannot be found
				// are also dropped, so the result can be shorter than the schedule list.
				if (scheduleData.getHarvestSID() != null) {
					PosterPresenterData presenterData = presenterDataManager.findByHarvesterId(scheduleData.getHarvestSID());

					if (presenterData != null) {
						// A null or empty photo name gives an empty path, which later makes the
						// row show initials instead of loading an image; for example base "img/"
						// and name "a.jpg" give "img/a.jpg".
						String fileName = presenterData.getPhoto() != null && !presenterData.getPhoto().isEmpty() ? presenterData.getPhoto() : "";
						String filePath = fileName.isEmpty() ? "" : presenterData.getPhotoUrl() + fileName;

						data.add(new PosterPresenterModel(scheduleData.getRole(), presenterData.getFulln(), presenterData.getOrg(), filePath, presenterData.getFn(), presenterData.getMi(), presenterData.getLn(), presenterData.getPronouns()));
					}
				}
			}
		}

		return data;
	}

	@Override
	protected void initViews() {
		// Builds the navigation menu for this screen from a fixed menu key and the current
		// conference.
		navigationMenu = MenuFactory.create(14, getConference());
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The repository has to exist before the poster lookup below.
        posterRepository = new PosterRepository(getApplicationContext());

		setContentView(R.layout.poster_display);
		// Binding has to come after setContentView so the @BindView ids can be found in the
		// inflated layout.
		ButterKnife.bind(this);
		QueryParams queryParams = new QueryParams();
		queryParams.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
		queryParams.addEqualFilter("posterID", getIntent().getStringExtra("posterId"));
		// Every later step reads poster without a null check, so the extra must name a poster
		// stored for this event.
		poster = posterRepository.findFirst(queryParams);
		// Get the settings for this app
		posterSettings = getConfigInfo().getEventJson().getPosterSettings();
		EventJson.MessageColorSettings settings = getConfigInfo().getEventJson().getGeneralSettings();

		// Each of the three labels gets its own foreground and background color pair from the
		// general settings, or is removed from the layout with GONE when it has no text.
		if (EventUtils.hasValue(poster.getBlueText())) {
			blueLabelTv.setVisibility(View.VISIBLE);
			ViewUtils.setHtmlWithColors(this, blueLabelTv, poster.getBlueText(), settings.getBlueForegroundColor(), settings.getBlueBackgroundColor());
		} else {
			blueLabelTv.setVisibility(View.GONE);
		}

		// YELLOW LABEL
		if (EventUtils.hasValue(poster.getYellowText())) {
			yellowLabelTv.setVisibility(View.VISIBLE);
			ViewUtils.setHtmlWithColors(this, yellowLabelTv, poster.getYellowText(), settings.getYellowForegroundColor(), settings.getYellowBackgroundColor());
		} else {
			yellowLabelTv.setVisibility(View.GONE);
		}

		// RED LABEL
		if (EventUtils.hasValue(poster.getRedText())) {
			redLabelTv.setVisibility(View.VISIBLE);
			ViewUtils.setHtmlWithColors(this, redLabelTv, poster.getRedText(), settings.getRedForegroundColor(), settings.getRedBackgroundColor());
		} else {
			redLabelTv.setVisibility(View.GONE);
		}

		new LoadAudioTask(this).execute();

		if (EventUtils.hasValue(poster.getPosterTrack())) {
			String posterTrackLabel = posterSettings
					.getPosterTrackLabel();

			// Both "@@@" and "|" become ", ", so the track "A@@@B|C" is shown as "A, B, C" after
			// the configured track label.
			track.setText(String.format(getString(R.string.poster_track), posterTrackLabel,
				poster.getPosterTrack()
					.replace("@@@", ", ")
					.replace("|", ", ")
			));
		} else {
			// Here the view is collapsed by setting its height to 0 instead of changing its
			// visibility; room below does the same.
			ViewStyler.setHeight(track, 0);
		}

		if (EventUtils.hasValue(poster.getRoom())) {
			room.setText(String.format(getString(R.string.poster_location), poster.getRoom()));
		} else {
			ViewStyler.setHeight(room, 0);
		}

		// Poster Title + Number
		if (EventUtils.hasValue(poster.getPosterNumber())) {
			// The number is put in front of the title, so number "12" and title "Heart" give "(12)
			// Heart". Without a number, getPosterTitle is shown instead of getTitle.
			title.setText(Html.fromHtml(
				"("
					+ poster.getPosterNumber()
					+ ") "
					+ poster.getTitle()
			));
		} else {
			title.setText(Html.fromHtml(poster.getPosterTitle()));
		}

		// The first presenter is shown as the primary presenter
		ArrayList<PosterPresenterModel> presenterList = (ArrayList<PosterPresenterModel>) buildPresenterList();

		// buildPresenterList builds an ArrayList, so the cast holds. With no presenters, the
		// primary presenter views stay as the layout defines them.
		if(presenterList.size() > 0) {
			PosterPresenterModel primaryPresenter = presenterList.get(0);

			if (!hasText(primaryPresenter.getPresenterName())) {
				ViewStyler.setZeroSize(primaryPresenterLabel);
				ViewStyler.setZeroSize(primaryPresenterName);
			} else {
				// The role becomes a label such as "Author:".
				String primaryPresenterTypeLabel = primaryPresenter.getPresenterType() + ":";
				primaryPresenterLabel.setText(primaryPresenterTypeLabel);
				// The name is formatted together with the pronouns at the name view's current text
				// size.
				Spanned html = ViewUtils.formatPronouns(primaryPresenter.getPresenterName(), primaryPresenter.getPronouns(), primaryPresenterName.getTextSize());
				primaryPresenterName.setText(html);
			}
		}

		// Check to see if poster is embargoed
		String posterEmbargoDateString = posterSettings.getPosterEmbargoDate();
		Date posterEmbargoDate = null;

		try {
			// setTimeZone changes this shared static formatter, so later users of
			// DateFormats.WEB_SERVICE_FORMAT also parse in EST.
			SimpleDateFormat dateFormatterWebS = DateFormats.WEB_SERVICE_FORMAT;
			dateFormatterWebS.setTimeZone(TimeZone.getTimeZone("EST"));
			posterEmbargoDate = dateFormatterWebS.parse(posterEmbargoDateString);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// POSTER ABSTRACT
		if (EventUtils.hasValue(poster.getPosterAbstract()) && ( posterEmbargoDate == null || new Date().after(posterEmbargoDate) )) {
			// The default size is 14; xl is checked first, so a device flagged both xl and large
			// gets 20 and not 16.
			int fontSize = 14;

			if (getResources().getBoolean(R.bool.isxl)) {
				fontSize = 20;
			} else if (getResources().getBoolean(R.bool.islarge)) {
				fontSize = 16;
			}

			UiHelper.loadWhiteHtml(posterAbstract, poster.getPosterAbstract(), fontSize);
		} else {
			// No Abstract
			posterAbstract.setVisibility(View.GONE);
		}

		// Only the thumbnail uses these options, which add disk caching.
		ImageOptions iOptions = new ImageOptions.Builder()
			.cacheOnDisk(true)
			.build();

		// Set the thumbnail
		if (poster.bmpExists() && EventUtils.isTruthyString(getConfigInfo().getShowPosterImages())) {
			imageCache.displayImage(posterThumbnail,
					poster.getThumbnailURL(getResources().getString(R.string.thumbnail_poster_size)),
				iOptions,
				new ProgressImageListener(progressBar)
			);
			posterThumbnail.setOnClickListener(thumbnailClickListener);
		} else {
			progressBar.setVisibility(View.GONE);
			posterThumbnail.setVisibility(View.GONE);
		}

		// The check is a case-insensitive compare with "True"; any other value hides the date and
		// the time.
		if (posterSettings.getshowDateTime()
			.equalsIgnoreCase("True")) {

			// "1" hides the date and the time, "2" hides the time
			int dateVisibility = View.VISIBLE;
			int timeVisibility = View.VISIBLE;
			switch (posterSettings.getHideDateTime()) {
				case "1":
					dateVisibility = View.GONE;
					timeVisibility = View.GONE;
					break;
				case "2":
					timeVisibility = View.GONE;
					break;
			}

			// The date and time are shown only together: with "2" the time is hidden, so this test
			// fails and the date is hidden too. A poster whose start and end UNIX values are equal
			// also shows neither.
			if (dateVisibility == View.VISIBLE
				&& EventUtils.hasValue(poster.getDate())
				&& timeVisibility == View.VISIBLE
				&& !poster.getStartTimeUNIX()
				.equals(poster.getEndUNIX())) {

				posterDate.setText(poster.getDate());
				// The time is shown as a range, "start - end".
				posterTime.setText(poster.getStartTime() + " - " + poster.getEndTime());

				posterDate.setVisibility(View.VISIBLE);
				posterTime.setVisibility(View.VISIBLE);

			} else {
				posterDate.setVisibility(View.GONE);
				posterTime.setVisibility(View.GONE);
			}
		} else {
			posterDate.setVisibility(View.GONE);
			posterTime.setVisibility(View.GONE);
		}

		getApplicationContext();
		// A poster view is logged each time onCreate runs, and that includes a recreation of the
		// activity.
		ReportingData reportingData = new ReportingData();
		reportingData.setAppEventID(poster.getAppEventID());
		reportingData.setDataId(poster.getId());
		reportingData.setDataType(ReportingData.POSTER_VIEWS_DATA_TYPE);
		ActivityNavigator.logReportingData(reportingData);
		poster.downloadPoster(EventScribeApplication.getAccountDetails());

		// Badges are rendered into the grid only when the list is non-null and not empty;
		// otherwise the grid is hidden.
		if (poster.getBadges() != null && !poster.getBadges().isEmpty()) {
			badgeHolder.setVisibility(View.VISIBLE);
            new BadgeViewFactory(this, new Gson(), badgeHolder, imageCache)
                .create(poster.getBadges())
                .render();
		} else {
			badgeHolder.setVisibility(View.GONE);
		}

		if (poster.hasAudio()) {
			audio.setVisibility(View.VISIBLE);
		} else {
			audio.setVisibility(View.GONE);
		}

		ImageLoader imageLoader = ImageLoaderFactory.forType(0);
		ImageOptions options = ImageBinder.createImageOptions(true,true,true);
		LayoutInflater linf = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		// This calls buildPresenterList a second time and runs its queries again. Every presenter
		// gets a row, the primary one included.
		for (PosterPresenterModel model : buildPresenterList()) {
			// Inflating with a null parent means the row root's layout_* attributes are not
			// applied.
			View host = linf.inflate(R.layout.poster_presenter_row_2, null);

			RoundedImageView imageView = (RoundedImageView) host.findViewById(R.id.poster_presenter_image);
			TextView thumbnailText = (TextView) host.findViewById(R.id.thumbnail_text);
			TextView presenterType = (TextView) host.findViewById(R.id.poster_presenter_type);
			TextView presenterName = (TextView) host.findViewById(R.id.poster_presenter_name);
			TextView presenterOrg = (TextView) host.findViewById(R.id.poster_presenter_org);

			if (hasText(model.getPresenterType())) {
				presenterType.setText(model.getPresenterType() + ":");
			} else {
				presenterType.setVisibility(View.GONE);
			}

			if (hasText(model.getPresenterName())) {
				Spanned html = ViewUtils.formatPronouns(model.getPresenterName(), model.getPronouns(), presenterName.getTextSize());
				presenterName.setText(html);
			} else {
				presenterName.setVisibility(View.GONE);
			}

			if (hasText(model.getPresenterOrg())) {
				presenterOrg.setText(model.getPresenterOrg());
			} else {
				presenterOrg.setVisibility(View.GONE);
			}

			// When a photo path exists, the image is loaded and the initials text is hidden.
			if (hasText(model.getPresenterUrl())) {
				thumbnailText.setVisibility(View.GONE);
				imageLoader.displayImage(imageView, model.getPresenterUrl(), options, new ProgressImageListener());
			} else {

				// The initials are the upper-cased first letters of the first, middle and last
				// names that have text, so "anna", none and "lee" give "AL".
				String initials = "";
				if (hasText(model.getFirstName())) {
					initials = initials + String.valueOf(model.getFirstName().charAt(0)).toUpperCase();
				}

				if (hasText(model.getMiddleName())) {
					initials = initials + String.valueOf(model.getMiddleName().charAt(0)).toUpperCase();
				}

				if (hasText(model.getLastName())) {
					initials = initials + String.valueOf(model.getLastName().charAt(0)).toUpperCase();
				}

				// With initials, a flat color drawable sits behind the letters. With no name parts
				// at all, both the image and the text are hidden.
				if (!initials.isEmpty()) {
					thumbnailText.setVisibility(View.VISIBLE);
					imageView.setImageDrawable(new ColorDrawable(Color.parseColor("#d3d3d3")));
					thumbnailText.setText(initials);
				} else {
					thumbnailText.setVisibility(View.GONE);
					imageView.setVisibility(View.GONE);
				}
			}

			posterAuthorHolder.addView(host);
		}


		// When the abstract is not meant to sit below the presenter table, the author holder is
		// moved to just after the abstract WebView. It has to be removed first, because a view
		// that still has a parent cannot be added again. The index is read after the removal, so
		// with the WebView at index 4 the holder goes to index 5.
		if (!posterSettings.getAbstractBelowPresenterTable()) {
			LinearLayout parentLinearLayout = (LinearLayout) findViewById(R.id.parentLinearLayout);
			parentLinearLayout.removeView(posterAuthorHolder);
			int wvidx = parentLinearLayout.indexOfChild(posterAbstract);
			parentLinearLayout.addView(posterAuthorHolder, wvidx+1);

		}
	}

    @Override
	public void onDestroy() {
		// isFinishing is false when the activity is destroyed for a configuration change, so audio
		// keeps playing across a rotation and stops only on a real exit.
		if (isFinishing()) {
			EventBus.getDefault().post(new StopPosterAudioEvent());
		}
		super.onDestroy();
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The share item opens a shareable built from the poster, with the config's choice to
			// suppress the share URL.
			case R.id.share:
				ActivityNavigator.openShareable(this, new PosterShareable(poster, getConfigInfo().suppressShareUrl()));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

    @Override
	protected void onResume() {
		super.onResume();

		// The poster is reloaded from the repository on every resume, before its button list is
		// read.
		posterRepository.refresh(poster);

		if (EventUtils.hasValue(poster.getPosterButtons())) {

			// The split does not trim, so "a, b" yields "a" and " b".
			String[] buttons = poster.getPosterButtons().split(",");

			PosterBookmarkAction bookmarkCallback = new PosterBookmarkAction(this);

			// The item builder carries what each menu button needs (poster, conference, shareable,
			// account, bookmark callback and tile handler). The menu builder below ties the
			// buttons to this activity's bar views.
			SecondaryMenuItem.Builder builder = new SecondaryMenuItem.Builder(this);
			builder.setPlayer(bookmarkCallback);
			builder.setPoster(poster);
			builder.setConference(getConference());
			builder.setShareable(new PosterShareable(poster, getConfigInfo().suppressShareUrl()));
			builder.setAccount(EventScribeApplication.getAccountDetails());
			builder.setTileClickHandler(getTileManager());
			SecondaryMenu.Builder menuBuilder = new SecondaryMenu.Builder();

			menuBuilder.setActivity(this);
			menuBuilder.setImageLoader(imageCache);
			menuBuilder.setConference(getConference());
			menuBuilder.setMenuKey(getConference().getConfig().getPosterJson());
			menuBuilder.setImageView(secondaryMenuBackground);
			menuBuilder.setBarLayout(secondaryMenuLayout);
			menuBuilder.setButtonContainer(secondaryMenuIconLayout);
			menuBuilder.setCallback(builder);
			// Arrays.asList gives a fixed-size list, and copying it into an ArrayList makes it
			// resizable.
			menuBuilder.setButtonActions(new ArrayList<>(Arrays.asList(buttons)));

			menuBuilder.build().buildMenu();
		}
	}

}
