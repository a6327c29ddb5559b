/*
 * Shows the downloaded presentations and posters of one event in an expandable list, with each
 * section labelled by its total downloaded size, and lets the user delete one item's files at a
 * time. onCreate resolves the conference from the "eventIdExtra" extra and builds a section only
 * for the content types the event config enables. searchItems then keeps only the items with
 * downloaded files of nonzero size, filling sections, sectionItems and the byte totals.
 * displayItems builds the adapter from those shared fields, and a confirmed child click deletes
 * the files, lowers the section total and drops the row.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.slideview.LinkTarget;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.utils.ImageBinder;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchContentActivity extends BaseSearchActivity {
	
	List<LinkTarget> sections;
	HashMap<LinkTarget, List> sectionItems;
	
	private PresentationDao presentationRepository = null;
	private PosterRepository posterRepository = null;
	
	private String presentationsLabelFormat = "Presentations %s";
	private String postersLabelFormat = null;

	private LinkTarget presentationsSection = null;
	private LinkTarget postersSection = null;
	
	private long presentationsBytes = 0;
	private long postersBytes = 0;
	
	private Conference conference = null;
	
	public SearchContentActivity() { }
	
	@Override
	protected int getLayoutResId() {
		return R.layout.manage_content_search;
	}

	@Override
	protected CharSequence getNavTitle() {
		return this.getString(R.string.content_manager);
	}

	@Override
	protected void initViews() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final Intent intent = getIntent();
		final String eventId = intent.getStringExtra("eventIdExtra");
		conference = Conference.getConference(eventId);
		super.onCreate(savedInstanceState);

		// The poster section label is the text FieldRow returns for 12, followed by a placeholder
		// that searchItems fills with the formatted size.
		postersLabelFormat = new FieldRow(conference.getConfig().getLabels()).getLabel(12) + " %s";
		
		if (conference.getConfig().hasPresentations()) {
			presentationRepository = new PresentationDao(this.getApplicationContext(), conference);
			
			// Three style flags are always set, and events with presentation numbers get one more
			// flag OR-ed in.
			int styleBitmask = 0x10000000 | 0x20000000 | 0x40000000; 
			if (conference.getConfig().hasPresentationNumbers()) styleBitmask = styleBitmask | 0x00000800;
			
			// The start value 1 tags this section as presentations, and onChildClick switches on
			// it to decide how to delete a clicked item.
			presentationsSection = new LinkTarget(
				1,
				this.presentationsLabelFormat,
				R.layout.content_presentation_row,
				styleBitmask);
		}
		
		if (conference.getConfig().hasPosters()) {
			posterRepository = new PosterRepository(this.getApplicationContext());
			
			// The start value 3 tags the poster section for the same switch in onChildClick.
			postersSection = new LinkTarget(
				3,
				this.postersLabelFormat,
				R.layout.content_poster_row,
				0x10000000 | 0x20000000 | 0x00008000);
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	

	@Override
	public boolean hasSessionInfoBar() { return false; }
	
	@Override
	public boolean hasBookmarkFilter() { return false; }

	@Override
	public boolean hasSearchBox() { return false; }

	public static final int FILTER_NONE = 0;

	@Override
	public List searchItems(CharSequence constraint) {
		final List itemLists = new ArrayList();
		boolean noContent = true; // stays set when there is nothing to list
		List<PresentationData> showPresentations = new ArrayList<PresentationData>();
		List<PosterData> showPosters = new ArrayList<PosterData>();
		
		this.sections = new ArrayList<LinkTarget>();
		this.sectionItems = new HashMap<LinkTarget,List>();
		
		if (conference.getConfig().hasPresentations()) {
			noContent = false;
			
			final QueryParams qp = new QueryParams();
			qp.whereEquals("appEventID", conference.getEventId());
			
			final List<PresentationData> allPresentations = presentationRepository.findList(qp);
			
			showPresentations = new ArrayList<PresentationData>(allPresentations.size());
			for (int vx = 0; vx < allPresentations.size(); vx++) {
				// Each row is wrapped in a Presentation to check both variants of downloaded
				// files, and only then is calculateDownloadedFiles called. getFilesize is read
				// after that call, so rows whose computed size is 0 stay hidden and add nothing to
				// the total.
				final Presentation presentationItem = new Presentation(allPresentations.get(vx), conference);
				if (presentationItem.hasDownloadedFiles(false) ||
					presentationItem.hasDownloadedFiles(true)) {
					
					presentationItem.calculateDownloadedFiles();
					if (presentationItem.getFilesize() > 0) {
						presentationsBytes += presentationItem.getFilesize();
						showPresentations.add(allPresentations.get(vx));
					}
				}
			}
			itemLists.add(showPresentations);
			// The placeholder gets a short size string; for example, a total of 2,500,000 bytes
			// gives a label like "Presentations 2.5 MB".
			this.presentationsSection.setLabel(
				String.format(this.presentationsLabelFormat, Formatter.formatShortFileSize(this, presentationsBytes)));
			// An empty presentation section is left out of sections and sets noContent again, so
			// the screen counts as having content only if a poster is listed below.
			if (showPresentations.size() > 0) {
				this.sections.add(this.presentationsSection);
				this.sectionItems.put(this.presentationsSection, showPresentations);
			} else {
				noContent = true;
			}
		}
		
		if (conference.getConfig().hasPosters()) {
			final QueryParams qp = new QueryParams();
			qp.whereEquals("appEventID", conference.getEventId());
			// Posters are ordered by their sorting title, compared case-insensitively through the
			// NOCASE collation.
			qp.orderBy(String.format("%s COLLATE NOCASE", "posterTitleSorting"));
			
			final List<PosterData> allPostersFull = posterRepository.findList(qp);
			itemLists.add(allPostersFull);
			
			showPosters = new ArrayList<PosterData>(allPostersFull.size());
			// The poster quality is read once and used both to test whether each poster was
			// downloaded and to size its files.
			String posterQuality = conference.getAccount().getPosterQuality();
			for (int px = 0; px < allPostersFull.size(); px++) {
				final PosterData posterItem = allPostersFull.get(px);
				// A poster counts if posterDownloaded reports it at this quality, or if it has
				// audio whose mp3 is downloaded. Its size is then calculated, and as with
				// presentations only a nonzero size lists it and clears noContent.
				if (posterItem.posterDownloaded(conference.getConfig(), posterQuality) ||
					(posterItem.hasAudio() && posterItem.isMp3Downloaded())) {
					
					posterItem.calculateDownloadedFiles(conference.getConfig(), posterQuality);
					if (posterItem.getFilesize() > 0) {
						postersBytes += posterItem.getFilesize();
						showPosters.add(posterItem);
						noContent = false;
					}
				}
			}

			
			
			this.postersSection.setLabel(
				String.format(this.postersLabelFormat, Formatter.formatShortFileSize(this, postersBytes)));
			if (showPosters.size() > 0) {
				this.sections.add(this.postersSection);
				this.sectionItems.put(this.postersSection, showPosters);
			}
		}
		
		// noContent ends true when neither type is enabled or every enabled section came out
		// empty. For example, presentations enabled with none shown and posters enabled with one
		// shown leaves it false, so the finisher is not run.
		if (noContent) {
			runOnUiThread(new NoContentFinisher(this));
		}
		
		return itemLists;
	}

	@Override
	public void displayItems(List items) {
			// The items argument is not used; the adapter reads sections and sectionItems, so
			// searchItems must have filled them first. The adapter is final because the delete
			// handler below invalidates it.
			final ExpandableContentAdapter adapter = new ExpandableContentAdapter(
				this, this.sections, this.sectionItems, ImageLoaderFactory.forType(0), this.conference, 
				ImageBinder.createImageOptions(true, true, true));

			((ExpandableListView) getListView()).setAdapter(adapter);
			getListView().setOnTouchListener(new SwipeDetector());
			((ExpandableListView) getListView()).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
				@Override
				public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
					// groupPosition indexes sections, the same list the adapter was built from, so
					// the start value and the clicked item come from the same group.
					final int sectionStart = sections.get(groupPosition).getStart(); 
					final Object item = sectionItems.get(sections.get(groupPosition)).get(childPosition);
				
					final AlertDialog alert = new AlertDialog.Builder(SearchContentActivity.this).create();
					alert.setTitle(getString(R.string.delete_content_confirmation));
	
					// The back key cannot cancel this dialog, so it closes through Yes or No.
					alert.setCancelable(false);
					alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (sectionStart) {
								case 1 : // presentations
									new PresentationListItem((PresentationData) item, conference, 0).removeDownloads();
									presentationsBytes -= ((PresentationData) item).getFilesize();
									presentationsSection.setLabel(
										String.format(presentationsLabelFormat, Formatter.formatShortFileSize(SearchContentActivity.this, presentationsBytes)));
									break;
								case 3 : // posters
									new PosterListItem((PosterData) item, conference, 0).removeDownloads();
									// This is the same PosterData whose size
									// calculateDownloadedFiles set in searchItems, so the total
									// drops by what this poster added.
									postersBytes -= ((PosterData) item).getFilesize();
									postersSection.setLabel(
										String.format(postersLabelFormat, Formatter.formatShortFileSize(SearchContentActivity.this, postersBytes)));
									break;
							}
							
							// The row is removed only after its files are deleted, and
							// invalidating the adapter redraws the list from the shortened data.
							// An emptied section stays as a group with no children, because
							// sections itself is not changed.
							sectionItems.get(sections.get(groupPosition)).remove(childPosition);
							adapter.notifyDataSetInvalidated();
						}
					});
					alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { }
					});
					alert.setIcon(android.R.drawable.ic_dialog_alert);
					alert.show();
					// Returning false reports the click as not handled.
					return false;
				}
			});
	}

	/**
	 * Left empty: clicks on this screen go through the child click listener set in displayItems.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}
