package com.velnevio.mydefaultpname.footer.filter;

import android.content.Context;

import com.velnevio.mydefaultpname.footer.FooterFilter;

/**
 * The footer filter builder under the name the list screens use.
 */
public class FooterFilterBuilder extends FooterFilter.Builder {

    public FooterFilterBuilder(Context context) {
        super(context);
    }
}
