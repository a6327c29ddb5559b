/*
 * Holds the slide show activity for HackyViewPager's end-of-deck callback; it declares no methods
 * of its own.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.views.HackyViewPager;

public final class SlideShowPageListener implements HackyViewPager.EndOfDeckListener {
    public final SlideShowActivity activity;

    public SlideShowPageListener(SlideShowActivity activity) {
        this.activity = activity;
    }
}
