/*
 * Base activity for annotating slides. Its touch listeners draw freehand segments or rounded
 * highlight bands onto the current slide's canvas and record each one as a CoordsData. A
 * background task later reconciles those records with the database and queues the notes for sync.
 * The canvas and coordinate list come from slideCanvases, keyed by currentSlide, which must hold
 * an entry before touches arrive. Redrawing clears the canvas, paints a cached bitmap for that
 * size through matrix, then replays the coordinate list, so removed items disappear. The paints,
 * clientId and presentation start null here and must be set before use.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.slideview.SlideViewState;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.FormattedTitleSource;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presentations.slides.SlideDimensions;
import com.velnevio.mydefaultpname.presentations.slides.SlideShareable;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterList;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SlideDrawingActivity extends BaseActivity {
   protected Paint linePaint;
   protected Paint fillPaint;
   protected Paint bitmapPaint;
   protected Matrix matrix;
   /**
    * Key into slideCanvases for the slide being drawn on; it starts at 1.
    */
   protected int currentSlide;
   protected LinearLayout toolbar;
   protected PopupWindow popup;
   protected EditText notesEditText;
   protected ImageView shareButton;
   protected ImageView bookmarkButton;
   protected ImageView selectButton;
   protected ImageView navMenuButton;
   protected boolean drawMode;
   protected boolean eraseModeFlag;
   protected boolean saveFlag;
   /**
    * When true, the draw listener erases the strokes it crosses instead of drawing.
    */
   protected boolean eraseMode;
   protected String clientId;
   /**
    * Per-slide drawing state (canvas plus recorded coords), keyed by slide number. Both touch
    * listeners read the entry for currentSlide on every event.
    */
   SparseArray<SlideViewState> slideCanvases;
   protected DisplayMetrics displayMetrics;
   protected int penWidth;
   /**
    * Scale factor stored with every CoordsData and used to size highlight bands. onCreate raises
    * it to HIGH_QUALITY when retina slides are enabled.
    */
   protected int qualityScale;
   protected SyncDataDao syncManager;
   protected PresentationDao slideSource;
   protected SlideShowActivity.SlidePagerAdapter slideShowInfo;
   protected boolean showNotes;
   Presentation presentation;
   /**
    * One blank bitmap per slide size, created on first request by getSlideBitmap.
    */
   private Map<SlideDimensions, Bitmap> bitmapCache;
   protected View.OnTouchListener drawTouchListener;
   protected View.OnTouchListener eraseTouchListener;


   public SlideDrawingActivity() {
      this.linePaint = null;
      this.fillPaint = null;
      this.bitmapPaint = null;
      this.matrix = new Matrix();
      this.currentSlide = 1;
      this.bookmarkButton = null;
      this.shareButton = null;
      this.navMenuButton = null;
      this.selectButton = null;
      this.toolbar = null;
      this.popup = null;
      this.notesEditText = null;
      this.drawMode = false;
      this.eraseModeFlag = false;
      this.saveFlag = false;
      this.eraseMode = false;
      this.clientId = null;
      this.slideShowInfo = null;
      this.displayMetrics = new DisplayMetrics();
      this.penWidth = 3;
      this.qualityScale = CoordsData.NORMAL_QUALITY;
      this.syncManager = null;
      this.slideSource = null;
      this.showNotes = false;
      this.presentation = null;
      this.slideCanvases = null;
      // Freehand pen. ACTION_DOWN sets the anchor. Each ACTION_MOVE draws and records a segment
      // from the anchor to the finger, then moves the anchor there. ACTION_UP records the closing
      // segment. The listener's fields carry the anchor between events.
      this.drawTouchListener = new View.OnTouchListener() {
         float downX = 0.0F;
         float downY = 0.0F;
         float currentX = 0.0F;
         float currentY = 0.0F;
         float[] touchPoints = new float[2];
         SlideViewState viewState = null;
         Canvas canvas = null;

         @Override
         public boolean onTouch(View v, MotionEvent event) {
            // The state is looked up on every event, so changing currentSlide mid-gesture sends
            // later segments to the new slide's canvas.
            this.viewState = SlideDrawingActivity.this.slideCanvases.get(SlideDrawingActivity.this.currentSlide);
            this.canvas = this.viewState.getCanvas();
            switch(event.getAction()) {
               // Coordinates are mapped into image space, not view space.
               case MotionEvent.ACTION_DOWN:
                  this.touchPoints = ColorUtils.getImagePoint((ImageView)v, event);
                  this.downX = this.touchPoints[0];
                  this.downY = this.touchPoints[1];
                  break;
               case MotionEvent.ACTION_UP:
                  // In erase mode, lifting the finger records nothing; the erasing has already
                  // happened during the moves.
                  if(SlideDrawingActivity.this.eraseMode) {
                     break;
                  }
                  this.touchPoints = ColorUtils.getImagePoint((ImageView)v, event);
                  this.currentX = this.touchPoints[0];
                  this.currentY = this.touchPoints[1];
                  this.canvas.drawLine(this.downX, this.downY, this.currentX, this.currentY, SlideDrawingActivity.this.linePaint);
                  v.invalidate();
                  ArrayList coordsList1 = this.viewState.getCoords();
                  float fromX = this.downX;
                  float fromY = this.downY;
                  float toX = this.currentX;
                  float toY = this.currentY;
                  boolean isRect = false;
                  boolean isEnd = true;
                  int quality = SlideDrawingActivity.this.qualityScale;
                  // Every stored segment carries the account's event and app client ids plus this
                  // activity's clientId.
                  String eventId = EventScribeApplication.getAccountDetails().getAppEventID();
                  String appClientId = EventScribeApplication.getAccountDetails().getAppClientID();
                  String userClientId = SlideDrawingActivity.this.clientId;
                  // isRect false marks a line. isEnd true marks the last segment of a stroke; move
                  // segments leave it false.
                  CoordsData coord1 = new CoordsData(fromX, fromY, toX, toY, isRect, isEnd, quality, eventId, appClientId, userClientId);
                  coordsList1.add(coord1);
                  break;
               case MotionEvent.ACTION_MOVE:
                  this.touchPoints = ColorUtils.getImagePoint((ImageView)v, event);
                  this.currentX = this.touchPoints[0];
                  this.currentY = this.touchPoints[1];
                  if(!SlideDrawingActivity.this.eraseMode) {
                     this.canvas.drawLine(this.downX, this.downY, this.currentX, this.currentY, SlideDrawingActivity.this.linePaint);
                     ArrayList coordsList = this.viewState.getCoords();
                     float segmentFromX = this.downX;
                     float segmentFromY = this.downY;
                     float segmentToX = this.currentX;
                     float segmentToY = this.currentY;
                     boolean segmentIsRect = false;
                     boolean segmentIsEnd = false;
                     int segmentQuality = SlideDrawingActivity.this.qualityScale;
                     String segmentEventId = EventScribeApplication.getAccountDetails().getAppEventID();
                     String segmentAppClientId = EventScribeApplication.getAccountDetails().getAppClientID();
                     String segmentUserClientId = SlideDrawingActivity.this.clientId;
                     CoordsData coord = new CoordsData(segmentFromX, segmentFromY, segmentToX, segmentToY, segmentIsRect, segmentIsEnd, segmentQuality, segmentEventId, segmentAppClientId, segmentUserClientId);
                     coordsList.add(coord);
                  } else {
                     // Erasing walks the list from the end, so removing index i does not shift
                     // entries still to be checked. Each segment is tested against the finger's
                     // path from the anchor to the current point.
                     ArrayList existing = this.viewState.getCoords();
                     float startX = this.downX;
                     float startY = this.downY;
                     int i = existing.size();

                     while(--i >= 0) {
                        if(this.viewState.getCoords().get(i).doesIntersect(this.currentX, this.currentY, startX, startY)) {
                           Log.d("Deleting", startX + " " + startY);
                           this.viewState.getCoords().remove(i);
                           // The whole slide is redrawn after each removal so the deleted segment
                           // vanishes from the canvas.
                           SlideDrawingActivity.this.drawCoords(this.viewState.getCoords(), this.viewState.getCanvas());
                        }
                     }
                  }

                  v.invalidate();
                  // Advancing the anchor chains the segments. A touch down at (10,10) followed by
                  // moves to (12,11) and (15,13) records 10,10→12,11 and then 12,11→15,13.
                  this.downX = this.currentX;
                  this.downY = this.currentY;
            }

            return true;
         }
      };
      Color.rgb(51, 51, 51);
      Color.rgb(204, 204, 204);
      // Highlighter that draws a rounded band centred on the anchor's y, spanning from the down x
      // to the finger's x. Each move redraws the slide and previews the band. ACTION_UP stores the
      // final band as a rect CoordsData.
      this.eraseTouchListener = new View.OnTouchListener() {
         float downX = 0.0F;
         float downY = 0.0F;
         float currentX = 0.0F;
         float currentY = 0.0F;
         float[] touchPoints = new float[2];
         SlideViewState viewState = null;
         Canvas canvas = null;

         @Override
         public boolean onTouch(View v, MotionEvent event) {
            this.viewState = SlideDrawingActivity.this.slideCanvases.get(SlideDrawingActivity.this.currentSlide);
            this.canvas = this.viewState.getCanvas();
            switch(event.getAction()) {
               case MotionEvent.ACTION_DOWN:
                  this.touchPoints = ColorUtils.getImagePoint((ImageView)v, event);
                  this.downX = this.touchPoints[0];
                  this.downY = this.touchPoints[1];
                  break;
               case MotionEvent.ACTION_UP:
                  this.touchPoints = ColorUtils.getImagePoint((ImageView)v, event);
                  this.currentX = this.touchPoints[0];
                  this.currentY = this.touchPoints[1];
                  int x = SlideDrawingActivity.this.currentSlide;
                  SlideDrawingActivity.this.drawCoords(this.viewState.getCoords(), this.viewState.getCanvas());
                  float rectStartX = this.downX;
                  float rectCenterY = this.downY;
                  // The half-height is qualityScale × 15, so a scale of 2 gives a band from
                  // downY-30 to downY+30.
                  float topOffset = (float)(SlideDrawingActivity.this.qualityScale * 15);
                  float rectEndX = this.currentX;
                  float rectBaseY = this.downY;
                  float bottomOffset = (float)(SlideDrawingActivity.this.qualityScale * 15);
                  RectF box = new RectF(rectStartX, rectCenterY - topOffset, rectEndX, rectBaseY + bottomOffset);
                  // The edges are swapped when dragging left so that left ≤ right; a touch down at
                  // x=200 and release at x=50 gives left 50, right 200.
                  if(this.downX > this.currentX) {
                     float swapLeft = this.currentX;
                     float swapRight = this.downX;
                     box.left = swapLeft;
                     box.right = swapRight;
                  }

                  // Both corner radii are 15 canvas units.
                  this.canvas.drawRoundRect(box, 15.0F, 15.0F, SlideDrawingActivity.this.fillPaint);
                  v.invalidate();
                  ArrayList coordsList = this.viewState.getCoords();
                  float rectLeft = box.left;
                  float rectTop = box.top;
                  float rectRight = box.right;
                  float rectBottom = box.bottom;
                  boolean isRect = true;
                  String eventId = EventScribeApplication.getAccountDetails().getAppEventID();
                  String appClientId = EventScribeApplication.getAccountDetails().getAppClientID();
                  String userClientId = SlideDrawingActivity.this.clientId;
                  // Stored with isRect and isEnd both true, with the box's edges in place of the
                  // line endpoints.
                  CoordsData co = new CoordsData(rectLeft, rectTop, rectRight, rectBottom, isRect, true, SlideDrawingActivity.this.qualityScale, eventId, appClientId, userClientId);
                  coordsList.add(co);
                  break;
               case MotionEvent.ACTION_MOVE:
                  this.touchPoints = ColorUtils.getImagePoint((ImageView)v, event);
                  this.currentX = this.touchPoints[0];
                  this.currentY = this.touchPoints[1];
                  int slide = SlideDrawingActivity.this.currentSlide;
                  // Redrawing from the stored list first wipes the previous preview band, so only
                  // the latest one shows.
                  SlideDrawingActivity.this.drawCoords(this.viewState.getCoords(), this.viewState.getCanvas());
                  float moveStartX = this.downX;
                  float moveCenterY = this.downY;
                  float moveTopOffset = (float)(SlideDrawingActivity.this.qualityScale * 15);
                  float moveEndX = this.currentX;
                  float moveBaseY = this.downY;
                  float moveBottomOffset = (float)(SlideDrawingActivity.this.qualityScale * 15);
                  RectF moveBox = new RectF(moveStartX, moveCenterY - moveTopOffset, moveEndX, moveBaseY + moveBottomOffset);
                  if(this.downX > this.currentX) {
                     float swapLeft = this.currentX;
                     float swapRight = this.downX;
                     moveBox.left = swapLeft;
                     moveBox.right = swapRight;
                  }

                  this.canvas.drawRoundRect(moveBox, 15.0F, 15.0F, SlideDrawingActivity.this.fillPaint);
                  v.invalidate();
                  // Only downY follows the finger, so the band's left end stays at the first touch
                  // while its vertical centre tracks the latest point; ACTION_UP then uses that y.
                  this.downY = this.currentY;
            }

            return true;
         }
      };
      this.bitmapCache = new HashMap();
   }

   /**
    * Serialises the notes and account fields into one '@@@'-joined string in a fixed order. It
    * stores that string as a SyncData for the current event, then starts a sync for it. Null U or
    * bookmark values are sent as "0", and the dataId is the notes id as text.
    */
   protected void saveNotesData(NotesData data) {
      AccountDetails acctData = EventScribeApplication.getAccountDetails();
      SyncData syncData = new SyncData();
      syncData.setDataId(data.getId() + "");
      syncData.setDataType(SyncData.SLIDE_DATA_TYPE);
      ArrayList parts = new ArrayList();
      parts.add(acctData.getAccountKey());
      parts.add(acctData.getAppEventID());
      parts.add(data.getNotesPresentationID());
      parts.add(data.getNotesSlideNumber());
      parts.add(data.getNotesText());
      if(data.getNotesU() == null) {
         parts.add("0");
      } else {
         parts.add(data.getNotesU());
      }

      if(data.getNotesBookmark() == null) {
         parts.add("0");
      } else {
         parts.add(data.getNotesBookmark());
      }

      parts.add(acctData.getAccountID());
      parts.add(acctData.getAccountFirstName());
      parts.add(acctData.getAccountLastName());
      parts.add(acctData.getAccountEmail());
      parts.add(data.getAppClientID());
      parts.add(data.getVersion());
      parts.add(data.getPresenterID() + "");
      syncData.setPostData(TextUtils.join("@@@", parts));
      syncManager.createForCurrentEvent(syncData);
      ActivityNavigator.syncEventData(this.getApplicationContext(), syncData, null, null);
   }

   protected abstract NotesData getCurrentNotes();

   public abstract void dismiss(View view);

   /**
    * Returns the cached bitmap for these dimensions, creating a blank ARGB_8888 one on first use.
    * At 4 bytes per pixel, a 1024×768 slide costs about 3 MB.
    */
   protected Bitmap getSlideBitmap(SlideDimensions d) {
      if(this.bitmapCache.containsKey(d)) {
         return this.bitmapCache.get(d);
      } else {
         Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
         this.bitmapCache.put(d, b);
         return b;
      }
   }

   /**
    * Loads the notes' stored coordinates in ascending id order, which is the order SaveCoordsTask
    * compares against. It returns null if the query throws SQLException.
    */
   protected List<CoordsData> loadCoords(NotesData datum) {
      Dao coordsDao = this.databaseManager.getCoordsDao();
      Object result = null;

      try {
         QueryBuilder builder = coordsDao.queryBuilder();
         builder.where().eq("notesData_id", datum.getId());
         builder.orderBy("id", true);
         result = coordsDao.query(builder.prepare());
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return (List)result;
   }

   /**
    * Clears the canvas to transparent, paints the cached bitmap matching the canvas size through
    * matrix, then replays every coord at qualityScale.
    */
   protected void drawCoords(ArrayList<CoordsData> coords, Canvas c) {
      c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      c.drawBitmap(this.getSlideBitmap(new SlideDimensions(c.getWidth(), c.getHeight())), this.matrix, this.bitmapPaint);
      ColorUtils.drawCoordsOnCanvas(c, coords, this.qualityScale);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The sync DAO is bound to the conference, so saveNotesData records land under the current
      // event.
      this.syncManager = new SyncDataDao(this.getApplicationContext(), this.getConference());
      // The display stays awake while drawing.
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // Fills displayMetrics with the default display's size and density.
      this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
      if(this.getSettingsInfo().isRetinaSlidesWhenAvailable()) {
         this.qualityScale = CoordsData.HIGH_QUALITY;
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
      // The popup is dismissed here so it is not left showing over a paused window.
      if(this.popup != null) {
         this.popup.dismiss();
      }

      // The conference is refreshed each time the activity pauses.
      ActivityNavigator.refreshConference(this.getApplicationContext(), this.getConference());
   }

   /**
    * Builds a shareable from the presentation, its presenters, the title formatting and share
    * settings, the current notes and the showNotes flag. presentation must be set before this
    * runs.
    */
   public void showSlideShare(View v) {
      PresenterDao presenterDao = new PresenterDao(this.getApplicationContext(), this.getConference());
      PresenterList presenterList = presenterDao.getPresenterList(this.presentation.getId());
      ArrayList<PresenterData> presenterData = new ArrayList(presenterList.size());

      for(int i = 0; i < presenterList.size(); ++i) {
         presenterData.add(presenterList.get(i).getPresenterData());
      }

      SlideShareable shareable = new SlideShareable(this.presentation, presenterData, new FormattedTitleSource(this.getConfigInfo().getPresNumberFormat(), this.getConfigInfo().hasPresentationNumbers()), this.getConfigInfo().suppressShareUrl(), this.getCurrentNotes(), this.showNotes);
      ActivityNavigator.openShareable(this, shareable);
   }

   /**
    * Saves a slide's coords for one notes row off the main thread. The stored and in-memory lists
    * count as unchanged only if they have the same length and the same id at every index.
    * Otherwise every stored row is deleted, every in-memory coord is recreated under the notes,
    * and the notes are queued for sync. The notes row is updated on every run, and the freshly
    * loaded coords are returned.
    */
   protected class SaveCoordsTask extends AsyncTask<Void, Void, Object> {
      NotesData notes = null;
      ArrayList<CoordsData> coords = null;
      volatile boolean changed = false;

      public SaveCoordsTask(ArrayList<CoordsData> c, NotesData d) {
         this.coords = c;
         this.notes = d;
      }

      @Override
      protected Object doInBackground(Void ... params) {
         Dao coordsDao = SlideDrawingActivity.this.databaseManager.getCoordsDao();
         Dao notesDao = SlideDrawingActivity.this.databaseManager.getNotesDao();
         this.changed = false;
         List result = SlideDrawingActivity.this.loadCoords(this.notes);
         int i;
         // For example, in-memory ids [5, 6, 9] against stored [5, 6, 7] differ at index 2, so
         // changed becomes true; an extra coord makes the lengths differ instead.
         if(this.coords.size() == result.size()) {
            for(i = 0; i < this.coords.size(); ++i) {
               if(((CoordsData)result.get(i)).getId() != this.coords.get(i).getId()) {
                  this.changed = true;
                  break;
               }
            }
         } else {
            this.changed = true;
         }

         if(this.changed) {
            try {
               // Any exception from the delete batch is caught and ignored, so creation proceeds
               // regardless.
               coordsDao.callBatchTasks(new DeleteCoordsCallable(this, result, coordsDao));
            } catch (Exception e) {
               ;
            }

            try {
               coordsDao.callBatchTasks(new CreateCoordsCallable(this, coordsDao));
               // Sync is queued only after the create batch returns without throwing.
               SlideDrawingActivity.this.saveNotesData(this.notes);
            } catch (SQLException e) {
               e.printStackTrace();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         try {
            // This runs whether or not the coords changed, so the notes row is written every time.
            notesDao.update(this.notes);
         } catch (SQLException e) {
            ;
         }

         // The reloaded list is copied into an ArrayList for the result.
         return new ArrayList(SlideDrawingActivity.this.loadCoords(this.notes));
      }

      @Override
      protected void onPostExecute(Object result) {
         ArrayList coords = (ArrayList)result;
      }

      @Override
      protected void onProgressUpdate(Void ... values) {
      }
   }
}
