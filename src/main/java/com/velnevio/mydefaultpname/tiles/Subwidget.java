package com.velnevio.mydefaultpname.tiles;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates getters, setters, equals and hashCode over every field, including the tileRow
 * reference, and the no-argument constructor is what ORMLite uses to build rows.
 */
@Data
@NoArgsConstructor
public class Subwidget implements Serializable {

	/**
	 * Values stored in the type column; a row holding any other number matches none of these
	 * three.
	 */
	public final static int LABEL_TYPE = 0;
	public final static int IMAGE_TYPE = 1;
	public final static int BUTTON_TYPE = 2;
	
	
	/**
	 * Zero until ORMLite inserts the row and assigns the generated key.
	 */
	@DatabaseField(generatedId = true,columnName="id")
	private long id;
	
	
	/** The EventID	*/
	@DatabaseField(columnName="appEventID",canBeNull=false)
	private String appEventID = null;
	
	/** The ClientID	*/
	@DatabaseField(columnName="appClientID",canBeNull=false)
	private String appClientID = null;
	
	/** Width of the item	 */
	@DatabaseField(columnName="scaleWidth")
	private float scaleWidth;
	
	/** Type of the subwidget 	*/
	@DatabaseField(columnName="type")
	private int type;
	
	/** Type of action to be done	*/
	@DatabaseField(columnName="action")
	private int action;
	
	
	/** Background color */
	@DatabaseField(columnName="backgroundRGBA")
	private String bgRGBA;
	
	/** Heading of the item */
	@DatabaseField(columnName="heading")
	private String heading;
	
	/** Heading's font color	 */
	@DatabaseField(columnName="headingColor")
	private String headingColor;
	
	/** Heading's text justification	 */
	@DatabaseField(columnName="headingJustification")
	private String headingJustification;
	
	/** Heading's location	 */
	@DatabaseField(columnName="headingLocation")
	private String headingLocation;
	
	/** Heading's text size	 */
	@DatabaseField(columnName="fontSize")
	private String fontSize;
	
	/** Font Scale  	 */
	@DatabaseField(columnName="fontScale")
	private float fontScale;
	
	/** Heading is bold or not */
	@DatabaseField(columnName="isBold")
	private boolean isBold;
	
	
	/** Background image	 */
	@DatabaseField(columnName="bgImage")
	private String bgImage;
	
	/** Bottom Fill	*/
	@DatabaseField(columnName="bottomFill")
	private String bottomFill;
	
	/** Name of Image */
	@DatabaseField(columnName="imageName")
	private String imageName;
	
	/** The TileRow this subwidget belongs to	*/
	@DatabaseField(columnName = "tileRow",foreign = true,foreignAutoRefresh=true)
	private TileRow tileRow;
	
	/**
	 * Returns an empty string regardless of contents, so logging a Subwidget shows nothing about
	 * it.
	 */
	@Override
	public String toString() {
		return "";
	}

}
