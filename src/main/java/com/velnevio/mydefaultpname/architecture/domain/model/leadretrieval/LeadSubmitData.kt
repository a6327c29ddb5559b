package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.domain.user.model.appuser.AppUser

/**
 * Wraps the app user for submitting a lead.
 */
data class LeadSubmitData(
    val appUser: AppUser
)
