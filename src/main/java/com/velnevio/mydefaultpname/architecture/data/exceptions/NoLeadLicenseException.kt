/*
 * Exception whose message is read from the application's string resources when it is constructed.
 */
package com.velnevio.mydefaultpname.architecture.data.exceptions

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.stsevents.R

class NoLeadLicenseException : Exception(EventScribeApplication.getInstance().getString(R.string.license_id_empty))
