/*
 * Inserts the Shareable's file into the media store on the calling thread, then always shows a
 * short toast.
 */
package com.velnevio.mydefaultpname.bitly;

import android.content.Context;
import android.provider.MediaStore;
import android.widget.Toast;

import com.velnevio.stsevents.R;

import java.io.File;

/**
 * Saves the image of a Shareable (its share file) to the device's photo gallery and tells the user
 * whether that worked.
 */
public class ShareImageSaver {

	private final Context context;
	private final Shareable shareable;

	public ShareImageSaver(Context context, Shareable shareable) {
		this.context = context;
		this.shareable = shareable;
	}

	public void saveImage() {
		File file = shareable.getShareFile();
		String url = null;
		// With no file, or a file that does not exist, nothing is inserted and url stays null, so
		// the not-saved message is shown.
		if (file != null && file.exists()) {
			try {
				url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
						file.getAbsolutePath(), file.getName(), null);
			} catch (Exception e) {
				// Any exception is treated like a null result, so the user gets the not-saved
				// message instead of a crash.
				url = null;
			}
		}
		Toast.makeText(context, url != null ? R.string.image_saved : R.string.image_not_saved,
				Toast.LENGTH_SHORT).show();
	}
}
