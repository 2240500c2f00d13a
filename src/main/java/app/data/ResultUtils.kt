/*
 * Extension helpers that reduce the four ApiResult cases to a nullable payload, an optional status
 * code, a message string and a success check that smart-casts the result for callers.
 */
package app.data

import network.ApiResult
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun <T, U : Any> ApiResult<T, U>.getOrNull(): T? =
    when (this) {
        is ApiResult.Success -> this.data
        is ApiResult.NetworkError -> null
        is ApiResult.HttpError -> null
        is ApiResult.UnknownError -> null
    }

/**
 * Success also carries a code, so a non-null value here does not by itself mean failure; only
 * NetworkError yields null.
 */
fun <T, U : Any> ApiResult<T, U>.getErrorCode(): Int? =
    when (this) {
        is ApiResult.Success -> this.code
        is ApiResult.NetworkError -> null
        is ApiResult.HttpError -> this.code
        is ApiResult.UnknownError -> this.code
    }

fun <T, U : Any> ApiResult<T, U>.getErrorMessage(): String =
    when (this) {
        is ApiResult.Success -> ""
        is ApiResult.NetworkError -> this.throwable.localizedMessage
        is ApiResult.HttpError -> this.body.toString()
        is ApiResult.UnknownError -> this.throwable.localizedMessage
    }.toString()

/**
 * The contract lets callers use the receiver as Success after a true result, without a cast.
 */
@OptIn(ExperimentalContracts::class)
fun ApiResult<*, *>.isSuccessful(): Boolean {
    contract {
        returns(true) implies (this@isSuccessful is ApiResult.Success<*>)
    }
    return this is ApiResult.Success<*>
}

val ApiResult<*, *>.isSuccessful: Boolean
    @JvmName("isSuccessfulResult") get() = isSuccessful()
