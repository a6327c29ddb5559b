/*
 * Lists a presentation's slide images, one row per slide, each with a progress bar and a "Slide n"
 * caption. The count and each image URL come from the presentation for the chosen resolution and
 * version. Slide numbers are one-based, so row 0 loads slide "1" and is captioned "Slide 1".
 * Tapping a slide asks the listener given to setSlideListener to show that slide.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.interfaces.SlideListener;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class SlideAdapter extends ArrayAdapter<String> {
	
	protected static ImageOptions imageOptions = ImageBinder.createImageOptions(true, true, true);
	private LayoutInflater inflater;
	private boolean isHighRes;
	
	private ImageLoader imageLoader = null;
	private Presentation slideShowPres = null;
	private SlideListener slideListener = null;
	
	/**
	 * Passed along with isHighRes to the presentation, both for the slide count and for each
	 * slide's URL.
	 */
	private int version = 0;
	
	public SlideAdapter(Context context, int resource, int textViewResourceId, ImageLoader imageLoader, Presentation p, boolean isHighRes, int version) {
		super(context, resource, textViewResourceId);
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		slideShowPres = p;
		this.imageLoader = imageLoader;
		
		EventScribeApplication.getAccountDetails();
		this.isHighRes = isHighRes;
		this.version = version;
	}
	
    public void setSlideListener(SlideListener slideListener) {
		this.slideListener = slideListener;
	}
	
	@Override
	public int getCount() {
		return slideShowPres.getSlidesCount(isHighRes, version);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		
		ImageView slide;
		ProgressBar progressBar;
		TextView slideIndex;
		if (row == null) {
			row = inflater.inflate(R.layout.list_slides, parent, false);
			SlideViewHolder holder = new SlideViewHolder();
			slide = (ImageView) row.findViewById(R.id.list_slide);
			holder.slideImage = slide;
			progressBar = (ProgressBar) row.findViewById(R.id.progressBar);
			holder.progressBar = progressBar;
			slideIndex = (TextView) row.findViewById(R.id.slide_index);
			holder.slideIndex = slideIndex;
			row.setTag(holder);
		} else {
			SlideViewHolder holder = (SlideViewHolder) row.getTag();
			progressBar = holder.progressBar;
			slide = holder.slideImage;
			slideIndex = holder.slideIndex;
		}

		// The progress bar is made visible before each load and handed to ProgressImageListener
		// along with that load.
		progressBar.setVisibility(View.VISIBLE);
		imageLoader.displayImage(slide, slideShowPres.getFilenameURLv3(position + 1 + "", isHighRes, version), imageOptions, new ProgressImageListener(progressBar));
		slideIndex.setText("Slide " + (position+1));
		// A new listener is set on each bind, so a recycled row always opens the slide it
		// currently shows.
		slide.setOnClickListener(new SlideClickListener(position));
		
		return row;
	}
	
	/**
	 * Turns the zero-based row index into the one-based slide number for showSlide. Because of the
	 * cast, setSlideListener must have been given a SlideShowActivity before any slide is tapped.
	 */
	public class SlideClickListener implements View.OnClickListener {

		int slideIndex;
		
		public SlideClickListener(int slideIndex) {
			this.slideIndex = slideIndex;
		}
		
		@Override
		public void onClick(View v) {
			((SlideShowActivity) slideListener).showSlide(slideIndex + 1);
		}
		
	}
	
}
