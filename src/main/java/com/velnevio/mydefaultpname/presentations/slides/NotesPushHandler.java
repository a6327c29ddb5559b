/*
 * Uploads one slide's note, along with any drawing made on that slide, to the server as a form
 * post. The sync record's post data is split into positional fields that fill the form parameters.
 * The handler then looks up the stored note for that presentation and slide and loads its drawn
 * coordinates in stored order. It draws them onto a transparent bitmap sized to the slide and
 * attaches that as PNG bytes. If a database or drawing step fails, the error is logged and the
 * form is sent without an image; the upload's result becomes the sync outcome.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.HttpUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class NotesPushHandler implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData data, String baseUrl) {
		// Parse input data
		String[] inputData = data.getPostData().split("@@@");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accountKey", inputData[0]);
		params.put("eventID", inputData[1]);
		params.put("presentationID", inputData[2]);
		params.put("presentationSlideNumber", inputData[3]);
		params.put("presentationSlideNotes", inputData[4]);
		
		// Check for "null"
        if ("null".equals(inputData[5])) {
            params.put("presentationSlideVersionNumber", "0");
        } else {
			params.put("presentationSlideVersionNumber", inputData[5]);
		}
        
				
		// Check for "null"
        if ("null".equals(inputData[6])) {
            params.put("presentationSlideBookmark", "0");
        } else {
			params.put("presentationSlideBookmark", inputData[6]);
		}

		params.put("AccountID", inputData[7]);
		params.put("AccountFirstName", inputData[8]);
		params.put("AccountLastName", inputData[9]);
		params.put("AccountEmail", inputData[10]);
		params.put("clientID", inputData[11]);
		params.put("v", inputData[12]);
		
		params.put("presenterID", inputData[13]);
		
		
		// Sent as the version query parameter of the upload URL.
		String updateCoordsU = "23b4f693e";
		
		String url = String.format(
				"%s/app/notes/NotesPushWithImage2019-02.asp?version=%s&source=android",
				baseUrl, updateCoordsU);
		
		
		
		
		// Find the current presentation and slide
		String presentationID = inputData[2];
		String slideNumber = inputData[3];

		// Stays null when the slide has no note or no coordinates, and the form then goes up
		// without an image.
		byte[] coordsData = null;
		
		EventDatabaseHelper helper = EventDatabaseHelper.getInstance(EventScribeApplication.getInstance());
		
		try {
                Dao<NotesData, Integer> notesData = helper.getNotesDao();
                QueryBuilder<NotesData, Integer> queryBuilder = notesData.queryBuilder();
                queryBuilder.where().eq(
                        "notesPresentationID",
                        presentationID).and().eq(
                                "notesSlideNumber", slideNumber);
                PreparedQuery<NotesData> pq = queryBuilder.prepare();

                // Only the first note matching this presentation and slide is used.
                NotesData notesObject = notesData.queryForFirst(pq);
                

                // Get coordinates
                if (notesObject != null) {
					String notesId = notesObject.getId() + "";

					List<CoordsData> listObjects = null;
					Dao<CoordsData, Integer> coordData = helper.getCoordsDao();
					
					try {
						
					    QueryBuilder<CoordsData, Integer> coordsQueryBuilder = coordData.queryBuilder();
					    coordsQueryBuilder.where().eq(
	                            "notesData_id", notesId);
					    // Ascending ID returns the points in the order they were stored.
					    coordsQueryBuilder.orderBy("id", true);
				
					    PreparedQuery<CoordsData> coordsPQ = coordsQueryBuilder.prepare();
					    listObjects = coordData.query(coordsPQ);
					} catch (SQLException e) {
					    e.printStackTrace();
					}
					
					if (listObjects != null && listObjects.size() > 0) {
							String thisPresentationID = notesObject.getNotesPresentationID();
							PresentationData dataObject = helper
									.<Dao<PresentationData, String>, PresentationData>daoFor(PresentationData.class)
									.queryForId(thisPresentationID);
							
							// The size comes from this presenter's slide, so the drawing matches
							// the slide image's dimensions.
							Presentation presentationController = new Presentation(dataObject, dataObject.getAppEventID());
							BitmapFactory.Options dimens = presentationController.getSlideDims(
									Integer.valueOf(notesObject.getNotesSlideNumber()), 
									Integer.valueOf(notesObject.getPresenterID()), 
									false);

						Bitmap bm = Bitmap.createBitmap(dimens.outWidth,
								dimens.outHeight,
								Bitmap.Config.ARGB_8888);
						
						Canvas canvas = new Canvas(bm);
						// Clearing to fully transparent leaves only the drawn strokes in the PNG.
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						
						// Slides taller than 800 pixels are drawn at scale 2 and then halved; for
						// example, a 1200x1600 slide uploads as 600x800, while smaller slides stay
						// at scale 1 and full size.
						int scaleToDraw = 1;
						if (dimens.outHeight > 800) {
							scaleToDraw = 2;
						}
						
						ColorUtils.drawCoords(canvas, listObjects, scaleToDraw);
						canvas.save();

						if (scaleToDraw == 2) {
							bm = Bitmap.createScaledBitmap(bm,
									bm.getWidth() / 2,
									bm.getHeight() / 2,
									true);
						}
						
						ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
						
						// PNG is lossless, so the quality value of 90 has no effect.
						bm.compress(Bitmap.CompressFormat.PNG, 90,
								byteArrayOutputStream);
						
						coordsData = byteArrayOutputStream.toByteArray();
					}
				}
            } catch (Exception e) {
                    	// Errors such as a missing presentation row or a non-numeric slide number
                    	// end up here; coordsData is assigned only as the last step, so it is
                    	// still null and the upload goes ahead without an image.
                    	timber.log.Timber.e(e);
            }
		
		
		
		
		
		// send the data
		return HttpUtils.uploadForm(url, params, coordsData, 1);
	}
}
