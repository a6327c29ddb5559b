/*
 * Collects static helpers that an Android event app calls from many screens. They read and write
 * the "CurrentUser" SharedPreferences; parse dates, colours, URLs and flag strings; check the
 * screen and device; and turn numeric or string codes into download tasks, list filters and QR
 * scan handlers. Most helpers reach the application through EventScribeApplication.getInstance(),
 * so they can run only once that instance exists. The preferences file is the shared state:
 * saveLoadedIds stores the event ID that sendLogEntry later reads back, and a missing string value
 * comes back as the "-1" sentinel that hasUserValue tests for. Many public methods are one-line
 * aliases of a single implementation, so changing that implementation changes every alias.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Base64;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.appusers.AppUserDownloadTask;
import com.velnevio.mydefaultpname.appusers.AppUserPhotoDownloadTask;
import com.velnevio.mydefaultpname.appusers.AppUserQrHandler;
import com.velnevio.mydefaultpname.attendees.AttendeeDownloader;
import com.velnevio.mydefaultpname.attendees.filter.AttendeeFilter;
import com.velnevio.mydefaultpname.attendees.filter.CityAttendeeFilter;
import com.velnevio.mydefaultpname.attendees.filter.CompanyAttendeeFilter;
import com.velnevio.mydefaultpname.attendees.filter.CountryAttendeeFilter;
import com.velnevio.mydefaultpname.attendees.filter.ExpertizeAreaAttendeeFilter;
import com.velnevio.mydefaultpname.attendees.filter.StateAttendeeFilter;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothMapDownloader;
import com.velnevio.mydefaultpname.booths.BoothImageDownloader;
import com.velnevio.mydefaultpname.booths.BoothQrHandler;
import com.velnevio.mydefaultpname.booths.ExhibitorsDataLoader;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesFetchTask;
import com.velnevio.mydefaultpname.config.EventInfoLoader;
import com.velnevio.mydefaultpname.config.FaqDownloader;
import com.velnevio.mydefaultpname.config.SponsorImageDownloader;
import com.velnevio.mydefaultpname.config.TutorialImageDownloader;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.documents.DocumentDataLoader;
import com.velnevio.mydefaultpname.documents.DocumentDownloader;
import com.velnevio.mydefaultpname.feed.FeedDownloadTask;
import com.velnevio.mydefaultpname.gdpr.GdprFormLoader;
import com.velnevio.mydefaultpname.grabbag.GrabBagImageCacheTask;
import com.velnevio.mydefaultpname.grabbag.GrabBagSyncTask;
import com.velnevio.mydefaultpname.hermes.AccountQrHandler;
import com.velnevio.mydefaultpname.home.HomeScreenImageDownloader;
import com.velnevio.mydefaultpname.home.HomeScreenLoader;
import com.velnevio.mydefaultpname.maps.MapDownloadTask;
import com.velnevio.mydefaultpname.meeting.MeetingSyncTask;
import com.velnevio.mydefaultpname.menu.MenuImageDownloader;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.messages.MessageSyncTask;
import com.velnevio.mydefaultpname.missions.MissionPrefetcher;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.news.NewsFeed;
import com.velnevio.mydefaultpname.news.NewsImagePrefetcher;
import com.velnevio.mydefaultpname.pages.PageDownloader;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.posters.PosterImageDownloader;
import com.velnevio.mydefaultpname.posters.PosterWebModule;
import com.velnevio.mydefaultpname.posters.notes.PosterNotesFeature;
import com.velnevio.mydefaultpname.posters.speakers.ui.filters.BaseSpeakerFilter;
import com.velnevio.mydefaultpname.posters.speakers.ui.filters.CitySpeakerFilter;
import com.velnevio.mydefaultpname.posters.speakers.ui.filters.CountrySpeakerFilter;
import com.velnevio.mydefaultpname.posters.speakers.ui.filters.OrganizationSpeakerFilter;
import com.velnevio.mydefaultpname.posters.speakers.ui.filters.StateSpeakerFilter;
import com.velnevio.mydefaultpname.presentations.PresentationZipTask;
import com.velnevio.mydefaultpname.presentations.PresentationCacheTask;
import com.velnevio.mydefaultpname.presentations.slides.NotesSyncTask;
import com.velnevio.mydefaultpname.presentations.slides.SlideListLoader;
import com.velnevio.mydefaultpname.presenters.SpeakerSyncTask;
import com.velnevio.mydefaultpname.presenters.PresenterIconTask;
import com.velnevio.mydefaultpname.presenters.PresenterQrCodeHandler;
import com.velnevio.mydefaultpname.presenters.PosterPresenterZipTask;
import com.velnevio.mydefaultpname.qrcodes.DefaultScanHandler;
import com.velnevio.mydefaultpname.qrcodes.NoOpScanHandler;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.schedules.ScheduleSyncTask;
import com.velnevio.mydefaultpname.sponsors.SponsorNetworkTask;
import com.velnevio.mydefaultpname.surveys.SurveyDownloader;
import com.velnevio.mydefaultpname.tasks.TaskFetcher;
import com.velnevio.mydefaultpname.tasks.TaskLogoCacheTask;
import com.velnevio.mydefaultpname.tasks.TaskQrHandler;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementTask;
import com.velnevio.mydefaultpname.tasks.players.PlayerLeaderboardTask;
import com.velnevio.mydefaultpname.tasks.players.PlayerPhotoLoader;
import com.velnevio.mydefaultpname.team_members.TeamMemberDownloader;
import com.velnevio.mydefaultpname.team_members.TeamMemberPhotoDownloader;
import com.velnevio.mydefaultpname.todos.TodoDockingTask;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.whoswho.WhoDownloader;
import com.velnevio.mydefaultpname.whoswho.WhoPhotoDownloader;
import com.velnevio.stsevents.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import okhttp3.Request;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds no instance state; every member is static and is called through the class name.
 */
