/*
 * Lists the maps for the signed-in account's current client and event, and opens the chosen one in
 * MapTraverseActivity. The base search activity calls searchItems to load the rows and
 * displayItems to bind them. The search box, bookmark filter and session bar are all turned off,
 * so the list is never narrowed. The loaded list is also kept in a field, so a click position can
 * be turned back into a map.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.maps.MapDao;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class MapSelectActivity extends BaseSearchActivity {
    /**
     * Assigned in onCreate; searchItems dereferences it, so it must not run before onCreate has
     * set it.
     */
    AbstractDao<MapData, Integer> mapRepository = null;

    @Override
    public List searchItems(CharSequence constraint) {
        QueryParams params = new QueryParams();
        params.addEqualFilter("appClientID", EventScribeApplication
                .getAccountDetails().getAppClientID());
        params.addEqualFilter("appEventID", EventScribeApplication
                .getAccountDetails().getAppEventID());

        // Kept in the field as well as returned, because displayItems and onItemClick both read
        // the field rather than the passed list.
        this.maps = mapRepository.findList(params);
        return maps;
    }

    @Override
    public void displayItems(List items) {
        adapter = new ArrayAdapter<>(this,
                R.layout.menu_list_row, R.id.list_content, maps);
        setListAdapter(adapter);
    }

    @Override
    public boolean hasSearchBox() {
        return false;
    }

    @Override
    public boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public boolean hasSessionInfoBar() {
        return false;
    }

    private List<MapData> maps = new ArrayList<>();

    private ArrayAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapRepository = new MapDao(this);
    }

    @Override
    protected void initViews() {
        // Adds Tile Banners
        setBannerDisplay(new BannerBinderFactory(getAppInfo(),
                getBannerAdapter(), imageCache, getTileManager())
                .createBinder(BannerData.DEFAULT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {
        MapData map = maps.get(position);
        // The index goes in as "currentIndexState". MapTraverseActivity reruns the same
        // client/event query and uses this value as its start index, so both queries must return
        // the maps in the same order.
        startActivity(new Intent(this, MapTraverseActivity.class).putExtra("currentIndexState", maps.indexOf(map)));
    }
}
