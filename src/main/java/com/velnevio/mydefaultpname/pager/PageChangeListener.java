package com.velnevio.mydefaultpname.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Has no body of its own, so every callback comes from the implemented interface.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

}
