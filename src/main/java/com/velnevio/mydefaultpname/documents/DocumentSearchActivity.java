/*
 * onCreate sets up the store, the optional build code, a linear layout manager and a section
 * header decoration. filterItems queries the event's active documents, keeps those whose title
 * contains the typed text and sorts them with DocumentComparator. showResults keeps that list,
 * builds the adapter and rebuilds the section headers from each document's group. The kept list
 * lets onItemClick map a tapped position back to its document and pass its id to
 * DocumentDetailsActivity.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The event's active documents, grouped under their group names; the optional "buildCodeExtra"
 * keeps only the documents of one build code. A tap opens the document's details.
 */
public class DocumentSearchActivity extends BaseRecyclerActivity<DocumentData> {

    private DocumentDao documentStore = null;
    private String buildCode = null;
    private SectionHeaderDecoration headerDecoration = null;
    /**
     * Starts empty and is replaced by each showResults call; onItemClick indexes into it, so it
     * must hold exactly what the adapter shows.
     */
    private List<DocumentData> documents = new ArrayList<>();

    @Override
    public boolean supportsTextFilter() {
        return true;
    }

    @Override
    public boolean supportsBookmark() {
        return false;
    }

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16, getConference());
        navigationMenu.setTitle(getString(R.string.documents));

        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager())
                .createBinder(BannerData.DEFAULT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        documentStore = new DocumentDao(getApplicationContext());
        // A missing or empty build code adds no filter, so all active documents of the event are
        // listed.
        buildCode = getIntent().getStringExtra("buildCodeExtra");

        setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setLayoutManager(getLayoutManager());
        // Created and added once here; showResults only swaps its sections, so the decoration is
        // never added twice.
        headerDecoration = new SectionHeaderDecoration(
                getResources().getDimensionPixelSize(R.dimen.recycler_header_height), true);
        getRecyclerView().addItemDecoration(headerDecoration);
    }

    @Override
    public List<DocumentData> filterItems(CharSequence query) {
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", getConference().getEventId());
        params.addEqualFilter("status", DocumentData.ACTIVE_STATUS);
        if (DefaultValues.hasValue(buildCode)) {
            params.addEqualFilter("buildCode", buildCode);
        }

        List<DocumentData> results = new ArrayList<>();
        // Trimmed and lowercased once, so a null or blank query matches every document; for
        // example "  Map " becomes "map" and matches the title "Venue Map".
        String text = query == null ? "" : query.toString().trim().toLowerCase();
        // The text match runs in memory, on each call, over every row that passes the database
        // filters.
        for (DocumentData document : documentStore.findList(params)) {
            // Documents with a null title are kept only when the query is empty.
            if (text.isEmpty() || (document.getTitle() != null && document.getTitle().toLowerCase().contains(text))) {
                results.add(document);
            }
        }
        Collections.sort(results, new DocumentComparator());
        return results;
    }

    @Override
    public void showResults(List<DocumentData> items) {
        documents = items;

        RecyclerAdapterBuilder<DocumentData> builder = new RecyclerAdapterBuilder<>();
        builder.setItems(items);
        builder.setTitleBinder(new DocumentBinderDecorator(getTileManager(), new DocumentTitleBinder(Color.BLACK)));
        builder.setOnItemClickListener(this);
        getRecyclerView().setAdapter(builder.build(this));

        // Section keys are the group names, with a null group read as an empty string, taken from
        // the same list the adapter shows, so headers line up with rows.
        headerDecoration.setSections(new SectionGrouper<>(items, new SectionGrouper.KeySelector<DocumentData>() {
            @Override
            public CharSequence call(DocumentData document) {
                return document.getGroup() == null ? "" : document.getGroup();
            }
        }).buildSections());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, DocumentDetailsActivity.class);
        // position indexes the list last passed to showResults.
        intent.putExtra("documentId", documents.get(position).getId());
        startActivity(intent);
    }
}
