/*
 * Drives the slide features against the sample event from start to finish. loadEvent stores the
 * event and runs a first download. showSlides then follows the app's own path: slide list,
 * SlideDownloader, SlideShowActivity, and returns a show once a "1/..." slide counter is visible.
 * Tests work the show with clicks, made-up touch strokes and slide changes. They check the results
 * in the local database (coordinates, synced rows, notes), in the image cache and in the last
 * notes push the server recorded, and use settle to wait for background work before asserting.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.uil.ImageManager;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationDownloadTest;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.stsevents.R;
import com.velnevio.mydefaultpname.presentations.slides.SlideListLoader;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.velnevio.mydefaultpname.presentations.PresentationDownloadTest.settle;

/** Slides: the slide list (slides2019-02) gives each presentation its speakers' decks; the downloader fetches them and opens the slide show. */
@RunWith(RobolectricTestRunner.class)
public class SlidesTest {
    /**
     * The loaded sample event, set again before each test by loadEvent and shared by the helpers.
     */
    private Conference conference;
    /**
     * Presentations are read through this DAO again after every download, so each assertion sees
     * the stored state and not an older object.
     */
    private PresentationDao presentations;

    @Before
    public void loadEvent() throws Exception {
        conference = SampleEventRows.load();
        // If the first download fails, every test stops here in setup.
        assertTrue(new DataDownloader(conference).download(1));
        presentations = new PresentationDao(RuntimeEnvironment.getApplication(), conference);
    }

    @Test
    public void slidesAreListedDownloadedAndShown() throws Exception {
        SlideShowActivity slides = showSlides("3001", "13001", 501);

        // Speaker 501's deck for presentation 3001 has three slides, which matches the "1/3"
        // counter checked next.
        assertEquals(3, presentations.getById("3001").getPresentationData().getSlideSpeakerDataForSpeaker(501)
                .getSlideCount());
        assertTrue(Screens.texts(slides.getWindow().getDecorView()).contains("1/3"));
    }

    @Test
    public void theEventsSlideListStoresEachPresentationsOwnSlideCount() {
        for (String id : new String[] {"3001", "3002"}) { // counts from before the decks were listed
            PresentationData stale = presentations.getById(id).getPresentationData();
            // Zeroing the counts first means the assertions below prove that the download wrote
            // them, not that they were left over from setup.
            stale.setSlideCount("0");
            presentations.update(stale);
        }
        assertTrue(new DataDownloader(conference).download(32));

        // Each presentation gets its own deck's count: 3 for 3001 and 2 for 3002. So one
        // presentation's count can't have been copied onto the other.
        assertEquals("3", presentations.getById("3001").getPresentationData().getSlideCount());
        assertEquals("2", presentations.getById("3002").getPresentationData().getSlideCount());
    }

    @Test
    public void theSlidesItemOfThePresentationOpensItsSpeakersSlides() throws Exception {
        // Speakers are stored and the slide list is loaded before the details screen opens, so its
        // slides item has a speaker's deck to offer.
        SampleEventRows.speakers(conference);
        assertTrue(new DataDownloader(conference).download(12));
        assertTrue(new SlideListLoader(conference, "13001").download());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationDisplayActivity.class)
                .putExtra("presentationID", "3001");
        Activity details = Robolectric.buildActivity(PresentationDisplayActivity.class, intent).setup().get();
        presentations.getById("3001").deleteDownloads(); // once a screen has set the image loader up
        ViewGroup items = details.findViewById(R.id.secondary_menu_icons);
        // Exactly one secondary menu item is expected, and it is the slides item tapped below.
        assertEquals(1, items.getChildCount());

