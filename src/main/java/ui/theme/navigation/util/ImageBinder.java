package ui.theme.navigation.util;

import android.graphics.Color;
import android.widget.TextView;

import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * Navigation-bar colours for the header of the lead actions screen.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    /** Header text takes the navigation foreground colour, like the header's icons. */
    public static void applyNavTextColor(ConfigInfo configInfo, TextView textView) {
        textView.setTextColor(Color.parseColor(configInfo.getNavFgColor()));
    }
}
