/*
 * ORMLite entity for one row of tiles inside a home screen widget, with a generated id and a
 * required event and client id. Subwidgets point back to the row through their own foreign field,
 * and the eager collection loads them whenever the row is read.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TileRow implements Serializable {

	@DatabaseField(generatedId = true,columnName="id")
	private long id;
	/** The EventID	*/
	@DatabaseField(columnName="appEventID",canBeNull=false)
	private String appEventID = null;
	/** The ClientID	*/
	@DatabaseField(columnName="appClientID",canBeNull=false)
	private String appClientID = null;
	/** Foreign Widget to which this row belongs	*/
	@DatabaseField(columnName = "homeScreenWidget",foreign = true,foreignAutoRefresh=true)
	private HomeScreenWidget widget;

	/** Scale of the tile height */
	@DatabaseField(columnName = "scaleHeight")
	private float scaleHeight;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<Subwidget> subwidgetCollection;
	/**
	 * This field has no database annotation, so ORMLite neither saves nor loads it, unlike the
	 * collection above it.
	 */
	private List<Subwidget> subwidgets;
	
	@Override
	public String toString() {
		return "";
	}
	
}
