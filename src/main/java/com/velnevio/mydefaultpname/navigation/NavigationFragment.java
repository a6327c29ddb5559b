/*
 * Shows the app's navigation menu as a fragment holding an ExpandableListView. onCreate resolves
 * the event's ConfigInfo and builds the indexed label row from it. filterItems then rebuilds the
 * items list from config flags, hamburger settings and the account's access, with hidden items
 * marking each section. showResults binds whatever list it receives to a MenuAdapter, but its
 * click listeners look rows up by position in the items field, so the two must be the same list in
 * the same order. Item actions, option-menu choices and a tap on the holder view all close the
 * menu through refreshMenu.
 */
package com.velnevio.mydefaultpname.navigation;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.actionbar.fragments.ActionBarFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridRepository;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.browsemenu.AccountRow;
import com.velnevio.mydefaultpname.browsemenu.EventInfoMenuItem;
import com.velnevio.mydefaultpname.browsemenu.AdminRow;
import com.velnevio.mydefaultpname.browsemenu.AttendeesRow;
import com.velnevio.mydefaultpname.browsemenu.TodoSearchMenuItem;
import com.velnevio.mydefaultpname.browsemenu.EventUpdateMenuItem;
import com.velnevio.mydefaultpname.browsemenu.ExhibitorRow;
import com.velnevio.mydefaultpname.browsemenu.FaqRow;
import com.velnevio.mydefaultpname.browsemenu.MyScheduleSearchMenuItem;
import com.velnevio.mydefaultpname.browsemenu.AddTodoMenuItem;
import com.velnevio.mydefaultpname.browsemenu.NewsSearchMenuItem;
import com.velnevio.mydefaultpname.browsemenu.MeetingMenuItem;
import com.velnevio.mydefaultpname.browsemenu.MenuAdapter;
import com.velnevio.mydefaultpname.browsemenu.BrowseMenuItem;
import com.velnevio.mydefaultpname.browsemenu.MessageSearchMenuItem;
import com.velnevio.mydefaultpname.browsemenu.NoExhibitorHubRow;
import com.velnevio.mydefaultpname.browsemenu.PostersMenu;
import com.velnevio.mydefaultpname.browsemenu.EventPickerRow;
import com.velnevio.mydefaultpname.browsemenu.SessionsMenu;
import com.velnevio.mydefaultpname.browsemenu.SupportMenuItem;
import com.velnevio.mydefaultpname.browsemenu.TutorialMenuItem;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NavigationFragment extends ActionBarFragment {
    private AppInfoDao appDataLoader = null;
    private ConfigInfo config;
    private ConfigInfoDao configLoader = null;
    private MenuAdapter adapter = null;
    /**
     * Indexed label row set in onCreate; label(n) and every getLabel call below depend on onCreate
     * having run first.
     */
    private FieldRow labels = null;
    /**
     * One list instance shared by filterItems, which clears and refills it before returning it,
     * and by the click listeners, which index into it by group position.
     */
    private List<BrowseMenuItem> items = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.navigation_frag;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Shorthand for labels.getLabel, so it is only usable after onCreate.
     */
    private String label(int index) {
        return labels.getLabel(index);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void showResults(List<?> drawerItems) {
        // The adapter shows the list passed in, while clicks resolve against items; passing
        // anything other than the list filterItems returned would desynchronise the two.
        this.adapter = new MenuAdapter(getActivity(), (ArrayList) drawerItems);
        ExpandableListView listView = (ExpandableListView) findView(android.R.id.list);
        listView.setAdapter(this.adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks up the parent group in items and runs the chosen child's action. A group
                // with no children list is skipped. Returning true marks the click as handled, and
                // the menu stays open.
                List<BrowseMenuItem> kids = NavigationFragment.this.items.get(groupPosition).getChildren();
                if (kids != null) {
                    kids.get(childPosition).performAction(NavigationFragment.this);
                }
                return true;
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                BrowseMenuItem r = NavigationFragment.this.items.get(groupPosition);
                // Rows marked as header or hidden do nothing. Any other group runs its action and
                // then closes the menu. Returning false keeps the list's own expand and collapse
                // handling, so a group with children still toggles.
                if (!r.isHeader()) {
                    if (!r.isHidden()) {
                        r.performAction(NavigationFragment.this);
                        NavigationFragment.this.refreshMenu();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean hasSearchBox() {
        return false;
    }

    /**
     * Closes the menu by popping the activity's fragment back stack. It does nothing when the
     * fragment is no longer attached.
     */
    public void refreshMenu() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public String getFragmentTitle() {
        return FragmentType.NAVIGATION_FRAG.getName();
    }

    @Override
    public boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Both DAOs use the application context rather than the activity, so they do not hold on
        // to the activity.
        this.configLoader = new ConfigInfoDao(getActivity().getApplicationContext());
        this.appDataLoader = new AppInfoDao(getActivity().getApplicationContext());
        // Reuses the application-wide config only when it belongs to this fragment's event.
        // Otherwise it loads the first ConfigInfo row whose appEventID matches. For example, a
        // cached config for event A while getEventId() returns B goes to the database.
        if (EventScribeApplication.getConfigInfo() == null || !EventScribeApplication.getConfigInfo().getAppEventID().equals(getEventId())) {
            QueryParams params = new QueryParams();
            params.put("appEventID", getEventId());
            this.config = this.configLoader.findFirst(params);
        } else {
            this.config = EventScribeApplication.getConfigInfo();
        }
        this.labels = new FieldRow(this.config.getLabels());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getActivity() != null) {
            if (menu != null) {
                // Clearing first keeps items from an earlier inflation from being duplicated when
                // the menu is rebuilt.
                menu.clear();
            }
            inflater.inflate(R.menu.navigation, menu);
            // When the poster QR scanner setting is disabled, the QR item is hidden and the spacer
            // item is shown in its place.
            if (DefaultValues.isDisabled(getConference().getConfig().getPosterQRscanner())) {
                menu.findItem(R.id.qr).setVisible(false);
                menu.findItem(R.id.qr_spacer).setVisible(true);
            }
            // The resource colour is the default tint. A non-empty navigation foreground colour in
            // config overrides it; Color.parseColor throws IllegalArgumentException on a string it
            // cannot parse.
            int foregroundColor = getResources().getColor(R.color.ios_actionbar_button);
            if (this.config != null && DefaultValues.hasText(this.config.getNavFgColor())) {
                foregroundColor = Color.parseColor(this.config.getNavFgColor());
            }
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                Drawable drawable = item.getIcon();
                if (drawable != null) {
                    // mutate() gives this icon its own drawable state, so the colour filter does
                    // not tint other users of the same resource. It returns the same drawable,
                    // which is why the original reference is set back on the item.
                    Drawable wrapped = drawable.mutate();
                    wrapped.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
                    item.setIcon(drawable);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This listener only receives touches that reach the holder itself. Lifting the finger
        // there closes the menu. Returning true consumes every such touch, so it does not pass to
        // views behind.
        rootView.findViewById(R.id.nav_frag_holder).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    NavigationFragment.this.refreshMenu();
                }
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            // Lets the activity rebuild its options menu now that this fragment no longer
            // contributes one. The null guard covers an activity that is already gone.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // There are three outcomes, and each closes the menu. The app's own home id opens home and
        // reports the event handled. Settings opens settings with argument 0 and reports it
        // handled. Anything else returns false, so other handlers can take it.
        if (itemId != com.velnevio.stsevents.R.id.home) {
            if (itemId == R.id.settings) {
                ActivityNavigator.openSettings(getActivity(), 0);
                refreshMenu();
                return true;
            }
            refreshMenu();
            return false;
        }
        ActivityNavigator.openHome(getActivity());
        refreshMenu();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public List<BrowseMenuItem> filterItems(CharSequence query) {
        // The query is ignored, and the whole menu is rebuilt on every call. Because the list is
        // cleared first, repeated calls never accumulate duplicate rows.
        this.items.clear();
        QueryParams params = new QueryParams();
        this.appDataLoader.findList(params);
        DelimitedFields hamburgerLabels = new HamburgerLabels(getConference().getConfig().getHamburgerLabels());
        EventJson optionsJson = this.config.getEventJson();
        // The first section is a hidden marker labelled 42 followed by the event picker row, and
        // it is always present.
        BrowseMenuItem tmp = new BrowseMenuItem(label(42));
        tmp.setHidden(true);
        this.items.add(tmp);
        this.items.add(new EventPickerRow(this.labels.getLabel(37)));
        // With showYourEvent off, the personal section shrinks to a single event update item with
        // no marker. With it on, the section gets marker 43 and then, in order, FAQ, schedule,
        // to-dos, messages, account, admin, meeting and event update, where each conditional row
        // appears only if its check passes.
        if (!optionsJson.getHamburgerSettings().showYourEvent()) {
            this.items.add(new EventUpdateMenuItem(hamburgerLabels.getField(2), getConference()));
        } else {
            BrowseMenuItem tmp2 = new BrowseMenuItem(label(43));
            tmp2.setHidden(true);
            this.items.add(tmp2);
            if (DefaultValues.hasText(getConference().getConfig().getFaq())) {
                this.items.add(new FaqRow(hamburgerLabels.getField(4), getConference().getConfig().getFaq()));
            }
            if (getConference().getConfig().hasPresentations()) {
                this.items.add(new MyScheduleSearchMenuItem(this.labels.getLabel(38)));
            }
            // Both to-do rows require BoostAccess to grant access for the account's role under the
            // event's boost settings.
            if (new BoostAccess(getAccountDetails().getRole(), getConference().getConfig().getEventJson().getBoostSettings()).hasAccess()) {
                this.items.add(new TodoSearchMenuItem(getContext().getString(R.string.to_dos)));
                this.items.add(new AddTodoMenuItem(getContext().getString(R.string.add_to_do)));
            }
            if (getConference().getConfig().hasAppUsers()) {
                this.items.add(new MessageSearchMenuItem(this.labels.getLabel(39)));
            }
            this.items.add(new AccountRow(hamburgerLabels.getField(5), getConference().getAccount()));
            // The admin row appears only when the account has app-user access at the levels the
            // event config lists.
            if (getConference().getAccount().hasAppUserAccess(getConference().getConfig().getAppUserAccessLevels())) {
                this.items.add(new AdminRow(hamburgerLabels.getField(1)));
            }
            this.items.add(new MeetingMenuItem(hamburgerLabels.getField(0)));
            this.items.add(new EventUpdateMenuItem(hamburgerLabels.getField(2), getConference()));
        }
        // The event-guide section appears only when the hamburger settings enable it, and it
        // starts with hidden marker 44.
        if (optionsJson.getHamburgerSettings().showEventGuide()) {
            BrowseMenuItem tmp3 = new BrowseMenuItem(label(44));
            tmp3.setHidden(true);
            this.items.add(tmp3);
            boolean hasExhibitorExtras = false;
            SecondaryMenuJson extras = DefaultValues.parseSecondaryMenu(getConference().getConfig().getMenusJson());
            if (extras != null && extras.getHsMenuBtns() != null) {
                Iterator<SecondaryMenuButton> extraIterator2 = extras.getHsMenuBtns().iterator();
                while (extraIterator2.hasNext()) {
                    // The action is compared as text, because concatenating with "" turns whatever
                    // getAction returns into its string form before matching "61". The loop stops
                    // at the first match.
                    if ("61".equals("" + extraIterator2.next().getAction())) {
                        hasExhibitorExtras = true;
                        break;
                    }
                }
            }
            // the home screen grid is only checked when no menu button matched
            if (!hasExhibitorExtras) {
                AbstractDao<HomeScreenGrid, Integer> gridLoader = new HomeScreenGridRepository(getActivity().getApplicationContext());
                QueryParams gridParams = new QueryParams();
                gridParams.put("appEventID", getConference().getEventId());
                HomeScreenGrid grid = gridLoader.findFirst(gridParams);
                if (grid != null) {
                    Iterator<HomeScreenWidget> extraIterator = grid.getWidgetsCollection().iterator();
                    while (extraIterator.hasNext()) {
                        // Widget actions are compared numerically, and the first widget with
                        // action 19 ends the scan.
                        if (extraIterator.next().getAction() == 19) {
                            hasExhibitorExtras = true;
                            break;
                        }
                    }
                }
            }
            // A match from either the secondary menu buttons or the home screen grid adds the news
            // search item.
            if (hasExhibitorExtras) {
                this.items.add(new NewsSearchMenuItem(label(40)));
            }
            this.items.add(new EventInfoMenuItem(this.labels.getLabel(41)));
            if (getConference().getConfig().hasPresentations()) {
                this.items.add(new SessionsMenu(getContext(), getConference().getConfig().getLabelEducationSection(), this.config));
            }
            // Posters need both the config flag and the showPoster preference for the account's
            // event, which counts as true when no preference is stored.
            if (getConference().getConfig().hasPosters() && DefaultValues.getBooleanPref("showPoster", getConference().getAccount().getAppEventID(), true)) {
                this.items.add(new PostersMenu(getContext(), label(12), getConference().getConfig()));
            }
            // The attendees row appears when any one of the four config checks holds.
            if (getConference().getConfig().showSpeakerBios() || getConference().getConfig().hasPosters() || getConference().getConfig().hasAttendees() || getConference().getConfig().hasAppUsers()) {
                this.items.add(new AttendeesRow(label(0), this.config, getAccountDetails()));
            }
            if (getConference().getConfig().hasExhibitors()) {
                // Events with exhibitors get exactly one exhibitor row, and noExHub decides which
                // kind.
                if (getConference().getConfig().noExHub()) {
                    this.items.add(new NoExhibitorHubRow(label(10)));
                } else {
                    this.items.add(new ExhibitorRow(label(10), this.config));
                }
            }
        }
        // The resources section is always added last, with its marker text upper-cased from the
        // string resource.
        BrowseMenuItem tmp4 = new BrowseMenuItem(getActivity().getString(R.string.resources).toUpperCase());
        tmp4.setHidden(true);
        this.items.add(tmp4);
        if (optionsJson.hasTutorial()) {
            this.items.add(new TutorialMenuItem(optionsJson.getTutorialSettings().getMenuLabel()));
        }
        // The support item gets the app's event ID and the account ID encoded from its
        // default-charset bytes with Base64 flag 0, which is Base64.DEFAULT.
        this.items.add(new SupportMenuItem(getActivity().getString(R.string.technical_support), getAppInfo().getEventID(), Base64.encodeToString(getAccountDetails().getAccountID().getBytes(), 0)));
        return this.items;
    }
}