public final class DefaultValues {
	/**
	 * Builds a log record for the given event ID and hands it to ActivityNavigator.submitReport;
	 * unlike sendLogEntry, the message goes out as passed, with no timestamp.
	 */
	public static void sendLogEntryForEvent(String message, String eventId) {
		ReportingData reportingData = new ReportingData();
		reportingData.setAppEventID(eventId);
		reportingData.setDataId("LogData");
		reportingData.setDataType(ReportingData.LOG_DATA_TYPE);
		reportingData.setExtraData(message);
		EventScribeApplication.getInstance();
		ActivityNavigator.submitReport(reportingData);
	}

	/**
	 * Tags the record with the event ID that saveLoadedIds stored; before any save,
	 * getCurrentUserValue yields "-1", so the record carries that instead. The message is prefixed
	 * with the device's local date-time text and " - ".
	 */
	public static void sendLogEntry(String message) {
		ReportingData reportingData = new ReportingData();
		reportingData.setAppEventID(getCurrentUserValue("loadedEventID"));
		reportingData.setDataId("LogData");
		reportingData.setDataType(ReportingData.LOG_DATA_TYPE);
		reportingData.setExtraData(DateFormat.getDateTimeInstance().format(new Date()) + " - " + message);
		EventScribeApplication.getInstance();
		ActivityNavigator.submitReport(reportingData);
	}

	/**
	 * Shorthand for sendLogEntry, so it also uses the stored event ID and adds the timestamp.
	 */
	public static void log(String message) {
		sendLogEntry(message);
	}

