package common.support.app.util;

import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;

/**
 * Shared text helper of the login screen.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static boolean hasText(TextView field) {
        return EventUtils.hasText(field.getText().toString());
    }
}
