/*
 * Uploads one queued exhibitor note. The sync record's post data is split into request fields, and
 * the matching stored note is looked up to find its audio file. That file is posted together with
 * the fields to the notes push URL, and the method returns false when the data has too few parts
 * or no note matches.
 */
package com.velnevio.mydefaultpname.booths.notes;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.exceptions.SyncException;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;

public class ExhibitorNotesUploader implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData data, String baseUrl) {
		// String.split drops trailing empty pieces, so post data ending in an empty CompanyNotes,
		// such as nine values followed by "@@@", gives 9 parts and is rejected; pieces past the
		// tenth are ignored.
		String[] parts = data.getPostData().split("@@@");
		if (parts.length < 10) {
			new SyncException("Could not sync Exhibitor Notes: " + data.getPostData());
			return false;
		}
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("AccountID", parts[0]);
		params.put("AccountFirstName", parts[1]);
		params.put("AccountLastName", parts[2]);
		params.put("AccountKey", parts[3]);
		params.put("AccountEmail", parts[4]);
		params.put("ClientID", parts[5]);
		params.put("EventID", parts[6]);
		params.put("BoothID", parts[7]);
		params.put("CompanyID", parts[8]);
		params.put("CompanyNotes", parts[9]);

		String url = String.format("%s/app/exhibitors/exNotesPush2015-01.asp?source=android",
				baseUrl);
		
		String eventId = parts[6];
		String boothId = parts[7];
		String companyId = parts[8];
		
		AbstractDao<ExhibitorNotesData, String> dao = new ExhibitorNotesDao(EventScribeApplication.getInstance().getApplicationContext());
		// The note is matched on the event, booth and company IDs taken from the post data; if
		// several rows match, the first one found is used.
		QueryParams wp = new QueryParams();
		wp.addEqualFilter("appEventID", eventId);
		wp.addEqualFilter("notesBoothID", boothId);
		wp.addEqualFilter("notesCompanyID", companyId);
		// If no row matches, noteData is null and the item is skipped by returning false.
		ExhibitorNotesData noteData = dao.findFirst(wp);
		if (noteData == null) {
			return false;
		}
		
		File audioFile = new File(EventScribeApplication.getInstance().getFilesDir(), noteData.getAudioFilename());
		
		return HttpUtils.uploadFile(url, params, audioFile, 2);
	}

}
