// Stand-in for RevenueCat's Purchases SDK: PurchasesConfiguration.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String, val appUserID: String?) {

    /**
     * Sets only the user id; the SDK's builder has more options.
     */
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null

        fun appUserID(appUserID: String?): Builder = apply { this.appUserID = appUserID }

        fun build(): PurchasesConfiguration = PurchasesConfiguration(context.applicationContext, apiKey, appUserID)
    }
}
