package outline.helpers.common.util;

import com.velnevio.mydefaultpname.images.ImageOptions;

/**
 * Shared image and text helpers of the Janus event picker.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static ImageOptions createImageOptions(boolean cacheInMemory, boolean cacheOnDisk, boolean resetViewBeforeLoading) {
        return new ImageOptions.Builder()
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .resetViewBeforeLoading(resetViewBeforeLoading)
                .build();
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
