/*
 * Builds the posters header menu from config. The constructor reads feature flags and labels from
 * ConfigInfo and adds one child BrowseMenuItem for each enabled feature, each bound to an action
 * that receives this menu. The order of the checks is the order the user sees, and the finished
 * list is passed to setChildren once at the end. The title entry is the only unconditional child,
 * so the menu always has at least one entry.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class PostersMenu extends BrowseMenuItem {
	private ConfigInfo config;
	
	public PostersMenu(Context ctx, String label, ConfigInfo config) {
		super(label);
		setHeader(true);
		this.config = config;
		
		// Get labels and create menu

		DelimitedFields labels = new FieldRow(this.config.getLabels());
		
		// Create array of menu items
		List<BrowseMenuItem> children = new ArrayList<BrowseMenuItem>(15);
		
		// Browse by Date/Time
		
		if (this.config.showBrowsebyDateTime()) {
			BrowseMenuItem mi1 = new BrowseMenuItem(labels.getField(35));
			mi1.setAction(new BrowseByDateAction(this));
			children.add(mi1);
		}
		
		// Browse by Poster Day
		if (this.config.showBrowseByPosterDay()) {
			BrowseMenuItem mi8 = new BrowseMenuItem(this.config.getLabelBrowseByPosterDay());
			mi8.setAction(new PosterDayAction(this));
			children.add(mi8);
		}
		
		if (this.config.showPosterTracks()) {
			BrowseMenuItem mi10 = new BrowseMenuItem(this.config.getLabelPosterTrack());
			mi10.setAction(new PosterTrackAction(this));
			children.add(mi10);
		}
		
		if (this.config.showBrowsebyTopic()) {
			BrowseMenuItem mi2 = new BrowseMenuItem(labels.getField(34));
			mi2.setAction(new TopicAction(this));
			children.add(mi2);
		}
		
		if (this.config.showBrowseByPosterNumber()) {
			BrowseMenuItem mi3 = new BrowseMenuItem(this.config.getLabelBrowseByPosterNumber());
			mi3.setAction(new PosterNumberAction(this));
			children.add(mi3);
		}
		
		// Browse by title has no flag and is always added.
		BrowseMenuItem mi4 = new BrowseMenuItem(this.config.getLabelPosterTitle());
		mi4.setAction(new PosterTitleAction(this));
		children.add(mi4);
		
		if (this.config.showBrowseByPosterPresenter()) {
			BrowseMenuItem mi5 = new BrowseMenuItem(labels.getField(17));
			mi5.setAction(new PosterPresenterAction(this));
			children.add(mi5);
		}
		
		if (this.config.showPosterFavs()) {
			BrowseMenuItem mi6 = new BrowseMenuItem(this.config.getLabelPosterBookmarked());
			mi6.setAction(new BookmarkedPostersAction(this));
			children.add(mi6);
		}
		
		// The downloaded-posters entry needs its own flag and also needs poster images switched
		// on; getShowPosterImages returns a string, so it is tested with isTruthyString.
		if (this.config.showDownloadedPosters() && 
				EventUtils.isTruthyString(this.config.getShowPosterImages())) {
			BrowseMenuItem mi7 = new BrowseMenuItem(this.config.getLabelPosterDwonloaded());
			mi7.setAction(new DownloadPostersAction(this));
			children.add(mi7);
		}
		
		if (EventUtils.isTruthyString(this.config.getShowPosterSessions())) {
			BrowseMenuItem mi9 = new BrowseMenuItem(this.config.getLabelBrowseByPosterSession());
			mi9.setAction(new PosterSessionAction(this));
			children.add(mi9);
		}
		
		if (this.config.showPosterHN()) {
			BrowseMenuItem mi11 = new BrowseMenuItem(labels.getField(33));
			mi11.setAction(new PosterHNAction(this));
			children.add(mi11);
		}
		
		// Batch Download Posters
		if (this.config.hasPosters() && 
				EventUtils.isTruthyString(this.config.getShowPosterImages())) {
			// Batch download also depends on the poster images setting, and its label comes from
			// app resources rather than from config.
			BrowseMenuItem mi99 = new BrowseMenuItem(ctx.getString(R.string.download_all_posters));
			mi99.setAction(new DownloadAllPostersAction(this));
			children.add(mi99);
		}
		
		// Children are attached once, after every conditional entry has been decided.
		setChildren(children);
	}
}
