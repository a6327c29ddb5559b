/*
 * A HackyViewPager whose page transitions always animate for 200 ms. The constructor uses
 * reflection to replace the ViewPager field named "t" with a FixedDurationScroller. If the field
 * lookup or assignment fails, the error is logged and the pager keeps its default scroller.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import logging.core.Logger;

public class SlowHackyViewPager extends HackyViewPager {

	public SlowHackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("t");
			mScroller.setAccessible(true);
			FixedDurationScroller mScrollerObject = new FixedDurationScroller(getContext());
			mScroller.set(this, mScrollerObject);
		}
		catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}
	
	public class FixedDurationScroller extends Scroller {

		public FixedDurationScroller(Context context) {
			super(context, new DecelerateInterpolator());
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// The requested duration is ignored; every scroll lasts 200 ms and decelerates.
			super.startScroll(startX, startY, dx, dy, 200);
		}
	}
}
