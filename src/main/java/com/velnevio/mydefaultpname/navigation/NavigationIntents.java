/*
 * Builds the Intents used for navigation through a single shared instance. Account creation opens
 * an external URL when the app info supplies one and otherwise falls back to DelegatedActivity.
 * Each fallback picks its screen through the activityDelegateExtraId extra.
 */
package com.velnevio.mydefaultpname.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;

public class NavigationIntents {
    private static NavigationIntents instance = new NavigationIntents();

    private NavigationIntents() {
    }

    public static NavigationIntents getInstance() {
        if (instance == null) {
            instance = new NavigationIntents();
        }
        return instance;
    }

    public Intent createBannerIntent(Context context) {
        return new Intent(context, BannerActivity.class);
    }

    public Intent createAccountIntent(Context context, AppInfo appInfo) {
        if (DefaultValues.hasText(appInfo.getCreateAccountUrl())) {
            String url = appInfo.getCreateAccountUrl();
            if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK is required when the intent is started from a non-Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        Intent intent = new Intent(context, DelegatedActivity.class);
        // 3, 2 and 6 select which delegate DelegatedActivity runs for account, presentations and
        // tutorial.
        intent.putExtra("activityDelegateExtraId", 3);
        return intent;
    }

    public Intent createPresentationsIntent(Context context) {
        Intent intent = new Intent(context, DelegatedActivity.class);
        intent.putExtra("activityDelegateExtraId", 2);
        return intent;
    }

    public Intent createTutorialIntent(Context context) {
        Intent intent = new Intent(context, DelegatedActivity.class);
        intent.putExtra("activityDelegateExtraId", 6);
        return intent;
    }
}
