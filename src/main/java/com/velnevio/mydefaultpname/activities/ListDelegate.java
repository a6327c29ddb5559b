/*
 * Declares what a list screen needs from its delegate: an adapter, item labels, bookmark and
 * search support, refresh, opening a tapped item, and registration of a callback that reports
 * readiness.
 */
package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.fields.DelimitedFields;

import java.util.List;

public interface ListDelegate {
    void setResultListener(QueryParams queryParams);

    ListAdapter createAdapter(Context ctx);

    void setCallback(ListDelegateCallback callback);

    String getItemLabel(DelimitedFields delimitedFields);
    boolean hasBookmark();

    void refresh();
    boolean isSearchable();
    List search(CharSequence s, AbstractDao dao, boolean asc);
    void openItem(Context ctx, int position);
}
