/*
 * Header row for exhibitors with at most one child, an "Exhibitor Hub" entry that opens the
 * exhibitor map screen. When the config's noExHub flag is set, the row gets an empty child list.
 */
package com.velnevio.mydefaultpname.browsemenu;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.ArrayList;

public class ExhibitorRow extends BrowseMenuItem {

	private ConfigInfo config;
	
	public ExhibitorRow(String label, ConfigInfo config) {
		super(label);
		setHeader(true);
		this.config = config;

		ArrayList<BrowseMenuItem> children = new ArrayList<>(2);

		if (!this.config.noExHub()) {
			BrowseMenuItem exhibitorInfo = new BrowseMenuItem("Exhibitor Hub");
			exhibitorInfo.setAction(new ExhibitorHubAction(this));
			children.add(exhibitorInfo);
		}

		setChildren(children);
	}
}
