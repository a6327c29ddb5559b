package com.velnevio.mydefaultpname.adview;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

/**
 * Information on an ad's content that is stored in the database.
 *
 */
@DatabaseTable
@Data
public class AdView implements Serializable {

    /**
     * Name of the ad's image.
     */
	@DatabaseField(columnName = "imageName")
	public String imageName;

    /**
     * The link to open for the ad when clicked.
     */
	@DatabaseField(columnName = "webLink")
	public String webLink;
	
    /**
     * Whether the web link is external.
     */
	@DatabaseField(columnName = "externalLink")
	public boolean externalLink;

    /**
     * A probability multiplier for how often the ad should be shown relative to
     * other ads.
     */
	@DatabaseField(columnName = "chanceMultiplier")
	public float chanceMult;
	
    /**
     * How the ad should be fit when shown.
     */
	@DatabaseField(columnName = "fitMode")
	public int fitMode;
	
    /**
     * A label to use for the ad if screen reading is enabled.
     */
	@DatabaseField(columnName = "accessibilityLabel")
	public String accessibilityLabel;

	
	/**
     * Value of the action when no action is set.
     * @see #setAction(int)
     * @see #getAction()
     */
    public static final int NO_ACTION = -1;
	
	/**
     * Generated id needed for database storage.
     */
	@DatabaseField(generatedId = true,
					columnName = "id")
	private long internalId;
	
	/**
	 * Id of the ad on the server.
	 */
	@DatabaseField(columnName = "serverId")
	private int id;
	
	/**
     * Id of the app event the ad belongs to.
     */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;
	
    /**
     * Id of the app client the ad belongs to.
     */
	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;
	
	/** 
	 * Home screen widget associated with the ad view.
	 */
	@DatabaseField(columnName = "homeScreenWidget",
			foreign = true,
			foreignAutoRefresh = true)
	private HomeScreenWidget homeScreenWidget;
	
	/**
	 * Scan URL of the ad.
	 */
	@DatabaseField(columnName = "scanUrl")
	private String scanUrl = null;
	
	/**
	 * Action of the ad, or {@link #NO_ACTION} if none.
	 */
	@DatabaseField(columnName = "action")
	private int action = NO_ACTION;
	
}
