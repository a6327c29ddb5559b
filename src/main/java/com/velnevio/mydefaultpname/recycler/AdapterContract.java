/*
 * Declares the operations a list screen's adapter logic provides: setup, clearing, searching
 * through an AbstractDao, building a RecyclerViewAdapter, grouping items into header sections and
 * supplying side index rows.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.List;

public interface AdapterContract<T> {
    void clear();

    boolean isFiltering();

    void initialize(Context context, int size);

    List<T> search(CharSequence text, AbstractDao dao, boolean successful);

    void setSearchListener(QueryParams queryParams);

    RecyclerViewAdapter<T> createAdapter(Context context, List<T> values, AdapterView.OnItemClickListener listener);

    void setSelectionListener(AdapterListener adapterListener);

    /**
     * Should return one Section per item, because SectionHeaderDecoration looks sections up by
     * adapter position.
     */
    List<SectionHeaderDecoration.Section> buildSections(List<T> values);

    boolean hasBookmark();

    List<SideIndexItem> getRows();
}
