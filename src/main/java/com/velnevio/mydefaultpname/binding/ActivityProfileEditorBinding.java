/*
 * Binds the profile editor layout to typed view references. The static inflate method inflates the
 * layout, looks up each required child view by ID in a fixed order, and passes them to the private
 * constructor, which assigns its fields. A missing child aborts construction with an exception
 * naming that resource, so a caller gets either a fully built binding or none.
 */
package com.velnevio.mydefaultpname.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velnevio.stsevents.R;

public final class ActivityProfileEditorBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The top-level view of the inflated layout, returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final TextView backButton;
    public final TextView instructionsText;
    public final ScrollView pageLayout;
    public final TextView nextButton;
    public final TextView stepsText;
    public final LinearLayout subpageContainer;
    public final TextView titleText;
    public final RelativeLayout headerLayout;


    /**
     * Private, so instances come only from inflate, after every looked-up view has been checked as
     * non-null.
     */
    private ActivityProfileEditorBinding(RelativeLayout rootView, TextView backButton, TextView instructionsText, 
                                         ScrollView pageLayout, TextView nextButton, NestedScrollView scrollView,
                                         TextView stepsText, LinearLayout subpageContainer, TextView titleText,
                                         RelativeLayout headerLayout
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.instructionsText = instructionsText;
        this.pageLayout = pageLayout;
        this.nextButton = nextButton;
        this.stepsText = stepsText;
        this.subpageContainer = subpageContainer;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
    }

    // Returns the root layout of the inflated view hierarchy.
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityProfileEditorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the root goes, for
        // example as an activity's content view.
        View rootView = inflater.inflate(R.layout.attendee_profile_editor_activity, null, false);
        int id;
        // Each lookup first sets id, so breaking out of this block leaves id holding the view that
        // failed to resolve.
        missingId: {
            id = R.id.backButton;
            TextView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.instructionsText;
            TextView instructionsText = rootView.findViewById(id);
            if (instructionsText == null) {
                break missingId;
            }

            id = R.id.pageLayout;
            ScrollView pageLayout = rootView.findViewById(id);
            if (pageLayout == null) {
                break missingId;
            }

            id = R.id.nextButton;
            TextView nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            // This view is required too: inflate throws if it is absent, even though the
            // constructor assigns no field from it.
            id = com.velnevio.stsevents.R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.stepsText;
            TextView stepsText = rootView.findViewById(id);
            if (stepsText == null) {
                break missingId;
            }

            id = R.id.subpageContainer;
            LinearLayout subpageContainer = rootView.findViewById(id);
            if (subpageContainer == null) {
                break missingId;
            }

            id = com.velnevio.stsevents.R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            RelativeLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a RelativeLayout; any other root type
            // would throw ClassCastException here.
            return new ActivityProfileEditorBinding((RelativeLayout) rootView, backButton, instructionsText,
                    pageLayout, nextButton, scrollView, stepsText,
                    subpageContainer, titleText, headerLayout);
        }
        // Reached only through a break. For example, if nextButton is absent, id still equals
        // R.id.nextButton, and getResourceName turns it into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
