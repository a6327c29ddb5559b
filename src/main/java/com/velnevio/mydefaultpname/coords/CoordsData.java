/*
 * Models one drawn stroke segment stored through ORMLite: a down point and an up point, highlight
 * and end-of-segment flags, a quality value, a colour string, two required row-key strings and an
 * optional foreign link to a NotesData row. doesIntersect lets callers hit-test another segment
 * against this one with a diagonal tolerance, using DefaultValues.segmentsIntersect for the
 * geometry.
 */
package com.velnevio.mydefaultpname.coords;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CoordsData implements Serializable {
	
	
	public static int NORMAL_QUALITY = 1;
	public static int HIGH_QUALITY = 2;
	
	@DatabaseField(columnName="id", generatedId=true)
	private long id;
	
	@DatabaseField(columnName="downx")
	public float downx;
	@DatabaseField(columnName="downy")
	public float downy;
	@DatabaseField(columnName="upx")
	public float upx;
	@DatabaseField(columnName="upy")
	public float upy;
	@DatabaseField(columnName="isHighlight")
	public boolean isHighlight = false;
	@DatabaseField(columnName="endSegment")
	public boolean endSegment = false;
	@DatabaseField(columnName="quality")
	public int quality;
	
	/**
	 * Tests the segment (ox,oy)-(px,py) against this segment, shifting both of its ends by +i and
	 * by -i on both axes for i from 0 to 19, and returns true on the first hit. The test therefore
	 * covers a band about 19 units wide along the diagonal. For i = 0 both calls test the
	 * unshifted segment.
	 */
	public boolean doesIntersect(float px, float py, float ox, float oy){
		for(int i = 0; i < 20; i++){
			if(DefaultValues.segmentsIntersect(ox + i, oy + i, px + i, py + i, downx, downy, upx, upy)){
				return true;
			}
			
			if(DefaultValues.segmentsIntersect(ox - i, oy - i, px - i, py - i, downx, downy, upx, upy)){
				return true;
			}
		}
		return false;
	}


	/**
	 * With foreign = true, ORMLite stores only the NotesData id in notesData_id, so a loaded
	 * CoordsData holds a NotesData carrying just that id unless it is refreshed.
	 */
	@DatabaseField(columnName = "notesData_id", foreign = true)
	private NotesData notesData;

	public NotesData getNotesData() {
		return notesData;
	}

	public void setNotesData(NotesData notesData) {
		this.notesData = notesData;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * These columns are declared not-null but start as null, so both IDs must be set before the
	 * row is inserted or the database rejects it.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	
	/**
	 * Also not-null; it is set through setColor or the full constructor.
	 */
	@DatabaseField(canBeNull = false, columnName = "drawColor")
	private String drawColor = null;
	
	public String getColor() {
		return drawColor;
	}

	public void setColor(String drawColor) {
		this.drawColor = drawColor;
	}
	
	@Override
	public String toString(){
		return "DownX: " + downx +
				"\nDownY: " + downy + 
				"\nUpX: " + upx + 
				"\nUpY: " + upy;
	}
	

	public CoordsData(){}
	
	/**
	 * The color argument is stored in drawColor, which getColor and setColor also use.
	 */
	public CoordsData(float downx, float downy, float upx, float upy, boolean isHighlight, boolean endSegment, int quality, String appEventID, String appClientID, String color){
		this.downx = downx;
		this.downy = downy;
		this.upx = upx;
		this.upy = upy;
		this.isHighlight = isHighlight;
		this.endSegment = endSegment;
		this.quality = quality;
		this.appEventID = appEventID;
		this.appClientID = appClientID;
		this.drawColor = color;
	}

}
