package com.velnevio.mydefaultpname.headers.factory;

import com.velnevio.mydefaultpname.leadprofile.MenuFactory;

/**
 * The action bar menu factory (MenuFactory) under the name its callers use.
 */
public final class HeaderFactory extends MenuFactory {

	private HeaderFactory() {
	}
}
