/*
 * Shows one poster's cached image in a WebView, with a bookmark button, a notes editor switched on
 * by a two-option footer, and caption and audio controls when the poster has them. The poster
 * comes in as an intent extra. It is refreshed from the database on every resume and written back
 * on every pause. During pause, edited notes and a changed bookmark are each queued as SyncData
 * records. Audio is driven over EventBus: the screen posts restart, play and pause events, and its
 * subscribers react to playing, ended and ready events. Those handlers update the toggle icon and
 * flags on the UI thread. Tool state and audio flags are carried across recreation in the
 * saved-instance bundle.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.AsyncTaskCoroutine;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.events.CaptionsEvent;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.posters.markers.PausePosterAudioEvent;
import com.velnevio.mydefaultpname.posters.markers.PlayPosterAudioEvent;
import com.velnevio.mydefaultpname.posters.markers.PosterAudioPlayingEvent;
import com.velnevio.mydefaultpname.posters.markers.PosterAudioEndedEvent;
import com.velnevio.mydefaultpname.posters.markers.PosterAudioReadyEvent;
import com.velnevio.mydefaultpname.posters.markers.RestartPosterAudioEvent;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;
import com.j256.ormlite.dao.Dao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements the footer's RadioGroup listener, so switching between navigate and notes arrives in
 * onCheckedChanged.
 */
