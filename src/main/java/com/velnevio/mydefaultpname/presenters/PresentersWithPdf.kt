/*
 * Pairs a list of presenters with schedule PDFs keyed by string.
 */
package com.velnevio.mydefaultpname.presenters

import com.velnevio.mydefaultpname.schedules.SchedulePdf

data class PresentersWithPdf (
    val presenterDataList: List<PresenterData>,
    val pdf: Map<String, SchedulePdf>
)
