/*
 * Static helpers that hand content to other apps through intents, write presentations into a local
 * device calendar, choose the first screen to show after launch, and check access levels, token
 * lists, bitmaps, Base64 text and URL strings. Every attachment passes through getFileUri, which
 * copies the file into an images folder under the app cache and exposes the copy through a
 * FileProvider URI that the receiving app is allowed to read. Calendar writes go through
 * getOrCreateCalendarId, which finds a local calendar keyed by the app name and creates it when it
 * is missing. Both addPresentationToCalendar and removeCalendarEvent start with that call. The
 * event row id saved by the first method is the only link the second one uses to find the event
 * again.
 */
package com.velnevio.mydefaultpname.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.provider.Telephony;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity;
import com.velnevio.mydefaultpname.ContentDetailsActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.SlideQualityActivity;
import com.velnevio.mydefaultpname.WifiRequiredActivity;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.gdpr.GdprSignatureManager;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;
import com.velnevio.stsevents.R;

import org.apache.commons.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

/**
 * Holds no fields; each method is static and works from its arguments, the application singleton,
 * stored preferences or the database.
 */
public class ShareUtils {

	/************************************************************/
	/*** These methods are for Sharing content and/or data ******/
	/************************************************************/

	public static void sendEmail(Context context, String subject, String messageBody, String[] to) {
		// The recipients array goes into EXTRA_EMAIL as given, and the body is converted from HTML
		// markup to styled text, so the receiving app gets formatting rather than raw tags.
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_EMAIL, to);
		if (subject != null)
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		if (messageBody != null)
			sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageBody));
		// The chooser gets a null title, so the system's default chooser title is shown, and the
		// user picks the app on each call.
		context.startActivity(Intent.createChooser(sendIntent, null));
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in, so the user still has to start
	 * the call and no call permission is needed; the number is appended to tel: unchanged.
	 */
	public static void dialPhone(Context context, String num) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
		context.startActivity(intent);
	}

	/**
	 * Sends text, and an optional image, to the first installed app whose package name starts with
	 * the prefix checked below; when no such app is found, it falls back to a general send to any
	 * app.
	 */
	public static void shareToLinkedIn(Context context, String sharedText, File attachment) {
		PackageManager pm = context.getPackageManager();
		boolean hasAttachment = (attachment != null);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// The MIME type is set before the query, so only apps that accept an image (when there is
		// an attachment) or plain text are listed.
		if(hasAttachment){
			sendIntent.setType("image/jpeg");
		} else {
			sendIntent.setType("text/plain");
		}
		List<ResolveInfo> appList = pm.queryIntentActivities( sendIntent, 0);
		boolean foundLinkedIn = false;
		for (ResolveInfo info : appList) {
			ActivityInfo activity = info.activityInfo;
			String packageName = activity.packageName;
			// Lowercasing makes the prefix test case-insensitive. The first matching package in
			// the query's order is pinned with setPackage, so the chooser offers only that app.
			if (packageName.toLowerCase().startsWith("com.linkedin")) {
				sendIntent.setPackage(packageName);
				foundLinkedIn = true;
				break;
			}
		}
		if (!foundLinkedIn) {
			sendIntent = null;
		}

		if (sendIntent == null) {
			sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setAction(android.content.Intent.ACTION_SEND);
			sendIntent.setType("*/*");
		}

		// The same text goes into TEXT, TITLE and SUBJECT, so it reaches the receiver whichever of
		// these extras it reads.
		sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
		if (hasAttachment) {
			// The attachment is sent as a content URI of a cache copy. The read-permission flag
			// lets the receiver open that URI, and NEW_DOCUMENT opens the target as its own entry
			// in recents.
			Uri uri = getFileUri(context,attachment);
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		sendIntent.putExtra(Intent.EXTRA_TITLE, sharedText);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, sharedText);

		context.startActivity(Intent.createChooser(sendIntent, context.getText(R.string.linkedin)));
	}

	/**
	 * Sends one image toward SMS, pinned to the default SMS app when there is one. The attachment
	 * must not be null, because getFileUri reads its name.
	 */
	public static void shareImageViaSms(Context context, File attachment) {
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setData(Uri.parse("sms:"));
		sendIntent.setType("image/png");

		Uri uri = getFileUri(context,attachment);

		sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		// getDefaultSmsPackage returns null when no default SMS app is set; then no package is
		// pinned and the system resolves the intent.
		String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
		if (defaultSmsPackageName != null) {
			sendIntent.setPackage(defaultSmsPackageName);
		}
		context.startActivity(sendIntent);
	}



	/**
	 * Like sendEmail, but typed text/html and carrying both the styled text and the raw HTML
	 * string, so apps that read EXTRA_HTML_TEXT get the markup. Any argument except context may be
	 * null, and each null one is simply left out of the intent.
	 */
	public static void sendHtmlEmail(Context context, String emails[], String subject, String messageBody, File attachment) {
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		if (subject != null)
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		if (messageBody != null) {
			sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageBody));
			sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, messageBody);
		}
		if (emails != null) {
			sendIntent.putExtra(Intent.EXTRA_EMAIL, emails);
		}
		sendIntent.setType("text/html");
		// A directory (the image cache's own, the share file of an item with no photo) is no attachment.
		if (attachment != null && !attachment.isDirectory()) {
			Uri uri = getFileUri(context,attachment);
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		// Always goes through a chooser titled with the email string, so the user picks the mail
		// app.
		context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.email)));
	}

	/**
	 * Opens a mailto: URI with ACTION_VIEW, so only apps that handle mail links respond, and it
	 * does so without a chooser. The extras match the ones sendHtmlEmail sets.
	 */
	public static void openMailto(Context context, String emails[], String subject, String messageBody, File attachment) {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"));
		if (subject != null)
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		if (messageBody != null) {
			sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageBody));
			sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, messageBody);
		}
		if (emails != null) {
			sendIntent.putExtra(Intent.EXTRA_EMAIL, emails);
		}
		if (attachment != null && !attachment.isDirectory()) {
			Uri uri = getFileUri(context, attachment);
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}

		// Both fallbacks cast context to BaseActivity, so callers must pass one. When no app
		// handles mailto, a popup activity says no email app is installed. Any other failure shows
		// its message in a popup.
		try {
			context.startActivity(sendIntent);
		} catch (ActivityNotFoundException e) {
			((BaseActivity) context).startActivity(PopupActivity.createIntent((BaseActivity) context, context.getString(R.string.mail), context.getString(R.string.no_email_app_installed_msg)));
		} catch (Exception e) {
			((BaseActivity) context).openPopup(e.getMessage());
		}
	}

	/**
	 * Copies the attachment to cache/images/<same file name> and returns a content URI for that
	 * copy. The authority is the package name plus .fileprovider, which has to match the
	 * FileProvider declared for the app. A later attachment with the same name overwrites the
	 * earlier copy.
	 */
	private static Uri getFileUri(Context context, File attachment) {
		File outputFile = new File(context.getCacheDir(),
				"images/" + attachment.getName());
		File outputDir = outputFile.getParentFile();
		// Creates the images folder on first use; the mkdirs result is not checked.
		if (outputDir != null && !outputDir.exists()) {
			outputDir.mkdirs();
		}

		try {
			FileUtils.copyFile(attachment, outputFile);
		} catch (IOException e) { }
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outputFile);
	}

	/**
	 * Shows a cancelable dialog with a single OK button that only cancels it. c has to be able to
	 * host a dialog, which an activity context can.
	 */
	public static void showAlert(Context c, String title, String msg) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setCancelable(true);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Does not repeat the maker when the model already begins with it, compared
	 * case-insensitively. For example, maker abc and model abc 5 give Abc 5, while maker abc and
	 * model Z1 give Abc Z1.
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
			return capitalize(model);
		}
		return capitalize(manufacturer) + " " + model;
	}

	/**
	 * Only the first character is upper-cased and the rest is kept. An empty string returns empty,
	 * and a string that already starts upper-case is returned as is.
	 */
	private static String capitalize(String s) {
		if (s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		}
		return Character.toUpperCase(first) + s.substring(1);
	}

	/************************************************************/
	/*** These methods are for Saving content and/or data  ******/
	/************************************************************/

	public static void addPresentationToCalendar(Presentation activePres, AccountDetails accountDetails, SettingsInfo info,
												 String appName) {
		// Adds the presentation as an event in the app's local calendar, unless a matching event
		// is already there, so saving twice does not create a duplicate.
		long calendarID = getOrCreateCalendarId(accountDetails, appName);
		String[] projection = new String[] {Events._ID};
		// Description and location clauses are added only when those fields are non-empty. The
		// values array below must list its arguments in placeholder order: title, calendar id,
		// description, room, start, end.
		String comparison = "title = ? and calendar_id = ? ";
		if (EventUtils.isNotEmpty(activePres.getAbstract())) {
			comparison = comparison + " and description = ? ";
		}
		if (EventUtils.isNotEmpty(activePres.getRoom())) {
			comparison = comparison + " and eventLocation = ? ";
		}
		comparison = comparison + " and dtstart = ? ";
		comparison = comparison + " and dtend = ? ";
		// The four branches cover every combination of abstract and room being present or empty.
		// For example, with only a room, the arguments are title, id, room, start and end,
		// matching five placeholders.
		String[] values = null;
		if (EventUtils.isNotEmpty(activePres.getAbstract())
				&& EventUtils.isNotEmpty(activePres.getRoom())) {
			// Appending "000" turns Unix seconds into the milliseconds the provider stores, as
			// text: 1234 becomes 1234000.
			values = new String[] {activePres.getTitle(),
					String.valueOf(calendarID), activePres.getAbstract(),
					activePres.getRoom(), activePres.getStartUnix() + "000",
					activePres.getEndUnix() + "000"};
		} else if (EventUtils.isNotEmpty(activePres.getAbstract())
				&& !EventUtils.isNotEmpty(activePres.getRoom())) {
			values = new String[] {activePres.getTitle(),
					String.valueOf(calendarID), activePres.getAbstract(),
					activePres.getStartUnix() + "000",
					activePres.getEndUnix() + "000"};
		} else if (!EventUtils.isNotEmpty(activePres.getAbstract())
				&& EventUtils.isNotEmpty(activePres.getRoom())) {
			values = new String[] {activePres.getTitle(),
					String.valueOf(calendarID), activePres.getRoom(),
					activePres.getStartUnix() + "000",
					activePres.getEndUnix() + "000"};
		} else {
			values = new String[] {activePres.getTitle(),
					String.valueOf(calendarID), activePres.getStartUnix() + "000",
					activePres.getEndUnix() + "000"};
		}

		ContentResolver resolver = EventScribeApplication.getInstance().getContentResolver();
		Cursor cursor = resolver.query(Events.CONTENT_URI, projection,
				comparison, values, null);
		// eventID stays -1 when nothing matched; otherwise it takes the first matching row's id.
		long eventID = -1;
		try {
			if (cursor.moveToFirst()) {
				eventID = cursor.getLong(0);
			}
		} finally {
			cursor.close();
		}
		// Inserts only when no matching event was found and a calendar id was obtained.
		if (eventID == -1 && calendarID != -1) {
			ContentValues insertValues = new ContentValues();
			insertValues.put(Events.CALENDAR_ID, calendarID);
			// The title, and the description below, are stored as plain text with their HTML
			// markup removed by fromHtml.
			insertValues
					.put(Events.TITLE, Html.fromHtml(activePres.getTitle())
							.toString());
			if (EventUtils.isNotEmpty(activePres.getAbstract())) {
				insertValues.put(Events.DESCRIPTION,
						Html.fromHtml(activePres.getAbstract()).toString());
			}
			if (EventUtils.isNotEmpty(activePres.getRoom())) {
				insertValues.put(Events.EVENT_LOCATION, activePres.getRoom());
			}
			insertValues.put(Events.DTSTART, Long.parseLong(activePres
					.getStartUnix() + "000"));
			insertValues.put(Events.DTEND, Long.parseLong(activePres
					.getEndUnix() + "000"));
			// Stored as a timed event (not all-day) with status 1, the provider's confirmed
			// status, the default access level, and times read in UTC.
			insertValues.put(Events.ALL_DAY, 0);
			insertValues.put(Events.STATUS, 1);
			insertValues.put(Events.ACCESS_LEVEL, Events.ACCESS_DEFAULT);
			insertValues.put(Events.EVENT_TIMEZONE, "UTC");

			Uri rowuri = resolver.insert(Events.CONTENT_URI, insertValues);
			// The new row id is the last path segment of the returned URI. It is kept on the
			// presentation so removeCalendarEvent can delete this exact event later.
			activePres.setEventCalendarID(rowuri.getLastPathSegment());
			// CAL_SAVE_AND_ALERT also adds a pop-up alert 15 minutes before the start.
			if (info.getCalendarFavsOption() == SettingsInfo.CAL_SAVE_AND_ALERT) {
				// The values object is cleared and reused for the reminder row, which points at
				// the new event's id.
				insertValues.clear();
				insertValues.put(Reminders.EVENT_ID,
						Long.valueOf(rowuri.getLastPathSegment()));
				insertValues.put(Reminders.METHOD, Reminders.METHOD_ALERT);
				insertValues.put(Reminders.MINUTES, 15);
				resolver.insert(Reminders.CONTENT_URI, insertValues);
			}
		}
	}

	/**
	 * Deletes the event whose row id addPresentationToCalendar stored on the presentation. A
	 * missing or non-numeric id makes Long.valueOf throw NumberFormatException, and then nothing
	 * is deleted.
	 */
	public static void removeCalendarEvent(Presentation activePres, AccountDetails accountDetails, String appName) {

		getOrCreateCalendarId(accountDetails, appName);
		long eventID = -1;
		try {
			eventID = Long.valueOf(activePres.getEventCalendarId());
		} catch (NumberFormatException e) {
			// that's ok, we just didn't save the event id so we can't delete
			// it.
		}
		if (eventID != -1) {
			ContentResolver cr = EventScribeApplication.getInstance()
					.getContentResolver();
			Uri deleteUri = Events.CONTENT_URI;
			String selection = "_id =? ";
			String evVa = String.valueOf(eventID);
			String[] selectionArgs = new String[] {evVa};
			cr.delete(deleteUri, selection, selectionArgs);
		}

	}

	/**
	 * Normal routing: the GDPR check applies and the attendee profile is not forced.
	 */
	public static Intent getLaunchIntent(Context context, AccountDetails user, SettingsInfo info) {
		return buildLaunchIntent(context, user, info, false, false);
	}

	/**
	 * Same routing, but it can force the attendee profile step once every earlier step is done;
	 * the GDPR check still applies.
	 */
	public static Intent getLaunchIntentForced(Context context, AccountDetails user, SettingsInfo info, boolean shouldOpenAttendeeProfile) {
		return buildLaunchIntent(context, user, info, false, shouldOpenAttendeeProfile);
	}

	/**
	 * Returns the first onboarding step still pending, so each call moves the user forward one
	 * step. The order is GDPR signing, profile completion, terms, front matter, Wi-Fi download
	 * choice, slide quality, poster quality, calendar option, attendee profile and tutorial, and
	 * last the home screen.
	 */
	public static Intent buildLaunchIntent(Context context, AccountDetails user, SettingsInfo info, boolean suppressGdpr, boolean shouldOpenAttendeeProfile) {

		Intent launchIntent;

		ConfigInfo config = EventScribeApplication.getConfigInfo();

		// Whether the user skipped registration for this event.
		boolean regSkipped = EventUtils.isTrue(EventUtils.getPreference("skippedRegistration" + user.getAppEventID()));

		// Both flags are stored per event, by adding the event id to the preference key.
		boolean viewedTutorial = EventUtils.isTrue(EventUtils.getPreference("viewedTutorial" + user.getAppEventID()));

		// suppressGdpr skips the signing check entirely; both public wrappers pass false.
		if (suppressGdpr || !new GdprSignatureManager(user, new AccountDao(context)).needsGdprSigning()) {
			// The later steps open only once registration was skipped, or once first name, last
			// name and email are all filled in.
			if (regSkipped
					|| (EventUtils.isNotEmpty(user.getAccountFirstName())
							&& EventUtils.isNotEmpty(user.getAccountLastName()) && EventUtils
								.isNotEmpty(user.getAccountEmail()))) {
				if (config.requiresTermsConditionsSigned()
						&& !user.isPrivacySigned()) {
					// contentID 1 is sent when terms and conditions are unsigned, and 2 when front
					// matter is unsigned.
					launchIntent = new Intent(context, ContentDetailsActivity.class);
					launchIntent.putExtra("contentID", 1);
				} else if (config.requiresFrontMatterSigned()
						&& !user.isFrontMatterSigned()) {
					launchIntent = new Intent(context, ContentDetailsActivity.class);
					launchIntent.putExtra("contentID", 2);
				} else if (!info.isWifiDownloadSet() && EventUtils.needsWifiPrompt()) {
					launchIntent = new Intent(context, WifiRequiredActivity.class);
				} else if (!info.isRetinaSlidesOptionSet()
						&& EventUtils.isTrue(config.getSlideDownloads())) {
					launchIntent = new Intent(context, SlideQualityActivity.class);
				} else if (!user.isPosterQualitySet() && config.hasPosters()
						&& EventUtils.isTrue(config.getShowPosterImages())) {
					launchIntent = new Intent(context,
							PosterQualitySelectionActivity.class);
				} else if (!config.suppressCalSync() && !info.isCalendarOptionSet()) {
					launchIntent = new Intent(context,
							CalendarFavsSelectionActivity.class);
				} else if ((!user.isShareProfileEntered() && EventUtils.isTrue(user.getAccountShareFlag()) && config.hasAppUsers()) || shouldOpenAttendeeProfile) {
					launchIntent = new Intent(context,
							AttendeeProfileActivity.class);
				} else if (config.getEventJson().hasTutorial() && !viewedTutorial) {
					// The tutorial flag is written before the tutorial opens, so it appears only
					// once per event, even if the user leaves it early.
					EventUtils.setPreference("viewedTutorial" + user.getAppEventID(), "1");
					launchIntent = TutorialActivity.createIntent(context, false);
				} else {
					// Home screen versions above 1 use BrickWallActivity. CLEAR_TOP closes any
					// screens stacked above an existing instance of the home activity.
					if(config.getHomeScreenVersion() > 1) {
						launchIntent = new Intent(context, BrickWallActivity.class);
					} else {
						launchIntent = new Intent(context, HomeActivity.class);
					}
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
			} else if (!regSkipped && EventUtils.isTrue(EventScribeApplication.getAppInfo().getEventCreateAccStyle())) {
				launchIntent = NavigationIntents.getInstance().createTutorialIntent(context);
				launchIntent.putExtra("startingOptions", true);
			} else {
				launchIntent = new Intent(context, BasicProfileActivity.class);
			}
		} else {
			launchIntent = new Intent(context, GdprActivity.class);
		}
		return launchIntent;
	}

	/**
	 * Returns the first stored SettingsInfo row. The result is null when the table is empty
	 * (get(0) throws, and that is caught) or when the query fails.
	 */
	public static SettingsInfo loadSettings(Context context) {
		EventDatabaseHelper dbHelper = EventDatabaseHelper.getInstance(context);
		SettingsInfo configObj = null;
		try {
			configObj = dbHelper.daoFor(SettingsInfo.class).queryForAll().get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException  e) { }

		return configObj;
	}


	/************************************************************/
	/*************** These are the generic methods **************/
	/************************************************************/

	public static boolean canAccessPresentation(Presentation pres) {
		// Ranks Basic < Standard < Premium, and the user passes when their level is at or above
		// the content's; StandardPremium content needs Standard. Any other content level denies
		// access. When content has a level, the user level must be non-null. For example, Standard
		// content with a Basic user gives false.
		boolean allowed = false;
		String userAccessLevel = pres.getConference().getAccount()
				.getAccountAccessLevel();
		String contentType = pres.getPresentationData().getAal();
		if (!EventUtils.isEmpty(contentType)) {
			if (contentType.equals("Premium")) {
				allowed = userAccessLevel.equals("Premium");
			} else if (contentType.equals("Standard")
					|| contentType.equals("StandardPremium")) {
				allowed = userAccessLevel.equals("Standard")
						|| userAccessLevel.equals("Premium");
			} else if (contentType.equals("Basic")) {
				allowed = userAccessLevel.equals("Basic")
						|| userAccessLevel.equals("Standard")
						|| userAccessLevel.equals("Premium");
			}
		} else {
			// Content without an access level is open to everyone.
			allowed = true;
		}
		return allowed;
	}

	public static boolean canAccessSlides(Presentation pres) {
		// Same ranking, applied to the conference-wide slide level: an unknown level denies
		// access, and the slide level must not be null.
		boolean canViewSlides = false;
		String userAccessLevel = pres.getConference().getAccount()
				.getAccountAccessLevel();
		String slidesAccess = pres.getConference().getConfig().getSlideAccessLevel();
		if (slidesAccess.equals("Basic")) {
			canViewSlides = userAccessLevel.equals("Basic")
					|| userAccessLevel.equals("Standard")
					|| userAccessLevel.equals("Premium");
		} else if (slidesAccess.equals("Standard")) {
			canViewSlides = userAccessLevel.equals("Standard")
					|| userAccessLevel.equals("Premium");
		} else if (slidesAccess.equals("Premium")) {
			canViewSlides = userAccessLevel.equals("Premium");
		}
		return canViewSlides;
	}

	/**
	 * Works on level strings by substring. An empty user level, or one containing All, matches
	 * anything; otherwise the content level must appear inside the user string.
	 */
	public static boolean accessLevelMatches(String userAccessLevel, String contentAccessLevel) {
		if (EventUtils.isNotEmpty(userAccessLevel)) {
			if (userAccessLevel.contains("All")) {
				return true;
			}
		} else {
			return true;
		}

		// "Express" and "Basic" are treated as the same level.
		if (contentAccessLevel.equals("Basic")) {
			if (userAccessLevel.contains("Express")) {
				userAccessLevel = userAccessLevel.replace("Express", "Basic");
			}
		} else if (contentAccessLevel.equals("Express")) {
			if (userAccessLevel.contains("Basic")) {
				userAccessLevel = userAccessLevel.replace("Basic", "Express");
			}
		}
		// Example: user "Express,Premium" with content Basic is rewritten to "Basic,Premium"
		// above, which contains Basic and matches.
		return userAccessLevel.contains(contentAccessLevel);
	}

	public static boolean accessLevelAllows(String userAccessLevel, String requiredAccessLevel) {
		// Exact-name form of the Basic < Standard < Premium ranking. A null on either side, or a
		// required level other than these three names, gives false.
		boolean allows = false;
		if(requiredAccessLevel != null &&  userAccessLevel != null) {
			switch (requiredAccessLevel) {
				case "Basic":
					allows = userAccessLevel.equals("Basic")
							|| userAccessLevel.equals("Standard")
							|| userAccessLevel.equals("Premium");
					break;
				case "Standard":
					allows = userAccessLevel.equals("Standard")
							|| userAccessLevel.equals("Premium");
					break;
				case "Premium":
					allows = userAccessLevel.equals("Premium");
					break;
			}
		}
		return allows;
	}

	/**
	 * Token lists are strings split by @@@. A null or empty token to match means no restriction
	 * and returns true, while a null list returns false.
	 */
	public static boolean hasMatchingToken(String aTokenList, String matchingToken) {
		if (matchingToken == null || matchingToken.equals("")) {
			return true;
		}
		boolean hasMatch = false;
		// Wrapping the token in delimiters makes each lookup match a whole piece. For example, the
		// list "@@@a@@@b@@@" splits into "", "a" and "b", and with token b only piece b is found
		// in "@@@b@@@". A token that itself contains @@@, such as x@@@y, matches pieces x or y.
		String userTokenList = "@@@" + matchingToken + "@@@";

		if (aTokenList == null || matchingToken.equals("")) {
			return false;
		}

		String splitter = "@@@";
		String[] tokensOfMsg = aTokenList.split(splitter);
		for (String token : tokensOfMsg) {
			if (!token.equals("")) {
				if (userTokenList.contains(splitter + token + splitter)) {
					return true;
				}
			}
		}
		return hasMatch;
	}

	/**
	 * Scales the bitmap down to fit the given dimension and compresses it to JPEG,
	 * lowering the quality while the result is larger than the size limit.
	 */
	public static byte[] compressBitmap(Bitmap toSend, int sizeLimitBytes,
										int dimension) {
		// When either side is larger than dimension, the bitmap is scaled so its longer side
		// equals dimension and the aspect ratio is kept. For example, 2000x1000 with dimension 800
		// gives ratio 2.0 and 800x400, and 1000x2000 gives 400x800.
		int dimensionMax = dimension;
		Bitmap workingBitmap;
		if (toSend.getWidth() > dimensionMax
				|| toSend.getHeight() > dimensionMax) {
			float bitmapInitialFormat = (float) toSend.getWidth()
					/ toSend.getHeight();
			if (bitmapInitialFormat > 1.0) { // Width is bigger than height

				workingBitmap = Bitmap.createScaledBitmap(toSend,
						dimensionMax, (int) (dimensionMax / bitmapInitialFormat),
						true);
			} else {
				// Height is bigger than width
				workingBitmap = Bitmap.createScaledBitmap(toSend,
						(int) (dimensionMax * bitmapInitialFormat),
						dimensionMax, true);
			}
		} else {
			workingBitmap = toSend;
		}

		// Starts at JPEG quality 80 and drops by 10 on each pass, so there are at most eight
		// retries (70 down to 0). The quality-0 result is returned even if it is still over the
		// limit.
		int compressionAmt = 80;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		workingBitmap.compress(Bitmap.CompressFormat.JPEG, compressionAmt,
				outputStream);
		byte[] compressed = outputStream.toByteArray();
		while (compressed.length > sizeLimitBytes && compressionAmt > 0) {
			compressionAmt = Math.max(0, compressionAmt - 10);
			outputStream = new ByteArrayOutputStream();
			workingBitmap.compress(Bitmap.CompressFormat.JPEG, compressionAmt,
					outputStream);
			compressed = outputStream.toByteArray();
		}
		return compressed;
	}

	/**
	 * Decodes the string as given, then with its last character dropped, then with one, two and
	 * three = padding characters added, and returns the first attempt that does not throw. If
	 * every attempt fails, the input itself is returned. The result is trimmed, a null input gives
	 * an empty string, and bytes become text in the platform default charset.
	 */
	public static String decodeBase64Safe(String base64Encoded) {
		String decodedStr;
		if (base64Encoded == null) {
			return "";
		}
		try {
			byte[] decoded = Base64.decode(base64Encoded, Base64.DEFAULT);
			decodedStr = new String(decoded);
		} catch (Exception e) {
			try {
				byte[] decoded = Base64.decode(base64Encoded.substring(0,
						base64Encoded.length() - 1), Base64.DEFAULT);
				decodedStr = new String(decoded);
			} catch (Exception e2) {
				try {
					byte[] decoded = Base64.decode(base64Encoded + "=", Base64.DEFAULT);
					decodedStr = new String(decoded);
				} catch (Exception e3) {
					try {
						byte[] decoded = Base64.decode(base64Encoded + "==", Base64.DEFAULT);
						decodedStr = new String(decoded);
					} catch (Exception e4) {
						try {
							byte[] decoded = Base64.decode(base64Encoded + "===", Base64.DEFAULT);
							decodedStr = new String(decoded);
						} catch (Exception e5) {
							decodedStr = base64Encoded;
						}
					}
				}
			}
		}

		return decodedStr.trim();
	}

	/**
	 * Finds the local-account calendar whose account name is appName and returns its id, creating
	 * it when the query finds none. The result is -1 when no cursor comes back or creation fails.
	 */
	private static long getOrCreateCalendarId(AccountDetails accountDetails, String appName) {
		long calendarID = -1;

		String[] projection = new String[] {Calendars._ID};
		String selection = "account_name = ? and account_type = ? ";
		String[] selectionArgs = new String[] {appName,
				CalendarContract.ACCOUNT_TYPE_LOCAL};
		ContentResolver resolver = EventScribeApplication.getInstance().getContentResolver();
		Cursor cursor = resolver
				.query(Calendars.CONTENT_URI, projection, selection, selectionArgs,
						null);
		if (cursor == null) {
			// Without a cursor the calendar can't be looked up or created.
		} else {
			try {
				if (cursor.moveToFirst()) {
					calendarID = cursor.getLong(0);
				} else {
					// No calendar exists for this account yet, so create it.
					calendarID = createLocalCalendar(accountDetails, appName);
				}
			} finally {
				cursor.close();
			}
		}

		return calendarID;
	}

	/**
	 * null and empty strings come back unchanged; "api" becomes "/api".
	 */
	public static String ensureLeadingSlash(String aUri) {
		if (EventUtils.isNotEmpty(aUri) && !aUri.startsWith("/")) {
			return "/" + aUri;
		}
		return aUri;
	}

	/**
	 * Removes only one trailing slash: "a//" becomes "a/". null and empty strings come back
	 * unchanged.
	 */
	public static String stripTrailingSlash(String mUri) {
		if (EventUtils.isNotEmpty(mUri)) {
			if (mUri.endsWith("/")) {
				return mUri.substring(0, mUri.length() - 1);
			}
		}
		return mUri;
	}

	/**
	 * True only when both values are non-empty and differ ignoring case, so an empty side never
	 * counts as different.
	 */
	public static boolean hasDifferentValues(String firstValue,
			String secondValue) {
		return EventUtils.isNotEmpty(firstValue) && EventUtils.isNotEmpty(secondValue)
			&& !firstValue.equalsIgnoreCase(secondValue);
	}

	/**
	 * Creates a local calendar owned by the app, with the app's name, a red color and UTC time.
	 * Creating a calendar row must be done as a sync adapter, so the insert URI carries
	 * CALLER_IS_SYNCADAPTER along with account name and type parameters.
	 */
	private static long createLocalCalendar(AccountDetails accountDetails, String appName) {
		long id = -1;

		String LOCAL_CALENDAR = "EventScribe Conference Calendar";
		/* Add a new calendar */
		ContentValues values = new ContentValues();
		values.put(Calendars.ACCOUNT_NAME, appName);
		values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
		values.put(Calendars.NAME, LOCAL_CALENDAR);
		values.put(Calendars.CALENDAR_DISPLAY_NAME, appName + " Calendar");
		values.put(Calendars.CALENDAR_COLOR, Color.RED);
		values.put(Calendars.CALENDAR_ACCESS_LEVEL,
				Calendars.CAL_ACCESS_OWNER);
		values.put(Calendars.OWNER_ACCOUNT, accountDetails.getAccountEmail());
		values.put(Calendars.CALENDAR_TIME_ZONE, "UTC");
		Uri.Builder builder = Calendars.CONTENT_URI.buildUpon();
		builder.appendQueryParameter(Calendars.ACCOUNT_NAME,
				EventScribeApplication.getInstance().getPackageName());
		builder.appendQueryParameter(Calendars.ACCOUNT_TYPE,
				CalendarContract.ACCOUNT_TYPE_LOCAL);
		builder.appendQueryParameter(
				CalendarContract.CALLER_IS_SYNCADAPTER, "true");
		Uri uri = EventScribeApplication.getInstance().getContentResolver()
				.insert(builder.build(), values);
		// The new id is the last segment of the returned URI; a null URI leaves -1.
		if (uri != null && uri.getLastPathSegment() != null) {
			id = Long.valueOf(uri.getLastPathSegment());
		}
		return id;
	}

	/**
	 * Returns the image size prefix matching the longer side of the screen.
	 */
	public static String getScreenSizeBucket() {
		String sizeBucket;

		DisplayMetrics dispMetrics = EventScribeApplication.getInstance().getResources().getDisplayMetrics();

		// The two display dimensions are swapped when needed so that width holds the longer side,
		// which makes the bucket the same in portrait and landscape.
		int width = dispMetrics.heightPixels;
		int height = dispMetrics.widthPixels;

		if (width < height) {
			int temp = width;
			width = height;
			height = temp;
		}

		// A longer side up to 667 px gives 480, up to 2300 gives 812, and anything larger gives
		// 1024; a 1920x1080 screen falls in 812.
		if (width <= 667) {
			sizeBucket = "480";
		} else if (width <= 2300) {
			sizeBucket = "812";
		} else {
			sizeBucket = "1024";
		}

		return sizeBucket;
	}

	public static String getSlideBaseUrl(Conference conference) {
		String url;
		// Adds one slash only when it is missing, so paths can be appended directly: "x" gives
		// "x/".
		if (conference.getConfig().getSlideURL().endsWith("/")) {
			url = conference.getConfig().getSlideURL();
		} else {
			url = conference.getConfig().getSlideURL() + "/";
		}
		return url;
	}

	public static boolean canViewSlides(AccountDetails accountDetails, ConfigInfo config, Presentation psd) {
		if (psd == null) {
			return false;
		}

		// The access level is checked first; an unlock code can still
		// grant access when the level is too low.
		boolean aaLvlValid = true;
		// A content rank of 0 or 1 (absent, unknown or Basic) needs no check; otherwise the user
		// rank must be at least the content rank. For example, Premium slides (3) with a Standard
		// user (2) fail unless the unlock code holds.
		String userAccessLevel = accountDetails.getAccountAccessLevel();
		int contentLevel = accessLevelRank(config.getSlideAccessLevel());
		int userLevel = accessLevelRank(userAccessLevel);
		if (contentLevel > 1) {
			aaLvlValid = userLevel >= contentLevel;
		}

		return aaLvlValid || psd.userHasCorrectUnlockCode();

	}

	private static int accessLevelRank(String level) {
		// Case-insensitive substring test in the order Basic, Standard, Premium, so a string
		// naming more than one level takes the lowest: "Basic Premium" ranks 1. null, or no known
		// name, gives 0.
		int rank = 0;
		if (level != null) {
			if (level.toLowerCase().contains("Basic".toLowerCase())) {
				rank = 1;
			} else if (level.toLowerCase().contains("Standard".toLowerCase())) {
				rank = 2;
			} else if (level.toLowerCase().contains("Premium".toLowerCase())) {
				rank = 3;
			}
		}
		return rank;
	}

}
