/*
 * Works out file names and paths from link strings and URIs: getFileName cuts a link down to its
 * last segment, isImageLink tests that name's extension, and getPath reads a file URI directly or
 * asks the content resolver for the MediaStore data column. getPathFromUri gives the same result
 * as getPath.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.URLUtil;

import java.util.Locale;

/**
 * File names and paths: the file name of a link, whether a link is a valid URL or an image, and
 * the file path behind a content URI (for photos picked from the gallery).
 */
public final class FileNameUtils {

	private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

	private FileNameUtils() {
	}

	/** The last path segment of a link, without its query or fragment. */
	public static String getFileName(String url) {
		if (url == null) {
			return null;
		}
		String name = url;
		// The query is cut before the fragment, so "/a/b.png?s=2#t" becomes "/a/b.png" before the
		// last segment is taken.
		int cut = name.indexOf('?');
		if (cut != -1) {
			name = name.substring(0, cut);
		}
		cut = name.indexOf('#');
		if (cut != -1) {
			name = name.substring(0, cut);
		}
		// With no slash the whole string is the name; a link ending in "/" gives an empty name.
		return name.substring(name.lastIndexOf('/') + 1);
	}

	public static boolean isValidUrl(String url) {
		return URLUtil.isValidUrl(url);
	}

	/** True when the link's file name ends in an image extension. */
	public static boolean isImageLink(String url) {
		String name = getFileName(url);
		if (name == null) {
			return false;
		}
		// Lower-casing with Locale.US makes "PHOTO.JPG" match ".jpg" whatever the device language.
		name = name.toLowerCase(Locale.US);
		for (String extension : IMAGE_EXTENSIONS) {
			if (name.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}

	/** The file path of a file or content URI, or null when it has none. */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file URI needs no query: its path is the file path.
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = {MediaStore.MediaColumns.DATA};
		try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
			// No cursor, no row or no data column all end in null below.
			if (cursor != null && cursor.moveToFirst()) {
				int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (column != -1) {
					return cursor.getString(column);
				}
			}
		} catch (RuntimeException e) {
			// A provider that throws, for example a SecurityException when access is denied, also
			// gives null.
			return null;
		}
		return null;
	}

	public static String getPathFromUri(Context context, Uri uri) {
		return getPath(context, uri);
	}
}
