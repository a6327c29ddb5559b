/*
 * A suspend function object whose invocation fills the given activity's ribbons through
 * populateRibbons; the scope argument is ignored.
 */
package com.velnevio.mydefaultpname.appusers.ui

import kotlinx.coroutines.CoroutineScope

// Coroutine body of AppUserDetailsActivity.setupUserRibbons
internal class AppUserDetailsActivitySetupUserRibbonsClosure(
  private val activity: AppUserDetailsActivity
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    AppUserDetailsActivity.populateRibbons(activity)
  }
}
