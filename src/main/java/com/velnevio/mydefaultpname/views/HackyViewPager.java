/*
 * A ViewPager whose swiping can be switched off. Once it is marked as at the end of a slide deck,
 * any touch shows a toast and closes the activity held by the end listener. Exceptions the base
 * pager throws during touch handling are logged, and the event is reported as unhandled.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.SlideShowPageListener;

import logging.core.Logger;

public class HackyViewPager extends ViewPager {

	private boolean swipeEnabled = true;

    public void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    /** Same as setEndReached: the pager shows the last slide of the deck. */
    public void setOnLastPage(boolean onLastPage) {
        setEndReached(onLastPage);
    }

    private boolean endReached = false;
    /**
     * Declared as EndOfDeckListener, but onTouchEvent casts it to SlideShowPageListener. So it
     * must be one, and it must be set before endReached turns true.
     */
    private EndOfDeckListener endListener;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setEndListener(EndOfDeckListener listener) {
        endListener = listener;
    }

    public interface EndOfDeckListener {}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(
			MotionEvent event) {
		try{
			// With swiping disabled, the pager never intercepts, which leaves touches to its
			// children.
			if (swipeEnabled){
				return super.onInterceptTouchEvent(event);
			}
		} catch (IllegalArgumentException ex){
			Logger.printStackTrace(ex);
		} catch (ArrayIndexOutOfBoundsException ex){
			Logger.printStackTrace(ex);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			if (swipeEnabled) {
                if(endReached) {
                    // Runs for every touch event received while endReached is set and swiping is
                    // enabled; afterwards false is returned.
                    DefaultValues.showToast(((SlideShowPageListener) endListener).activity, "You've reached the end of this speakers' slides. Please select a new slide deck");
                    ((SlideShowPageListener) endListener).activity.finish();
                } else {
                    return super.onTouchEvent(event);
                }
			}
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			Logger.printStackTrace(e);
            return false;
		}
	}
}
