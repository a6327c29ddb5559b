/*
 * Declares an empty generic interface with no methods of its own.
 */
package com.bumptech.glide.request.i;

public interface c_2<R> {}
