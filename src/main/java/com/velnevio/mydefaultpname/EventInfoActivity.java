/*
 * Lists the event's information pages for the current client and event, and opens the matching
 * screen when one is tapped. searchItems reads the page rows through pageStore, which onCreate
 * creates, and wraps each row in an ItemEntry with a shared icon. displayItems keeps that same
 * list in entries and gives it to an InfoAdapter, so a tapped position points at the row the
 * adapter drew. onItemClick then picks an action from the page's type: HTML content, a link or
 * PDF, or the sponsor booth list. The search box, bookmark filter and session bar are all turned
 * off.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.pages.PageDao;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.stsevents.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EventInfoActivity extends BaseSearchActivity {
	public static final int defaultValue = 0;
	
	PageDao pageStore = null;

	ArrayList<ItemEntry> entries = null;
	
	private BaseAdapter adapter = null;
	
	@Override
	protected CharSequence getNavTitle() {
		// The navigation title comes from the configured labels, not a fixed string; the index
		// passed to getLabel picks which label.
		FieldRow row = new FieldRow(getConfigInfo().getLabels());

		return row.getLabel(0x0D);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getConference();
		// pageStore must exist before searchItems runs, since it is the only source of the listed
		// pages.
		pageStore = new PageDao(this);
	}

	@Override
	protected void initViews() {
		// Builds this screen's navigation menu from the current conference and gives it a fixed
		// title.
		navigationMenu = MenuFactory.create(16, getConference());
		navigationMenu.setTitle("Event Info");

		setBannerDisplay(new BannerBinderFactory(
				getAppInfo(), 
				getBannerAdapter(),
				imageCache,
				getTileManager())
				.createBinder(BannerData.MORE_INFO));
	}
	
	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public boolean hasSearchBox() {
		return false;
	}

	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}
	
	@Override
	public List searchItems(CharSequence constraint) {
		// The constraint is not used, because the search box is hidden: every page matching the
		// current client and event IDs is returned, each paired with the same icon resource.
		final ArrayList<ItemEntry> results = new ArrayList<ItemEntry>();
		QueryParams queryParams = new QueryParams();
		queryParams.addEqualFilter("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
		queryParams.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		
		List<PageData> pages = pageStore.findList(queryParams);
		for (PageData pd : pages) {
			results.add(new ItemEntry(pd, R.drawable.gemmoreinfo));
		}


		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void displayItems(List adaptedResults) {
		// entries and the adapter share one list, so the positions reported to onItemClick match
		// the rows shown.
		entries = (ArrayList<ItemEntry>) adaptedResults;
		adapter = new InfoAdapter((ArrayList<ItemEntry>) adaptedResults);
		setListAdapter(adapter);
	}

	class InfoAdapter extends BaseAdapter {
		ArrayList<ItemEntry> items;
		String drawablePrefix = "drawable://";

		public InfoAdapter(List<ItemEntry> items) {
			this.items = (ArrayList<ItemEntry>) items;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;

			// View-holder reuse: a new row is inflated and its child views are looked up once, and
			// recycled rows get the holder back from their tag instead of searching again.
			if (convertView == null) {
				LayoutInflater inflater = getLayoutInflater();
				view = inflater.inflate(R.layout.more_info_row, parent, false);
				holder = new ViewHolder();
				
				holder.label = (TextView) view.findViewById(R.id.list_content);
				holder.icon = (ImageView) view.findViewById(R.id.list_icon);
				
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) convertView.getTag();
			}

			holder.label.setText(items.get(position).page.getLabel());
			imageCache.displayImage(holder.icon, drawablePrefix + items.get(position).iconRes);
			
			return view;
		}

		private class ViewHolder {
			public TextView label;

	    	public ImageView icon;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			// Rows have no stable IDs here, so the position doubles as the ID.
			return position;
		}

	}
	
	/**
	 * Pairs a page row with the drawable resource shown beside it.
	 */
	private class ItemEntry {
		PageData page;
		int iconRes;
		
		public ItemEntry(PageData page, int iconRes) {
			this.page = page;
			this.iconRes = iconRes;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	
		// Type "0" passes the page's info text to AboutEventActivity under the "about_event_html"
		// key; a type with no branch below does nothing on tap.
		if (entries.get(position).page.getType().equals("0")) {
			Intent infoIntent = new Intent(EventInfoActivity.this, AboutEventActivity.class);
			infoIntent.putExtra("about_event_html", entries.get(position).page.getInfo());
			startActivity(infoIntent);
		} else if (entries.get(position).page.getType().equals("2")) {
			final String info = entries.get(position).page.getInfo();
			// A PDF link first needs storage permission so the Downloads folder can be checked for
			// an earlier copy; any other link opens straight away.
			if (EventUtils.isPdfUrl(info)) {
				StoragePermissionRequest
					.forStorage(this, new PermissionCallback() {
						@Override
						public int getMode() {
							return 3;
						}
						@Override
						public void onGranted() {
							File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
							// The local file name comes from the URL: a copy saved under that name
							// is opened from disk, and otherwise the URL itself is opened.
							File target = new File(downloadsDir, EventUtils.getFileNameFromUrl(info));
							if (target.exists()) {
								ActivityNavigator.openPdfFile(EventInfoActivity.this, target);
							} else {
								ActivityNavigator.openUrl(EventInfoActivity.this, info);
							}
						}
						@Override
						public void onDenied() {
							// Without permission nothing opens; the user only sees a toast saying
							// storage access is needed.
							EventUtils.showToast(EventInfoActivity.this, getString(R.string.storage_required_permission_basic));
						}
					})
					.request();
			} else {
				ActivityNavigator.openUrl(this, info);
			}
		} else if (entries.get(position).page.getType().equals("1")) {

			// Type "1" opens the booth search in sponsor mode through the isSponsors extra.
			final Intent i = new Intent(EventInfoActivity.this, BoothSearchActivity.class);
			i.putExtra("isSponsors", true);
			startActivity(i);
		}
	}

}
