/*
 * Counts how many users a bitmap drawable has and recycles its bitmap once the count falls to zero
 * or below. This only happens after at least one setInUse(true) call.
 */
package com.velnevio.mydefaultpname.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclingBitmapDrawable extends BitmapDrawable {

    private int refCount;
    private boolean wasRetained;

    public void setInUse(boolean b) {
        boolean shouldBeRecycling = false;
        synchronized (this) {
            if(b) {
                refCount++;
                // wasRetained keeps a drawable that was never marked in use from being recycled by
                // a release alone.
                wasRetained = true;
            }
            else {
                refCount--;
            }
        }

        synchronized (this) {
            if(refCount <= 0 && wasRetained) {
                synchronized (this) {
                    Bitmap currentBitmap = getBitmap();
                    // Skips bitmaps that are absent or already recycled, so repeated releases
                    // never recycle twice.
                    shouldBeRecycling = currentBitmap != null && !currentBitmap.isRecycled();
                }

                if(shouldBeRecycling) {
                    getBitmap().recycle();
                }
            }
        }
    }
}
