package com.velnevio.mydefaultpname.images;

/**
 * A listener for image loads (the app's AppImageListener) under the name its callers use.
 */
public interface ImageLoadListener extends AppImageListener {
}