        // while the page's own slide-list load runs, a tap only shows a toast: tap again once it is done
        Intent download = null;
        // At most 50 tries with a 100 ms sleep each gives the page's own load about five seconds;
        // the loop stops at the first started intent.
        for (int tries = 0; download == null && tries < 50; tries++) {
            // Idling the main looper first delivers the load's posted results, so the next tap can
            // see the finished list.
            shadowOf(Looper.getMainLooper()).idle();
            items.getChildAt(0).performClick();
            download = shadowOf(details).getNextStartedActivity();
            if (download == null) Thread.sleep(100);
        }
        assertEquals(SlideDownloader.class.getName(), download.getComponent().getClassName());
        // -1 comes back only when the extra is missing, so 501 proves that the speaker's id was
        // passed on.
        assertEquals(501, download.getIntExtra("selectedSpeakerIDExtra", -1));
    }

    /**
     * The slide list for the presentation, then its slides opened as the presentation's slides item does: the
     * downloader fetches the speaker's deck and opens the slide show.
     */
    private SlideShowActivity showSlides(String presentationId, String harvesterId, int speaker) throws Exception {
        // The slide list for the harvester id is fetched first, because the downloader works from
        // it.
        assertTrue(new SlideListLoader(conference, harvesterId).download());
        new ImageManager(); // sets the image loader up, as the app's first screen does
        // Clearing the presentation's cached files makes the downloader really fetch the deck
        // rather than find it already saved.
        presentations.getById(presentationId).deleteDownloads();
        // A presenter carrying only the speaker's hid is enough to choose that speaker's deck, as
        // the selectedSpeakerIDExtra check below confirms.
        PresenterData presenter = new PresenterData();
        presenter.setHid(String.valueOf(speaker));
        Activity presentationScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openSlidesForPresentation(presentationScreen, presentations.getById(presentationId),
                conference, Collections.singletonList(presenter), conference.getConfig(), false);
        Intent download = shadowOf(presentationScreen).getNextStartedActivity();
        assertEquals(SlideDownloader.class.getName(), download.getComponent().getClassName());

        SlideDownloader downloader = Robolectric.buildActivity(SlideDownloader.class, download).setup().get();
        // A one-element array lets the lambda store the intent it finds, since a local variable
        // captured by a lambda must be effectively final.
        Intent[] show = new Intent[1];
        settle(() -> (show[0] = shadowOf(downloader).getNextStartedActivity()) != null);
        assertNotNull("the downloader opened nothing", show[0]);
        assertEquals(SlideShowActivity.class.getName(), show[0].getComponent().getClassName());
        assertEquals(speaker, show[0].getIntExtra("selectedSpeakerIDExtra", -1));

        SlideShowActivity slides = Robolectric.buildActivity(SlideShowActivity.class, show[0]).setup().get();
        // The show is returned only once the first slide's counter is on screen, so callers never
        // touch a show that is half loaded.
        settle(() -> Screens.texts(slides.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("1/")));
        return slides;
    }

    @Test
    public void pulledNotesListTheirPresentationsUnderWithNotes() {
        assertTrue(new DataDownloader(conference).download(15));

        List<String> shown = PresentationDownloadTest.listed(PresentationDownloadTest.search(6));
        // Only presentations that have a pulled note are listed: the two with notes appear and the
        // closing panel does not.
        assertTrue(shown.toString(), shown.contains("Opening Keynote: The Road Ahead"));
        assertTrue(shown.toString(), shown.contains("Data in Practice"));
        assertFalse(shown.toString(), shown.contains("Closing Panel"));
    }

    @Test
    public void aNoteAndBookmarkOfASlideArePushedAndComeBackOnTheSlideWithTheNotesPull() throws Exception {
        SampleEventRows.asAccount(conference, "9004");
        SlideShowActivity slides = showSlides("3002", "13002", 502);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // a tap within a second of the last one is ignored
        slides.findViewById(R.id.slide_bookmark).performClick();
        // The bookmark tap gives one synced row. The note typed next becomes a second row once the
        // show moves on, because leaving the slide is what saves it.
        settle(() -> synced() == 1);
        click(slides.getWindow().getDecorView(), "Notes");
        ((EditText) slides.findViewById(R.id.slide_notes)).setText("Follow up on retention");
        slides.nextSlide(null);
        settle(() -> synced() == 2);
        assertEquals(2, synced());

        // Every local note is deleted before the pull, so the note and bookmark found afterwards
        // can only have come back from the server.
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getNotesDao().deleteBuilder().delete();
        assertTrue(new DataDownloader(conference).download(15));
        List<NotesData> notes = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getNotesDao()
                .queryForEq("notesText", "Follow up on retention");
        assertEquals(1, notes.size());
        assertEquals("3002", notes.get(0).getNotesPresentationID());
        // Slide "1" with bookmark "1" shows that the note and the bookmark made on the same slide
        // come back together as one row.
        assertEquals("1", notes.get(0).getNotesSlideNumber());
        assertEquals("1", notes.get(0).getNotesBookmark());

        // Reopening with the same intent shows the same speaker's deck, so the pulled note and
        // bookmark should appear on its first slide.
        SlideShowActivity reopened = Robolectric.buildActivity(SlideShowActivity.class, slides.getIntent()).setup().get();
        EditText editor = reopened.findViewById(R.id.slide_notes);
        settle(() -> editor.getText().length() > 0);
        assertEquals("the pulled note is the slide's note", "Follow up on retention", editor.getText().toString());
        // A bookmarked slide shows its bookmark icon tinted yellow_es with SRC_ATOP; the filters
        // are compared with equals.
        assertEquals(new PorterDuffColorFilter(reopened.getColor(R.color.yellow_es), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) reopened.findViewById(R.id.slide_bookmark)).getColorFilter());
    }

    @Test
    public void notesTypedOnASlideAreSavedWhenTheShowIsSwipedToTheNextSlide() throws Exception {
        SlideShowActivity slides = showSlides("3002", "13002", 502);
        click(slides.getWindow().getDecorView(), "Notes");
        ((EditText) slides.findViewById(R.id.slide_notes)).setText("Ask about the pilot");
        stroke(slides.slidePager, 120, 0, 80, 0, 40, 0, 0, 0, -40, 0, -80, 0, -120, 0); // a swipe to the left
        // "2/2" shows that the swipe moved the two-slide show from slide 1 to slide 2.
        assertTrue(Screens.texts(slides.getWindow().getDecorView()).contains("2/2"));

        List<NotesData> notes = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getNotesDao()
                .queryForEq("notesText", "Ask about the pilot");
        assertEquals(1, notes.size());
        // The note is saved against slide "1", where it was typed, not against the slide the swipe
        // reached.
        assertEquals("1", notes.get(0).getNotesSlideNumber());
    }

    @Test
    public void thumbnailsShowThePresentationsWithSlidesAndOpenOne() {
        ThumbnailSearchActivity thumbnails = Robolectric.buildActivity(ThumbnailSearchActivity.class).setup().get();
        GridView grid = thumbnails.findViewById(R.id.thumbnail_grid);
        // This stays -1 unless 3001 is found, so the next assertion fails when the grid leaves it
        // out.
        int keynote = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("3001".equals(((PresentationData) grid.getAdapter().getItem(i)).getId())) keynote = i;
        }
        assertTrue(keynote >= 0);

        // The click passes no view; the found index serves as both the position and the id.
        grid.performItemClick(null, keynote, keynote);
        Intent details = shadowOf(thumbnails).getNextStartedActivity();
        assertEquals(PresentationDisplayActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3001", details.getStringExtra("presentationID"));
    }

    @Test
    public void bulkDownloadCachesEverySlideOfEverySpeaker() {
        assertTrue(new DataDownloader(conference).download(32));
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startPresentationDownload(menu);
        ImageDownloaderActivity download = Robolectric.buildActivity(ImageDownloaderActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // The bulk download activity finishes itself when it is done, so settle waits for that
        // before the cache is checked.
        settle(download::isFinishing);
        assertTrue(download.isFinishing());

        Presentation keynote = presentations.getById("3001");
        Presentation data = presentations.getById("3002");
        // Slides are numbered from 1: three cached slides for speaker 501 in 3001 and two for
        // speaker 502 in 3002; the last assertion checks that no slide 0 was cached.
        for (int slide = 1; slide <= 3; slide++) {
            assertNotNull(ImageCacheUtils.getValidCachedFile(keynote.getFilenameURL("" + slide, false, 501)));
        }
        for (int slide = 1; slide <= 2; slide++) {
            assertNotNull(ImageCacheUtils.getValidCachedFile(data.getFilenameURL("" + slide, false, 502)));
        }
        assertNull("no slide 0", ImageCacheUtils.getValidCachedFile(keynote.getFilenameURL("0", false, 501)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDrawingInAChosenColourIsKeptPushedWithItsImageAndShownWhenTheSlideIsReopened() throws Exception {
        SlideShowActivity slides = showSlides("3001", "13001", 501);
        click(slides.getWindow().getDecorView(), "Draw");
        // Tapping the selected colour opens the panel of more colours, which must be visible
        // before a preset is picked.
        slides.selectedColorView.performClick();
        assertEquals(View.VISIBLE, slides.moreColorsLayout.getVisibility());
        slides.moreColorsLayout.getChildAt(6).performClick(); // the blue preset
        // A stroke from 30 left of centre, through the centre, to 30 right, lifted at its last
        // point; the test expects it to be stored as three coordinates.
        stroke(image(slides, 1), -30, 0, 0, 0, 30, 0, 30, 0);
        // Leaving the slide is what saves and pushes the drawing; one synced row means the push
        // has gone.
        slides.nextSlide(null);
        settle(() -> synced() == 1);
        assertEquals(3, coords().size());
        assertTrue("the push carried the drawing", lastNotesPush().contains("Content-Type: image/png"));

        SlideShowActivity reopened = Robolectric.buildActivity(SlideShowActivity.class, slides.getIntent()).setup().get();
        List<CoordsData> kept = reopened.slideCanvases.get(1).getCoords();
        assertEquals(3, kept.size());
        assertEquals("#0000FF", kept.get(0).getColor());
        // Layer 1 of the slide image's LayerDrawable holds the drawing. The pixel at the first
        // coordinate's up point must be the blue picked above, matching the stored "#0000FF".
        Bitmap drawing = ((BitmapDrawable) ((LayerDrawable) image(reopened, 1).getDrawable()).getDrawable(1)).getBitmap();
        assertEquals(Color.BLUE, drawing.getPixel((int) kept.get(0).upx, (int) kept.get(0).upy));
    }

    @Test
    public void theEraserRemovesOnlyTheStrokeItCrossesAndALongPressClearsTheSlideOnceConfirmed() throws Exception {
        SlideShowActivity slides = showSlides("3001", "13001", 501);
        click(slides.getWindow().getDecorView(), "Draw");
        ImageView image = image(slides, 1);
        // Two horizontal strokes, at y -40 and y +60 from centre, each from x -40 to -10. Each is
        // stored as two coordinates, so subList(2, 4) is the second stroke.
        stroke(image, -40, -40, -10, -40, -10, -40);
        stroke(image, -40, 60, -10, 60, -10, 60);
        List<CoordsData> second = new ArrayList<>(slides.slideCanvases.get(1).getCoords().subList(2, 4));

        slides.eraserButton.performClick();
        // The eraser runs down x -10 from y -60 to -20. It crosses the first stroke at y -40 but
        // never reaches the second at y +60, so only the second stroke should be left.
        stroke(image, -10, -60, -10, -20, -10, -20);
        List<CoordsData> left = slides.slideCanvases.get(1).getCoords();
        assertEquals(second, left);

        slides.nextSlide(null);
        // Moving off the slide saves it; the test waits until the stored coordinates match what is
        // left on the canvas.
        settle(() -> coords().size() == left.size());
        slides.previousSlide(null);
        // A long press asks for confirmation first; only the positive button then clears the
        // slide.
        slides.eraserButton.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> slides.slideCanvases.get(1).getCoords().isEmpty());
        assertTrue(slides.slideCanvases.get(1).getCoords().isEmpty());
        // Leaving the cleared slide saves it again, so the stored coordinates must become empty as
        // well.
        slides.nextSlide(null);
        settle(() -> coords().isEmpty());
        assertTrue(coords().isEmpty());
    }

    @Test
    public void theHighlighterKeepsOneBoxPerDragWhicheverWayItGoes() throws Exception {
        SlideShowActivity slides = showSlides("3002", "13002", 502);
        click(slides.getWindow().getDecorView(), "Draw");
        slides.highlighterButton.performClick();
        // The drag goes from right to left and downwards, from (30,0) through (0,10) to (-30,20).
        // One highlight is expected with downx < upx, so the box is stored from left to right
        // whatever the drag's direction.
        stroke(image(slides, 1), 30, 0, 0, 10, -30, 20, -30, 20);

        List<CoordsData> coords = slides.slideCanvases.get(1).getCoords();
        assertEquals(1, coords.size());
        assertTrue(coords.get(0).isHighlight);
        assertTrue(coords.get(0).downx < coords.get(0).upx);
    }

    @Test
    public void pastTheLastSlideOfASpeakersDeckTheShowClosesByArrowOrSwipe() throws Exception {
        SlideShowActivity slides = showSlides("3002", "13002", 502);
        // Speaker 502's deck has two slides: the first next reaches "2/2" and leaves the show
        // open, and the second closes it.
        slides.nextSlide(null);
        assertTrue(Screens.texts(slides.getWindow().getDecorView()).contains("2/2"));
        assertFalse(slides.isFinishing());
        slides.nextSlide(null);
        assertTrue(slides.isFinishing());

        SlideShowActivity swiped = Robolectric.buildActivity(SlideShowActivity.class, slides.getIntent()).setup().get();
        swiped.nextSlide(null);
        long t = SystemClock.uptimeMillis();
        // After the show reaches its last slide, a single move event on the pager is enough to
        // close it.
        swiped.slidePager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertTrue(swiped.isFinishing());
    }

    /** The slide's image view in the slide show, touched at points given from its centre. */
    private static ImageView image(SlideShowActivity slides, int slide) {
        // slideCanvases is looked up by slide number; each entry's view holds the pager_image that
        // strokes are sent to.
        return slides.slideCanvases.get(slide).getView().findViewById(R.id.pager_image);
    }

    /** A finger on the view: down at the first point, moved through the others, lifted at the last. */
    private static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        // xy holds x,y pairs, hence the step of 2.
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is a down, the last pair an up and the others moves; a single pair
            // gives only a down.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE;
            // Each event time is t + i, so the events arrive in order. Points are offsets from the
            // view's centre, at half its width and height.
            MotionEvent e = MotionEvent.obtain(t, t + i, action, view.getWidth() / 2f + xy[i],
                    view.getHeight() / 2f + xy[i + 1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static List<CoordsData> coords() {
        try {
            // Every stored drawing coordinate on every slide. Checked exceptions are wrapped as
            // unchecked, so the method can be used inside lambdas passed to settle.
            return EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getCoordsDao().queryForAll();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The body of the last notes push the stand-in (outside the app's sandbox) received. */
    private static String lastNotesPush() throws ReflectiveOperationException {
        // The class is loaded by name from the system class loader, so it can't be used as a type
        // here and is reached through reflection; the static field running holds the instance
        // whose pushes are read.
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass("com.velnevio.stsevents.standin.EventServer");
        Field running = server.getDeclaredField("running");
        running.setAccessible(true);
        List<?> pushes = (List<?>) server.getMethod("pushes", String.class).invoke(running.get(null),
                "/app/notes/NotesPushWithImage2019-02.asp");
        // Only the most recent push is read; an empty list throws here.
        Object last = pushes.get(pushes.size() - 1);
        // ISO-8859-1 turns each byte into exactly one char, so a binary multipart body converts
        // without loss and its header text can still be searched.
        return new String((byte[]) last.getClass().getField("body").get(last), StandardCharsets.ISO_8859_1);
    }

    private static boolean click(View view, String text) {
        // Depth-first search of the view tree for a TextView whose text matches exactly;
        // contentEquals compares it with the CharSequence on screen.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // performClick's result is passed back; false lets the search go on to later matches.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Counts the SyncData rows marked synced "1", which the tests use to tell when a push has gone
     * out.
     */
    private static long synced() {
        try {
            return EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(SyncData.class)
                    .queryBuilder().where().eq("synced", "1").countOf();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
