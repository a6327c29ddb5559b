/*
 * Maps a sponsor screen row for ORMLite: an image base URL, a generated id, a required event id
 * and a foreign link to its home screen widget. It also carries an eagerly loaded collection of
 * the widgets shown on the screen, which the activity walks in iteration order.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@DatabaseTable
@EqualsAndHashCode
@ToString
public class SponsorScreen implements Serializable {

    @DatabaseField(columnName = "imageUrl")
    @Getter
    @Setter
    String imageUrl;

    @DatabaseField(columnName = "id", generatedId = true)
    @Getter
    @Setter
    private long id;
    
    @DatabaseField(columnName = "appEventID", canBeNull = false)
    @Getter @Setter private String appEventID = null;  

    /**
     * Eager loading fills this collection when the row is read, so callers can iterate it without
     * a separate query.
     */
    @Getter
    @Setter
    @ForeignCollectionField(eager = true)
    private ForeignCollection<SponsorScreenWidget> widgetsCollection;
    
    /**
     * This field has no database column and is not stored; the activity reads widgetsCollection
     * instead.
     */
    @Setter 
    @Getter
    private List<SponsorScreenWidget> widgets;
    
    @DatabaseField(columnName = "homeScreenWidget", foreign = true)
    @Getter
    @Setter
    private HomeScreenWidget homeScreenWidget;
    
    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public SponsorScreen() {
        
    }

    
}
