package com.zendeno.android.analytics.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.EventDao
import dao.InstallDao

abstract class AnalyticsDatabase : RoomDatabase() {

    abstract fun inAppDao(): EventDao
    abstract fun subscriptionDao(): InstallDao

    companion object Factory {

        @Suppress("NO_REFLECTION_IN_CLASS_PATH")
        fun create(applicationContext: Context): AnalyticsDatabase = Room
            .databaseBuilder(applicationContext, AnalyticsDatabase::class.java, "tlm-analytics")
            .build()
    }
}
