package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.List;

/**
 * BoothListAdapter is a {@link android.widget.ArrayAdapter} that contains a list of {@link BoothData}
 * and displays it as a list. Implements listeners so that "visited" and bookmarked booths can be handled.
 * 
 */
public class BoothListAdapter extends ArrayAdapter {

	/**
	 * Shared by every row and every adapter instance, so image options are built once rather than
	 * per getView call.
	 */
	protected static ImageOptions imageOptions = ImageBinder.createImageOptions(
			true, true, true);
	
	/** The ArrayList containing {@link BoothData} to show in the list. */
	protected List<BoothData> booths = null;
	
	/** The layout resource for each row. */
	protected int layoutId = 0;

	/**
	 * When false, the bookmark and visited icons are hidden at inflate time and the booth number
	 * is never added to the title.
	 */
	protected boolean showBookmarks = true;

	/**
	 * Only takes effect when showBookmarks is also true and the booth has a booth number.
	 */
	protected boolean showBoothNumber = false;
	
	/**
	 * Hides the single list logo; it does not affect the four exhibitor badge logos.
	 */
	protected boolean hideLogos = false;
	
	/** DAO used to save changes to the booths. */
	protected BoothDao boothDao = null;
	
	/** Whether the visited toggle is shown. */
	protected boolean showVisited = true;
	
	/**
	 * Mode 1 puts the booth number before the name; any other value puts it after.
	 */
	protected int displayMode = 1;
	
	/** The Account for the logged in user. */
	protected AccountDetails account = null;
	
	/** The current Conference. */
	protected Conference conference = null;

	/** ImageLoader to fetch logo associated with the booth. */
	protected ImageLoader iu = null;
	
	/**
	 * Typical constructor initializing the internal state.
	 * 
	 * @param context The context for this adapter.
	 * @param textViewResourceId The layout resource ID for each row.
	 * @param records The list containing the data to display.
	 * @param boothDao The DAO used to save changes to the booths.
	 * @param displayMode the display mode that decides where the booth number goes
	 * @param showBookmarks true if the bookmark and visited icons should show
	 * @param iu ImageLoader to fetch the exhibiting company logo
	 * @param showBoothNumber whether to show the booth number
	 * @param noLogo true if results should show no logo
	 * @param conference current Conference
	 */
	public BoothListAdapter(Context context, int textViewResourceId, List<BoothData> records, BoothDao boothDao, 
			int displayMode, boolean showBookmarks, ImageLoader iu, boolean showBoothNumber, boolean noLogo, Conference conference) {
		// The row list is kept in booths rather than in the ArrayAdapter's own storage, so
		// getCount and getItem below must read from booths.
		super(context, textViewResourceId);
		layoutId = textViewResourceId;
		booths = records;
		this.displayMode = displayMode;
		this.iu = iu;
		this.boothDao = boothDao;
		this.showBookmarks = showBookmarks;
		this.showBoothNumber = showBoothNumber;
		this.hideLogos = noLogo;
		// Read once at construction, so a later login or logout is not seen by this adapter.
		this.account = EventScribeApplication.getAccountDetails();
		this.conference = conference;
	}

	/**
	 * Returns the listener to bind a bookmark click to.
	 * Override this in the subclass to make a custom fave listener.
	 * @param booth the booth the listener acts on
	 * @return a custom fave listener
	 */
	protected View.OnClickListener bookmarkListener(BoothData booth){
		return new BookmarkClickListener(booth);
	}

	/**
	 * Returns the listener to bind a visited click to.
	 * Override this in the subclass to make a custom visited listener.
	 * @param booth the booth the listener acts on
	 * @return a custom visited listener
	 */
	protected View.OnClickListener visitedListener(BoothData booth){
		return new VisitedClickListener(booth);
	}

	/**
	 * Backed by the booths list, not by the superclass storage, which stays empty.
	 */
	@Override
	public int getCount() {
		return booths.size();
	}

	@Override
	public Object getItem(int position) {
		return booths.get(position);
	}
	
