/*
 * Serializable wrapper holding one screen's list of Banner entries, with a getter generated by
 * Lombok.
 */
package com.velnevio.mydefaultpname.banners;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HeaderBanners implements Serializable {
    private final List<Banner> banners;

    public HeaderBanners(final List<Banner> banners) {
        this.banners = banners;
    }

}
