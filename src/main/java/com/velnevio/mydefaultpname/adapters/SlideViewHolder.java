/*
 * Holds one slide row's views so SlideAdapter can rebind recycled rows without looking them up
 * again.
 */
package com.velnevio.mydefaultpname.adapters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SlideViewHolder {
	public ProgressBar progressBar;
	public ImageView slideImage;
	public TextView slideIndex;
}
