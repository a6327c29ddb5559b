/*
 * Shows one presentation's slides in a horizontal pager and lets the user switch between
 * navigating, drawing, erasing, highlighting and typing notes for each slide, with optional slide
 * audio. Slide numbers are 1-based and key the slideCanvases map of per-slide state (notes row,
 * drawn coordinates, canvas and zoom attacher), while pager positions are 0-based, so most calls
 * convert with +1 or -1. The adapter builds a page's state and its notes row when the pager asks
 * for that page. onPageSelected saves the editor text of the slide being left, moves currentSlide
 * through showSlide, replays the mode flags and passes the left slide's drawing to a background
 * save. The mode lives in five booleans that the enter...Mode methods set together and
 * configureZoom reads to pick the touch handler, while audio play, pause and loading are requested
 * by posting EventBus events.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.adapters.SlideAdapter;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.slideview.SlideViewState;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.SlideListener;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.mydefaultpname.pager.PageChangeListener;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.presentations.ArsUrlBuilder;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.events.AudioSelectionEvent;
import com.velnevio.mydefaultpname.presentations.events.PresentationAudioPlayingEvent;
import com.velnevio.mydefaultpname.presentations.events.LoadPresentationAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PausePresentationAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PlayPresentationAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PresentationAudioEndedEvent;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presentations.slides.SlideDimensions;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleDataDao;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.views.HackyViewPager;
import com.velnevio.mydefaultpname.views.SlowHackyViewPager;
import com.velnevio.stsevents.R;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for showing slides from a presentation, which has the options of
 * visiting specific slides, playing audio, and take and show notes.
 */
