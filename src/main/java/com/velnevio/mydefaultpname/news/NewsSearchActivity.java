/*
 * Shows the stored news of the current account event as a list of inflated rows. onCreate loads
 * the rows, sorts them with NewsData.compareTo, and fills each row's title, date, HTML body and
 * "new" badge. Photo collections get a photo count and a thumbnail grid from addImageRows; tapping
 * a cell opens NewsTraverseActivity. Other items show internal and external link buttons only when
 * those URLs are non-blank. The in-memory image cache is cleared when the screen is destroyed.
 */
package com.velnevio.mydefaultpname.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.RecyclingImageView;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NewsSearchActivity extends BaseActivity {

	List<NewsData> newsList = null;
	NewsDataStore dataStore = null;
	LayoutInflater inflater = null;	

	LinearLayout newsHolder = null;


	public static final int EMPTY_COUNT = 0;
	private ImageOptions imageOptions;

	/**
	 * Built once and reused for every thumbnail request made in addImageRows.
	 */
	public NewsSearchActivity() {
		ImageOptions.Builder builder = new ImageOptions.Builder();

		builder.imageScaleType(ImageScaleType.EXACTLY);

		imageOptions = builder.build();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search);

		dataStore = new NewsDataStore(this.getApplicationContext());
		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		newsHolder = (LinearLayout)findViewById(R.id.holder);
		QueryParams p = new QueryParams();	
		p.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());


		newsList = dataStore.findList(p);

		// Ordered rows come first, by their order string; unordered rows follow, newest first by
		// dateString.
		Collections.sort(newsList);


		for (NewsData newsData : newsList) {	
			View v = inflater.inflate(R.layout.news_grid_row, null);
			TextView newsTV = (TextView) v.findViewById(R.id.newsTitleTV);
			TextView newsDateTV = (TextView) v.findViewById(R.id.newsDateTV);
			TextView newsCountTV = (TextView) v.findViewById(R.id.newsCountTV);

			TextView internalURLTV = (TextView) v.findViewById(R.id.internalUrlTV);
			TextView externalURLTV  = (TextView) v.findViewById(R.id.externalUrlTV);
			TextView newsNewFlag = (TextView)v.findViewById(R.id.newsNewFlagTV);

			// A fresh format is made for each item. The pattern must match how dateTime is stored,
			// otherwise isNew returns false and the badge stays hidden.
			boolean isNew = newsData.isNew(
					new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US));

			if (isNew) {
				newsNewFlag.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the badge's space in the layout, unlike GONE, which is used for
				// the other views.
				newsNewFlag.setVisibility(View.INVISIBLE);
			}

			WebView newsWV = (WebView) v.findViewById(R.id.newsTextWV);

			newsTV.setText(Html.fromHtml(newsData.getTitle()));
			newsDateTV.setText(Html.fromHtml(newsData.getDateString()));
			if(EventUtils.isNotBlank(newsData.getText())) {				
				UiHelper.loadWhiteHtml(newsWV, newsData.getText(), UiHelper.getHeadingFontSize());
			} else {
				// A blank body removes the web view entirely instead of loading empty HTML.
				newsWV.setVisibility(View.GONE);
			}

			TableLayout itemTable = (TableLayout) v.findViewById(R.id.newsImageTable);
			// With the constant on the left, a null iType falls through to the link branch.
			if (NewsData.PHOTO_COLLECTION.equals(newsData.getIType())) {
				internalURLTV.setVisibility(View.GONE);
				externalURLTV.setVisibility(View.GONE);

				int photoCount = 0;

				// With no icons the count reads "0 photos" and no grid rows are added.
				if (newsData.getIcons() != null) {
					String[] icons = newsData.getIcons().split("@@@");

					photoCount = icons.length;

					addImageRows(itemTable, icons, newsData.getImageUrl(), newsData);
				} 
				newsCountTV.setText(photoCount + " photos");
			} else {
				newsCountTV.setVisibility(View.GONE);

				if(EventUtils.isNotBlank(newsData.getIntURL())) { 
					internalURLTV.setVisibility(View.VISIBLE);
					internalURLTV.setOnClickListener(new InternalLinkClickListener(this, newsData));
				} else {
					internalURLTV.setVisibility(View.GONE);	
				}

				if(EventUtils.isNotBlank(newsData.getExURL())) { 
					externalURLTV.setVisibility(View.VISIBLE);
					externalURLTV.setOnClickListener(new ExternalLinkClickListener(this, newsData));
				} else {
					externalURLTV.setVisibility(View.GONE);
				}
			}
			newsHolder.addView(v);
		}
	}
    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16, getConference());
        navigationMenu.setTitle("News");
    }
	/**
	 * Lays out images in a table with R.integer.news_table_cols columns. Each image name is
	 * appended to prefix, and newsData goes to NewsTraverseActivity when a cell is tapped.
	 */
	private void addImageRows(TableLayout itemTable, String[] images, String prefix, final NewsData newsData) {		
		final int columns = getResources().getInteger(R.integer.news_table_cols);

		final int numberOfImages = images.length;
		// Ceiling division: 7 images in 3 columns give 7/3 = 2 full rows plus 1 for the remainder,
		// so 3 rows. The last row still receives 3 cells, two of them empty.
		final int rows = ((numberOfImages % columns) == 0) ? (numberOfImages/columns) : (numberOfImages/columns)+1;

		TableRow.LayoutParams rowLParams = 
				new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Width left after 15 px plus the xlarge margin on each side. A 1080 px screen with a 30
		// px margin leaves 1080 - 90 = 990 px, so 3 columns give 330 px cells.
		int availSpace = metrics.widthPixels - (((15 + getResources().getDimensionPixelSize(R.dimen.xlarge_margin)) * 2));
		int targetSize = availSpace/columns;		
		int imagePadding = EventUtils.dpToPx(1);

		TableRow.LayoutParams imageLayoutParams = 
				new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imageLayoutParams.setMargins(0, 10, 10, 10);

		final AppImageListener sil = new AppImageListener() {
			@Override
			public void onLoadingCancelled(String uri, View v) {}
			
			@Override
			public void onLoadingComplete(String uri, View v, Bitmap loadedImage) {
				// The background turns white only after a successful load; failed or cancelled
				// cells keep their default background.
				v.setBackground(new ColorDrawable(getColor(R.color.white)));
			}
			
			@Override
			public void onLoadingFailed(String uri, View v, FailReason failReason) {}

			@Override
			public void onLoadingStarted(String uri, View v) {}
		};

		for(int currRow = 0; currRow < rows; currRow++) {
			TableRow tr = new TableRow(this);			
			tr.setLayoutParams(rowLParams);
			
			for(int currCol = 0; currCol < columns; currCol++) {
				RecyclingImageView image = new RecyclingImageView(this);
				image.setAdjustViewBounds(true);
				image.setMaxHeight(targetSize);
				image.setMaxWidth(targetSize);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(targetSize, targetSize);
				image.setLayoutParams(lp);
				image.setScaleType(ScaleType.FIT_CENTER);

				image.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);

				// Replaces the params set a few lines above; every cell shares this one object,
				// with margins 0, 10, 10, 10 px.
				image.setLayoutParams(imageLayoutParams);

				int currIndex = (currRow * columns) + currCol;

				// Cells past the last image get no image and no click listener, but are still
				// added to the row.
				if(currIndex < numberOfImages) {
					imageCache.displayImage(image, prefix + images[currIndex], this.imageOptions, sil);
				// Copies the loop index into a final local so the listener keeps the position of
				// its own cell.
				final int index = currIndex;
					image.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							NewsSearchActivity n = NewsSearchActivity.this;
							int i = index;
							NewsData nd = newsData;
							String[] imageNames = images;
							
							Intent intent = new Intent(n, NewsTraverseActivity.class);
							intent.putExtra("imageName", imageNames[i]);
							intent.putExtra("newsData", nd);
							n.startActivity(intent);
							
						}
					});
				}
				tr.addView(image);				
			}

			TableLayout.LayoutParams tLParam = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			itemTable.addView(tr, tLParam);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the in-memory image cache when this screen goes away, since it may have loaded a
		// whole grid of thumbnails.
		ImageCacheUtils.clearMemory();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
