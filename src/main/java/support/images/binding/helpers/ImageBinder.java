package support.images.binding.helpers;

import com.velnevio.mydefaultpname.images.ImageOptions;

/**
 * Shared image-option helper of the universal search screen.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static ImageOptions createOptions(boolean cacheInMemory, boolean cacheOnDisk, boolean resetViewBeforeLoading) {
        return new ImageOptions.Builder()
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .resetViewBeforeLoading(resetViewBeforeLoading)
                .build();
    }
}
