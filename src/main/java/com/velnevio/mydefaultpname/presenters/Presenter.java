/*
 * Wraps one PresenterData row and its Conference so that a presenter can appear as a list row and
 * be bookmarked. Most getters pass straight through to presenterData. The ListableRow methods
 * return fixed values or derive text, such as the last-name initial header. toggleBookmark
 * refreshes the row through PresenterDao, writes the new flag and updates the row. It then calls
 * createSyncable, which stores a SyncData record built from getSyncPostData and hands that record
 * to ActivityNavigator. Most methods read presenterData or conference without null checks.
 */
package com.velnevio.mydefaultpname.presenters;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.listable.ListableRow;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * This class centralizes the logic for interacting with presenters (speakers).
 * It allows the rest of the application to see presenters as more than just
 * basic pieces of POJOs
 *
 */
public class Presenter
		implements Serializable, ListableRow {

	// Serial Version UID
	private static final long serialVersionUID = -4423050749615576528L;
	
	// Stored presenter data
	protected PresenterData presenterData = null;
	
	// Conference
	protected Conference conference = null;
	
	/*
	 * Constructors
	 */
	public Presenter(PresenterData p, Conference c) {
		this.presenterData = p;
		this.conference = c;
	}
	
	public Presenter(PresenterData p, String accountID) {
		this.presenterData = p;
		this.conference = Conference.getConference(accountID);
	}
	
	/**
	 * Leaves presenterData null, so on this instance only members that never read it work, such as
	 * getConference or the getters that return constants.
	 */
	public Presenter(Conference c) {
		this.conference = c;
	}
		
	/*
	 * Utility Methods
	 */
	public void bookmark() {
		// Changes only the in-memory flag; unlike toggleBookmark, it neither saves the row nor
		// records a sync.
		presenterData.setBookmarked("1");
	}

	public void createSyncable() {
		// The record is stored for the current event before it is passed on. It captures
		// getSyncPostData at this moment, so the bookmark flag must already hold its new value.
		SyncDataDao dao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
		SyncData syncData = new SyncData();
		syncData.setDataId(getId());
		syncData.setDataType(SyncData.PRESENTER_DATA);
		syncData.setPostData(getSyncPostData());
		dao.createForCurrentEvent(syncData);
		
		ActivityNavigator.syncEventData(EventScribeApplication.getInstance(), syncData,
				null, null);
	}
	
	/*
	 * Getters & Setters
	 */
	public String getAppEventID() {
		return presenterData.getAppEventID();
	}

	public String getBlog() {
		return presenterData.getBlog();
	}

	/**
	 * @return The appropriate cell phone number for the provided context.
	 * @param context the context that I want the phone number for.
	 * @param sharedContexts all contexts which I can share my ID in.
	 */
	public String getCellPhone(String context, List<String> sharedContexts) {
		// A context listed in sharedContexts gets the main cell number and any other context gets
		// the share number. For example, context "a" with list ["a"] returns cellPhone, while "b"
		// returns cellSharePhone. A null list throws.
		if (sharedContexts.contains(context)) {
			return presenterData.getCellPhone();
		}
		return presenterData.getCellSharePhone();
	}

   public String getCityState() {
      return EventUtils.joinNonBlank(presenterData.city, presenterData.state);
   }

   public Conference getConference() {
      return conference;
   }

	public String getCountry() {
		return presenterData.getCountry();
	}

	public String getEmail() {
		return presenterData.getEmail();
	}

	public String getFacebookLink() {
		return presenterData.getFb();
	}

	public String getFirstName() {
		return presenterData.getFn();
	}

	public String getGooglePlus() {
		return presenterData.getGplus();
	}

	public String getHarvestId() {
		return presenterData.getHid();
	}

	@Override
	public String getHeader(int lev) {
		// Only level 2 has a header: the upper-cased first letter of the last name, so "smith"
		// gives "S". Any other level, or a null or empty last name, gives null.
		if (lev == 2) {
			String ret = presenterData.getLn();
			if (ret != null && ret.length() >= 1) {
				return ret.substring(0,1).toUpperCase();
			}
		}
		return null;
	}

	@Override
	public String getIconURL() {
		return
			ImageBinder.newStringBuilder("http://www.media-host.example/Uploads/photos/").append(getPresenterPhotoFileName()).toString();
	}

	@Override
	public int getIconVisibility() {
		// When speaker photos are enabled, INVISIBLE keeps the icon's space in the layout;
		// otherwise GONE removes that space.
		if (conference.getConfig().showSpeakerPhotos()) {
			return View.INVISIBLE;
		}
		return View.GONE;
	}

	public String getId() {
		return presenterData.getId();
	}

	public String getInstagram() {
		return presenterData.getInst();
	}

	public String getLastName() {
		return presenterData.getLn();
	}

	public String getLinkedInLink() {
		return presenterData.getLin();
	}

	public String getNotes() {
		return presenterData.getNotes();
	}

	public String getOfficePhone() {
		return null;
	}
	
	public String getPinterest() {
		return presenterData.getPint();
	}

	public String getPresenterBiography() {
		return presenterData.getBio();
	}

	public String getPresenterCredentials() {
		return presenterData.getCred();
	}

	public PresenterData getPresenterData() {
		return presenterData;
	}

	public String getPresenterFullName() {
		return presenterData.getFulln();
	}

	public String getPresenterOrganization() {
		return presenterData.getOrg();
	}

	public String getPresenterPhotoFileName() {
		return presenterData.getPhoto();
	}

	public String getPresenterPosition() {
		return presenterData.getPos();
	}
	
	public String getPronouns() {
		return presenterData.getPronouns();
	}
	
	public String getSocialWebsite() {
		return presenterData.getWeb();
	}

	public String getSocialWebsite2() {
		return presenterData.getWeb2();
	}

	public String getSecondSubhead() {
		return null;
	}
	
	/**
	 * Joins the values with "@@@" in this fixed order: app event ID, account ID, account key,
	 * presenter ID, time in whole seconds, bookmark flag. Reordering them changes the payload
	 * format.
	 */
	public String getSyncPostData() {
		List<String> data = new ArrayList<>();
		data.add(this.conference.getAccount().getAppEventID());
		data.add(this.conference.getAccount().getAccountID());
		data.add(this.conference.getAccount().getAccountKey());
		data.add(getId());
		// Integer division truncates, so 1234567 ms becomes "1234".
		data.add("" + System.currentTimeMillis()/1000);
		data.add(presenterData.getBookmarked());
		return TextUtils.join("@@@", data);
	}

	@Override
	public String getSubhead(int sub) {
		return null;
	}

	@Override
	public String getTimestamp() {
		return null;
	}

	@Override
	public String getTitle(int lev) {
		// Ignores lev, so every level shows the second full-name column.
		return presenterData.getFulln2();
	}

	public String getTwitterHandle() {
		return presenterData.getTwithand();
	}

	public String getTwitterLink() {
		return presenterData.getTwitter();
	}

	public String getUsername() {
		return presenterData.getUsername();
	}

	public String getVipNotes() {
		return presenterData.getVipNotes();
	}

	public String getYoutube() {
		return presenterData.getYoutube();
	}

	public boolean hasBeenAddedToContacts() {
		return EventUtils.isTruthyString(presenterData.getAddedToContacts());
	}

	@Override
	public boolean hasBookmark() {
		// Every presenter row offers a bookmark, whatever its data.
		return true;
	}

	public boolean hasEmail() {
		return EventUtils.isNonBlank(presenterData.getEmail());
	}

	@Override
	public boolean hasFilesize() {
		return false;
	}

	@Override
	public boolean hasIcon() {
		return EventUtils.isNonBlank(getPresenterPhotoFileName());
	}

	public boolean hasLinkedIn() {
		return EventUtils.isNonBlank(presenterData.getLin());
	}

	public boolean hasSecondSubhead() {
		return false;
	}

	@Override
	public boolean hasSubhead(int lev) {
		return false;
	}

	@Override
	public boolean hasTimestamp() {
		return false;
	}
	
	public Boolean isArs(){
		// Boxes the primitive flag, so the result is never null.
		return presenterData.isARSSpeaker();
	}

	@Override
	public boolean isBookmarked() {
		return EventUtils.isTruthyString(presenterData.getBookmarked());
	}

	@Override
	public boolean isClickable() {
		return true;
	}

	public boolean isVip() {
		return presenterData.isVip();
	}

	public void setAddedToContacts(String s) {
		presenterData.setAddedToContacts(s);
	}

	public void setBookmarked(String s) {
		presenterData.setBookmarked(s);
	}
	
	@Override
	public boolean continuable() {
		return false;
	}
	
	public boolean deletable() {
		return false;
	}
	
	public boolean delete() {
		return false;
	}
	
	@Override
	public String getFilesize() {
		return null;
	}
	
	@Override
	public void toggleBookmark(final boolean makeBookmarked) {
		AbstractDao<PresenterData, String> pDao = new PresenterDao(EventScribeApplication.getInstance(),
				conference);
		// Flags are stored as the strings "1" and "0", the same form the bookmarked column default
		// and the sync payload use.
		String toSet = "0";
		if (makeBookmarked) {
			toSet = "1";
		}
		// Reloads the row by its id first, so the update writes back current column values rather
		// than a stale copy with only the flag changed.
		pDao.refresh(presenterData);
		presenterData.setBookmarked(toSet);
		pDao.update(presenterData);
		// Must come after the flag change, because the sync payload reads the bookmark value from
		// presenterData.
		createSyncable();
	}
	
}
