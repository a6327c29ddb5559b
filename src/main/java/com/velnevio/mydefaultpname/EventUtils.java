/*
 * A static facade over DefaultValues: every method makes exactly one DefaultValues call with its
 * own arguments and returns that answer unchanged, adding no checks, caching or state. Several
 * names here are aliases that reach the very same DefaultValues method and so can never disagree,
 * while look-alike names that reach different DefaultValues methods may. Null, empty and failing
 * input are handled however DefaultValues handles them, so behaviour changes belong there.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.reporting.ReportingData;

import java.util.List;

/**
 * Static helpers used across the app. Each one hands over to the helper of the same meaning in
 * DefaultValues, so text tests, preferences and colours follow one set of rules.
 */
public class EventUtils {
	/**
	 * Protected, so only subclasses and classes in this package can create one; with only static
	 * members an instance holds nothing.
	 */
	protected EventUtils() {
	}

	// Text tests. "Empty" means null, "" or "&nbsp;"; "blank" also counts whitespace-only text.

	public static boolean isNotEmpty(CharSequence text) {
		return DefaultValues.isNotEmpty(text);
	}

	public static boolean isNonEmpty(CharSequence text) {
		// Reaches DefaultValues.isNonEmpty, a different method from the one isNotEmpty uses.
		return DefaultValues.isNonEmpty(text);
	}

	public static boolean isNotNullOrEmpty(CharSequence text) {
		// Same call as isNotEmpty, so both always give the same answer.
		return DefaultValues.isNotEmpty(text);
	}

	public static boolean isEmpty(CharSequence text) {
		return DefaultValues.isEmpty(text);
	}

	public static boolean hasText(CharSequence text) {
		return DefaultValues.hasText(text);
	}

	public static boolean hasValue(CharSequence text) {
		return DefaultValues.hasValue(text);
	}

	public static boolean hasContent(CharSequence text) {
		// Same call as hasText, not a separate test.
		return DefaultValues.hasText(text);
	}

	public static boolean isPresent(CharSequence text) {
		return DefaultValues.isPresent(text);
	}

	public static boolean hasArsUrl(String arsUrl) {
		// A URL counts as present by the general isNotEmpty test; its form is not checked here.
		return DefaultValues.isNotEmpty(arsUrl);
	}

	public static boolean isNotBlank(CharSequence text) {
		return DefaultValues.isNotBlank(text);
	}

	public static boolean isNonBlank(CharSequence text) {
		// Reaches DefaultValues.isNonBlank, a different method from the one isNotBlank uses.
		return DefaultValues.isNonBlank(text);
	}

	public static boolean isBlank(CharSequence text) {
		return DefaultValues.isBlank(text);
	}

	public static String firstNonBlank(String value, String fallback) {
		return DefaultValues.firstNonBlank(value, fallback);
	}

	public static String joinNonBlank(String first, String second) {
		return DefaultValues.joinNonBlank(first, second);
	}

	public static String getCityStateFormatted(String city, String state) {
		return DefaultValues.getCityStateFormatted(city, state);
	}

	public static boolean isEmptyOrZero(String value) {
		return DefaultValues.isEmptyOrZero(value);
	}

	// Flags: "1" and "Yes" are on, anything else (null included) is off.

	public static boolean isTruthyString(String value) {
		return DefaultValues.isTruthyString(value);
	}

	public static boolean isTrue(String value) {
		// Reaches DefaultValues.isTrue, a separate method from isTruthyString, which isEnabled
		// shares.
		return DefaultValues.isTrue(value);
	}

	public static boolean isEnabled(String value) {
		// Same call as isTruthyString.
		return DefaultValues.isTruthyString(value);
	}

	// Lists

	public static boolean containsIgnoreCase(List<String> list, String value) {
		return DefaultValues.containsIgnoreCase(list, value);
	}

	public static boolean hasCommonElement(List<String> list, List<String> otherList) {
		return DefaultValues.hasCommonElement(list, otherList);
	}

