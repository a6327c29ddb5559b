/*
 * Opens the web link of the Wifi menu item's button through ActivityNavigator, using the clicked
 * view's context.
 */
package com.velnevio.mydefaultpname.menu.items

import android.view.View
import com.velnevio.mydefaultpname.navigation.ActivityNavigator

class WebLinkClickListener constructor(val menuItem: WifiMenuItem) : View.OnClickListener {
    override fun onClick(view: View) {
        ActivityNavigator.openUrl(view.context, menuItem.button.webLink)
    }
}
