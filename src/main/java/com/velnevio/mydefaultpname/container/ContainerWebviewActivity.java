/*
 * Web view screen whose navigation menu is a ContainerWebViewMenu built from the conference and
 * the page URL.
 */
package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.leadprofile.ContainerWebViewMenu;

public class ContainerWebviewActivity extends WebviewActivity {

    @Override
    protected void initViews() {
        navigationMenu = new ContainerWebViewMenu(getConference(), webviewUrl);
    }
}
