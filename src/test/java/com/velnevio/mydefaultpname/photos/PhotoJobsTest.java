/*
 * A tear-sheet photo is posted with a caption, and must end up stored and listed. The test first
 * writes a small real JPEG into the cache folder. It names that file both in a static field and in
 * the intent's photo-URI extra, then posts. Exactly one photo row must exist at once. The screen
 * must then finish, the photo search must list that one row, and tapping the row must open a
 * details pager with a single page.
 */
package com.velnevio.mydefaultpname.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.velnevio.mydefaultpname.attendees.PeopleEvent;
import com.velnevio.mydefaultpname.feed.TearSheetFeedActivity;
import com.velnevio.mydefaultpname.utils.ActivityResultHandler;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {

    @Test
    public void aTearSheetPhotoIsPostedKeptAndListedWithItsCaption() throws Exception {
        PeopleEvent.load();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_2001_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 bitmap is compressed as JPEG at quality 90, so the file holds real image data
            // rather than being empty.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // This shared static field is set to the same file as the intent extra below. It stays set
        // for the rest of the run.
        ActivityResultHandler.photoFile = photo;
        TearSheetFeedActivity tearSheet = Robolectric.buildActivity(TearSheetFeedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TearSheetFeedActivity.class)
                        .putExtra("PhotoUriExtra", Uri.fromFile(photo).toString()).putExtra("presentationId", "1101"))
                .setup().get();
        ((EditText) tearSheet.findViewById(R.id.caption)).setText("Panel on imaging");
        tearSheet.postData();
        // The row is checked right after postData, before any wait, so it must be written before
        // that call returns.
        assertEquals(1, new PhotoDao(RuntimeEnvironment.getApplication()).findAll().size());
        // The screen finishes only later, so the test waits for isFinishing before asserting it.
        PeopleEvent.settle(tearSheet::isFinishing);
        assertTrue(tearSheet.isFinishing());

        PhotoSearchActivity photos = Robolectric.buildActivity(PhotoSearchActivity.class).setup().get();
        ListView list = photos.findViewById(android.R.id.list);
        PeopleEvent.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        PhotoData stored = new PhotoDao(RuntimeEnvironment.getApplication()).findAll().get(0);
        assertEquals("Panel on imaging", stored.getPhotoCaption());
        // The stored filename must be the path of the cache file itself, not of a copy.
        assertEquals(photo.getPath(), stored.getFilename());
        // Row 0 is tapped with a null view and id 0.
        photos.onItemClick(list, null, 0, 0);
        Intent opened = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        PhotoDetailsActivity details = Robolectric.buildActivity(PhotoDetailsActivity.class, opened).setup().get();
        // One stored photo gives the pager exactly one page.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
