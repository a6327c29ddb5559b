/*
 * Builds one click listener per home screen tile, and each listener decides in a fixed priority
 * what a tap opens. A web link wins first; then action 43 opens a filtered search or the bucket
 * list, and action 44 launches an app for the tile's event id. Every remaining case goes to the
 * TileActionHandler. The context, handler and bucket flag come from the constructor and are shared
 * by all listeners the factory creates.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.BucketListActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.tiles.ClickListenerFactory;
import com.velnevio.mydefaultpname.tiles.TileActionHandler;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class ContainerTileClickListenerFactory implements ClickListenerFactory {

    /**
     * The fallback branch casts this to Activity, so it must be an Activity whenever a tap reaches
     * the handler.
     */
    private Context context;
    private TileActionHandler tileActionHandler;
    private final AppInfoDao appInfoDao;

    /**
     * Fixed at construction; it decides whether action 43 without a filter code opens the bucket
     * list.
     */
    private boolean hasBuckets;

    public ContainerTileClickListenerFactory(final Context context,
            final TileActionHandler tileActionHandler, final AppInfoDao appInfoDao,
            final boolean hasBuckets) {
        this.context = context;
        this.tileActionHandler = tileActionHandler;
        this.hasBuckets = hasBuckets;
        this.appInfoDao = appInfoDao;
    }

    @Override
    public View.OnClickListener createClickListener(final HomeScreenWidget widget) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty web link takes precedence over any action code the tile carries.
                if (EventUtils.isNotEmpty(widget.getWebLink())) {
                    if (widget.getExternalLink()) {
                        ActivityNavigator.openUrl(context, widget.getWebLink());
                    } else {
                        Context context = ContainerTileClickListenerFactory.this.context;
                        String webLink = widget.getWebLink();
                        // String.equals is case-sensitive, so only the exact extension string
                        // ".pdf" goes to openUrl; everything else opens in the in-app webview.
                        if (".pdf".equals(EventUtils.getFileExtension(webLink))) {
                            ActivityNavigator.openUrl(context, webLink);
                        } else {
                            ImageBinder.startActivityWithExtra(context, ContainerWebviewActivity.class,
                                    "webviewUrl", webLink);
                        }
                    }
                } else if (EventUtils.isNotEmpty(widget.getEventFilterCode()) && widget
                        .getAction() == 43) {

                    ImageBinder.startActivityWithExtra(context, ContainerSearchActivity.class,
                            "eventFilterCodeExtra", widget.getEventFilterCode());
                } else if (hasBuckets && widget
                        .getAction() == 43) {

                    // Reached only when the filter code is empty and hasBuckets is true. Example:
                    // action 43 with an empty code and hasBuckets false reaches the handler
                    // instead, whose case 43 opens search with a null filter code.
                    ImageBinder.launchActivity(context, BucketListActivity.class);
                } else if (widget.getAction() == 44) {
                    // The event id comes from the tile, and AppLauncher is given only the context
                    // and that id.
                    Context context = ContainerTileClickListenerFactory.this.context;
                    AppInfoDao storedApps = appInfoDao;
                    String eventIdToLoad = widget.getEventIdToLoad();
                    new AppLauncher(context, eventIdToLoad).launch();
                } else {
                    tileActionHandler.handleAction((Activity) context, widget.getAction());
                }

            }
        };
    }
}
