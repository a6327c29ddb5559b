package shared.util.outline.helpers;

import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;

/**
 * Shared path, text and layout helpers of the profile and QR code tiles.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    /**
     * Appends the grid's image base URL and then the separator, so the file name can follow.
     */
    public static StringBuilder appendWithSeparator(HomeScreenGrid grid, StringBuilder builder, String separator) {
        return builder.append(grid.getImageBaseUrl()).append(separator);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static RelativeLayout.LayoutParams paramsWithRule(int width, int height, int verb, int anchorId) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchorId);
        return params;
    }
}
