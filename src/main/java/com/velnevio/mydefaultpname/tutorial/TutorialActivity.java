/*
 * Full-screen sequence of sponsor screens driven by the event's tutorial settings. Each resume
 * shows the screen at the current index: it picks one image set, shows its cached image, and
 * starts a tick every 50 ms, sized to the screen's time interval. Ticks pass through a
 * PublishSubject to ProgressSubscriber, which fills the bar and calls advance when they end; a
 * fling can also advance. The timer and subject are parked in a retained fragment, so an activity
 * recreated after a configuration change reattaches to the running stream instead of restarting
 * it.
 */
package com.velnevio.mydefaultpname.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.view.GestureDetectorCompat;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.retained.RetainedStateFragment;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.stsevents.R;

import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.subjects.PublishSubject;

public class TutorialActivity extends BaseActivity {

    @BindView(R.id.current_index_tv)
    TextView indexDisplay;

    @BindView(R.id.ad_iv)
    CustomRoundedImageView ad;

    @BindView(R.id.ad_progress)
    ProgressBar progressBar;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Headless fragment that keeps the interval observable and its subject alive across a
     * configuration change; it is looked up or created in showWidget.
     */
    private RetainedStateFragment retainedFragment;
    private rx.Observable<Long> intervalObservable;
    private PublishSubject<Long> progressSubject;
    private TutorialSettings tutorialSettings;
    private GestureDetectorCompat gestureDetector;
    /**
     * progressSubscriber is replaced on every showWidget, and progressSubscription is the handle
     * for its subscription to the subject.
     */
    private Subscription progressSubscription;
    private Subscriber<Long> progressSubscriber;

    /**
     * Position in the settings' widget list; it is restored in onCreate and incremented only in
     * advance.
     */
    private int currentIndex = 0;
    /**
     * Id of the image set to show again after a restart, or -1 for none; showWidget resets it to
     * -1 once it has matched a set.
     */
    private int currentImageSetId = -1;
    /**
     * When false, leaving the last screen opens home first; it comes from the "justFinish" extra,
     * which defaults to true.
     */
    private boolean finishOnLast = false;

    private SponsorScreenWidget currentWidget;
    /**
     * The set chosen by the last showWidget, or null when none was chosen; its id is what
     * onSaveInstanceState stores.
     */
    private SponsorScreenImageSet currentImageSet;

    /**
     * justFinish true makes the last screen simply close the activity, while false also opens
     * home.
     */
    public static Intent createIntent(final Context context, final boolean justFinish) {
        Intent intent = new Intent(context, TutorialActivity.class);
        intent.putExtra("justFinish", justFinish);

        return intent;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sponsor_screen);
        ButterKnife.bind(this);