public class PosterShowActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

   public static final int STATE_NONE = 0;

   /**
    * Read from the intent in onCreate, refreshed in onResume and persisted in onPause.
    */
   PosterData posterData = null;
   Dao<PosterData, String> posterDao = null;
   /**
    * Set by a bookmark click or by edited notes, and reset to false on every resume. When it is
    * true, onPause queues a full poster sync record.
    */
   boolean dataChanged = false;


   // state tracking
   private int toolState = TOOLSTATE_NAVIGATION;

   // navigation tools values
   private static final int TOOLSTATE_NAVIGATION = 1;
   /**
    * onSaveInstanceState stores the current tool state, and onCreate reopens the notes editor only
    * when the restored value equals this one.
    */
   private static final int TOOLSTATE_NOTES = 2;

   private WebView posterWebView = null;
   private ImageView bookmarkIcon = null;
   private ImageView posterBookmarkButton = null;
   private EditText notesEditText = null;
   /**
    * Both bitmaps are decoded in onCreate only when the poster has audio, so they stay null
    * otherwise.
    */
   private Bitmap audioPauseBitmap = null;
   private Bitmap audioPlayBitmap = null;
   private ImageView ccToggle = null;
   private ImageView audioToggle = null;
   private CardView subTitleCardView = null;
   private TextView subTitleTextView = null;
   /**
    * The notes as loaded, with null stored as an empty string so onPause can compare with equals.
    * A poster with no notes and an empty editor therefore counts as unchanged.
    */
   String originalNotes = null;
   /**
    * The user's choice from the captions toggle. It gates whether the caption card may appear.
    */
   private boolean captionsVisible = true;
   private boolean audioLoaded = false;
   /**
    * Becomes true only when a PosterAudioPlayingEvent arrives. A pause tap or an ended event
    * clears it, and onResume picks the toggle icon from it.
    */
   private boolean audioPlaying = false;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Keeps the display awake while the poster is on screen.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      setContentView(R.layout.poster_show_new);
      // The "posterData" extra is required: the notes and audio checks below dereference it.
      posterData = (PosterData) getIntent().getSerializableExtra("posterData");
      posterDao = databaseManager.getPosterDao();
      posterWebView = findViewById(R.id.poster);

      posterWebView.getSettings().setAllowFileAccess(true);
      posterWebView.getSettings().setBuiltInZoomControls(true);
      posterWebView.getSettings().setSupportZoom(true);
      posterWebView.getSettings().setUseWideViewPort(true);
      posterWebView.getSettings().setLoadWithOverviewMode(true);

      bookmarkIcon = findViewById(R.id.bookmark);

      ImageView shareBtn = findViewById(R.id.slide_share);

      subTitleTextView = findViewById(R.id.subTitleTextView);
      subTitleCardView = findViewById(R.id.subTitleCardView);
      // The caption card starts hidden and is shown by the CaptionsEvent handling.
      subTitleCardView.setVisibility(View.GONE);

      notesEditText = findViewById(R.id.poster_notes);
      notesEditText.setText("");

      originalNotes = posterData.getNotes() != null ? posterData.getNotes() : "";
      if (posterData.getNotes() != null) {
         notesEditText.append(posterData.getNotes());
      }

      final Map<String, String> activeTools = new LinkedHashMap<>(2);
      activeTools.put(getString(R.string.navigate), getString(R.string.navigate));
      activeTools.put(getString(R.string.notes), getString(R.string.notes));

      // toolState still holds its initial navigation value here, so the footer always starts on
      // navigate. A saved notes state is reapplied later through gotoNotes.
      String currentSelection = toolState == TOOLSTATE_NOTES ? getString(R.string.notes) :
                                getString(R.string.navigate);

      FooterFilter.Builder toolFooterBuilder = new FooterFilter.Builder(this);
      toolFooterBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
      toolFooterBuilder.setTextColor(getConfigInfo().getNavFgColor());
      toolFooterBuilder.setBackgroundColor(getConfigInfo().getNavBgColor());
      toolFooterBuilder.setOnCheckedChangeListener(this);
      toolFooterBuilder.setFooterLayout(R.layout.poster_footer_tools);
      toolFooterBuilder.setButtonLayout(R.layout.slide_tools_footer_radio_button);
      toolFooterBuilder.setParentGroup(findViewById(R.id.poster_show_layout));
      toolFooterBuilder.setLabels(activeTools);
      toolFooterBuilder.setSelectedValue(currentSelection);

      // The footer anchors to a different view in each orientation.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         toolFooterBuilder.setAnchor(findViewById(R.id.slide_view_group));
      } else {
         toolFooterBuilder.setAnchor(findViewById(R.id.slide_next));
      }
      FooterFilter toolFilter = toolFooterBuilder.build();
      toolFilter.show();

      RelativeLayout filterLayout = findViewById(R.id.filter_footer);

      int fgColor = getNavIconColor();

      String bgColorInt = getConfigInfo().getNavBgColor();
      // Starts from the resource colour. The configured colour replaces it only for next-gen
      // configs, and parseColor receives the resource colour as its fallback.
      int bgColor = ContextCompat.getColor(this, R.color.actionbar_background);

      if (getConfigInfo().hasNextGenVersion()) {
         bgColor = EventUtils.parseColor(bgColorInt, bgColor);
      }


      // Colours each TextView's text and tints each ImageView in the filter footer with the nav
      // icon colour. mutate gives this view its own drawable state, so the tint does not spread to
      // other uses of the same drawable.
      for (int i = 0; i < filterLayout.getChildCount(); i++) {
         View childView = filterLayout.getChildAt(i);
         if (childView instanceof TextView) {
            ((TextView) childView).setTextColor(fgColor);
         } else if (childView instanceof ImageView) {
            DrawableCompat.setTint(((ImageView) childView).getDrawable().mutate(), fgColor);
         }
      }

      filterLayout.setBackground(new ColorDrawable(bgColor));
      posterBookmarkButton = findViewById(R.id.poster_bookmark);
      audioToggle = findViewById(R.id.audio_toggle);

      posterBookmarkButton.setOnClickListener(bookmarkClickListener);


      ccToggle = findViewById(R.id.cc_toggle);


      // The captions toggle appears only for posters with captions, and starts in the on state.
      if (posterData.hasCaptions()) {
         ccToggle.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.image_cc_on, null));
         ccToggle.setVisibility(View.VISIBLE);

         // Turning captions off hides the card at once. Turning them on only swaps the icon; the
         // card reappears with the next CaptionsEvent.
         ccToggle.setOnClickListener(v -> {
            captionsVisible = !captionsVisible;

            if (captionsVisible) {
               ccToggle.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.image_cc_on, null));
            } else {
               subTitleCardView.setVisibility(View.GONE);
               ccToggle.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.image_cc_off, null));
            }
         });
      } else {
         ccToggle.setVisibility(View.GONE);
      }
      if (posterData.hasAudio()) {

         audioPauseBitmap = BitmapFactory
            .decodeResource(getResources(), R.drawable.audiopause);
         audioPlayBitmap = BitmapFactory
            .decodeResource(getResources(), R.drawable.audioplay);

         audioToggle.setVisibility(View.VISIBLE);
      } else {
         // INVISIBLE keeps the toggle's space in the layout, unlike the GONE used for the captions
         // toggle.
         audioToggle.setVisibility(View.INVISIBLE);
      }
      // On recreation the notes editor and audio flags are restored, and no restart event is
      // posted. onResume then picks the icon from the restored audioPlaying.
      if (savedInstanceState != null) {
         if (savedInstanceState.getInt("toolState") == TOOLSTATE_NOTES) {
            gotoNotes(null);
         }
         audioPlaying = savedInstanceState.getBoolean("audioIsPlayingState", false);
         audioLoaded = savedInstanceState.getBoolean("audioLoadState", false);

      } else {
         // On a fresh start the pause icon is shown and playback restart is requested.
         // audioPlaying stays false until the playing event arrives.
         if (posterData.hasAudio()) {
            audioToggle.setImageBitmap(audioPauseBitmap);
            EventBus.getDefault().post(new RestartPosterAudioEvent());
            // The tint is applied after setImageBitmap, because that call replaces the drawable.
            DrawableCompat
               .setTint(audioToggle.getDrawable().mutate(), getNavIconColor());
         }
      }
   }


   @Subscribe
   public void onEvent(CaptionsEvent event) {

      // Each pass of the loop overwrites subTitle, so only the last cue's text is kept. With cues
      // "A" then "B" the result is "B"; an empty cue list gives "".
      AsyncTaskCoroutine getMessage = new AsyncTaskCoroutine() {
         @Override
         public Object doInBackground(Object[] parameters) {
            String subTitle = "";

            for (com.google.android.exoplayer2.text.Cue item : event.getCues()) {
               subTitle = String.valueOf(item.text);
            }
            return subTitle;
         }

         @Override
         public void onPostExecute(Object result) {
            String subTitle = (String) result;
            // The card stays visible only for non-empty text with captions on. The text view is
            // updated either way, so an empty cue clears the old caption.
            if (!(subTitle == null || subTitle.isEmpty()) && captionsVisible) {
               subTitleCardView.setVisibility(View.VISIBLE);
            } else {
               subTitleCardView.setVisibility(View.GONE);
            }
            subTitleTextView.setText(subTitle);
         }

         @Override
         public void onPreExecute() {
            // Runs before the text is known and shows the card whenever captions are on.
            // onPostExecute then hides it if the text turns out empty.
            if (captionsVisible) {
               subTitleCardView.setVisibility(View.VISIBLE);
            } else {
               subTitleCardView.setVisibility(View.GONE);

            }
         }
      };
      getMessage.execute(new String[0]);


   }

   /**
    * Uses the configured nav foreground colour only for next-gen configs, with the resource colour
    * as parseColor's fallback. It tints both the footer and the audio toggle.
    */
   private int getNavIconColor() {
      String fgColorInt = getConfigInfo().getNavFgColor();
      int defaultColor = ContextCompat
         .getColor(this, R.color.ios_actionbar_button);
      int fgColor = defaultColor;
      if (getConfigInfo().hasNextGenVersion()) {
         fgColor = EventUtils.parseColor(fgColorInt, defaultColor);
      }
      return fgColor;
   }

   @Override
   protected void initViews() {
      navigationMenu = MenuFactory.create(14, getConference());
   }


   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.share:
            // The shareable is built from the current poster plus the config flag that suppresses
            // the share URL.
            ActivityNavigator
               .openShareable(this, new PosterShareable(posterData, getConfigInfo().suppressShareUrl()));
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }


   /**
    * Holds a single listener instance that forwards clicks to onBookmarkClick.
    */
   private final View.OnClickListener bookmarkClickListener = this::onBookmarkClick;


   /**
    * Sets the bookmark to the opposite of its current truthy state, passing the new state
    * explicitly, and shows or hides the overlay icon to match. The database is written at once.
    * The sync record waits for onPause through dataChanged, and if the write fails the in-memory
    * change is saved again there.
    */
   public void onBookmarkClick(View v) {
      dataChanged = true;
      if (EventUtils.isTruthyString(posterData.getBookmarked())) {
         posterData.toggleBookmark(EventScribeApplication.getAccountDetails(), false);
         bookmarkIcon.setVisibility(View.GONE);
      } else {
         posterData.toggleBookmark(EventScribeApplication.getAccountDetails(), true);
         bookmarkIcon.setVisibility(View.VISIBLE);
      }

      try {
         posterDao.update(posterData);
      } catch (SQLException e) {
         timber.log.Timber.e(e);
      }
   }


   public void gotoNav(View v) {
      // Only hides the notes editor; the text stays in it and is saved on pause.
      toolState = TOOLSTATE_NAVIGATION;
      notesEditText.setVisibility(View.GONE);

   }

   public void gotoNotes(View v) {
      toolState = TOOLSTATE_NOTES;
      notesEditText.setVisibility(View.VISIBLE);
      // The soft keyboard is forced open only when the device has no hardware keys. This reads the
      // application's configuration.
      if (EventScribeApplication.getInstance().getResources()
         .getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
         InputMethodManager imm = (InputMethodManager) getSystemService
            (Context.INPUT_METHOD_SERVICE);
         imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
         // Always-visible soft input is requested only if the editor actually took focus.
         if (notesEditText.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
         }
      }
   }

   @Override
   protected void onPause() {
      // The editor text goes into the poster first, so both the comparison and the later DAO
      // update see it.
      posterData.setNotes(notesEditText.getText().toString());
      SyncDataDao dao = new SyncDataDao(PosterShowActivity.this, this.getConference());
      // Changed notes produce a notes-type SyncData that is stored for the current event and
      // synced immediately. They also set dataChanged, so a full poster record follows. For
      // example, original "" and edited "abc" give two records.
      if (!originalNotes
         .equals(posterData.getNotes())) {
         posterData.setNotes(notesEditText.getText().toString());
         dataChanged = true;
         SyncData sd = new SyncData();
         sd.setDataId(posterData.getPosterID());
         sd.setDataType(SyncData.POSTER_NOTES_DATA_TYPE);
         sd.setPostData(posterData.getSyncPostNotesData(EventScribeApplication.getAccountDetails()));
         dao.createForCurrentEvent(sd);
         ActivityNavigator.syncEventData(getApplicationContext(), sd, null, null);
      }
      // The full poster record is only stored here, not synced immediately like the notes record.
      if (dataChanged) {
         SyncData sd = new SyncData();
         sd.setDataId(posterData.getPosterID());
         sd.setDataType(SyncData.POSTER_DATA_TYPE);
         sd.setPostData(posterData.getSyncPostData(EventScribeApplication.getAccountDetails()));
         dao.createForCurrentEvent(sd);
      }

      ActivityNavigator.refreshEventInfo(getApplicationContext(), this.getConference().getEventId());

      try {
         // Persists the notes and bookmark locally on every pause. A failure is only printed.
         posterDao.update(posterData);
      } catch (SQLException e) {
         e.printStackTrace();
      }

      // Audio is paused only when the activity is finishing, so rotation or backgrounding keep it
      // playing.
      if (isFinishing()) {
         if (posterData.hasAudio()) {
            EventBus.getDefault().post(new PausePosterAudioEvent());
         }
      }
      super.onPause();
   }


   @Override
   protected void onResume() {
      super.onResume();
      try {
         // Reloads the poster's fields from the database by its id.
         posterDao.refresh(posterData);

      } catch (SQLException e) {
         e.printStackTrace();
      }


      // Clears the change flag, so changes already queued by an earlier pause are not queued
      // again.
      dataChanged = false;

      StringBuilder htmlData = new StringBuilder();
      htmlData.append("<html><head></head>");
      htmlData.append("<body valign=\"center\" height=\"100%\">");
      // Wraps the cached image file, at the account's poster quality, in a full-width table. The
      // WebView then shows it fitted to the screen width.
      String filePath = ImageCacheUtils
         .getValidCachedFile(posterData
            .getFilenameURL(EventScribeApplication.getAccountDetails(), null, null,
               EventScribeApplication.getAccountDetails().getPosterQuality(), false)).getAbsolutePath();
      htmlData.append(
         "<table width=\"100%\" height=\"100%\" align=\"center\" valign=\"center\">\n" +
         "   <tr><td><img width=\"100%\" src=\"")
         .append("file://")
         .append(filePath).append("\" ></td></tr>")
         .append("</table></body></html>");

      UiHelper.loadWhiteHtml(posterWebView, htmlData.toString(), 24);
      // The overlay icon follows the refreshed bookmark state.
      if (EventUtils.isTruthyString(posterData.getBookmarked())) {
         bookmarkIcon.setVisibility(View.VISIBLE);
      } else {
         bookmarkIcon.setVisibility(View.GONE);
      }
      if (posterData.hasAudio()) {
         // A playing track shows the pause icon; otherwise the play icon.
         if (audioPlaying) {

            audioToggle.setImageBitmap(audioPauseBitmap);
         } else {

            audioToggle.setImageBitmap(audioPlayBitmap);
         }
      }
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      View checkedButton = group.findViewById(checkedId);
      // The checked button's tag holds its label string, which is compared with the navigate and
      // notes labels. Any other value changes nothing.
      String selectedValue = (String) checkedButton.getTag();
      final String tag1 = getString(R.string.navigate);
      final String tag2 = getString(R.string.notes);

      if (selectedValue.equals(tag1)) {
         gotoNav(null);
      } else if (selectedValue.equals(tag2)) {
         gotoNotes(null);
      }

   }

   @Override
   public void onSaveInstanceState(Bundle savedInstanceState) {
      // These three keys are the ones onCreate reads back.
      savedInstanceState.putInt("toolState", toolState);
      savedInstanceState.putBoolean("audioLoadState", audioLoaded);
      savedInstanceState.putBoolean("audioIsPlayingState", audioPlaying);

      super.onSaveInstanceState(savedInstanceState);
   }

   /**
    * Pausing clears audioPlaying here, but playing waits for the playing marker (PosterAudioPlayingEvent) to set it.
    */
   public void toggleAudio(View view) {
      if (audioPlaying) {

         // The icon is swapped before the event is posted, and the tint is reapplied because
         // setImageBitmap replaces the drawable.
         audioToggle.setImageBitmap(audioPlayBitmap);
         EventBus.getDefault().post(new PausePosterAudioEvent());

         audioPlaying = false;
         DrawableCompat
            .setTint(audioToggle.getDrawable().mutate(), getNavIconColor());

      } else {
         // Shows the pause icon right away, but leaves audioPlaying unchanged.
         audioToggle.setImageBitmap(audioPauseBitmap);
         EventBus.getDefault().post(new PlayPosterAudioEvent());
         DrawableCompat
            .setTint(audioToggle.getDrawable().mutate(), getNavIconColor());

      }
   }


   @Subscribe
   public void onEvent(PosterAudioPlayingEvent event) {
      // The view and flag changes run on the UI thread, whatever thread delivered the event.
      runOnUiThread(() -> {
         audioToggle.setImageBitmap(audioPauseBitmap);
         audioPlaying = true;
      });
   }

   @Subscribe
   public void onEvent(PosterAudioEndedEvent event) {
      // When playback ends, the play icon returns and any caption is cleared and hidden.
      runOnUiThread(() -> {
         audioToggle.setImageBitmap(audioPlayBitmap);
         audioPlaying = false;
         subTitleCardView.setVisibility(View.GONE);
         subTitleTextView.setText("");
      });
   }

   @Subscribe
   public void onEvent(PosterAudioReadyEvent event) {

      runOnUiThread(() -> {
         // Set only here; the flag is saved and restored across recreation.
         audioLoaded = true;
      });
   }
}
