/*
 * Holds the metadata of one locally stored photo for ORMLite: a generated id, GUID, caption,
 * sharing setting, file name or URI, a bookmark flag kept as a string and a millisecond timestamp
 * string, plus the owning event and client IDs. Besides plain accessors, it builds the
 * "@@@"-joined post data used to sync the photo, and it turns the raw timestamp into a display
 * date.
 */
package com.velnevio.mydefaultpname.photos;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
*
* PhotoData holds a photo's metadata stored locally.
* 
*/
public class PhotoData implements Serializable {
	
	private static final long serialVersionUID = -4623713451187469050L;
	
	// Mobile Photos Fields
    @DatabaseField(columnName = "id", generatedId = true)
	private long id;
    @DatabaseField(columnName = "photoGUID")
    private String photoGUID = null;
    @DatabaseField(columnName = "photoCaption")
    private String photoCaption = null;
    @DatabaseField(columnName = "photoSharing")
    private String photoSharing = null;
    @DatabaseField(columnName = "filename")
    private String filename = null;
    /**
     * The column defaults to "0". PhotoListItem writes "0" or "1" here, and PhotoSearchActivity
     * filters on "1" to show only bookmarked photos.
     */
    @DatabaseField(columnName = "bookmarked", defaultValue="0")
    private String bookmarked = null;
    /**
     * Kept as epoch milliseconds in text form: setTimestamp stores the raw string, and
     * getTimestamp formats it.
     */
    @DatabaseField(columnName = "timestamp")
    private String timestamp = null;
    
    // App specific fields
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	
	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}
	
	public String getBookmarked() {
		return bookmarked;
	}
	
	public String getFilename() {
		return filename;
	}

	public long getId() {
		return id;
	}

	public String getPhotoCaption() {
		return photoCaption;
	}

	public String getPhotoGUID() {
		return photoGUID;
	}

	public String getPhotoSharing() {
		return photoSharing;
	}
	
	/**
	 * Entries are joined by "@@@" in a fixed order: aid, event ID, client ID, GUID, caption, a
	 * literal "1", then the file name. A caller that splits on "@@@" therefore finds them at
	 * indexes 0 to 6, and changing the order or count shifts every later index.
	 */
	public String getSyncPostData(String aid) {
		ArrayList<String> postDataList = new ArrayList<String>();
		postDataList.add(aid);
		postDataList.add(getAppEventID());
		postDataList.add(getAppClientID());
		postDataList.add(getPhotoGUID());
		postDataList.add(getPhotoCaption());
		postDataList.add("1");
		postDataList.add(getFilename());
		return TextUtils.join("@@@", postDataList);
	}

	public String getTimestamp() {
		// Both null and empty give an empty string, so callers can test the result with a blank
		// check instead of a null check.
		if(timestamp == null || timestamp.equals(""))
			return "";
		else {
			// A new formatter on each call avoids sharing SimpleDateFormat state. It uses the
			// default locale and time zone, and the pattern gives the abbreviated month, a
			// two-digit day, the year, and 12-hour time followed directly by the AM/PM marker. A
			// non-numeric string makes Long.valueOf throw NumberFormatException.
			SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy h:mma");
			return formatter.format(new Date(Long.valueOf(timestamp)));
		}
	}
	
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
	
	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPhotoCaption(String photoCaption) {
		this.photoCaption = photoCaption;
	}

	public void setPhotoGUID(String photoGUID) {
		this.photoGUID = photoGUID;
	}

	public void setPhotoSharing(String photoSharing) {
		this.photoSharing = photoSharing;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
