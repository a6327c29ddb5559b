package com.velnevio.mydefaultpname.browsemenu;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.ArrayList;

public class ExhibitorRow extends MenuItem2 {

	private ConfigInfo config;
	
	public ExhibitorRow(String label, ConfigInfo config) {
		super(label);
		setHeader(true);
		this.config = config;

		// Holds at most one child. When noExHub is true, the header keeps an empty list rather
		// than null.
		ArrayList<MenuItem2> children = new ArrayList<>(2);

		if (!this.config.noExHub()) {
			MenuItem2 exhibitorInfo = new MenuItem2("Exhibitor Hub");
			exhibitorInfo.setAction(new ExhibitorHubAction(this));
			children.add(exhibitorInfo);
		}

		setChildren(children);
	}
}
