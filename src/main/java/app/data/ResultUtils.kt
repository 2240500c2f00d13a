package app.data

import fa.c_2
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun <T, U : Any> c_2<T, U>.getOrNull(): T? =
    when (this) {
        is c_2.c_3 -> this.a()
        is c_2.a_2 -> null
        is c_2.b_2 -> null
        is c_2.d_2 -> null
    }

fun <T, U : Any> c_2<T, U>.getErrorCode(): Int? =
    when (this) {
        is c_2.c_3 -> this.b()
        is c_2.a_2 -> null
        is c_2.b_2 -> this.b()
        is c_2.d_2 -> this.a()
    }

fun <T, U : Any> c_2<T, U>.getErrorMessage(): String =
    when (this) {
        is c_2.c_3 -> ""
        is c_2.a_2 -> this.a().localizedMessage
        is c_2.b_2 -> this.a().toString()
        is c_2.d_2 -> this.b().localizedMessage
    }.toString()

@OptIn(ExperimentalContracts::class)
fun c_2<*, *>.isSuccessful(): Boolean {
    contract {
        returnsTrue() implies (this@isSuccessful is c_2.c_3<*>)
    }
    return this is c_2.c_3<*>
}