public class SlideShowActivity extends SlideDrawingActivity
								implements SlideListener,
								RadioGroup.OnCheckedChangeListener { 
	
	public static final int INITIAL_INDEX = 0;
	
	/**
	 * Built in onCreate and shown inside the popup that showSlideSelect opens at the left edge of
	 * the pager.
	 */
	ListView slideList = null;
	/**
	 * Shows "current/total", "1/1" when the slides are locked, or the no-slides text when the deck
	 * is empty.
	 */
	TextView slideCounter = null;
	
	/**
	 * Forward navigation button
	 */
	ImageView nextButton = null;
	
	/**
	 * Backward navigation button
	 */
	ImageView previousButton = null;
	
	/**
	 * Horizontal pager used to manage the various slides for the selected
	 * presentation.
	 */
	SlowHackyViewPager slidePager = null;
	
	/**
	 * Flag denoting if the presentation can be navigated.
	 */
	boolean isNavigating = true;
	
	/**
	 * Backs both getOrCreateNotes, which reads and creates rows, and saveNotes, which updates the
	 * edited text.
	 */
	Dao<NotesData, Integer> notesDao = null;
	
	/**
	 * Pencil mode is when the slide drawing screen allows to draw, and the line
	 * width is smaller.  Draw mode is when the line width is larger.
	 */
	boolean isPencilMode = false;
	
	// audio controls
	private ImageView arsButton;
	/**
	 * Stays hidden unless the slides and the audio are both accessible and unlocked and the
	 * presentation has audio for the selected slide set.
	 */
	ImageView audioToggle = null;
	/**
	 * Both bitmaps are decoded only when the audio toggle is shown; otherwise they stay null.
	 */
	Bitmap audioPauseBitmap = null;
	Bitmap audioPlayBitmap = null;

	/**
	 * Allows the user to dismiss a view
	 */
	RelativeLayout dismisser = null;
	/**
	 * Set once enterNoteMode forces the soft keyboard open, so repeated note-mode entries do not
	 * toggle it closed again; hideKeyboard clears it.
	 */
	boolean isKeyboardVisible = false;

	/**
	 * Gets this activity as its SlideListener only between onResume and onPause.
	 */
	SlideAdapter slideListAdapter = null;

	/**
	 * True when the account enables auto-play and audio was playing; showSlide then plays each
	 * slide's audio and handleAudioComplete may move to the next slide.
	 */
	private boolean isAudioAutoPlay = false;
	/**
	 * A value of 1 starts a fresh launch in note mode by setting saveFlag.
	 */
	private int optionExtra = 0;
	/**
	 * Starts true on a fresh launch and is restored with a false default on recreation. pauseAudio
	 * clears it and showPauseIcon sets it once the player reports playback.
	 */
	private boolean isAudioPlaying = true;

	/**
	 * -1 means no speaker is selected; the end-of-deck handling in nextSlide and onPageSelected
	 * applies only for other values.
	 */
	private int selectedSpeakerId = -1;
	/**
	 * Written as the version string on every notes row that saveNotes or toggleBookmark stores.
	 */
	private int slideVersion = -1;
	
	protected PopupWindow slidePopup = null;
	/**
	 * Minimum gap between two accepted bookmark taps, measured against lastBookmarkToggle.
	 */
	private int bookmarkDebounceMs = 1000;
	/** Slides kept built on each side of the current one; onLowMemory lowers it to 1. */
	private int offscreenPageLimit = 2;
	/**
	 * Elapsed-realtime timestamp of the last accepted bookmark toggle; 0 lets the first tap
	 * through.
	 */
	private long lastBookmarkToggle = 0;

	/**
	 * Array for the different preset colors available
	 */
	protected String[] presetColors = {"#000000", "#FFFFFF", "#FF0000", "#FFA500", "#FFFF00", "#00CD00", "#0000FF", "#8000FF"};

	/**
	 * Array for the different color choices available
	 */
	protected String[] paletteColors = { "#000000",
											"#444444",
											"#7D7D7D",
											"#C0BFBF",
											"#E5E5E5",
											"#FEFEFE",
											//red
											"#D22C1E",
											"#EB6D68",
											"#ED8885",
											"#F0A5A3",
											"#F4C2C1",
											"#F8E0DF",
											//orange
											"#DA7A2D",
											"#E78738",
											"#F09A52",
											"#F2AB6B",
											"#F4BD8A",
											"#F7D1AB",
											//yellow
											"#ECEC4D",
											"#F6F662",
											"#FBFB75",
											"#FBFB8B",
											"#FEFEA7",
											"#FEFEBF",
											//green
											"#6FF048",
											"#85F762",
											"#9AFB7C",
											"#ADFB95",
											"#BDFCA9",
											"#D3FCC5",
											//blue
											"#0003EE",
											"#3739F4",
											"#595AF5",
											"#8686F6",
											"#A6A6F8",
											"#CCCCFA",
											//purple
											"#721378",
											"#972F9E",
											"#B050B7",
											"#CE71D5",
											"#E799EC",
											"#F3C6F6"};
	/**
	 * Shown in draw and erase mode and by selectTool, hidden by navigate and note mode.
	 */
	HorizontalScrollView drawBar = null;
	
	/**
	 * Holds one circle for each preset color, added at the end of onCreate.
	 */
	LinearLayout moreColorsLayout = null;

	/**
	 * Displays the current drawing color as a filled circle; applyDrawColor updates it.
	 */
	CircleImageView selectedColorView = null;
	
	CircleImageView colorPickerImage = null;
	
	ImageView pencilButton		= null;
	ImageView penButton			= null;
	ImageView highlighterButton	= null;
	ImageView eraserButton		= null;
	
	/**
	 * Hex color string such as "#ff0000"; it is kept in the saved instance state so a recreated
	 * activity draws in the same color.
	 */
	protected String drawColor;
	
	/**
	 * Rebuilds the paints for the given hex color and pen width (1 for pencil, 3 otherwise) and
	 * shows the color in the selected-color circle. The color string is also stored in clientId.
	 * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
	 */
	public void applyDrawColor(String color, int penWidth) {

		Drawable icon = new ColorDrawable(Color.parseColor(color));
		drawColor = color;
		
		fillPaint = ColorUtils.createFillPaint(qualityScale);
	
		clientId = color;
		linePaint = ColorUtils.createLinePaint(qualityScale, color, penWidth);
		bitmapPaint = new Paint();

		selectedColorView.setImageDrawable(icon);
	}
	
	/**
	 * Sets up the slide pager, the drawing tools and the audio controls.
	 */
	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onCreate(Bundle savedInstanceState) {
		
		// The flag picks which slide set is counted and loaded, and whether notes rows are matched
		// with notesU "1" or "0".
		showNotes = getIntent().getBooleanExtra("updatedSlides", false);
		selectedSpeakerId = getIntent().getIntExtra("selectedSpeakerIDExtra", -1);
		slideVersion = getIntent().getIntExtra("slideVersionExtra", -1);
		optionExtra = getIntent().getIntExtra("optionExtra", 0);

		// The audio selection is announced only on a fresh start; on recreation only the playing
		// state is restored, with false as its default.
		if (savedInstanceState == null) {
			EventBus.getDefault().post(
					new AudioSelectionEvent(showNotes, selectedSpeakerId));
		} else {
			isAudioPlaying = savedInstanceState.getBoolean("isAudioPlayingState", false);
		}

		// The presentation and slideSource are set before super.onCreate runs. Portrait-image
		// decks are forced into landscape orientation.
		presentation = (slideSource = new PresentationDao(getApplicationContext(), getConference())).getById(getIntent().getStringExtra("presentationID"));
		if (presentation.isPortraitImage()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_show);
		
		boolean slidesCorrectUnlock = presentation.userHasCorrectUnlockCode();
		// find and set the audio button depending on if there is audio and which
		// level of slides are selected.
		if (!ShareUtils.canAccessSlides(presentation) || !slidesCorrectUnlock) {
			// Without slide access or the right unlock code, the selected speaker's slide count is
			// set to 1 and a 2500 ms popup shows the insufficient-access message.
			if (presentation.getPresentationData().getSlideSpeakerData() != null) {
				presentation.getPresentationData().getSlideSpeakerDataForSpeaker(selectedSpeakerId).setSlideCount(1);
			}
			EventBus.getDefault().post(new PopupData(getConfigInfo().getInsuffienctAccessMessage(getResources()), 2500L, 
						getConfigInfo().getNavBgColor(), getConfigInfo().getNavFgColor()));
		} else {
			if (ShareUtils.canAccessPresentation(presentation) && presentation.userHasCorrectAudioUnlockCode()) {
				// Auto-play needs presentation access, the audio unlock code, the account setting
				// and a playing state. A restored state that was paused therefore keeps auto-play
				// off.
				isAudioAutoPlay = EventScribeApplication.getAccountDetails().isAutoPlayAudio() && isAudioPlaying;
			} 
		}
		
		notesDao = databaseManager.getNotesDao();

		int count = presentation.getSlidesCount(showNotes, selectedSpeakerId);
		// Sized to the slide count only as a capacity hint; entries are keyed by 1-based slide
		// number, not by position.
		slideCanvases = new SparseArray<>(count);

		drawColor = "#ff0000";
		// The keys read here match those written in onSaveInstanceState. Without saved state,
		// optionExtra 1 opens straight into note mode.
		if(savedInstanceState != null) {
			currentSlide = savedInstanceState.getInt("curSlideIndex");
			drawMode = savedInstanceState.getBoolean("drawing");
			eraseModeFlag = savedInstanceState.getBoolean("highlighting");
			isNavigating = savedInstanceState.getBoolean("navigating");
			saveFlag = savedInstanceState.getBoolean("noteTaking");
			eraseMode = savedInstanceState.getBoolean("erasing");
			
			drawColor = savedInstanceState.getString("drawColor");
		} else if (optionExtra == 1) {
			saveFlag = true;
		}
		
		applyHeaderColors((ViewGroup) findViewById(R.id.slide_show_header), resolveNavFgColor(), resolveNavBgColor());
		
		notesEditText = (EditText) findViewById(R.id.slide_notes);

		slidePager = (SlowHackyViewPager) findViewById(R.id.slide_pager);
		
		// Swiping is allowed only with slide access and a correct unlock code; configureZoom and
		// showSlide can turn it off again later.
		if (ShareUtils.canAccessSlides(presentation) && presentation.userHasCorrectUnlockCode()) {
			slidePager.setSwipeEnabled(true);	
		} else {
			slidePager.setSwipeEnabled(false);
		}
		
		// The listener is attached before the adapter so that page selections made while pages are
		// first built reach onPageSelected.
		slidePager.addOnPageChangeListener(pageChangeListener);
		slideShowInfo = new SlidePagerAdapter(presentation, selectedSpeakerId);
		slidePager.setAdapter(slideShowInfo);
		// Keeps two slides on each side of the current one built; onLowMemory lowers this to one.
		slidePager.setOffscreenPageLimit(offscreenPageLimit);
		slidePager.setPageTransformer(false, new PageChangeListener());
		// SlideShowPageListener receives this activity to react when the pager reports its end;
		// onPageSelected sets whether the end is reached.
		slidePager.setEndListener(new SlideShowPageListener(this));
		
		selectButton = (ImageView) findViewById(R.id.slide_select);
		shareButton = (ImageView) findViewById(R.id.slide_share);
		navMenuButton = findViewById(R.id.nav_menu);
		// The share button is hidden when the configuration suppresses sharing.
		if(EventScribeApplication.getConfigInfo().supressSharing()) {
			shareButton.setVisibility(View.GONE);
		}

		if(navMenuButton != null) {
			navMenuButton.setOnClickListener(this::showNavigationMenu);
		}
		
		slideCounter = (TextView) findViewById(R.id.txt_slide_counter);
		dismisser = (RelativeLayout) findViewById(R.id.dismisser);

		notesEditText.setScroller(new Scroller(getApplicationContext()));
		notesEditText.setVerticalScrollBarEnabled(true);
		notesEditText.setMovementMethod(new ScrollingMovementMethod());
		
		if (presentation.getSlidesCount(showNotes, selectedSpeakerId) == 0) {
			slideCounter.setText(R.string.no_slides_button);
		}
		
		// LinkedHashMap keeps insertion order, so the footer shows Navigate, Draw, then Notes. An
		// empty deck gets only the Notes label.
		Map<String, String> items = new LinkedHashMap<>(4);
		if (presentation.getSlidesCount(showNotes, selectedSpeakerId) > 0) {
			items.put(getString(R.string.navigate), getString(R.string.navigate));
			items.put(getString(R.string.draw), getString(R.string.draw));
		}
		items.put(getString(R.string.notes), getString(R.string.notes));

		// The preselected label follows the same priority as applyCurrentMode: highlight, then
		// draw, then notes, otherwise navigate.
		String selectedText = eraseModeFlag ? getString(R.string.highlight) : 
											drawMode    ? getString(R.string.draw) :
											saveFlag    ? getString(R.string.notes) : 
											getString(R.string.navigate);
		
		FooterFilter.Builder summaryFooterBuilder = new FooterFilter.Builder(this);
		summaryFooterBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
		summaryFooterBuilder.setTextColor(getConfigInfo().getNavFgColor());
		summaryFooterBuilder.setBackgroundColor(getConfigInfo().getNavBgColor());
		summaryFooterBuilder.setOnCheckedChangeListener(this);
		summaryFooterBuilder.setFooterLayout(R.layout.slide_tools_footer);
		summaryFooterBuilder.setButtonLayout(R.layout.slide_tools_footer_radio_button);
		summaryFooterBuilder.setParentGroup((ViewGroup) findViewById(R.id.slide_show_layout));
		summaryFooterBuilder.setLabels(items);
		summaryFooterBuilder.setSelectedValue(selectedText);
		// In landscape the footer anchors to the slide view group; otherwise it anchors to the
		// next-slide button.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			summaryFooterBuilder.setAnchor(findViewById(R.id.slide_view_group));
		}
		else
		{
			summaryFooterBuilder.setAnchor(findViewById(R.id.slide_next));
		}
		summaryFooterBuilder.build().show();

		RelativeLayout footer = (RelativeLayout) findViewById(R.id.filter_footer);
		applyHeaderColors(footer, resolveNavFgColor(), resolveNavBgColor());
		
		nextButton = (ImageView) findViewById(R.id.slide_next);
		previousButton = (ImageView) findViewById(R.id.slide_previous);
		drawBar = (HorizontalScrollView) findViewById(R.id.drawbar);
		
		moreColorsLayout = (LinearLayout) findViewById(R.id.moreColorsLayout);

		selectedColorView = (CircleImageView) findViewById(R.id.selectedColor);
		
		colorPickerImage = (CircleImageView) findViewById(R.id.colorPickerImage);
		
		penButton		= (ImageView) findViewById(R.id.drawPen);
		eraserButton	= (ImageView) findViewById(R.id.drawEraser);
		pencilButton	= (ImageView) findViewById(R.id.drawPencil);
		highlighterButton= (ImageView) findViewById(R.id.drawMarker);
		
		// Pen and pencil differ only in isPencilMode, which must be set before enterDrawMode so
		// that it picks width 3 or 1.
		penButton.setOnClickListener(v -> {
			isPencilMode = false;
			enterDrawMode();
			
			selectTool(penButton, R.drawable.ic_pen);
		});
		
		pencilButton.setOnClickListener(v -> {
			isPencilMode = true;
			enterDrawMode();
			
			selectTool(pencilButton, R.drawable.ic_pencil);
		});
		
		highlighterButton.setOnClickListener(v -> {
			isPencilMode = false;
			enterHighlightMode();
			
			selectTool(highlighterButton, R.drawable.ic_highlighter);
		});
		
		eraserButton.setOnClickListener(v -> {
			enterEraseMode();
			
			selectTool(eraserButton, R.drawable.ic_eraser);
		});

		// A long press on the eraser clears the drawing through ClearDrawingListener, while a
		// short press only enters erase mode.
		eraserButton.setOnLongClickListener(new ClearDrawingListener(this));
		bookmarkButton = (ImageView) findViewById(R.id.slide_bookmark);

		audioToggle = (ImageView) findViewById(R.id.audio_toggle);
		
		arsButton = findViewById(R.id.ars_iv);
		
		// The ARS button is shown only when the configuration has an audience response system and
		// the presentation's comma-separated button list holds an entry exactly equal to "80". For
		// example, "12,80" shows it and "180" does not.
		boolean hasArs = false;
		if (getConfigInfo().hasAudienceResponseSystem() && EventUtils.isNotEmpty(presentation.getButtons())) {
			String[] tempButtons = presentation.getButtons().split(","); 
			for (String string : tempButtons) {
				if (string.equals("80")) {
					hasArs = true; 
				}
			}
		}
		
		if (!hasArs) {
			arsButton.setVisibility(View.GONE);
		}
		
		// The audio toggle needs four checks plus audio for the selected slide set. Failing any of
		// them hides the toggle and leaves the play and pause bitmaps null.
		if (!ShareUtils.canAccessSlides(presentation) || !presentation.userHasCorrectUnlockCode()) {
			audioToggle.setVisibility(View.GONE);
		} else {
			if (ShareUtils.canAccessPresentation(presentation) && presentation.userHasCorrectAudioUnlockCode()) {
				if (presentation.hasAudio(showNotes, presentation.getPresentationData())) {
					audioPauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audiopause);
					audioPlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audioplay);
					audioToggle.setImageBitmap(audioPlayBitmap);
				} else {
					audioToggle.setVisibility(View.GONE);
				}
			} else {
				audioToggle.setVisibility(View.GONE);
			}
		}
		
		// isPencilMode is still false at this point in onCreate, so the first paint uses width 3.
		if(isPencilMode)
		{
			applyDrawColor(drawColor, 1);
		}
		else
		{
			applyDrawColor(drawColor, 3);
		}
		
		LayoutInflater inflater = LayoutInflater.from(this);
		
		//List adapter instance
		slideList = new ListView(this);
		// The slide picker list has no dividers, a transparent cache hint, and a SlideAdapter that
		// renders the same slide set and speaker as the pager.
		slideList.setDividerHeight(0);
		slideList.setCacheColorHint(Color.TRANSPARENT);
		slideList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		int widthPixels = displayMetrics.widthPixels;
		slideListAdapter = new SlideAdapter(this, R.layout.list_slides, R.id.list_slide, imageCache, presentation, showNotes, selectedSpeakerId);
		slideList.setAdapter(slideListAdapter);

		toolbar = (LinearLayout) inflater.inflate(R.layout.color_select_popup, null);
		GridLayout colorGrid = toolbar.findViewById(R.id.colorGrid);

		// Each palette color becomes a square View of the color_select_size dimension in the popup
		// grid, and tapping it passes that hex string to SlideShowChoiceClickListener.
		for(String color : paletteColors)
		{
			Resources r = getResources();
			int px = (int) r.getDimension(R.dimen.color_select_size);
			View view = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
			view.setLayoutParams(params); 
			int iColor = Color.parseColor(color);
			view.setBackgroundColor(iColor);
			view.setOnClickListener(new SlideShowChoiceClickListener(this, color));
			colorGrid.addView(view);
		}
		
		// An empty deck keeps only sharing and notes: the picker, bookmark and arrow buttons are
		// removed.
		if (presentation.getSlidesCount(showNotes, selectedSpeakerId) == 0) {
			shareButton.setVisibility(View.VISIBLE);
			selectButton.setVisibility(View.GONE);
			bookmarkButton.setColorFilter(getColor(R.color.white));
			bookmarkButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			previousButton.setVisibility(View.GONE);
		}
		
		selectedColorView.setOnClickListener(new ToggleViewsListener(this));

		colorPickerImage.setOnClickListener(new SlideShowPopupClickListener(this));
		
		// Preset colors become round swatches of the footer_iv size with a 2 px gray border, and a
		// tap passes the color to ToggleModeListener.
		for(String color : presetColors)
		{
			CircleImageView view = new CircleImageView(this);
			Resources r = getResources();
			int px = (int) r.getDimension(R.dimen.footer_iv);
			int iColor = Color.parseColor(color);
			Drawable icon = new ColorDrawable(iColor);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
			params.setMargins(0, 0, 8, 8);
			view.setImageDrawable(icon);
			view.setLayoutParams(params);
			view.setBorderWidth(2);
			view.setBorderColor(Color.GRAY);
			view.setOnClickListener(new ToggleModeListener(this, color));
			moreColorsLayout.addView(view);
		}
	}

	/**
	 * Uses the config's nav foreground color only for next-gen versions, and falls back to the
	 * resource color when the config value does not parse.
	 */
	private @ColorInt int resolveNavFgColor() {
		@ColorInt int navFgColor = getColor(R.color.ios_actionbar_button);
		if(getConfigInfo().hasNextGenVersion()) {
			navFgColor = EventUtils.parseColorOrDefault(getConfigInfo().getNavFgColor(), navFgColor);
		}

		return navFgColor;
	}

	/**
	 * Same rule as resolveNavFgColor, applied to the background color.
	 */
	private @ColorInt int resolveNavBgColor() {
		@ColorInt int navBgColor = getColor(R.color.actionbar_background);

		if(getConfigInfo().hasNextGenVersion()) {
			navBgColor = EventUtils.parseColorOrDefault(getConfigInfo().getNavBgColor(), navBgColor);
		}

		return navBgColor;
	}

	/**
	 * Only direct children are styled: TextViews get the foreground as text color, ImageViews get
	 * it as a tint on a mutated drawable so that other users of that drawable keep their look.
	 */
	private void applyHeaderColors(ViewGroup viewGroup, @ColorInt int fg, @ColorInt int bg) {

		for(int i = 0; i < viewGroup.getChildCount(); i++) {

			View actionView = viewGroup.getChildAt(i);

			if(actionView instanceof TextView) {
				((TextView) actionView).setTextColor(fg);
			} else if(actionView instanceof ImageView) {
				ImageView icon = (ImageView) actionView;
				Drawable drawable = icon.getDrawable().mutate();
				DrawableCompat.setTint(drawable, fg);
			}
		}

		viewGroup.setBackground(new ColorDrawable(bg));
	}
	
	/**
	 * Release the cached slide canvases.
	 */
	@Override
	protected void onDestroy() {
		
		// Audio is paused only when the activity is really finishing, so a configuration-change
		// recreation leaves playback running.
		if (isFinishing()) {
			// make sure that we stop playing when the activity ends
			if (presentation.hasAudio(showNotes, presentation.getPresentationData())) {
				EventBus.getDefault().post(new PausePresentationAudioEvent());
			}
		}
		
		super.onDestroy();
		// Every cached slide state is recycled after super.onDestroy, then the map is dropped. Any
		// later call that reads slideCanvases would hit null.
		for (int i = 0; i < slideCanvases.size(); i++) {
			SlideViewState slide = slideCanvases.valueAt(i); 
			if ( slide!= null) {
				slide.recycle();
			}
		}
		slideCanvases = null;

		ActivityNavigator.refreshConference(this, getConference());
	}
	
	/**
	 * Get the current notes object, or create a new one if none exists for this
	 * presentation, slide number, and presenter.
	 */
	@Override
	protected NotesData getCurrentNotes() {
		// currentSlide is the 1-based slide number that keys the notes row.
		return getOrCreateNotes(currentSlide, selectedSpeakerId);
	}

	/**
	 * Get the notes for the presentations, and create one if necessary.
	 * @param slideNumber Current slide number.
	 * @param presenterId Presenter id.
	 * @return Returns the note's data object.
	 */
	private NotesData getOrCreateNotes(int slideNumber, int presenterId) {

		// Looks up the first notes row matching presentation, slide number (stored as text), app
		// client, event, speaker and slide set, and creates and stores a row with empty text when
		// none matches. On SQLException the error is logged and whatever data holds is returned,
		// which is null if the query itself failed.
		QueryBuilder<NotesData, Integer> queryBuilder = notesDao.queryBuilder();

		NotesData data = null;
		try {
			Where<NotesData, Integer> where = queryBuilder.where();
			where.eq("notesPresentationID", presentation.getId())
				 .and()
				 .eq("notesSlideNumber", ""+slideNumber)
				 .and()
				 .eq("appClientID", EventScribeApplication.getAccountDetails().getAppClientID())
				 .and()
				 .eq("appEventID", EventScribeApplication.getAccountDetails().getAppEventID())
				 .and()
				 .eq("notesSpeakerID", presenterId);
			// notesU separates notes taken on the two slide sets that showNotes switches between.
			if (showNotes) {
				where.and().eq("notesU", "1");
			} else {
				where.and().eq("notesU", "0");
			}
			
			PreparedQuery<NotesData> notesPq = queryBuilder.prepare();
			data = notesDao.queryForFirst(notesPq);
			
			if(data == null)
			{
				// The new row uses the same field values the query filtered on, so the next lookup
				// for this slide finds it instead of creating another.
				data = new NotesData();
				data.setNotesPresentationID(presentation.getId());
				data.setNotesSlideNumber(""+slideNumber);
				data.setPresenterID(Integer.toString(presenterId));
				data.setAppClientID(EventScribeApplication.getAccountDetails().getAppClientID());
				data.setAppEventID(EventScribeApplication.getAccountDetails().getAppEventID());
				data.setNotesText("");
				if (showNotes) {
					data.setNotesU("1");
				} else {
					data.setNotesU("0");
				}
				notesDao.create(data);
			}
		} catch (SQLException e) {
			timber.log.Timber.e(e);
		}
		return data;
	}

	/**
	 * Hide the soft keyboard shown for the notes.
	 */
	private void hideKeyboard() {
		// Resets the keyboard flag first so that the next enterNoteMode forces the keyboard open
		// again.
		isKeyboardVisible = false;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(notesEditText.getWindowToken(), 0);
	}

	public void showNavigationMenu(View view)
	{
		// Adds a NavigationFragment holding the event id to navContainerId and puts it on the back
		// stack, so Back removes it.
		FragmentTransaction fTransaction = ((BaseActivity)
				view.getContext()).getSupportFragmentManager().beginTransaction();

		String eventId = getConference().getEventId();
		Fragment navMenu = new NavigationFragment();

		Bundle args = new Bundle();
		args.putString("eventIdExtra", eventId);
		navMenu.setArguments(args);

		FragmentType type = FragmentType.NAVIGATION_FRAG;
		fTransaction.add(R.id.navContainerId, navMenu, type.getName());

		fTransaction.addToBackStack(type.getName());
		fTransaction.commit();
	}

	/**
	 * Show the pause icon once the audio plays.
	 */
	public void showPauseIcon() {
		// Called on the UI thread when the player reports playback; this is where isAudioPlaying
		// becomes true after playAudio.
		isAudioPlaying = true;
		audioToggle.setImageBitmap(audioPauseBitmap);
		
		DrawableCompat.setTint(audioToggle.getDrawable().mutate(), resolveNavFgColor());
	}

	/**
	 * Open the audience response page for the current presentation.
	 */
	public void arsClicked(View view) {
		// Finds the first schedule row for this event and presentation, builds the
		// audience-response URL from account, presentation, schedule, slide number and server
		// settings, and opens it.
		AccountDetails details = EventScribeApplication.getAccountDetails();
		Presentation currentPresentation = this.presentation;
		Context context = getApplicationContext();
		AbstractDao<ScheduleData, String> scheduleDao = new ScheduleDataDao(context);
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		params.addEqualFilter("schedulePresentationID", this.presentation.getId());
		ScheduleData schedule = scheduleDao.findFirst(params);
		String slideNumber = "" + (currentSlide + 1);
		String serverUrl = getAppInfo().getServerUrl();
		String arsUrl = getConfigInfo().getArsUrl();
		ArsUrlBuilder urlBuilder = new ArsUrlBuilder(details, currentPresentation, schedule, slideNumber, serverUrl, arsUrl);
		ActivityNavigator.openUrl(view.getContext(), urlBuilder.buildArsUrl());
	}

	/**
	 * Change mode to allow drawing.
	 */
	public void enterDrawMode() {
		// Expects the current slide's state to be in slideCanvases, since it reads the slide's
		// attacher without a null check; this holds for enterEraseMode, enterHighlightMode,
		// enterNavigateMode and enterNoteMode too.
		drawBar.setVisibility(View.VISIBLE);
		eraseModeFlag = false;
		drawMode = true;
		saveFlag = false;
		eraseMode = false;
		// In landscape the slide is fitted inside the view while drawing, unlike note mode, which
		// center-crops it.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			slideCanvases.get(currentSlide).getAttacher().setScaleType(ScaleType.FIT_CENTER);
		isNavigating = false;
		// configureZoom must run after the flags are set, because it reads them to choose the draw
		// touch listener and to lock swiping.
		configureZoom(slideCanvases.get(currentSlide).getAttacher());
		hideKeyboard();
		notesEditText.setVisibility(View.GONE);
		
		// Re-applying the color rebuilds the line paint with the width for the pen or pencil that
		// is now selected.
		if(isPencilMode)
		{
			applyDrawColor(drawColor, 1);
		}
		else
		{
			applyDrawColor(drawColor, 3);
		}
	}
	
	/**
	 * Change mode to allow erasing.
	 */
	public void enterEraseMode() {
		// Same steps as draw mode, but eraseMode makes configureZoom route touches to
		// drawTouchListener while the paint is left unchanged.
		drawBar.setVisibility(View.VISIBLE);
		eraseModeFlag = false;
		drawMode = false;
		saveFlag = false;
		eraseMode = true;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			slideCanvases.get(currentSlide).getAttacher().setScaleType(ScaleType.FIT_CENTER);
		isNavigating = false;
		configureZoom(slideCanvases.get(currentSlide).getAttacher());
		hideKeyboard();
		notesEditText.setVisibility(View.GONE);
	}
	
	/**
	 * Change mode to allow highlighting.
	 */
	public void enterHighlightMode() {
		// eraseModeFlag is the highlight flag: configureZoom sends touches to eraseTouchListener
		// for it. This method leaves drawBar visibility as it was.
		eraseModeFlag = true;
		drawMode = false;
		saveFlag = false;
		eraseMode = false;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			slideCanvases.get(currentSlide).getAttacher().setScaleType(ScaleType.FIT_CENTER);
		isNavigating = false;
		configureZoom(slideCanvases.get(currentSlide).getAttacher());
		hideKeyboard();
		notesEditText.setVisibility(View.GONE);
	}
	
	/**
	 * Dismiss the popup window.
	 */
	@Override
	public void dismiss(View view) {

		// The popup is dismissed only if it exists and is showing; the full-screen dismisser is
		// hidden in every case.
		if ((popup != null) && (popup.isShowing())) {
			popup.dismiss();
		}
		
		dismisser.setVisibility(View.GONE);
	}
	
	/**
	 * Change mode to allow navigating.
	 */
	public void enterNavigateMode() {
		// Navigation clears every other flag, and configureZoom then re-enables swiping and pinch
		// zoom.
		drawBar.setVisibility(View.GONE);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			slideCanvases.get(currentSlide).getAttacher().setScaleType(ScaleType.FIT_CENTER);
		isNavigating = true;
		drawMode = false;
		eraseModeFlag = false;
		saveFlag = false;
		eraseMode = false;
		configureZoom(slideCanvases.get(currentSlide).getAttacher());
		hideKeyboard();
		notesEditText.setVisibility(View.GONE);
	}
	
	/**
	 * Change mode to allow taking notes.
	 */
	public void enterNoteMode() {
		// configureZoom runs before saveFlag is set, so it applies whatever touch mode the earlier
		// flags select; onCheckedChanged calls enterNavigateMode first for this reason.
		drawBar.setVisibility(View.GONE);
		isNavigating = false;
		configureZoom(slideCanvases.get(currentSlide).getAttacher());
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			slideCanvases.get(currentSlide).getAttacher().setScaleType(ScaleType.CENTER_CROP);
		notesEditText.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notesEditText.getLayoutParams();
		// With no slides the editor takes the full height; otherwise it takes a layout weight of 7
		// next to the slide.
		if (presentation.getSlidesCount(showNotes, selectedSpeakerId) == 0) {
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			params.weight = 7;
		}
		notesEditText.setLayoutParams(params);
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
		params2.addRule(RelativeLayout.ALIGN_LEFT, notesEditText.getId());
		// The keyboard is forced open only once per visible period, because toggleSoftInput would
		// close it on a second call.
		if (!isKeyboardVisible) {
			isKeyboardVisible = true;
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			boolean focussed = notesEditText.requestFocus();
			if (focussed) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
		// The editor is reloaded only when arriving from another mode, so text typed while already
		// in note mode is not replaced by the stored notes.
		if (!saveFlag) {
			refreshNotesText();
		}
		saveFlag = true;
		eraseModeFlag = false;
		drawMode = false;
		eraseMode = false;
	}
	
	/**
	 * Apply the current drawing mode.
	 * 
	 */
	protected void applyCurrentMode() {
		// Replays the mode after a page change or page rebuild. The checks are in priority order,
		// so if several flags are true, highlight wins over draw, draw over notes, notes over
		// erase, and navigation is the fallback.
		if(eraseModeFlag) {
			enterHighlightMode();
		} else if(drawMode) {
			enterDrawMode();
		} else if(saveFlag) {
			enterNoteMode();
		} else if (eraseMode) {
			enterEraseMode();
		} else {
			enterNavigateMode();
		}
	}
	
	/**
	 * Go back to a specific slide.
	 * @param requestedIndex Slide number to skip back to.
	 */
	public void showSlide(int requestedIndex) {
		// Takes a 1-based slide number and ignores anything outside 1..count. For example, with 12
		// slides, 0 and 13 do nothing, and an empty deck accepts no number.
		if(requestedIndex >= 1 && requestedIndex <= presentation.getSlidesCount(showNotes, selectedSpeakerId)) {
		
			int currentItem = slidePager.getCurrentItem();
			// Notes are saved before the move while currentSlide still names the old slide. When
			// the pager reports the change back through onPageSelected, the repeated call finds
			// the pager already on this item and skips the save and the move.
			if(currentItem != requestedIndex - 1) {
				saveNotes();
				slidePager.setCurrentItem(requestedIndex-1);
			}
			
			if (popup != null) {
				popup.dismiss();
			}
			
			// The audio event uses the 0-based index. Playback is switched only if audio was
			// playing: with auto-play on, the new slide plays; otherwise it pauses.
			if (presentation.hasAudio(showNotes, presentation.getPresentationData())) {
				EventBus.getDefault().post(new LoadPresentationAudioEvent(requestedIndex-1));
				
				if (isAudioPlaying) {
					if (isAudioAutoPlay) {
						playAudio();
					} else {
						pauseAudio();
					}
				}
			}
			
			// currentSlide changes only after the move and the audio request, because saveNotes
			// and playAudio read it.
			currentSlide = requestedIndex;
			
			// Display the slide counter and navigation buttons.
			if (ShareUtils.canAccessSlides(presentation) && presentation.userHasCorrectUnlockCode()) {
				// For example, the third of 12 slides shows "3/12"; locked slides always show
				// "1/1".
				slideCounter.setText(currentSlide + "/" + presentation.getSlidesCount(showNotes, selectedSpeakerId));
			} else {
				slideCounter.setText("1/1");
			}
			
			// The previous arrow is hidden on slide 1. The next arrow is hidden on the last slide
			// only when no speaker is selected, so that speaker decks can reach nextSlide's
			// end-of-deck exit.
			if (presentation.hasPdfAccess() && ShareUtils.canAccessSlides(presentation)) {
				if (currentSlide == 1) {
					previousButton.setVisibility(View.INVISIBLE);
				} else {
					previousButton.setVisibility(View.VISIBLE);
				}
	
				if ((currentSlide == presentation.getSlidesCount(showNotes, selectedSpeakerId)) 
						&& (selectedSpeakerId == -1)) {
					nextButton.setVisibility(View.INVISIBLE);
				} else {
					nextButton.setVisibility(View.VISIBLE);
				}
			} else {
				previousButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				slidePager.setSwipeEnabled(false);
				// Without PDF access or slide access, both arrows are hidden, swiping is locked,
				// and the insufficient-access popup is posted on each call.
				EventBus.getDefault().post(new PopupData(getConference().getConfig().getInsuffienctAccessMessage(getResources()), 
						2500L, 
						getConference().getConfig().getNavBgColor(), getConference().getConfig().getNavFgColor()));
			}
			NotesData notesData = null;

			// A slide-view report using the notes row's id is sent only once the slide's state has
			// been built.
			if (slideCanvases.get(currentSlide) != null) {
				notesData = slideCanvases.get(currentSlide).getNotes();

				Context context = getApplicationContext();
				ReportingData data1 = new ReportingData();
				data1.setAppEventID(notesData.getAppEventID());
				data1.setDataId(""+notesData.getId());
				data1.setDataType(ReportingData.SLIDE_VIEWS_DATA_TYPE);
				ActivityNavigator.submitReport(data1);
			}
		}
	}
	
	/**
	 * Skip to the next slides
	 */
	public void nextSlide(View view) {
		// Past the last slide with a speaker selected, the screen finishes with a toast. showSlide
		// then receives count + 1, which is out of range, so it does nothing. For example, with 5
		// slides and currentSlide 5, nextIndex is 6 and is ignored.
		int nextIndex = currentSlide + 1;

		int count = presentation.getSlidesCount(showNotes, selectedSpeakerId);
		boolean shouldKillScreen = false;
		if (selectedSpeakerId != -1) {
			
			if (currentSlide >= count) {
				shouldKillScreen = true;
			}
		}

		if (shouldKillScreen) {
			finish();
			EventUtils.showToast(this, "You've reached the end of this " +
				"speakers' slides. Please select a new slide deck");
		}

		if (shouldKillScreen) {
			finish();
		}
		showSlide(nextIndex);
	}

	/**
	 * Switch the slide mode to the option selected in the footer.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		
		// Footer buttons carry their label as the tag, so the label strings are compared instead
		// of view ids.
		View button = radioGroup.findViewById(checkedId);
		String tag = (String) button.getTag();

		String navigate = getString(R.string.navigate);
		String draw = getString(R.string.draw);
		String highlight = getString(R.string.highlight);
		String notes = getString(R.string.notes);

		// Text being typed is saved to the slide's notes before the mode changes, because
		// leaving note mode hides the editor.
		if (saveFlag) {
			saveNotes();
		}

		if (tag.equals(navigate))
		{
			enterNavigateMode();
		}
		else if (tag.equals(draw))
		{
			enterDrawMode();
		} 
		else if(tag.equals(highlight)) 
		{
			enterHighlightMode();
		}
		else if (tag.equals(notes)) 
		{
			// enterNavigateMode clears saveFlag and switches the attacher to swipe and zoom
			// handling. enterNoteMode then keeps that touch setup and reloads the editor, because
			// it sees saveFlag false.
			enterNavigateMode();
			enterNoteMode();
		}
	}

	/**
	 * Swaps the icon to play and re-tints it, since setImageBitmap replaces the drawable and drops
	 * the earlier tint.
	 */
	private void pauseAudio() {
		isAudioPlaying = false;
		EventBus.getDefault().post(new PausePresentationAudioEvent());
		audioToggle.setImageBitmap(audioPlayBitmap);
		
		DrawableCompat.setTint(audioToggle.getDrawable().mutate(), resolveNavFgColor());
	}
	
	/**
	 * Turns auto-play on so that later slide changes keep playing, but leaves isAudioPlaying for
	 * showPauseIcon to set when playback is reported.
	 */
	private void playAudio() {
		isAudioAutoPlay = true;
		EventBus.getDefault().post(
				new PlayPresentationAudioEvent(currentSlide, selectedSpeakerId));
		audioToggle.setImageBitmap(audioPauseBitmap);
		
		DrawableCompat.setTint(audioToggle.getDrawable().mutate(), resolveNavFgColor());
	}
	
	/**
	 * Save the notes.
	 */
	private void saveNotes() {
		
		// Writes the editor text into the current slide's notes row only when it differs from the
		// stored text, stamping slideVersion. It does nothing if the slide's state was never
		// built.
		if (slideCanvases.get(currentSlide) != null) {
			NotesData data = slideCanvases.get(currentSlide).getNotes();
			// Check to see if we have changed the note.
			if (!notesEditText.getText().toString().equals(data.getNotesText())) {
				data.setNotesText(notesEditText.getText().toString());
				data.setVersion(Integer.toString(slideVersion));
				saveNotesData(data);
				try {
					notesDao.update(data);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Save the drawn coordinates of a slide in the background.
	 * @param sliceIndex Slide index to save
	 */
	private synchronized void loadSlide(int sliceIndex) {
		// Despite its name, this starts a background save of the slide's drawn coordinates
		// together with its notes row. It does nothing if the slide is not cached or has no
		// coordinate list.
		SlideViewState slide = slideCanvases.get(sliceIndex);
		
		if (slide != null && slide.getCoords() != null) {
			List<CoordsData> coords = slide.getCoords();
			// The coordinate list is copied so that strokes drawn after this call do not change
			// the list the task is saving.
			new SaveCoordsTask(new ArrayList<>(coords), slide.getNotes()).execute();
		}
		
	}

	/**
	 * Mark the given drawing tool as active and the others as inactive.
	 */
	private void selectTool(ImageView tool, int iconRes) {
		// All four tool icons are reset to their inactive image before the chosen one is lit, so
		// exactly one looks active.
		penButton.setImageResource(R.drawable.ic_pen_inactive);
		pencilButton.setImageResource(R.drawable.ic_pencil_inactive);
		eraserButton.setImageResource(R.drawable.ic_eraser_inactive);
		highlighterButton.setImageResource(R.drawable.ic_highlighter_inactive);
		drawBar.setVisibility(View.VISIBLE);
		tool.setImageResource(iconRes);
	}

	public void previousSlide(View view) {
		// showSlide ignores the result when currentSlide is 1, because 0 is out of range.
		showSlide(currentSlide-1);
	}  

	public void showSlideSelect(View view) {
		
		LinearLayout svg = (LinearLayout) findViewById(R.id.slide_view_group);

		popup = new PopupWindow(slideList);
		popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

		// The dismisser is brought in front of the other views so that a tap outside the list
		// reaches dismiss and closes the popup.
		dismisser.setVisibility(View.VISIBLE);
		dismisser.bringToFront();
		
		popup.showAtLocation(slidePager, Gravity.LEFT, 0, 0);
	}

	public void toggleAudio(View view) {
		// Chooses by isAudioPlaying, which becomes true only after the player reports playback,
		// not when play is requested.
		if (isAudioPlaying) {
			pauseAudio();
		} else {
			playAudio();
		}
	}
	
	public void toggleBookmark(View view) {
		// SystemClock.elapsedRealtime is not affected by wall-clock changes. For example, with the
		// last toggle at 10,000 ms, a tap at 10,400 ms is ignored and one at 11,200 ms is
		// accepted.
		if (SystemClock.elapsedRealtime() - lastBookmarkToggle < bookmarkDebounceMs) {
			return;
		}
		NotesData data = slideCanvases.get(currentSlide).getNotes();
		
		// The bookmark flips between "1" and "0" and is tinted yellow when set and white when
		// cleared. The row is stored through saveNotesData with the current slideVersion.
		if (EventUtils.isTruthyString(data.getNotesBookmark())) {
			data.setNotesBookmark("0");
			bookmarkButton.setColorFilter(getColor(R.color.white));
		} else {
			data.setNotesBookmark("1");
			bookmarkButton.setColorFilter(getColor(R.color.yellow_es));
		}
		
		data.setVersion(Integer.toString(slideVersion));
		saveNotesData(data);
		lastBookmarkToggle = SystemClock.elapsedRealtime();
	}

	/**
	 * Builds each page on demand. It creates the slide's state, registers it in slideCanvases
	 * under the 1-based slide number, and for the current slide also reapplies mode, drawing,
	 * bookmark and notes.
	 */
	public class SlidePagerAdapter extends PagerAdapter
	{

		ImageOptions imageOptions = null;
		final SlideShowActivity activity = SlideShowActivity.this;
		private Presentation presentation;
		private LayoutInflater inflater;
		
		SlidePagerAdapter(Presentation presentation, int presenterId)
		{
			this.presentation = presentation; 
			inflater = getLayoutInflater(); 
			
			ImageOptions.Builder builder = new ImageOptions.Builder();
			// Slide bitmaps are not kept in the memory cache, and the view is reset before
			// loading, so a reused view does not show the previous slide.
			builder.cacheInMemory(false);
			builder.resetViewBeforeLoading(true);
			imageOptions = builder.build();
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object)
		{

			// The state is recycled but left in slideCanvases, so instantiateItem can take its
			// coordinate list when the page is rebuilt.
			int index = position + 1;
			if(slideCanvases.get(index) != null) 
			{
				slideCanvases.get(index).recycle();
			}
			container.removeView((View)object);
		}

		@Override
		public int getCount()
		{
			// get the number of slides in the presentation
			int numPages = presentation.getSlidesCount(showNotes, selectedSpeakerId);
		
			// show a single page when the deck has no slides
			if(numPages == 0) {
				// An empty deck still gets one page so that the notes editor has a slide state to
				// bind to.
				numPages = 1;
			}
			return numPages;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{

	        // get the correct slide
	        final int slideIndex = position + 1;

	        // Slide numbers are 1-based, so pager position 0 builds slide 1.
	        View v = inflater.inflate(R.layout.slide_pager_image, container, false);
	        
			final ImageView image = (ImageView) v.findViewById(R.id.pager_image);
	        
	        SlideViewState slide = new SlideViewState();
	        
	        try {
	        	// Layer 0 is the slide image and layer 1 an overlay bitmap of the same width and
	        	// height for the drawing.
	        	Drawable[] layers = new Drawable[2];
	        	Bitmap bitmap = SlideShowActivity.this.presentation.getSlideBitmap(slideIndex, showNotes, imageOptions, selectedSpeakerId);
	        	layers[0] = new BitmapDrawable(getResources(), bitmap);
	        	SlideDimensions dim = new SlideDimensions(bitmap.getWidth(), bitmap.getHeight());
	        	layers[1] = new BitmapDrawable(getResources(), getSlideBitmap(dim));
	        	
	        	LayerDrawable layerDrawable = new LayerDrawable(layers);
	        	image.setImageDrawable(layerDrawable);
	        	
				PhotoViewAttacher canvasListener = new PhotoViewAttacher(image);
				// The canvas that strokes are drawn onto is built on a bitmap from getSlideBitmap
				// with the slide's dimensions.
				slide.setCanvas(new Canvas(getSlideBitmap(dim)));
				slide.setAttacher(canvasListener);
				slide.setView(v);
				
		        NotesData notesData = getOrCreateNotes(slideIndex,
		        										selectedSpeakerId);
		        slide.setNotes(notesData);
		        // Coordinates from an earlier build of this slide are reused; otherwise they are
		        // loaded from the notes row after its presenter id is set to the selected speaker.
		        if (slideCanvases.get(slideIndex) != null && slideCanvases.get(slideIndex).getCoords() != null) {
		        	slide.setCoords(slideCanvases.get(slideIndex).getCoords());
		        } else { 
		        	notesData.setPresenterID(String.valueOf(selectedSpeakerId));
		        	List<CoordsData> coordinates = loadCoords(notesData);
		        	slide.setCoords(new ArrayList<>(coordinates));
		        }
		        
		        // Registering replaces any older state for this slide number, so mode and notes
		        // lookups now see this page.
		        slideCanvases.put(slideIndex, slide);

		        // The current slide's page may be built after onPageSelected ran, for example on
		        // first layout or after recreation, so its slide, mode, strokes, bookmark and
		        // notes are applied here.
		        if (slideIndex == currentSlide) {// make sure we update the notes taking view
		        	showSlide(slideIndex);
		        	applyCurrentMode();
		        	drawCoords(slide.getCoords(), slide.getCanvas());
		        	updateBookmarkIcon(SlideShowActivity.this, slideIndex);
		        	refreshNotesText();
		        }
		        // On an empty deck the notes are loaded here because currentSlide may not match
		        // the single page's number.
		        if (SlideShowActivity.this.presentation.getSlidesCount(showNotes, selectedSpeakerId) == 0) {
		        	refreshNotesText();
		        }
	        } catch (SlideNotDownloadedException e) {
	        	// If the slide image is not downloaded, the failure runnable runs on the UI thread
	        	// and the page is still added, without a slide state.
	        	runOnUiThread(new SlideShowDownloadFailureRunnable(this));
	        }
	        container.addView(v, 0);
	        return v;
		}

		@Override
		public boolean isViewFromObject(View v, Object obj)
		{
			// Pages are the inflated views themselves, so identity is enough.
			return v == obj;
		}

	}
	/**
	 * Runs each time the pager settles on a page: saves the old notes, shows the new slide,
	 * replays the mode for its state, then starts the save of the left slide's drawing.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) { 
			
			// Captured before showSlide changes currentSlide, so that loadSlide saves the slide
			// that was left.
			int previousSlide = currentSlide;
			
			// The editor still holds the notes of the slide being left.
			saveNotes();
			
			// pager positions start at 0, slide numbers at 1
			showSlide(position + 1);
			
			HackyViewPager pager = slidePager;
			// The pager is marked at its end only for a speaker deck on its last slide. For
			// example, with 4 slides and a speaker selected, position 3 is the end.
			pager.setEndReached(selectedSpeakerId != -1 && position + 1 == presentation.getSlidesCount(showNotes, selectedSpeakerId));
			if (slideCanvases.get(position+1) != null) {
				applyCurrentMode();
				drawCoords(slideCanvases.get(position+1).getCoords(), slideCanvases.get(position+1).getCanvas());
				//set initial icon
				updateBookmarkIcon(SlideShowActivity.this, position+1);
				
				refreshNotesText();
			}
			
			// Runs last, after the new slide is shown, using the number captured at the start.
			loadSlide(previousSlide);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
	
	/**
	 * The editor is cleared first so that a null notes text leaves it empty instead of keeping the
	 * previous slide's notes. It expects the current slide's state to be built.
	 */
	private void refreshNotesText() {
		notesEditText.setText("");
		NotesData notesData = slideCanvases.get(currentSlide).getNotes();
		if (notesData.getNotesText() != null) {
			notesEditText.setText(notesData.getNotesText());
		}
	}
	
	/**
	 * Tints the bookmark yellow or white from the stored flag of the given slide's notes row;
	 * static so that other classes can refresh the icon with an activity reference.
	 */
	static void updateBookmarkIcon(SlideShowActivity slideShowActivity, int index) {
		String bookmark = slideShowActivity.slideCanvases.get(index).getNotes().getNotesBookmark();
		if (EventUtils.isTruthyString(bookmark)) {
			slideShowActivity.bookmarkButton.setColorFilter(slideShowActivity.getColor(R.color.yellow_es));
		} else {
			slideShowActivity.bookmarkButton.setColorFilter(slideShowActivity.getColor(R.color.white));
		}
    }
	
	/**
	 * Locked slides get a non-zoomable photo handler and no swiping whatever the mode. Otherwise
	 * the flags choose drawTouchListener, eraseTouchListener, or zoomable navigation handling, and
	 * when no flag matches, the existing setup is left unchanged.
	 */
	private void configureZoom(PhotoViewAttacher canvasListener) {
		if (!ShareUtils.canAccessSlides(presentation) || !presentation.userHasCorrectUnlockCode()) {
			slidePager.setSwipeEnabled(false);
			canvasListener.getImageView().setOnTouchListener(canvasListener);
			canvasListener.setZoomable(false);
			canvasListener.setAllowParentInterceptOnEdge(false);
			return;
		}
		
		// Parent interception at the edges is turned off in these modes so that a stroke near the
		// border does not start a page swipe.
		if (drawMode || eraseMode) {
			slidePager.setSwipeEnabled(false);
			canvasListener.getImageView().setOnTouchListener(drawTouchListener);
			canvasListener.setZoomable(false);
			canvasListener.setAllowParentInterceptOnEdge(false);
		} else if (eraseModeFlag) {
			slidePager.setSwipeEnabled(false);
			canvasListener.getImageView().setOnTouchListener(eraseTouchListener);
			canvasListener.setZoomable(false);
			canvasListener.setAllowParentInterceptOnEdge(false);
		} else  if (isNavigating || saveFlag) {
			slidePager.setSwipeEnabled(true);
			canvasListener.getImageView().setOnTouchListener(canvasListener);
			canvasListener.setZoomable(true);
			canvasListener.setAllowParentInterceptOnEdge(true);
		}
	}
	

	@Override
	protected void initViews() {
		
	}

	/**
	 * EventBus may deliver on the posting thread, so view changes are moved to the UI thread.
	 */
	@Subscribe
	public void onEvent(PresentationAudioPlayingEvent event) {
		runOnUiThread(this::showPauseIcon);
	}
	
	@Subscribe
	public void onEvent(PresentationAudioEndedEvent event) {
		runOnUiThread(() -> handleAudioComplete(event));
	}
	
	public void handleAudioComplete(PresentationAudioEndedEvent event) {
		// Audio indexes are 0-based while currentSlide is 1-based, so index 2 matches slide 3;
		// completions for other slides are ignored.
		if (event.getIndex() == (currentSlide-1)) {
			audioToggle.setImageBitmap(audioPlayBitmap);
			
			DrawableCompat.setTint(audioToggle.getDrawable().mutate(), resolveNavFgColor());
			// The next slide is shown automatically only with auto-play on, the skip-auto-play
			// config not set, and the user in navigate mode, so drawing or note taking is never
			// interrupted.
			if (isAudioAutoPlay && !EventUtils.isTruthyString(getConfigInfo().getSkipAudioAutoPlay()) && isNavigating) {
				showSlide(currentSlide+1);
			}
		}
	} 
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Fewer slides are kept built and the shared image memory cache is cleared to lower memory
		// use.
		slidePager.setOffscreenPageLimit(1);
		ImageCacheUtils.clearMemory();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The listener is attached here and detached in onPause. The pager is moved to the
		// restored slide, converting the 1-based number to a 0-based position.
		slideListAdapter.setSlideListener(this);
		slidePager.setCurrentItem(currentSlide - 1);
		
		// For portrait-image decks, the arrows are rotated 90 degrees and re-anchored so that next
		// sits above the footer on the left and previous sits below the header.
		if (presentation.isPortraitImage()) {
			Matrix matrix = new Matrix();
			nextButton.setScaleType(ScaleType.MATRIX);
			previousButton.setScaleType(ScaleType.MATRIX);
			matrix.postRotate(90);
			Bitmap next = BitmapFactory.decodeResource(this.getResources(), R.drawable.next_arrow);
			Bitmap back = BitmapFactory.decodeResource(this.getResources(), R.drawable.prev_arrow);

			Bitmap nextRoated = Bitmap.createBitmap(next, 0, 0, next.getWidth(), next.getHeight(), matrix, true);
			Bitmap prevRotated = Bitmap.createBitmap(back, 0, 0, back.getWidth(), back.getHeight(), matrix, true);

			nextButton.setImageBitmap(nextRoated);
			previousButton.setImageBitmap(prevRotated);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
			// Passing 0 as the subject removes the existing rule, so the right-edge and
			// vertical-center alignment from the layout no longer apply.
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ABOVE, R.id.filter_footer);
			nextButton.setLayoutParams(params);

			params = (RelativeLayout.LayoutParams) previousButton.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			params.addRule(RelativeLayout.BELOW, R.id.slide_show_header);
			previousButton.setLayoutParams(params);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Both the typed notes and the current slide's drawing are saved whenever the screen
		// leaves the foreground.
		saveNotes();
		loadSlide(currentSlide);
		slideListAdapter.setSlideListener(null);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys are read back in onCreate; changing a key here requires the same change
		// there.
		outState.putBoolean("drawing", drawMode);
		outState.putBoolean("highlighting", eraseModeFlag);
		outState.putBoolean("navigating", isNavigating);
		outState.putBoolean("noteTaking", saveFlag);
		outState.putBoolean("erasing", eraseMode);
		
		outState.putInt("curSlideIndex", currentSlide);
		outState.putBoolean("isAudioPlayingState", isAudioPlaying);
		outState.putString("drawColor", drawColor);
	} 
	
}
