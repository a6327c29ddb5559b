/*
 * Tutorial configuration read with Gson: a menu label, the base URL for sponsor images, and the
 * ordered widget list that the tutorial screen steps through.
 */
package com.velnevio.mydefaultpname.tutorial;

import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class TutorialSettings implements Serializable {

    @SerializedName("menuLabel")
    private String menuLabel;

    @SerializedName("imageUrl")
    private String imageBaseUrl;

    @SerializedName("widgets")
    List<SponsorScreenWidget> sponsorScreenWidgets = Collections.emptyList();

    /**
     * Returns an empty list instead of null, for example when the JSON sets "widgets" to null.
     */
    public List<SponsorScreenWidget> getSponsorScreenWidgets() {
        return sponsorScreenWidgets == null ? Collections.<SponsorScreenWidget>emptyList() : sponsorScreenWidgets;
    }

}
