/*
 * Lists, in fixed order, four schedule-code keys and six track-name keys for the presentations
 * code; being Arrays.asList views, neither list can grow or shrink.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Arrays;
import java.util.List;

/**
 * Holds constants for the presentations domain
 */
public interface PresentationConstants {

    List<String> scheduleCodeKeys = Arrays.asList(
            "scheduleCode",
            "scheduleCode2",
            "scheduleCode3",
            "scheduleCodeApp"
    );
    List<String> trackNameKeys = Arrays.asList(
            "trackName",
            "custom1",
            "custom2",
            "custom3",
            "custom4",
            "custom5"
    );
}
