/*
 * Sets the string as the text and caps the view at two lines; bound changes nothing.
 */
package com.velnevio.mydefaultpname.recycler;

import android.widget.TextView;

public class TextViewBinder implements ViewBinder<String, TextView> {
    @Override
    public void bind(String data, TextView view, int position) {
        view.setText(data);
        view.setMaxLines(2);
    }

    @Override
    public void bound(TextView view) {

    }
}
