/*
 * Lets a coroutine wait for a billing callback: the callback's value is mapped and then resumes
 * the suspended caller.
 */
package com.mivotor.location.tracker.billing

import bc.BillingResultMapper
import com.android.billingclient.api.d_2
import kotlin.coroutines.Continuation
import t2.ResultCallback

internal class BillingResultContinuation(private val continuation: Continuation<d_2>) :
    ResultCallback {
    override fun onResult(it: d_2) {
        // The continuation resumes with whatever Result BillingResultMapper.map returns.
        continuation.resumeWith(BillingResultMapper.map(it))
    }
}
