package common.ui.intent.helpers;

import android.content.Context;
import android.content.Intent;

/**
 * Shared intent helpers of the container tile wall.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static void launchActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public static void launchActivityWithExtra(Context context, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
