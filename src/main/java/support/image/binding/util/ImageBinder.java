package support.image.binding.util;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;

/**
 * Shared image helper of the universal search list.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static void bindImage(ImageLoader imageLoader, ImageView imageView, String url, ImageOptions imageOptions) {
        imageLoader.displayImageWithOptions(imageView, url, imageOptions);
    }
}
