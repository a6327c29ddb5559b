/*
 * Extends the base booth list adapter with click handlers for each row's bookmark and visited
 * icons. Each handler flips the booth's flag between "1" and "0" and swaps the icon. It then saves
 * the booth through boothDao, posts an EventBus event, queues a sync record through a sender built
 * on fresh SyncDataDao and SyncParamDao instances, and asks ActivityNavigator to refresh the event
 * data. The bookmark sender uses the account read once in the constructor; the visit sender reads
 * the account from the conference at click time.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothSyncSender;
import com.velnevio.mydefaultpname.booths.BoothVisitSyncSender;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BoothListAdapter extends com.velnevio.mydefaultpname.booths.BoothListAdapter {

	
	AccountDetails account2 = null;
	
	public BoothListAdapter(Context context, int rowLayoutId,
			List<BoothData> booths, 
			BoothDao boothDao,
			int sortMode, 
			boolean showBookmarks,
			ImageLoader imageLoader,
			boolean showBoothLabel,
			boolean hideLogo,
			Conference conference) {
		super(context, rowLayoutId, booths, boothDao, sortMode, showBookmarks, imageLoader, showBoothLabel, hideLogo, conference);
		
		// Read once per adapter, so bookmark syncs from this adapter use this account even if the
		// application's account changes later.
		account2 = EventScribeApplication.getAccountDetails(); 
		
	}

	@Override
	protected View.OnClickListener bookmarkListener( BoothData booth) {
		// A new listener per booth ties the click to that row's booth object.
		return new BookmarkClickListener(booth);
	}
	
	private class BookmarkClickListener implements View.OnClickListener {
		
		BoothData booth = null;
		
		public BookmarkClickListener( BoothData booth) {
			this.booth = booth;
		}
		
		@Override
		public void onClick(View v) {
			
			ImageView view = (ImageView) v;
			// Any truthy value counts as bookmarked; after a click the flag is stored as exactly
			// "1" or "0".
			if (EventUtils.isTruthyString(booth.getBookmarked())) { 
				iu.displayCached(view, "drawable://2131231001");
				booth.setBookmarked("0"); }
			else { 
				iu.displayCached(view, "drawable://2131231002");
				booth.setBookmarked("1"); }
			
					// The booth was changed in place before this call, so the DAO stores the new
					// flag and the same object in the list already shows it.
					boothDao.update(booth); 
					EventBus.getDefault().post(new BoothMapEvent(booth));
					
					// Add to Sync
				    SyncDataDao sSendDao = new SyncDataDao(getContext(), conference);
				    SyncParamDao pSendDao = new SyncParamDao(getContext());

				    // Queues the bookmark change for sync using the account captured at
				    // construction.
				    BoothSyncSender bss = new BoothSyncSender(sSendDao, pSendDao, account2);
				    bss.syncBookmark(booth);
				
					ActivityNavigator.refreshEventData(getContext(), conference.getEventId());

		}
		
	} // end BookmarkClickListener
	
	

	@Override
	protected View.OnClickListener visitedListener( BoothData booth) {
		return new VisitedClickListener(booth);
	}
		
		private class VisitedClickListener implements View.OnClickListener {
			
			BoothData booth = null;
			
			public VisitedClickListener( BoothData booth) {
				this.booth = booth;
			}
			
			@Override
			public void onClick(View v) {
				
				ImageView view = (ImageView) v;
				// Same toggle as bookmarks: a truthy visited value becomes "0", anything else "1".
				if (EventUtils.isTruthyString(booth.getVisited())) { 
					iu.displayCached(view, "drawable://2131231420");
					booth.setVisited("0"); }
				else { 
					iu.displayCached(view, "drawable://2131231421");
					booth.setVisited("1"); }
				boothDao.update(booth); 
				// Posts BoothVisitedEvent, not the map event the bookmark handler sends.
				EventBus.getDefault().post(new BoothVisitedEvent(booth));
				
				// Add to Sync
			    SyncDataDao sSendDao = new SyncDataDao(getContext(), conference);
			    SyncParamDao pSendDao = new SyncParamDao(getContext());

			    // Unlike bookmarks, the visit sync takes its account from the conference at click
			    // time.
			    BoothVisitSyncSender bss = new BoothVisitSyncSender(sSendDao, pSendDao, conference.getAccount());
			    bss.syncBoothVisit(booth);
				
				ActivityNavigator.refreshEventData(getContext(), conference.getEventId());

			}
			
		} // end VisitedClickListener
		
	
} // end BoothListAdapter class
