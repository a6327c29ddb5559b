/*
 * ButterKnife Action that sets one text colour on each target view; a target that is not a
 * TextView throws ClassCastException.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.TextView;

import butterknife.Action;

public final class TextColorAction implements Action {
    public final int textColor;

    public TextColorAction(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public final void apply(View view, int index) {
        final int textColor = this.textColor;

        ((TextView) view).setTextColor(textColor);
    }
}
