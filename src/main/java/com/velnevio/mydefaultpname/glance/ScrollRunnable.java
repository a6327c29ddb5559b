package com.velnevio.mydefaultpname.glance;

import java.util.Calendar;

class ScrollRunnable implements Runnable {
    final GlanceActivity activity;

    ScrollRunnable(GlanceActivity activity) {
        this.activity = activity;
    }

    /**
     * Waits briefly, then scrolls the view to the time slot of the current time on the UI thread.
     */
    @Override
    public void run() {
        try {
            // The sleep blocks the calling thread, so this belongs off the UI thread. An interrupt
            // skips the scroll.
            Thread.sleep(50);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GlanceStart c = new GlanceStart(
                            activity.timeConverter.convert(Calendar.getInstance().getTimeInMillis()));
                    // Scrolls only if the converted time equals one of the view's slots.
                    activity.glanceView.scrollToSlot(c);
                }
            });
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}