        // State from an earlier instance brings back the same screen and, through the saved id,
        // the same image set.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex", 0);
            currentImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
        }

        // Settings must be loaded here because onResume calls showWidget, which reads them right
        // away.
        tutorialSettings = getConfigInfo().getEventJson().getTutorialSettings();
        finishOnLast = getIntent().getBooleanExtra("justFinish", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subscriber is detached on every pause so no tick touches this instance's views. Only
        // on a real exit, not a rotation, is the retained stream dropped, so the next resume
        // starts a fresh timer.
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribe();
        }
        if (!isChangingConfigurations() && retainedFragment != null) {
            retainedFragment.setSourceRef(null);
            retainedFragment.setSubject(null);
            if (progressSubscription != null) {
                progressSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the current screen; after a real pause the retained stream is gone,
        // so the timer restarts from zero.
        showWidget(currentIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentIndex", currentIndex);
        // currentImageSet is only assigned in showWidget, so before any widget has been shown the
        // previously restored id is kept.
        outState.putInt("currentImageSetId", currentImageSet != null ? currentImageSet.getId() : currentImageSetId);
        super.onSaveInstanceState(outState);
    }

    /**
     * The index must lie within the widget list, since get throws otherwise. The method returns
     * early, without setting up gestures or a timer, when the widget has no image map or no set
     * could be chosen.
     */
    private void showWidget(int index) {
        currentWidget = tutorialSettings.getSponsorScreenWidgets().get(index);

        if (currentWidget.getImages() == null) {
            return;
        }

        String backgroundColor = currentWidget.getBgRGBA();
        if (DefaultValues.isNotBlank(backgroundColor)) {
            rootLayout.setBackground(new ColorDrawable(UiHelper.parseColor(backgroundColor)));
        }

        SponsorScreenImageSet imageSet = null;
        Map<String, SponsorScreenImageSet> imageSets = currentWidget.getImages();
        // A single set is used whatever its chance multiplier.
        if (imageSets.size() == 1) {
            for (SponsorScreenImageSet set : imageSets.values()) {
                imageSet = set; // there's only one, so we're done
            }
        } else if (imageSets.size() == 0) {
            // no image sets
            imageSet = null;
        } else {
            // Weighted pick: mappedTo is a uniform point in [0, totalChance), and the first set
            // whose running total passes it wins. For example, multipliers 1 and 3 give running
            // totals 1 and 4, so mappedTo 2.5 selects the second set, a 25%/75% split in the map's
            // iteration order.
            float totalChance = 0f;
            for (SponsorScreenImageSet set : imageSets.values()) {
                totalChance += set.getChanceMult();
            }
            Random random = new Random();
            float find = random.nextFloat();
            float mappedTo = (totalChance - 0f) * find + 0f;
            float stepped = 0f;
            for (SponsorScreenImageSet set : imageSets.values()) {
                stepped += set.getChanceMult();
                // the image set shown before a restart takes precedence over the random pick
                if (currentImageSetId != -1 && currentImageSetId == set.getId()) {
                    currentImageSetId = -1;
                    imageSet = set;
                } else if (mappedTo < stepped && imageSet == null) {
                    imageSet = set;
                }
            }
        }

        // With no image sets this stays null, and the widget is then left without an image.
        currentImageSet = imageSet;
        if (imageSet == null) {
            return;
        }

        String imageName;
        // A set with only one orientation's image shows that image in both.
        if (DefaultValues.isLandscape(getApplicationContext()) && DefaultValues.isNotBlank(imageSet.getLandImage())
                || DefaultValues.isBlank(imageSet.getPortImage())) {
            // The ".jpg" suffix is stripped and the name lowercased, and the suffix is added back
            // for the URL, so "Promo.jpg" becomes base + "/promo.jpg".
            imageName = imageSet.getLandImage().replace(".jpg", "").toLowerCase();
        } else {
            imageName = imageSet.getPortImage().replace(".jpg", "").toLowerCase();
        }

        String imageUrl = tutorialSettings.getImageBaseUrl() + "/" + imageName + ".jpg";
        Map<String, String> imagesToDownload = new HashMap<>();
        imagesToDownload.put(imageName, imageUrl);

        String localImagePath = null;
        // The map holds one entry, so this reads back the same URL; the cache lookup is keyed by
        // that full URL, and with no valid cached file the path stays null.
        String imageUrlKey = imagesToDownload.get(imageName);
        Objects.requireNonNull(imageUrlKey);
        File imageFile = ImageCacheUtils.getValidCachedFile(imageUrlKey);
        if (imageFile != null) {
            localImagePath = imageFile.getAbsolutePath();
        }

        // When decoding yields no bitmap, the check below shows the bundled placeholder instead.
        Bitmap theBitmap = BitmapFactory.decodeFile(localImagePath);
        String imageAccytext = currentImageSet.getAccessibilityLabel();
        int fitMode = currentImageSet.getFitMode();

        ad.setContentDescription(imageAccytext);
        // Fit modes 2 and 3 are applied by the rounded view itself; every other value maps to a
        // standard ImageView scale type.
        if (fitMode == 3 || fitMode == 2) {
            ad.applyFitMode(currentImageSet.getFitMode());
        } else {
            ad.setScaleType(DefaultValues.scaleTypeFor(fitMode));
        }
        if (theBitmap != null) {
            // image file has been found
            ad.setImageBitmap(theBitmap);
        } else {
            // no image file was found
            ad.setImageResource(R.drawable.portraitad_notetaking);
        }

        SponsorScreenProgress progress = currentWidget.getProgress();

        // One step per 50 ms tick, the same count the timer takes below: a 5-second interval gives
        // max 100 and ticks 0 to 99.
        int progressMax = (int)(currentWidget.getTimeInterval() * 1000 / 50);
        // With progress disabled, the bar and the counter are only hidden; the timer below still
        // runs and still advances the screen.
        if (progress == null || !progress.isEnabled()) {
            progressBar.setVisibility(View.GONE);
            indexDisplay.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            layoutParams.leftMargin = progress.getShortEdgeMargin();
            layoutParams.rightMargin = progress.getShortEdgeMargin();

            ProgressBar updatedProgressBar = progressBar;
            // Bar height is applied as a vertical scale factor, and zero or negative heights fall
            // back to 10.
            if (progress.getBarHeight() > 0) {
                updatedProgressBar.setScaleY(progress.getBarHeight());
            } else {
                updatedProgressBar.setScaleY(10f);
            }
            // The cast requires a layered progress drawable; its progress and background layers
            // are tinted separately from the widget's RGBA strings.
            LayerDrawable progressDrawable = (LayerDrawable) updatedProgressBar.getProgressDrawable();
            progressDrawable.findDrawableByLayerId(android.R.id.progress).setColorFilter(UiHelper.parseColor(progress.getFgRGBA()), PorterDuff.Mode.SRC_IN);
            progressDrawable.findDrawableByLayerId(android.R.id.background).setColorFilter(UiHelper.parseColor(progress.getBgRGBA()), PorterDuff.Mode.SRC_IN);
            updatedProgressBar.setMax(progressMax);
            // The counter is one-based, for example "2 / 5" at index 1 of five widgets.
            indexDisplay.setText((currentIndex + 1) + " / " + tutorialSettings.getSponsorScreenWidgets().size());
        }

        // A new detector per screen ties taps and flings to this screen's image set and flick
        // setting.
        gestureDetector = new GestureDetectorCompat(this, new GestureListener(currentImageSet, currentWidget.isFlickEnabled()));

        FragmentManager fm = getSupportFragmentManager();
        // Looked up by tag so the fragment that survived a configuration change is reused; a new
        // one is added only when none is found.
        retainedFragment = (RetainedStateFragment) fm.findFragmentByTag("retentionFragment");
        if (retainedFragment == null) {
            retainedFragment = new RetainedStateFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(retainedFragment, "retentionFragment");
            transaction.commit();
        }

        progressSubscriber = new ProgressSubscriber(TutorialActivity.this);

        // reuse an interval retained across a configuration change so the progress bar stays in sync
        if (retainedFragment.getSourceRef() == null) {
            // interval emits 0, 1, 2, and so on, the first at once and then every 50 ms on the io
            // scheduler. take ends the stream after numSteps values, and that completion makes
            // ProgressSubscriber advance. Ticks are observed on the main thread because they
            // update views.
            int numSteps = (int) ((currentWidget.getTimeInterval() * 1000) / 50);
            intervalObservable = rx.Observable.interval(0L, 50L, TimeUnit.MILLISECONDS)
                    .take(numSteps);

            // The subject keeps the timer apart from any one activity instance, so a recreated
            // activity subscribes to the same subject and receives the remaining ticks.
            progressSubject = PublishSubject.create();
            intervalObservable
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .onBackpressureBuffer()
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(progressSubject);
        } else {
            intervalObservable = retainedFragment.getSourceRef();
            progressSubject = retainedFragment.getSubject();
        }

        progressSubscription = progressSubject.onBackpressureBuffer().subscribe(progressSubscriber);

        // Stored after every showWidget so that onPause can clear them and a recreated activity
        // can find them.
        retainedFragment.setSourceRef(intervalObservable);
        retainedFragment.setSubject(progressSubject);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is null until a showWidget has got this far, so earlier touches get only
        // the default handling.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reached on tick completion, tick error or a fling. Clearing the retained source makes the
     * next showWidget build a new timer instead of reusing the finished one, and the old
     * subscriber is detached so it cannot advance again.
     */
    void advance() {
        retainedFragment.setSourceRef(null);
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribe();
        }

        // A later widget exists while size - 1 > currentIndex; with 3 widgets, indices 0 and 1
        // move on and index 2 ends the tutorial.
        if (tutorialSettings.getSponsorScreenWidgets().size() - 1 > currentIndex) {
            showWidget(++currentIndex);
        } else {
            if (!finishOnLast) {
                ActivityNavigator.openHome(this);
            }
            finish();
        }
    }

    /**
     * Per-screen gestures: a fling advances when the widget allows flicks, and a tap opens the
     * image set's link.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private SponsorScreenImageSet imageSet;
        private boolean flickEnabled;

        GestureListener(SponsorScreenImageSet set, boolean canFlick) {
            imageSet = set;
            flickEnabled = canFlick;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (flickEnabled) {
                TutorialActivity.this.advance();
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap opens a non-blank link either as an external URL or as an in-app document,
            // depending on isExternalLink; with no set or a blank link it does nothing.
            if (imageSet != null) {
                String link = imageSet.getWebLink();
                if (DefaultValues.isNotBlank(link)) {
                    if (imageSet.isExternalLink()) {
                        ActivityNavigator.openUrl(TutorialActivity.this, imageSet.getWebLink());
                    } else {
                        ActivityNavigator.openDocument(TutorialActivity.this, imageSet.getWebLink());
                    }
                }
            }

            return true;
        }
    }
}
