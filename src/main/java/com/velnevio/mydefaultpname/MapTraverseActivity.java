/*
 * Shows one event map at a time in a zoomable image view, with left and right menu items to step
 * through the list. onCreate loads the same client/event map list as the select screen and takes a
 * start index from the intent or from saved state. onResume then draws that map through showMap.
 * currentIndex is the shared cursor: the menu handlers move it, updateTraverseMenu hides or
 * disables the arrows at either end, and onSaveInstanceState stores it under the same key the
 * intent uses.
 */
package com.velnevio.mydefaultpname;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.maps.MapDao;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the event maps one at a time, with menu items to step between them.
 */
public class MapTraverseActivity extends BaseActivity {
    List<MapData> maps = new ArrayList<>();

    private MapDao mapRepository = null;

    private int currentIndex = 0;

    ImageOptions displayOptions = null;
    private AppImageListener imageListener = null;
    AppImageListener fullImageListener = null;
    private ImageOptions thumbOptions = null;

    /**
     * Static helper that starts a load into any view through the activity's image cache, using the
     * caller's listener and options. Code that holds only an activity reference can use it to
     * choose between the thumbnail and full display settings.
     */
    static void loadImage(MapTraverseActivity imageActivity, ImageView imageView,
                          String imageUri, AppImageListener listener,
                          ImageOptions imageOptions) {
        imageActivity.imageCache.displayImage(imageView, imageUri, imageOptions, listener);
    }

    ImageView mapView = null;
    ProgressBar progressBar = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageCacheUtils.clearMemory();
        setContentView(R.layout.map_traversal);
        mapRepository = new MapDao(this);
        QueryParams params = new QueryParams();
        params.addEqualFilter("appClientID", EventScribeApplication
                .getAccountDetails().getAppClientID());
        params.addEqualFilter("appEventID", EventScribeApplication
                .getAccountDetails().getAppEventID());

        maps = mapRepository.findList(params);
        // Falls back to 0 when the extra is missing. Saved state, checked next, takes precedence,
        // so after a rotation the user stays on the map they had moved to.
        currentIndex = getIntent().getIntExtra("currentIndexState", 0);

        if(savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndexState",
                    0);
        }

        // With no maps the screen closes at once. Finishing inside onCreate skips onResume, so
        // showMap never runs against the unset views.
        if (maps.size() == 0) {
            Toast
                    .makeText(
                            MapTraverseActivity.this,
                            "No maps are currently available.  Please try again later.",
                            Toast.LENGTH_LONG).show();
            finish();
        } else {
            ImageCacheUtils.clearMemory();
            // The first load uses the disk cache only, with no memory cache and no scaling, so the
            // full-size image is fetched without filling memory.
            ImageOptions.Builder thumbBuilder = new ImageOptions.Builder();
            thumbBuilder.cacheOnDisk(true);
            thumbBuilder.cacheInMemory(false);
            thumbBuilder.imageScaleType(ImageScaleType.NONE);
            thumbOptions = thumbBuilder.build();

            // Options that reset the view before loading; these are kept in a package field
            // alongside fullImageListener for use outside this class.
            ImageOptions.Builder builder = new ImageOptions.Builder();

            builder.cacheOnDisk(true);
            builder.resetViewBeforeLoading(true);

            displayOptions = builder.build();

            fullImageListener = new MapImageListener(this);
            imageListener = new MapImageRetryListener(this);

            mapView = (ImageView) this.findViewById(R.id.map);
            progressBar = (ProgressBar) this.findViewById(R.id.progBar);

        }
    }

    private Menu menu = null;

    private Drawable rightIcon = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        this.menu = menu;
        // The arrow icon is saved here because updateTraverseMenu clears it on the last map and
        // needs it back when the user moves away.
        rightIcon = menu.findItem(R.id.right_traverse).getIcon();
        // Runs after rightIcon is captured. The first showMap can run before the menu exists, so
        // the arrows are synced here as well.
        updateTraverseMenu(currentIndex);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem aItem) {
        if (aItem.getItemId() == R.id.left_traverse) {
            // Bounds are checked before moving, so currentIndex stays within 0..size-1. Taps at
            // either end are consumed but do nothing.
            if (currentIndex > 0) {
                showMap(--currentIndex);
            }
            return true;
        } else if (aItem.getItemId() == R.id.right_traverse) {
            if (currentIndex < maps.size() - 1)
                showMap(++currentIndex);
            return true;
        } else {
            return super.onOptionsItemSelected(aItem);
        }
    }

    private void updateTraverseMenu(int index) {
        if (index == 0)
            menu.findItem(R.id.left_traverse).setVisible(false);
        else
            menu.findItem(R.id.left_traverse).setVisible(true);

        // Example: with three maps, index 2 removes the right arrow's icon and title and disables
        // it; index 1 restores the saved icon and the "next" title.
        if (index == maps.size() - 1) {
            menu.findItem(R.id.right_traverse).setIcon(null);
            menu.findItem(R.id.right_traverse).setEnabled(false);
            menu.findItem(R.id.right_traverse).setTitle("");
        } else {
            menu.findItem(R.id.right_traverse).setEnabled(true);
            menu.findItem(R.id.right_traverse).setIcon(rightIcon);
            menu.findItem(R.id.right_traverse)
                    .setTitle(R.string.next);
        }
    }

    private void showMap(int index) {
        // The options menu may not exist yet on the first onResume, so the arrows are updated only
        // once it does.
        if (menu != null)
            updateTraverseMenu(index);

        // The view's tag holds the zoom attacher from the previous image, which is cleaned up
        // before a new image replaces it.
        if (mapView.getTag() != null) {
            ((uk.co.senab.photoview.PhotoViewAttacher) mapView.getTag()).cleanup();
        }

        // Cleared first so that a map without a label does not keep the previous map's title.
        setTitleText("");
        if (maps.get(index) != null) {
            String theTitle = maps.get(index).getLabel();
            if (EventUtils.hasText(theTitle))
                setTitleText(theTitle);
            // Cancels any load still running for this view, so a slower earlier map cannot land
            // after the current one.
            imageCache.cancelDisplayTask(mapView);
            String imageUri = maps.get(index).getUrl();

            imageCache.displayImage(mapView, imageUri, thumbOptions, imageListener);

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndexState",
                    0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndexState", currentIndex);
    }

    @Override
    protected void initViews() {
        // Adds Nav Menu
        navigationMenu = MenuFactory.create(18, getConference());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Draws the current map each time the screen comes back, including the first time after
        // onCreate and after a state restore.
        showMap(currentIndex);
    }

}
