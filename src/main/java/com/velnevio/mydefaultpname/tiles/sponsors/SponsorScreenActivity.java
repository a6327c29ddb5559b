/*
 * Shows a full-screen rotation of sponsor ads for one home screen widget, looked up in the
 * database by the id in the launching intent. onResume calls displayWidget for the current
 * position, which picks an image set by weighted chance, loads its image, styles the progress bar
 * and starts a 50 ms tick stream. advanceWidget moves to the next widget, and showFallback runs
 * the home widget's normal action and closes. The tick Observable and its subject are parked in a
 * retained fragment, so a configuration change reattaches to the same stream instead of starting a
 * new one, while a real pause detaches them. Taps and flings reach FlingTapListener through
 * onTouchEvent.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Intent;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.view.GestureDetectorCompat;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.retained.RetainedStateFragment;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.WidgetActionHandler;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.stsevents.R;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.subjects.PublishSubject;

public class SponsorScreenActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;	
	
	@BindView(R.id.current_index_tv)
	TextView indexDisplay;
	
	@BindView(R.id.ad_iv)
	CustomRoundedImageView ad;
	
	@BindView(R.id.ad_progress)
	ProgressBar progressBar;

	@BindView(R.id.root_layout)
	RelativeLayout rootLayout;
	
	private HomeScreenWidget widget;
		
	private SponsorScreen screen;
	
	/**
	 * Zero-based position in the screen's widget collection, restored from saved state.
	 */
	private int currentIndex;
	private SponsorScreenWidget currentWidget;
	
	/**
	 * An id of -1 means no image set was restored, so the next pick is random.
	 */
	private int currentImageSetId;
	private SponsorScreenImageSet currentImageSet;
	
	private RetainedStateFragment retentionFragment;
	
	private GestureDetectorCompat gestureDetector;
	
	private ItemTracker tracker;
	
	/**
	 * The ticker emits every 50 ms, and progressSubject relays its ticks so a later subscriber can
	 * join the same stream after recreation.
	 */
	private Observable<Long> ticker;
	private PublishSubject<Long> progressSubject;
	/**
	 * This subscriber receives each tick; it is unsubscribed on every pause and on every advance.
	 */
	private Subscriber<Long> tickerSubscription;
	private Subscription progressSubscription;
	
	@Override
	protected void initViews() {}
	
	/*
	 * Lifecycle methods 
	 */

	public SponsorScreenActivity() {
		super();
		currentIndex = DEFAULT_INDEX;
		currentImageSetId = -1;		
	}
	
	/** Restore the cached state */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.sponsor_screen);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		// The id arrives as a long with -1 as the default and is cast to int for the lookup.
		long homeScreenWidgetId = intent.getLongExtra("homeScreenWidgetId", -1);
		widget = new HomeScreenWidgetDao(getApplicationContext()).findById((int) homeScreenWidgetId);
		// The view recorded here is for the home widget as a whole; displayWidget records a
		// separate view for each sponsor widget it shows.
		tracker = new ItemTracker(new ReportingDataDao(getApplicationContext()),getConference().getEventId());
		// A null result is left for onResume to fall back.
		if (widget != null)
			tracker.adViewedById((int) widget.getId());           
		
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("currentIndex", DEFAULT_INDEX);
			currentImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// The subscriber is dropped even on rotation, because displayWidget makes a new one bound
		// to the recreated activity.
		if (tickerSubscription != null) 
			tickerSubscription.unsubscribe();

		// Only on a real pause are the retained ticker and subject cleared, so the next display
		// starts a fresh countdown.
		if (!isChangingConfigurations()) {
			if (retentionFragment != null) {
				retentionFragment.setSourceRef(null);
				retentionFragment.setSubject(null);
			}
			
			if (progressSubscription != null)
				progressSubscription.unsubscribe();
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Each condition guards the next call, since displayWidget iterates the widget collection
		// directly.
		if (widget != null && 
			widget.getScreen() != null &&
			widget.getScreen().getWidgetsCollection() != null
		) 		
			displayWidget(currentIndex);
		else
			showFallback();
			
	}

	/** Cache the state */	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putInt("currentIndex", currentIndex);
		// The restored id lets displayWidget show the same image set again instead of drawing a
		// new one.
		savedInstanceState.putInt("currentImageSetId", currentImageSet.getId());
		super.onSaveInstanceState(savedInstanceState);
	}
	
	private void displayWidget(int index) {
		screen = widget.getScreen();

		int position = 0;
		currentWidget = null;
		// The loop walks the whole collection and keeps the element at currentIndex, which is the
		// only way to index an ORMLite foreign collection.
		for(SponsorScreenWidget w : screen.getWidgetsCollection()) {
			if (position == currentIndex) {
				currentWidget = w;
				tracker.adViewedById(w.getId());
			}
			position++;
		}
		
		if (currentWidget == null || currentWidget.getImageSet() == null) {
			showFallback();
			return;
		}
		
		String bgColor = currentWidget.getBgRGBA();
		if (DefaultValues.isNotBlank(bgColor)) {
			rootLayout.setBackground(new ColorDrawable(UiHelper.parseColor(bgColor)));
		}
		
		// Weighted random pick by chance multiplier; an image set restored from saved state wins
		currentImageSet = null;
		Collection<SponsorScreenImageSet> imgSets = currentWidget.getImageSet();
		// A single set is taken without drawing. An empty collection skips both branches, leaving
		// currentImageSet null, which leads to the fallback below.
		if (imgSets.size() == 1) {
			for(SponsorScreenImageSet imgSet : imgSets) {
				currentImageSet = imgSet;
			}
		} else if (imgSets.size() != 0) {
			float sum = 0;
			for(SponsorScreenImageSet imgSet : imgSets) {
				sum += imgSet.getChanceMult();
			}
			
			// For example, with two sets weighted 1 and 3, sum is 4; a draw of 2.5 passes the
			// first set at d = 1 and is taken at d = 4, so the second set wins three times in
			// four.
			float random = new Random().nextFloat() * sum;
			float d = 0;
			
			for(SponsorScreenImageSet imgSet : imgSets) {
				d+= imgSet.getChanceMult();
				if (currentImageSetId == -1 ||
					currentImageSetId != imgSet.getId()
				) {
					if (random < d && 
						currentImageSet == null
					) {
						currentImageSet = imgSet;
					}
				} else {
					// The restored id is consumed here, so a later advance to another widget draws
					// at random again.
					currentImageSetId = -1;
					currentImageSet = imgSet;
				}
			}
		}
		
		if (currentImageSet == null) {
			showFallback();
			return;
		}
		
		String path = screen.getImageUrl() + "/";
		String imageName = DefaultValues.isLandscape(getApplicationContext()) ? currentImageSet.getLandImage() : currentImageSet.getPortImage();
		// A set with only one orientation's image shows that image in both.
		if (DefaultValues.isBlank(imageName))
			imageName = DefaultValues.isNotBlank(currentImageSet.getLandImage()) ? currentImageSet.getLandImage() : currentImageSet.getPortImage();
		path += imageName;
		String alt = currentImageSet.getAccessibilityLabel();
		int fitMode = currentImageSet.getFitMode();
		
		ad.setContentDescription(alt);
		// Fit modes 2 and 3 are handled by the rounded image view itself; other values map to a
		// standard ScaleType.
		if (fitMode == 3 || fitMode == 2)
			ad.setFitMode(currentImageSet.getFitMode());
		else
			ad.setScaleType(DefaultValues.scaleTypeFor(fitMode));
		imageCache.loadImage(ad, path);
		
		SponsorScreenProgress widgetProgress = currentWidget.getProgress();
		// There is one tick per 50 ms of the widget's interval; for example, a 5-second interval
		// gives 5000 / 50 = 100 ticks, which is the bar's maximum.
		int MAX = (int) (currentWidget.getTimeInterval() * 1000 / 50);
		if (widgetProgress != null && widgetProgress.isEnabled()) {
			progressBar.setVisibility(View.VISIBLE);
			indexDisplay.setVisibility(View.VISIBLE);
			LayoutParams p = (LayoutParams) progressBar.getLayoutParams();
			p.leftMargin = widgetProgress.getShortEdgeMargin();
			p.rightMargin = widgetProgress.getShortEdgeMargin();
			
			// The bar is stretched vertically by the height factor, defaulting to 10 when none is
			// set.
			if (widgetProgress.getBarHeight() > 0)
				progressBar.setScaleY(widgetProgress.getBarHeight());
			else
				progressBar.setScaleY(10);
			
			LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
			
			Drawable primaryProgress = layerDrawable.findDrawableByLayerId(android.R.id.progress);
			primaryProgress.setColorFilter(UiHelper.parseColor(widgetProgress.getFgRGBA()), Mode.SRC_IN);
			
			Drawable secondaryProgress = layerDrawable.findDrawableByLayerId(android.R.id.background);
			secondaryProgress.setColorFilter(UiHelper.parseColor(widgetProgress.getBgRGBA()), Mode.SRC_IN);
			
			progressBar.setMax(MAX);
			// The integer addition runs before the string concatenation, so index 0 of 3 widgets
			// reads "1 / 3".
			indexDisplay.setText(currentIndex+1 + " / " + screen.getWidgetsCollection().size());
		} else {
			progressBar.setVisibility(View.GONE);
			indexDisplay.setVisibility(View.GONE);
		}
		
		gestureDetector = new GestureDetectorCompat(this, new FlingTapListener(currentImageSet, currentWidget.isFlickEnabled()));
		
		
		FragmentTransaction rft;
		FragmentManager fm = getSupportFragmentManager();
		// A fragment kept from before a configuration change is found by tag; otherwise a new one
		// is added to hold the stream.
		retentionFragment = (RetainedStateFragment) fm.findFragmentByTag("retentionFragment");
		
		if (retentionFragment == null) {
			retentionFragment = new RetainedStateFragment();
			rft = fm.beginTransaction();
			rft.add(retentionFragment, "retentionFragment");
			rft.commit();
		}
		
		tickerSubscription = new ProgressSubscriber(this);
		
		// A null source means no stream survived, so a new one is built; otherwise the surviving
		// ticker and subject are reused and the countdown continues.
		if (retentionFragment.getSourceRef() == null) {
			int MAXFREQ = (int) (currentWidget.getTimeInterval() * 1000 / 50);
			ticker = Observable.interval(0L, 50, TimeUnit.MILLISECONDS).take(MAXFREQ);
			progressSubject = PublishSubject.create();
			// Ticks are produced on the io scheduler and delivered on the main thread, so
			// subscribers can touch views.
			ticker.subscribeOn(rx.schedulers.Schedulers.io()).onBackpressureBuffer().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(progressSubject);
		} else {
			ticker = retentionFragment.getSourceRef();
			progressSubject = retentionFragment.getSubject();
		}
		progressSubscription = progressSubject.onBackpressureBuffer().subscribe(tickerSubscription);
		// The references are stored after every display, so a rotation at any point can resume
		// this stream.
		retentionFragment.setSourceRef(ticker);
		retentionFragment.setSubject(progressSubject);
	}
	
	/**
	 * Clearing the source first forces displayWidget to build a new ticker for the next widget.
	 * Past the last widget, the fallback runs instead.
	 */
	static void advanceWidget(SponsorScreenActivity ssa) {
		ssa.retentionFragment.setSourceRef(null);
		if (ssa.tickerSubscription != null)
			ssa.tickerSubscription.unsubscribe();
		
		if (ssa.screen.getWidgetsCollection().size() - 1 > ssa.currentIndex) {
			ssa.currentIndex++;
			ssa.displayWidget(ssa.currentIndex);
		} else {
			ssa.showFallback();
		}
	}
	
	private void showFallback() {
		// The handler gets the home widget with its screen cleared, so the widget's click action
		// is handled without the sponsor screen attached.
		WidgetActionHandler widgetActionHandler = new WidgetActionHandler(this, new TileActionDispatcher(getConference()), EventScribeApplication.getAccountDetails(), tracker, getConfigInfo());
		if (widget != null) {
			widget.setScreen(null);
			widgetActionHandler.handleWidgetClick(widget);
		}
		// The activity closes whether or not a home widget was found.
		finish();
	}

	/**
	 * The listener is rebuilt on each display, so taps open the link of the image set currently
	 * shown.
	 */
	class FlingTapListener extends GestureDetector.SimpleOnGestureListener {

		private boolean flickEnabled;
		private SponsorScreenImageSet imageSet;
		
		public FlingTapListener(SponsorScreenImageSet mSet, boolean flickEnabled) {
			imageSet = mSet;
			this.flickEnabled = flickEnabled;
		}
		
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        	// With flicks disabled, the fling is still consumed but does nothing.
        	if (flickEnabled)
               advanceWidget(SponsorScreenActivity.this);
            
            return true;
        }
        
        @Override
	    public boolean onSingleTapUp(MotionEvent e) {
	    	// The click is recorded against the sponsor widget, and the activity finishes before
	    	// any link opens.
	    	tracker.adClickedById(currentWidget.getId());
	        finish();
	        
	        if (imageSet != null && DefaultValues.isNotBlank(imageSet.getWebLink())) {	        	
	        	// External links go to an outside URL handler; others open in the in-app web view.
	        	if (imageSet.isExternalLink()) {
	        		ActivityNavigator.openExternalUrl(SponsorScreenActivity.this, imageSet.getWebLink());
	        	} else {
	        		ActivityNavigator.openWebView(SponsorScreenActivity.this, imageSet.getWebLink());
	        	}
	        }
	        
	        return true;         
	    }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// The detector is null until a widget has been displayed, for example when onResume went
		// straight to the fallback.
		if (gestureDetector != null)
			gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
	
}
