/*
 * A web view screen whose initViews installs a WebViewLeadEngagementMenu built from conference and
 * webviewUrl.
 */
package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.leadprofile.WebViewLeadEngagementMenu

class WebviewActivityWithSearch : WebviewActivity() {

    override fun initViews() {
        navigationMenu = WebViewLeadEngagementMenu(conference, webviewUrl)
    }

}
