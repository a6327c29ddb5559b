/*
 * Presents one cached poster presenter row as a list row: its getters expose the row's fields and
 * pick the title, section header and photo URL shown in lists. toggleBookmark links the bookmark
 * to storage and sync. It sets the flag on the row, writes it through PosterSpeakerDao, stores a
 * SyncData record for the current event, then hands that record to
 * ActivityNavigator.syncEventData. setBookmarked changes only the in-memory row.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableRow;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.util.ArrayList;

public class PosterSpeakerItem implements ListableRow {

	protected PosterData	posterData		= null;
	protected Conference	conference		= null;

	public PosterSpeakerItem(PosterData posterData, Conference conference) {
		this.posterData	= posterData;
		this.conference	= conference;
	}

	public String getEmail() {
		return posterData.getEmail();
	}
	public String getBiography() {
		return posterData.getPresenterBiography();
	}
	public String getCellPhone() {
		return posterData.getCellPhone();
	}

	public String getLastName() {
		return posterData.getPosterPresenterLastname();
	}
	public String getFirstName() {
		return posterData.getPosterPresenterFirstName();
	}
	
	public String getTwitter() {
		return posterData.getTwitter();
	}
	public String getFacebook() {
		return posterData.getFB();
	}
	public String getWebsite() {
		return posterData.getWeb();
	}
	public String getWebsite2() {
		return posterData.getWeb2();
	}
	public String getHarvPresenterId() {
		return posterData.getHarvPresenterID();
	}

	public String getLin() {
		return posterData.getLin();
	}
	public String getOrganization() {
		return posterData.getPresenterOrganization();
	}
	public String getLocation() {
		return DefaultValues.joinNonBlank(
				posterData.getPosterPresenterCity(), 
				posterData.getPosterPresenterState());
	}
	
	public String getPosition() {
		return posterData.getPresenterPosition();
	}
	
	public String getPhotoUrl() {
		// A non-empty photo base from the row is joined to the file name with a slash, so base
		// "img/p" and file "a.jpg" give "img/p/a.jpg". Otherwise the file name is appended to a
		// fixed uploads path. The file name itself is not checked, so an empty one still yields a
		// URL ending in a slash.
		if (DefaultValues.isNotEmpty(posterData.getPhotoUrl())) {
			return posterData.getPhotoUrl() + "/" + posterData.getPresenterPhotoFileName();
		} 
		else {
			return new StringBuilder("http://www.photohost.example/Uploads/presenters/photos/")
			.append(posterData.getPresenterPhotoFileName()).toString();
		}
	}
	
	public String getUsername() {
		return posterData.getUsername();
	}

	public String getHarvesterPid() {
		return posterData.getPosterHarvesterPID();
	}

	@Override
	public String getIconURL() {
		return getPhotoUrl();
	}

	@Override
	public boolean hasIcon() {
		return true;
	}

	@Override
	public String getTitle(int position) {
		// Only position 101 has a title, built as last name, comma, first name: "X" and "Y" give
		// "X, Y". Every other position gives null.
		switch (position) {
		case 101: return getLastName() + ", " + getFirstName();
		default: return null;
		}
	}

	@Override
	public String getSubhead(int subheadPosition) {
		return null;
	}
	@Override
	public boolean hasSubhead(int subheadPosition) {
		return false;
	}

	@Override
	public int getIconVisibility() {
		return EventScribeApplication.getConfigInfo().showPosterPresenters()
				? View.VISIBLE : View.GONE;
	}

	@Override
	public boolean continuable() {
		return false;
	}

	@Override
	public String getHeader(int position) {
		switch (position) {
		// Position 4 gives the first letter of the last name as the alphabetic section header. A
		// null or empty last name gives null, so substring is never called on it.
		case 4: return getLastName() != null && getLastName().length() >= 1 ? getLastName().substring(0,1) : null;
		default: return null;
		}
	}

	@Override
	public boolean hasTimestamp() {
		return false;
	}

	@Override
	public String getTimestamp() {
		return null;
	}

	@Override
	public boolean hasFilesize() {
		return false;
	}

	@Override
	public String getFilesize() {
		return null;
	}

	@Override
	public boolean hasBookmark() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return DefaultValues.isTruthyString(posterData.getSpeakerBookmarked());
	}

	public void setBookmarked(boolean b) {
		// The flag is stored as the string "1" or "0". Only the in-memory row changes, with no
		// database write or sync, unlike toggleBookmark.
		String isBookmarked = b ? "1" : "0";
		posterData.setSpeakerBookmarked(isBookmarked);
	}

	@Override
	public void toggleBookmark(boolean b) {
		PosterSpeakerDao dao = new PosterSpeakerDao(
				EventScribeApplication.getInstance(), conference);
		String isBookmarked = b ? "1" : "0";
		// The flag must be on posterData before updateBookmark runs, because that method reads the
		// value from the row.
		posterData.setSpeakerBookmarked(isBookmarked);
		dao.updateBookmark(this);
		
		SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), conference);

		SyncData syncData = new SyncData();
		syncData.setDataId(this.getHarvPresenterId());
		syncData.setDataType(SyncData.POSTER_SPEAKER_DATA);
		// The six fields are joined with "@@@" in the order PosterSpeakerSyncHandler reads them
		// back: event ID, account ID, account key, presenter ID, time in whole seconds, bookmark
		// flag. Reordering them here changes the URL built there.
		ArrayList<String> postData = new ArrayList<String>();
		postData.add(conference.getAccount().getAppEventID());
		postData.add(conference.getAccount().getAccountID());
		postData.add(conference.getAccount().getAccountKey());
		postData.add(this.getHarvPresenterId());
		// Milliseconds are integer-divided to seconds, so 1234567 ms becomes "1234".
		postData.add(System.currentTimeMillis()/1000+"");
		postData.add(posterData.getSpeakerBookmarked());
			
		syncData.setPostData(TextUtils.join("@@@", postData));
		syncDao.createForCurrentEvent(syncData);

		ActivityNavigator.syncEventData(EventScribeApplication.getInstance(), 
				syncData, null, null);
	}

	@Override
	public boolean isClickable() {
		return true;
	}
}
