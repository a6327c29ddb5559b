/*
 * Gson-mapped co-exhibitor entry that sorts by its order field and turns its logo value into a
 * full image URL.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventUtils;
import com.google.gson.annotations.SerializedName;

public class CoExhibitor implements Comparable {

	@SerializedName("company")		private String companyName;
	@SerializedName("website")		private String website;
	@SerializedName("externalLink")	private boolean externalLink;
	@SerializedName("logo")			private String logo;
	@SerializedName("order")		private int order;

	@Override
	public int compareTo(Object another) {
		CoExhibitor anotherPerson = (CoExhibitor)another;
		// Ascending by order; for example, order 2 against 5 gives -3, so the lower order sorts
		// first.
		return this.order - anotherPerson.order;
	}

	public String getCompanyName() {
		return companyName;
	}
	
	public String getWebsite() {
		return website;
	}
	
	public boolean isExternalLink() {
		return externalLink;
	}
	
	public boolean hasLogo() {
		return EventUtils.isTruthyString(logo);
	}
	
	/**
	 * Returns an empty string when there is no usable logo; otherwise the logo value fills the
	 * fixed uploads path.
	 */
	public String getLogoUrl() {
		String logoUrl = 
			hasLogo() ? String.format("http://www.event-uploads.example/uploads/harvester/photos/%s", logo)
					  : "";
		return logoUrl;
	}
	
}
