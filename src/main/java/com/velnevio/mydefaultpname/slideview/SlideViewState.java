/*
 * Holds one slide's view, canvas, PhotoViewAttacher, notes and coordinate list, set and read
 * through plain setters and getters. recycle() tears the slide down: it calls cleanup on the
 * attacher, clears backgrounds and image content throughout the view tree, then drops the view and
 * canvas references. Notes, coords and the attacher reference are kept.
 */
package com.velnevio.mydefaultpname.slideview;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.util.ArrayList;

public class SlideViewState {
	private View view = null;
	private Canvas canvas = null;
	private uk.co.senab.photoview.PhotoViewAttacher attacher = null;
	private NotesData notes = null;
	private ArrayList<CoordsData> coords = null;

    /**
     * Recursively clear backgrounds and images in a view tree.
     *
     * @param view  view to clear; null is ignored.
     */
    private void clearViewTree(View view)
    {
        // Depth first: children are cleared before their parent. A view that is not a group fails
        // the ViewGroup cast, and one that is not an ImageView fails the ImageView cast. Each
        // failure is caught and logged, so leaf views still lose their background and groups still
        // have their children visited.
        if (view != null) {
        	try {
	            ViewGroup vg = (ViewGroup) view;
                int childCount = vg.getChildCount();

                for (int i = 0; i < childCount; ++i) {
                	// Each child has its own try, so one failing child does not stop its siblings
                	// from being cleared.
                	try {
	                    View child = vg.getChildAt(i);
	                    clearViewTree(child);
                	} catch (Exception e) {
                		timber.log.Timber.e(e);
                	}
                }
        	} catch (Exception e) {
        		timber.log.Timber.e(e);
        	}
            try {
                view.setBackground(null);
        	} catch (Exception e) {
                timber.log.Timber.e(e);
            }
            try {
                ViewUtils.clearView((ImageView) view);
        	} catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }
    }
    
    public void recycle() {
    	// Requires setAttacher to have been called first; with a null attacher this throws before
    	// the view tree is cleared.
    	attacher.cleanup();
        clearViewTree(view);
        view = null;
        canvas = null;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public ArrayList<CoordsData> getCoords() {
		return coords;
	}

	public NotesData getNotes() {
		return notes;
	}

	public uk.co.senab.photoview.PhotoViewAttacher getAttacher() {
		return attacher;
	}

	public View getView() {
		return view;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public void setCoords(ArrayList<CoordsData> coords) {
		this.coords = coords;
	}

	public void setNotes(NotesData notes) {
		this.notes = notes;
	}

	public void setAttacher(uk.co.senab.photoview.PhotoViewAttacher attacher) {
		this.attacher = attacher;
	}

	public void setView(View view) {
		this.view = view;
	}	
}
