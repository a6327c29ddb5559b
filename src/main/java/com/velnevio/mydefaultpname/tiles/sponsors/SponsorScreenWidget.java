/*
 * Describes one sponsor screen widget that is both stored through ORMLite and filled from JSON
 * through Gson names. It holds type, timing, image mode, colors, its owning screen, a progress bar
 * and image sets. The background color can arrive either as a direct Android value or inside a
 * nested colors object, and getBgRGBA chooses between them. Lombok @Data supplies the other
 * accessors and skips generating getBgRGBA because one is written here.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.velnevio.mydefaultpname.EventUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.Getter;

@DatabaseTable
@Data
public class SponsorScreenWidget implements Serializable {
	@DatabaseField(columnName="fullScreenWidgetType") public int fswType;
	public static final int SELECT_NEXT_IMAGE_MODE = 0;
    public static final int RANDOM_NEXT_IMAGE_MODE = 1;
    @DatabaseField(columnName="timeInterval") public float timeInterval;

	/**
	 * The local row key is generated; the server's identifier is kept in its own column, so the
	 * two never clash.
	 */
	@DatabaseField(generatedId=true, columnName="id") private long internalId;
	@DatabaseField(columnName="serverId") private int id;
	@DatabaseField(canBeNull = false, columnName="appEventID") private String appEventID 
	                                                                    = null;

	@SerializedName("androidBgRgba")
	@DatabaseField(columnName="backgroundRGBA") private String bgRGBA;
	
	@DatabaseField(columnName="isFlickEnabled") private boolean isFlickEnabled;
	@DatabaseField(columnName="nextImageMode") private int nextImageMode;
    
    /**
     * Without auto-refresh, a loaded widget's screen has only its id filled in until it is
     * refreshed.
     */
    @DatabaseField(columnName="sponsorScreen", 
            foreign = true, 
            foreignAutoRefresh = false) private SponsorScreen sponsorScreen;
    
 	/**
 	 * Auto-refresh makes loading a widget also load its progress row.
 	 */
 	@DatabaseField(columnName="sponsorScreenProgressId", 
			   foreign = true, 
	           foreignAutoRefresh = true) 
            private SponsorScreenProgress progress;
    
   /**
    * Eager, so the image sets are read together with the widget.
    */
   @ForeignCollectionField(eager=true) 
    private ForeignCollection<SponsorScreenImageSet> imageSet;
    /**
     * Has no database annotation, so it is not stored in the widget table.
     */
    private Map<String, SponsorScreenImageSet> images;
    
    @Getter
    public class ColorsHash implements Serializable {
        @SerializedName("bgRGBA")
        String backgroundColor;
    }
    
    @SerializedName("colors")
    private ColorsHash colorsHash;
    
    /**
     * Returns the Android background color if set, otherwise the one from the
     * colors hash, otherwise an empty string.
     */
    public String getBgRGBA() {
       if (EventUtils.isNotEmpty(bgRGBA)) {
            return bgRGBA;
       } else {
        // Example: with bgRGBA empty and a colors object whose bgRGBA is set, that nested value is
        // returned; with no colors object the result is an empty string.
        if (colorsHash != null) { 
            return colorsHash.getBackgroundColor();
        } else {
            return "";
        }
       }
    } 
}
