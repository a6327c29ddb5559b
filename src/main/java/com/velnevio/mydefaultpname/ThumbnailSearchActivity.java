/*
 * Shows a grid of thumbnails for either posters or slide-bearing presentations of the current
 * event, chosen by the posters extra. onCreate builds the display options and queries the matching
 * DAO with event filters and a title sort. It then wraps the raw result list in ThumbnailAdapter.
 * The click handler indexes the same list, so a grid position opens the item whose thumbnail it
 * shows, as a poster display or a presentation display.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.interfaces.ThumbnailUrlProvider;
import com.velnevio.mydefaultpname.views.ThumbnailSearchImageView;
import com.velnevio.stsevents.R;

import java.util.List;

public class ThumbnailSearchActivity extends BaseActivity {
	ImageOptions displayOptions;
	
	boolean showPosters = false;
	/**
	 * Holds PosterData or PresentationData depending on showPosters. It is untyped, so readers
	 * cast its items.
	 */
	List results = null;
	
	private class ThumbnailAdapter extends BaseAdapter {
    	List<? extends ThumbnailUrlProvider> items = null;
    	
    	LayoutInflater inflater = null;
		
		public ThumbnailAdapter(List<? extends ThumbnailUrlProvider> results) {
			this.items = results;
			inflater = (LayoutInflater)ThumbnailSearchActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int index) {
			return items.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		/**
		 * Reuses the recycled row when one is given. The root of thumbnail_search_image must be a
		 * ThumbnailSearchImageView, or the cast fails. Every item's thumbnail is requested with
		 * the string "1".
		 */
		@Override
		public View getView(int index, View row, ViewGroup parent) {
			if (row == null) {
				row = inflater.inflate(R.layout.thumbnail_search_image, parent, false);
			}
			
			imageCache.displayImageWithOptions((ThumbnailSearchImageView) row, items.get(index).getThumbnailURL("1"), displayOptions);
			
			return row;
		}
		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumbnail_search);
		// Pending and failed loads both show the noslides drawable. Loaded images are cached in
		// memory and on disk.
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.showImageOnFail(R.drawable.noslides);
		builder.showStubImage(R.drawable.noslides);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);

		displayOptions = builder.build();
        
        showPosters = getIntent().getBooleanExtra("posters", false);
        
        if(showPosters) {
			AbstractDao<PosterData, String> posterLoader = new PosterRepository(this);
			QueryParams params = new QueryParams();
            params.addEqualFilter("appEventID", getConference().getEventId());
            // Keeps posters of this event whose posterExists is not "0", sorted by
            // posterTitleSorting.
            params.addNotEqualFilter("posterExists", "0");
            params.addOrderColumn("posterTitleSorting");
            results = posterLoader.findList(params);
        } else {
			AbstractDao<PresentationData, String> presentationLoader = new PresentationDao(this, getConference());
            QueryParams params = new QueryParams();
            // Filters out presentations whose slide count is "0" or empty, then restricts the rest
            // to this event and sorts them by PresentationTitleSorting.
            params.addNotEqualFilter("presentationSlidesCount", "0");
            params.addNotEqualFilter("presentationSlidesCount", "");
            params.addEqualFilter("appEventID", getConference().getEventId());
            params.addOrderColumn("PresentationTitleSorting");
            results = presentationLoader.findList(params);
        }

        GridView thumbnailGrid = findViewById(R.id.thumbnail_grid);
        thumbnailGrid.setAdapter(new ThumbnailAdapter(results));
        thumbnailGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
        	@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        		// showPosters does not change after onCreate, so each cast matches the type that
        		// results was loaded with.
        		if(ThumbnailSearchActivity.this.showPosters)
                {
                    ActivityNavigator.openPosterDisplay(ThumbnailSearchActivity.this, (PosterData) ThumbnailSearchActivity.this.results.get(position));
                }
                else {
                    ActivityNavigator.openPresentationDisplay(ThumbnailSearchActivity.this, ((PresentationData) ThumbnailSearchActivity.this.results.get(position)).getId());
                }
        	}
        
        });
    }

	@Override
	protected void initViews() {}
	
}