	public static boolean containsAny(List<String> list, List<String> otherList) {
		// Same call as hasCommonElement.
		return DefaultValues.hasCommonElement(list, otherList);
	}

	// Preferences of the "CurrentUser" file; a missing string reads as "-1".

	public static SharedPreferences getCurrentUserPrefs() {
		return DefaultValues.getCurrentUserPrefs();
	}

	public static String getCurrentUserValue(String key) {
		// No Context is taken: DefaultValues supplies the preferences on its own.
		return DefaultValues.getCurrentUserValue(key);
	}

	public static String getPreference(String key) {
		// Same call as getCurrentUserValue, so it reads the same file and default.
		return DefaultValues.getCurrentUserValue(key);
	}

	public static Boolean getBooleanPref(String key, String suffix, boolean defaultValue) {
		return DefaultValues.getBooleanPref(key, suffix, defaultValue);
	}

	public static void saveStringPref(String key, String value) {
		DefaultValues.saveStringPref(key, value);
	}

	public static void setPreference(String key, String value) {
		// setPreference, setCurrentUserValue and saveStringPref all make the same
		// DefaultValues.saveStringPref call, so they write to the same place.
		DefaultValues.saveStringPref(key, value);
	}

	public static void setCurrentUserValue(String key, String value) {
		DefaultValues.saveStringPref(key, value);
	}

	public static void saveBooleanPref(String key, Boolean value, String suffix) {
		// Argument order differs from getBooleanPref: here the value comes before the suffix.
		DefaultValues.saveBooleanPref(key, value, suffix);
	}

	public static void saveLoadedIds(String eventId, String clientId) {
		DefaultValues.saveLoadedIds(eventId, clientId);
	}

	// Logging and reports

	public static void sendLogEntry(String message) {
		DefaultValues.sendLogEntry(message);
	}

	public static void sendLogEntryForEvent(String message, String eventId) {
		DefaultValues.sendLogEntryForEvent(message, eventId);
	}

	public static ReportingData buildBoothViewsReport(BoothData boothData) {
		return DefaultValues.buildBoothViewsReport(boothData);
	}

	// Messages

	public static void showToast(Context context, String message) {
		// showToast and showMessage reach different DefaultValues methods.
		DefaultValues.showToast(context, message);
	}

	public static void showMessage(Context context, String message) {
		DefaultValues.showMessage(context, message);
	}

	public static void startPopupActivity(Context context, CharSequence title, CharSequence message) {
		DefaultValues.startPopupActivity(context, title, message);
	}

	// Device

	public static boolean isOreoOrNewer() {
		return DefaultValues.isOreoOrNewer();
	}

	public static boolean isLandscape(Context context) {
		return DefaultValues.isLandscape(context);
	}

	public static boolean isWifiConnected(Context context) {
		return DefaultValues.isWifiConnected(context);
	}

	public static boolean hasCamera() {
		return DefaultValues.hasCamera();
	}

	public static boolean hasTelephony() {
		return DefaultValues.hasTelephony();
	}

	public static boolean canSendSms() {
		// Same call as hasTelephony, so SMS support is answered by the telephony test alone.
		return DefaultValues.hasTelephony();
	}

	public static boolean needsWifiPrompt() {
		// Answers with DefaultValues.hasCellularData, so the prompt is wanted exactly when that
		// method reports cellular data.
		return DefaultValues.hasCellularData();
	}

	public static boolean hasAllPermissions(Context context, String[] permissions) {
		// The whole array is passed on; what an empty array yields is up to DefaultValues.
		return DefaultValues.hasAllPermissions(context, permissions);
	}

	public static int dpToPx(float dp) {
		return DefaultValues.dpToPx(dp);
	}

	public static int getLargerScreenDimension() {
		return DefaultValues.getLargerScreenDimension();
	}

