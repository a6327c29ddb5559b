/*
 * Implements the list delegate contract with no behaviour: it creates no adapter, gives no item
 * label, has no bookmark and is not searchable, and its setters, refresh and item opening do
 * nothing.
 */
package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.fields.DelimitedFields;

import java.util.List;

public class DefaultListDelegate implements ListDelegate {

    public DefaultListDelegate() {
    }

    @Override
    public void setResultListener(QueryParams queryParams) {

    }

    @Override
    public ListAdapter createAdapter(Context ctx) {
        return null;
    }

    @Override
    public void setCallback(ListDelegateCallback callback) {

    }

    @Override
    public String getItemLabel(DelimitedFields delimitedFields) {
        return null;
    }

    @Override
    public boolean hasBookmark() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    /**
     * Returns null rather than an empty list, so a caller searching through this delegate gets no
     * list object back.
     */
    @Override
    public List search(CharSequence s, AbstractDao dao, boolean asc) {
        return null;
    }

    @Override
    public void openItem(Context ctx, int position) {

    }
}
