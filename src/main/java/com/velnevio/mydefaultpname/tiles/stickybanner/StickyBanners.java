/*
 * Serves as both the ORMLite table and the Gson model for a sticky-banner set tied to an event id.
 * It holds settings stored as a serialized blob and the banners as a child collection, with
 * accessors generated by Lombok.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@DatabaseTable
public class StickyBanners implements Serializable {

  @DatabaseField(generatedId = true, columnName = "id")
  private long internalId;

  @DatabaseField(canBeNull = false, columnName = "appEventID")
  private String appEventID = null;

  /**
   * The settings are kept out of Lombok's equals, hashCode and toString, and are read from the
   * JSON key "settings".
   */
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  @DatabaseField(columnName = "settingsCol", dataType = DataType.SERIALIZABLE)
  @SerializedName("settings")
  private StickyBannerSettings settings;

  /**
   * This collection is eager, so the children load together with the parent, and it is the
   * collection that StickyBannerRenderer reads.
   */
  @ForeignCollectionField(eager = true)
  private ForeignCollection<StickyBanner> bannerCollection;

  private List<StickyBanner> banners;
}
