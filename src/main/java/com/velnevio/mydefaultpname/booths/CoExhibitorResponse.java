/*
 * Gson target whose coExhibitors JSON array fills the list; the empty constructor gives Gson a
 * constructor to use.
 */
package com.velnevio.mydefaultpname.booths;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoExhibitorResponse {
	
	@SerializedName("coExhibitors")
	private List<CoExhibitor> coExhibitors;
	
	public CoExhibitorResponse() {
		// No-Arg
	}
	
	/**
	 * Gson leaves this null when the response has no coExhibitors key.
	 */
	public List<CoExhibitor> getCoExhibitors() {
		return coExhibitors;
	}
}
