/*
 * Every receiver is nullable and is passed straight through as the argument, so Kotlin callers may
 * use these on null values and null handling stays with DefaultValues.
 */
package com.velnevio.mydefaultpname

import android.content.Context
import android.content.SharedPreferences

/*
 * Kotlin forms of the EventUtils helpers. Each one hands over to the helper of the same meaning in
 * DefaultValues.
 */

fun CharSequence?.hasText(): Boolean = DefaultValues.hasText(this)

/**
 * Function and property give the same answer, so Kotlin callers may write either
 * s.isTruthyString() or s.isTruthyString.
 */
fun String?.isTruthyString(): Boolean = DefaultValues.isTruthyString(this)

// The getter would otherwise compile to the same JVM name as the function above.
@get:JvmName("isTruthyStringValue")
val String?.isTruthyString: Boolean
    get() = DefaultValues.isTruthyString(this)

fun String?.isEmptyOrZero(): Boolean = DefaultValues.isEmptyOrZero(this)

fun showToast(context: Context, message: String?) = DefaultValues.showToast(context, message)

fun getCurrentUserPrefs(): SharedPreferences = DefaultValues.getCurrentUserPrefs()

fun saveLoadedIds(eventId: String?, clientId: String?) = DefaultValues.saveLoadedIds(eventId, clientId)

fun hasCamera(): Boolean = DefaultValues.hasCamera()
