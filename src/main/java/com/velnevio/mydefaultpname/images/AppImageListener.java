package com.velnevio.mydefaultpname.images;

/**
 * Alias for the image library's listener type. The methods are a started, b completed, c failed, d
 * cancelled.
 */
public interface AppImageListener extends com.nostra13.universalimageloader.core.n.a {
}
