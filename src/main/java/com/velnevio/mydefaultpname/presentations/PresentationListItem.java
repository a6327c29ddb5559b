/*
 * Adapts one presentation to a ListableItem row, choosing each displayed text and visibility from
 * the flags given to the constructor and from the presentation's fields. onBookmarkToggled reloads
 * the presentation through its DAO, flips and saves the bookmark, and records a sync entry with
 * the presentation's post data. It then asks the navigator to refresh the conference. The other
 * methods build headers, titles and subheads as strings, and one subhead form contains HTML line
 * breaks.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.format.Formatter;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

/**
 * <code>PresentationListItem</code> extends the <code>ListableItem</code> class used to set the values and methods for the Listable item.
 *
 */
public class PresentationListItem extends ListableItem {
	
	/**
	 * The <code>Presentation</code> object to populate the data.
	 * */
	private Presentation presentation = null;
	/**
	 * The text to populate the Listable Item.
	 * */
	private StringBuilder textBuilder = new StringBuilder(35);
	
	/**
	 * Initializes the data and passes the data and flags to be used when populating the Listable item.
	 *@param	myData
	 *				The data used to set up the <code>Presentation</code> object.
	 *@param	c
	 *				The specific <code>Conference</code> that contains the data.
	 *				@param	flags
	 *							The flags used to set up the data properly for the different uses for this listable item.
	 * */
	public PresentationListItem(PresentationData myData, Conference c, int flags) {
		super(c, flags);
		presentation = new Presentation(myData, c);
	}

	@Override
	public void onBookmarkToggled() {

		PresentationDao presentationDao = 
				new PresentationDao(EventScribeApplication.getInstance(), conference);
		
		// Update internal presentation.
		presentationDao.refresh(presentation);
		
		// The toggle runs after refresh, so it flips whatever bookmark state refresh loaded into
		// presentation.
		presentation.toggleBookmark();
		
		// Commit the update
		presentationDao.save(presentation);

		// Create a SyncData associated with this bookmarking event.
		SyncDataDao synchDao = 
				new SyncDataDao(EventScribeApplication.getInstance(), conference);
		
		// Add an entry to the sync table
		SyncData sd = new SyncData();
		sd.setDataId(presentation.getId());
		sd.setDataType(SyncData.PRESENTATION_DATA_TYPE);
		// The sync entry is created after the save, and its post data is read from the
		// presentation after the bookmark was toggled.
		sd.setPostData(presentation.getSyncPostData());

		synchDao.createForCurrentEvent(sd);
		
		// Force reload of data
		ActivityNavigator.refreshConference(EventScribeApplication.getInstance(), conference);
	}

	public boolean removeDownloads() {
		presentation.deleteDownloads();
		// Always reports true; the result does not reflect what deleteDownloads did.
		return true;
	}


	@Override
	public String getFilesize() {
		// Turns the byte count from getFilesize into a short size string with units.
		return Formatter.formatFileSize(
				EventScribeApplication.getInstance(), presentation.getFilesize());
	}


	@Override
	public String getSectionHeader() {
		// Stays empty unless flag 4 or flag 8 is set; flag 4 is checked first, so when both are
		// set only the date and time branch applies.
		String sectionHeader = "";
		
		if (hasFlag(4)) {
			if (presentation.timeDisplay()) {
				sectionHeader = 
						presentation.getDate() + " " + presentation.getStartTime();
			}
		} else if (hasFlag(8)) {
			// Under flag 8 the header is the upper-cased first letter of the sort title, then of
			// the title, else a single space; for example a sort title "apple" gives "A".
			if (!presentation.getTitleSorting().trim().equals("")) {
				sectionHeader = 
					presentation.getTitleSorting().substring(0,1).toUpperCase();
			} else if (!presentation.getTitle().trim().equals("")) {
				sectionHeader = 	
				presentation.getTitle().substring(0,1).toUpperCase();
			} else {
				sectionHeader = " ";
			}
		}

		return sectionHeader;
	}


	@Override
	public String getIconUrl() {
		return presentation.getThumbnailURL();
	}


	@Override
	public int getIconVisibility() {
		// Returns GONE when flag 67108864 is set or there are no slides, otherwise INVISIBLE;
		// VISIBLE is never returned here.
		if (hasFlag(67108864) ||
			presentation.getSlidesCount(false) == 0) {
			return View.GONE;
		}
		return View.INVISIBLE;
	}

	@Override
	public String getFormattedTitle() {
		// Example: room 12 with authors text A gives "Room 12: A"; only authors gives "A"; neither
		// gives an empty string.
		textBuilder.setLength(0);
		if (EventUtils.isNotBlank(presentation.getRoom())) {
			textBuilder
				.append("Room ")
				.append(presentation.getRoom());
		}
		if (EventUtils.isNotBlank(presentation.getAuthorsDisplay())) {
			if (EventUtils.isNotBlank(
					presentation.getRoom())) {
				textBuilder.append(": ");
			}
			textBuilder.append(
					presentation.getAuthorsDisplay());
		}
		return textBuilder.toString();
	}


