/*
 * Tags an optional value and an optional DataError with a status; nothing here ties the status to
 * which field is set.
 */
package com.velnevio.mydefaultpname.architecture.domain.util

data class Result<T>(
    val status: Status,
    val data: T?,
    val error: DataError?
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object
}
