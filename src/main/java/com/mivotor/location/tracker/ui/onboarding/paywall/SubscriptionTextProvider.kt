/*
 * Turns the billing manager's product data into the price line for the paywall, and recomputes it
 * whenever the products change. It reads the default option of one product and builds a localized
 * period word from that option's billing period. It then picks a trial sentence or a plain
 * sentence, depending on whether a free phase exists.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import billing.BillingManager
import com.revenuecat.purchases.models.Period
import com.mivotor.location.tracker.R
import java.util.Locale

class SubscriptionTextProvider(
    private val applicationContext: Context,
    private val billing: BillingManager,
) {
    fun subscriptionText(): LiveData<String> =
        billing.products.map { products ->
            val defaultOption = products?.get("yearly_60_no_trial")?.defaultOption
            val billingPeriod = defaultOption?.billingPeriod
            val freePhase = defaultOption?.freePhase
            val pricingPhase = defaultOption?.fullPricePhase
            if (billingPeriod != null) {
                // When the full price phase is missing, a sentence is still produced, with an
                // empty price.
                val price = pricingPhase?.price?.formatted ?: ""
                val resId: Int
                val value: Int?
                when {
                    billingPeriod.unit == Period.Unit.WEEK && billingPeriod.value > 1 -> {
                        resId = R.string.n_weeks
                        value = billingPeriod.value
                    }
                    billingPeriod.unit == Period.Unit.WEEK -> {
                        resId = R.string.week
                        value = null
                    }
                    billingPeriod.unit == Period.Unit.MONTH && billingPeriod.value > 1 -> {
                        resId = R.string.n_months
                        value = billingPeriod.value
                    }
                    billingPeriod.unit == Period.Unit.MONTH -> {
                        resId = R.string.month
                        value = null
                    }
                    billingPeriod.unit == Period.Unit.YEAR && billingPeriod.value > 1 -> {
                        resId = R.string.n_years
                        value = billingPeriod.value
                    }
                    billingPeriod.unit == Period.Unit.YEAR -> {
                        resId = R.string.year
                        value = null
                    }
                    billingPeriod.unit == Period.Unit.DAY && billingPeriod.value > 1 -> {
                        resId = R.string.n_days
                        value = billingPeriod.value
                    }
                    else -> {
                        resId = R.string.day
                        value = null
                    }
                }
                val period =
                    if (value == null) applicationContext.getString(resId) else applicationContext.getString(
                        resId, value.toString()
                    )
                val periodLowerCase = period.lowercase(Locale.getDefault())
                if (freePhase != null) {
                    // The trial length uses separate resources that receive the count as an Int; a
                    // 7 day free phase formats n_day with 7.
                    val periodId = when (freePhase.billingPeriod.unit) {
                        Period.Unit.WEEK -> R.string.n_week
                        Period.Unit.MONTH -> R.string.n_month
                        Period.Unit.YEAR -> R.string.n_year
                        Period.Unit.DAY, Period.Unit.UNKNOWN -> R.string.n_day
                    }
                    // Fills trial_subs_text with the trial length, the price and the lowercased
                    // period, in that order.
                    applicationContext.getString(
                        R.string.trial_subs_text,
                        applicationContext.getString(periodId, freePhase.billingPeriod.value),
                        price,
                        periodLowerCase,
                    )
                } else {
                    applicationContext.getString(R.string.subs_text, price, periodLowerCase)
                }
            } else {
                // Shown while products have not yet given a billing period.
                applicationContext.getString(R.string.paywall_price_loading)
            }
        }
}