	/**
	 * Applies a "M/d/yyyy h:mm AM|PM" value to the given calendar.
	 */
	public static Calendar parseEventDateTime(Calendar calendar, String dateTime) {
		// Anything other than exactly three space-separated parts returns the calendar untouched,
		// so the caller gets back the same object whether or not parsing happened.
		String[] parts = dateTime.split(" ");
		if (parts.length != 3) {
			return calendar;
		}
		// A date part that does not split into three pieces is ignored the same way; non-numeric
		// pieces throw NumberFormatException from Integer.parseInt.
		String[] dateParts = parts[0].split("/");
		if (dateParts.length != 3) {
			return calendar;
		}
		// Calendar.MONTH is zero-based, so the month is reduced by one.
		calendar.set(Calendar.MONTH, Integer.parseInt(dateParts[0]) - 1);
		calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateParts[1]));
		calendar.set(Calendar.YEAR, Integer.parseInt(dateParts[2]));
		// A time without a colon leaves the hour, minute and seconds as they were, while the date
		// fields above have already been set.
		String time = parts[1];
		if (time.contains(":")) {
			int hour = Integer.parseInt(time.substring(0, time.indexOf(":")));
			int minute = Integer.parseInt(time.substring(time.indexOf(":") + 1));
			// Converts 12-hour time to 24-hour time: "2:05 PM" gives 14:05, "12:30 PM" stays 12:30
			// and "12:30 AM" becomes 0:30. A third part other than AM or PM leaves the hour as
			// written.
			if ("PM".equals(parts[2]) && hour != 12) {
				hour += 12;
			} else if ("AM".equals(parts[2]) && hour == 12) {
				hour = 0;
			}
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			// Clears SECOND and MILLISECOND, so two values parsed from the same text compare equal.
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
		return calendar;
	}

	/**
	 * Key and suffix are concatenated to form the stored key, so it matches saveBooleanPref called
	 * with the same pair.
	 */
	public static Boolean getBooleanPref(String key, String suffix, boolean defaultValue) {
		return Boolean.valueOf(getCurrentUserPrefs().getBoolean(key + suffix, defaultValue));
	}

	/**
	 * Reads the raw key with no suffix added.
	 */
	public static int getIntPref(String key, int defaultValue) {
		return getCurrentUserPrefs().getInt(key, defaultValue);
	}

	public static SharedPreferences getCurrentUserPrefs() {
		// Every preference helper in this class reads and writes this single "CurrentUser" file.
		return EventScribeApplication.getInstance().getSharedPreferences("CurrentUser", Context.MODE_PRIVATE);
	}

	/**
	 * Returns "-1" when the key is absent; hasUserValue relies on this sentinel, so a stored
	 * literal "-1" looks the same as a missing value.
	 */
	public static String getCurrentUserValue(String key) {
		return getCurrentUserPrefs().getString(key, "-1");
	}

	/**
	 * Reads key + suffix as one key, e.g. "name" with "_2" reads "name_2".
	 */
	public static String getCurrentUserValueForKey(String key, String suffix) {
		return getCurrentUserValue(key + suffix);
	}

	/**
	 * Returns the same file as getCurrentUserPrefs; this method and the next three are plain
	 * aliases.
	 */
	public static SharedPreferences getPreferences() {
		return getCurrentUserPrefs();
	}

	public static String currentUserValue(String key) {
		return getCurrentUserValue(key);
	}

	public static String getPreference(String key, String suffix) {
		return getCurrentUserValueForKey(key, suffix);
	}

	public static int intPref(String key, int defaultValue) {
		return getIntPref(key, defaultValue);
	}

	/**
	 * True when the device reports a back camera (FEATURE_CAMERA) or a front camera; the front
	 * check runs only when the first check is false.
	 */
	public static boolean hasCamera() {
		boolean hasSystemFeature = EventScribeApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
		if (hasSystemFeature) {
			return hasSystemFeature;
		}
		return EventScribeApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
	}

	/**
	 * Compares the running API level with Nougat (N).
	 */
	public static boolean isNougatOrNewer() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return true;
		}
		return false;
	}

	/**
	 * Makes the same comparison against Oreo (O); isOreoOrAbove forwards here.
	 */
	public static boolean isOreoOrNewer() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return true;
		}
		return false;
	}

	public static boolean isOreoOrAbove() {
		return isOreoOrNewer();
	}

	/**
	 * Passes the application context to ViewUtils, so it can be called without an Activity.
	 */
	public static boolean isOnline() {
		return ViewUtils.isOnline(EventScribeApplication.getInstance().getApplicationContext());
	}

	/**
	 * True when the combined key holds anything other than the "-1" sentinel, including an empty
	 * string.
	 */
	public static boolean hasUserValue(String key, String suffix) {
		return !"-1".equals(getCurrentUserValue(key + suffix));
	}

	public static boolean hasPreference(String key, String suffix) {
		return hasUserValue(key, suffix);
	}

	/**
	 * Null, "" and "0" all count as empty; " " and "00" do not.
	 */
	public static boolean isEmptyOrZero(String value) {
		if (value != null && !"".equals(value) && !"0".equals(value)) {
			return false;
		}
		return true;
	}

	/**
	 * Length is checked before trimming, so "  a " passes the length test and is then compared as
	 * "a". BoostAccess must grant access, and the trimmed, lowercased term must equal one entry of
	 * the search_uses_ars string array.
	 */
	public static boolean isArsSearchTerm(String term, BoostAccess boostAccess) {
		if (term == null || term.length() < 3 || !boostAccess.hasAccess()) {
			return false;
		}
		return Arrays.asList(EventScribeApplication.getInstance().getResources().getStringArray(R.array.search_uses_ars)).contains(term.trim().toLowerCase());
	}

	/**
	 * Matches when the term is a prefix of the search_has_notes resource, so typing its first
	 * three or more characters is enough; only the term is lowercased, and the resource text is
	 * compared as stored.
	 */
	public static boolean matchesNotesSearchPrefix(String term) {
		if (term == null || term.length() < 3) {
			return false;
		}
		return EventScribeApplication.getInstance().getResources().getString(R.string.search_has_notes).startsWith(term.toLowerCase());
	}

	/**
	 * Reads the orientation from the given context's current configuration.
	 */
	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * getFileExtension keeps the leading dot and drops any query, so "a/b.PDF?x=1" counts as a
	 * PDF.
	 */
	public static boolean isPdfUrl(String url) {
		return ".pdf".equals(getFileExtension(url));
	}

	public static boolean isPdf(String url) {
		return isPdfUrl(url);
	}

	/**
	 * Uses an exact, case-sensitive match: "1" and "Yes" are true, while "yes", "true" and null
	 * are false. The next four methods reuse or negate this result.
	 */
	public static boolean isTruthyString(String value) {
		return value != null && ("1".equals(value) || "Yes".equals(value));
	}

	public static boolean isTrue(String value) {
		return isTruthyString(value);
	}

	public static boolean hasTruthyString(String value) {
		return isTruthyString(value);
	}

	public static boolean isFlagSet(String value) {
		return isTruthyString(value);
	}

	public static boolean isDisabled(String value) {
		return !isTruthyString(value);
	}

	/**
	 * Unlike isBlank, this check does not trim, so whitespace such as "  " counts as visible text
	 * here.
	 */
	public static boolean hasVisibleText(CharSequence text) {
		// The "&nbsp;" check uses String.equals on a CharSequence, so it only matches when the
		// argument is an actual String.
		if (text == null || "".equals(text.toString()) || "&nbsp;".equals(text)) {
			return false;
		}
		return true;
	}

	public static boolean hasText(CharSequence text) {
		return hasVisibleText(text);
	}

	public static boolean hasValue(CharSequence text) {
		return hasVisibleText(text);
	}

	public static boolean isNotEmpty(CharSequence text) {
		return hasVisibleText(text);
	}

	public static boolean isNonEmpty(CharSequence text) {
		return hasVisibleText(text);
	}

	public static boolean isPresent(CharSequence text) {
		return hasVisibleText(text);
	}

	public static boolean isEmpty(CharSequence text) {
		return !hasVisibleText(text);
	}

	/**
	 * Returns whenBlank when value is null or whitespace only, otherwise whenPresent; value itself
	 * is never returned.
	 */
	public static String chooseIfBlank(String value, String whenPresent, String whenBlank) {
		if (isBlank(value)) {
			whenPresent = whenBlank;
		}
		return whenPresent;
	}

	/**
	 * Trims before measuring, so null, "" and "   " are all blank.
	 */
	public static boolean isBlank(CharSequence text) {
		if (text != null && text.toString().trim().length() != 0) {
			return false;
		}
		return true;
	}

	public static boolean isNotBlank(CharSequence text) {
		return !isBlank(text);
	}

	public static boolean isNonBlank(CharSequence text) {
		return !isBlank(text);
	}

	/**
	 * Stores the IDs under "loadedEventID" and "loadedClientID", which sendLogEntry and other
	 * readers pick up; each write uses its own editor and apply.
	 */
	public static void saveLoadedIds(String eventId, String clientId) {
		saveStringPref("loadedEventID", eventId);
		saveStringPref("loadedClientID", clientId);
	}

	/**
	 * Tests whether the segment (x1, y1)-(x2, y2) intersects the segment (x3, y3)-(x4, y4).
	 */
	public static boolean segmentsIntersect(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
		// Both segments vertical: they touch only when they share the same x and their y ranges
		// overlap. For example, x=1 with y 0..2 and y 2..5 meet at y 2, because the comparisons
		// use >=.
		if (x1 == x2 && x3 == x4) {
			if (x1 == x3) {
				if (Math.min(y1, y2) < Math.min(y3, y4)) {
					if (StrictMath.max(y1, y2) >= Math.min(y3, y4)) {
						return true;
					}
					return false;
				} else if (StrictMath.max(y3, y4) >= Math.min(y1, y2)) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		} else if (x1 == x2) {
			double slope = (y4 - y3) / (x4 - x3);
			double y = (slope * x1) + (y3 - (x3 * slope));
			if (y >= Math.min(y1, y2) && y <= StrictMath.max(y1, y2) && x1 >= Math.min(x3, x4) && x1 <= StrictMath.max(x3, x4)) {
				return true;
			}
			return false;
		} else if (x3 == x4) {
			double slope = (y2 - y1) / (x2 - x1);
			double y = (slope * x3) + (y1 - (x1 * slope));
			if (y >= Math.min(y3, y4) && y <= StrictMath.max(y3, y4) && x3 >= Math.min(x1, x2) && x3 <= StrictMath.max(x1, x2)) {
				return true;
			}
			return false;
		} else {
			// Neither segment is vertical: solves slope1*x + b1 = slope2*x + b2 for x and requires
			// x to lie inside both x ranges. Example: (0,0)-(2,2) and (0,2)-(2,0) give slopes 1
			// and -1, so x = -(0 - 2)/2 = 1, which lies in both ranges, so the result is true.
			double slope1 = (y2 - y1) / (x2 - x1);
			double slope2 = (y4 - y3) / (x4 - x3);
			double offset = x3 * slope2;
			// Parallel lines make the divisor zero, so x becomes infinite or NaN, every range test
			// fails, and the method returns false.
			double x = (-(y1 - (slope1 * x1) - (y3 - offset))) / (slope1 - slope2);
			if (x >= Math.min(x1, x2) && x <= StrictMath.max(x1, x2) && x >= Math.min(x3, x4) && x <= StrictMath.max(x3, x4)) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Writes under key + suffix, the same key that the suffix-taking readers build.
	 */
	public static void saveStringWithPrefix(String key, String value, String suffix) {
		saveStringPref(key + suffix, value);
	}

	public static void savePreference(String key, String value, String suffix) {
		saveStringWithPrefix(key, value, suffix);
	}

	/**
	 * value is unboxed, so a null Boolean throws NullPointerException before anything is written.
	 */
	public static void saveBooleanPref(String key, Boolean value, String suffix) {
		final String fullKey = key + suffix;
		final boolean booleanValue = value.booleanValue();
		final SharedPreferences.Editor edit = getCurrentUserPrefs().edit();
		edit.putBoolean(fullKey, booleanValue);
		edit.apply();
	}

	/**
	 * apply updates the in-memory preferences at once and writes to disk in the background, so a
	 * read right after this call already sees the new value.
	 */
	public static void saveLongPref(String key, long value) {
		SharedPreferences.Editor edit = getCurrentUserPrefs().edit();
		edit.putLong(key, value);
		edit.apply();
	}

	/**
	 * Writes under the exact key given; getCurrentUserValue reads it back.
	 */
	public static void saveStringPref(String key, String value) {
		SharedPreferences.Editor edit = getCurrentUserPrefs().edit();
		edit.putString(key, value);
		edit.apply();
	}

	/**
	 * Keeps RGB and scales only alpha, rounded: an opaque colour (alpha 255) with factor 0.5 gets
	 * alpha 128.
	 */
	public static int withAlpha(int color, float alphaFactor) {
		return Color.argb(Math.round(Color.alpha(color) * alphaFactor), Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * Removes only this exact run of five "<br>&nbsp;" pairs, wherever it occurs in full; shorter
	 * runs or other spacing stay.
	 */
	public static String stripBlankLineBreaks(String html) {
		return html.replace("<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;", "");
	}

	public static String cleanHtml(String html) {
		return stripBlankLineBreaks(html);
	}

	/**
	 * Adds a '#' when it is missing, so "336699" parses as "#336699". Empty text or an unparseable
	 * value falls through to fallbackColor, which must itself parse, or Color.parseColor throws
	 * IllegalArgumentException to the caller.
	 */
	public static int parseColorOrFallback(String color, String fallbackColor) {
		try {
			if (hasVisibleText(color)) {
				StringBuilder builder = new StringBuilder();
				if (color.charAt(0) != '#') {
					color = "#" + color;
				}
				builder.append(color);
				return Color.parseColor(builder.toString());
			}
		} catch (IllegalArgumentException ignored) {
		}
		return Color.parseColor(fallbackColor);
	}

	/**
	 * The system-bar background flag is always added; the colour is set only when mode is -1.
	 */
	public static void setStatusBarColor(Activity activity, int mode, int color) {
		Window window = activity.getWindow();
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
		window.addFlags(Integer.MIN_VALUE);
		if (mode == -1) {
			window.setStatusBarColor(color);
		}
	}

	/**
	 * foregroundColor is passed on as the mode, so the status bar gets backgroundColor only when
	 * foregroundColor equals -1.
	 */
	public static void applyNavigationColors(Activity activity, int foregroundColor, int backgroundColor) {
		setStatusBarColor(activity, foregroundColor, backgroundColor);
	}

	/**
	 * Always uses LENGTH_LONG; it must run on a thread with a Looper, normally the main thread.
	 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void showMessage(Context context, String message) {
		showToast(context, message);
	}

	/**
	 * showDialog and showCustomDialog both forward here, so all three open PopupActivity rather
	 * than a Dialog.
	 */
	public static void startPopupActivity(Context context, CharSequence title, CharSequence message) {
		context.startActivity(PopupActivity.createIntent(context, title, message));
	}

	public static void showDialog(Context context, CharSequence title, CharSequence message) {
		startPopupActivity(context, title, message);
	}

	public static void showCustomDialog(Context context, CharSequence title, CharSequence message) {
		startPopupActivity(context, title, message);
	}

	/**
	 * Runs a blocking GET through the shared OkHttp client, wrapped for Firebase Performance,
	 * reads the whole body as text and checks for the substring. Any failure, such as a bad URL or
	 * a network error, is printed and yields false. It must not be called on the main thread,
	 * where Android rejects network access.
	 */
	public static boolean fetchUrlContains(String url, String text) {
		try {
			Request request = new Request.Builder().url(url).build();
			return FirebasePerfOkHttpClient.execute(EventScribeApplication.sharedHttpClient.newCall(request)).body().string().contains(text);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Each option builds a chain of tasks: the innermost constructor runs first, and each outer
	 * task receives it along with the same Conference. For example, option 5 nests
	 * ExhibitorsDataLoader inside BoothImageDownloader inside BoothMapDownloader. The option
	 * numbers follow getTypeName, so 9 is News and 12 is Schedule; 0, 10, 11, 13 and anything
	 * outside 1 to 32 throw IllegalArgumentException.
	 */
	public static DownloadQueue createDownloadRequest(int option, Conference conference) {
		switch (option) {
			case 1:
				return new SponsorNetworkTask(new PresentationZipTask(conference), conference);
			case 2:
				return new PosterImageDownloader(new PosterWebModule(conference), conference);
			case 3:
				return new AppUserPhotoDownloadTask(new AppUserDownloadTask(conference), conference);
			case 4:
				return new AttendeeDownloader(conference);
			case 5:
				return new BoothMapDownloader(new BoothImageDownloader(new ExhibitorsDataLoader(conference), conference), conference);
			case 6:
				return new PresenterIconTask(new SpeakerSyncTask(conference), conference);
			case 7:
				return new PosterPresenterZipTask(conference);
			case 8:
				// Option 8 ("Config" in getTypeName) builds the deepest chain: six tasks, with
				// EventInfoLoader innermost and MissionPrefetcher outermost.
				return new MissionPrefetcher(new PageDownloader(new SponsorImageDownloader(new MapDownloadTask(new MenuImageDownloader(new TutorialImageDownloader(new EventInfoLoader(conference), conference), conference), conference), conference), conference), conference);
			case 9:
				return new NewsImagePrefetcher(new NewsFeed(conference), conference);
			case 12:
				return new PresentationCacheTask(new ScheduleSyncTask(conference), conference);
			case 14:
				return new MessageSyncTask(conference);
			case 15:
				return new NotesSyncTask(conference);
			case 16:
				return new ExhibitorNotesFetchTask(conference);
			case 17:
				return new TaskLogoCacheTask(new TaskFetcher(conference), conference);
			case 18:
				return new SurveyDownloader(conference);
			case 19:
				return new AchievementTask(conference);
			case 20:
				return new WhoPhotoDownloader(new WhoDownloader(conference), conference);
			case 21:
				return new PlayerPhotoLoader(new PlayerLeaderboardTask(conference), conference);
			case 22:
				return new PosterNotesFeature(conference);
			case 23:
				return new HomeScreenImageDownloader(new HomeScreenLoader(conference), conference);
			case 24:
				return new GrabBagImageCacheTask(new GrabBagSyncTask(conference), conference);
			case 25:
				return new FaqDownloader(conference);
			case 26:
				return new MeetingSyncTask(conference);
			case 27:
				return new DocumentDownloader(conference, new DocumentDataLoader(conference));
			case 28:
				return new TeamMemberPhotoDownloader(new TeamMemberDownloader(conference), conference);
			case 29:
				return new TeamMemberPhotoDownloader(new TodoDockingTask(conference), conference);
			case 30:
				// This option and option 32 pass fixed extra constructor arguments rather than
				// only the Conference.
				return new FeedDownloadTask(conference, "General", 30, null, false);
			case 31:
				return new GdprFormLoader(conference);
			case 32:
				return new SlideListLoader(conference, "0");
			default:
				throw new IllegalArgumentException("Invalid download option for download factory: " + option);
		}
	}

	/**
	 * Only builds the record with the exhibitor-views type; submitting it is left to the caller.
	 */
	public static ReportingData buildBoothViewsReport(BoothData boothData) {
		ReportingData reportingData = new ReportingData();
		reportingData.setAppEventID(boothData.getAppEventID());
		reportingData.setDataId(boothData.getBoothID());
		reportingData.setDataType(ReportingData.EXHIBITOR_VIEWS_DATA_TYPE);
		return reportingData;
	}

	/**
	 * Returns the larger of the display's pixel height and width, e.g. 1920 for a 1080×1920 screen
	 * in either orientation.
	 */
	public static int getLargerScreenDimension() {
		int height = EventScribeApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
		int width = EventScribeApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		if (height <= width) {
			height = width;
		}
		return height;
	}

	/**
	 * Adds a missing '#' like parseColorOrFallback, but returns an int default instead of parsing
	 * a fallback string, so it never throws.
	 */
	public static int parseColorOrDefault(String color, int defaultColor) {
		try {
			if (hasVisibleText(color)) {
				return Color.parseColor(color.charAt(0) != '#' ? "#" + color : color);
			}
		} catch (IllegalArgumentException ignored) {
		}
		return defaultColor;
	}

	/**
	 * Returns the smaller of the two, e.g. 1080 for a 1080×1920 screen.
	 */
	public static int getSmallerScreenDimension() {
		int height = EventScribeApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
		int width = EventScribeApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		if (height <= width) {
			width = height;
		}
		return width;
	}

	/**
	 * Does not add '#', so "336699" returns the default, while colour names that Color.parseColor
	 * knows, such as "red", do parse; parseColorOrDefault would turn "red" into "#red" and return
	 * its default.
	 */
	public static int parseColorOr(String color, int defaultColor) {
		if (!hasVisibleText(color)) {
			return defaultColor;
		}
		try {
			return Color.parseColor(color);
		} catch (IllegalArgumentException ignored) {
			return defaultColor;
		}
	}

	public static int parseColor(String color, int defaultColor) {
		return parseColorOr(color, defaultColor);
	}

	public static boolean isValidColor(String color) {
		// "#RRGGBB" or "#AARRGGBB", the forms that both Color.parseColor and darkenHexColor read.
		return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
	}

	/**
	 * Reports the telephony system feature; hasCellularData forwards here.
	 */
	public static boolean hasTelephony() {
		return EventScribeApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	public static boolean hasCellularData() {
		return hasTelephony();
	}

	/**
	 * mutate gives this view its own drawable state, so the tint does not spread to other views
	 * that share the same resource; the view must already hold a drawable.
	 */
	public static void tintDrawable(ImageView imageView, int color) {
		DrawableCompat.setTint(imageView.getDrawable().mutate(), color);
	}

	public static void tintImage(ImageView imageView, int color) {
		tintDrawable(imageView, color);
	}

	/**
	 * Filter codes are power-of-two strings ("0", "1", "2", "4", "8", "16"), and the chosen filter
	 * receives filterValue. An unknown code returns null, so callers must check the result; a null
	 * filterType throws NullPointerException from the string switch.
	 */
	public static ListDelegate createAppUserFilter(String filterType, String filterValue, Conference conference) {
		AttendeeFilter attendeeFilter;
		switch (filterType) {
			case "0":
				attendeeFilter = new AttendeeFilter(conference);
				break;
			case "1":
				attendeeFilter = new CountryAttendeeFilter(conference);
				break;
			case "2":
				attendeeFilter = new StateAttendeeFilter(conference);
				break;
			case "4":
				attendeeFilter = new CityAttendeeFilter(conference);
				break;
			case "8":
				attendeeFilter = new CompanyAttendeeFilter(conference);
				break;
			case "16":
				attendeeFilter = new ExpertizeAreaAttendeeFilter(conference);
				break;
			default:
				attendeeFilter = null;
				break;
		}
		if (attendeeFilter != null) {
			attendeeFilter.setFilterValue(filterValue);
		} else {
			new ReportingException("App User Filter does not exist: " + filterType);
		}
		return attendeeFilter;
	}

	/**
	 * Uses the same codes as createAppUserFilter without "16"; here "8" selects the organization
	 * filter, and unknown codes return null.
	 */
	public static ListDelegate createPosterFilter(String filterType, String filterValue) {
		BaseSpeakerFilter baseSpeakerFilter = null;
		switch (filterType) {
			case "0":
				baseSpeakerFilter = new BaseSpeakerFilter();
				break;
			case "1":
				baseSpeakerFilter = new CountrySpeakerFilter();
				break;
			case "2":
				baseSpeakerFilter = new StateSpeakerFilter();
				break;
			case "4":
				baseSpeakerFilter = new CitySpeakerFilter();
				break;
			case "8":
				baseSpeakerFilter = new OrganizationSpeakerFilter();
				break;
			default:
				new ReportingException("Poster Presenters Filter does not exist: " + filterType);
				break;
		}
		if (baseSpeakerFilter != null) {
			baseSpeakerFilter.setFilterValue(filterValue);
		}
		return baseSpeakerFilter;
	}

	/**
	 * 47 and 63 are the char codes of '/' and '?'. The text after the last slash is lowercased and
	 * cut at the first '?', so ".../Docs/Report.PDF?v=2" gives "report.pdf"; with no slash, the
	 * whole URL is used.
	 */
	public static String getFileNameFromUrl(String url) {
		String fileName = url.substring(url.lastIndexOf(47) + 1);
		String lowerCase = fileName.toLowerCase();
		if (lowerCase.indexOf(63) != -1) {
			lowerCase = lowerCase.substring(0, lowerCase.indexOf(63));
		}
		return lowerCase;
	}

	/**
	 * An empty array returns false, not true; {0, 0} gives true and {0, 3} gives false.
	 */
	public static boolean allZero(int[] values) {
		if (values.length < 1) {
			return false;
		}
		for (int value : values) {
			if (value != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Compares every pair with equals, so the cost grows with the product of the two sizes; the
	 * first match returns at once.
	 */
	public static boolean hasCommonElement(List<String> list, List<String> otherList) {
		for (String item : list) {
			for (String otherItem : otherList) {
				if (item.equals(otherItem)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Multiplies by the display density and rounds, e.g. 16 dp at density 2.625 is 42 px.
	 */
	public static int dpToPx(float dp) {
		return Math.round(EventScribeApplication.getInstance().getResources().getDisplayMetrics().density * dp);
	}

	/**
	 * Skips anything hasVisibleText rejects: ("a", "b") gives "a, b", ("a", null) gives "a" and
	 * (null, null) gives "".
	 */
	public static String joinNonBlank(String first, String second) {
		StringBuilder builder = new StringBuilder();
		if (hasVisibleText(first)) {
			builder.append(first);
		}
		if (hasVisibleText(first) && hasVisibleText(second)) {
			builder.append(", ");
		}
		if (hasVisibleText(second)) {
			builder.append(second);
		}
		return builder.toString();
	}

	public static String getCityStateFormatted(String city, String state) {
		return joinNonBlank(city, state);
	}

	/**
	 * Asks ConnectivityManager only about the Wi-Fi network type, so a connected mobile or
	 * ethernet link still yields false.
	 */
	public static boolean isWifiConnected(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
	}

	/**
	 * Joins account ID and key with "|", then Base64-encodes the bytes (platform default charset)
	 * with flag 0, Base64.DEFAULT, whose trailing newline trim removes.
	 */
	public static String encodeCredentials(AccountDetails accountDetails) {
		return Base64.encodeToString((accountDetails.getAccountID() + "|" + accountDetails.getAccountKey()).getBytes(), 0).trim();
	}

	/**
	 * Checks each element for a case-insensitive exact match; a null value matches nothing,
	 * because equalsIgnoreCase(null) is false.
	 */
	public static boolean containsIgnoreCase(List<String> list, String value) {
		for (String item : list) {
			if (item.equalsIgnoreCase(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns fallback when value is null, empty or whitespace only.
	 */
	public static String firstNonBlank(String value, String fallback) {
		return isBlank(value) ? fallback : value;
	}

	/**
	 * Any Gson parse failure is caught and turned into null, so callers must handle a null menu.
	 */
	public static SecondaryMenuJson parseSecondaryMenu(String json) {
		Gson gson = new Gson();
		try {
			return gson.fromJson(json, SecondaryMenuJson.class);
		} catch (Exception ignored) {
			return null;
		}
	}

	/**
	 * The order of checks decides the handler. Any code containing "taskid" in any case wins
	 * first, e.g. "boothid=3&taskid=7" gives TaskQrHandler. "boothid" is also matched in any case,
	 * while "appuser=", "HID=" and "hermes=" must match case exactly; anything else gets
	 * DefaultScanHandler, and blank input gets NoOpScanHandler.
	 */
	public static ScanHandler createQrCodeHandler(String code) {
		if (isBlank(code)) {
			return new NoOpScanHandler();
		}
		if (!code.startsWith("taskid") && !code.toLowerCase().contains("taskid")) {
			if (code.toLowerCase().contains("boothid")) {
				return new BoothQrHandler();
			}
			if (code.contains("appuser=")) {
				return new AppUserQrHandler();
			}
			if (code.contains("HID=")) {
				return new PresenterQrCodeHandler();
			}
			if (code.contains("hermes=")) {
				return new AccountQrHandler();
			}
			return new DefaultScanHandler();
		}
		return new TaskQrHandler();
	}

	/**
	 * Expects "#RRGGBB" or "#AARRGGBB", the forms isValidColor accepts. Parsing all the hex digits
	 * and keeping the low 24 bits gives RGB in both forms; alpha is read from the first two digits
	 * only for nine-character input and is otherwise 255.
	 */
	public static String darkenHexColor(String hexColor) {
		int alpha = 255;
		int color = (int) Long.parseLong(hexColor.substring(1), 16);
		if (hexColor.length() == 9) {
			alpha = (int) Long.parseLong(hexColor.substring(1, 3), 16);
		}
		int red = (color >> 16) & 255;
		int green = (color >> 8) & 255;
		int blue = (color >> 0) & 255;
		// Each channel drops by 15 and stops at 0: "#336699" becomes "#ff24578a" (0x33→0x24,
		// 0x66→0x57, 0x99→0x8a).
		if (red > 15) {
			red -= 15;
		} else {
			red = 0;
		}
		if (green > 15) {
			green -= 15;
		} else {
			green = 0;
		}
		if (blue > 15) {
			blue -= 15;
		} else {
			blue = 0;
		}
		// Always emits eight lowercase hex digits with alpha first, even for six-digit input.
		return String.format("#%02x%02x%02x%02x", new Object[]{Integer.valueOf(alpha), Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue)});
	}

	/**
	 * 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted returns false, and
	 * an empty array returns true.
	 */
	public static boolean hasAllPermissions(Context context, String[] permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 46 is the char code of '.'. The text from the last dot is lowercased and cut at the first
	 * '?', so "file.PDF?v=2" gives ".pdf" with the dot kept; empty input or input with no dot
	 * gives "".
	 */
	public static String getFileExtension(String url) {
		String extension;
		if (url.length() <= 0 || url.lastIndexOf(46) == -1) {
			return "";
		}
		String lowerCase = url.substring(url.lastIndexOf(46)).toLowerCase();
		if (lowerCase.indexOf(63) != -1) {
			extension = lowerCase.substring(0, lowerCase.indexOf(63));
		} else {
			extension = lowerCase;
		}
		return extension;
	}

	/**
	 * 0 and 2 map to CENTER_CROP, 3 to CENTER_INSIDE and 4 to FIT_XY; 1 and every other value map
	 * to FIT_CENTER.
	 */
	public static ImageView.ScaleType scaleTypeFor(int scaleType) {
		if (scaleType != 0) {
			if (scaleType != 1) {
				if (scaleType != 2) {
					if (scaleType != 3) {
						if (scaleType != 4) {
							return ImageView.ScaleType.FIT_CENTER;
						}
						return ImageView.ScaleType.FIT_XY;
					}
					return ImageView.ScaleType.CENTER_INSIDE;
				}
				return ImageView.ScaleType.CENTER_CROP;
			}
			return ImageView.ScaleType.FIT_CENTER;
		}
		return ImageView.ScaleType.CENTER_CROP;
	}

	/**
	 * dataTypeName and getDownloadTypeName both forward to getTypeName.
	 */
	public static String dataTypeName(int type) {
		return getTypeName(type);
	}

	public static String getDownloadTypeName(int type) {
		return getTypeName(type);
	}

	/**
	 * Names the codes createDownloadRequest accepts, plus 0, 10, 11 and 13, which it does not
	 * build; any unknown code gives "".
	 */
	public static String getTypeName(int type) {
		switch (type) {
			case 0:
				return "Container";
			case 1:
				return "Presentation";
			case 2:
				return "Poster";
			case 3:
				return "AppUser";
			case 4:
				return "Attendee";
			case 5:
				return "Booth";
			case 6:
				return "Presenter";
			case 7:
				return "Speaker";
			case 8:
				return "Config";
			case 9:
				return "News";
			case 10:
				return "Account";
			case 11:
				return "Map";
			case 12:
				return "Schedule";
			case 13:
				return "Event";
			case 14:
				return "Message";
			case 15:
				return "PresentationNote";
			case 16:
				return "ExhibitorNote";
			case 17:
				return "Task";
			case 18:
				return "Survey";
			case 19:
				return "Achievement";
			case 20:
				return "WhosWho";
			case 21:
				return "Player";
			case 22:
				return "PosterNote";
			case 23:
				return "HomeScreenGrid";
			case 24:
				return "GrabBag";
			case 25:
				return "FAQ";
			case 26:
				return "Meeting";
			case 27:
				return "Documents";
			case 28:
				return "TeamMembers";
			case 29:
				return "ToDos";
			case 30:
				return "ActivityFeed";
			case 31:
				return "GDPR";
			case 32:
				return "Slides";
			default:
				return "";
		}
	}
}
