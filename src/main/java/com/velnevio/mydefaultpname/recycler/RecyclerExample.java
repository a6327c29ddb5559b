/*
 * Activity that inflates its layout, finds the list RecyclerView and gives it a vertical linear
 * layout, then builds a user list and sorts it with a local comparator. It also constructs an
 * AppUserDao from the application context before touching the views.
 */
package com.velnevio.mydefaultpname.recycler;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecyclerExample extends BaseActivity {

    private RecyclerView recyclerList;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycler_example);

        new AppUserDao(getApplicationContext());

        recyclerList = (RecyclerView)findViewById(R.id.recycler_list);
        // Fixed size tells RecyclerView that item changes never resize the list view itself, so it
        // can skip relayout of the whole view on adapter updates.
        recyclerList.setHasFixedSize(true);

        // The false argument keeps normal order, first item at the top, rather than a reversed
        // layout.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerList.setLayoutManager(layoutManager);

        List<AppUser> users = new ArrayList<>();

        Collections.sort(users, new SortComparator());
    }

    @Override
    protected void initViews() {

    }

    private class SortComparator implements Comparator<AppUser> {

        @Override
        public int compare(AppUser appUser, AppUser t1) {
            // Every pair compares as equal, so Collections.sort, which is stable, leaves the list
            // in its original order.
            return 0;
        }
    }
}
