package com.velnevio.mydefaultpname.navigation.header;

import com.velnevio.mydefaultpname.leadprofile.MenuFactory;

/**
 * The action bar menu factory under the name some screens use: HeaderFactory.create(type,
 * conference) is MenuFactory.create.
 */
public class HeaderFactory extends MenuFactory {
}
