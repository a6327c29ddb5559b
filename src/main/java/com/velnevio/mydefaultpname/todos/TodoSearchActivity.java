package com.velnevio.mydefaultpname.todos;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ColorScheme;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TodoSearchActivity extends BaseRecyclerActivity<TodoData> {

    /**
     * A new adapter replaces this one on every showResults call.
     */
    private RecyclerViewAdapter adapter = null;
    /**
     * Created in onCreate; filterItems queries it.
     */
    private TodoDataStore todoStore;
    @BindView(R.id.add_todo_tv) TextView addTodo = null;
    @BindView(R.id.filter_footer) RelativeLayout filterFooter = null;
    @BindView(R.id.footer_filter_group) RadioGroup filterRadioGroup = null;
    /**
     * Created and attached in onCreate; showResults replaces its sections each time.
     */
    private SectionHeaderDecoration headerDecoration = null;
    /**
     * The list last passed to the adapter; onItemClick indexes it by adapter position, so it must
     * stay in step with the adapter's items.
     */
    private List<TodoData> todos = null;
    private TodoTextFilter todoFilter = new TodoTextFilter();

    @Override
    public boolean supportsTextFilter() {
        return true;
    }

    @Override
    public boolean supportsBookmark() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.todo_search;
    }

    /**
     * The filter's value to determine which todos to display.
     */
    private String currentFilter;

    /**
     * Filled from resources by the view binding; these strings are the filter keys, the footer
     * labels and the values compared against currentFilter.
     */
    @BindString(R.string.open) String open;
    @BindString(R.string.closed) String closed;
    @BindString(R.string.all) String all;

    /**
     * A LinkedHashMap keeps entries in the order they are put: open, closed, then all.
     */
    private Map<String, String> filterLabels =new LinkedHashMap<>(3);

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16, getConference());
        navigationMenu.setTitle(getString(R.string.todo_list));

        BannerBinderFactory factory = new BannerBinderFactory(
                getAppInfo(),
                getBannerAdapter(),
                imageCache,
                getTileManager());

        setBannerDisplay(factory.createBinder(BannerData.DEFAULT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the initial filter
        currentFilter = open;

        // Built on the application context rather than the activity.
        todoStore = new TodoDataStore(getApplicationContext());

        addTodo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityNavigator.openTodoDetail(TodoSearchActivity.this);
            }
        });

        // The orientation argument is ORIENTATION_PORTRAIT, which happens to be 1, which
        // LinearLayoutManager treats as vertical.
        setLayoutManager(new LinearLayoutManager(this, Configuration.ORIENTATION_PORTRAIT, false));
        // Stored first, so getLayoutManager returns the same instance that the recycler view uses.
        getRecyclerView().setLayoutManager(getLayoutManager());
        headerDecoration =
                new SectionHeaderDecoration(
                        getResources().getDimensionPixelSize(R.dimen.recycler_header_height),
                        true);
        // no need to calculate sections until we load some data
        getRecyclerView().addItemDecoration(headerDecoration);

        // Set up the labels for the filters
        filterLabels.put(open, open);
        // Key and label are the same string, so two equal resource strings would collapse into one
        // entry and one button.
        filterLabels.put(closed, closed);
        filterLabels.put(all, all);

        // The footer is styled from the config (home screen version, nav colors) and reports
        // changes to filterListener.
        FooterFilter.Builder builder = new FooterFilter.Builder(this);
        builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
        builder.setTextColor(getConfigInfo().getNavFgColor());
        builder.setBackgroundColor(getConfigInfo().getNavBgColor());
        builder.setOnCheckedChangeListener(filterListener);
        builder.setLabels(filterLabels);
        FooterFilter filter = builder.build();
        filter.populateButtons(filterFooter, filterRadioGroup);

        ColorScheme scheme = new ColorScheme
                (getConfigInfo().getNavigationForegroundColor(),
                        getConfigInfo().getNavigationBackgroundColor());
        // Colors the add label with the navigation foreground and background colors.
        scheme.applyTo(addTodo);
    }


    /**
     * The cast expects every button's tag to be a String; a tag equal to neither open nor closed
     * gets no status or account filter in filterItems, the same result as all.
     */
    RadioGroup.OnCheckedChangeListener filterListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            View radioButton = group.findViewById(checkedId);
            currentFilter = (String)radioButton.getTag();
            clearFilterText();
            applyFilter(filterQuery);
        }
    };

    /**
     * Built once in the static block and shared by every instance for the row thumbnails.
     */
    protected static ImageOptions imageOptions;
    public static final int INITIAL_STATE = 0;

    static {
        imageOptions = ImageBinder.createImageOptions(true, true, true);
    }

    @Override
    public List<TodoData> filterItems(CharSequence filterText) {
        // Every query is limited to the account's appEventID and sorted by importance descending,
        // then timeUnix ascending, since the order string becomes "importance desc, timeUnix".
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
        params.addOrderColumn(String.format("%s desc, %s", "importance", "timeUnix"));

        if (currentFilter.equals(closed)) {
            params.addEqualFilter("originatorAccountId", EventScribeApplication.getAccountDetails().getAccountID());
            params.addEqualFilter("status", "1");
        } else if (currentFilter.equals(open)) {
            params.addEqualFilter("originatorAccountId", EventScribeApplication.getAccountDetails().getAccountID());
            params.addEqualFilter("status", "0");
        }

        // The database narrows the rows first; the text filter then runs in memory over the result
        // and keeps its order.
        List<TodoData> todos = todoStore.findList(params);
        return todoFilter.filter(todos, filterText);
    }

    /**
     * Display the given todo items in the list, grouped into sections by importance.
     */
    @Override
    public void showResults(List<TodoData> items) {
        // Kept for onItemClick, which uses the same positions as the adapter built below.
        this.todos = items;

        RecyclerAdapterBuilder<TodoData> builder = new RecyclerAdapterBuilder<>();
        TodoTitleBinder binder = new TodoTitleBinder();
        // The activity's imageCache acts as the loader, with the shared static imageOptions.
        ViewBinder imageBinder = new TodoImageRowBinder(imageCache, imageOptions);
        builder.setItems(items);
        builder.setTitleBinder(binder);
        builder.setOnItemClickListener(this);
        builder.setThumbnailBinder(imageBinder);
        builder.setLayoutResId(R.layout.todo_search_row);
        adapter = builder.build(this);

        getRecyclerView().setAdapter(adapter);
        // update sections
        SectionGrouper<TodoData> grouper = new SectionGrouper<>(items, new SectionGrouper.KeySelector<TodoData>() {
            @Override
            public CharSequence call(TodoData todoData) {
                String importance = todoData.getImportance();
                switch (importance) {
                    case TodoData.MEDIUM_PRIORITY:
                        return getString(R.string.medium_priority);

                    case TodoData.HIGH_PRIORITY:
                        return getString(R.string.high_priority);

                    default:
                        return getString(R.string.low_priority);
                }
            }
        });
        // Sections are computed from the same list the adapter shows. When the list comes from
        // filterItems, the importance ordering keeps items of one importance value next to each
        // other.
        headerDecoration.setSections(grouper.buildSections());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String guid = todos.get(position).getGuid();
        Intent intent = new Intent(this, TodoDetailActivity.class);
        intent.putExtra("todo", guid);
        startActivity(intent);
    }

}