	public static int getSmallerScreenDimension() {
		return DefaultValues.getSmallerScreenDimension();
	}

	// Colours and images

	public static int parseColorOr(String color, int defaultColor) {
		// parseColorOr, parseColor and parseColorOrDefault take the same arguments yet reach three
		// distinct DefaultValues methods; choose by the method behind each, not by its name here.
		return DefaultValues.parseColorOr(color, defaultColor);
	}

	public static int parseColor(String color, int defaultColor) {
		return DefaultValues.parseColor(color, defaultColor);
	}

	public static int parseColorOrDefault(String color, int defaultColor) {
		return DefaultValues.parseColorOrDefault(color, defaultColor);
	}

	public static int parseColorOrFallback(String color, String fallbackColor) {
		// Unlike the three above, the fallback here is itself a colour string, not a colour int.
		return DefaultValues.parseColorOrFallback(color, fallbackColor);
	}

	public static int withAlpha(int color, float alphaFactor) {
		return DefaultValues.withAlpha(color, alphaFactor);
	}

	public static void tintDrawable(ImageView imageView, int color) {
		DefaultValues.tintDrawable(imageView, color);
	}

	public static void setStatusBarColor(Activity activity, int mode, int color) {
		DefaultValues.setStatusBarColor(activity, mode, color);
	}

	public static ImageView.ScaleType scaleTypeFor(int scaleType) {
		// scaleTypeFor and getScaleType below make the same DefaultValues.scaleTypeFor call.
		return DefaultValues.scaleTypeFor(scaleType);
	}

	public static ImageView.ScaleType getScaleType(int scaleType) {
		return DefaultValues.scaleTypeFor(scaleType);
	}

	// Files and URLs

	public static String getFileNameFromUrl(String url) {
		return DefaultValues.getFileNameFromUrl(url);
	}

	public static String getFileExtension(String url) {
		return DefaultValues.getFileExtension(url);
	}

	public static boolean isPdfUrl(String url) {
		return DefaultValues.isPdfUrl(url);
	}

	public static boolean fetchUrlContains(String url, String text) {
		return DefaultValues.fetchUrlContains(url, text);
	}

	// Account and search

	public static String encodeCredentials(AccountDetails accountDetails) {
		return DefaultValues.encodeCredentials(accountDetails);
	}

	public static String getAccountFingerPrint(AccountDetails accountDetails) {
		// Same call as encodeCredentials, so for one account the fingerprint equals the encoded
		// credentials string.
		return DefaultValues.encodeCredentials(accountDetails);
	}

	public static boolean isArsSearchTerm(String term, BoostAccess boostAccess) {
		return DefaultValues.isArsSearchTerm(term, boostAccess);
	}

	public static boolean isArsSearch(String term, BoostAccess boostAccess) {
		// Same call as isArsSearchTerm.
		return DefaultValues.isArsSearchTerm(term, boostAccess);
	}

	public static boolean matchesNotesSearchPrefix(String term) {
		return DefaultValues.matchesNotesSearchPrefix(term);
	}

	public static boolean isNotesSearch(String term) {
		// Same call as matchesNotesSearchPrefix.
		return DefaultValues.matchesNotesSearchPrefix(term);
	}

	// Factories

	public static DownloadQueue createDownloadRequest(int option, Conference conference) {
		// Passes the option int and conference through as given; no option values are checked
		// here.
		return DefaultValues.createDownloadRequest(option, conference);
	}

	public static String getTypeName(int type) {
		return DefaultValues.getTypeName(type);
	}

	public static ScanHandler createQrCodeHandler(String code) {
		// The scanned code goes on as it is; DefaultValues decides what handler to return.
		return DefaultValues.createQrCodeHandler(code);
	}

	public static SecondaryMenuJson parseSecondaryMenu(String json) {
		// The JSON string is handed on unparsed; parsing and its failures are left to
		// DefaultValues.
		return DefaultValues.parseSecondaryMenu(json);
	}
}
