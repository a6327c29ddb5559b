package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.DefaultValues;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Holds information about a specific container.
 * 
 */
public class ContainerInfo implements Serializable {

	private static final long serialVersionUID = 7922206465033016477L;

	@DatabaseField(columnName = "id", generatedId = true)
	private long id;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	@DatabaseField(columnName = "title")
	private String title = null;
	@DatabaseField(columnName = "filters")
	private String filters = null;
	@DatabaseField(columnName = "appID")
	private String appID = null;
	@DatabaseField(columnName = "appVersion")
	private String appVersion = null;
	@DatabaseField(columnName = "portBanner")
	private String portBanner = null;
	@DatabaseField(columnName = "landBanner")
	private String landBanner = null;
	@DatabaseField(columnName = "containerEventId")
	private String containerEventId;
	@DatabaseField(columnName = "isContainerOverridden")
	private String isContainerOverridden = null;
	@DatabaseField(columnName = "containers")
	private String containers = null;

	@DatabaseField(columnName = "jsonMenu")
	private String json = null;
	@DatabaseField(columnName = "jsonMenuTesting")
	private String jsonTesting = null;
	@DatabaseField(columnName = "refreshTime")
	private String refreshTime = null;
	
	/**
	 * @return the refreshTime
	 */
	public String getRefreshTime() {
		return refreshTime;
	}
	/**
	 * @param refreshTime the refreshTime to set
	 */
	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the filters
	 */
	public String getFilters() {
		return filters;
	}
	/**
	 * @param filters
	 *            the filters to set
	 */
	public void setFilters(String filters) {
		this.filters = filters;
	}
	/**
	 * @return the appID
	 */
	public String getAppID() {
		return appID;
	}
	/**
	 * @param appID
	 *            the appID to set
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}
	/**
	 * @return the appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}
	/**
	 * @param appVersion
	 *            the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	/**
	 * @return the portBanner
	 */
	public String getPortBanner() {
		return portBanner;
	}
	/**
	 * @param portBanner
	 *            the portBanner to set
	 */
	public void setPortBanner(String portBanner) {
		this.portBanner = portBanner;
	}
	/**
	 * @return the landBanner
	 */
	public String getLandBanner() {
		return landBanner;
	}
	/**
	 * @param landBanner
	 *            the landBanner to set
	 */
	public void setLandBanner(String landBanner) {
		this.landBanner = landBanner;
	}
	/**
	 * @return the eventId
	 */
	public String getContainerEventId() {
		return containerEventId;
	}
	/**
	 * @param eventId
	 *            the eventId to set
	 */
	public void setContainerEventId(String eventId) {
		this.containerEventId = eventId;
	}
	/**
	 * @return the containers
	 */
	public String getContainers() {
		return containers;
	}
	/**
	 * @param containers
	 *            the containers to set
	 */
	public void setContainers(String containers) {
		this.containers = containers;
	}
	/**
	 * @return the json
	 */
	public String getJson() {
		return json;
	}
	/**
	 * @param json
	 *            the json to set
	 */
	public void setJson(String json) {
		this.json = json;
	}
	/**
	 * @return the jsonTesting
	 */
	public String getJsonTesting() {
		return jsonTesting;
	}
	/**
	 * @param jsonTesting
	 *            the jsonTesting to set
	 */
	public void setJsonTesting(String jsonTesting) {
		this.jsonTesting = jsonTesting;
	}

	 public static final int ALL = 1;
	 public static final int YEAR = 2;
	 public static final int TOPIC = 3;
	 public static final int AUDIENCE = 4;
	 public static final int MY_EVENTS = 5;
	 
	/**
	 * Reads filters as key,value pairs where a key is any entry that parses as an integer. For
	 * "1,All,3,Topic" the map is {1=All, 3=Topic}, in input order.
	 */
	public LinkedHashMap<String, String> getFilterMap() {
		LinkedHashMap<String, String> ret = new LinkedHashMap<String, String>();
		// Throws NullPointerException when filters was never set.
		String[] arr = this.filters.split(",");

		for(int i = 0; i < arr.length; i++) {
			try {
				// A numeric entry is a key; the entry after it is its value
				Integer.parseInt(arr[i].trim());
				// The value is the next raw entry even if it is numeric itself, so "1,2,x" maps 1
				// to 2 and then 2 to x.
				ret.put(arr[i].trim(), arr[i + 1].trim());
			} catch (NumberFormatException e) {
				// Not a key
			} catch (ArrayIndexOutOfBoundsException e) {
				// A numeric last entry has no value; the map built so far is returned.
				return ret;
			}
		}

		return ret;
	}
	public void setIsContainerOverridden(String isContainerOverridden) {
		this.isContainerOverridden = isContainerOverridden;
	}
	public boolean isContainerOverridden() {
		// Stored as a string column; truthiness is decided by DefaultValues.isTruthyString.
		return DefaultValues.isTruthyString(isContainerOverridden);
	}
}
