/*
 * Binds a poster row's audio image view so it shows only for posters that report audio.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Shows the audio icon of a {@link PosterData} only when the poster has audio.
 */

public class PosterAudioBinder implements ViewBinder {

	public PosterAudioBinder() {
		EventScribeApplication.getConfigInfo();
	}
    /**{@inheritDoc}*/
    @Override
    public void bind(final Object item, final View view, int position) {
        // The item must be a PosterData and the view an ImageView, or the casts throw
        // ClassCastException.
        PosterData poster = (PosterData)item;
        ImageView audioImage = (ImageView)view;
        if (poster.hasAudio()) { 
            audioImage.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the icon from the row's layout, not just from sight.
            audioImage.setVisibility(View.GONE);
        }
    }
    /**{@inheritDoc}*/
    @Override
    public void bound(View item) {
        ImageView posterImage = (ImageView)item;
    }
}
