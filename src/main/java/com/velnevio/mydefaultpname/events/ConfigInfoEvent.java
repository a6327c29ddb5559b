/*
 * Immutable carrier of one ConfigInfo; getConfigInfo and getConfig return the same object, so
 * subscribers may use either name.
 */
package com.velnevio.mydefaultpname.events;

import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * Posted when a new config has been downloaded for an event.
 */
public class ConfigInfoEvent {

	private final ConfigInfo configInfo;

	public ConfigInfoEvent(ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	public ConfigInfo getConfigInfo() {
		return configInfo;
	}

	public ConfigInfo getConfig() {
		return configInfo;
	}
}
