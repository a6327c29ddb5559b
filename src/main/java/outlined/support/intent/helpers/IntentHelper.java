package outlined.support.intent.helpers;

import android.content.Context;
import android.content.Intent;

/**
 * Shared intent helper of the secondary menu items.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    public static void startActivityWithExtra(Context context, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
