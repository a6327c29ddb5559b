/*
 * Static helpers that give a view a rounded solid-color background or overwrite its layout width
 * and height.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.mydefaultpname.DefaultValues;

public class ViewStyler {

    public static void setRoundedBackground(View view, int mainColor) {
        GradientDrawable shape = new GradientDrawable();
        // The corner radius is 7 dp, converted to pixels by DefaultValues.dpToPx.
        shape.setCornerRadius(DefaultValues.dpToPx(7.0F));
        shape.setColor(mainColor);
        view.setBackground(shape);
    }

    public static void setHeight(View view, int height) {
        // The view must already have layout params, for example after inflation. The new size only
        // applies on a later layout pass, since nothing here requests a layout.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.height = height;
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.width = width;
    }

    public static void setZeroSize(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.width = 0;
        p.height = 0;
    }
}
