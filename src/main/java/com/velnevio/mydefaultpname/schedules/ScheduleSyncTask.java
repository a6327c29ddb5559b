/*
 * Schedule download step built on ConferenceDownloader: isEnabled decides whether to run, getUrl
 * chooses the schedule zip or a built docking-schedule URL, and ScheduleXmlParser handles the
 * response. After success it rebuilds the authors display string of each presentation from the
 * joined schedule and presenter rows. It then flags presenters of presentations whose getHasArs is
 * true, and saves the zip URL that isEnabled checks next time.
 */
package com.velnevio.mydefaultpname.schedules;

import android.database.DatabaseUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public class ScheduleSyncTask extends ConferenceDownloader {

	/**
	 * Reused for every presentation and cleared before each one, so names never carry over.
	 */
	private StringBuilder authorsBuilder = new StringBuilder();

	private String getScheduleZipUrl() {
		return conference.getConfig().getScheduleZip();
	}

	/**
	 * Turns a value into a SQL literal for the raw query: null gives the keyword null, and O'Brien
	 * gives 'O''Brien'.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? "null" : DatabaseUtils.sqlEscapeString(value);
	}

	public ScheduleSyncTask(Conference conference) {
		super(conference);
	}

	@Override
	public boolean isEnabled() {
		// Skip the download when the schedule zip is unchanged since the last sync.
		if (EventUtils.isNotBlank(conference.getConfig().getScheduleZip())) {
			// A blank zip URL skips this check and falls through to hasPresentations.
			if (EventUtils.getCurrentUserValue("scheduleZip").equals(getScheduleZipUrl())) {
				return false;
			}
		}
		return conference.getConfig().hasPresentations();
	}

	@Override
	protected String getUrl() {
		// If the zip link is populated, that takes precedence over AuthorSchedule link
		if (EventUtils.isNotBlank(getScheduleZipUrl())) {
			return getScheduleZipUrl();
		}
		String authorScheduleUrl;

		// Account values and the UTO are URL-encoded; event and client IDs are appended as given.
		authorScheduleUrl = getBaseUrl() + "/app/schedules/dockingSchedule2018-01.asp?EventID=" + getAccountEventId() + "&ClientID=" + getAccountClientId() + "&UTO=" + urlEncode(conference.getConfig().getUto()) + "&AccountID=" + urlEncode(conference.getAccount().getAccountID()) + "&aal=" + urlEncode(conference.getAccount().getAccountAccessLevel()) + "&aucmp3=" + urlEncode(conference.getAccount().getAccountUCodesMp3()) + "&Aucpdf=" + urlEncode(conference.getAccount().getAccountUCodesPDF()) + "&version=" + "23b4f693e" + "&source=android";
		return authorScheduleUrl;
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new ScheduleXmlParser(EventScribeApplication.getInstance(), conference);
	}

	@Override
	protected void onSuccess() {
		AbstractDao<PresentationData, String> pDao = new PresentationDao(EventScribeApplication.getInstance(), conference);
		QueryParams pQp = new QueryParams();
		pQp.put("appEventID", conference.getEventId());
		List<PresentationData> presentations = pDao.findList(pQp);
		for (PresentationData presentationData : presentations) {
			Presentation presentation = new Presentation(presentationData, conference);
			presentation.initPresentationValues();
			String query = String.format("select distinct(PresenterFullName) from PresenterData, ScheduleData where scheduleData.SchedulePresentationID=%s and " +
					"scheduleData.SchedulePresenterID = presenterData.PresenterID " +
					"order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName " +
					"and PresenterData.appEventID = %s", sqlLiteral(presentation.getId()), sqlLiteral(conference.getEventId()));

			// The first column of each row is a presenter full name.
			List<String[]> presenters = pDao.rawQuery(query);

			// Example: rows "Ann" and "Bo" give "Ann, Bo"; no rows give an empty string, which is
			// still saved.
			boolean firstRun = true;
			authorsBuilder.setLength(0);
			for (String[] presenter : presenters) {
				if (firstRun) {
					authorsBuilder.append(presenter[0]);
					firstRun = false;
				} else {
					authorsBuilder.append(", ").append(presenter[0]);
				}
			}
			presentationData.setAuthorsDisplay(authorsBuilder.toString());
			// Each presentation is written back separately, even when its author string is
			// unchanged.
			pDao.update(presentationData);
		}
		
		PresenterDao presenterDao = new PresenterDao(EventScribeApplication.getInstance(), conference);
		PresentationDao presentationDao = new PresentationDao(EventScribeApplication.getInstance(), conference);
		List<PresentationData> presentationStuff = presentationDao.findAll();
		List<String> arsSpeakers  = new ArrayList<>();
		for (PresentationData presentation : presentationStuff) {
			List<PresenterData> presenterData = (presenterDao.getPresenterPage(presentation.getId(), conference.getAccount().getAppClientID(), conference.getAccount().getAppEventID())).getPresenterDataList();	
			for (PresenterData presenter : presenterData) {
				// Once an ARS presentation has flagged a presenter, it is skipped afterwards, so a
				// later non-ARS presentation cannot reset it; e.g. X without ARS then Y with ARS
				// sets false, then true.
				if (arsSpeakers.contains(presenter.getId())) {
					continue;
				} 
				if (presentation.getHasArs()) {
					presenter.setARSSpeaker(true);
					arsSpeakers.add(presenter.getId());
				} else {
					presenter.setARSSpeaker(false);
				}
				presenterDao.update(presenter);
			}
		}
		
		
		// Saving the zip URL makes isEnabled return false until the configured zip URL changes.
		if (EventUtils.isNotBlank(getScheduleZipUrl())) {
			EventUtils.saveStringPref("scheduleZip", getScheduleZipUrl());
		}
	}
}
