/*
 * Gson-mapped banner record whose JSON keys come from the @SerializedName annotations; for
 * example, "landImage" fills landscapeBannerUri. Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.velnevio.mydefaultpname.banners;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class Banner implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("landImage")
    private String landscapeBannerUri;
    @SerializedName("portImage")
    private String portraitBannerUri;
    @SerializedName("chanceMult")
    private float chanceMultiplier;
    @SerializedName("externalLink")
    private boolean externalLink;
    @SerializedName("webLink")
    private String webLink;
    @SerializedName("accessibilityLabel")
    private String accessibilityLabel;
    @SerializedName("contentLink")
    private String contentLink;

    /**
     * Sets only the two image URIs; the other fields keep Java defaults of zero, false or null.
     */
    public Banner(String landscapeBannerUri, String portraitBannerUri) {
        this.landscapeBannerUri = landscapeBannerUri;
        this.portraitBannerUri = portraitBannerUri;
    }
}
