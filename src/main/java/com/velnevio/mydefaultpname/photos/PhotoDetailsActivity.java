/*
 * Shows a swipeable full-screen pager of the photos passed in the launching intent, starting at
 * the given position, and lets the user share whichever photo is showing. onCreate reads the
 * "photos" list and the "position" extra. The inner PhotoPagerAdapter inflates one page per photo
 * and asks the image cache to load its file with the shared display options, and
 * PhotoLoadingListener hides that page's loading view when loading ends. The share menu item wraps
 * the current photo in a PhotoShareable.
 */
package com.velnevio.mydefaultpname.photos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import java.util.List;

public class PhotoDetailsActivity extends BaseActivity {
	List<PhotoData> photos = null;
	ViewPager viewPager = null;
	/**
	 * Built once in the static block and shared by every instance: images are cached on disk and
	 * in memory, the view is reset before each load, and EXIF parameters such as orientation are
	 * applied.
	 */
	protected static ImageOptions displayOptions;
	
	static {
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.cacheOnDisk(true);
		builder.cacheInMemory(true);
		builder.resetViewBeforeLoading(true);
		builder.considerExifParams(true);
		displayOptions = builder.build();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The extra must hold a serialized List of PhotoData; PhotoSearchActivity puts an
		// ArrayList under "photos".
		photos = (List<PhotoData>) getIntent().getSerializableExtra("photos");
		setContentView(R.layout.photo_view);
		
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(photos);
		viewPager = (ViewPager)findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		// Opens on the first page when no position was passed.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
	
	
	public class PhotoPagerAdapter extends PagerAdapter {

		private LayoutInflater inflater = getLayoutInflater();
		private List<PhotoData> photoList = null;

		public PhotoPagerAdapter(List<PhotoData> pl) {
			photoList = pl;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE tells ViewPager that every page is stale after
			// notifyDataSetChanged, so all pages are rebuilt instead of reused.
			return POSITION_NONE;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return photoList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// attachToRoot is false because the page is added to the container explicitly below.
			// The inflated layout itself is the key object that isViewFromObject compares against.
			View imageLayout = inflater.inflate(R.layout.loading_pager_image, view, false);
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.pager_image);
			LinearLayout loading = (LinearLayout) imageLayout.findViewById(R.id.loading);
			
			// The loading view stays visible until the listener hides it, on completion or on
			// failure.
			imageCache.displayImage(imageView, photoList.get(position).getFilename(), displayOptions, new PhotoLoadingListener(this, loading));
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewUtils.clearView(null);		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			// The photo shared is the one at the pager's current index in the list received from
			// the intent.
			PhotoShareable shareable = new PhotoShareable(photos.get(viewPager.getCurrentItem()), getConference());
			ActivityNavigator.openShareable(this, shareable);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(14, getConference());
	}
}
