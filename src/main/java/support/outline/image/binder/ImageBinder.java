package support.outline.image.binder;

import com.velnevio.mydefaultpname.images.ImageOptions;

/**
 * Shared image options helper of the scavenger hunt list.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static ImageOptions create(boolean cacheInMemory, boolean cacheOnDisk, boolean considerExifParams) {
        return new ImageOptions.Builder()
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .considerExifParams(considerExifParams)
                .build();
    }
}
