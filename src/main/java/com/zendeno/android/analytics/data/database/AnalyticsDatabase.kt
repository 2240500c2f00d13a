/*
 * Room database for analytics purchase records, exposing one DAO for in-app purchases and one for
 * subscriptions.
 */
package com.zendeno.android.analytics.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.InAppPurchaseDao
import dao.SubscriptionPurchaseDao

abstract class AnalyticsDatabase : RoomDatabase() {

    abstract fun inAppDao(): InAppPurchaseDao
    abstract fun subscriptionDao(): SubscriptionPurchaseDao

    companion object Factory {

        /**
         * Each call builds a new instance over the "tlm-analytics" file, and nothing here caches
         * it.
         */
        @Suppress("NO_REFLECTION_IN_CLASS_PATH")
        fun create(applicationContext: Context): AnalyticsDatabase = Room
            .databaseBuilder(applicationContext, AnalyticsDatabase::class.java, "tlm-analytics")
            .build()
    }
}
