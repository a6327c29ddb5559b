/*
 * Returns a new list of the sessions sorted by their Unix time strings read as numbers.
 */
package com.velnevio.mydefaultpname.sessions

import com.velnevio.mydefaultpname.presentations.PresentationData

/**
 * Orders sessions by start time, then end time (unix seconds). The sort is stable, so sessions with
 * the same times keep the order they came in.
 */
object SessionSorter {

  fun sortListByStartEndTime(sessions: List<PresentationData>): List<PresentationData> {
    // Times compare as numbers, so "100" comes after "20"; a missing or non-numeric time maps to
    // null, which compareBy puts before every number, and end times only break ties between equal
    // starts.
    return sessions.sortedWith(compareBy<PresentationData>({ it.startUNIX?.toLongOrNull() }, { it.endUNIX?.toLongOrNull() }))
  }
}
