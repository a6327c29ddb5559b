/*
 * Chooses and builds the BannerBinder for a banner type. Which fields are set depends on the
 * constructor: the container constructor sets only containerInfo and imageLoader, while the app
 * constructors set appInfo, the DAO, the tracker and, in one case, an image callback. createBinder
 * returns an empty binder for a null type. For the event banner type it returns an orientation
 * binder built from the container's two URIs. For any other type it wraps a BannerPicker's banner
 * in an EventBannerBinder.
 */
package com.velnevio.mydefaultpname.banners;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.tiles.ItemTracker;

public class BannerBinderFactory {
    private ImageLoader imageLoader;
    private BannerDataDao bannerDataDao;
    private AppInfo appInfo;
    private ContainerInfo containerInfo;
    private ItemTracker tracker;
    /**
     * Null unless the five-argument constructor is used; EventBannerBinder then loads images
     * without a callback.
     */
    private AppImageListener imageCallback;

    public BannerBinderFactory(ContainerInfo containerInfo, final ImageLoader imageLoader) {
        this.containerInfo = containerInfo;
        this.imageLoader = imageLoader;
    }

    public BannerBinderFactory(AppInfo appInfo, final BannerDataDao bannerDataDao,
            ImageLoader imageLoader, ItemTracker tracker) {
        this.appInfo = appInfo;
        this.bannerDataDao = bannerDataDao;
        this.imageLoader = imageLoader;
        this.tracker = tracker;
    }

    public BannerBinderFactory(AppInfo appInfo, BannerDataDao bannerDataDao,
            ImageLoader imageLoader, ItemTracker tracker, AppImageListener imageCallback) {
        this.appInfo = appInfo;
        this.bannerDataDao = bannerDataDao;
        this.imageLoader = imageLoader;
        this.tracker = tracker;
        this.imageCallback = imageCallback;
    }

    public BannerBinder createBinder(final String bannerType) {
        BannerPicker picker = new BannerPicker(appInfo, bannerDataDao);
        // Checked before the switch, because switching on a null String throws a
        // NullPointerException.
        if (bannerType == null) {
            return new EmptyBannerBinder();
        }

        BannerBinder bannerBinder;
        switch (bannerType) {

            case BannerData.EVENT_BANNER:
                // containerInfo is set only by the container constructor, so factories built from
                // appInfo bind nothing for this type.
                if (containerInfo != null) {
                    final Banner banner = new Banner(containerInfo.getLandBanner(), containerInfo.getPortBanner());
                    bannerBinder = new OrientationBannerBinder(imageLoader, banner);
                } else {
                    bannerBinder = new EmptyBannerBinder();
                }
                break;
            default:
                // The picker is created on every call, so its database rotation counter starts at
                // zero each time.
                Banner banner = picker.pickBanner(bannerType);
                bannerBinder = new EventBannerBinder(
                        banner, imageLoader, tracker, appInfo.getEventID(), imageCallback);
                break;
        }

        return bannerBinder;
    }
}
