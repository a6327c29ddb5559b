/*
 * Resolves the Banner to show for a banner type from three sources in order: the app's banner
 * JSON, then BannerData rows matching the event ID and type, then the app's own landscape and
 * portrait banners. JSON that fails to parse yields a blank banner, which ends the search early.
 */
package com.velnevio.mydefaultpname.banners;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.List;
import java.util.Random;

/**
 * Picks a banner given some information about the event. For the rotation scheme, this class will
 * store information in object fields, so this picker shouldn't be shared between banner types.
 */
public class BannerPicker {

    /**
     * Static, so the index last chosen by the weighted draw is shared by every picker and every
     * banner type.
     */
    private static int lastIndex = 0;

    private BannerDataDao dataDao;
    private final AppInfo appInfo;
    private int rotationCounter = 0;

    public BannerPicker(final AppInfo appInfo, final BannerDataDao dataDao) {
        this.appInfo = appInfo;
        this.dataDao = dataDao;
    }

    public Banner pickBanner(final String bannerType) {
        Banner banner = null;

        if (EventUtils.isNotBlank(appInfo.getBannerJson())) {
            final HeaderBannerJson headerBannerJson =
                    HeaderBannerJson.parse(appInfo.getBannerJson());

            if (headerBannerJson != null) {
                // An unsupported type throws IllegalArgumentException here; NONE gives null and
                // falls through to the database lookup.
                final HeaderBanners headerBanners = headerBannerJson.getHeaderBanners(bannerType);

                if (headerBanners != null && headerBanners.getBanners() != null &&
                        headerBanners.getBanners().size() != 0) {
                    if (headerBanners.getBanners().size() == 1) {
                        banner = headerBanners.getBanners().get(0);
                        applyBaseUrl(headerBannerJson.getImageBaseUrl(), banner);
                    } else {
                        final List<Banner> bannerList = headerBanners.getBanners();
                        float totalChance = 0, curRangeTop = 0;
                        for (int i = 0; i < bannerList.size(); ++i) {
                            totalChance += bannerList.get(i).getChanceMultiplier();
                        }

                        // random point within [0, totalChance)
                        final float pickedChance =
                                totalChance * new Random().nextFloat();

                        // Weighted draw that skips the last index. Range tops only grow, so a
                        // point that lands in the last-picked range goes to the next index.
                        // Example: with multipliers 1, 1, 2 and a point of 1.5, index 1 is picked,
                        // or index 2 if index 1 was picked last.
                        for (int i = 0; i < bannerList.size(); ++i) {
                            curRangeTop += bannerList.get(i).getChanceMultiplier();
                            if (pickedChance < curRangeTop && lastIndex != i) {
                                banner = bannerList.get(i);
                                applyBaseUrl(headerBannerJson.getImageBaseUrl(), banner);
                                lastIndex = i;
                                break;
                            }
                        }

                        // Reached when the point falls in the final range and that index was
                        // picked last, or when every multiplier is zero, since 0 < 0 never holds.
                        if (banner == null) {
                            banner = bannerList.get(0);
                            applyBaseUrl(headerBannerJson.getImageBaseUrl(), banner);
                            lastIndex = 0;
                        }
                    }
                }
            } else {
                // When the JSON does not parse, this blank banner is returned and the database and
                // app fallbacks are skipped.
                banner = new Banner("", "");
            }

            if (banner != null) {
                return banner;
            }
        }

        QueryParams queryParams = new QueryParams();
        queryParams.addEqualFilter("appEventID", appInfo.getEventID());
        queryParams.addEqualFilter("bType", bannerType);

        List<BannerData> bannerList = dataDao.findList(queryParams);

        if (bannerList.size() > 0) {
            // Cycles through rows: with three rows, successive calls on one picker use indexes 0,
            // 1, 2, 0.
            int pickedUrlIdx = rotationCounter % bannerList.size();
            rotationCounter++;
            String landUrl = bannerList.get(pickedUrlIdx).getLandURL();
            String portUrl = bannerList.get(pickedUrlIdx).getPortURL();
            banner = new Banner(landUrl, portUrl);
        }

        if (banner != null) {
            return banner;
        }

        return new Banner(appInfo.getLandBanner(), appInfo.getPortBanner());
    }

    /**
     * Prefixes both URIs in place with the base URL and a slash. The JSON is parsed again on every
     * call, so each banner object is prefixed once.
     */
    private void applyBaseUrl(String baseUrl, Banner banner) {
        banner.setLandscapeBannerUri(baseUrl + "/" + banner.getLandscapeBannerUri());
        banner.setPortraitBannerUri(baseUrl + "/" + banner.getPortraitBannerUri());
    }
}
