/*
 * Adapts a PhotoData row to the ListableItem row contract. It always shows an icon taken from the
 * photo's file name, reports the bookmark state and toggles it in the database, and builds a size
 * label and a timestamp for display. deletePhoto removes the database row and, when it exists, the
 * file on disk.
 */
package com.velnevio.mydefaultpname.photos;

import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.listable.ListableItem;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;

public class PhotoListItem extends ListableItem {

	private PhotoData photoData = null;
	
	public PhotoListItem(PhotoData photoData, int type) {
		super(type);
		this.photoData = photoData;
	}
	
	@Override
	public void onBookmarkToggled() {
		// Flips the string flag between "0" and "1" and writes the whole row back; any value that
		// is not truthy becomes "1".
		if(EventUtils.isTruthyString(photoData.getBookmarked())) {
			photoData.setBookmarked("0");
		} else {
			photoData.setBookmarked("1");
		}
		new PhotoDao().update(photoData);
	}
	
	/**
	 * Deletes the photo from the phone
	 * @return boolean True if it worked; false otherwise
	 */
	public boolean deletePhoto() {
		File f;
		try {
			// The file name is first read as a URI, such as a file: URI; if it is not a valid URI
			// or cannot name a file, it is treated as a plain path.
			f = new File(new URI(photoData.getFilename()));
		} catch (URISyntaxException | IllegalArgumentException e) {
			f = new File(photoData.getFilename());
		}
		// The row is deleted whether or not the file exists, so a false result can still mean the
		// database entry is gone.
		new PhotoDao().delete(photoData);
		if (f.exists()) {
		        return(f.delete());
		}
		
		return false;
	}
	
	@Override
	public boolean hasIcon() {
		return true;
	}
	
	@Override
	public int getIconVisibility() {
		return View.VISIBLE;
	}
	
	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public String getFilesize() {
		String fs = "";
		try {
			URI uri = new URI(photoData.getFilename());

			File f = new File(uri);
			if (f.exists()) {
				DecimalFormat df = new DecimalFormat("#.00");
				// Dividing the byte count by 1024 twice gives megabytes with two decimals; for
				// example, 1572864 bytes gives "1.50MB". The #.00 pattern drops the leading zero
				// below one, so 524288 bytes gives ".50MB". A non-URI file name or a missing file
				// leaves the empty string.
				fs = df.format(f.length() / 1024.0 / 1024.0) + "MB";
			}
		} catch (URISyntaxException | IllegalArgumentException e) {}
		
		return fs;
	}

	@Override
	public String getIconUrl() {
		return photoData.getFilename();
	}

	@Override
	public String getTimestamp() {
		if (EventUtils.isNotBlank(photoData.getTimestamp())) {
			return photoData.getTimestamp();
		} else {
			return "";
		}

	}

	@Override
	public boolean isBookmarked() {
		return EventUtils.isTruthyString(photoData.getBookmarked());
	}
}
