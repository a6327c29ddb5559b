package generated.outline.image.support;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;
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

    public static void displayImage(ImageLoader imageLoader, ImageView imageView, String url, ImageOptions imageOptions) {
        imageLoader.displayImageWithOptions(imageView, url, imageOptions);
    }
}
