package shared.ui.text.util;

import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;

/**
 * Shared text helper of the create-account and event-code screens.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static boolean hasText(TextView field) {
        return EventUtils.hasText(field.getText().toString());
    }
}
