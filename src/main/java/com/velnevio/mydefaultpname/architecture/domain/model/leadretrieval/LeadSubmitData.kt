package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.domain.user.appuser.AppUser2

/**
 * Wraps the app user for submitting a lead.
 */
data class LeadSubmitData(
    val appUser: AppUser2
)
