package com.velnevio.mydefaultpname.glance;

/**
 * Carries the activity that GlanceView uses to open a tapped event.
 */
class GlanceViewListener implements GlanceView.TapListener {
    final GlanceActivity activity;

    GlanceViewListener(GlanceActivity activity) {
        this.activity = activity;
    }
}
