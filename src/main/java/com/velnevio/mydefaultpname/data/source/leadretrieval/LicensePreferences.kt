/*
 * Declares reactive reads and writes of the license validity flag, plus lookup of license keys by
 * name.
 */
package com.velnevio.mydefaultpname.data.source.leadretrieval

import io.reactivex.rxjava3.core.Single

interface LicensePreferences {
  fun isLicenseValid(): Single<Boolean>
  fun setLicenseValid(valid: Boolean): Single<Boolean>
  fun getLicenseKey(keyName: String): Single<String>
}
