/*
 * Shows a poster browse menu whose contents depend on the menuId intent extra. Menu 3 lists the
 * enabled browse options by their configured labels; menus 11, 18, 20 and 86 list distinct track,
 * session, topic or custom-field values read through PosterRepository. filterItems refills the
 * shared items list, showResults wraps the returned list in a new adapter (with first-letter
 * section headers for 11 and 86), and onItemClick reads the tapped entry back from items by
 * position. A tap opens either a poster search with a searchOption code or another copy of this
 * menu, always passing buildCodeFilter on.
 */
package com.velnevio.mydefaultpname.posters;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.recycler.ColoredTextBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.SideIndexItem;
import com.velnevio.mydefaultpname.recycler.TextViewBinder;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PosterMenuActivity extends BaseRecyclerActivity<String> {
    /**
     * Replaced with a new adapter on every showResults call.
     */
    private RecyclerViewAdapter<String> adapter      = null;

    /**
     * Chooses which list filterItems builds and how taps are routed; it defaults to 3 when the
     * intent has no menuId extra.
     */
    private int                        menuId       = 0;                                   // this menuid
    /**
     * filterItems returns this same list object, and onItemClick and buildIndexItems index into it
     * by position, so its order is the on-screen order.
     */
    private List<String>               items        =  new ArrayList<String>();                                   // what is shown in the list
    /**
     * For menu 18, each entry sits at the same position as its row in items; onResume creates the
     * list.
     */
    private ArrayList<String>          sessionNames = null;                                // menu "browse by session"
    /**
     * Looks up labels by numeric index in onCreate.
     */
    private FieldRow           labelSource  = null;                                // for browse options
    /**
     * Applies the typed filter text to query results for menus 11 and 20.
     */
    private PosterSearchFilter         posterFilter = new PosterSearchFilter();            //Build the poster filter
    /**
     * These labels are both shown as menu 3 rows and compared by equals in onItemClick to find
     * which option was tapped.
     */
    private String                     labelPosterHn      = null;
    private String                     labelTopic         = null;
    private String                     labelDateTime      = null;
    private PosterRepository            posterLoader = null;
    /**
     * May hold several build codes joined by "@@@".
     */
    private String                     buildCodeFilter      = null;                       // read from the launching intent

	private String labelPresenter = null;

    @BindView(R.id.default_search_layout)
    RelativeLayout rootView;

	/**
	 * Draws the section headers; it starts with no sections and gets letter groups in showResults
	 * for menus 11 and 86.
	 */
	private SectionHeaderDecoration headerAdapter = null;

	/**
	 * Header and cell colours come from the poster settings in onCreate.
	 */
	private int headerBackgroundColor;

	private int headerTextColor;

	private int cellTextColor;

    private void addBuildCodeFilter(QueryParams query) {
        if (EventUtils.isNotBlank(buildCodeFilter)) {
            query.addInFilter("buildCodeFilter", Arrays.asList(buildCodeFilter.split("@@@")));
        }
    }

    /**
     * Opens poster search with a searchOption code, the build-code filter and one extra keyed by
     * columnName; the "All Posters" branch of menu 18 passes null for both key and value.
     */
    private void launchSearch(int searchOption, String columnName, String filterValue) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchOption", searchOption);
        bundle.putString("buildCodeFilter", buildCodeFilter);
        bundle.putString(columnName, filterValue);
        ActivityNavigator.openPosterSearch(this, bundle);
    }

    /**
     * Builds a DISTINCT query for the current app event that selects and orders by the one column
     * and skips empty-string values, so each value appears once in column order.
     */
    private QueryParams createSearchQuery(String columnName) {
        QueryParams query = new QueryParams();
        query.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
        query.addSelectColumns(columnName);
        query.addOrderColumn(columnName);
        query.addNotEqualFilter(columnName, "");
        query.setDistinct(true);
        return query;
    }

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16, getConference());
        BannerBinderFactory bannerBinderFactory = new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager());
        setBannerDisplay(bannerBinderFactory.createBinder(BannerData.POSTERS));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        posterLoader = new PosterRepository(getApplicationContext());
        labelSource = new FieldRow(getConfigInfo().getLabels());
        //Setup some labels for browseby options
        getConfigInfo().getEventJson().getPosterSettings();


        labelPresenter = labelSource.getLabel(17);
        labelPosterHn = labelSource.getLabel(33);
        labelTopic = labelSource.getLabel(34);
        labelDateTime = labelSource.getLabel(35);
        
        buildCodeFilter = getIntent().getStringExtra("buildCodeFilter");

        // Missing extra falls back to the top-level menu 3.
        menuId = getIntent().getIntExtra("menuId", 3);
        
        super.onCreate(savedInstanceState);

		this.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        PosterSettings posterSettings = getConfigInfo().getEventJson().getPosterSettings();

	    // The header colours feed the section decoration built below, and cellTextColor is applied
	    // to every row in showResults.
	    rootView.setBackground(new ColorDrawable(posterSettings.getBackgroundColor()));
		headerBackgroundColor = posterSettings.getHeaderBackgroundColor();
		headerTextColor = posterSettings.getHeaderTextColor();
		cellTextColor = posterSettings.getCellTextColor();

	    setFilterTextColor(posterSettings.getForegroundColor());
	    setSideIndexColors(posterSettings.getIndexForegroundColor(), posterSettings.getIndexBackgroundColor());

		int height = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
		headerAdapter = new SectionHeaderDecoration(height, true, headerBackgroundColor,
				headerTextColor);

	    // No sections means no headers until showResults supplies them.
	    headerAdapter.setSections(Collections.emptyList());
		getRecyclerView().addItemDecoration(headerAdapter);
    }

    @Override
    public boolean supportsBookmark() {
        return false;
    }

    @Override
    public boolean supportsTextFilter() {
        // Text filtering is offered only for track, topic and custom-field lists.
        return menuId == 11 || menuId == 20 || menuId == 86;
    }

    @Override
    protected boolean isPosterSearch() {
        // True for menus 11 and 86 but not topic menu 20.
        return menuId == 11 || menuId == 86;
    }

    /**
     * Clears and refills items for the current menuId and returns that list. The filter text is
     * used only by menus 11, 20 and 86; menus 3 and 18 ignore it, and an unknown menuId returns an
     * empty list.
     */
    @Override
    public List<String> filterItems(CharSequence filter) {
        //Reset the list options
        items.clear();

        switch (menuId) {
            // Each option is added only when its config flag is set, and the add order is the
            // display order. Poster title is the one row added unconditionally.
            case 3:
                if (getConfigInfo().showPosterHN()) {
                    items.add(labelPosterHn);
                }
                if (getConfigInfo().showBrowsebyDateTime()) {
                    items.add(labelDateTime);
                }
                if (getConfigInfo().showBrowseByPosterDay()) {
                    items.add(getConfigInfo().getLabelBrowseByPosterDay());
                }
                if (getConfigInfo().showPosterTracks()) {
                    items.add(getConfigInfo().getLabelPosterTrack());
                }
                //Topics
                if (getConfigInfo().showBrowsebyTopic()) {
                    items.add(labelTopic);
                }

                if (getConfigInfo().showBrowseByPosterNumber()) {
                    items.add(getConfigInfo().getLabelBrowseByPosterNumber());
                }
                //Always show browse by poster title
                items.add(getConfigInfo().getLabelPosterTitle());
                //Show by Presenter
                if (getConfigInfo().showBrowseByPosterPresenter()) {
                    items.add(labelPresenter);
                }
                //Check for favorites
                if (getConfigInfo().showPosterFavs()) {
                    items.add(getConfigInfo().getLabelPosterBookmarked());
                }
                //Check for downloads
                if (getConfigInfo().showDownloadedPosters() && EventUtils.isTruthyString(getConfigInfo().getShowPosterImages())) {
                    items.add(getConfigInfo().getLabelPosterDwonloaded());
                }
                //Check for poster sessions
                if (EventUtils.isTruthyString(getConfigInfo().getShowPosterSessions())) {
                    items.add(getConfigInfo().getLabelBrowseByPosterSession());
                }
                break;
            case 11:
                QueryParams queryTrack = createSearchQuery("track");

                addBuildCodeFilter(queryTrack);

                //Add the search to get a list of track items
                List<PosterData> filteredTracks = posterFilter.filter(posterLoader.findList(queryTrack), filter);

                //Build the track object
                final List<String> trackDevs = new ArrayList<String>();

                // A track string may hold several tracks joined by "@@@". Only the first character
                // of the whole string is upper-cased, so "oncology@@@surgery" gives "Oncology" and
                // "surgery".
                for (PosterData posterTrack : filteredTracks) {
                    String tracks = posterTrack.getPosterTrack();

                    if (tracks != null) {
                        tracks = tracks.substring(0, 1).toUpperCase() + tracks.substring(1);
                    }

                    if (EventUtils.isNotBlank(tracks)) {

                        // If we have 2 tracks on a poster, display both
                        // in the menu
                        String[] dev = tracks.split("@@@");
                        // check to see if it exists in the array
                        for (String devs : dev) {
                            // The contains check keeps each track once even when it appears on
                            // many posters.
                            if (!trackDevs.contains(devs)) {
                                trackDevs.add(devs);
                            }
                        }
                    }
                }

                //Put the tracks in order
                Collections.sort(trackDevs);

                // The sort above is natural String order, so upper-case names come before
                // lower-case ones.
                items.addAll(trackDevs);

                break;
            // Session names go into both items and sessionNames in the same order, so onItemClick
            // can read the name at the tapped position; this uses the list created in onResume.
            case 18:
                // Get a list of poster sessions
                QueryParams querySession = createSearchQuery("session");

                addBuildCodeFilter(querySession);

                // Iterate and set the values in the arrays
                for (PosterData posterSession : posterLoader.findList(querySession)) {
                    // Set the items in the menu based on human name
                    items.add(posterSession.getPosterSessionName());
                    //Keep the session name so we can look it up later
                    sessionNames.add(posterSession.getPosterSessionName());
                }
                break;
			// Topic values are decoded from the HTML apostrophe entity before display; the typed
			// filter applies through posterFilter.
			case 20:
				// Get a list of poster topics
				QueryParams queryTopic = createSearchQuery("topic");

				addBuildCodeFilter(queryTopic);

				// Add the search to get a list of topic items
				List<PosterData> filteredTopic = posterFilter.filter(posterLoader.findList(queryTopic), filter);

                // Iterate and set the values in the arrays
                for (PosterData posterTopic : filteredTopic) {
                    String topic = posterTopic.getTopic();
                    // Set the items in the menu, decoding &#39; apostrophes
					items.add(topic.replace("&#39;", "'"));
                }
                break;
			// The column name arrives as the "field" intent extra and is reused in onItemClick.
			case 86:
				String field = getIntent().getStringExtra("field");

				List<String> fieldList = posterLoader.getDistinctFieldValues(field, buildCodeFilter, getConference());

				int total = fieldList.size();
				for (int i = 0; i < total; i++) {
					String name = fieldList.get(i);
					// Drops blank values and keeps those containing the filter text
					// case-insensitively, so filter "CA" keeps "Cardiology" and "Medical" but not
					// "Oncology"; an empty filter keeps every non-blank value.
					if (EventUtils.isNotBlank(name) && !name.trim().equals("") && (
						    TextUtils.isEmpty(filter) || name.toLowerCase().contains(filter.toString().toLowerCase())
					    )
					) {
						items.add(name);
					}
				}

				// Case-insensitive sort keeps "apple" and "Avocado" next to each other under the
				// same letter.
				Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
				break;
        }
        return items;
    }

    /**
     * Records the position of each first entry whose upper-cased first letter differs from the
     * previous entry's; ["apple", "Avocado", "Bean"] gives A at 0 and B at 2. Only the previous
     * entry is compared, so a letter met again after another letter is added again.
     */
    @Override
    protected List<SideIndexItem> buildIndexItems() {
        int i = 0;
        List<SideIndexItem> values = new ArrayList<SideIndexItem>();
        String lastFirstChar = "";

        // build index from list of items
        for (String foo : items) {
            String charUC = foo.substring(0, 1).toUpperCase();
            if(!lastFirstChar.equalsIgnoreCase(charUC)) {
                values.add(new SideIndexItem(charUC, i));
                lastFirstChar = charUC;
            }
            i++;
        }

        return values;
    }

	/**
	 * Menus 11 and 86 turn on the side index and group rows by upper-cased first letter; other
	 * menus turn the index off and keep the empty sections set in onCreate. Every call builds a
	 * new adapter with this activity as the click listener.
	 */
	@Override
	public void showResults(List<String> strings) {
		if (menuId == 11 || menuId == 86) {
			setSideIndexEnabled(true);
			SectionGrouper<String> sectionGrouper = new SectionGrouper<>(strings, new SectionGrouper.KeySelector<String>() {
				@Override
				public String call(String foo) {
					return foo.substring(0, 1).toUpperCase();
				}
			});
			headerAdapter.setSections(sectionGrouper.buildSections());
		} else {
			setSideIndexEnabled(false);
		}

		ColoredTextBinder binder = new ColoredTextBinder(new TextViewBinder(),
				cellTextColor);

		RecyclerAdapterBuilder<String> builder = new RecyclerAdapterBuilder<>();
		builder.setItems(strings);
		builder.setTitleBinder(binder);
		builder.setLayoutResId(R.layout.recycler_title_row);
		builder.setOnItemClickListener(this);
		adapter = builder.build(this);
		getRecyclerView().setAdapter(adapter);
	}

	/**
	 * propValue comes from items by position, so it matches the list last returned by filterItems.
	 */
	@Override
    public void onItemClick(AdapterView<?> adapterView, View view2, int position, long id) {
        //What poster menu options
        String propValue = items.get(position);
        String retValue = null;

        switch (menuId) {
            case 11: // by track
                // Track search uses searchOption 3 with the value under "posterTrack".
                launchSearch(3, "posterTrack", propValue);
                break;
            case 18: // by poster session
                // The literal "All Posters" opens searchOption 2 with no column filter; any other
                // session name filters on "posterSession" with option 8.
                retValue = sessionNames.get(position);
                if (retValue.equals("All Posters")) {
                    launchSearch(2, null, null);
                } else {
                    launchSearch(8, "posterSession", retValue);
                }
                break;
			case 20: // by topic
				launchSearch(10, "topic", propValue);
				break;
			case 86://custom lists
				// Custom lists pass both the chosen value and the field column name on to
				// searchOption 15.
				Bundle b86 = new Bundle();
				b86.putInt("searchOption", 15);
				b86.putString("buildCodeFilter", buildCodeFilter);
				b86.putString("fieldExtra", propValue);
				b86.putString("fieldColExtra", getIntent().getStringExtra("field"));

				ActivityNavigator.openPosterSearch(this, b86);
				break;
            case 3: //By Sections options

				// The build-code filter goes to search screens in the Bundle and to nested menus
				// in menuExtras.
				Bundle b3 = new Bundle();
				b3.putString("buildCodeFilter", buildCodeFilter);
	            HashMap<String, String> menuExtras = new HashMap<>();
	            menuExtras.put("buildCodeFilter", buildCodeFilter);

                // Labels are checked in this order and the first equal label wins. Session, track
                // and topic open another menu (18, 11, 20); the other options open search with
                // their option codes. A label matching none does nothing.
                if (propValue.equals(getConfigInfo().getLabelPosterTitle())) {	//"Poster Title"
	                b3.putInt("searchOption", 1);
	                ActivityNavigator.openPosterSearch(this, b3);
                } else if (propValue.equals(getConfigInfo().getLabelBrowseByPosterDay())) {	//"Poster Day"
	                b3.putInt("searchOption", 7);
	                ActivityNavigator.openPosterSearch(this, b3);
                } else if (propValue.equals(getConfigInfo().getLabelBrowseByPosterNumber())) {	//"Poster Number"
	                b3.putInt("searchOption", 2);
	                ActivityNavigator.openPosterSearch(this, b3);
                } else if (propValue.equals(getConfigInfo().getLabelBrowseByPosterSession())) {	//"Poster Sessions"
	                ActivityNavigator.openPosterMenu(this, 18, menuExtras);
                } else if (propValue.equals(getConfigInfo().getLabelPosterTrack())) {	//"Poster Track"
	                ActivityNavigator.openPosterMenu(this, 11, menuExtras);
                } else if (propValue.equals(this.labelPresenter)) {	//Presenter name
	                b3.putInt("searchOption", 4);
	                ActivityNavigator.openPosterSearch(this, b3);

                } else if (propValue.equals(getConfigInfo().getLabelPosterBookmarked())) {	//"Poster Favorites"
	                b3.putInt("searchOption", 5);
	                ActivityNavigator.openPosterSearch(this, b3);

                } else if (propValue.equals(getConfigInfo().getLabelPosterDwonloaded())) {	//"Poster Downloaded"
	                b3.putInt("searchOption", 6);
	                ActivityNavigator.openPosterSearch(this, b3);
                } else if (propValue.equals(this.labelPosterHn)) {	//"Poster Human Name"
	                b3.putInt("searchOption", 9);
	                ActivityNavigator.openPosterSearch(this, b3);
                } else if (propValue.equals(labelTopic)) {	//"Poster Topic"
	                ActivityNavigator.openPosterMenu(this, 20, menuExtras);
                } else if (propValue.equals(labelDateTime)) {	//"Poster Datetime"
	                b3.putInt("searchOption", 11);
	                ActivityNavigator.openPosterSearch(this, b3);
                }
                break;
        }
    }

	/**
	 * Creates a new empty sessionNames on every resume, before the base onResume runs; menu 18
	 * appends to it in filterItems.
	 */
	@Override
	public void onResume() {
		sessionNames = new ArrayList<>();
		super.onResume();
	}
}
