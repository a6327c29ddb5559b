/*
 * Pairs an error message with its exception; the no-argument constructor supplies defaults for
 * both.
 */
package com.velnevio.mydefaultpname.architecture.domain.util

data class DataError(val errorMessage: String, val cause: Exception) {
    constructor() : this("", Exception())
}
