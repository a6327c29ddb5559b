/*
 * Holds one news item as an ORMLite-mapped, serializable row, with every column kept as a String.
 * Captions and icons build up as "@@@"-joined lists through setC and setI. NewsImagePrefetcher and
 * NewsSearchActivity later split those lists apart, using imageUrl as the prefix for each icon
 * name. equals and hashCode cover all fifteen columns. compareTo orders items for display by order
 * and then, for unordered items, by dateString. isNew checks dateTime against the current clock to
 * decide the "new" badge.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.EventUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

/**
 * Serializable because NewsSearchActivity passes an instance as an Intent extra under "newsData";
 * Comparable so Collections.sort can order a loaded list.
 */
public class NewsData implements Serializable, Comparable<NewsData> {

	public static final String STORY = "Story";
	/**
	 * iType value that makes NewsSearchActivity show a photo count and image grid instead of link
	 * buttons.
	 */
	public static final String PHOTO_COLLECTION = "Photo Collection";

	private static final long serialVersionUID = -3920065326888740983L;
	

	/**
	 * Primary key: NewsDataStore.createOrUpdate matches existing rows on it, and deleteMissing
	 * filters on it.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id = null;

	/**
	 * Every query in these files filters on this column: the store's deleteMissing, the feed's uts
	 * lookup, the prefetcher and the search screen.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "order")
	private String order = null;
	
	@DatabaseField(columnName = "iType")
	private String iType = null;

	@DatabaseField(columnName = "title")
	private String title = null;

	@DatabaseField(columnName = "text")
	private String text = null;

	@DatabaseField(columnName = "dateString")
	private String dateString = null;

	/**
	 * NewsFeed reads the highest stored value (query ordered "uts desc", limit 1) and sends it as
	 * the UTS request parameter.
	 */
	@DatabaseField(columnName = "uts")
	private String uts = null;

	/**
	 * Used as a prefix: each icon name is appended to it to form the address that is downloaded or
	 * displayed.
	 */
	@DatabaseField(columnName = "imageURL")
	private String imageUrl = null;

	/**
	 * "@@@"-joined list of image names built up by setI.
	 */
	@DatabaseField(columnName = "icons")
	private String icons = null;
	
	@DatabaseField(columnName = "captions")
	private String captions = null;

	@DatabaseField(columnName = "exURL")
	private String exURL = null;

	@DatabaseField(columnName = "intURL")
	private String intURL = null;

	/**
	 * Parsed by isNew with whatever format the caller passes; NewsSearchActivity passes "M/d/yyyy
	 * h:mm:ss a" in Locale.US.
	 */
	@DatabaseField(columnName = "dateTime")
	private String dateTime = null;


