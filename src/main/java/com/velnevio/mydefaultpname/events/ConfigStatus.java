/*
 * Immutable carrier of the downloaded ConfigInfo, set once in the constructor and returned
 * unchanged by its one getter.
 */
package com.velnevio.mydefaultpname.events;

import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * Posted when the config of an event has been downloaded, before its other data.
 */
public class ConfigStatus {

	private final ConfigInfo configInfo;

	public ConfigStatus(ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	public ConfigInfo getConfigInfo() {
		return configInfo;
	}
}