	@Override
	public String getSubhead() {
		String subhead = "";
		
		// The flags are tested in the order 1048576, 2097152, 4194304, so only the first one set
		// decides the subhead form.
		if (hasFlag(1048576)) {
			StringBuilder roomAndAuthorsText = new StringBuilder(35);
	
			if (EventUtils.isNotBlank(presentation.getRoom())) {
				roomAndAuthorsText							
					.append("Room ")
					.append(presentation.getRoom());
			}
			
			if (EventUtils.isNotBlank(presentation.getAuthorsDisplay())) {
				// Here the separator is appended whenever authors exist, so authors text A with no
				// room yields ": A".
				roomAndAuthorsText
					.append(": ")
					.append(presentation.getAuthorsDisplay());
			}
			
			if (roomAndAuthorsText.length() > 0) {
				subhead = roomAndAuthorsText.toString();
			}

		} else if (hasFlag(2097152)) {
			StringBuilder dateTimeAndRoomText = new StringBuilder(35);
			// Produces HTML lines: the date, then start-end time, then "Room: " and the room when
			// one is set.
			dateTimeAndRoomText
				.append(presentation.getDate())
				.append("<br/>")
				.append(presentation.getStartTime())
				.append("-")
				.append(presentation.getEndTime());
			
			if (EventUtils.isNotBlank(presentation.getRoom())) {
				dateTimeAndRoomText
					.append("<br/>Room: ")
					.append(presentation.getRoom());
			}
			
			if (dateTimeAndRoomText.length() > 0) {
				subhead = dateTimeAndRoomText.toString();
			}
		} else if (hasFlag(4194304) &&
				   presentation.timeDisplay()) {
			
			subhead = 
					presentation.getDisplayDate() + ", " + presentation.getStartTime();
		}
		return subhead;
	}


	@Override
	public String getTimestamp() {
		return "";
	}


	@Override
	public String getTitle2() {
		String title2="";
		
		// The flags 1024, 2048 and 13 decide where the number goes: number 7 with title T gives "T
		// (7) ", "(7) T" and "7. T" respectively; without a number each gives just the title.
		if (hasFlag(1024)) {
	
			if (EventUtils.isNotBlank(
					presentation.getNumber())) {
				title2 += 
				presentation.getTitle() + " (" + presentation.getNumber() + 
				") ";
			} else {
				title2 += 
				presentation.getTitle();
			}

		} else if (hasFlag(2048)) {
			if (EventUtils.isNotBlank(presentation.getNumber())) {
				title2 += 
					"(" + presentation.getNumber() + ") " + presentation.getTitle();
			} else {
				title2 += 
					presentation.getTitle();
			}
			
		} else if (hasFlag(13)) {
			if (EventUtils.isNotBlank(presentation.getNumber())) {
				title2 += 
					presentation.getNumber() +
					". " + presentation.getTitle();
			} else {
				title2 += presentation.getTitle();
			}
			
		} else {
			title2 = presentation.getTitle();
		}
		
		return title2;
	}

	@Override
	public void onRecycled() {
		// nothing to do here
	}

	@Override
	public boolean hasFilesize() {
		return hasFlag(8388608);
	}

	@Override
	public boolean hasIcon() {
		// Requires flag 67108864 to be clear and a thumbnail to exist.
		return !hasFlag(67108864) && presentation.bmpExists();
	}

	@Override
	public boolean hasSecondSubhead() {
			return hasFlag(268435456);
	}

	@Override
	public boolean hasSubhead() {
		// With flag 1048576 the answer depends only on room or authors being present, matching
		// what getSubhead builds for that flag.
		if (hasFlag(1048576)) {
			return EventUtils.isNotBlank(presentation.getRoom()) ||
				   EventUtils.isNotBlank(presentation.getAuthorsDisplay());
		}
		
		// Without time display, flag 4194304 alone gives no subhead, which matches getSubhead,
		// where that flag also requires timeDisplay.
		if (presentation.timeDisplay()) {
			return hasFlag(4194304) ||
				   hasFlag(2097152);
		}

		return hasFlag(2097152);
	}

	@Override
	public boolean isBookmarkable() {
		return !hasFlag(536870912);
	}

	@Override
	public boolean isBookmarked() {
		return presentation.isBookmarked();
	}

	@Override
	public boolean isExpandable() {
		// Expandable only when flag 1073741824 is clear and hasAudio reports audio for either the
		// true or the false argument.
		return !hasFlag(1073741824) && 
				(presentation.hasAudio(true,
						presentation.getPresentationData()) || 
				 presentation.hasAudio(false,
						presentation.getPresentationData()));
	}

	@Override
	public boolean isSession() {
		return false;
	}


	@Override
	public boolean isSpeakerRow() {
		return false;
	}


	@Override
	public boolean hasTimestamp() {
		return false;
	}	
}
