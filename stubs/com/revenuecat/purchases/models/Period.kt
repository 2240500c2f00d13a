// Stand-in for RevenueCat's Purchases SDK: Period.
package com.revenuecat.purchases.models

data class Period(val value: Int, val unit: Unit, val iso8601: String) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
}
