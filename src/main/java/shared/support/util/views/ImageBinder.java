package shared.support.util.views;

import android.widget.ImageView;

/**
 * Shared view helper of the Janus profile screen.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static void applyImage(ImageView imageView, int imageResId) {
        imageView.setImageResource(imageResId);
    }
}
