/*
 * Shows one configurable list screen: an integer menuId read from the launching intent decides
 * which rows appear, what header and row layout are used, and what a tap opens. onCreate reads
 * labels from the config and filter strings from the intent, then calls the base onCreate.
 * initViews picks the header, row layout and banner. searchItems refills the shared items list for
 * the current menuId, either from config labels or from presentation, poster and booth queries,
 * and then narrows it by the typed text. displayItems wraps the result in an adapter, and
 * onItemClick matches the tapped string against the same labels to decide where to navigate.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.adapters.LetterSectionAdapter;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.config.BoostSettings;
import com.velnevio.mydefaultpname.database.DaoFactory;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.stsevents.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MenuActivity extends BaseSearchActivity {

	/**
	 * Read from the "isMultiField" extra. When true, collectTracks splits each track on commas,
	 * and the flag is passed on in the track search bundle.
	 */
	public boolean multiFieldSearch = false;
	public String attendeesLabel = null;

	/**
	 * Every switch in the class branches on this value. It defaults to 0 when the extra is absent,
	 * and 0 matches no case in searchItems, so the list stays empty.
	 */
	private int menuId = 0;
	/**
	 * Passed to the banner binder in initViews. It stays null for menu ids that onCreate does not
	 * map, such as 5, 6 and 14.
	 */
	private String title = null;
	PresentationSettings presentationSettings;
	BoostSettings boostSettings;

	private PresentationDao presentationRepository = null;
	private PosterRepository posterRepository = null;
	/**
	 * Labels from the config, looked up by numeric index through getLabel.
	 */
	private FieldRow labels = null;

	/**
	 * Replaced on every displayItems call. onItemClick reads the tapped string from it, so a
	 * position refers to the list as displayed, which may be filtered.
	 */
	private ListAdapter adapter = null;

	private String happeningNowLabel = null;
	private String posterPresentersLabel = null;
	private String posterAreaLabel = null;
	private String speakerBiosLabel = null;
	private String notesLabel = null;
	private String customLabel = null;
	private String appUsersLabel = null;
	private String exhibitorsLabel = null;
	private String exhibitorListLabel = null;
	private String exhibitorMapLabel = null;

	/**
	 * Filled only for menu 18, alongside items, so that an index in one list matches the same
	 * index in the other. onResume creates a new list before each resume.
	 */
	private ArrayList<String> posterSessionNames = null;
	
	/**
	 * A shared buffer. searchItems clears it first, the collect helpers append to it, and when
	 * there is no query text it is returned as is.
	 */
	private List<String> items = new ArrayList<String>();

	/**
	 * initViews replaces this default for menus 9, 11, 20, 22 and 23 before displayItems uses it.
	 */
	private int rowLayout = R.layout.menu_list_row;

	/**
	 * Each of these filter strings may hold several codes joined by "@@@". When a value is absent,
	 * that filter is not applied.
	 */
	private String scheduleCodeApp = null;
	private String scheduleCode2 = null;
	private String scheduleCode3 = null;
	private String sortFilter = null;
	private String forceStrictSession = null;
	private String buildCodeFilter;

	private void applyCodeFilter(QueryParams p) {
		if (DefaultValues.hasValue(buildCodeFilter)) {
			p.addInFilter("buildCodeFilter", Arrays.asList(buildCodeFilter.split("@@@")));
		}
	}

	/**
	 * Builds the bundle for a poster search: the search option, the build code filter and one
	 * extra key/value pair. For "All Posters", menu 18 passes a null key and a null value.
	 */
	private void launchSearch(int searchOption, String key, String value) {
		Bundle b = new Bundle();
		b.putInt("searchOption", searchOption);
		b.putString("buildCodeFilter", buildCodeFilter);
		b.putString(key, value);
		ActivityNavigator.openPosterSearch(this, b);
	}

	private void collectCourses() throws SQLException {
		
		List<String> scheduleCodeAppFilter = Collections.emptyList();
		if(DefaultValues.hasValue(scheduleCodeApp)){
			scheduleCodeAppFilter = Arrays.asList(scheduleCodeApp.split("@@@"));
		}
		
		List<String> sc2f = Collections.emptyList();
		if(DefaultValues.hasValue(scheduleCode2)){
			sc2f = Arrays.asList(scheduleCode2.split("@@@"));
		}
		
		List<String> sc3f = Collections.emptyList();
		if(DefaultValues.hasValue(scheduleCode3)){
			sc3f = Arrays.asList(scheduleCode3.split("@@@"));
		}
		// Course rows come from the DAO. Rows without a course name are skipped by the check
		// below.
		List<Presentation> p1 = presentationRepository.getCourseNames();

		for (Presentation p2 : p1) {
			if (DefaultValues.hasValue(p2.getCourseName())) {
				if (sc2f.size() > 0 && !sc2f.contains(p2.getScheduleCode2())) {
					continue;
				} else if (sc3f.size() > 0
						&& !sc3f.contains(p2.getScheduleCode3())) {
					continue;
				} else if (scheduleCodeAppFilter.size() > 0
						&& !scheduleCodeAppFilter.contains(p2
								.getScheduleCodeApp())) {
					continue;
				} else {
					// Duplicates are removed with a linear scan of items, so each course name
					// appears only once.
					if (!items.contains(p2.getCourseName())) {
						items.add(p2.getCourseName());
					}
				}
			}
		}
	}

	/**
	 * Appends the booth DAO's keyword suggestions for the current event. They are not deduplicated
	 * or sorted.
	 */
	private void collectBooths() throws SQLException {
		BoothDao br = (BoothDao) DaoFactory.create(DataType.BOOTH, getConference());
		QueryParams q = new QueryParams();
		q.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		List<String> boothPrefixList = br.suggestKeywords(q, null);

		for (String s : boothPrefixList) {
			items.add(s);
		}
	}

	/**
	 * Adds a second order column, posterStartTimeUNIX, after the posterDate column that
	 * newPosterQuery already orders by.
	 */
	private void collectPosterDates() throws SQLException {
		QueryParams q;
		List<PosterData> posterResults;
		q = newPosterQuery("posterDate");
		q.addOrderColumn("posterStartTimeUNIX");
		applyCodeFilter(q);
		posterResults = posterRepository.getCurrentPosters(q);
		for (PosterData p : posterResults) {
			items.add(p.getPosterDate());
		}
	}

	/**
	 * Each session name goes into both items and posterSessionNames, which keeps the two lists
	 * aligned by index while the list is unfiltered.
	 */
	private void collectPosterSessions() throws SQLException {
		QueryParams q;
		List<PosterData> posterResults;
		q = newPosterQuery("session");
		applyCodeFilter(q);
		posterResults = posterRepository.getCurrentPosters(q);
		for (PosterData p : posterResults) {
			items.add(p.getPosterSessionName());
			posterSessionNames.add(p.getPosterSessionName());
		}
	}

	private void collectTopics() throws SQLException {
		QueryParams q;
		List<PosterData> posterResults;
		q = newPosterQuery("topic");
		applyCodeFilter(q);
		posterResults = posterRepository.getCurrentPosters(q);
		for (PosterData p : posterResults) {
			// Converts the HTML entity for an apostrophe back into an apostrophe before display.
			items.add(p.getTopic().replace("&#39;", "\'"));
		}
	}

	/**
	 * Reads the field name and the three schedule codes straight from the intent, not from the
	 * fields. It asks the DAO for the distinct values of that field, keeps those that contain p,
	 * and sorts the result.
	 */
	private void collectFieldValues(String p) {
		String ss1 = getIntent().getStringExtra("scheduleCodeApp");
		String ss2 = getIntent().getStringExtra("scheduleCode2");
		String ss3 = getIntent().getStringExtra("scheduleCode3");
		String s = getIntent().getStringExtra("field");
		List<String> tmp = presentationRepository.getDistinctValues(s, ss1, ss2, ss3);

		int ts = tmp.size();
		for (int c = 0; c < ts; c++) {
			String session = tmp.get(c);
			// Null values and values that are only whitespace are dropped. For example, "   "
			// trims to "" and is skipped.
			if (!DefaultValues.hasValue(session) || session.trim().equals(""))
				continue;
			// When p is empty, every non-blank value is kept. Otherwise the match is
			// case-insensitive: "car" keeps "Cardiology".
			if (TextUtils.isEmpty(p) || session.toLowerCase().contains(p.toLowerCase())) {
				items.add(session);
			}
		}
		// The list is sorted here, so case 22 needs no sort of its own in searchItems.
		Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
	}

	/**
	 * Uses the same three schedule code filters as collectCourses, but with no empty-name check.
	 * Authors are deduplicated by display string and left unsorted.
	 */
	private void collectAuthors() throws SQLException {
		List<String> scheduleCodeAppFilter = Collections.emptyList();
		if(DefaultValues.hasValue(scheduleCodeApp)){
			scheduleCodeAppFilter = Arrays.asList(scheduleCodeApp.split("@@@"));
		}
		
		List<String> sc2f = Collections.emptyList();
		if(DefaultValues.hasValue(scheduleCode2)){
			sc2f = Arrays.asList(scheduleCode2.split("@@@"));
		}
		
		List<String> sc3f = Collections.emptyList();
		if(DefaultValues.hasValue(scheduleCode3)){
			sc3f = Arrays.asList(scheduleCode3.split("@@@"));
		}
		
		List<Presentation> p = presentationRepository.getAuthorNames();
		
		for (Presentation p2 : p) {
			if (sc2f.size() > 0 && !sc2f.contains(p2.getScheduleCode2())) {
				continue;
			} else if (sc3f.size() > 0
					&& !sc3f.contains(p2.getScheduleCode3())) {
				continue;
			} else if (scheduleCodeAppFilter.size() > 0
					&& !scheduleCodeAppFilter.contains(p2
							.getScheduleCodeApp())) {
				continue;
			} else {
				if (!items.contains(p2.getAuthorsDisplay())) {
					items.add(p2.getAuthorsDisplay());
				}
			}
		}
	}

	/**
	 * Uses the same three schedule code filters. Passing rows add track names in one of two ways,
	 * chosen by multiFieldSearch.
	 */
	private void collectTracks() throws SQLException {
		List<String> scheduleCodeAppFilter = Collections.emptyList();
		if(DefaultValues.hasValue(scheduleCodeApp)){
			scheduleCodeAppFilter = Arrays.asList(scheduleCodeApp.split("@@@"));
		}
		List<String> sc2f = Collections.emptyList();
		if(DefaultValues.hasValue(scheduleCode2)){
			sc2f = Arrays.asList(scheduleCode2.split("@@@"));
		}
		List<String> sc3f = Collections.emptyList();
		if(DefaultValues.hasValue(scheduleCode3)){
			sc3f = Arrays.asList(scheduleCode3.split("@@@"));
		}

		List<Presentation> p3 = presentationRepository.getTrackNames();
		
		for (Presentation p2 : p3) {
			if (sc2f.size() > 0 && !sc2f.contains(p2.getScheduleCode2())) {
				continue;
			} else if (sc3f.size() > 0
					&& !sc3f.contains(p2.getScheduleCode3())) {
				continue;
			} else if (scheduleCodeAppFilter.size() > 0
					&& !scheduleCodeAppFilter.contains(p2
							.getScheduleCodeApp())) {
				continue;
			} else {
				if (multiFieldSearch) {
					// In multi-field mode, a track such as "A, B" adds "A" and "B", each trimmed
					// and added only once.
					for (String s : p2.getTrack().split(",")) {
						s = s.trim();
						if (!items.contains(s)) {
							items.add(s);
						}
					}
				} else {
					// The raw track string is checked against items first. The track name from the
					// presentation data is then split on "@@@", so "Alpha @@@ Beta" adds Alpha and
					// Beta.
					if (!items.contains(p2.getTrack())) {
						for (String s : p2.getPresentationData().getTrackName().split("@@@")) {
							s = s.trim();
							if (!items.contains(s)) {
								items.add(s);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a DISTINCT query that selects one column for the current event, orders by that column
	 * and excludes empty strings, so each returned row stands for one value.
	 */
	private QueryParams newPosterQuery(String field) {
		QueryParams q;
		q = new QueryParams();
		q.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		q.addSelectColumns(field);
		q.addOrderColumn(field);
		q.addNotEqualFilter(field, "");
		q.setDistinct(true);
		return q;
	}
	
	@Override
	public List<?> searchItems(CharSequence arg0) {
		// The shared list is cleared before every fill, which stops results from a previous search
		// from piling up.
		items.clear();
		try {
			switch (menuId) {
			case 1: {
				// People menu. Each entry appears only when its config switch, and where needed
				// the account's access, allow it.
				if (getConfigInfo().showSpeakerBios() && getConfigInfo().hasPresentations()) {
					items.add(speakerBiosLabel);
				}
				if (getConfigInfo().showPosterPresenters() && getConfigInfo().hasPosters()) {
					items.add(posterPresentersLabel);
				}
				if (getConfigInfo().hasAppUsers() && EventScribeApplication.getAccountDetails().hasAppUserAccess(getConfigInfo().getAppUserAccessLevels())) {
					items.add(appUsersLabel);
				}
				if (getConfigInfo().hasAttendees()) {
					items.add(attendeesLabel);
				}
				if (DefaultValues.isTruthyString(getConfigInfo().getWhosWhoMode())) {
					items.add(getConfigInfo().getWhosWhoLabel());
				}

				if (EventScribeApplication.getAccountDetails().hasTeamMemberAccess(boostSettings.getBoostTeamMemberRoles())) {
					items.add(getConfigInfo().getTeamMemberBrowseByLabel());
				}
			}
				break;
			case 2: {
				if (getConfigInfo().showHappeningNow()) {
					items.add(happeningNowLabel);
				}
				// The section label and the My Plan label are always listed. Happening Now is
				// added first when it is enabled.
				items.add(getConfigInfo().getLabelPresentationSection());
				items.add(getConfigInfo().getLabelMyPlan());
			}
				break;
			case 4: {
				// The order of the additions here is the order shown on screen. Each string must
				// match the comparison for it in onItemClick.
				if (presentationSettings.isSuperSessionsEnabled()) {
					items.add(presentationSettings.getBrowseBySuperSessionLabel());
				}
				if (getConfigInfo().hasSearchByDate()) {
					items.add(getConfigInfo().getLabelSearchByDay());
				}
				if (getConfigInfo().showCourses()) {
					items.add(getConfigInfo().getLabelSearchByCourse());
				}
				if (getConfigInfo().showTracks()) {
					items.add(getConfigInfo().getLabelSearchByTrack());
				}
				items.add(getConfigInfo().getLabelPresentationTitles());
				if (getConfigInfo().showBrowseByPresentationNumber()) {
					items.add(getConfigInfo().getLabelBrowseByPresentationNumber());
				}
				items.add(getConfigInfo().getLabelSearchBySpeaker());
				if (getConfigInfo().showThumbsPage()) {
					// This literal is compared with the same literal in onItemClick.
					items.add("Presentation Thumbnails");
				}
				items.add(notesLabel);
				if (DefaultValues.hasValue(customLabel)) {
					items.add(customLabel);
				}
			}
				break;
			case 5: {
				items.add(exhibitorsLabel);
				items.add(exhibitorListLabel);
				items.add(exhibitorMapLabel);
				// The floorplan row appears only when a phone expo map is set and the
				// showExhibitorMap resource flag is false.
				if (DefaultValues.hasValue(getConfigInfo().getPhoneExpoMap()) && !getResources().getBoolean(R.bool.showExhibitorMap)) {
					items.add("Exhibit Floorplan");
				}
			}
				break;
			// Exhibitors
			case 6: {
				collectBooths();
			}
				break;
			case 9: {
				collectTracks();
				Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
			}
				break;
			case 10: {
				collectCourses();
				Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
			}
				break;
			case 11: {
				QueryParams q;
				List<PosterData> posterResults;
				// Poster tracks are queried inline here with the same distinct-query helper and
				// code filter that the other poster helpers use.
				q = newPosterQuery("track");
				applyCodeFilter(q);
				posterResults = posterRepository.getCurrentPosters(q);
				for (PosterData p : posterResults) {
					items.add(p.getPosterTrack());
				}
			}
				break;
			case 12: {
				collectPosterDates();
			}
				break;
			case 14: {
				// Twitter and Facebook rows need only a non-empty label. LinkedIn and Instagram
				// need both a URL and label 14 or label 20.
				if(!DefaultValues.isEmpty(getConfigInfo().getLabelTwitter())){
					items.add(getConfigInfo().getLabelTwitter());
				}
				if(DefaultValues.hasValue(getConfigInfo().getLinkedInURL()) && DefaultValues.hasValue(labels.getLabel(14))){
					items.add(labels.getLabel(14));
				}
				if(!DefaultValues.isEmpty(getConfigInfo().getLabelFacebook())){
					items.add(getConfigInfo().getLabelFacebook());
				}
				if(!getConfigInfo().suppressCamera()){
					// Falls back to the photos string resource. onItemClick accepts either form.
					String labelPhoto = (DefaultValues.hasValue(getConfigInfo().getLabelPhoto())) ? getConfigInfo().getLabelPhoto() : 
						getString(R.string.photos);
					items.add(labelPhoto);
				}
				if(DefaultValues.hasValue(getConfigInfo().getInstagramURL()) && DefaultValues.hasValue(labels.getLabel(20))){
					items.add(labels.getLabel(20));
				}
			}
				break;
			case 18: {
				collectPosterSessions();
			}
				break;
			// Browse by Topic
			case 20: {
				collectTopics();
			}
				break;
			// Browse by Date
			case 21: {
				collectPosterDates();
			}
				break;
			case 22: {
				// The query text is passed into collectFieldValues, which filters on it already.
				// The filter below then gives the same set again.
				collectFieldValues((String) arg0);
			}
				break;
			// Browse by Author
			case 23: {
				collectAuthors();
			}
			break;

			}
		} catch (SQLException e) {
			showDatabaseError();
		}

		// With no query, the shared list itself is returned. Otherwise a new list keeps the rows
		// that contain the query, ignoring case. For example, "ca" keeps "Cardiology" and
		// "Medicare".
		if (!DefaultValues.hasValue(arg0)) {
			return items;
		} else {

			List<String> productList = items;
			String query = arg0.toString();
			List<String> filteredProductList = new ArrayList<String>();
			for (String product : productList) {
				if (product.toLowerCase().contains(query.toLowerCase())) {
					filteredProductList.add(product);
				}
			}
			return filteredProductList;
		}
	}
	
	@Override
	public boolean hasSearchBox() {
		// Only the course, track and custom field menus (9, 10 and 22) show a search box.
		return (menuId == 22 || menuId == 9 || menuId == 10);
	}
	
	@Override
	protected boolean hasSideIndex() {
		// Menus 9, 10, 11, 22 and 23 show the alphabet side index. The same set gets the lettered
		// adapter in displayItems.
		switch (menuId) {
			case 9:
			case 10:
			case 22:
			case 11:
			case 23:
				return true;
		}
		return false;
	}
	
	@Override
	public void displayItems(List list) {
		// The lettered, sectioned adapter is used for the side-index menus. Every other menu gets
		// a plain ArrayAdapter that binds each string into R.id.list_content. Both casts assume
		// the list holds strings.
		if(menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10 || menuId == 23) {
			adapter = new LetterSectionAdapter(this, rowLayout, (List<String>)list);
			setSectionIndexEnabled(true);
		} else {
			adapter = new ArrayAdapter<String>(this,
					rowLayout, R.id.list_content, (List<String>)list);
			setSectionIndexEnabled(false);
		}
		setListAdapter(adapter);
	}

	@Override
	protected void initViews() {
		// The header stays empty for menus 22 and 23 and for any id not listed here.
		String header = "";
		switch (menuId) {
		case 1:
			header = labels.getLabel(0);
			break;
		case 2:
			header = getConfigInfo().getLabelEducationSection();
			break;
		case 4:
			header = getConfigInfo().getLabelPresentationSection();
			break;
		case 5:
			header = labels.getLabel(10);
			break;
		case 6:
			header = exhibitorsLabel;
			break;
		case 7:
			header = exhibitorListLabel;
			break;
		case 8:
			header = exhibitorMapLabel;
			break;
		case 9:
			rowLayout = R.layout.poster_track_row;
			header = getConfigInfo().getLabelSearchByTrack();
			break;
		case 10:
			header = getConfigInfo().getLabelSearchByCourse();
			break;
		case 11:
			rowLayout = R.layout.poster_track_row;
			header = getConfigInfo().getLabelPosterTrack();
			break;
		case 12:
			header = getConfigInfo().getLabelBrowseByPosterDay();
			break;
		case 14:
			header = getConfigInfo().getLabelSocial();
			break;
		case 18:
			header = getConfigInfo().getLabelBrowseByPosterSession();
			break;
		case 20:
			rowLayout = R.layout.poster_track_row;
			header = posterAreaLabel;
			break;
		case 22:
			rowLayout = R.layout.poster_track_row;
			break;
		case 23:
			rowLayout = R.layout.recycler_presenter_row;
			break;
		}
		
		// The navigation menu is created with the same code, 16, for every menuId. Only its title
		// changes.
		navigationMenu = MenuFactory.create(16, getConference());
		navigationMenu.setTitle(header);
		
		// Because hasSearchBox covers 9, 10 and 22, the banner is shown for menus 1, 2, 4, 9, 10
		// and 22.
		if(hasSearchBox() || menuId == 1 || menuId == 9 || menuId == 4 || menuId == 2) {
			setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(title));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The repositories, labels and intent values are all set before super.onCreate at the end,
		// so they are ready for anything the base class runs during creation.
		presentationRepository = new PresentationDao(getApplicationContext(), getConference());
		posterRepository = new PosterRepository(getApplicationContext());

		labels = new FieldRow(getConfigInfo().getLabels());
		presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
		boostSettings = getConfigInfo().getEventJson().getBoostSettings();
		speakerBiosLabel = labels.getLabel(3);
		attendeesLabel = labels.getLabel(16);
		appUsersLabel = labels.getLabel(5);
		posterPresentersLabel = labels.getLabel(4);
		// Uses label 21 when it is not blank, and otherwise the string resource.
		notesLabel = DefaultValues.firstNonBlank(labels.getLabel(21), getString(R.string.presentations_with_notes));
		customLabel = labels.getLabel(23);
		exhibitorsLabel = labels.getLabel(7);
		exhibitorListLabel = labels.getLabel(8);
		exhibitorMapLabel = labels.getLabel(9);
		labels.getLabel(33);
		posterAreaLabel = labels.getLabel(34);
		labels.getLabel(35);
		// Uses label 36 when it is not blank, and otherwise the literal "Happening Now".
		happeningNowLabel = DefaultValues.firstNonBlank(labels.getLabel(36), "Happening Now");

		multiFieldSearch = getIntent().getBooleanExtra("isMultiField", false);
		scheduleCodeApp = getIntent().getStringExtra("scheduleCodeApp");
		scheduleCode2 = getIntent().getStringExtra("scheduleCode2");
		scheduleCode3 = getIntent().getStringExtra("scheduleCode3");
		sortFilter = getIntent().getStringExtra("sortFilter");
		forceStrictSession = getIntent().getStringExtra("FORCESTRICTSESSION");
		buildCodeFilter = getIntent().getStringExtra("buildCodeFilter");
		// Read last among the extras. The title mapping below depends on it.
		menuId = getIntent().getIntExtra("menuId", 0);
		
		// Groups menu ids into the three banner titles. Any other id leaves title null.
		switch (menuId) {
		case 2:
		case 4:
		case 9:
		case 10:
		case 22:
		case 23:
			title = "Presentations";
			break;
		case 1:
			title = "People";
			break;
		case 11:
		case 12:
		case 18:
		case 20:
		case 21:
			title = "Posters";
			break;
		}

		super.onCreate(savedInstanceState);
	}

	// Menu Item click actions
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The tapped string comes from the current adapter, so it is the row as displayed after
		// any filtering.
		String selection = (String) adapter.getItem(position);
		// Only menus 10 and 22 fill this map. It is handed to openSearchWithExtras with search
		// option 11 or 13.
		HashMap<String, String> params = new HashMap<String, String>();

		Bundle b = null;
		switch (menuId) {
		case 1: {
			// Each branch checks both the label text and the config switch that added the row in
			// searchItems.
			if (speakerBiosLabel.equals(selection) && getConfigInfo().showSpeakerBios()) {
				ActivityNavigator.openPresentationSpeakers(this);
			} else if (posterPresentersLabel.equals(selection) && getConfigInfo().showPosterPresenters()) {
				ActivityNavigator.openPosterSpeakers(this);
			} else if (attendeesLabel.equals(selection) && getConfigInfo().hasAttendees()) {
				ActivityNavigator.openAttendeeSearch(this);
			} else if (appUsersLabel.equals(selection) && getConfigInfo().hasAppUsers()) {
				ActivityNavigator.openAppUserSearch(this);
			}  else if (selection.equals(getConfigInfo().getWhosWhoLabel()) && getConfigInfo().hasWhosWho()) {
				ActivityNavigator.openWhoSearch(this);
			} else if (selection.equals(getConfigInfo().getTeamMemberBrowseByLabel())) {
				ActivityNavigator.openTeamMemberSearch(this);
			}
		}
			break;
		case 2: {
			if (getConfigInfo().getLabelPresentationSection().equals(selection)) {
				// Opens the presentation menu through the navigator as menuId 4, with no extra
				// parameters.
				ActivityNavigator.openMenuWithExtras(this, 4, null);
			} else if (getConfigInfo().getLabelMyPlan().equals(selection)) {
				ActivityNavigator.openMyScheduleSearch(this);
			} else if (happeningNowLabel.equals(selection)) {
				ActivityNavigator.openSearchOption(this, 5);
			}
		}
			break;
		case 4: {
			// Only scheduleCodeApp is forwarded to browse-by-date, together with three
			// presentation setting switches.
			if (getConfigInfo().getLabelSearchByDay().equals(selection)) {
				Bundle bundle = new Bundle();
				bundle.putString("scheduleCodeApp", scheduleCodeApp);
				ActivityNavigator.openBrowseByDate(this, bundle, getConfigInfo().showSessions(), 
						presentationSettings.isTabbedBrowseByDayEnabled(), presentationSettings.isSuperSessionsEnabled());
			} else if (getConfigInfo().getLabelPresentationTitles().equals(selection)) {
				ActivityNavigator.openSearchOption(this, 0);
			} else if (selection.equals(getConfigInfo().getLabelSearchByCourse())
					&& getConfigInfo().showCourses()) {
				ActivityNavigator.openMenuWithExtras(this, 10, null);
			} else if (getConfigInfo().getLabelBrowseByPresentationNumber().equals(selection)) {
				ActivityNavigator.openSearchOption(this, 12);
			} else if (getConfigInfo().getLabelSearchBySpeaker().equals(selection)) {
				ActivityNavigator.openPresenterSearchFiltered(this, null);
			} else if (getConfigInfo().getLabelSearchByTrack().equals(selection)) {
				ActivityNavigator.openMenuWithExtras(this, 9, null);
			} else if ("Presentation Thumbnails".equals(selection)) {
				Intent i = new Intent(this, ThumbnailSearchActivity.class);
				startActivity(i);
			} else if (notesLabel.equals(selection)) {
				// search presentations with notes
				ActivityNavigator.openSearchOption(this, 6);
			} else if (customLabel.equals(selection)) {
				ActivityNavigator.openSearchOption(this, 2);
			} else if ("QR Scan Presentation".equals(selection)) {
				ActivityNavigator.openSimpleScanner(this);
			} else if (presentationSettings.getBrowseBySuperSessionLabel().equals(selection)) {
				// The super session screen receives an empty bundle under the "bundle" extra.
				b = new Bundle();
				Intent i = new Intent(this, SuperSessionBrowseByDateWithFilterActivity.class);
				i.putExtra("bundle", b);
				startActivity(i);
			}
		}
			break;
		case 5: {
			if (exhibitorsLabel.equals(selection)) {
				ActivityNavigator.openMenuWithExtras(this, 6, null);
			} else if (exhibitorListLabel.equals(selection)) {
				ActivityNavigator.openBoothSearch(this, true, 2, null);
			} else if (exhibitorMapLabel.equals(selection)) {
				ActivityNavigator.openBoothSearch(this, true, 1, null);
			} else if ("Exhibit Floorplan".equals(selection)) {
				ActivityNavigator.openUrl(this, getConfigInfo().getPhoneExpoMap());
			}
		}
			break;
		// Exhibitor/Booth browse
		case 6: {
			// The tapped booth keyword is passed as the filter for booth search mode 2.
			ActivityNavigator.openBoothSearch(this, true, 2, selection);
		}
			break;
		// Search by Track
		case 9: {
			// Track search uses search option 7. Only the filters that have a value are forwarded,
			// so the results screen gets the same scope this list was built with.
			b = new Bundle();
			b.putInt("searchOption", 7);
			b.putString("trackName", selection);

			b.putBoolean("isMultiField", multiFieldSearch);

			if (DefaultValues.hasValue(scheduleCode2))
				b.putString("scheduleCode2", scheduleCode2);
			if (DefaultValues.hasValue(scheduleCodeApp))
				b.putString("scheduleCodeApp", scheduleCodeApp);
			if (DefaultValues.hasValue(scheduleCode3))
				b.putString("scheduleCode3", scheduleCode3);
			if (DefaultValues.hasValue(sortFilter))
				b.putString("sortFilter", sortFilter);
			if (DefaultValues.hasValue(forceStrictSession))
				b.putString("FORCESTRICTSESSION", forceStrictSession);
			ActivityNavigator.openPresentationSearch(this, b);
		}
			break;
		// Search by Course
		case 10: {

			// Course search receives the course name plus any filters that are set, and opens with
			// search option 11.
			params.put("courseName", selection);
			if (DefaultValues.hasValue(scheduleCode2)) {
				params.put("scheduleCode2", scheduleCode2);
			}
			if (DefaultValues.hasValue(scheduleCode3)) {
				params.put("scheduleCode3", scheduleCode3);
			}
			if (DefaultValues.hasValue(scheduleCodeApp)) {
				params.put("scheduleCodeApp", scheduleCodeApp);
			}
			if (DefaultValues.hasValue(sortFilter)) {
				params.put("sortFilter", sortFilter);
			}
			if (DefaultValues.hasValue(forceStrictSession))
				params.put("FORCESTRICTSESSION", forceStrictSession);

			ActivityNavigator.openSearchWithExtras(this, 11, params);
		}
			break;
		// Search Poster By Track
		case 11: {
			// Each poster menu maps to its own search option: track 3, date 7 (menu 12), session
			// 8, topic 10, and date 11 (menu 21).
			launchSearch(3, "posterTrack", selection);
		}
			break;
		// Search Posters by Date
		case 12: {
			launchSearch(7, "posterDate", selection);
		}
			break;
		case 14: {
			// Each tapped label is matched against the same config labels that case 14 of
			// searchItems added. LinkedIn is checked last, in the final else.
			if(getConfigInfo().getLabelFacebook().equals(selection)){
				ActivityNavigator.openDocument(this, getConfigInfo().getFacebookURL());
			} else if(getConfigInfo().getLabelTwitter().equals(selection)){
				ActivityNavigator.openDocument(this, getConfigInfo().getTwitterURL());
			} else if(getConfigInfo().getLabelPhoto().equals(selection) || getString(R.string.photos).equals(selection)){
				ActivityNavigator.openPhotoSearch(this);
			} else if(labels.getLabel(20).equals(selection)) {
				ActivityNavigator.openUrl(getApplicationContext(), getConfigInfo().getInstagramURL());
			}  else {
				if(labels.getLabel(14).equals(selection)) ActivityNavigator.openUrl(getApplicationContext(), getConfigInfo().getLinkedInURL());
				break;
			}
		}
			break;
		// Browse by session
		case 18: {
			// The session name is looked up by position in the parallel list. The literal "All
			// Posters" opens search option 2 with no key.
			String sessionName = posterSessionNames.get(position);
			if (sessionName.equals("All Posters")) {
				launchSearch(2, null, null);
			} else {
				launchSearch(8, "posterSession", sessionName);
			}
		}
			break;
		// Browse by Topic
		case 20: {
			launchSearch(10, "topic", selection);
		}
			break;
		// Browse by Date
		case 21: {
			launchSearch(11, "posterDate", selection);
		}
			break;
		// Custom Presentation Browse
		case 22: {
			// The field name comes from the intent, as in collectFieldValues, and is sent with the
			// tapped value under search option 13.
			params.put("fieldName", getIntent().getStringExtra("field"));
			params.put("fieldValue", selection);

			if (DefaultValues.hasValue(scheduleCode2)) {
				params.put("scheduleCode2", scheduleCode2);
			}
			if (DefaultValues.hasValue(scheduleCode3)) {
				params.put("scheduleCode3", scheduleCode3);
			}
			if (DefaultValues.hasValue(scheduleCodeApp)) {
				params.put("scheduleCodeApp", scheduleCodeApp);
			}
			if (DefaultValues.hasValue(sortFilter)) {
				params.put("sortFilter", sortFilter);
			}
			if (DefaultValues.hasValue(forceStrictSession))
				params.put("FORCESTRICTSESSION", forceStrictSession);

			ActivityNavigator.openSearchWithExtras(this, 13, params);
		}
			break;
		default: {
			// For any other menuId, only the literal "QR Scan Presentation" opens anything.
			if ("QR Scan Presentation".equals(selection)) {
				ActivityNavigator.openSimpleScanner(this);
			}
		}
			break;
		}
	}

	@Override
	public void onResume() {
		// The parallel session list is recreated before super.onResume runs, so it starts empty
		// for each resume.
		posterSessionNames = new ArrayList<String>();
		super.onResume();
	}

	/**
	 * The bookmark filter and the session info bar are turned off for every menuId.
	 */
	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}
}
