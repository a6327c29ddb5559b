/*
 * Maps one document attachment to a database row through ORMLite field annotations, with Lombok
 * generating accessors, equals, hashCode and toString. Stored values are plain strings; the
 * hand-written methods read them. getUrl turns stored paths into absolute web addresses, the type
 * checks compare the type string, and isExternalLink reads a text flag as a boolean. copyLocalData
 * moves the bookmark value from another instance onto this one.
 */
package com.velnevio.mydefaultpname.documents.assets;

import com.velnevio.mydefaultpname.DefaultValues;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * This class holds data for attachments of a document.  It holds
 * the type/url of these assets.
 */

@Data
public class DocumentAssetData implements Serializable {

    /**
     * Primary key; its column name matches the "id" that DocumentAssetDao gives as its id column.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;

    /**
     * The column is declared NOT NULL, so appEventID and appClientID must be set before the row is
     * written, even though both start as null.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;

    @DatabaseField(columnName = "order")
    private String order;

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "url")
    private String url;

    @DatabaseField(columnName = "status")
    private String status;

    @DatabaseField(columnName = "label")
    private String label;

    @DatabaseField(columnName = "shareState")
    private String shareState;

    @DatabaseField(columnName = "documentId")
    private String documentId;

    @DatabaseField(columnName = "bookmarked")
    private String bookmarked;

    @DatabaseField(columnName = "foregroundColor")
    private String foregroundColor;

    @DatabaseField(columnName = "backgroundColor")
    private String backgroundColor;

    @DatabaseField(columnName = "trackerId")
    private String trackerId = null;

    /**
     * No getter is generated and the field is left out of equals, hashCode and toString, so
     * isExternalLink() is the only public way to read it, and two assets that differ only here
     * compare equal.
     */
    @Getter(AccessLevel.NONE)
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @DatabaseField(columnName = "isExternalLink")
    private String isExternalLink = null;

    /**
     * Relative values get the host prefixed, e.g. "/docs/a.pdf" and "docs/a.pdf" both become the
     * host followed by "/docs/a.pdf"; values starting with "http" or "www" come back unchanged,
     * and a blank url gives "".
     */
    public String getUrl() {
        if (DefaultValues.isNotBlank(url)) {
            if (url.startsWith("/")) {
                return "http://www.conference-app.example" + url;
            } else if (url.startsWith("http") || url.startsWith("www")) {
                return url;
            } else {
                return "http://www.conference-app.example/" + url;
            }
        }
        return "";
    }

    /**
     * Returns true if it is a PDF type.
     */
    public boolean isPdf() {
        // The match is case-sensitive and null-safe: "pdf" or a null type returns false.
        return "PDF".equals(type);
    }

    public boolean isMp3() {
        return "MP3".equals(type);
    }

    public boolean isExternalLink() {
        return DefaultValues.isTruthyString(isExternalLink);
    }

    /**
     * Only the bookmarked value is taken from the given asset; every other field of this object
     * keeps its current value.
     */
    public void copyLocalData(DocumentAssetData assetData) {
        setBookmarked(assetData.getBookmarked());
    }

}
