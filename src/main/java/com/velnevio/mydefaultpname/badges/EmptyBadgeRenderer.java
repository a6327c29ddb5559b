/*
 * Renderer for the no-badges case: rendering shrinks the badge GridLayout to zero size instead of
 * adding any views.
 */
package com.velnevio.mydefaultpname.badges;

import android.widget.GridLayout;

import com.velnevio.mydefaultpname.utils.ui.ViewStyler;

public class EmptyBadgeRenderer implements BadgeRenderer {


    private GridLayout layout;

    public EmptyBadgeRenderer(GridLayout layout) {
        this.layout = layout;
    }

    @Override
    public void render() {
        ViewStyler.setZeroSize(layout);
    }
}
