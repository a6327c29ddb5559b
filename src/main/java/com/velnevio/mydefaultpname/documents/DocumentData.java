/*
 * Describes one document record stored through ORMLite, with text, grouping, ordering, status,
 * colour and tracking fields plus a bookmark flag kept as a string. Lombok's @Data and @ToString
 * supply accessors and toString. equals and hashCode are written out here, so Lombok does not
 * generate them. The assets list travels with the object in memory but has no column.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data @ToString
public class DocumentData implements Serializable {
	
	/**
	 * Holds the string "Active"; it is not used by the code in this class.
	 */
	public static final String ACTIVE_STATUS = "Active";
	
	/**
	 * assets has no DatabaseField, so it is never read from or written to the table; it still
	 * takes part in equals, hashCode and Java serialization.
	 */
	List<DocumentAssetData> assets = null;
	
	/**
	 * The primary key is a supplied string, not generated, so it must be set before saving.
	 */
	@DatabaseField(columnName="id", id=true)
	private String id;
	
	@DatabaseField(canBeNull=false, columnName="appEventID") 
	private String appEventID = null;
	@DatabaseField(canBeNull=false, columnName="appClientID") 
	private String appClientID = null;
	
	
	@DatabaseField(columnName="title")
	private String title;
	@DatabaseField(columnName="details")
	private String details;
	@DatabaseField(columnName="buildCode")
	private String buildCode;
	@DatabaseField(columnName="group")
	private String group;
	/**
	 * The Java field is order but its column is orderCol, so any raw query or where clause must
	 * use orderCol.
	 */
	@DatabaseField(columnName="orderCol")
	private String order;
	@DatabaseField(columnName="status")
	private String status;
	
	@DatabaseField(columnName="foregroundColor")
	private String foregroundColor;
	@DatabaseField(columnName="backgroundColor")
	private String backgroundColor;
	@DatabaseField(columnName="textColor")
	private String textColor;

	@DatabaseField(columnName="groupForegroundColor")
	private String groupForegroundColor;
	@DatabaseField(columnName="groupBackgroundColor")
	private String groupBackgroundColor;

	/**
	 * The bookmark state is stored as a string and not a boolean; toggleBookmark writes "0" or
	 * "1".
	 */
	@DatabaseField(columnName="bookmarked")
	private String bookmarked;

	@DatabaseField(columnName="shortTitle")
	private String shortTitle;

	@DatabaseField(columnName="trackerId")
	private String trackerId = null;

	/**
	 * Only the bookmark is carried over from old; every other field, assets included, keeps this
	 * object's own value.
	 */
	public void copyLocalData(DocumentData old){
		setBookmarked(old.getBookmarked());
	}
	
	/**
	 * Flips the bookmark: a value that DefaultValues.isTruthyString accepts becomes "0", and any
	 * other value becomes "1".
	 */
	public void toggleBookmark(){
		if (DefaultValues.isTruthyString(bookmarked)){
			bookmarked = "0";
		}
		else 
		{
			bookmarked = "1";
		}
	}
	
	/**
	 * Two documents are equal only when every field matches, including assets and bookmarked. Two
	 * copies of the same id that differ only in bookmark state are therefore unequal.
	 */
	@Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DocumentData)) return false;
        final DocumentData other = (DocumentData) o;
        // The canEqual call keeps equals symmetric when a subclass overrides canEqual to refuse a
        // plain DocumentData.
        if (!other.canEqual(this)) return false;
        final Object this$assets = this.getAssets();
        final Object other$assets = other.getAssets();
        // Each field uses the same null-safe test: two nulls match, one null does not, and
        // otherwise equals decides.
        if (this$assets == null ? other$assets != null : !this$assets.equals(other$assets)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$appEventID = this.getAppEventID();
        final Object other$appEventID = other.getAppEventID();
        if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID))
            return false;
        final Object this$appClientID = this.getAppClientID();
        final Object other$appClientID = other.getAppClientID();
        if (this$appClientID == null ? other$appClientID != null : !this$appClientID.equals(other$appClientID))
            return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$details = this.getDetails();
        final Object other$details = other.getDetails();
        if (this$details == null ? other$details != null : !this$details.equals(other$details)) return false;
        final Object this$buildCode = this.getBuildCode();
        final Object other$buildCode = other.getBuildCode();
        if (this$buildCode == null ? other$buildCode != null : !this$buildCode.equals(other$buildCode))
            return false;
        final Object this$group = this.getGroup();
        final Object other$group = other.getGroup();
        if (this$group == null ? other$group != null : !this$group.equals(other$group)) return false;
        final Object this$order = this.getOrder();
        final Object other$order = other.getOrder();
        if (this$order == null ? other$order != null : !this$order.equals(other$order)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$foregroundColor = this.getForegroundColor();
        final Object other$foregroundColor = other.getForegroundColor();
        if (this$foregroundColor == null ? other$foregroundColor != null : !this$foregroundColor.equals(other$foregroundColor))
            return false;
        final Object this$backgroundColor = this.getBackgroundColor();
        final Object other$backgroundColor = other.getBackgroundColor();
        if (this$backgroundColor == null ? other$backgroundColor != null : !this$backgroundColor.equals(other$backgroundColor))
            return false;
        final Object this$textColor = this.getTextColor();
        final Object other$textColor = other.getTextColor();
        if (this$textColor == null ? other$textColor != null : !this$textColor.equals(other$textColor))
            return false;
        final Object this$groupForegroundColor = this.getGroupForegroundColor();
        final Object other$groupForegroundColor = other.getGroupForegroundColor();
        if (this$groupForegroundColor == null ? other$groupForegroundColor != null : !this$groupForegroundColor.equals(other$groupForegroundColor))
            return false;
        final Object this$groupBackgroundColor = this.getGroupBackgroundColor();
        final Object other$groupBackgroundColor = other.getGroupBackgroundColor();
        if (this$groupBackgroundColor == null ? other$groupBackgroundColor != null : !this$groupBackgroundColor.equals(other$groupBackgroundColor))
            return false;
        // bookmarked is compared as a string, so "1" and another truthy spelling count as
        // different.
        final Object this$bookmarked = this.getBookmarked();
        final Object other$bookmarked = other.getBookmarked();
        if (this$bookmarked == null ? other$bookmarked != null : !this$bookmarked.equals(other$bookmarked))
            return false;
        final Object this$shortTitle = this.getShortTitle();
        final Object other$shortTitle = other.getShortTitle();
        if (this$shortTitle == null ? other$shortTitle != null : !this$shortTitle.equals(other$shortTitle))
            return false;
        final Object this$trackerId = this.getTrackerId();
        final Object other$trackerId = other.getTrackerId();
        if (this$trackerId == null ? other$trackerId != null : !this$trackerId.equals(other$trackerId))
            return false;
        return true;
    }

    /**
     * Subclasses that add state can override this to return false for objects that are not their
     * own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DocumentData;
    }

    /**
     * Hashes the same fields that equals compares, in the same order; adding a field to one method
     * without the other breaks the equals and hashCode contract.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each step computes result * 59 plus the field hash, or 43 for null. For example, with
        // assets and id both null, result goes 1 to 102 to 6061. int overflow wraps silently.
        int result = 1;
        final Object $assets = this.getAssets();
        result = result * PRIME + ($assets == null ? 43 : $assets.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $appEventID = this.getAppEventID();
        result = result * PRIME + ($appEventID == null ? 43 : $appEventID.hashCode());
        final Object $appClientID = this.getAppClientID();
        result = result * PRIME + ($appClientID == null ? 43 : $appClientID.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $details = this.getDetails();
        result = result * PRIME + ($details == null ? 43 : $details.hashCode());
        final Object $buildCode = this.getBuildCode();
        result = result * PRIME + ($buildCode == null ? 43 : $buildCode.hashCode());
        final Object $group = this.getGroup();
        result = result * PRIME + ($group == null ? 43 : $group.hashCode());
        final Object $order = this.getOrder();
        result = result * PRIME + ($order == null ? 43 : $order.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $foregroundColor = this.getForegroundColor();
        result = result * PRIME + ($foregroundColor == null ? 43 : $foregroundColor.hashCode());
        final Object $backgroundColor = this.getBackgroundColor();
        result = result * PRIME + ($backgroundColor == null ? 43 : $backgroundColor.hashCode());
        final Object $textColor = this.getTextColor();
        result = result * PRIME + ($textColor == null ? 43 : $textColor.hashCode());
        final Object $groupForegroundColor = this.getGroupForegroundColor();
        result = result * PRIME + ($groupForegroundColor == null ? 43 : $groupForegroundColor.hashCode());
        final Object $groupBackgroundColor = this.getGroupBackgroundColor();
        result = result * PRIME + ($groupBackgroundColor == null ? 43 : $groupBackgroundColor.hashCode());
        // The fields are mutable, so toggleBookmark or any setter changes the hash; an object
        // changed while held in a HashSet or HashMap key can no longer be found.
        final Object $bookmarked = this.getBookmarked();
        result = result * PRIME + ($bookmarked == null ? 43 : $bookmarked.hashCode());
        final Object $shortTitle = this.getShortTitle();
        result = result * PRIME + ($shortTitle == null ? 43 : $shortTitle.hashCode());
        final Object $trackerId = this.getTrackerId();
        result = result * PRIME + ($trackerId == null ? 43 : $trackerId.hashCode());
        return result;
    }

}
