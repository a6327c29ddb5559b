package com.velnevio.mydefaultpname.images;

/**
 * Alias for the image library's listener type.
 */
public interface AppImageListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
}
