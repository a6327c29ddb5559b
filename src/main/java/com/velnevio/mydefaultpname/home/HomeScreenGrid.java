/*
 * Holds one home screen layout for an event and client, serving both as an ORMLite table row and
 * as the shape Gson parses from JSON. Lombok's @Data supplies accessors, equality and toString.
 * Widgets arrive by two routes: an eager foreign collection that ORMLite fills on reads, and a
 * plain list that is never stored.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
public class HomeScreenGrid implements Serializable {

    public static final String GRAB_BAG_TYPE = "GrabBag";

    public static final String BRICKWALL_TYPE = "Brickwall";

    public static final int SMALL_PORTRAIT_COL_WIDTH = 6;
    public static final int DEFAULT_COL_WIDTH = 12;

    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * NOT NULL column that defaults to null, so it must be assigned before the row is saved; the
     * same holds for appClientID.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;

    @DatabaseField(columnName = "imageBaseUrl")
    private String imageBaseUrl;

    @DatabaseField(columnName = "cellSpacing")
    private int cellSpacing;

    @DatabaseField(columnName = "isCanvasBg")
    private int isCanvasBg;

    @SerializedName("barColorRGBA")
    @DatabaseField(columnName = "bgRGBA")
    private String bgRGBA;
    
    @ForeignCollectionField(eager=true)
    @ToString.Exclude
    private ForeignCollection<HomeScreenWidget> widgetsCollection;

    /**
     * Not a database column, so its contents live only in memory, for example after parse.
     */
    @ToString.Exclude
    private List<HomeScreenWidget> widgets;

    @DatabaseField(columnName = "check")
    private String check;

    @DatabaseField(columnName = "isPhonePortModeOn")
    private boolean isPhonePortModeOn;

    @DatabaseField(columnName = "gridType")
    private String gridType;

    @DatabaseField(columnName = "grabBagWidgetId")
    private String grabBagWidgetId;

    /**
     * Saved as the referenced banner's id; foreignAutoRefresh loads the whole banner object each
     * time a grid is read.
     */
    @DatabaseField(columnName = "stickyBannerId", foreign = true, foreignAutoRefresh = true)
    @SerializedName("stickyBanner")
    private StickyBanners stickyBanners;

    @SerializedName("hideMenu2")
    @DatabaseField(columnName = "hideSecondaryMenu")
    private boolean hideSecondaryMenu;

    public static HomeScreenGrid parse(String json) {
        return new Gson().fromJson(json, HomeScreenGrid.class);
    }

    public boolean hasCanvasBackground() {
        // Only the value 1 counts as a canvas background; 0, 2 or -1 all give false.
        return isCanvasBg == 1;
    }

    /**
     * Accessor without the is prefix, answering the flag that JSON supplies under the key
     * hideMenu2.
     */
    public boolean hideSecondaryMenu() {
        return hideSecondaryMenu;
    }
}
