/*
 * Binds a picked Banner to an ImageView. It records a view for banners with a positive ID and
 * loads the landscape or portrait URI through the ImageLoader with memory and disk caching. It
 * then sets the accessibility label and installs a click handler. A web link gets a handler that
 * opens a URL or a document; a content link gets one that passes the link to a QR-code handler for
 * the event.
 */
package com.velnevio.mydefaultpname.banners;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.tiles.ItemTracker;

public class EventBannerBinder implements BannerBinder {
    private final Banner banner;
    private ItemTracker tracker;
    private String eventId;
    private ImageLoader imageLoader = null;
    private ImageOptions displayOptions;
    private AppImageListener imageCallback;

    public EventBannerBinder(final Banner banner,
            ImageLoader imageLoader, ItemTracker tracker, String eventId,
            AppImageListener imageCallback) {
        // Both caches are enabled once per binder, and these options are reused on every bind.
        ImageOptions.Builder b = new ImageOptions.Builder();
        b.cacheInMemory(true);
        b.cacheOnDisk(true);
        displayOptions = b.build();

        this.banner = banner;
        this.imageLoader = imageLoader;
        this.tracker = tracker;
        this.eventId = eventId;
        this.imageCallback = imageCallback;
    }

    @Override
    public void bind(final ImageView imageView) {
        // A null view returns before any tracking, so no view is counted.
        if (imageView == null) {
            return;
        }

        // Only banners with a positive ID are reported to the tracker, here and on web-link taps.
        if (banner.getId() > 0) {
            tracker.bannerViewed(banner);
        }

        if (EventUtils.isLandscape(imageView.getContext())) {
            final String landUri = banner.getLandscapeBannerUri();

            // The callback, when present, is passed to the loader; the factory leaves it null when
            // built without one.
            if (imageCallback != null) {
                imageLoader.displayImage(imageView, landUri,
                        displayOptions, imageCallback);
            } else {
                imageLoader.displayImageWithOptions(imageView, landUri,
                        displayOptions);
            }
        } else {
            final String portUri = banner.getPortraitBannerUri();

            if (imageCallback != null) {
                imageLoader.displayImage(imageView, portUri,
                        displayOptions, imageCallback);
            } else {
                imageLoader.displayImageWithOptions(imageView, portUri,
                        displayOptions);
            }
        }

        // A blank label leaves any existing content description in place.
        if (EventUtils.isNotBlank(banner.getAccessibilityLabel())) {
            imageView.setContentDescription(banner.getAccessibilityLabel());
        }

        if (EventUtils.isNotBlank(banner.getWebLink())) {
            // External links open as URLs and other links as documents; both handlers first record
            // the tap.
            if (banner.isExternalLink()) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View arg0) {
                        if (banner.getId() > 0) {
                            tracker.bannerTapped(banner);
                        }

                        ActivityNavigator.openUrl(arg0.getContext(), banner.getWebLink());
                    }
                });
            } else {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View arg0) {
                        if (banner.getId() > 0) {
                            tracker.bannerTapped(banner);
                        }

                        ActivityNavigator.openDocument(arg0.getContext(), banner.getWebLink());
                    }
                });
            }
        }

        // Set after the web-link listener, so when both links are present this listener replaces
        // it, and taps are then not tracked.
        if (EventUtils.isNotBlank(banner.getContentLink())) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View arg0) {
                    // The handler is chosen from the content link itself and receives the
                    // Conference for this binder's event ID.
                    EventUtils.createQrCodeHandler(banner.getContentLink())
                            .handle(arg0.getContext(), banner.getContentLink()
                            , Conference.getConference(eventId)
                    );
                }
            });
        }
    }
}
