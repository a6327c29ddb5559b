/*
 * Gson model of the app's banner JSON: an image base URL plus one HeaderBanners group per screen,
 * each read from the key in its annotation. Lombok's @Data generates the accessors that
 * BannerPicker uses. getHeaderBanners maps a BannerData type constant to its group, and
 * getAllBannerUris flattens every group into full image URLs.
 */
package com.velnevio.mydefaultpname.banners;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class HeaderBannerJson implements Serializable {

    /**
     * Has no annotation, so Gson reads it from the key imageBaseUrl; it is joined to each relative
     * banner URI with a slash.
     */
    private String imageBaseUrl;

    @SerializedName("Posters")
    private HeaderBanners posters;
    @SerializedName("Presentations")
    private HeaderBanners presentations;
    @SerializedName("Home Screen")
    private HeaderBanners homeScreens;
    @SerializedName("Default")
    private HeaderBanners standards;
    @SerializedName("More Info")
    private HeaderBanners moreInfos;
    @SerializedName("People")
    private HeaderBanners people;
    @SerializedName("Expo")
    private HeaderBanners expos;
    @SerializedName("Search")
    private HeaderBanners search;

    public static HeaderBannerJson parse(final String bannerJson) {
        final Gson gson = new Gson();

        // Any parse exception yields null, which BannerPicker turns into a blank banner.
        try {
            return gson.fromJson(bannerJson, HeaderBannerJson.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Groups are added in this order: posters, presentations, people, expos, home, default, more
     * info, search. Each banner adds two entries, landscape then portrait; missing groups or lists
     * add nothing.
     */
    public List<String> getAllBannerUris() {
        ArrayList<String> bannerUris = new ArrayList<>(10);

        if (posters != null) {
            addBannerUris(bannerUris, posters.getBanners());
        }

        if (presentations != null) {
            addBannerUris(bannerUris, presentations.getBanners());
        }

        if (people != null) {
            addBannerUris(bannerUris, people.getBanners());
        }

        if (expos != null) {
            addBannerUris(bannerUris, expos.getBanners());
        }

        if (homeScreens != null) {
            addBannerUris(bannerUris, homeScreens.getBanners());
        }

        if (standards != null) {
            addBannerUris(bannerUris, standards.getBanners());
        }

        if (moreInfos != null) {
            addBannerUris(bannerUris, moreInfos.getBanners());
        }

        if (search != null) {
            addBannerUris(bannerUris, search.getBanners());
        }

        return bannerUris;
    }

    private void addBannerUris(final List<String> bannerUris, final List<Banner> banners) {
        if (banners != null && banners.size() > 0) {
            for (int i = 0, len = banners.size(); i < len; ++i) {
                final Banner curBanner = banners.get(i);
                // Same base-plus-slash form that BannerPicker.applyBaseUrl produces: base b and
                // URI x.png give b/x.png.
                bannerUris.add(getImageBaseUrl() + '/' +
                        curBanner.getLandscapeBannerUri());
                bannerUris.add(getImageBaseUrl() + '/' +
                        curBanner.getPortraitBannerUri());
            }
        }
    }
    /**
     * NONE maps to null, any unlisted type throws IllegalArgumentException, and a null type throws
     * NullPointerException from the String switch.
     */
    public HeaderBanners getHeaderBanners(final String bannerType) {
        switch (bannerType) {
            case BannerData.PRESENTATIONS:
                return presentations;
            case BannerData.POSTERS:
                return posters;
            case BannerData.HOME:
                return homeScreens;
            case BannerData.NONE:
                return null;
            case BannerData.DEFAULT:
                return standards;
            case BannerData.MORE_INFO:
                return moreInfos;
            case BannerData.PEOPLE:
                return people;
            case BannerData.EXPO:
                return expos;
            case BannerData.SEARCH:
                return search;
            default:
                throw new IllegalArgumentException("Banner type not supported: " + bannerType);
        }
    }
}
