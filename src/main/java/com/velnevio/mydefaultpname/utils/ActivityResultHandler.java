/*
 * Keeps a camera capture's state in static fields shared across screens: storeCroppedPhoto or the
 * camera start writes photoFile and currentPhotoPath, callers set channel, and handleResult later
 * reads photoFile and channel to open the posting screen. The fields outlive each capture, so a
 * photo must be stored before its result is handled, or the previous photo is the one posted.
 */
package com.velnevio.mydefaultpname.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.feed.TearSheetFeedActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Carries a camera capture from the screen that starts it to the screen that gets its result:
 * the photo file (set by ActivityNavigator.startCameraCapture), the feed channel the photo is for,
 * and the paths the permission requests keep. The results: request code 6 is a photo for a feed
 * post, 7 a photo for a presentation's tear sheet.
 */
public final class ActivityResultHandler {

	private static final String TAG = "ActivityResultHandler";

	/** The file the camera writes the photo to. */
	public static File photoFile;
	/** The absolute path of photoFile. */
	public static String currentPhotoPath;
	/** The feed channel the photo is posted to. */
	public static String channel;
	/** The output of the square camera (request code 5). */
	public static Uri photoUri;
	/** The path handed to the camera permission request of the tear sheet. */
	public static String pendingFilePath;

	private ActivityResultHandler() {
	}

	/**
	 * Opens the screen that posts the captured photo: the new feed post screen (6) or the tear
	 * sheet screen (7), which gets the extras of the screen that took the photo.
	 */
	public static void handleResult(Activity activity, int requestCode, Conference conference, Intent data) {
		// No photo has been stored yet, so there is nothing to post and no screen opens.
		if (photoFile == null) {
			return;
		}
		String photo = Uri.fromFile(photoFile).toString();
		Intent intent;
		if (requestCode == 7) {
			intent = new Intent(activity, TearSheetFeedActivity.class);
			// Copying the current screen's extras passes on what that screen received; getExtras
			// is null when its intent carries none.
			Bundle extras = activity.getIntent().getExtras();
			if (extras != null) {
				intent.putExtras(extras);
			}
		} else if (requestCode == 6) {
			intent = new Intent(activity, FeedNewFeedActivity.class);
			// channel is read from the static field as it stands and is null when no caller set
			// it.
			intent.putExtra("CHANNEL", channel);
		} else {
			// Any other request code, such as 5 for the square camera, opens nothing.
			return;
		}
		// The photo travels as a file URI string built from photoFile.
		intent.putExtra("PhotoUriExtra", photo);
		intent.putExtra("SHOULDLAUNCHCAMERAEXTRA", false);
		activity.startActivity(intent);
	}

	public static void handlePhotoResult(Activity activity, int requestCode, Conference conference, Intent data) {
		handleResult(activity, requestCode, conference, data);
	}

	/**
	 * Copies a cropped photo into the app's image folder and keeps it as the photo file.
	 */
	public static void storeCroppedPhoto(Activity activity, Uri uri, AppInfo appInfo) {
		if (uri == null) {
			return;
		}
		// mkdirs returning false, as it does when the folder already exists, is not checked; a
		// folder that could not be made shows up as an IOException when the file is opened.
		File dir = new File(activity.getCacheDir(), "images");
		dir.mkdirs();
		String prefix = appInfo != null ? appInfo.getEventID() + "_" : "";
		// Example: event ID 12 gives "IMG_12_<millis>.jpg", and no appInfo gives
		// "IMG_<millis>.jpg"; the millisecond stamp keeps successive crops apart.
		File file = new File(dir, "IMG_" + prefix + System.currentTimeMillis() + ".jpg");
		try (InputStream in = activity.getContentResolver().openInputStream(uri);
			 OutputStream out = new FileOutputStream(file)) {
			// openInputStream can return null; then nothing is recorded and photoFile keeps its
			// old value.
			if (in == null) {
				return;
			}
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at the end of the stream, and only count bytes are written because
			// the last read may fill only part of the buffer.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// Set only after the whole copy, so a failed copy leaves the previous photo in place.
			photoFile = file;
			currentPhotoPath = file.getAbsolutePath();
		} catch (IOException e) {
			Log.w(TAG, "Could not store the cropped photo", e);
		}
	}
}
