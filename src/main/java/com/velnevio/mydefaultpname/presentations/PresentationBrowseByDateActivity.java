/*
 * Shows a list of distinct presentation display dates and opens a presentation search for the
 * tapped date. onCreate creates the DAO that filterItems depends on, and reads optional schedule
 * code filters from the intent. filterItems walks the presentations from getScheduleDates, drops
 * private build codes and any that fail the filters, and fills two parallel lists: display dates
 * for the screen and raw dates for searching. showResults binds the returned display list to the
 * recycler. onItemClick uses the tapped position to pick the raw date and passes it, with any
 * schedule codes, on to the search.
 */
package com.velnevio.mydefaultpname.presentations;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.TextViewBinder;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PresentationBrowseByDateActivity extends BaseRecyclerActivity<String> {
  
  public final static int DEFAULT_OPTION = 0;
  private RecyclerViewAdapter adapter = null;
  
  private List<String> displayDates = new ArrayList<String>();
  /**
   * Kept in step with displayDates: index i of both lists comes from the same presentation, and
   * onItemClick depends on that.
   */
  private volatile ArrayList<String> dates = new ArrayList<String>();
  
  private String scheduleCodeApp = null;
  private String scheduleCode2 = null;

  private PresentationDao presentationRepo = null;

  @Override
  protected void initViews() {
    navigationMenu = MenuFactory.create(16, getConference());
    navigationMenu.setTitle(getConfigInfo().getLabelSearchByDay());

    setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager())
        .createBinder(BannerData.PRESENTATIONS));     
  }

  @Override
  public void showResults(final List<String> results) {      
    RecyclerAdapterBuilder<String> builder =
        new RecyclerAdapterBuilder<String>();
    builder.setItems(results);
    builder.setTitleBinder(new TextViewBinder());
    builder.setLayoutResId(R.layout.recycler_title_row);
    builder.setOnItemClickListener(this);

    adapter = builder.build(this);
    getRecyclerView().setAdapter(adapter);
  }

  @Override
  public boolean supportsTextFilter() {
    return false;
  }
  
  @Override
  public boolean supportsBookmark() {
    return false;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presentationRepo = new PresentationDao(getApplicationContext(),
        getConference());
    
    // Get scheduleCodeApp / or scheduleCode2 from the intent if it is there
    Bundle searchBundle = this.getIntent().getBundleExtra("bundle");
    // Both codes are read from top-level intent extras, but only when a non-empty "bundle" extra
    // is also present; otherwise they stay null.
    if (searchBundle != null && !searchBundle.isEmpty()) {
      scheduleCodeApp = getIntent().getStringExtra("scheduleCodeApp");
      scheduleCode2 = getIntent().getStringExtra("scheduleCode2");
    }
    
    LinearLayoutManager lLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

    setLayoutManager(lLayout);
  }
  

  @Override
  public List<String> filterItems(CharSequence textFilter) {
    List<String> codeAppList = Collections.emptyList();
    if (DefaultValues.isNotBlank(scheduleCodeApp)) {
      // A code string may join several codes with "@@@", so "A@@@B" becomes [A, B]. An empty list
      // means no filter on that code.
      codeAppList = Arrays.asList(scheduleCodeApp.split("@@@"));
    }
    List<String> codeTwoList = Collections.emptyList();
    if (DefaultValues.isNotBlank(scheduleCode2)) {
      codeTwoList = Arrays.asList(scheduleCode2.split("@@@"));
    }

    List<Presentation> presentations = presentationRepo.getScheduleDates();
    for (Presentation p : presentations) {
      // When a scheduleCode2 filter is set, presentations whose code is not listed are skipped.
      if (codeTwoList.size() > 0 && !codeTwoList.contains(p.getScheduleCode2())) {
        continue;
      }
      
      // A presentation whose app schedule code is a configured private build code is hidden. This
      // check runs before the scheduleCodeApp filter, so listing that code there does not bring it
      // back.
      if (Arrays.asList(getConfigInfo().getPrivateBuildCode()).contains(p.getScheduleCodeApp())) {
        Log.d("PresBBDate", "Caught " + p.getTitle());
        continue;
      }
      
      boolean noCodeAppFilter = codeAppList.size() <= 0;
      boolean hasCodeAppFilter = noCodeAppFilter
          || codeAppList.contains(p.getScheduleCodeApp());
      // Keeps only the first presentation for each display date. Two talks on the same display
      // date add one row, which carries the first talk's raw date.
      if (!hasCodeAppFilter || displayDates.contains(p.getDisplayDate())) {
        continue;
      }
      displayDates.add(p.getDisplayDate());
      dates.add(p.getDate());
    }
    
    // Returns the field itself. A later call adds nothing for dates already listed, so both lists
    // stay the same length.
    return displayDates;
  }

  @Override
  public void onItemClick(AdapterView<?> av, View view, int position, long id) {
    Bundle searchBundle = new Bundle();
    // position indexes dates correctly because the adapter was given displayDates, which is built
    // in step with it.
    searchBundle.putString("date", dates.get(position));
    if (DefaultValues.isNotBlank(scheduleCode2)) {
      searchBundle.putString("scheduleCode2", scheduleCode2);
    }
    // Codes are passed on unchanged, still joined by "@@@".
    if (DefaultValues.isNotBlank(scheduleCodeApp)) {
      searchBundle.putString("scheduleCodeApp", scheduleCodeApp);
    }
    searchBundle.putInt("searchOption", 10);
    ActivityNavigator.openPresentationSearch(this, searchBundle);
  }
}
