/*
 * Uploads one queued photo during sync: the stored post data is split into six form fields plus an
 * image URL, the image is loaded and compressed, and the multipart POST's result tells the sync
 * whether the item went through.
 */
package com.velnevio.mydefaultpname.photos;

import android.graphics.Bitmap;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.HttpUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.HashMap;

public class PhotoPusher implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData data, String endpoint) {
		// Expects at least seven "@@@"-separated parts in the order read below; fewer parts throw
		// ArrayIndexOutOfBoundsException.
		String[] parsedPhoto = data.getPostData().split("@@@");
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("accountID", parsedPhoto[0]);
		map.put("eventID", parsedPhoto[1]);
		map.put("clientID", parsedPhoto[2]);
		map.put("photoGUID", parsedPhoto[3]);	
		map.put("photoCaption", parsedPhoto[4]);
		map.put("photoSharing", parsedPhoto[5]);
		
		String url = parsedPhoto[6];
		ImageLoader loader = ImageLoaderFactory.forType(0);
		byte[] image = null;
		try {
			Bitmap bmp = loader.loadBitmap(url);
			
			// If no bitmap loads, image stays null and the form fields are still posted.
			if (bmp != null) {
				image = ShareUtils.compressBitmap(bmp, 1000000, 3200);
			}

			String fullEndpoint = String.format("%s/app/photos/PhotoPush.asp?source=android", endpoint);
			return HttpUtils.postMultipart(fullEndpoint, map, image, 0);
		} catch(OutOfMemoryError oom) {
			return false;
		}
	}

}
