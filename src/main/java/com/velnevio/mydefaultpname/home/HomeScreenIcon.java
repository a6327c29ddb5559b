/*
 * Maps one stored icon row, scoped by event and client ids and linked to the HomeScreenWidget that
 * owns it; Lombok's @Data generates its accessors.
 */
package com.velnevio.mydefaultpname.home;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeScreenIcon implements Serializable {

    @DatabaseField(columnName = "iconType")
    public int iconType;

    @DatabaseField(columnName = "iconName")
    public String iconName;

    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;

    /**
     * Stored as the widget's id; reading an icon also loads the full widget.
     */
    @DatabaseField(columnName = "homeScreenWidget", foreign = true, foreignAutoRefresh = true)
    private HomeScreenWidget homeScreenWidget;
}
