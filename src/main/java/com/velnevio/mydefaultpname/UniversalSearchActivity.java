/*
 * Searches many kinds of event content for one query and shows the matches as groups in an
 * expandable list. onCreate creates a DAO and a LinkTarget section descriptor for each kind of
 * content the event config and account allow. searchItems then queries each enabled source and
 * fills sections and resultsBySection together, adding a group only when it has matches.
 * displayItems builds the adapter from those two fields and uses each group's section number to
 * pick the detail screen for a tapped row. A footer radio group and a toggle button set
 * filterActive and the show*Only flags, then rerun the search; onCreate must finish before any
 * search, because the searches read the caches and sections it sets.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.activities.ActivityRouter;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.query.AppUserListQuery;
import com.velnevio.mydefaultpname.appusers.query.DefaultAppUserListQuery;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadDao;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeCache;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity;
import com.velnevio.mydefaultpname.attendees.query.AttendeeQuery;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.interactors.ExhibitorListInteractor;
import com.velnevio.mydefaultpname.booths.interactors.StaffListInteractor;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.config.MoreInfoData;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.documents.DocumentComparator;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentDao;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.domain.lead.retrieval.LeadQuery;
import com.velnevio.mydefaultpname.domain.lead.retrieval.LeadQueryBase;
import com.velnevio.mydefaultpname.feed.AllFeedsLoader;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataDao;
import com.velnevio.mydefaultpname.feed.FeedFilter;
import com.velnevio.mydefaultpname.feed.recycler.FeedRowConfigFactory;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.slideview.LinkTarget;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.posters.query.PosterQuery;
import com.velnevio.mydefaultpname.posters.query.PosterQueryBase;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDao;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationDateComparator;
import com.velnevio.mydefaultpname.presentations.PresentationFilters;
import com.velnevio.mydefaultpname.presentations.PresentationTitleComparator;
import com.velnevio.mydefaultpname.presentations.interactors.PresentationInteractor;
import com.velnevio.mydefaultpname.presenters.FilterFactory;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterFilter;
import com.velnevio.mydefaultpname.presenters.PosterPresenterManager;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.interfaces.ListProvider;
import com.velnevio.mydefaultpname.recycler.UniversalSearchExpandableListAdapter;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberFilter;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity;
import com.velnevio.mydefaultpname.utils.ColorScheme;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDao;
import com.velnevio.mydefaultpname.whoswho.interactor.BaseWhoInteractor;
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity;
import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UniversalSearchActivity extends BaseSearchActivity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Built with three true options and shared by the results adapter and the feed row config, so
	 * both render images the same way.
	 */
	private ImageOptions imageLoader = ImageBinder.createImageOptions(true, true, true);

	/**
	 * Replaced by a new adapter on every displayItems call, so it always reflects the latest
	 * sections and resultsBySection.
	 */
	private UniversalSearchExpandableListAdapter resultsAdapter;

	/**
	 * Created in onCreate when presentations or posters are enabled, at most once. The poster
	 * speaker search reads it.
	 */
	private PosterPresenterManager presenterCache = null;

	/**
	 * Each DAO below stays null unless onCreate enables its feature. buildFilterOptions tests
	 * these nulls to decide which footer filters to offer.
	 */
	private PresentationDao presentationCache = null;

	private PosterRepository posterCache = null;

	private BoothDao boothCache = null;

	private PosterSpeakerDao posterSpeakerCache = null;
	private PresenterDao presentationPresenterCache = null;

	private AppUserDao appUserCache = null;

	private AttendeeCache attendeeCache = null;

	private WhoDao whosWhoCache = null;

	private DocumentDao documentCache = null;

	private TeamMemberDao teamMemberCache = null;
	
	private LeadDao leadCache = null;

	/**
	 * Built from the configured labels in onCreate. It supplies section titles by the numeric keys
	 * used there.
	 */
	private FieldRow labelProvider = null;
	private String presenterLabel = null;
	private String presentationSectionLabel = null;
	private String speakerLabel = null;
	private String exhibitorLabel = null;
	private String posterLabel = null;
	private String friendsLabel = null;
	private String attendeeLabel = null;
	private String whosWhoLabel = null;
	private String teamMembersLabel = null;
	private String sessionsLabel = null;
	private String boothStaffLabel = null;
	private String activityFeedLabel = null;
	private String leadsLabel = null;

	/**
	 * Section descriptors. The first constructor argument is the number that onChildClick switches
	 * on, the second is the group title, the third is the row layout and the fourth holds the row
	 * flags. A descriptor is null when its feature is off.
	 */
	private LinkTarget presentationSection = null;
	private LinkTarget presenterSection = null;
	private LinkTarget exhibitorSection = null;
	private LinkTarget posterSection = null;
	private LinkTarget posterPresenterSection = null;
	private LinkTarget appUserSection = null;
	private LinkTarget attendeeSection = null;
	private LinkTarget whosWhoSection = null;
	private LinkTarget documentSection = null;
	private LinkTarget teamMemberSection = null;
	private LinkTarget feedSection = null;
	private LinkTarget sessionSection = null;
	private LinkTarget boothStaffSection = null;
	private LinkTarget leadSection = null;

	/**
	 * Group order for the current results, rebuilt on each search. Index i here is group position
	 * i in the adapter.
	 */
	List<LinkTarget> sections;
	/**
	 * Matches for each section, keyed by the same LinkTarget objects held in sections. Value lists
	 * hold different element types, so onChildClick casts according to the section number.
	 */
	HashMap<LinkTarget, List> resultsBySection;
	/**
	 * Read by toggleFilter before it flips, to decide whether this tap turns the filter on or off.
	 */
	private boolean filterToggled = false;

	/**
	 * When false, every enabled section is searched. When true, a section appears only if its
	 * show*Only flag allows it; who's who, feed and more-info sections never appear.
	 */
	private boolean filterActive = false;
	/**
	 * Boxed, but only ever assigned true or false, so unboxing in the search conditions cannot
	 * meet null.
	 */
	private Boolean showPeopleOnly = false;
	private Boolean showPresentationsOnly = false;
	private Boolean showPostersOnly = false;
	private Boolean showExhibitorsOnly = false;

	private FeedDataDao feedCache;
	/**
	 * Always non-null after onCreate, which is required because displayItems calls buildAdapter on
	 * it unconditionally.
	 */
	private PresenterAdapterFactory presenterRepository = null;

	/**
	 * Built from the account role and the event's boost settings in onCreate. The presenter filter
	 * and the ARS search test read it, so it must exist before the first search.
	 */
	private BoostAccess boostPermissions = null;

	/**
	 * Keys and values are the same strings, and onCheckedChanged compares radio tags against them,
	 * so the padded "  People  " must match exactly. A LinkedHashMap keeps insertion order for the
	 * buttons. For example, with only posters enabled, posterCache, presenterCache and
	 * posterSpeakerCache are set, giving People, Presentation (because posterSpeakerCache is
	 * non-null) and Posters. It must run after the DAOs are created.
	 */
	private Map<String, String> buildFilterOptions() {
		LinkedHashMap<String, String> labels = new LinkedHashMap<>();

		if (appUserCache != null || attendeeCache != null
				|| posterSpeakerCache != null
				|| presentationPresenterCache != null
				|| teamMemberCache != null || leadCache != null || boothCache != null) {
			labels.put("  People  ", "  People  ");
		}

		if (presentationCache != null || posterSpeakerCache != null) {
			labels.put("Presentation", "Presentation");
		}

		if (posterCache != null || presenterCache != null) {
			labels.put("Posters", "Posters");
		}


		if (boothCache != null) {
			labels.put("Exhibitors", "Exhibitors");
		}

		return labels;
	}
	
	/**
	 * Returns the text-search result unless the query is an ARS or notes search. In those two
	 * cases it loads every presentation for the event with empty search text and filters it in
	 * memory.
	 */
	private List<PresentationData> loadPresentations(String query){
		PresentationInteractor.Builder builder = new PresentationInteractor.Builder();
		builder.setEventId(getConference().getEventId());
		builder.setSearchText(query);
		builder.setRepository(presentationCache);

		ListProvider data = builder.create(1);


		// The ARS test runs first, so when a query would pass both tests the ARS branch wins. Only
		// presentations whose getHasArs is true are kept.
		if (EventUtils.isArsSearch(query, boostPermissions)){
			PresentationInteractor.Builder arsItemsRequest = new PresentationInteractor.Builder();
			arsItemsRequest.setEventId(getConference().getEventId());
			arsItemsRequest.setSearchText("");
			arsItemsRequest.setRepository(presentationCache);
			
			final ListProvider allPresenataions =
					arsItemsRequest.create(1);
			
			ArrayList<PresentationData> onlyArsItems = new ArrayList<>();
			for(PresentationData p : (List<PresentationData>) allPresenataions.getItems()){
				if (p.getHasArs()){
					onlyArsItems.add(p);
				}
			}
			
			return onlyArsItems;
			
		} else if (EventUtils.isNotesSearch(query)){
			PresentationInteractor.Builder arsItemsRequest = new PresentationInteractor.Builder();
			arsItemsRequest.setEventId(getConference().getEventId());
			arsItemsRequest.setSearchText("");
			arsItemsRequest.setRepository(presentationCache);
			
			final ListProvider allPresenataions =
					arsItemsRequest.create(1);
			
			ArrayList<PresentationData> onlyArsItems = new ArrayList<>();
			for(PresentationData p : (List<PresentationData>) allPresenataions.getItems()){
				if (!TextUtils.isEmpty(p.getNotes())){
					onlyArsItems.add(p);
				}
			}
			
			return onlyArsItems;
			
		}
        else {
			return data.getItems();
		}		
	}

	// load items for every section; returns null if no search term has been
	// entered
	@Override
	public List searchItems(CharSequence search) {
		// Every block below follows one pattern: query one source, then add to groupList, sections
		// and resultsBySection only if the result is non-empty. Empty sections therefore never
		// take a group position.
		if (!EventUtils.isNotEmpty(search)) {
			return null;
		}

		String query = search.toString();
		List groupList = new ArrayList();
		sections = new ArrayList<>();
		resultsBySection = new HashMap<>();

		if (getConfigInfo().hasPresentations()) {
			// Sessions and presentations are shown with no filter or under the Presentation
			// filter.
			if (!filterActive || showPresentationsOnly) {
				// Add sessions to results
				if (EventUtils.isEnabled(getConfigInfo().getSessionProfilePage())) {
					List<PresentationData> sessionList = new ArrayList<>();
					try {
						HashMap<String, String> filters = new HashMap<>();
						filters.put("appEventID", getConfigInfo()
								.getAppEventID());

						boolean enforceStrictSessions;
						enforceStrictSessions = getConfigInfo()
								.enforceStrictSessions();

						// Loads all sessions with empty search text and the strict-session flag.
						// Matching is done afterwards in the loop.
						List<Presentation> sess = presentationCache
								.getFilteredSessions("", "", getConference(),
										filters, enforceStrictSessions);
						for (Presentation p : sess) {
							// Case-insensitive substring match on the session name, for rows that
							// have a session ID. For example, query "ai" upper-cases to "AI" and
							// matches a session named "Keynote: AI Trends".
							if (EventUtils.isNotEmpty(p.getPresentationData().getSessionID())
									&& p.getPresentationData().getSessionName()
											.toUpperCase()
											.contains(query.toUpperCase())) {
								sessionList.add(p.getPresentationData());
							}
						}
						Collections.sort(sessionList,
								new PresentationTitleComparator());
					} catch (SQLException e) {
						// The exception is only printed. The section appears only if sessionList
						// still holds matches, and it is empty when the session query itself
						// fails.
						e.printStackTrace();
					}
					if (sessionList.size() > 0) {
						groupList.add(sessionList);
						sections.add(sessionSection);
						resultsBySection.put(sessionSection, sessionList);
					}
				}

				// Add presentations to results
				List<PresentationData> presentationList = loadPresentations(query);

				// With the session profile page on, presentations are loaded again and passed
				// through filterScheduled with the single code "M", replacing the list from the
				// line above.
				if (EventUtils.isEnabled(getConfigInfo().getSessionProfilePage())) {
					presentationList = PresentationFilters.filterScheduled(
							loadPresentations(query), Collections.singletonList("M"));
				}

				// Private presentations are filtered against the config and the current account
				// before ordering.
				presentationList = PresentationFilters.filterPrivate(
						presentationList, getConfigInfo(),
						EventScribeApplication.getAccountDetails());

				// Presentations whose date text contains "On Demand" are pulled out so they can be
				// placed first.
				List<PresentationData> onDemandList = new ArrayList<>();
				for (int i = 0; i < presentationList.size(); i++) {
					if (presentationList.get(i).getDate() != null
							&& !presentationList.get(i).getDate().isEmpty()
							&& presentationList.get(i).getDate()
									.contains("On Demand")) {
						onDemandList.add(presentationList.get(i));
					}
				}

				presentationList.removeAll(onDemandList);

				// now that the ondemand sessions are out sort the rest
				Collections.sort(presentationList,
						new PresentationDateComparator());

				// On-demand items go first in their original relative order, followed by the
				// date-sorted rest. For example, [A Tue, B On Demand, C Mon] becomes [B, C, A].
				if (onDemandList.size() > 0) {
					ArrayList<PresentationData> allList = new ArrayList<>();
					allList.addAll(onDemandList);
					allList.addAll(presentationList);
					presentationList.clear();
					presentationList.addAll(allList);
				}

				if (presentationList.size() > 0) {
					groupList.add(presentationList);
					sections.add(presentationSection);
					resultsBySection.put(presentationSection, presentationList);
				}
			}
		}

		if (getConfigInfo().hasExhibitors()) {
			if (!filterActive || showExhibitorsOnly) {
				// Add Exhibitors to results
				ExhibitorListInteractor.Builder boothQuery = new ExhibitorListInteractor.Builder();

				boothQuery.withEventId(getConference().getEventId());
				boothQuery.withSearchText(query);
				boothQuery.withDao(boothCache);

				ListProvider data = boothQuery.build(1);

				List<BoothData> boothList = data.getItems();
				if (boothList.size() > 0) {
					groupList.add(boothList);
					sections.add(exhibitorSection);
					resultsBySection.put(exhibitorSection, boothList);
				}
			}
		}

		if (getConfigInfo().hasPosters()) {
			if (!filterActive || showPostersOnly) {
				// Add Posters to results
				PosterQueryBase.PosterQueryBuilder query1 = new PosterQueryBase.PosterQueryBuilder();
				query1.appEventId(getConference().getEventId());
				query1.titleFilter(query);
				query1.repository(posterCache);

				List<PosterData> posterList = new PosterQuery(query1).getItems();

				if (posterList.size() > 0) {
					groupList.add(posterList);
					sections.add(posterSection);
					resultsBySection.put(posterSection, posterList);
				}
			}
		}

		if (getConfigInfo().hasPresentations()) {
			// Presentation speakers also appear under the People filter.
			if (!filterActive || showPresentationsOnly || showPeopleOnly) {
				ListFilter<PresenterData> filter = new FilterFactory(
						boostPermissions.hasVipAccess())
						.createFilter(query);
				QueryParams params = new QueryParams();
				params.addEqualFilter("appEventID", getConference()
						.getEventId());
				String columnName = "presenterLastName";
				// COLLATE NOCASE makes the last-name ordering case-insensitive in the SQL query.
				params.addOrderColumn(String.format("%s COLLATE NOCASE",
						columnName));

				List<PresenterData> presenters;

				// The notes test comes first here, while loadPresentations tests ARS first. In
				// both special cases the filter is rebuilt with empty text so that only the
				// database conditions select rows.
				if (EventUtils.isNotesSearch(query)) {
					filter = new FilterFactory(boostPermissions.hasVipAccess())
							.createFilter("");
					// Keeps speakers whose notes column is not the empty string.
					params.addNotEqualFilter("notes", "");
					presenters = filter.filter(
							presentationPresenterCache.findList(params), "");
				} else if (EventUtils.isArsSearch(query,
						boostPermissions)) {
					filter = new FilterFactory(boostPermissions.hasVipAccess())
							.createFilter("");
					params.addBooleanFilter("isARSSpeaker", true);
					presenters = filter.filter(
							presentationPresenterCache.findList(params), "");
				} else {
					// Normal case: all speakers for the event are loaded, then filtered in memory
					// by the query text.
					presenters = filter.filter(
							presentationPresenterCache.findList(params),
							query);
				}

				if (presenters.size() > 0) {
					groupList.add(presenters);
					sections.add(presenterSection);
					resultsBySection.put(presenterSection, presenters);
				}
			}
		}

		if (getConfigInfo().hasPosters()) {
			// Poster speakers show with no filter, or under the Posters or People filter.
			if (!filterActive || showPostersOnly || showPeopleOnly) {
				// Add Speakers to results
				PosterPresenterFilter filter = new PosterPresenterFilter();
				QueryParams params = new QueryParams();
				params.addEqualFilter("appEventID", getConference()
						.getEventId());
				String columnName = "presenterLastName";
				params.addOrderColumn(String.format("%s COLLATE NOCASE",
						columnName));

				List<PosterPresenterData> presenters = filter
						.filter(presenterCache.findList(params), query);

				if (presenters.size() > 0) {
					groupList.add(presenters);
					sections.add(posterPresenterSection);
					resultsBySection.put(posterPresenterSection, presenters);
				}
			}
		}

		// Gated on the account's app-user access rather than a config flag. onCreate creates
		// appUserCache under the same test.
		if (EventScribeApplication.getAccountDetails().hasAppUserAccess(
				getConfigInfo().getAppUserAccessLevels())) {
			if (!filterActive || showPeopleOnly) {

				AppUserListQuery.Builder appUserQueryBuilder = new AppUserListQuery.Builder();
				appUserQueryBuilder.setSearchText(query);
				appUserQueryBuilder.setEventId(getConference().getEventId());
				appUserQueryBuilder.setDao(appUserCache);
				appUserQueryBuilder.setAccountDetails(boostPermissions);

				DefaultAppUserListQuery appUserListQuery = new DefaultAppUserListQuery(
						appUserQueryBuilder);
				List<AppUser> appUsersList = appUserListQuery.getItems();
				if (appUsersList.size() > 0) {
					groupList.add(appUsersList);
					sections.add(appUserSection);
					resultsBySection.put(appUserSection, appUsersList);
				}

			}
		}

		if (getConfigInfo().hasAttendees()) {
			if (!filterActive || showPeopleOnly) {
				AttendeeQuery.Builder attendeeQuery = new AttendeeQuery.Builder();
				attendeeQuery.setSearchTerm(query);
				attendeeQuery.setDataSource(attendeeCache);
				attendeeQuery.setAppEventId(getConference().getEventId());
				List<AttendeeData> data = attendeeQuery.build(1).getItems();

				if (data.size() > 0) {
					groupList.add(data);
					sections.add(attendeeSection);
					resultsBySection.put(attendeeSection, data);
				}
			}
		}

		if (getConfigInfo().hasWhosWho()) {
			// Who's who items have no filter category, so they appear only while filterActive is
			// false.
			if (!filterActive) {
				BaseWhoInteractor.Builder itemsRequest = new BaseWhoInteractor.Builder();
				itemsRequest.setQuery(query);
				itemsRequest.setAppEventId(getConference().getEventId());
				itemsRequest.setRepository(whosWhoCache);

				ListProvider data = itemsRequest.build(1);

				List<WhoData> items = data.getItems();

				if (items.size() > 0) {
					groupList.add(items);
					sections.add(whosWhoSection);
					resultsBySection.put(whosWhoSection, items);
				}
			}
		}

		// The document query runs on every search, even when the active filter will drop its
		// results, and it is limited to active documents of this client and event.
		QueryParams params = new QueryParams();
		params.addEqualFilter("appClientID", getConference().getClientId());
		params.addEqualFilter("appEventID", getConference().getEventId());
		params.addEqualFilter("status", DocumentData.ACTIVE_STATUS);
		if (EventUtils.isNotEmpty(query)) {

			// The three OR-LIKE filters let a match in the title, details or group field select a
			// document.
			params.addOrLikeFilter("title", query);
			params.addOrLikeFilter("details", query);
			params.addOrLikeFilter("group", query);
		}

		final List<DocumentData> items = documentCache.findList(params);

		Collections.sort(items, new DocumentComparator());

		// Documents appear with no filter or under the People filter.
		if (!filterActive || showPeopleOnly) {
			if (items.size() > 0) {
				groupList.add(items);
				sections.add(documentSection);
				resultsBySection.put(documentSection, items);
			}
		}

		// Uses the same team-member role test that decided whether onCreate created
		// teamMemberCache.
		if (EventScribeApplication.getAccountDetails().hasTeamMemberAccess(
				getConfigInfo().getEventJson().getBoostSettings()
						.getBoostTeamMemberRoles())) {
			if (!filterActive || showPeopleOnly) {
				QueryParams teamMemberParams = new QueryParams();
				teamMemberParams.addEqualFilter("appClientID", getConference()
						.getClientId());
				teamMemberParams.addEqualFilter("appEventID", getConference()
						.getEventId());
				teamMemberParams.addOrderColumn("lastName,firstName");
				// Loads every team member for the event, ordered by last name and then first name.
				// Text matching is done afterwards by TeamMemberFilter.
				List<TeamMember> teamMemberItems = teamMemberCache.findList(teamMemberParams);

				if (EventUtils.isNotEmpty(query)) {

					teamMemberItems = new TeamMemberFilter().filter(
							teamMemberItems, query);

				}

				if (teamMemberItems.size() > 0) {
					groupList.add(teamMemberItems);
					sections.add(teamMemberSection);
					resultsBySection.put(teamMemberSection, teamMemberItems);
				}
			}
		}

		if (getConfigInfo().getEventJson().getFeedSettings()
				.isHasUniversalSearch()) {
			if (!filterActive) {
				// Add Feed items to results
				AllFeedsLoader feedsLoader = new AllFeedsLoader(feedCache,
						appUserCache, getConference().getEventId(), null);
				// Loads all feed items and then filters them in memory by the query.
				List<FeedData> feedItems = new FeedFilter().filter((List) feedsLoader.get(), query);
				if (feedItems.size() > 0) {
					groupList.add(feedItems);
					sections.add(feedSection);
					resultsBySection.put(feedSection, feedItems);
				}
			}
		}
		// Each more-info group with matching elements gets its own new section numbered 13 and
		// titled with the group title. These go only into sections and resultsBySection, not into
		// groupList, and tapping them does nothing in onChildClick.
		if (getConfigInfo().getMoreInfo() != null) {
			if (!filterActive) {
				List<MoreInfoData> groups = getConfigInfo().getMoreInfo()
						.getMoreInfoDataList();

				for (MoreInfoData m : groups) {
					ArrayList<MoreInfoElement> mieList = m
							.getAllElementsFiltered(query);
					if (mieList.size() != 0) {
						LinkTarget moreInfoSection = new LinkTarget(
								13,
								m.getTitle(),
								com.velnevio.stsevents.R.layout.event_more_info_row,
								0);
						sections.add(moreInfoSection);
						resultsBySection.put(moreInfoSection, mieList);
					}
				}
			}
		}

		if (getConfigInfo().hasExhibitors()) {
			// Booth staff share the Exhibitors filter and the boothCache used by the exhibitor
			// search.
			if (!filterActive || showExhibitorsOnly) {
				// Add exhibitor booth staff to results
				StaffListInteractor.Builder boothStaffquery = new StaffListInteractor.Builder();
				boothStaffquery.withEventId(getConference().getEventId());
				boothStaffquery.withSearchText(query);
				boothStaffquery.withDao(boothCache);

				ListProvider data = boothStaffquery.build(1);

				List<BoothStaffItem> staffList = data.getItems();
				if (staffList.size() > 0) {
					groupList.add(staffList);
					sections.add(boothStaffSection);
					resultsBySection.put(boothStaffSection, staffList);
				}
			}
		}

        if(hasLeadRetrieval()) {
            if(!filterActive || showPeopleOnly) {
                // Add Lead Retrieval items to results
                LeadQueryBase.Builder queryBuilder = new LeadQueryBase.Builder();
                queryBuilder.withEventId(getConference().getEventId());
                queryBuilder.withSearchText(query);
                queryBuilder.withLeadDao(leadCache);

                List<LeadEntity> leads = new LeadQuery(queryBuilder).getItems();

                if (leads.size() > 0) {
                    groupList.add(leads);
                    sections.add(leadSection);
                    resultsBySection.put(leadSection, leads);
                }
            }
        }

		// The adapter reads sections and resultsBySection, not this list. Its order matches
		// sections except that more-info groups are missing.
		return groupList;

	}

	@Override
	protected void showLoading() {
		// With a query, the spinner shows while the list and help text are hidden. With no query,
		// only the help text is shown.
		if (EventUtils.isNotEmpty(filterQuery)) {
			findViewById(com.velnevio.stsevents.R.id.loading).setVisibility(View.VISIBLE);
			getListView().setVisibility(View.GONE);
			findViewById(com.velnevio.stsevents.R.id.universalSearchHelpTV).setVisibility(View.GONE);
		} else {
			findViewById(com.velnevio.stsevents.R.id.loading).setVisibility(View.GONE);
			getListView().setVisibility(View.GONE);
			findViewById(com.velnevio.stsevents.R.id.universalSearchHelpTV).setVisibility(
					View.VISIBLE);
		}
	}

	/**
	 * Intentionally empty: taps on result rows are handled by the child click listener set in
	 * displayItems.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	// the list of search results has been generated, now display them
	@Override
	public void displayItems(final List items) {
		
		// The items argument is not read; the adapter is built from sections and resultsBySection
		// as set by the latest search. The feed row config gets its own new FeedDataDao rather
		// than feedCache.
		resultsAdapter = new UniversalSearchExpandableListAdapter(
				UniversalSearchActivity.this, sections, resultsBySection, ImageLoaderFactory
						.forType(0), getConference(), imageLoader,
                presenterRepository.buildAdapter(),
                new FeedRowConfigFactory(UniversalSearchActivity.this,
                        getConfigInfo().getEventJson().getFeedSettings(),
                        imageCache,
                        imageLoader,
                        new ColorScheme(getConfigInfo().getNavigationForegroundColor(),
                                getConfigInfo().getNavigationBackgroundColor()),
                        getConference(),
                        EventScribeApplication.getAccountDetails(),
                        new FeedDataDao(getApplicationContext()))
								.buildRowConfig()
		);
		
		((ExpandableListView) getListView()).setAdapter(resultsAdapter);

		((ExpandableListView) getListView())
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					// Returns false so the list still performs its default child-click handling
					// after navigation starts.
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View view, int groupPosition, int childPosition,
							long id) {

						// The group position indexes sections, and the section's start number
						// picks the branch. For example, if only exhibitors and documents matched,
						// sections is [5, 9]; tapping group 1, child 0 reads 9 and opens that
						// document's details.
						int sectionNum = sections.get(groupPosition).getStart();
						Object object = resultsBySection.get(
								sections.get(groupPosition)).get(childPosition);
						switch (sectionNum) {
						case 1:
							ActivityNavigator.openPresentationDisplay(
									UniversalSearchActivity.this,
									((PresentationData) object).getId());
							break;
						case 2:
							ActivityNavigator.openPresenterDetails(
									UniversalSearchActivity.this,
									((PresenterData) object).getId());

							break;
						case 3:
							ActivityNavigator.openFullPoster(
									UniversalSearchActivity.this,
									(PosterData) object);
							break;
						case 4:
							ActivityNavigator.openPosterSpeakerDetails(
									UniversalSearchActivity.this,
									((PosterPresenterData) object)
											.getHarvesterId());
							break;
						case 5:
							Bundle boothBundle = new Bundle();
							boothBundle.putString("boothId",
									((BoothData) object).getBoothID());
							// Exhibitor rows open the exhibitor hub through the router, with the
							// booth ID in the bundle.
							startActivity(ActivityRouter.createIntent(
									UniversalSearchActivity.this,
									ActivityType.EXHIBITOR_HUB, boothBundle));
							break;
						case 6:

							ActivityNavigator.openAppUserDetails(
									UniversalSearchActivity.this,
									(AppUser) object);
							break;

						case 7:

							Intent attendeeIntent = new Intent(
									UniversalSearchActivity.this,
									AttendeeDetailsActivity.class);
							attendeeIntent.putExtra("attendeeData",
									(AttendeeData) object);
							startActivity(attendeeIntent);
							break;
						case 8:

							Intent whoIntent = new Intent(
									UniversalSearchActivity.this,
									WhoDetailsActivity.class);
							whoIntent.putExtra("whoId",
									((WhoData) object).getWhoID());
							startActivity(whoIntent);

							break;
						case 9:

							Intent documentIntent = new Intent(
									UniversalSearchActivity.this,
									DocumentDetailsActivity.class);
							documentIntent.putExtra("documentId",
									((DocumentData) object).getId());
							startActivity(documentIntent);
							break;
						case 10:

							Intent teamMemberIntent = new Intent(
									UniversalSearchActivity.this,
									TeamMemberDetailsActivity.class);
							teamMemberIntent.putExtra("teamMemberId",
									((TeamMember) object).getTeamMemberId());
							startActivity(teamMemberIntent);
							break;
						// Feed (11) and more-info (13) rows do not navigate.
						case 11:
							break;
						case 13:
							break;

						case 12:
							// Session rows open the search screen in mode 9, with the session's
							// ID, date and title as extras.
							HashMap<String, String> values = new HashMap<>();
							values.put(
									"sessionId",
									((PresentationData) object)
											.getSessionID());
							values.put("date",
									((PresentationData) object).getDate());
							values.put(
									"sessionName",
									((PresentationData) object).getTitle());

							ActivityNavigator.openSearchWithExtras(
									UniversalSearchActivity.this, 9, values);
							break;

						case 14:
							// Booth staff rows pass the numeric staff ID under "boothstaffid" to
							// the exhibitor staff screen.
							Bundle boothStaffBundle = new Bundle();
							boothStaffBundle.putInt(
									"boothstaffid",
									((BoothStaffItem) object).getStaffId());
							startActivity(ActivityRouter.createIntent(
									UniversalSearchActivity.this,
									ActivityType.EXHIBITOR_STAFF,
									boothStaffBundle));
							break;
						case 15:
							Intent act = new Intent(UniversalSearchActivity.this,
                                    LeadProfileActivity.class);

							String accountID = ((LeadEntity) object).getAccountId();
							// A lead without an account ID throws NullPointerException here,
							// before any activity starts.
							Objects.requireNonNull(accountID);
                            act.putExtra("LeadAccountID", accountID);

							startActivity(act);
							break;

						}
						return false;
					}
				});

	}

	@Override
	protected void showResults() {
		// Does nothing when the query is empty, leaving the help text that showLoading displayed.
		if (EventUtils.isNotEmpty(filterQuery)) {
			findViewById(com.velnevio.stsevents.R.id.loading).setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
			findViewById(com.velnevio.stsevents.R.id.universalSearchHelpTV).setVisibility(View.GONE);
		}
	}

	public void toggleFilter(ImageView button, View view) {
		// The flag is read before it is flipped. On the first tap (flag false) the filter turns
		// off, hides and reruns the search. The next tap turns it on, preselects People and reruns it.
		if (filterToggled) {
			button.setImageResource(com.velnevio.stsevents.R.drawable.ic_searchfilteroff);
			filterActive = true;
			showPeopleOnly = true;
			runSearch(filterQuery);
			((FrameLayout) findViewById(com.velnevio.stsevents.R.id.universal_search_filter_radio_switch_background))
					.setVisibility(View.VISIBLE);
		} else {
			button.setImageResource(com.velnevio.stsevents.R.drawable.ic_searchfilteron);
			// Turning the filter off leaves the show*Only flags unchanged. They have no effect
			// while filterActive is false, because every section test begins with !filterActive.
			filterActive = false;
			runSearch(filterQuery);
			((FrameLayout) findViewById(com.velnevio.stsevents.R.id.universal_search_filter_radio_switch_background))
					.setVisibility(View.GONE);
		}
		filterToggled = !filterToggled;

	}

	@Override
	protected void initViews() {
		// Builds the navigation menu for type 23 with an empty title, matching the empty
		// getNavTitle.
		navigationMenu = MenuFactory.create(23, getConference());
		navigationMenu.setTitle("");

		// Binds the banner area to the SEARCH banner placement.
		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager())
				.createBinder(BannerData.SEARCH));	
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View radio = group.findViewById(checkedId);
		// The radio's tag must be non-null and hold one of the buildFilterOptions keys.
		String text = radio.getTag().toString();

		// All four flags are cleared first, so at most one is true afterwards. An unknown tag
		// leaves all four false, and an active filter then shows no sections.
		showPeopleOnly = false;
		showPresentationsOnly = false;
		showPostersOnly = false;
		showExhibitorsOnly = false;

		switch (text) {
		case "  People  ":
			showPeopleOnly = true;
			break;

		case "Presentation":
			showPresentationsOnly = true;
			break;
		case "Posters":
			showPostersOnly = true;
			break;
		case "Exhibitors":
			showExhibitorsOnly = true;
			break;
		}

		// The selection changes results only while filterActive is true, which only toggleFilter
		// sets.
		runSearch(filterQuery);
	}

	@Override
	protected CharSequence getNavTitle() {
		return "";
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	public boolean hasSearchBox() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		// This layout must contain every view ID this class looks up, such as loading,
		// universalSearchHelpTV, search_box and the filter views.
		return com.velnevio.stsevents.R.layout.universal_search;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Only the speaker label gets a fallback when empty; the other configured labels are used
		// as returned.
		labelProvider = new FieldRow(getConfigInfo().getLabels());
		speakerLabel = labelProvider.getLabel(1);
		if(TextUtils.isEmpty(speakerLabel)){
			speakerLabel = "Speaker";
		}
		exhibitorLabel = labelProvider.getLabel(10);
		posterLabel = labelProvider.getLabel(12);
		presenterLabel = labelProvider.getLabel(2);
		whosWhoLabel = getConfigInfo().getWhosWhoLabel();
		presentationSectionLabel = getConfigInfo().getLabelPresentationSection();
		attendeeLabel = labelProvider.getLabel(15);
		friendsLabel = getConfigInfo().getLabelFriends();

		teamMembersLabel = "Team Members";
		sessionsLabel = "Sessions";
		// Created before presenterRepository and before any search, both of which read it.
		boostPermissions = new BoostAccess(
				EventScribeApplication.getAccountDetails().getRole(),
				getConfigInfo().getEventJson().getBoostSettings());
		boothStaffLabel = "Exhibitor Booth Staff";
		activityFeedLabel = "Activity Feed";
        leadsLabel = "Leads";

		// the last argument of each section is a bit set of row display flags
		if (getConfigInfo().hasPresentations()) {
			presentationCache = new PresentationDao(
					getApplicationContext(), getConference());
			presentationPresenterCache = new PresenterDao(
					getApplicationContext(), getConference());
			presenterCache = new PosterPresenterManager(getApplicationContext(),
					getConference());
			presenterRepository = new PresenterAdapterFactory(
					getConfigInfo(), boostPermissions, imageCache, imageLoader,
					getConference());

			// Example values: with presentation numbers in format "2", the flags are 0x400000 | 13
			// | 0x800000 = 12582925. With another format they are 12583936, and without numbers
			// 12582912. The session section reuses these flags.
			int presentationFlags = 0x400000;

			if (getConfigInfo().hasPresentationNumbers()) {
				if ("2".equals(getConfigInfo().getPresNumberFormat())) {
					presentationFlags |= 13;
				} else {
					presentationFlags |= 1024;
				}
			}

			presentationFlags |= 0x800000;
			
			int presenterFlags = 0;
			if(getConfigInfo().showSpeakerPhotos()) {
				// The same bit value is used for app-user rows when their image flag is "1".
				presenterFlags |= 33554432;
			}

			presentationSection = new LinkTarget(1,
					presentationSectionLabel,
					com.velnevio.stsevents.R.layout.universal_presentation_row,
					presentationFlags);

			presenterSection = new LinkTarget(
					2,
					speakerLabel,
					com.velnevio.stsevents.R.layout.universal_presenter_row,
					presenterFlags);

			sessionSection = new LinkTarget(12, sessionsLabel,
					com.velnevio.stsevents.R.layout.universal_session_row,
					presentationFlags);
		}

		// Ensures displayItems can call buildAdapter even when presentations are disabled.
		if (presenterRepository == null) {
			presenterRepository = new PresenterAdapterFactory(
					getConfigInfo(), boostPermissions, imageCache, imageLoader,
					getConference());
		}

		if (getConfigInfo().hasPosters()) {
			posterCache = new PosterRepository(getApplicationContext());
			// Shared with the presentations block, so it is created only if that block did not
			// already create it.
			if (presenterCache == null) {
				presenterCache = new PosterPresenterManager(getApplicationContext(),
						getConference());
			}

			posterSpeakerCache = new PosterSpeakerDao(
					getApplicationContext(), getConference());

			// Both poster sections use the flag value 134217728.
			posterSection = new LinkTarget(3, posterLabel,
					com.velnevio.stsevents.R.layout.universal_poster_row,
					134217728);

			posterPresenterSection = new LinkTarget(
					4,
					presenterLabel,
					com.velnevio.stsevents.R.layout.universal_speaker_row,
					134217728);
		}
		if (getConfigInfo().hasExhibitors()) {
			boothCache = new BoothDao(getApplicationContext());

			int excFlags;
			// 67117056 is 8192 plus 67108864, so both branches set the 8192 bit and hiding logos
			// adds one more.
			if (getConference().getConfig().hideExLogos()) {
				excFlags = 67117056;
			} else {
				excFlags = 8192;
			}
			exhibitorSection = new LinkTarget(5, exhibitorLabel,
					com.velnevio.stsevents.R.layout.universal_exhibitor_row,
					excFlags);
		}
		int appUserFlags = 0;

		// Same access test as in searchItems, plus a null check on the account details.
		if (EventScribeApplication.getAccountDetails() != null
				&& EventScribeApplication.getAccountDetails().hasAppUserAccess(
				getConfigInfo().getAppUserAccessLevels())) {
			if ("1".equals(getConfigInfo().getAppUserImageFlag())) {
				appUserFlags = 33554432;
			} else {
				appUserFlags = 0;
			}

			appUserSection = new LinkTarget(6, friendsLabel,
					com.velnevio.stsevents.R.layout.universal_app_user_row,
					appUserFlags);

			appUserCache = new AppUserDao(getApplicationContext());
		}

		int attendeeFlags = 0;

		if (getConfigInfo().hasAttendees()) {
			attendeeCache = new AttendeeCache(getApplicationContext());

			if (getConfigInfo().showAttendeeOrg()) {
				attendeeFlags = 1073741824;
			} else {
				attendeeFlags = 0;
			}

			attendeeSection = new LinkTarget(7, attendeeLabel,
					com.velnevio.stsevents.R.layout.universal_attendee_row,
					attendeeFlags);
		}
		// Who's who rows always use flags 0 and reuse the presenter row layout.
		int whoFlags = 0;
		if (getConfigInfo().hasWhosWho()) {
			whosWhoCache = new WhoDao(getApplicationContext(), getConference());

			whosWhoSection = new LinkTarget(8, whosWhoLabel,
					com.velnevio.stsevents.R.layout.universal_presenter_row,
					whoFlags);
		}

		// Documents have no config gate, so documentCache and documentSection always exist for the
		// document query in searchItems.
		documentCache = new DocumentDao(getApplicationContext());

		documentSection = new LinkTarget(9, "Documents",
				com.velnevio.stsevents.R.layout.universal_document_row,
				0);

		if (getConfigInfo().hasExhibitors()) {
			boothCache = new BoothDao(getApplicationContext());

			int boothStaffFlags = 0;

			// Booth staff rows use flags 0.
			boothStaffSection = new LinkTarget(14, boothStaffLabel,
					com.velnevio.stsevents.R.layout.universal_booth_staff_row,
					boothStaffFlags);
		}

		if (EventScribeApplication.getAccountDetails() != null
				&& EventScribeApplication.getAccountDetails().hasTeamMemberAccess(
						getConfigInfo().getEventJson().getBoostSettings()
								.getBoostTeamMemberRoles())) {
			teamMemberCache = new TeamMemberDao(getApplicationContext());

			teamMemberSection = new LinkTarget(10, teamMembersLabel,
					com.velnevio.stsevents.R.layout.team_member_universal_search_row,
					0);
		}
		if (getConfigInfo().getEventJson().getFeedSettings()
				.isHasUniversalSearch()) {
			feedCache = new FeedDataDao(getApplicationContext());
			feedSection = new LinkTarget(11, activityFeedLabel,
					com.velnevio.stsevents.R.layout.feed_row, 0);
		}

        if(hasLeadRetrieval()) {
            leadCache = new LeadDao(getApplicationContext());

            leadSection = new LinkTarget(15, leadsLabel,
                    com.velnevio.stsevents.R.layout.universal_leads_row, 0);
        }
		final ImageView button = (ImageView) findViewById(com.velnevio.stsevents.R.id.universal_search_filter);
		// Any exception while building the footer radio buttons is logged, and the screen still
		// opens without them. buildFilterOptions runs here, after all DAOs are assigned, so the
		// options reflect the enabled features.
		try {
			FooterFilter.Builder filterBuilder = new FooterFilter.Builder(
					UniversalSearchActivity.this);

			// select Filter Style Options
			filterBuilder.setStyleLevel(2);

			// Filter Button Style Options
			filterBuilder.setTextColor("#FFFFFF");
			// In the #AARRGGBB form, the 00 alpha makes the button background fully transparent,
			// so only the stroke color shows.
			filterBuilder.setBackgroundColor("#00FFFFFF");
			filterBuilder.setStrokeColor(getConfigInfo().getNavBgColor());
			filterBuilder.setButtonLayout(com.velnevio.stsevents.R.layout.filter_footer_radio_button);

			// add listener for buttons
			filterBuilder.setOnCheckedChangeListener(
					UniversalSearchActivity.this);

			// set Labels
			filterBuilder.setLabels(buildFilterOptions());

			ViewGroup includeView = (ViewGroup) findViewById(com.velnevio.stsevents.R.id.include2);
			RadioGroup rGroup = (RadioGroup) findViewById(com.velnevio.stsevents.R.id.footer_filter_group);
			filterBuilder.build().populateButtons(includeView, rGroup);

		} catch (Exception ex) {
			timber.log.Timber.e(ex);
		}
		// Matches filterToggled being false and the radio panel hidden, so the first tap on the
		// button takes the branch that turns filtering off.
		filterActive = false;

		((FrameLayout) findViewById(com.velnevio.stsevents.R.id.universal_search_filter_radio_switch_background))
				.setVisibility(View.GONE);
		// The lambda passes the filter button itself so toggleFilter can swap its icon.
		button.setOnClickListener(v -> toggleFilter(button, v));
		// Focuses the search box so the user can type a query right away.
		findViewById(com.velnevio.stsevents.R.id.search_box).requestFocus();
	}

	@Override
	protected void onResume() {
		// Adds nothing beyond the base class; the results are not refreshed here.
		super.onResume();
	}
}
