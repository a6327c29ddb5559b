/*
 * Wraps one stored presentation record together with its conference, and turns that record into
 * slide, audio and PDF file names and URLs, slide download requests, cache checks and bookmark
 * actions. Most getters pass straight through to the PresentationData field. The filename builders
 * choose a naming pattern from the speaker data, the conference slide format and the retina
 * setting. Downloading, deleting, size totals and existence checks each loop over slide numbers
 * and send every number through getFilenameURL into the image cache. Schedule data is looked up
 * lazily, kept in a field and copied into the record by initPresentationValues; most methods
 * dereference the record without a null check, so it must be set first.
 */
package com.velnevio.mydefaultpname.presentations;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.concurrency.BackgroundExecutor;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.AlphaNumProvider;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleDataDao;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class Presentation implements
		AlphaNumProvider,
		Serializable,
		Comparable<Presentation> {

	public static final String CADMIUM_SERVER_PDF = "2";
	/**
	 * In every pattern, %03d zero-pads the slide number to three digits, so slide 7 becomes "007".
	 */
	public static final String PRESENTATION_FILENAME = "%s-%s-%s-%03d.PNG";
	public static final String PRESENTATION_FILENAME2x = "%s-%s-%s-%03d@2x.PNG";
	public static final String PRESENTATION_FILENAME2x_2014 = "%s-%s-%03d.PNG";
	public static final String PRESENTATION_FILENAME_2014 = "%s-%s-%03d.jpg";
	/**
	 * Versioned pattern: hash, speaker id, then two zero-padded numbers; getFilename fills those
	 * two numbers in a different order depending on the branch.
	 */
	public static final String PRESENTATION_FILENAME_VERSIONED = "%s-%s-%03d-%03d.PNG";
	public static final String PRESENTATION_THUMBNAIL_FILENAME = "%s-%s-%s-%03d.jpg";
	public static final String RACKSPACE_SERVER_PDF = "1";
	public static final String SCHEDULE_CODE_P = "P";
	public static final String SCHEDULE_CODE_M = "M";
	public static final String SCHEDULE_CODE_G = "G";
	public static final String UPDATED_PRESENTATION_FILENAME = "U-%s-%s-%03d.jpg";
	public static final String UPDATED_PRESENTATION_FILENAME2X = "U-%s-%s-%03d.PNG";
	public static final String UPDATED_PRESENTATION_THUMBNAIL_FILENAME = "U-%s-%s-%03d.jpg";
	public static final String[] SCHEDULE_CODES = { "P", "M" };
	/**
	 * Backing record that nearly every accessor reads; it stays null after the conference-only
	 * constructor until setPresentationData is called.
	 */
	protected PresentationData presentation = null;
	protected Conference conference = null;
	/**
	 * Cache for loadSchedule; it stays null until the first lookup and again whenever no matching
	 * schedule row exists.
	 */
	protected ScheduleData schedule = null;

	/*
	 * Runtime state
	 */
	private boolean isDownloadingData = false;

	public Presentation(final Conference conference) {
		super();
		this.conference = conference;
	}

	public Presentation(PresentationData presentation, Conference conference) {
		this.presentation = presentation;
		this.conference = conference;
	}

	public Presentation(PresentationData presentation, String conferenceId) {
		this.presentation = presentation;
		// Looks the conference up by id instead of taking an instance, so the result depends on
		// what Conference.getConference returns for that id.
		conference = Conference.getConference(conferenceId);
	}

	/**
	 * Sums the bytes of cached slide images from slide 2 upward for both the original and the
	 * updated set. When the speaker has audio, it adds the local mp3 files from slide 1 upward,
	 * then stores the total on the record. Image lookups use the speaker id, but audio names come
	 * from getAudioFilename, which does not take one.
	 */
	private void computeFilesize(final int slideSpeakerID) {
		long fileSize = 0;
		for (int i = 2; i <= getSlidesCount(false); i++) {
			File cachedImage = ImageCacheUtils
					.getValidCachedFile(getFilenameURL(String.format("%d", i),
							false, slideSpeakerID));
			if (cachedImage != null)
				fileSize += cachedImage.length();
		}
		for (int i = 2; i <= getSlidesCount(true); i++) {
			File cachedImage = ImageCacheUtils
					.getValidCachedFile(getFilenameURL(String.format("%d", i),
							true, slideSpeakerID));
			if (cachedImage != null)
				fileSize += cachedImage.length();
		}

		// Audio paths are built as the app files directory plus "/" plus the file name, and only
		// files that exist are counted.
		if (presentation.hasAudio(slideSpeakerID)) {
			for (int i = 1; i <= getSlidesCount(false); i++) {
				final String audioFname = getAudioFilename(i, false);
				final File audioFile = new File(EventScribeApplication
						.getInstance().getFilesDir()
						+ "/"
						+ audioFname);
				if (audioFile.exists()) {
					fileSize += audioFile.length();
				}
			}
		}

		if (presentation.hasAudio(slideSpeakerID)) {
			for (int i = 1; i <= getSlidesCount(true); i++) {
				final String audioFname = getAudioFilename(i, true);
				final File audioFile = new File(EventScribeApplication
						.getInstance().getFilesDir()
						+ "/"
						+ audioFname);
				if (audioFile.exists()) {
					fileSize += audioFile.length();
				}
			}
		}

		// Overwrites any earlier total instead of adding to it.
		presentation.setFilesize(fileSize);
	}

	public boolean bmpExists() {
		return getSlidesCount(false) > 0;
	}

	/**
	 * Calls computeFilesize once for each speaker, and each call overwrites the stored size, so
	 * with several speakers the record ends up holding the last speaker's total. Without speaker
	 * data, -1 selects the non-speaker file names.
	 */
	public void calculateDownloadedFiles() {
		if (presentation.getSlideSpeakerData() != null) {
			for (final SlideSpeakerData slideSpeaker : presentation
					.getSlideSpeakerData()) {
				computeFilesize(slideSpeaker.getId());
			}
		} else {
			computeFilesize(-1);
		}
	}

	@Override
	public int compareTo(final Presentation another) {
		// Orders by sort title ignoring case; getTitleSorting falls back to the plain title when
		// no sort title has text.
		return this.getTitleSorting().compareToIgnoreCase(
				another.getTitleSorting());

	}

	public int compareNumbers(final Presentation another) {
		// Compares the number strings text-wise ignoring case, so "10" sorts before "9".
		return this.getNumber().compareToIgnoreCase(another.getNumber());
	}

	/**
	 * Removes cached images for slides 1 through the count; when PDF access is missing, that count
	 * is 1, so only slide 1 is removed.
	 */
	public void deleteDownload(final boolean isUpdated, final int slideSpeakerID) {
		for (int i = 1; i <= getSlidesCount(isUpdated, slideSpeakerID); i++) {
			ImageCacheUtils.deleteCachedImage(getFilenameURL(
					String.format("%d", i), isUpdated, slideSpeakerID));
		}
	}

	/**
	 * Clears both the updated and the original slide sets, per speaker when speaker data exists,
	 * otherwise under id -1.
	 */
	public void deleteDownloads() {
		if (presentation.getSlideSpeakerData() == null) {
			deleteDownload(true, -1);
			deleteDownload(false, -1);
		} else {
			for (final SlideSpeakerData slideSpeaker : presentation
					.getSlideSpeakerData()) {
				final int slideSpeakerID = slideSpeaker.getId();
				deleteDownload(true, slideSpeakerID);
				deleteDownload(false, slideSpeakerID);
			}
		}
	}

	/**
	 * Slide 1 serves as the thumbnail, so both its updated and its original cached image are
	 * deleted.
	 */
	public void deleteThumbnail() {
		ImageCacheUtils.deleteCachedImage(getFilenameURL(
				String.format("%d", 1), true));
		ImageCacheUtils.deleteCachedImage(getFilenameURL(
				String.format("%d", 1), false));
	}

	/**
	 * Quietly does nothing when the conference has no config or the account may not view slides.
	 */
	public void downloadSlides(final boolean isUpdated,
			final int slideSpeakerID) {
		if (conference.getConfig() == null) {
			return;
		}

		if (!ShareUtils.canViewSlides(conference.getAccount(),
				conference.getConfig(), this)) {
			return;
		}
		// Create Queue Request
		final ArrayList<String> uris = new ArrayList<>(getSlidesCount(
				isUpdated, slideSpeakerID));

		// Walks slides 1 through the count; when PDF access is missing, that count is 1, so only
		// slide 1 can be queued.
		for (int i = 1; i <= getSlidesCount(isUpdated, slideSpeakerID); i++) {
			final String imageUri = getFilenameURL(
					String.format("%d", i), isUpdated, slideSpeakerID);
			if (ImageCacheUtils.getValidCachedFile(imageUri) == null) {
				// not cached, so add to the queue
				uris.add(imageUri);
			}
		}

		// The service is started even when every slide is already cached and the URI list is
		// empty; the wifi-only setting and the updated flag travel with the request.
		Intent myIntent = new Intent(EventScribeApplication.getInstance(), QueueService.class);
		myIntent.putExtra("serviceableExtra", 1);
		myIntent.putExtra("wifiOnly", conference.getSettings().isWifiOnly());
		myIntent.putExtra("imageUris", uris);
		myIntent.putExtra("updatedSlides", isUpdated);
		ContextCompat.startForegroundService(EventScribeApplication.getInstance(), myIntent);
	}

	public void downloadSlidesForAllSpeakers(final boolean isUpdated,
			final List<SlideSpeakerData> slideSpeakerData) {
		// Whether to loop is decided by the record's own speaker data, but the loop runs over the
		// list passed in.
		if (!presentation.hasSlideSpeakerData()) {
			downloadSlides(isUpdated, -1);
		} else {
			for (final SlideSpeakerData slideSpeaker : slideSpeakerData) {
				downloadSlides(isUpdated, slideSpeaker.getId());
			}
		}
	}

	public String getAbstract() {
		return presentation.getAbstract();
	}

	@Override
	public String getAlphaNum() {
		// Prefers the sort number and falls back to the display number when the sort number has no
		// text.
		if (EventUtils.hasText(presentation.getNumberSorting())) {
			return presentation.getNumberSorting();
		}

		return presentation.getNumber();
	}

	public String getAppClientId() {
		return presentation.getAppClientID();
	}

	public String getAppEventId() {
		return presentation.getAppEventID();
	}

	public String getAudioFileURL(final int number, final boolean isUpdated) {
		// Adds a "/" only when the base URL lacks one, so both "…/s" and "…/s/" yield exactly one
		// separator before the file name.
		if (getBaseUrl().endsWith("/")) {
			return getBaseUrl() + getAudioFilename(number, isUpdated);
		}
		return getBaseUrl() + "/" + getAudioFilename(number, isUpdated);
	}

	public String getAudioFilename(final int number, final boolean isUpdated) {
		// Joins client id, event id, harvester id and slide number with dashes; for example client
		// "C", event "E", harvester "H", slide 4 and updated gives "U-C-E-H-4.mp3". The slide
		// number is not zero-padded here.
		return String.format(isUpdated ? "U-%s-%s-%s-%s.mp3" : "%s-%s-%s-%s.mp3",
				presentation.getAppClientID(),
				presentation.getAppEventID(),
				presentation.getHarvPID(),
				number + "");
	}

	public String getAuthorsDisplay() {
		return presentation.getAuthorsDisplay();
	}

	public String getBadgeJson() {
		return presentation.getBadges();
	}

	public List<Badge> getBadges() {
		// An empty list is returned when there is no badge text, or when the parsed list is null
		// or empty, so callers never receive null.
		List<Badge> badges = Collections.emptyList();
		if (hasBadges()) {
			badges = new Gson().fromJson(presentation.getBadges(),
					Badges.class).getBadges();
			if (badges == null || badges.size() <= 0) {
				badges = Collections.emptyList();
			}
		}

		return badges;
	}

	private String getBaseUrl() {
		return ShareUtils.getSlideBaseUrl(conference);
	}

	public String getBitly() {
		return presentation.getBitly();
	}

	public String getButtons() {
		return presentation.getButtons();
	}

	public String getCategory() {
		return presentation.getCategory();
	}

	public Conference getConference() {
		return conference;
	}

	public String getCourseName() {
		return presentation.getCourseName();
	}

	public String getCustomPresValues() {
		return presentation.getCustomPresValues();
	}

	public String getDate() {
		return presentation.getDate();
	}

	/**
	 * Removes a trailing ", 20xx" year from the date.
	 *
	 * @return return String representation of Date
	 */
	public String getDateNoYear() {
		// The regex only matches at the end and only for years 2010–2099; for example "March 3,
		// 2019" becomes "March 3", while "March 3, 2005" stays unchanged.
		return presentation.getDate().replaceFirst(", 20[1-9][0-9]$", "");
	}

	public String getDisplayDate() {
		return getDateNoYear();
	}

	public String getEndTime() {
		return presentation.getEnd();
	}

	public String getEndUnix() {
		return presentation.getEndUNIX();
	}

	public String getEvalUrl() {
		return presentation.getUrlEval();
	}

	public String getEventCalendarId() {
		return presentation.getEventCalendarID();
	}

	/**
	 * A record with speaker data for the id always gets the versioned pattern. Otherwise the
	 * conference slide format chooses between the legacy pattern, the versioned pattern with a
	 * fixed "1", the updated "U-" pattern and the plain jpg pattern. slideNumber must parse as an
	 * int, or Integer.parseInt throws NumberFormatException.
	 */
	public String getFilename(final String slideNumber,
			final boolean isModified, final int slideSpeakerID) {
		SlideSpeakerData slideSpeaker = presentation.getSlideSpeakerDataForSpeaker(slideSpeakerID);
		if (slideSpeaker != null) {
			final String hash = presentation.getHarvPID();

			int version = slideSpeaker.getSlideVersion();
			return String.format(PRESENTATION_FILENAME_VERSIONED, hash,
					slideSpeakerID,
					version,
					Integer.parseInt(slideNumber));
		} else {
			// This format check comes before isModified, so under this format updated and original
			// slides map to the same name.
			if (conference.getConfig().getSlideFmt()
					.equals(Presentation.RACKSPACE_SERVER_PDF)) {
				return String.format(PRESENTATION_FILENAME,
						presentation.getAppClientID(),
						presentation.getAppEventID(), presentation.getId(),
						Integer.parseInt(slideNumber));
			}
			if (isModified) {
				if(conference.getConfig().getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020)) {
					String slideVersion = "1";
					return String.format(PRESENTATION_FILENAME_VERSIONED,
							presentation.getHarvPID(),
							slideSpeakerID,
							Integer.parseInt(slideNumber),
							Integer.parseInt(slideVersion));
				}
				return String.format(UPDATED_PRESENTATION_FILENAME,
						presentation.getAppEventID(),
						presentation.getHarvPID(),
						Integer.parseInt(slideNumber));
			}
			if(conference.getConfig().getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020)) {
				String slideVersion = "1";
				return String.format(PRESENTATION_FILENAME_VERSIONED,
						presentation.getHarvPID(),
						slideSpeakerID,
						Integer.parseInt(slideNumber),
						Integer.parseInt(slideVersion));
			}
			// For example event "E", harvester "H" and slide "7" give "E-H-007.jpg".
			return String.format(PRESENTATION_FILENAME_2014,
					presentation.getAppEventID(), presentation.getHarvPID(),
					Integer.parseInt(slideNumber));
		}
	}

	public String getFilename2x(String slideNumber, boolean isUpdated, int slideSpeakerID) {

		SlideSpeakerData slideSpeaker = presentation.getSlideSpeakerDataForSpeaker(slideSpeakerID);

		if (slideSpeaker != null) {
			final String hash = presentation.getHarvPID();
			int version = slideSpeaker.getSlideVersion();
			return String.format(PRESENTATION_FILENAME_VERSIONED,
					hash,
					slideSpeakerID,
					version,
					Integer.parseInt(slideNumber));
		} else {
			if (conference.getConfig().getSlideFmt()
					.equals(Presentation.RACKSPACE_SERVER_PDF)) {
				return String.format(PRESENTATION_FILENAME2x,
						presentation.getAppClientID(),
						presentation.getAppEventID(), presentation.getId(),
						Integer.parseInt(slideNumber));
			}
			if (isUpdated) {
				return String.format(UPDATED_PRESENTATION_FILENAME2X,
						presentation.getAppEventID(),
						presentation.getHarvPID(),
						Integer.parseInt(slideNumber));
			}
			return String.format(PRESENTATION_FILENAME2x_2014,
					presentation.getAppEventID(), presentation.getHarvPID(),
					Integer.parseInt(slideNumber));
		}
	}

	public String getFilenameURL(String slideNumber, boolean isUpdated, int slideSpeakerID) {
		// High-resolution names are used only when the user setting asks for them and the record's
		// size field is truthy.
		if (conference.getSettings().isRetinaSlidesWhenAvailable() &&
				EventUtils.isTruthyString(presentation.getSize())) {
			// The base URL and the file name are joined without adding a separator, unlike the
			// audio URL builders.
			return ShareUtils.getSlideBaseUrl(conference)
					+ getFilename2x(slideNumber, isUpdated, slideSpeakerID);
		}

		return ShareUtils.getSlideBaseUrl(conference)
				+ getFilename(slideNumber, isUpdated, slideSpeakerID);
	}

	public String getFilenameURL(String slideNumber, boolean isUpdated) {
		return getFilenameURL(slideNumber, isUpdated, -1);
	}

	public String getFilenameURLv3(String slide, boolean isUpdated, int slideSpeakerID) {
		return getFilenameURL(slide, isUpdated, slideSpeakerID);
	}

	public long getFilesize() {
		return presentation.getFilesize();
	}

	public String getHarvesterId() {
		return presentation.getHarvPID();
	}

	public String getId() {
		return presentation.getId();
	}

	public String getNotes() {
		return presentation.getNotes();
	}

	public String getNumber() {
		return presentation.getNumber();
	}

	public String getPDFUrl() {
		String fmt = presentation.getPdf();
		// Format "2" points to a fixed handout host; any other value, null included, builds the
		// URL from the slide base URL.
		if (CADMIUM_SERVER_PDF.equals(fmt)) {
			return new StringBuilder("http://www.handout-host.example/uploads/handouts/")
					.append(presentation.getHarvPID()).append(".pdf")
					.toString();
		} else {
			return getBaseUrl() + "/" + presentation.getHarvPID() + ".pdf";
		}
	}

	@SuppressLint("DefaultLocale")
	public String getPDFUrl(String slide, int slideSpeakerID) {
		String fmt = conference.getConfig().getSlideFmt();
		if (fmt.equals("3")) {
			return getBaseUrl()
					+ presentation
					.getHandoutPdfFileName(Integer.parseInt(slide));
		} else if (conference.getConfig().hasVersionedSlides()) {
			return String.format("%s/%s-%s-%03d.pdf",
					getBaseUrl(),
					presentation.getHarvPID(),
					slide,
					slideSpeakerID);
		} else {
			return this.getPDFUrl();
		}
	}

	public PresentationData getPresentationData() {
		return presentation;
	}

	public String getPresenters() {
		return presentation.getPresenters();
	}

	public String getRoom() {
		return presentation.getRoom();
	}

	public String getScheduleCode() {
		return presentation.getScheduleCode();
	}

	public String getScheduleCode2() {
		return presentation.getScheduleCode2();
	}

	public String getScheduleCode3() {
		return presentation.getScheduleCode3();
	}

	public String getScheduleCodeApp() {
		return presentation.getScheduleCodeApp();
	}

	public String getSessionId() {
		return presentation.getSessionID();
	}

	public String getSessionName() {
		return presentation.getSessionName();
	}

	public String getSharePDFUrl(final int slideCount) {
		return getBaseUrl() + presentation.getSlidePdfFileName(slideCount);
	}

	public String getSlideAudioURI(final int slideNumber,
			final boolean isUpdated, final int slideSpeakerID) {
		File audioFile;
		if (conference
				.getConfig()
				.getSlideFmt()
				.equals("3")) {
			audioFile = new File(EventScribeApplication.getInstance()
					.getFilesDir()
					+ "/"
					+ buildSpeakerAudioFilename(slideNumber, slideSpeakerID));
		} else {
			final String audioFname = getAudioFilename(slideNumber, isUpdated);
			audioFile = new File(EventScribeApplication.getInstance()
					.getFilesDir()
					+ "/"
					+ audioFname);
		}

		String audioURI;

		if (audioFile.exists()) {
			audioURI = new StringBuilder("file://")
					.append(audioFile.getAbsolutePath()).toString();
		} else {
			if (conference.getConfig().getSlideFmt()
					.equals("3")) {
				audioURI = getAudioFileURL(slideNumber, isUpdated,
						slideSpeakerID);
			} else {
				audioURI = getAudioFileURL(slideNumber, isUpdated);
			}
		}
		return audioURI;
	}

	public Bitmap getSlideBitmap(final int slide, final boolean isUpdated,
								 final ImageOptions imageOptions, int slideSpeakerID)
			throws SlideNotDownloadedException {
		Bitmap bitmap;
		// When the original or updated slide count is zero, a placeholder drawable is shown
		// instead of throwing.
		if (getSlidesCount(isUpdated) == 0) {
			bitmap = BitmapFactory.decodeResource(EventScribeApplication
					.getInstance().getResources(), R.drawable.noslides_big);

		} else {

			// A slide counts as downloaded only if the cache returns a file that still exists on
			// disk; otherwise the caller gets SlideNotDownloadedException.
			File cachedImage = ImageCacheUtils.getValidCachedFile(getFilenameURL(
					String.format("%d", slide), isUpdated, slideSpeakerID));

			if (cachedImage != null && cachedImage.exists()) {
				String cacheUri = getFilenameURL(String.format("%d", slide),
						isUpdated, slideSpeakerID);

				// The load goes through the image loader by URL, not from the file path, so the
				// loader can answer from its own cache.
				bitmap = ImageLoader.getInstance()
						.loadImageSync(cacheUri, null, imageOptions.getOptions());

			} else {
				throw new SlideNotDownloadedException(
						"Downloaded Slide does not exist");
			}
		}

		return bitmap;
	}

	public BitmapFactory.Options getSlideDims(int slidePos,
			boolean isUpdatedSlide) throws SlideNotDownloadedException {
		File cachedImage = ImageCacheUtils.getValidCachedFile(getFilenameURL(
				String.format("%d", slidePos), isUpdatedSlide));

		BitmapFactory.Options options;
		// getValidCachedFile may return null, which is treated as a slide that is not downloaded.
		if (cachedImage == null || !cachedImage.exists()) {
			throw new SlideNotDownloadedException(
					"Downloaded Slide does not exist");
		}

		options = new BitmapFactory.Options();
		// Only the bounds are decoded: the caller gets outWidth and outHeight without a pixel
		// buffer being allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(cachedImage.getAbsolutePath(), options);

		return options;
	}

	/**
	 * Only the 2020 slide format takes the speaker id into account; other formats look up the
	 * slide under id -1.
	 */
	public BitmapFactory.Options getSlideDims(int slidePos, int slideSpeakerID,
			boolean isUpdatedSlide) throws SlideNotDownloadedException {
		File cachedImage;
		if (conference.getConfig().getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020)) {
			cachedImage = ImageCacheUtils.getValidCachedFile(getFilenameURL(
					String.valueOf(slidePos), isUpdatedSlide, slideSpeakerID));
		} else {
			cachedImage = ImageCacheUtils.getValidCachedFile(getFilenameURL(
					String.valueOf(slidePos), isUpdatedSlide));
		}

		BitmapFactory.Options options;
		if (cachedImage == null || !cachedImage.exists()) {
			throw new SlideNotDownloadedException(
					"Downloaded Slide does not exist");
		}

		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(cachedImage.getAbsolutePath(), options);

		return options;
	}

	public int getSlideVersionForSpeaker(int slideSpeakerID) {
		// Returns 0 for id -1 and for ids with no speaker data.
		int version = 0;
		if (slideSpeakerID != -1
				&& getPresentationData()
						.getSlideSpeakerDataForSpeaker(slideSpeakerID) != null) {
			version = getPresentationData()
					.getSlideSpeakerDataForSpeaker(slideSpeakerID)
					.getSlideVersion();
		}
		return version;
	}

	public int getSlidesCount(final boolean isUpdated) {
		return presentation.getSlidesCount(isUpdated, conference);
	}

	public int getSlidesCount(final boolean isUpdated,
			final int slideSpeakerID) {
		// Without PDF access this reports exactly one slide, so per-speaker loops elsewhere touch
		// only slide 1.
		if (!hasPdfAccess()) {
			return 1;
		} else {
			return presentation.getSlidesCount(isUpdated, slideSpeakerID,
					conference);
		}
	}

	public String getStartTime() {
		// Fallback chain: a non-empty own start time, then the session header start, then the
		// session start.
		if (presentation.getStart() != null
				&& !presentation.getStart().equals("")) {
			return presentation.getStart();
		} else {
			if (presentation.getSessionHeaderStart() == null) {
				return presentation.getSessionStart();
			}
			return presentation.getSessionHeaderStart();
		}
	}

	public String getStartUNIX() {
		return presentation.getStartUNIX();
	}

	/**
	 * Same value as getStartUNIX under a second spelling.
	 */
	public String getStartUnix() {
		return presentation.getStartUNIX();
	}

	public String getSyncPostData() {
		ArrayList<String> values = new ArrayList<>();

		// Joins account key, event id, account id, presentation id and bookmark flag with "@@@",
		// for example "k@@@e@@@a@@@p@@@1"; the order of these five adds defines the payload.
		values.add(conference.getAccount().getAccountKey());
		values.add(conference.getAccount().getAppEventID());
		values.add(conference.getAccount().getAccountID());
		values.add(presentation.getId());
		values.add(presentation.getBookmarked());

		return TextUtils.join("@@@", values);
	}

	public String getThumbnailURL() {
		return getPresentationData().getThumbnailUrl();
	}

	public String getTimeLength() {
		try {
			// Difference of two Unix-second strings in whole minutes; for example start 3600 and
			// end 7200 give "60 minutes". A null or non-numeric value makes parseLong throw
			// NumberFormatException, which yields "".
			final long timeElapsedInMins = (Long.parseLong(presentation
					.getEndUNIX()) - Long.parseLong(presentation.getStartUNIX())) / 60;
			return timeElapsedInMins + " minutes";
		} catch (NumberFormatException e) {
			return "";
		}
	}

	public String getTitle() {
		return presentation.getTitle();
	}

	public String getTitleSorting() {
		if (EventUtils.hasText(presentation.getTitleSorting())) {
			return presentation.getTitleSorting();
		}

		return presentation.getTitle();
	}

	/**
	 * Parses the presentation track name into a comma separated String of
	 * tracks.
	 *
	 * @return the tracks separated with a comma
	 */
	public String getTrack() {
		// Both separators become ", ", so "A@@@B|C" becomes "A, B, C".
		return presentation.getTrackName().replace("@@@", ", ")
				.replace("|", ", ");
	}

	public String getTrackBackgroundColor() {
		return presentation.getTrackBG();
	}

	public String getTrackForegroundColor() {
		return presentation.getTrackFG();
	}

	public String getUrlLiveStream() {
		return presentation.getUrlLiveStream();
	}

	public String getUrlOther() {
		return presentation.getUrlOther();
	}

	public String getUrlVideo() {
		return presentation.getUrlVideo();
	}

	/**
	 * Gated first by the account access level and the PDF unlock code. In the 2020 format with
	 * speaker data, the answer comes from the speaker flags. Otherwise, audio requires the
	 * record's access-level text to contain the account level and either mp3 segment field to be
	 * truthy. A NullPointerException during that last check leaves the result false.
	 */
	public boolean hasAudio(final boolean isUpdated, PresentationData presentationData) {

		boolean hasAudio = false;
		if (!ShareUtils.accessLevelAllows(
				conference.getAccount().getAccountAccessLevel(),
				conference.getConfig().getSlideAccessLevel())
				|| !userHasCorrectUnlockCode()) {
			return false;
		}

		// In format "3" each speaker's audio flag is forced to 0 or 1. The result is true when
		// any speaker in the list has audio.
		if (conference.getConfig().getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020)
				&& presentationData.getSlideSpeakerData() != null) {
			// normalises each speaker's flag; any speaker with audio makes the result true
			for (SlideSpeakerData speaker : presentationData
					.getSlideSpeakerData()) {
				// Writes the normalised flag back onto the record's speaker objects, so this check
				// also changes them.
				if (speaker.getSlidesAudio() == 1) {
					speaker.setSlidesAudio(1);
					hasAudio = true;
				} else {
					speaker.setSlidesAudio(0);
				}
			}
			return hasAudio;
		}

		try {
			if (EventUtils.hasText(presentation.getAal())
					&& EventUtils.hasText(conference.getAccount()
							.getAccountAccessLevel())
					&& presentation.getAal()
							.contains(
									conference.getAccount()
											.getAccountAccessLevel())) {
				if (EventUtils.isTruthyString(presentation
						.getMp3Segs())
						|| EventUtils.isTruthyString(presentation
								.getUpdatedMp3Segs())) {
					hasAudio = true;
				}
			}
		} catch (NullPointerException e) {
			if (conference.getAccount() != null) {
				conference.getAccount().getAccountAccessLevel();
			}
			try {
				new ReportingException(
						"presentation has audio blew up"
				);
			} catch (Exception reportError) {
				// reporting failures are ignored
			}
		}
		return hasAudio;
	}

	public boolean hasBadges() {
		return EventUtils.hasText(presentation.getBadges());
	}

	// check to see if this version has any downloaded slides at all
	public boolean hasDownloadedFiles(boolean updatedSlides) {

		// Starts at slide 2 and returns on the first cached image it finds; with fewer than two
		// slides the answer is false.
		for (int i = 2; i <= getSlidesCount(updatedSlides); i++) {
			if (!getConference().getConfig().hasVersionedSlides()) {
				if (ImageCacheUtils.getValidCachedFile(getFilenameURL(
						String.format("%d", i), updatedSlides)) != null) {
					return true;
				}
			} else {
				// Versioned configs check every speaker's file for each slide number; without
				// speaker data, nothing counts as downloaded.
				if (presentation.getSlideSpeakerData() != null) {
					for (SlideSpeakerData speaker : presentation
							.getSlideSpeakerData()) {
						if (ImageCacheUtils.getValidCachedFile(getFilenameURL(
								String.format("%d", i), updatedSlides,
								speaker.getId())) != null) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public boolean hasMp3Segments(final boolean isUpdated) {
		return EventUtils
				.isTruthyString(isUpdated ? presentation
						.getUpdatedMp3Segs() : presentation.getMp3Segs());
	}

	public boolean hasPdf() {
		// True only for the two known server codes "1" and "2"; null and any other value give
		// false.
		return RACKSPACE_SERVER_PDF.equals(presentation.getPdf())
				|| CADMIUM_SERVER_PDF.equals(presentation.getPdf());
	}

	public boolean hasPdfAccess() {
		// Needs both slide-view permission and a matching PDF unlock token.
		if (!ShareUtils.canViewSlides(conference.getAccount(),
				conference.getConfig(), this)) {
			return false;
		} else {
			return ShareUtils.hasMatchingToken(conference.getAccount()
					.getAccountUCodesPDF(), presentation.getPdfUnlockCodes());
		}

	}

	public boolean hasTrackBackgroundColor() {
		return EventUtils.hasText(presentation.getTrackBG());
	}

	public boolean hasTrackForegroundColor() {
		return EventUtils.hasText(presentation.getTrackFG());
	}

	/**
	 * Copies slide counts, retina sizes, mp3 segments and the PDF flag from the schedule row into
	 * the record. It then updates the stored session's date, plus super-session label and order
	 * when enabled, and persists it. Without a schedule row, nothing changes.
	 */
	public void initPresentationValues() {
		if (schedule == null) {
			loadSchedule();
		}

		if (schedule == null) {
			return;
		}

		presentation.setSlideCount(schedule.getPresentationSlideCount());
		presentation.setUpdatedSlideCount(schedule
				.getPresentationSlideCountUpdated());
		presentation.setSize(schedule.getPresentation2xSize());
		presentation.setUpdatedSize(schedule.getP2xu());
		presentation.setMp3Segs(schedule.getPresentationAudioMP3Segments());
		presentation.setUpdatedMp3Segs(schedule.getPamsu());
		presentation.setPdf(schedule.getPresentationPdf());

		if (EventUtils.hasText(getSessionId())) {
			// The session is only looked up and rewritten when the record has a session id with
			// text.
			SessionDao sessionDao = new SessionDao(
					EventScribeApplication.getInstance(),
					conference
			);
			Session session = sessionDao.findBySessionId(getSessionId());
			if (session != null) {
				if (conference.getConfig().hasSuperSessions()) {
					session.setSuperSessionLabel(schedule.getSsLabel());
					session.setSuperSessionOrder(schedule.getSsOrder());
				}
				session.setDate(presentation.getDate());
				sessionDao.persist(session.getSessionData());
			}
		}
	}

	public boolean isBlockFav() {
		return EventUtils.isTruthyString(presentation
				.getBlockFav());
	}

	public boolean isBookmarked() {
		return EventUtils.isTruthyString(presentation.getBookmarked());
	}

	public boolean isDownloadingData() {
		return isDownloadingData;
	}

	public boolean isExternalFav() {
		return presentation.isExternalFav();
	}

	public boolean isOnDemand() {
		final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Appends "000" to turn the Unix seconds into milliseconds; for example "1700000000"
		// becomes 1700000000000.
		cal.setTimeInMillis(Long.parseLong(getStartUNIX() + "000"));
		// Treated as on-demand only when the UTC start falls on day 1 of the year and the times
		// read exactly "1:00 AM" and "2:00 AM".
		return (cal.get(Calendar.DAY_OF_YEAR) == 1)
				&& "1:00 AM".equals(getStartTime())
				&& "2:00 AM".equals(getEndTime());
	}

	public boolean isPortraitImage() {
		return EventUtils.isTruthyString(presentation.isPortraitImage());
	}

	/**
	 * Takes the first schedule row matching both this conference's event id and the presentation
	 * id; if none matches, schedule stays null and the next caller tries again.
	 */
	private void loadSchedule() {
		AbstractDao<ScheduleData, String> scheduleDao = new ScheduleDataDao(
				EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", conference.getEventId());
		params.addEqualFilter("schedulePresentationID", presentation.getId());
		schedule = scheduleDao.findFirst(params);
	}

	public void setBookmarkSource(String source) {
		presentation.setFavSource(source);
	}

	public void setDownloadingData(final boolean isDownloadingData) {
		this.isDownloadingData = isDownloadingData;
	}

	public void setEventCalendarID(final String eventCalendarId) {
		presentation.setEventCalendarID(eventCalendarId);
	}

	public void setPresentationData(PresentationData givenPresentation) {
		this.presentation = givenPresentation;
	}

	public void setStartTime(final String startTime) {
		presentation.setStart(startTime);
	}

	public boolean slidesDownloaded(boolean isUpdated, int slideSpeakerID) {
		// Checks slides 2 through the count and returns false at the first uncached one; counts
		// below 2 return true without any lookup.
		for (int i = 2; i <= getSlidesCount(isUpdated, slideSpeakerID); i++) {
			if (ImageCacheUtils.getValidCachedFile(getFilenameURL(
					String.format("%d", i), isUpdated, slideSpeakerID)) == null) {
				return false;
			}
		}
		return true;
	}

	public boolean timeDisplay() {
		// Any one of the three suffices: a truthy display flag, a non-empty date or a non-empty
		// start time.
		if (EventUtils.isTruthyString(presentation
				.getTimeDisplay())
				|| (presentation.getDate() != null && !presentation.getDate()
						.isEmpty())
				|| (presentation.getStart() != null && !presentation.getStart()
						.isEmpty())) {
			return true;
		}

		return false;
	}

	public void toggleBookmark() {
		// A stored "0" means not bookmarked, so this bookmarks; any other value unbookmarks. A
		// null flag throws here.
		toggleBookmark(presentation.getBookmarked()
				.equals("0"));
	}

	/**
	 * Bookmarking sets "1", may add a calendar entry, queues the original slides for download and
	 * may fetch the schedule PDF. Unbookmarking sets "0" and removes a calendar entry recorded
	 * earlier.
	 */
	public void toggleBookmark(final boolean bookmark) {
		if (bookmark) {
			presentation.setBookmarked("1");

			boolean permittedToChangeCalendar = ContextCompat
					.checkSelfPermission(EventScribeApplication.getInstance(),
							Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;

			// This person wants us to edit their calendar, lets make sure
			if (permittedToChangeCalendar
					&& conference.getSettings().getCalendarFavsOption() != SettingsInfo.CAL_NO_SAVE
					&& !conference.getConfig().suppressCalSync()
					&& EventUtils.isBlank(presentation.getEventCalendarID())
					&& EventUtils.hasText(presentation
							.getStartUNIX())
					&& EventUtils.hasText(presentation
							.getEndUNIX())) {

				ShareUtils.addPresentationToCalendar(this,
						conference.getAccount(), conference.getSettings(),
						conference.getApp().getEventName());
			}

			// Only original slides are queued, per speaker or under -1, and each call still passes
			// the view-permission checks in downloadSlides.
			if (presentation.getSlideSpeakerData() != null) {
				for (SlideSpeakerData slideSpeaker : presentation
						.getSlideSpeakerData()) {
					downloadSlides(false, slideSpeaker.getId());
				}
			} else {
				downloadSlides(false, -1);
			}

			if (schedule == null) {
				loadSchedule();
			}
			if (schedule != null && EventUtils.hasText(schedule
					.getPdfUrl())) {

				SchedulePdf schedulePdf = new SchedulePdf(
						schedule.getPdfToken(),
						schedule.getPdfUrl()
				);
				// Allowed when settings exist and either wifi-only is off or wifi is connected;
				// missing settings block the download.
				boolean permittedToDownloadIfNecessary = EventScribeApplication
						.getSettingsInfo() != null
						&& (!EventScribeApplication.getSettingsInfo()
								.isWifiOnly() || EventUtils
								.isWifiConnected(EventScribeApplication
										.getInstance())
						);

				if (permittedToDownloadIfNecessary) {
					final String filename = schedulePdf.getFilename();
					final File downloadDir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					final File destFile = new File(downloadDir, filename);
					// An existing file in the public Downloads folder is never downloaded again;
					// without storage permissions, the request is silently skipped.
					if (!destFile.exists()) {
						if (EventUtils.hasAllPermissions(
								EventScribeApplication.getInstance(),
								StoragePermissionRequest.storagePermissions)) {
							// The download runs on the shared background executor, so this method
							// returns before the file arrives.
							BackgroundExecutor.INSTANCE.execute(new Runnable() {
								@Override
								public void run() {
									FileDownloader.download(schedule.getPdfUrl(),
											destFile.getAbsolutePath());
								}
							});
						}
					}
				}
			}
		} else {
			presentation.setBookmarked("0");

			boolean permittedToChangeCalendar = ContextCompat
					.checkSelfPermission(EventScribeApplication.getInstance(),
							Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;

			// Removes the calendar entry only when one was recorded, then clears the id so a later
			// bookmark can add a new one.
			if (permittedToChangeCalendar
					&& !conference.getConfig().suppressCalSync()
					&& EventUtils.hasText(presentation.getEventCalendarID())) {

				ShareUtils.removeCalendarEvent(this, conference.getAccount(),
						conference.getApp().getEventName());

				presentation.setEventCalendarID(null);
			}
		}
	}

	public boolean userHasCorrectAudioUnlockCode() {
		return ShareUtils.hasMatchingToken(conference.getAccount()
				.getAccountUCodesMp3(), presentation.getAudioUnlockCodes());
	}

	public boolean userHasCorrectUnlockCode() {
		return ShareUtils.hasMatchingToken(conference.getAccount()
				.getAccountUCodesPDF(), presentation.getPdfUnlockCodes());
	}

	/**
	 * Speaker-specific mp3 name from hash, speaker id, version and slide number, the last two
	 * zero-padded; for example version 2 and slide 5 give "H-12-002-005.mp3" for hash "H" and
	 * speaker 12. The speaker lookup is dereferenced directly, so speaker data for the id must
	 * exist.
	 */
	@SuppressLint("DefaultLocale")
	private String buildSpeakerAudioFilename(final int number,
			final int slideSpeakerID) {
		int version = presentation.getSlideSpeakerDataForSpeaker(
				slideSpeakerID).getSlideVersion();
		return String.format("%s-%s-%03d-%03d.mp3", presentation.getHarvPID(),
				slideSpeakerID, version, number);
	}

	/**
	 * Per-speaker variant of getAudioFileURL with the same single-separator rule; isUpdated does
	 * not change the result.
	 */
	public String getAudioFileURL(final int number, final boolean isUpdated,
			final int slideSpeakerID) {
		if (getBaseUrl().endsWith("/")) {
			return getBaseUrl()
					+ buildSpeakerAudioFilename(number, slideSpeakerID);
		}
		return getBaseUrl() + "/"
				+ buildSpeakerAudioFilename(number, slideSpeakerID);
	}

}