	/**
	 * A ViewHolder stores references to all the views
	 * that are used in the list screen.
	 */
	private static class BoothViewHolder {
		public TextView title;
		public ImageView icon;
		public ImageView bookmarkIcon;
		public ImageView visitedIcon;
		public ImageView exLogo1;
		public ImageView exLogo2;
		public ImageView exLogo3;
		public ImageView exLogo4;
		public RelativeLayout badgeHolder;
	}
	
	/**
	 * Creates the row view if it's null, otherwise reuses the existing one
	 * and the views stored in its holder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are found only when a new row is inflated; recycled rows reuse the holder stored
		// in the tag.
		View holder = convertView;
		TextView listContent = null;
		ImageView listLogo = null;
		ImageView listBookmarked = null;
		ImageView listVisited = null;
		ImageView exLogo1 = null;
		ImageView exLogo2 = null;
		ImageView exLogo3 = null;
		ImageView exLogo4 = null;
		RelativeLayout badgeHolder = null;
		if (holder == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = vi.inflate(this.layoutId, parent, false);
			listLogo = (ImageView) holder.findViewById(R.id.list_icon);
			if (hideLogos) {
				listLogo.setVisibility(View.GONE);
			}
			listContent = (TextView) holder.findViewById(R.id.list_content);
			listBookmarked = (ImageView) holder.findViewById(R.id.bookmarked);
			listVisited = (ImageView) holder.findViewById(R.id.visited);
			exLogo1 = (ImageView) holder.findViewById(R.id.exLogo1);
			exLogo2 = (ImageView) holder.findViewById(R.id.exLogo2);
			exLogo3 = (ImageView) holder.findViewById(R.id.exLogo3);
			exLogo4 = (ImageView) holder.findViewById(R.id.exLogo4);
			badgeHolder = (RelativeLayout) holder.findViewById(R.id.badgeHolder);
			// Visibility is set only on a freshly inflated row, so a recycled row keeps whatever
			// visibility it had before.
			if (!showBookmarks) {
				listBookmarked.setVisibility(View.GONE);
				listVisited.setVisibility(View.GONE);
			}
			
			BoothViewHolder boothViewHolder = new BoothViewHolder();
			boothViewHolder.title = listContent;
			boothViewHolder.icon = listLogo;
			boothViewHolder.bookmarkIcon = listBookmarked;
			boothViewHolder.visitedIcon = listVisited;
			boothViewHolder.exLogo1 = exLogo1;
			boothViewHolder.exLogo2 = exLogo2;
			boothViewHolder.exLogo3 = exLogo3;
			boothViewHolder.exLogo4 = exLogo4;
			boothViewHolder.badgeHolder = badgeHolder;
			holder.setTag(boothViewHolder);
		} else {
			BoothViewHolder boothViewHolder = (BoothViewHolder) holder.getTag();
			listLogo = boothViewHolder.icon;
			listContent = boothViewHolder.title;
			listBookmarked = boothViewHolder.bookmarkIcon;
			listVisited = boothViewHolder.visitedIcon;
			exLogo1 = boothViewHolder.exLogo1;
			exLogo2 = boothViewHolder.exLogo2;
			exLogo3 = boothViewHolder.exLogo3;
			exLogo4 = boothViewHolder.exLogo4;
			badgeHolder = boothViewHolder.badgeHolder;
		}
		
		BoothData booth = booths.get(position);
		
		// The sponsor search layout shows only the single logo and skips both the badge branch and
		// the booth-order colouring further down.
		if (this.layoutId == R.layout.sponsor_search_list) {
			if (booth.hasLogo() && !this.hideLogos) {
				ImageBinder.displayImage(iu, 
						listLogo, 
						booth.getBitmapURL(), 
						imageOptions);
			} else {
				// INVISIBLE keeps the logo's space so titles stay aligned across rows.
				listLogo.setImageBitmap(null);
				listLogo.setVisibility(View.INVISIBLE);
			}
		} else {
			
			// If layout has badges in the DOM, use those for exhibitor icons.
			if (badgeHolder != null &&
					"2".equals(this.conference.getConfig().getExpoBrowseByImages())) {
				// Anchors the title to the left of the badges so long names do not run under them.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)listContent.getLayoutParams();
				layoutParams.addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());
				listLogo.setVisibility(View.GONE);
				
				// A recycled row may still show or be loading another booth's logos, so every
				// badge is cleared and its pending load cancelled before new images are bound.
				exLogo1.setImageBitmap(null);
				exLogo1.setImageDrawable(null);
				iu.cancelDisplay(exLogo1);
				exLogo1.setVisibility(View.VISIBLE);
				exLogo2.setImageBitmap(null);
				exLogo2.setImageDrawable(null);
				iu.cancelDisplay(exLogo2);
				exLogo2.setVisibility(View.VISIBLE);
				exLogo3.setImageBitmap(null);
				exLogo3.setImageDrawable(null);
				iu.cancelDisplay(exLogo3);
				exLogo3.setVisibility(View.VISIBLE);
				exLogo4.setImageBitmap(null);
				exLogo4.setImageDrawable(null);
				iu.cancelDisplay(exLogo4);
				exLogo4.setVisibility(View.VISIBLE);
				
				if (EventUtils.hasValue(booth.getExLogo1())) {
					ImageBinder.displayImage(iu,
							exLogo1, 
							booth.getExLogo1(), 
							imageOptions);	
				} else {
					// Every badge is made visible above, so only badges this booth lacks are
					// hidden here.
					exLogo1.setVisibility(View.GONE);
				}
				
				if (EventUtils.hasValue(booth.getExLogo2())) {
					ImageBinder.displayImage(iu,
							exLogo2, 
							booth.getExLogo2(), 
							imageOptions);
				} else {
					exLogo2.setVisibility(View.GONE);
				}
				
				if (EventUtils.hasValue(booth.getExLogo3())) {
					ImageBinder.displayImage(iu,
							exLogo3, 
							booth.getExLogo3(), 
							imageOptions);
				} else {
					exLogo3.setVisibility(View.GONE);
				}
				
				if (EventUtils.hasValue(booth.getExLogo4())) {
					ImageBinder.displayImage(iu,
							exLogo4, 
							booth.getExLogo4(), 
							imageOptions);
				} else {
					exLogo4.setVisibility(View.GONE);
				}

			// If no exhibitor icons, don't add a row for them
			} else if ("0".equals(this.conference.getConfig().getExpoBrowseByImages())){
				// Setting "0" means the list has no exhibitor images at all.
				listLogo.setVisibility(View.GONE);
	
			// Normal exhibitor list w/ exhibitor icon
			} else {
				// Remove logo to avoid issues with recycled items.
				listLogo.setImageBitmap(null);
				listLogo.setImageDrawable(null);
				iu.cancelDisplay(listLogo);
	
				if (booth.hasLogo() && !this.hideLogos) {
					// Kept INVISIBLE until the image arrives; this relies on the image loader to
					// make it visible again.
					listLogo.setVisibility(View.INVISIBLE);
					ImageBinder.displayImage(iu, 
							listLogo, 
							booth.getBitmapURL(), 
							imageOptions);
				} else {
					listLogo.setImageBitmap(null);
					listLogo.setVisibility(View.GONE);
				}
			}
		}
		
		// Resolved through the image loader with the same options as the logos, so the bookmark
		// icon follows the same recycle handling.
		if (EventUtils.isTrue(booth.getBookmarked())) {
			iu.displayImageWithOptions(listBookmarked, 
					"drawable://2131231002",
					imageOptions);
		} else {
			iu.displayImageWithOptions(listBookmarked,
					"drawable://2131231001",
					imageOptions);
		}

                // showVisited is never changed from true here; the visited icon can still be
                // hidden by showBookmarks at inflate time.
                if (showVisited) {
			// A new listener is bound on every getView so a recycled row acts on its current
			// booth, not the one it first showed.
			listVisited.setOnClickListener(visitedListener(booth));
			if (EventUtils.isTrue(booth.getVisited())) {
				listVisited.setImageResource(R.drawable.visitedgreen);
			} else {
				listVisited.setImageResource(R.drawable.visitedgray);
			}  		
                } else {
			listVisited.setVisibility(View.GONE);                    
                }
                
		if (showBookmarks) {
			listBookmarked.setOnClickListener(bookmarkListener(booth));
			
			// With display mode 1 and booth number 12 for Acme, the title is "(12) Acme"; any
			// other mode gives "Acme (12)", using the display-name variant called with true.
			if (showBoothNumber && EventUtils.hasValue(booth.getCompanyBoothNumber())) {
				// Display mode 1 puts the booth number before the name.
				if (displayMode == 1) {
					listContent.setText(
							ImageBinder.newStringBuilder("(")
									.append(booth.getCompanyBoothNumber())
									.append(") ")
									.append(booth.getCompanyDisplayName(false))
									.toString()
					);
				} else {
					listContent.setText(booth.getCompanyDisplayName(true) + " (" + booth.getCompanyBoothNumber() + ")" );
				}
			} else {
				listContent.setText(booth.getCompanyDisplayName(false));
			}
			
		} else {
			listContent.setText(booth.getCompanyDisplayName(false));
		}
		
		if (this.layoutId != R.layout.sponsor_search_list) {
			
			// Booths with no order modifier, or "0", get the default content colour; any other
			// value marks the name in a fixed blue.
			if (booth.getBoothOrderModifier() == null || "0".equals(booth.getBoothOrderModifier())) {
				listContent.setTextColor(getContext().getResources().getColor(R.color.exhibitor_content));
			} else {
				listContent.setTextColor(Color.parseColor("#2A63B8"));
			}
		}
		
		return holder;
	}

	/**
	 * Toggles the bookmark, swaps the icon at once, saves it locally, queues a sync record and
	 * then starts a sync.
	 */
	private class BookmarkClickListener implements View.OnClickListener {
		BoothData booth = null;
		
