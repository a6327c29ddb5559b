package ui.support.view.binding;

import android.graphics.Color;
import android.widget.TextView;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageOptions;

/**
 * Image options and colours for the lead scanner's success dialog.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static ImageOptions buildImageOptions(boolean cacheInMemory, boolean cacheOnDisk,
                                                 boolean resetViewBeforeLoading) {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.cacheInMemory(cacheInMemory);
        builder.cacheOnDisk(cacheOnDisk);
        builder.resetViewBeforeLoading(resetViewBeforeLoading);
        return builder.build();
    }

    /** The status line takes the event's navigation foreground colour, as the name above it does. */
    public static void applyConfigColors(ConfigInfo configInfo, TextView textView) {
        textView.setTextColor(Color.parseColor(configInfo.getNavFgColor()));
    }
}
