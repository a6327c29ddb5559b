package com.velnevio.mydefaultpname.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the slide pager; it changes nothing, so every page keeps the plain slide
 * transition.
 */
public class PageChangeListener implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
	}
}
