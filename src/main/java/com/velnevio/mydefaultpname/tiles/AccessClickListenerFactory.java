/*
 * Wraps another click-listener factory so that each listener it builds is an AccessClickListener
 * holding the tag given at construction, the widget's access level and its error message, and the
 * listener the delegate built for the same widget.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.listeners.AccessClickListener;

public class AccessClickListenerFactory implements ClickListenerFactory {

    private ClickListenerFactory delegate;
    String accessTag = null;

    public AccessClickListenerFactory(String bticode, ClickListenerFactory delegate) {
        this.accessTag = bticode;
        this.delegate = delegate;
    }

    @Override
    public View.OnClickListener createClickListener(HomeScreenWidget widget) {
        return new AccessClickListener(this.accessTag, widget.getAccessLevel(), widget.getAccessLevelErrMsg(), delegate.createClickListener(widget));
    }
}
