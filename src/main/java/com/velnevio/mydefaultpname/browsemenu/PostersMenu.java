package com.velnevio.mydefaultpname.browsemenu;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Header menu for browsing posters, built once from the config in the order of the checks below.
 */
public class PostersMenu extends MenuItem2 {
	private ConfigInfo config;
	
	public PostersMenu(Context ctx, String label, ConfigInfo config) {
		super(label);
		setHeader(true);
		this.config = config;
		
		// Get labels and create menu

		DelimitedFields labels = new FieldRow(this.config.getLabels());
		
		// Create array of menu items
		List<MenuItem2> children = new ArrayList<MenuItem2>(15);
		
		// Browse by Date/Time
		
		if (this.config.showBrowsebyDateTime()) {
			// Label fields 35, 34, 17 and 33 are used as given, with no fallback text when they
			// are blank.
			MenuItem2 mi1 = new MenuItem2(labels.getField(35));
			mi1.setAction(new BrowseByDateAction(this));
			children.add(mi1);
		}
		
		// Browse by Poster Day
		if (this.config.showBrowseByPosterDay()) {
			MenuItem2 mi8 = new MenuItem2(this.config.getLabelBrowseByPosterDay());
			mi8.setAction(new PosterDayAction(this));
			children.add(mi8);
		}
		
		if (this.config.showPosterTracks()) {
			MenuItem2 mi10 = new MenuItem2(this.config.getLabelPosterTrack());
			mi10.setAction(new PosterTrackAction(this));
			children.add(mi10);
		}
		
		if (this.config.showBrowsebyTopic()) {
			MenuItem2 mi2 = new MenuItem2(labels.getField(34));
			mi2.setAction(new TopicAction(this));
			children.add(mi2);
		}
		
		if (this.config.showBrowseByPosterNumber()) {
			MenuItem2 mi3 = new MenuItem2(this.config.getLabelBrowseByPosterNumber());
			mi3.setAction(new PosterNumberAction(this));
			children.add(mi3);
		}
		
		// Poster title is the only entry added unconditionally, so the children list is never
		// empty.
		MenuItem2 mi4 = new MenuItem2(this.config.getLabelPosterTitle());
		mi4.setAction(new PosterTitleAction(this));
		children.add(mi4);
		
		if (this.config.showBrowseByPosterPresenter()) {
			MenuItem2 mi5 = new MenuItem2(labels.getField(17));
			mi5.setAction(new PosterPresenterAction(this));
			children.add(mi5);
		}
		
		if (this.config.showPosterFavs()) {
			MenuItem2 mi6 = new MenuItem2(this.config.getLabelPosterBookmarked());
			mi6.setAction(new BookmarkedPostersAction(this));
			children.add(mi6);
		}
		
		// Both the downloaded-posters entry and the batch download require the poster-images flag,
		// so turning it off hides both.
		if (this.config.showDownloadedPosters() && 
				EventUtils.isTruthyString(this.config.getShowPosterImages())) {
			MenuItem2 mi7 = new MenuItem2(this.config.getLabelPosterDwonloaded());
			mi7.setAction(new DownloadPostersAction(this));
			children.add(mi7);
		}
		
		if (EventUtils.isTruthyString(this.config.getShowPosterSessions())) {
			MenuItem2 mi9 = new MenuItem2(this.config.getLabelBrowseByPosterSession());
			mi9.setAction(new PosterSessionAction(this));
			children.add(mi9);
		}
		
		if (this.config.showPosterHN()) {
			MenuItem2 mi11 = new MenuItem2(labels.getField(33));
			mi11.setAction(new PosterHNAction(this));
			children.add(mi11);
		}
		
		// Batch Download Posters
		if (this.config.hasPosters() && 
				EventUtils.isTruthyString(this.config.getShowPosterImages())) {
			MenuItem2 mi99 = new MenuItem2(ctx.getString(R.string.download_all_posters));
			mi99.setAction(new DownloadAllPostersAction(this));
			children.add(mi99);
		}
		
		setChildren(children);
	}
}
