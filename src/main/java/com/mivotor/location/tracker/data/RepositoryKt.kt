@file:JvmName("RepositoryKt")

package com.mivotor.location.tracker.data

import network.ApiResult

/**
 * Extension function to extract the body from a successful [ApiResult].
 * @return The response body of type T on success, otherwise null.
 */
fun <T, U> ApiResult<T, U>.body() = if (this is ApiResult.Success) data else null

/**
 * Extension function to extract the HTTP status code from an [ApiResult].
 * @return The status code, or null for network errors.
 */
fun <T, U> ApiResult<T, U>.code(): Int? = when (this) {
    is ApiResult.Success -> code
    is ApiResult.NetworkError -> null
    is ApiResult.HttpError -> code
    is ApiResult.UnknownError -> code
}

/**
 * Extension function to extract an error message from an [ApiResult].
 * @return A string containing the error details, or an empty string on success.
 */
fun <T, U> ApiResult<T, U>.errorBody(): String = when (this) {
    is ApiResult.Success -> ""
    is ApiResult.NetworkError -> throwable.localizedMessage
    is ApiResult.HttpError -> body.toString()
    is ApiResult.UnknownError -> throwable.localizedMessage
}.toString()

/**
 * Extension function to check if an [ApiResult] was successful.
 * @return True if the result is of type [ApiResult.Success], false otherwise.
 */
fun ApiResult<*, *>.isSuccessful() = this is ApiResult.Success
