/*
 * An image view that reports drawable ownership to RecyclingBitmapDrawable reference counts,
 * including drawables nested in a LayerDrawable. This lets bitmaps be recycled once no view shows
 * them.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RecyclingImageView extends AppCompatImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static void markInUse(Drawable drawable, boolean inUse) {
        // Other drawable types are ignored, and LayerDrawable layers are visited recursively.
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setInUse(inUse);
        }
        else if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            final int len = ld.getNumberOfLayers();
            for (int i = 0; i < len; ++i) {
                markInUse(ld.getDrawable(i), inUse);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the drawable on detach releases this view's reference.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable previousDrawable = getDrawable();
        super.setImageDrawable(drawable);
        // The new drawable is counted before the old one is released. Setting the same drawable
        // again therefore goes from 1 to 2 to 1 and never hits zero, which would recycle a bitmap
        // still on screen.
        markInUse(drawable, true);
        markInUse(previousDrawable, false);
    }
}
