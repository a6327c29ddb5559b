/*
 * Wraps one BoothData record as a list row for a conference and maps booth fields to the row's
 * title, description, location and icon. The bookmark and visit toggles follow the same steps:
 * reload the booth from its DAO, flip the stored "0"/"1" string, write it back, pass the booth to
 * a sync sender built with the conference account, and then ask the navigator to refresh the
 * conference's event. Constructor flags decide how the title joins company name and booth number,
 * and whether the logo is shown.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

/**
 * An item that represents a booth.
 *
 */
public class BoothItem extends ListableItem {
	
	/**
	 * Every getter and toggle reads or writes this object directly, so it must be set before the
	 * row is used.
	 */
	private BoothData booth = null;

	public BoothItem(BoothData boothData, Conference conf, int flags) {
		super(conf, flags);
		booth = boothData;
	}

	@Override
	public boolean isSpeakerRow() {
		// The speaker-row state follows the booth's visited string, which is the same field that
		// onRecycled flips.
		return DefaultValues.isTruthyString(booth.getVisited());
	}

	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public void onBookmarkToggled() {
		AbstractDao<BoothData, String> boothDao = new BoothDao(EventScribeApplication.getInstance());
		
		// The booth is refreshed before the flip so that the new value comes from what the DAO
		// holds, not from the copy this row already had.
		boothDao.refresh(booth);
		
		// A truthy value becomes "0" and any other value becomes "1".
		if (DefaultValues.isTruthyString(booth.getBookmarked())) {
			booth.setBookmarked("0");
		} else {
			booth.setBookmarked("1");
		}
		
		boothDao.update(booth);
		
		SyncDataDao mySyncDataDao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
		SyncParamDao mySyncParamDao = new SyncParamDao(EventScribeApplication.getInstance());
		
		BoothSyncSender mySyncer = new BoothSyncSender(mySyncDataDao, mySyncParamDao, conference.getAccount());
		mySyncer.syncBookmark(booth);
		
		ActivityNavigator.refreshEvent(EventScribeApplication.getInstance(), conference.getEventId());
		
	}

	@Override
	public void onRecycled() {
		// This mirrors onBookmarkToggled, but it flips the visited field and syncs through
		// BoothVisitSyncSender.
		AbstractDao<BoothData, String> boothDao = new BoothDao(EventScribeApplication.getInstance());
		
		boothDao.refresh(booth);
		
		if (DefaultValues.isTruthyString(booth.getVisited())) {
			booth.setVisited("0");
		} else {
			booth.setVisited("1");
		}
		
		boothDao.update(booth);
		
		SyncDataDao mySyncDataDao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
		SyncParamDao mySyncParamDao = new SyncParamDao(EventScribeApplication.getInstance());
		
		BoothVisitSyncSender mySyncer = new BoothVisitSyncSender(mySyncDataDao, mySyncParamDao, conference.getAccount());
		mySyncer.syncBoothVisit(booth);
		
		ActivityNavigator.refreshEvent(EventScribeApplication.getInstance(), conference.getEventId());
	}

	@Override
	public String getDescription() {
		return booth.getExLogo1();
	}

	@Override
	public String getLocation() {
		return booth.getExLogo2();
	}

	@Override
	public String getIconUrl() {
		return booth.getBitmapURL();
	}

	@Override
	public int getIconVisibility() {
		return booth.hasLogo() ? View.VISIBLE : View.GONE;
	}

	@Override
	public String getTitle2() {
		// The flags are checked in order, so flag 1024 wins if several are set. For name "Acme"
		// and booth "12": 1024 gives "Acme (12)", 2048 gives "(12) Acme", and 8192 gives "Acme
		// (Booth 12)". With 8192 and an empty or zero booth number, only "Acme" is returned.
		if (hasFlag(1024)) {
			return booth.getCompanyDisplayName(false) + " ("
					+ booth.getCompanyBoothNumber() + ")";
		} else if (hasFlag(2048)) {
			return "(" + booth.getCompanyBoothNumber() + ") "
					+ booth.getCompanyDisplayName(false);
		} else if (hasFlag(8192)
				&& !DefaultValues.isEmptyOrZero(booth.getCompanyBoothNumber())) {
			return String.format("%s (Booth %s)",
					booth.getCompanyDisplayName(false),
					booth.getCompanyBoothNumber());
		} else {
			return booth.getCompanyDisplayName(false);
		}
	}

	@Override
	public boolean hasIcon() {
		// The logo is used only when the booth has one and flag 67108864 is not set.
		return booth.hasLogo() && !hasFlag(67108864);
	}

	@Override
	public boolean isBookmarked() {
		return DefaultValues.isTruthyString(booth.getBookmarked());
	}
	
	@Override
	public boolean isSelectable() {
		// The row is selectable only when the expo browse-by-images setting is exactly "2".
		// Calling equals on the literal means a null setting gives false.
		return "2".equals(conference.getConfig().getExpoBrowseByImages());
	}
}
