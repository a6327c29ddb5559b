/*
 * Supplies section header labels for presentations. The start is the session header start if set,
 * else the session start, else the presentation's own start. The end is the presentation's end,
 * falling back to the session end when that is empty.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;

public final class TimeRangeLabelProvider implements SectionGrouper.KeySelector {
    public final SessionBrowseByDateWithFilterActivity activity;
    public final String displayMode;

    public TimeRangeLabelProvider(SessionBrowseByDateWithFilterActivity activity, String displayMode) {
        this.activity = activity;
        this.displayMode = displayMode;
    }

    // Builds the header label; with mode "1" a presentation starting with its session shows only the start time.
    @Override
    public final CharSequence call(Object item) {
        String mode = displayMode;
        PresentationData data = (PresentationData) item;
        String sessionHeaderStart = data.getSessionHeaderStart();
        if (sessionHeaderStart == null || sessionHeaderStart.isEmpty()) {
            String sessionStart = data.getSessionStart();
            if (sessionStart == null || sessionStart.isEmpty()) {
                sessionHeaderStart = data.getStart();
            } else {
                sessionHeaderStart = data.getSessionStart();
            }
        }
        String end = data.getEnd();
        // An end that is null or empty falls back to the session end, so the label never shows an
        // empty end when the session has one.
        String endLabel = end == null || end.isEmpty() ? data.getSessionEnd() : end;
        // Example: in mode "1", a presentation whose Unix start equals its session's start gives
        // "9:00". Any other mode, or a later start, gives "9:00 - 10:30".
        return !mode.equals("1") || !data.getSessionStartUnix().equals(data.getStartUNIX())
                ? String.format("%s - %s", sessionHeaderStart, endLabel) : sessionHeaderStart;
    }
}