	/**
	 * Lets a subclass that overrides canEqual refuse equality with a plain NewsData, so equals
	 * stays symmetric across the hierarchy.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof NewsData;
	}

	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof NewsData)) return false;
		final NewsData other = (NewsData) o;
		// Asks the other object too, so a.equals(b) and b.equals(a) agree when one of them is a
		// subclass with its own canEqual.
		if (!other.canEqual(this)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// Each field is compared null-safely: two nulls match, while a null and a non-null do not.
		if (this$id == null ? other$id != null : !this$id.equals(other$id))
			return false;
		final Object this$appEventID = this.getAppEventID();
		final Object other$appEventID = other.getAppEventID();
		if (this$appEventID == null ? other$appEventID != null : !this$appEventID
				.equals(other$appEventID)) return false;
		final Object this$appClientID = this.getAppClientID();
		final Object other$appClientID = other.getAppClientID();
		if (this$appClientID == null ? other$appClientID != null : !this$appClientID
				.equals(other$appClientID)) return false;
		final Object this$order = this.getOrder();
		final Object other$order = other.getOrder();
		if (this$order == null ? other$order != null : !this$order.equals(other$order)) return false;
		final Object this$iType = this.getIType();
		final Object other$iType = other.getIType();
		if (this$iType == null ? other$iType != null : !this$iType.equals(other$iType)) return false;
		final Object this$title = this.getTitle();
		final Object other$title = other.getTitle();
		if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
		final Object this$text = this.getText();
		final Object other$text = other.getText();
		if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
		final Object this$dateString = this.getDateString();
		final Object other$dateString = other.getDateString();
		if (this$dateString == null ? other$dateString != null : !this$dateString
				.equals(other$dateString)) return false;
		final Object this$uts = this.getUts();
		final Object other$uts = other.getUts();
		if (this$uts == null ? other$uts != null : !this$uts.equals(other$uts)) return false;
		final Object this$imageUrl = this.getImageUrl();
		final Object other$imageUrl = other.getImageUrl();
		if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl
				.equals(other$imageUrl)) return false;
		final Object this$icons = this.getIcons();
		final Object other$icons = other.getIcons();
		if (this$icons == null ? other$icons != null : !this$icons.equals(other$icons)) return false;
		final Object this$captions = this.getCaptions();
		final Object other$captions = other.getCaptions();
		if (this$captions == null ? other$captions != null : !this$captions
				.equals(other$captions)) return false;
		final Object this$exURL = this.getExURL();
		final Object other$exURL = other.getExURL();
		if (this$exURL == null ? other$exURL != null : !this$exURL.equals(other$exURL)) return false;
		final Object this$intURL = this.getIntURL();
		final Object other$intURL = other.getIntURL();
		if (this$intURL == null ? other$intURL != null : !this$intURL.equals(other$intURL)) return false;
		final Object this$dateTime = this.getDateTime();
		final Object other$dateTime = other.getDateTime();
		if (this$dateTime == null ? other$dateTime != null : !this$dateTime
				.equals(other$dateTime)) return false;
		return true;
	}

	public String getAppClientID() {
		return this.appClientID;
	}

	public String getAppEventID() {
		return this.appEventID;
	}
	
	public String getCaptions() {
		return this.captions;
	}
	
	public String getDateString() {
		return this.dateString;
	}

	public String getDateTime() {
		return this.dateTime;
	}

	public String getExURL() {
		return this.exURL;
	}

	public String getIType() {
		return this.iType;
	}

	public String getIcons() {
		return this.icons;
	}

	public String getId() {
		return this.id;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public String getIntURL() {
		return this.intURL;
	}

	public String getOrder() {
		return this.order;
	}

	public String getText() {
		return this.text;
	}

	public String getTitle() {
		return this.title;
	}

	public String getUts() {
		return this.uts;
	}

	/**
	 * Folds every field into the result in the same order equals compares them, so equal objects
	 * hash equal. A null field contributes 43; with a null id the first step gives 1 * 59 + 43 =
	 * 102.
	 */
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $appEventID = this.getAppEventID();
		result = result * PRIME
				+ ($appEventID == null ? 43 : $appEventID.hashCode());
		final Object $appClientID = this.getAppClientID();
		result = result * PRIME
				+ ($appClientID == null ? 43 : $appClientID.hashCode());
		final Object $order = this.getOrder();
		result = result * PRIME + ($order == null ? 43 : $order.hashCode());
		final Object $iType = this.getIType();
		result = result * PRIME + ($iType == null ? 43 : $iType.hashCode());
		final Object $title = this.getTitle();
		result = result * PRIME + ($title == null ? 43 : $title.hashCode());
		final Object $text = this.getText();
		result = result * PRIME + ($text == null ? 43 : $text.hashCode());
		final Object $dateString = this.getDateString();
		result = result * PRIME
				+ ($dateString == null ? 43 : $dateString.hashCode());
		final Object $uts = this.getUts();
		result = result * PRIME + ($uts == null ? 43 : $uts.hashCode());
		final Object $imageUrl = this.getImageUrl();
		result = result * PRIME
				+ ($imageUrl == null ? 43 : $imageUrl.hashCode());
		final Object $icons = this.getIcons();
		result = result * PRIME + ($icons == null ? 43 : $icons.hashCode());
		final Object $captions = this.getCaptions();
		result = result * PRIME
				+ ($captions == null ? 43 : $captions.hashCode());
		final Object $exURL = this.getExURL();
		result = result * PRIME + ($exURL == null ? 43 : $exURL.hashCode());
		final Object $intURL = this.getIntURL();
		result = result * PRIME + ($intURL == null ? 43 : $intURL.hashCode());
		final Object $dateTime = this.getDateTime();
		result = result * PRIME + ($dateTime == null ? 43 : $dateTime.hashCode());
		return result;
	}
	public boolean isNew(SimpleDateFormat newsSdf) {
		boolean isNewsNew = false;
		try {	    				
			// True when dateTime lies less than 24 hours (86,400,000 ms) before now. A dateTime
			// later than now gives a negative difference and also counts as new. A dateTime the
			// format cannot parse leaves the result false.
			if ((System.currentTimeMillis() - newsSdf.parse(getDateTime()).getTime()) < TimeUnit.HOURS.toMillis(24)) {
				isNewsNew = true;
			}
		} catch (ParseException e) {}
		return isNewsNew;
	}
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
	public void setC(String caption) {
		if(EventUtils.isNotBlank(this.captions)) {
			this.setCaptions(this.captions + "@@@" + caption);
		} else {
			this.setCaptions(caption);
		}
	}
	public void setCaptions(String captions) {
		this.captions = captions;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}


	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setExURL(String exURL) {
		this.exURL = exURL;
	}
	/**
	 * Same accumulation as setC, applied to icons. NewsSearchActivity counts photos by splitting
	 * this list, so two setI calls on a blank value give a count of 2.
	 */
	public void setI(String icon) {
		if(EventUtils.isNotBlank(this.icons)) {
			this.setIcons(this.icons + "@@@" + icon);
		} else {
			this.setIcons(icon);
		}
	}

	public void setIType(String iType) {
		this.iType = iType;
	}

	public void setIcons(String icons) {
		this.icons = icons;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIntURL(String intURL) {
		this.intURL = intURL;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUts(String uts) {
		this.uts = uts;
	}

	public String toString() {
		return "NewsData(id=" + this.getId() + ", appEventID="
				+ this.getAppEventID() + ", appClientID=" + this.getAppClientID()
				+ ", order=" + this.getOrder() + ", iType=" + this.getIType()
				+ ", title=" + this.getTitle() + ", text=" + this.getText()
				+ ", dateString=" + this.getDateString() + ", uts=" + this.getUts()
				+ ", imageUrl=" + this.getImageUrl() + ", icons=" + this.getIcons()
				+ ", captions=" + this.getCaptions() + ", exURL=" + this.getExURL()
				+ ", intURL=" + this.getIntURL() + ", dateTime=" + this.getDateTime()
				+ ")";
	}

	// Items with order "0" go after ordered ones; among them the newer date comes first.
	public int compareTo(NewsData compareNews) {
		// Both items are unordered: their dateString values are parsed with "EEEE, MMMM d, yyyy"
		// in the default locale. The arguments are swapped so the later date sorts first.
		if (this.getOrder().equals("0") && compareNews.getOrder().equals("0")) {				
			try {
				SimpleDateFormat format = new SimpleDateFormat("EEEE, MMMM d, yyyy");
				if (!compareNews.getDateString().equals(this.getDateString())) {
					// Example: if this item's date is the later one, parsing compareNews gives the
					// earlier Date. earlier.compareTo(later) is negative, so this item is placed
					// first.
					return format.parse(compareNews.getDateString()).compareTo(format.parse(this.getDateString()));
				} else {
					return 0;
				}
			} catch (ParseException e) {
				// A dateString that cannot be parsed makes the pair compare as equal.
				e.printStackTrace();
				return 0;
			}
		} else if (this.getOrder().equals("0")) {
			return 1;
		} else if (compareNews.getOrder().equals("0")) {
			return -1;
		} else if (!this.getOrder().equals(compareNews.getOrder())){ 
			// Both items are ordered: order values are compared as strings, so "10" sorts before
			// "9".
			return this.getOrder().compareTo(compareNews.getOrder());
		} else {
			return 0;
		}
	}	
}
