/*
 * Builds the sessions header menu. The constructor reads flags and labels from ConfigInfo, from
 * the event's presentation settings and from the hamburger labels, then appends one child for each
 * enabled browse option in display order. The titles, speaker and presentations-with-notes entries
 * are added unconditionally. The date-or-SuperSession step always adds exactly one child, whose
 * label depends on the settings. The finished list is passed to setChildren at the end.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.navigation.HamburgerLabels;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class SessionsMenu extends BrowseMenuItem {
	ConfigInfo config;
	
	public SessionsMenu(Context ctx, String label, ConfigInfo config) {
		super(label);
		setHeader(true);
		this.config = config;
		
		// Get labels and create menu
		
		DelimitedFields labels = new FieldRow(config.getLabels());
		// Hamburger labels are a second indexed label source, used here for the at-a-glance entry.
		DelimitedFields hLabels = new HamburgerLabels(config.getHamburgerLabels());
		
		// Create array of menu items
		List<BrowseMenuItem> children = new ArrayList<BrowseMenuItem>(9);
		
		// Happening Now
		if (this.config.showHappeningNow()) {
			// firstNonBlank falls back to the fixed English text when the configured label is
			// blank.
			BrowseMenuItem mi = new BrowseMenuItem(
					EventUtils.firstNonBlank(labels.getField(36), "Happening Now"));
			mi.setAction(new HappeningNowAction(this));
			children.add(mi);
		}
		
		if (this.config.showAAGlance()) {
			BrowseMenuItem mi2 = new BrowseMenuItem(hLabels.getField(3));
			mi2.setAction(new AAGlanceAction(this));
			children.add(mi2);
		}
		
		// Browse by date or SuperSession
		PresentationSettings settings = this.config.getEventJson().getPresentationSettings();
		// Exactly one of these two entries is added. Both bind SuperSessionAction with the
		// settings, and only the label differs: the SuperSession label when the feature is
		// enabled, otherwise the search-by-day label.
		if (settings.isSuperSessionsEnabled()) {
			// by SuperSession
			
			BrowseMenuItem mi2b = new BrowseMenuItem(settings.getBrowseBySuperSessionLabel());
			
			mi2b.setAction(new SuperSessionAction(this, settings));
			children.add(mi2b);
		} else {
			// by Date
			
			BrowseMenuItem mi2 = new BrowseMenuItem(this.config.getLabelSearchByDay());
			
			mi2.setAction(new SuperSessionAction(this, settings));
			children.add(mi2);
		}
		
		// Browse by Course
		if (this.config.showCourses()) {
			BrowseMenuItem mi3 = new BrowseMenuItem(this.config.getLabelSearchByCourse());
			mi3.setAction(new CoursesAction(this));
			children.add(mi3);
		}
		
		if (this.config.showTracks()) {
			BrowseMenuItem mi3b = new BrowseMenuItem(this.config.getLabelSearchByTrack());
			mi3b.setAction(new TracksAction(this));
			children.add(mi3b);
		}
		
		// Browse by title
		BrowseMenuItem mi4 = new BrowseMenuItem(this.config.getLabelPresentationTitles());
		mi4.setAction(new PresentationTitlesAction(this));
		children.add(mi4);
		
		if (config.showBrowseByPresentationNumber()) {
			BrowseMenuItem mi5 = new BrowseMenuItem(this.config.getLabelBrowseByPresentationNumber());
			mi5.setAction(new PresentationNumberAction(this));
			children.add(mi5);
		}
		
		// Browse by speaker
		BrowseMenuItem mi6 = new BrowseMenuItem(this.config.getLabelSearchBySpeaker());
		mi6.setAction(new SpeakerAction(this));
		children.add(mi6);
		
		if (config.showThumbsPage()) {
			// This label is fixed text and is not taken from config.
			BrowseMenuItem mi7 = new BrowseMenuItem("Presentation Thumbnails");
			mi7.setAction(new ThumbnailsAction(this));
			children.add(mi7);
		}
		
		// The search entry appears only when hasText reports text for its label, so a missing
		// label hides the entry.
		if (EventUtils.hasText(labels.getField(23))) {
			BrowseMenuItem mi7 = new BrowseMenuItem(labels.getField(23));
			mi7.setAction(new SearchAction(this));
			children.add(mi7);
		}
		
		// Always added; the notes entry falls back to default text when its label is blank.
		BrowseMenuItem mi8 = new BrowseMenuItem(
				EventUtils.firstNonBlank(labels.getField(21), "Presentations With Notes"));
		mi8.setAction(new PresentationsWithNotesAction(this));
		children.add(mi8);
		
		// Batch Download Slides
		if (EventUtils.isTruthyString(this.config.getSlideDownloads())) {
			// Batch slide download appears only when the slide-downloads setting is truthy, and
			// its label comes from app resources.
			BrowseMenuItem mi9 = new BrowseMenuItem(ctx.getString(R.string.download_all_slides));
			mi9.setAction(new DownloadAllSlidesAction(this));
			children.add(mi9);
		}
		
		setChildren(children);
	}
}
