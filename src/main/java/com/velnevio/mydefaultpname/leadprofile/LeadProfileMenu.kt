/*
 * Supplies the lead_profile menu resource to the HomeMenu behaviour it inherits.
 */
package com.velnevio.mydefaultpname.leadprofile

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.stsevents.R

class LeadProfileMenu(conference: Conference) : HomeMenu(conference) {

  override fun getMenuResId() = R.menu.lead_profile

}
