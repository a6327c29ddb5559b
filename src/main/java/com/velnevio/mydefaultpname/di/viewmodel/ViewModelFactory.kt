/*
 * Creates a ViewModel for ViewModelProvider by looking up the exact requested class in an injected
 * map of providers and returning what that provider's get() gives.
 */
package com.velnevio.mydefaultpname.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
	private val viewModels: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
)  : ViewModelProvider.Factory {

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		val creator: Provider<ViewModel>? = viewModels[modelClass]
		return creator?.get() as T
	}
}
