package shared.code.helpers.common;

import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;

/**
 * Shared path and layout helpers of the home tiles.
 */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /**
     * Appends the grid's image base URL and then the suffix, so the file name can follow.
     */
    public static StringBuilder appendWithSuffix(HomeScreenGrid grid, StringBuilder builder, String suffix) {
        return builder.append(grid.getImageBaseUrl()).append(suffix);
    }

    public static RelativeLayout.LayoutParams relativeParams(int width, int height, int verb, int anchorId) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchorId);
        return params;
    }
}
