package com.velnevio.mydefaultpname.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velnevio.stsevents.R;

/**
 * View binding for the profile editor screen; every field is non-null once built, because inflate
 * throws rather than return a partial binding.
 */
public final class ActivityProfileEditorBinding implements androidx.viewbinding.ViewBinding {
    private final RelativeLayout rootView;

    public final TextView backTV;
    public final TextView instruction;
    public final ScrollView mainLayout;
    public final TextView nextTV;
    public final TextView stepTV;
    public final LinearLayout subPageLayout;
    public final TextView title;
    public final RelativeLayout toolbar;


    /**
     * Private so that instances come only from inflate, after every view has been found.
     */
    private ActivityProfileEditorBinding(RelativeLayout rootView, TextView backTV, TextView instruction, 
                                         ScrollView mainLayout, TextView nextTV, NestedScrollView scrollView,
                                         TextView stepTV, LinearLayout subPageLayout, TextView title,
                                         RelativeLayout toolbar
    ) {
        this.rootView = rootView;
        this.backTV = backTV;
        this.instruction = instruction;
        this.mainLayout = mainLayout;
        this.nextTV = nextTV;
        this.stepTV = stepTV;
        this.subPageLayout = subPageLayout;
        this.title = title;
        this.toolbar = toolbar;
    }

    // Returns the root layout of the inflated view hierarchy.
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityProfileEditorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller decides where the root
        // goes; the root must be a RelativeLayout or the cast at the return fails.
        View rootView = inflater.inflate(R.layout.attendee_profile_editor_activity, null, false);
        int id;
        // Views are looked up in a fixed order and the first missing one stops the search, so only
        // one missing ID is ever reported.
        missingId: {
            id = R.id.backTV;
            TextView backTV = rootView.findViewById(id);
            if (backTV == null) {
                break missingId;
            }

            id = R.id.instruction;
            TextView instruction = rootView.findViewById(id);
            if (instruction == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            ScrollView mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.nextTV;
            TextView nextTV = rootView.findViewById(id);
            if (nextTV == null) {
                break missingId;
            }

            // The scroll view is required to exist but is not kept: the constructor receives it
            // and stores no field for it.
            id = com.velnevio.stsevents.R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.stepTV;
            TextView stepTV = rootView.findViewById(id);
            if (stepTV == null) {
                break missingId;
            }

            id = R.id.subPageLayout;
            LinearLayout subPageLayout = rootView.findViewById(id);
            if (subPageLayout == null) {
                break missingId;
            }

            id = com.velnevio.stsevents.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityProfileEditorBinding((RelativeLayout) rootView, backTV, instruction,
                    mainLayout, nextTV, scrollView, stepTV,
                    subPageLayout, title, toolbar);
        }
        // Reached only by a break out of the block above; id still holds the last ID tried, so the
        // message names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