		public BookmarkClickListener(BoothData booth) {
			this.booth = booth;
		}
		
		@Override
		public void onClick(View view) {
			if (EventUtils.isTrue(this.booth.getBookmarked())) {
				iu.displayPlaceholder(((ImageView) view),
						"drawable://2131231001");
				// Bookmark state is stored as the strings "0" and "1", not as a boolean.
				this.booth.setBookmarked("0");
				
			} else {
				iu.displayPlaceholder(((ImageView) view),
						"drawable://2131231002");
				this.booth.setBookmarked("1");			
			}
			
			// Submit the update.
			boothDao.update(this.booth);
			
			SyncDataDao sdd = new SyncDataDao(getContext(), conference);
			SyncParamDao spd = new SyncParamDao(getContext());
			// Uses the account read at construction, while the visited listener reads the account
			// from the conference.
			BoothSyncSender bss = new BoothSyncSender(sdd, spd, account);
			bss.syncBookmark(this.booth);
			
			ActivityNavigator.startSync(
					getContext(), conference.getEventId());
		}
	}
	
	/**
	 * Works like the bookmark listener but uses the visited flag and BoothVisitSyncSender.
	 */
	private class VisitedClickListener implements View.OnClickListener {
		
		BoothData booth = null;
		
		public VisitedClickListener(BoothData booth) {
			this.booth = booth;
		}
		
		@Override
		public void onClick(View view) {
			if (EventUtils.isTrue(this.booth.getVisited())) {
				iu.displayPlaceholder(((ImageView) view),
						"drawable://2131231420");
				this.booth.setVisited("0");
				
			} else {    				
				iu.displayPlaceholder(((ImageView) view),
						"drawable://2131231421");
				this.booth.setVisited("1");			
			}
			
			// Submit the update.
			boothDao.update(this.booth);
			
			SyncDataDao sdd = new SyncDataDao(getContext(), conference);
			SyncParamDao spd = new SyncParamDao(getContext());
			BoothVisitSyncSender bss = new BoothVisitSyncSender(sdd, spd, conference.getAccount());
			bss.syncBoothVisit(this.booth);
			
			ActivityNavigator.startSync(
					getContext(), conference.getEventId());
		}
	}
	
}
