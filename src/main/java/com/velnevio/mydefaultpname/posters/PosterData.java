/*
 * Holds one poster as an ORMLite row, with each annotated field mapped to a column, plus a few
 * helpers that work on the poster's files. The harvester PID in harvPID is the root of every local
 * and remote file name: the poster image, thumbnail, MOD image and mp3 all use it, and the remote
 * ones sit under the configured poster location URL. The download, size and delete helpers look in
 * the image cache and the app's files directory using those names. Bookmark and notes sync each
 * flatten account details and poster fields into one "@@@"-joined string. compareTo orders posters
 * by their numeric poster number.
 */
package com.velnevio.mydefaultpname.posters;

import android.os.Handler;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.interfaces.AlphaNumProvider;
import com.velnevio.mydefaultpname.interfaces.ThumbnailUrlProvider;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.posters.audio.Assets;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.NumberComparator;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.TimeZone;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class PosterData  implements ThumbnailUrlProvider, Serializable, AlphaNumProvider, Comparable<PosterData>{

	
	/**
	 * These quality values go straight into image file names, so "2400" becomes the suffix
	 * "-2400px.png".
	 */
	public static final String HIGH_QUALITY_POSTER  = "2400";
	public static final String NORMAL_QUALITY_POSTER  = "0800";
	public static final String SUPER_HIGH_QUALITY_POSTER  = "3200";
	
	/**
	 * Fixed so that Java serialization of this class stays compatible between builds.
	 */
	private static final long serialVersionUID = -7759352633828511979L;
		
	/**
	 * Total size of the downloaded files of this poster; not stored in the DB.
	 */
	private long filesize;
	
	@DatabaseField(columnName = "posterButtons")
	public String buttons = null;
	@DatabaseField(columnName = "topic")
	public String topic = null;
	/**
	 * id = true makes posterID the table's primary key, so setId and setPosterID both change the
	 * row's identity.
	 */
	@DatabaseField(columnName = "posterID",id = true)
	private String id = null;
	/**
	 * canBeNull = false makes the database reject a row whose appEventID or appClientID is still
	 * null.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false )
	private String appEventID = null;
	@DatabaseField(columnName = "appClientID", canBeNull = false )
	private String appClientID = null;
	@DatabaseField(columnName = "posterChangeToken")
	private String changeToken = null;
	@DatabaseField(columnName = "posterExists")
	private String exists = null;
	@DatabaseField(columnName = "posterHarvesterPID")
	private String harvPID = null;
	@DatabaseField(columnName = "track")
	private String track = null;
	@DatabaseField(columnName = "posterNumber")
	private String number = null;
	@DatabaseField(columnName = "posterNumberNumeric")
	private String numberNumeric = null;
	@DatabaseField(columnName = "posterDate")
	private String date = null;
	@DatabaseField(columnName = "posterStartTimeUNIX")
	private String startUNIX = null;
	@DatabaseField(columnName = "endUNIX")
	private String endUNIX = null;
	@DatabaseField(columnName = "posterStartTime")
	private String start = null;
	@DatabaseField(columnName = "posterEndTime")
	private String end = null;
	@DatabaseField(columnName = "posterTitle")
	private String title = null;
	@DatabaseField(columnName = "posterAbstract")
	private String posterAbstract = null;
	@DatabaseField(columnName = "posterKeywords")
	private String keywords = null;
	@DatabaseField(columnName = "posterPresenterName")
	private String name = null;
	@DatabaseField(columnName = "posterPresenterFirstName")
	private String fn = null;
	@DatabaseField(columnName = "posterPresenterLastname")
	private String ln = null;
	@DatabaseField(columnName = "posterPresenterPosition")
	private String position = null;
	@DatabaseField(columnName = "posterPresenterOrganization")
	private String org = null;
	@DatabaseField(columnName = "posterPresenterBiography")
	private String biography = null;
	@DatabaseField(columnName = "posterPresenterPhoto")
	private String photo = null;
	@DatabaseField(columnName = "posterAuthorList")
	private String authorList = null;
	@DatabaseField(columnName = "posterPresenterID")
	private String harvPresenterID = null;
	/**
	 * The column defaults to "0", and toggleBookmark treats only the exact string "0" as not
	 * bookmarked.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue="0")
	private String bookmarked = null;
	@DatabaseField(columnName = "notes")
	private String notes = null;
	@DatabaseField(columnName = "posterTitleSorting")
	private String titleSorting = null;
	@DatabaseField(columnName = "session")
	private String session = null;
	@DatabaseField(columnName = "posterHasAudio")
	private String audio = null;
	@DatabaseField(columnName = "posterAudioFile")
	private String audioFile = null;
	@DatabaseField(columnName = "posterPresenterCity")
	private String city = null;
	@DatabaseField(columnName = "posterPresenterState")
	private String state = null;
	@DatabaseField(columnName = "country")
	private String country = null;
	@DatabaseField(columnName = "synchStamp")
	private String synchStamp = null;
	@DatabaseField(columnName = "speakerBookmarked", defaultValue="0")
	private String speakerBookmarked = null;
	@DatabaseField(columnName = "handout")
	private String handout = null;
	@DatabaseField(columnName = "addedToContacts", defaultValue="0")
	private String addedToContacts = null;
	@DatabaseField(columnName = "photoUrl")
	private String photoUrl = null;
	@DatabaseField(columnName = "badges")
	private String badges = null;
	@DatabaseField(columnName = "cellPhone")
	private String cellPhone = null;
	@DatabaseField(columnName = "username")
	private String username = null;
	@DatabaseField(columnName = "email")
	private String email = null;
	@DatabaseField(columnName = "twitter")
	private String twitter = null;
	@DatabaseField(columnName = "twitterHand")
	private String twitterHand = null;
	@DatabaseField(columnName = "fb")
	private String fb = null;
	@DatabaseField(columnName = "lin")
	private String lin = null;
	@DatabaseField(columnName = "inst")
	private String inst = null;
	@DatabaseField(columnName = "pint")
	private String pint = null;
	@DatabaseField(columnName = "youTube")
	private String youTube = null;
	@DatabaseField(columnName = "web")
	private String web = null;
	@DatabaseField(columnName = "web2")
	private String web2 = null;
	@DatabaseField(columnName = "room")
	private String room = null;
	@DatabaseField(columnName = "buildCodeFilter")
	private String buildCodeFilter = null;
	@DatabaseField(columnName = "videoLink")
	private String videoLink = null;
	/**
	 * DataType.SERIALIZABLE stores the whole list as one Java-serialized value in the "posters"
	 * column, so Assets and everything it holds must be Serializable.
	 */
	@DatabaseField(columnName = "posters", dataType=DataType.SERIALIZABLE)
	private ArrayList<Assets> posterAudioData = null;
	@DatabaseField(columnName = "blueText")
	private String blueText = null;
	@DatabaseField(columnName = "yellowText")
	private String yellowText = null;
	@DatabaseField(columnName = "redText")
	private String redText = null;
	@DatabaseField(columnName = "course")
	private String course = null;
	@DatabaseField(columnName = "sessionType")
	private String sessionType = null;
	@DatabaseField(columnName = "custom1")
	private String custom1 = null;
	@DatabaseField(columnName = "custom2")
	private String custom2 = null;
	@DatabaseField(columnName = "custom3")
	private String custom3 = null;
	@DatabaseField(columnName = "custom4")
	private String custom4 = null;
	@DatabaseField(columnName = "custom5")
	private String custom5 = null;
	
	public PosterData(){}
	
	/**
	 * If the first asset has the flag "audio=1", its audio file is used.  
	 * Otherwise the audioFile property is returned.
 	 * @return String
	 */
	private String findAudioFile()
	{
		
		// This value is returned when there are no assets. If the list exists but is empty, the
		// loop never runs and this value is returned too.
		String file = getAudioFile();
		if (getPosterAudio() != null) 
		{
			// Only the first asset is examined, because both branches return on the first pass.
			for(Assets a : getPosterAudio()) 
			{
				// If the first asset has audio flag 1, its own file name is used; any other flag
				// value falls back to the audioFile field.
				if(a.getAudio() == 1)
				{
					return a.getAudioFile();
				}
				else
				{
					return getAudioFile();
				}
			}
		}
		return file;
				
	}
	
	public boolean bmpExists() {
		// The posterExists string goes through isTruthyString, so the poster-image helpers act
		// only when that check passes.
		return  EventUtils.isTruthyString(getPosterExists());
	}

	/**
	 * Adds up the on-disk sizes of the local mp3 and the cached poster image, then stores the
	 * total in filesize. Nothing is counted for a file that is missing.
	 */
	public void calculateDownloadedFiles(final ConfigInfo configInfo, String quality){
	
		long tempFilesize = 0L;
		
		// The mp3 is counted only when the poster claims to have audio and the file named by
		// getMp3 exists.
		if(hasAudio() && isMp3Downloaded()){
			File mp3 = getMp3();
			tempFilesize += mp3.length();
		}
		
		// posterDownloaded checks the cache using the given configInfo's location URL. The file
		// measured below is looked up through the five-argument getFilenameURL, which uses the
		// application's global config instead.
		if(bmpExists() && posterDownloaded(configInfo, quality)){
			File poster = ImageCacheUtils.getValidCachedFile(getFilenameURL(null, null, null, quality, false));
			
			// getValidCachedFile can return a file object, so its existence is checked again
			// before its length is read.
			if(poster != null && poster.exists()){
				tempFilesize += poster.length();

			}
			
		}
		
		setFilesize(tempFilesize);
	}
	
	
	/**
	 * Returns true when the deletion failed or there was nothing to delete. A missing mp3 counts
	 * as a failure, so a poster with no downloads returns true. When a cached poster file exists,
	 * the return value reflects only that delete and the mp3 result is dropped.
	 */
	public boolean deleteDownloads(final ConfigInfo configInfo, final String quality) {
				
		final boolean failedToDeleteMP3;
		
		
		File mp3 = getMp3();
		if (mp3 == null || !mp3.exists()) failedToDeleteMP3 = true;
		else failedToDeleteMP3 = !mp3.delete();
		
	
		// Uses the four-argument overload, so the cache key comes from the configInfo passed in
		// rather than from the global config.
		File poster = ImageCacheUtils.getValidCachedFile(getFilenameURL(configInfo, null, quality, false));
		if (poster == null || !poster.exists()) return failedToDeleteMP3;
		
		
		return !poster.delete();
	}
	
	
	
	/**
	 * Starts a background preload of the full poster image into the disk cache, unless that image
	 * is already cached.
	 */
	public void downloadPoster(AccountDetails accountDetails)
	{
		
		ImageLoader il  = ImageLoaderFactory.forType(1);
		ImageOptions.Builder builder = new ImageOptions.Builder();
        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, such as the main thread.
        builder.setHandler(new Handler());
        builder.cacheOnDisk(true);
			        ImageOptions io = builder.build();
		
	        String posterQuality = accountDetails.getPosterQuality();
			
			// NORMAL_QUALITY_POSTER is given to firstNonBlank as the second choice after the
			// account's stored quality.
			posterQuality = EventUtils.firstNonBlank(posterQuality, NORMAL_QUALITY_POSTER);
			
			
			// Both calls build the same URL. The isCached check stops the same image from being
			// requested twice.
			if(!il.isCached(getFilenameURL(accountDetails, null, null, posterQuality, false))){
				il.preloadImage(getFilenameURL(accountDetails, null, null, posterQuality, false), io);
			}
		
		
	}
	
	
	public String getAddedToContacts() {
		return addedToContacts;
	}

	@Override
	public String getAlphaNum() {
		// The AlphaNumProvider key is the display poster number, not the numeric column that
		// compareTo uses.
		return getPosterNumber();
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getAudioFile() {
		return audioFile;
	}
	
	public String getAudioUri(ConfigInfo configInfo) {
		File audio;
		if (configInfo.getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020)) {
			audio = new File(EventScribeApplication.getInstance().getFilesDir() + "/" + findAudioFile());
		}else{
			audio = new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getPosterHarvesterPID() + ".mp3");
		}
		
		
		if(audio.exists()){
			return "file://" + audio.getAbsolutePath();
		}else{

			if (configInfo.getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020)) {
				// A non-blank location URL from the config takes priority over the fixed CDN host.
				if (EventUtils.isNotBlank(configInfo.getPosterLocationURL())) {
					return configInfo.getPosterLocationURL() + "/" + findAudioFile();
				} else {
					return "http://posters-cdn.example/" + findAudioFile();
				}
				
			}else{
				if (EventUtils.isNotBlank(configInfo.getPosterLocationURL())) {
					return configInfo.getPosterLocationURL() + "/" + getPosterHarvesterPID() + ".mp3";
				} else {
					return "http://posters-cdn.example/" + getPosterHarvesterPID() + ".mp3";
				}
			}
			
		}
		
	}

	public String getBadges() {
		return badges;
	}

	public String getBlueText() {
		return blueText;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public String getBuildCodeFilter() {
		return buildCodeFilter;
	}

	/**
	 * Returns the captions file of the first asset.  
	 * In the event the asset has no caption data the empty string is returned.
 	 * @return String
	 */
	public String getCaptionsFile() {
		String file = "";
		if (getPosterAudio() != null) 
		{
			for(Assets a : getPosterAudio()) 
			{
				// Only the first asset is checked, because either branch returns. An absent or
				// empty list gives "".
				if(a.getCaptions().length() > 0)
				{
					return a.getCaptions();
				}
				else
				{
					return "";
				}
			}
		}
		return file;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public String getChangeToken() {
		return getPosterChangeToken();
	}

	/**
	 * Joins only the parts that are present. "Austin" with "TX" gives "Austin, TX", "Austin" with
	 * a blank state gives "Austin", and two blanks give "".
	 */
	public String getCityState() {
		if (EventUtils.isNotBlank(city) && EventUtils.isNotBlank(state)) {
			return city + ", " + state;
		} else if (EventUtils.isNotBlank(city)) {
			return city;
		} else if (EventUtils.isNotBlank(state)) {
			return state;
		} else {
			return "";
		}
	}

	public String getCountry() {
		return country;
	}

	public String getCourse() {
		return course;
	}

	public String getCustom1() {
		return custom1;
	}

	public String getCustom2() {
		return custom2;
	}

	public String getCustom3() {
		return custom3;
	}

	public String getCustom4() {
		return custom4;
	}

	public String getCustom5() {
		return custom5;
	}

	public String getDate() {
		return getPosterDate();
	}
	

	public String getEmail() {
		return email;
	}

	public String getEndTime() {
		return getPosterEndTime();
	}

	public String getEndUNIX() {
		return endUNIX;
	}

	public String getFB() {
		return fb;
	}

	/**
	 * Get Filename for this poster
	 * 
	 * @param prefix
	 * @param quality
	 * @param thumbnail
	 * @return
	 */
	public String getFilename(String prefix, final String quality, final boolean thumbnail)  {
		// The prefix and thumbnail arguments are not used. harvPID "P17" at quality "0800" gives
		// "P17-0800px.png".
		String filename = harvPID + "-" + quality+"px.png"; 
			return filename;
	}
	
	/**
	 * Get Absolute URL for this poster
	 * 
	 * @param accountDetails
	 * @param settingsInfo
	 * @param prefix
	 * @param quality
	 * @param thumbnail
	 * @return
	 */
	public String getFilenameURL(
			final AccountDetails accountDetails, 
			final SettingsInfo settingsInfo,
			final String prefix,
			final String quality, 
			final boolean thumbnail){
		// Only quality affects the result. The other arguments are ignored, and the base URL comes
		// from the application's global ConfigInfo.
		String posterURL = "";
		posterURL += EventScribeApplication.getConfigInfo().getPosterLocationURL() + "/" + getFilename(null, quality, false);
		return posterURL;
	}
	
	/**
	 * Builds the same URL as the five-argument overload, but the base comes from the configInfo
	 * passed in. The two can differ only if that config differs from the global one.
	 */
	public String getFilenameURL(final ConfigInfo configInfo, final String prefix, final String quality, final boolean thumbnail) {
		return configInfo.getPosterLocationURL() + "/" + getFilename(null, quality, false);
	}
	
	public long getFilesize() {
		return filesize;
	}

	public String getHandout() {
		return handout;
	}

	public String getHarvPresenterID() {
		return harvPresenterID;
	}

	public String getId() {
		return getPosterID();
	}
	
	public String getInst() {
		return inst;
	}

	public String getLin() {
		return lin;
	}

	public String getModFilename(String prefix) {
		// The prefix argument is ignored, and the name is always harvPID plus "-MOD.png".
		String filename = getPosterHarvesterPID() + "-MOD.png";
		return filename;
	}
	
	/**
	 * The name is always harvPID plus ".mp3", whatever the slide format. So in the 2020 format
	 * this can point to a different file than the one getAudioUri plays.
	 */
	public File getMp3() {
		return new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getPosterHarvesterPID() + ".mp3");
	}

	public String getNotes() {
		return notes;
	}

	public String getNumber() {
		return getPosterNumber();
	}
	
	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getPint() {
		return pint;
	}

	public String getPosterAbstract() {
		return posterAbstract;
	}

	public ArrayList<Assets> getPosterAudio() {
		return posterAudioData;
	}

	public String getPosterAuthorList() {
		return authorList;
	}

	public String getPosterButtons() {
		return buttons;
	}

	public String getPosterChangeToken() {
		return changeToken;
	}
	
	public String getPosterDate() {
		return date;
	}

	public String getPosterEndTime() {
		return end;
	}

	public String getPosterExists() {
		return exists;
	}

	public String getPosterHarvesterPID() {
		return harvPID;
	}

	public String getPosterHasAudio() {
		return audio;
	}

	public String getPosterID() {
		return id;
	}

	public String getPosterKeywords() {
		return keywords;
	}

	public String getPosterNumber() {
		return number;
	}

	public String getPosterNumberNumeric() {
		return numberNumeric;
	}
	
	public String getPosterPresenterBiography() {
		return biography;
	}

	public String getPosterPresenterCity() {
		return city;
	}

	public String getPosterPresenterFirstName() {
		return fn;
	}

	public String getPosterPresenterID() {
		return harvPresenterID;
	}

	public String getPosterPresenterLastname() {
		return ln;
	}

	public String getPosterPresenterName() {
		return name;
	}

	public String getPosterPresenterOrganization() {
		return org;
	}

	public String getPosterPresenterPhoto() {
		return photo;
	}

	public String getPosterPresenterPosition() {
		return position;
	}

	public String getPosterPresenterState() {
		return state;
	}

	public String getPosterSessionName() {
		return session;
	}

	public String getPosterStartTime() {
		return start;
	}

	public String getPosterStartTimeUNIX() {
		return startUNIX;
	}

	public String getPosterTitle() {
		return title;
	}

	public String getPosterTitleSorting() {
		return titleSorting;
	}

	public String getPosterTrack() {
		return track;
	}

	public String getPresenterBiography() {
		return getPosterPresenterBiography();
	}

	public String getPresenterFullName() {
		return getPosterPresenterName();
	}

	public String getPresenterOrganization() {
		return getPosterPresenterOrganization();
	}

	public String getPresenterPhotoFileName() {
		return photo;
	}

	/**
	 * A non-blank photoUrl is used as the base for the photo file name. Otherwise the fixed
	 * uploads host is used with the same file name.
	 */
	public String getPresenterPhotoUri() {
		if(EventUtils.isNotBlank(photoUrl)) {
			return photoUrl + "/" + photo;
		} else {
			return "http://photos.example/uploads/presenters/photos/" + getPresenterPhotoFileName();
		}
	}

	public String getPresenterPosition() {
		return getPosterPresenterPosition();
	}

	public String getRedText() {
		return redText;
	}

	public String getRoom() {
		return room;
	}

	public String getSessionType() {
		return sessionType;
	}

	public String getSpeakerBookmarked() {
		return speakerBookmarked;
	}

	public String getStartTime() {
		return getPosterStartTime();
	}

	public String getStartTimeUNIX() {
		return getPosterStartTimeUNIX();
	}

	/**
	 * Get postdata for syncing bookmark
	 */
	
	
	public String getSyncPostData(AccountDetails accountDetails) {
		// The order of these fields is the wire format: event, client, account, poster id, key,
		// bookmark flag, first name, last name, email. Reordering them changes what the receiver
		// reads.
		ArrayList<String> params = new ArrayList<String>();
		params.add(accountDetails.getAppEventID());
		params.add(accountDetails.getAppClientID());
		params.add(accountDetails.getAccountID());
		params.add(id);
		params.add(accountDetails.getAccountKey());
		params.add(bookmarked);
		params.add(accountDetails.getAccountFirstName());
		params.add(accountDetails.getAccountLastName());
		params.add(accountDetails.getAccountEmail());
		// Each list element is converted to text and joined with "@@@". A value that itself
		// contains "@@@" would add extra fields.
		return TextUtils.join("@@@", params);
	}
	
	
	/**
	 * Get postdata for syncing notes
	 */
	public String getSyncPostNotesData(AccountDetails accountDetails) {
		// Notes sync uses a different field order from bookmark sync and ends with the notes text.
		// The two formats cannot be swapped.
		ArrayList<String> params = new ArrayList<String>();
		params.add(accountDetails.getAccountID());
		params.add(accountDetails.getAccountFirstName());
		params.add(accountDetails.getAccountLastName());
		params.add(accountDetails.getAccountKey());
		params.add(accountDetails.getAccountEmail());
		params.add(accountDetails.getAppClientID());
		params.add(accountDetails.getAppEventID());
		params.add(id);
		params.add(notes);
		return TextUtils.join("@@@", params);
	}

	public String getSynchStamp() {
		return synchStamp;
	}


	/**
	 * Builds the same name as getFilename, so at the same quality the thumbnail and full poster
	 * resolve to one URL, and only the quality value tells them apart.
	 */
	public String getThumbnailFilename(	final String quality) {
		String thumbnail = getPosterHarvesterPID() + "-" + quality+"px.png"; 
			return thumbnail;
	}

	@Override
	public String getThumbnailURL( final String quality) {

		// A "/" is inserted here, as in getFilenameURL, between the location URL and the file name.
		return EventScribeApplication.getConfigInfo().getPosterLocationURL() + "/" + getThumbnailFilename( quality);
	}

	public String getTitle() {
		return title;
	}

	public String getTopic() {
		return topic;
	}

	public String getTwitter() {
		return twitter;
	}

	public String getTwitterHand() {
		return twitterHand;
	}

	public String getUsername() {
		return username;
	}

	public String getVideoLink() {
		return videoLink;
	}
	
	public String getWeb() {
		return web;
	}

	public String getWeb2() {
		return web2;
	}
	
	public String getYellowText() {
		return yellowText;
	}

	public String getYouTube() {
		return youTube;
	}
	
	
	public boolean hasAudio() {
		// The presence of audio depends on the posterHasAudio string, not on whether assets or an
		// mp3 file exist.
		return EventUtils.isTruthyString(audio);
	}

	/**
	 * Checks if there are captions for this poster
	 * 
	 * @return If there is a caption file
	 */
	public boolean hasCaptions() {
		// getCaptionsFile returns "" when nothing is found, and the blank check turns that into
		// false.
		String captionsURL = getCaptionsFile();
		return EventUtils.isNotBlank(captionsURL);
	}
	
	public boolean hasHandout() {
		return EventUtils.isNotBlank(getHandout());
	}

	public boolean isMp3Downloaded() {
		File mp3 = getMp3();
		return mp3.exists();
	}
	
	
	/**
	 * Counts a poster as on demand when its start falls on day 1 of the year in UTC, or when its
	 * times are exactly "1:00 AM" to "2:00 AM", ignoring case.
	 */
	public boolean isOnDemand() {
		
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// startUNIX holds seconds, and appending "000" turns it into milliseconds: "1700000000"
		// becomes 1700000000000.
		long UNIX = Long.parseLong(startUNIX + "000");
		cal.setTimeInMillis(UNIX);
		return (cal.get(Calendar.DAY_OF_YEAR) == 1 || (start.equalsIgnoreCase("1:00 AM") && end.equalsIgnoreCase("2:00 AM")));
	}
	
	
	/**
	 * Any non-null result from the cache lookup counts as downloaded. Unlike
	 * calculateDownloadedFiles, this does not check that the file still exists.
	 */
	public boolean posterDownloaded(final AccountDetails accountDetails, final String quality)
	{
		File file = ImageCacheUtils.getValidCachedFile((getFilenameURL(accountDetails, null, null, quality, false)));
		
		if(file != null){
			return true;
		}else{
			return false;
		}
		
		
	}
	
	public boolean posterDownloaded(final ConfigInfo configInfo, final String quality)
	{
		// Same test as the AccountDetails overload, but the URL base comes from the configInfo
		// passed in.
		return ImageCacheUtils.getValidCachedFile(getFilenameURL(configInfo, null, quality, false)) != null;
	}
	
	
	
	
	public void setAbstract(String posterAbstract) {
		this.posterAbstract = posterAbstract;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}
	
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setAudioFile(String audioFile) {
		this.audioFile = audioFile;
	}

	public void setAuthorList(String authorList) {
		this.authorList = authorList;
	}

	public void setBadges(String badges) {
		this.badges = badges;
	}

	public void setBiography(String biography) {
		this.biography = biography;
	}

	public void setBlueText(String blueText) {
		this.blueText = blueText;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public void setBuildCodeFilter(String buildCodeFilter) {
		this.buildCodeFilter = buildCodeFilter;
	}

	public void setButtons(String buttons) {
		this.buttons = buttons;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	/**
	 * Several field pairs have two setters that write the same field, such as setChangeToken and
	 * setPosterChangeToken, or setHarvPID and setPosterHarvesterPID. Either one updates the shared
	 * value.
	 */
	public void setChangeToken(String ct) {
		changeToken = ct;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}

	public void setCustom2(String custom2) {
		this.custom2 = custom2;
	}

	public void setCustom3(String custom3) {
		this.custom3 = custom3;
	}

	public void setCustom4(String custom4) {
		this.custom4 = custom4;
	}

	public void setCustom5(String custom5) {
		this.custom5 = custom5;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setEndUNIX(String endUNIX) {
		this.endUNIX = endUNIX;
	}

	public void setExists(String exists) {
		this.exists = exists;
	}

	public void setFB(String fb) {
		this.fb = fb;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

	public void setFn(String fn) {
		this.fn = fn;
	}

	public void setHandout(String handout) {
		this.handout = handout;
	}

	/**
	 * Changing harvPID renames every derived file, so previously cached images and the mp3 are no
	 * longer found under the new name.
	 */
	public void setHarvPID(String harvesterPID) {
		harvPID = harvesterPID;
	}

	public void setHarvPresenterID(String hpID) {
		harvPresenterID = hpID;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInst(String inst) {
		this.inst = inst;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setLin(String lin) {
		this.lin = lin;
	}

	public void setLn(String ln) {
		this.ln = ln;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	public void setNumber(String number) {
		this.number = number;
	}

	public void setNumberNumeric(String number) {
		numberNumeric = number;
	}

	public void setOrg(String org) {
		this.org = org;
	}


	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setPint(String pint) {
		this.pint = pint;
	}

	public void setPosition(String position) {
		this.position = position;
	}
	
	public void setPosterAudio(ArrayList<Assets> posterAudio) {
		this.posterAudioData = posterAudio;
	}

	public void setPosterAuthorList(String authorList) {
		this.authorList = authorList;
	}
	
	public void setPosterButtons(String buttons) {
		this.buttons = buttons;
	}

	public void setPosterChangeToken(String ct) {
		changeToken = ct;
	}

	public void setPosterDate(String date) {
		this.date = date;
	}

	public void setPosterEndTime(String end) {
		this.end = end;
	}

	public void setPosterExists(String exists) {
		this.exists = exists;
	}

	public void setPosterHarvesterPID(String harvesterPID) {
		harvPID = harvesterPID;
	}

	public void setPosterHasAudio(String audio) {
		this.audio = audio;
	}
	
	public void setPosterID(String id) {
		this.id = id;
	}
	
	public void setPosterKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setPosterNumber(String number) {
		this.number = number;
	}

	public void setPosterNumberNumeric(String number) {
		numberNumeric = number;
	}

	public void setPosterPresenterBiography(String biography) {
		this.biography = biography;
	}

	public void setPosterPresenterCity(String city) {
		this.city = city;
	}

	public void setPosterPresenterFirstName(String fn) {
		this.fn = fn;
	}

	public void setPosterPresenterID(String hpID) {
		harvPresenterID = hpID;
	}

	public void setPosterPresenterLastname(String ln) {
		this.ln = ln;
	}

	public void setPosterPresenterName(String name) {
		this.name = name;
	}

	public void setPosterPresenterOrganization(String org) {
		this.org = org;
	}

	public void setPosterPresenterPhoto(String photo) {
		this.photo = photo;
	}

	public void setPosterPresenterPosition(String position) {
		this.position = position;
	}

	public void setPosterPresenterState(String state) {
		this.state = state;
	}

	public void setPosterSessionName(String session) {
		this.session = session;
	}

	public void setPosterStartTime(String start) {
		this.start = start;
	}
	
	public void setPosterStartTimeUNIX(String startUNIX) {
		this.startUNIX = startUNIX;
	}
	
	public void setPosterTitle(String title) {
		this.title = title;
	}

	public void setPosterTitleSorting(String titleSorting) {
		this.titleSorting = titleSorting;
	}
	
	public void setPosterTrack(String track) {
		this.track = track;
	}
	
	public void setRedText(String redText) {
		this.redText = redText;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setSessionType(String sessionType) {
		this.sessionType = sessionType;
	}

	public void setSpeakerBookmarked(String speakerBookmarked) {
		this.speakerBookmarked = speakerBookmarked;
	}

	public void setStart(String start) {
		this.start = start;
	}
	
	public void setStartUNIX(String startUNIX) {
		this.startUNIX = startUNIX;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	public void setSynchStamp(String synchStamp) {
		this.synchStamp = synchStamp;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSorting(String titleSorting) {
		// Keeps only ASCII letters, digits and spaces, so "Dr. O'Neil's Study!" becomes "Dr ONeils
		// Study". setPosterTitleSorting stores its argument without this cleanup.
		this.titleSorting = titleSorting.replaceAll("[^A-Za-z0-9 ]", "");
	}


	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public void setTwitterHand(String twitterHand) {
		this.twitterHand = twitterHand;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public void setWeb2(String web2) {
		this.web2 = web2;
	}
	
	public void setYellowText(String yellowText) {
		this.yellowText = yellowText;
	}

	public void setYouTube(String youTube) {
		this.youTube = youTube;
	}
	
	public void toggleBookmark(AccountDetails accountDetails) {
		// Only the exact string "0" counts as not bookmarked. A null or any other value is treated
		// as bookmarked, so toggling it sets "0".
		if ("0".equals(getBookmarked())) {
			toggleBookmark(accountDetails, true);
		} else {
			toggleBookmark(accountDetails, false);
		}
	}
	
	
	/**
	 * Setting the bookmark also starts a preload of the poster image, but only when bmpExists
	 * passes. Clearing it leaves downloaded files in place.
	 */
	public void toggleBookmark(AccountDetails accountDetails, boolean bookmarked) {
		if (bookmarked) {
			setBookmarked("1");
			if(bmpExists()) {
				downloadPoster(accountDetails);
			}
		
		} else {
			setBookmarked("0");
		}
	}

	/**
	 * Different numeric poster numbers are compared as integers when both
	 * parse, otherwise case-insensitively as text. Equal numbers fall back
	 * to the NumberComparator.
	 */
	@Override
	public int compareTo(PosterData another) {
		// When both numeric strings are equal, NumberComparator decides the order instead of this
		// method.
		if (getPosterNumberNumeric().compareTo(another.getPosterNumberNumeric()) == 0) {
			return new NumberComparator().compare(this, another);
		} else {
			try {
				int i = Integer.parseInt(getPosterNumberNumeric());
				int j = Integer.parseInt(another.getPosterNumberNumeric());
				// Both values parse, so the sign of the difference gives the order: "12" against
				// "3" gives 9, which puts poster 3 first.
				return i - j;
			} catch (NumberFormatException ex) {
				// If either value fails to parse, the strings are compared as text ignoring case.
				// For example, "A2" against "a10" is positive because '2' sorts after '1'.
				return getPosterNumberNumeric().compareToIgnoreCase(another.getPosterNumberNumeric());
			}
		}
	}
}
