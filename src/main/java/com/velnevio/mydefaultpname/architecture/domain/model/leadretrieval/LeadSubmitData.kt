/*
 * Wraps a single AppUserModel so it can be passed as one typed value.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.domain.user.appuser.AppUserModel

data class LeadSubmitData(
    val appUser: AppUserModel
)
