/*
 * Holds raw strings from JSON and turns them into colors only when a getter is called, so a bad
 * value fails late and falls back without breaking deserialization. Each color getter pairs one
 * field with its own default through the shared parse helper. The non-color fields are returned
 * exactly as stored. Initial field values are what the getters return when the JSON omits a key,
 * since Gson builds the object through its no-argument constructor.
 */
package com.velnevio.mydefaultpname.posters;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Poster screen settings, read by Gson from the "posters" object of the event JSON. Colors come as
 * color strings ("#RRGGBB" or a color name); a missing or unreadable color gives its default.
 */
public class PosterSettings implements Serializable {

	@SerializedName("backgroundColor")
	private String backgroundColor;
	@SerializedName("foregroundColor")
	private String foregroundColor;
	@SerializedName("headerBackgroundColor")
	private String headerBackgroundColor;
	@SerializedName("headerTextColor")
	private String headerTextColor;
	@SerializedName("cellTextColor")
	private String cellTextColor;
	@SerializedName("audioLabelColor")
	private String audioLabelColor;
	@SerializedName("indexForegroundColor")
	private String indexForegroundColor;
	@SerializedName("indexBackgroundColor")
	private String indexBackgroundColor;
	// Web service date format; before this date the poster abstract is not shown.
	@SerializedName("posterEmbargoDate")
	private String posterEmbargoDate;
	// "True" (any case) shows the poster date and time.
	@SerializedName("showDateTime")
	private String showDateTime = "True";
	// "1" hides date and time, "2" hides the time only.
	@SerializedName("hideDateTime")
	private String hideDateTime = "";
	// Label shown before the poster's track.
	@SerializedName("posterTrackLabel")
	private String posterTrackLabel = "Track";
	// false moves the presenter table directly after the abstract.
	@SerializedName("abstractBelowPresenterTable")
	private boolean abstractBelowPresenterTable = true;

	/**
	 * Null or empty input skips parsing. Anything Color.parseColor rejects with
	 * IllegalArgumentException, such as "#12" or an unknown name, also yields the default, so no
	 * color getter throws.
	 */
	private static int parse(String color, int defaultColor) {
		if (color == null || color.isEmpty()) {
			return defaultColor;
		}
		try {
			return Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			return defaultColor;
		}
	}

	public int getBackgroundColor() {
		return parse(backgroundColor, Color.WHITE);
	}

	public int getForegroundColor() {
		return parse(foregroundColor, Color.BLACK);
	}

	public int getHeaderBackgroundColor() {
		return parse(headerBackgroundColor, Color.LTGRAY);
	}

	public int getHeaderTextColor() {
		return parse(headerTextColor, Color.BLACK);
	}

	public int getCellTextColor() {
		return parse(cellTextColor, Color.BLACK);
	}

	public int getAudioLabelColor() {
		return parse(audioLabelColor, Color.DKGRAY);
	}

	public int getIndexForegroundColor() {
		return parse(indexForegroundColor, Color.BLACK);
	}

	public int getIndexBackgroundColor() {
		// With the transparent default, an unset index background lets whatever is beneath it show
		// through.
		return parse(indexBackgroundColor, Color.TRANSPARENT);
	}

	public String getPosterEmbargoDate() {
		return posterEmbargoDate;
	}

	/**
	 * Returns the raw string, e.g. "true" or "TRUE"; any case comparison is left to the caller.
	 */
	public String getshowDateTime() {
		return showDateTime;
	}

	public String getHideDateTime() {
		return hideDateTime;
	}

	public String getPosterTrackLabel() {
		return posterTrackLabel;
	}

	/**
	 * A missing JSON key keeps the true default.
	 */
	public boolean getAbstractBelowPresenterTable() {
		return abstractBelowPresenterTable;
	}
}
