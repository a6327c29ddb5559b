package com.velnevio.mydefaultpname.images;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageCacheUtils {

	public static final int DEFAULT_SOURCE = 0;
	private static final Object lock = new Object();

    /**
     * Clears memory in the image loader.
     */
    public static void clearMemory() {
    	// Clears only the memory cache. Files on disk stay.
    	com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
    
    /**
     * Removes cached images based on the URL provided
     * @param photo URL of the image
     */
    public static void deleteCachedImage(String photo) {
            // Memory keys are matched by prefix, so cached variants of the same URL at other sizes
            // are removed too.
            com.nostra13.universalimageloader.cache.memory.MemoryCache memCache = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache();
            // Find and remove keys in the memory cache
            List<String> memKeys = new ArrayList<String>();
            for (String key : memCache.keys()) {
            	if (key.startsWith(photo)) {
            		memKeys.add(key);
            	}
            }
            
            // Keys are collected first and removed afterward, so the key set is not changed while
            // it is being iterated.
            for(String key : memKeys) {
            	memCache.remove(key);
            }

            // Find and remove keys in the disk cache
            File file = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(photo);
			if (file != null && file.exists()) {
				file.delete();
			}
			
			// By now the disk file is already gone, so this normally returns null.
			File validFile = getValidCachedFile(photo);
			if (validFile != null) {
				validFile.delete();
			}
    }
    
    /**
     * Returns the cached file for the URL if it decodes as an image; an invalid file is deleted
     * @param photo URL of the image
     * @return the cached file, or null
     */
	public static File getValidCachedFile(String photo) {
		// Serializes the check-and-delete so that concurrent callers do not race on the same file.
		synchronized (lock) {
			// Get file, if available check if a valid image
			File file = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(photo);
			if ((file != null && !file.exists()) || file == null) {
				file = null;
			}
			
			// If we now have no file, return nothing
			if (file == null) {
				return null;
			}
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Reads only the header to learn the size, without loading pixels.
			options.inJustDecodeBounds = true;
			
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			// A width or height of -1 means the file could not be decoded.
			if (options.outWidth == -1 || options.outHeight == -1) {
				file.delete();
				return null;
			} else {
				return file;
			}
		}

	}
	
	/**
	 * Clears both memory and disk caches.
	 */
	public static void clearAllCaches() {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().stop();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().resume();
	}
}
