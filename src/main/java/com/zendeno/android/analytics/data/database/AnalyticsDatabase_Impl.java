/*
 * Implements the Room database for two tables, in_app_purchase and subscription_purchase.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens and validates the
 * schema at version 1, then passes it to the configured SQLite open-helper factory. The two DAO
 * getters create their implementations lazily on this database and return the same instance on
 * every later call. clearAllTables empties both tables in one transaction.
 */
package com.zendeno.android.analytics.data.database;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import dao.InAppPurchaseDao;
import dao.InAppPurchaseDao_Impl;
import dao.SubscriptionPurchaseDao;
import dao.SubscriptionPurchaseDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

// Room's implementation of AnalyticsDatabase, written out by hand (the build runs no annotation processor).
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
    /**
     * Written once under the lock and read without it; volatile makes the fully built instance
     * visible to other threads.
     */
    private volatile InAppPurchaseDao inAppPurchaseDaoInstance;

    private volatile SubscriptionPurchaseDao subscriptionPurchaseDaoInstance;

    @Override
    public InAppPurchaseDao inAppDao() {
        // This is the fast path without locking; the check is repeated inside the lock, so two
        // racing threads still create only one instance.
        if (this.inAppPurchaseDaoInstance != null) {
            return this.inAppPurchaseDaoInstance;
        }
        synchronized (this) {
            if (this.inAppPurchaseDaoInstance == null) {
                this.inAppPurchaseDaoInstance = new InAppPurchaseDao_Impl(this);
            }
            return this.inAppPurchaseDaoInstance;
        }
    }

    @Override
    public SubscriptionPurchaseDao subscriptionDao() {
        // Same double-checked pattern as inAppDao.
        if (this.subscriptionPurchaseDaoInstance != null) {
            return this.subscriptionPurchaseDaoInstance;
        }
        synchronized (this) {
            if (this.subscriptionPurchaseDaoInstance == null) {
                this.subscriptionPurchaseDaoInstance = new SubscriptionPurchaseDao_Impl(this);
            }
            return this.subscriptionPurchaseDaoInstance;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are both empty; the two names are the tables whose
        // changes the tracker reports.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "in_app_purchase", "subscription_purchase");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `in_app_purchase`");
            db.execSQL("DELETE FROM `subscription_purchase`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint writes the WAL back into the main file, and VACUUM then shrinks
            // the file. VACUUM is skipped while an outer transaction is open, because SQLite does
            // not allow it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version this helper opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `in_app_purchase` (`product_id` TEXT NOT NULL, `purchase_id` TEXT NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`purchase_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_purchase` (`product_id` TEXT NOT NULL, `purchase_id` TEXT NOT NULL, PRIMARY KEY(`purchase_id`))");
                // room_master_table keeps a single row holding the identity hash, the same string
                // that is passed to RoomOpenHelper below, so a later open can check that the
                // schema matches.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afc03cc14388a11be5920078443f91a4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The tables are dropped before the callbacks are told about the destructive
                // migration.
                db.execSQL("DROP TABLE IF EXISTS `in_app_purchase`");
                db.execSQL("DROP TABLE IF EXISTS `subscription_purchase`");
                if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = AnalyticsDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = AnalyticsDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored and the invalidation tracker is set up before any
                // callback's onOpen runs.
                AnalyticsDatabase_Impl.this.mDatabase = db;
                AnalyticsDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AnalyticsDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = AnalyticsDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes the full-text-search sync triggers before migrating; the schema here
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column is described by name, type, not-null flag, primary-key position and
                // default. purchase_id at position 1 is the single-column key, and every other
                // column has 0.
                HashMap inAppColumns = new HashMap(4);
                inAppColumns.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
                inAppColumns.put("purchase_id", new TableInfo.Column("purchase_id", "TEXT", true, 1, null, 1));
                inAppColumns.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                inAppColumns.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected.
                TableInfo inAppExpected = new TableInfo("in_app_purchase", inAppColumns, new HashSet(0), new HashSet(0));
                TableInfo inAppFound = TableInfo.read(db, "in_app_purchase");
                // TableInfo equality compares what is read from the file against what is expected;
                // on the first mismatch, validation fails with both descriptions in the message.
                if (!inAppExpected.equals(inAppFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "in_app_purchase(ob.InAppPurchase).\n Expected:\n" + inAppExpected + "\n Found:\n" + inAppFound);
                }
                HashMap subscriptionColumns = new HashMap(2);
                subscriptionColumns.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
                subscriptionColumns.put("purchase_id", new TableInfo.Column("purchase_id", "TEXT", true, 1, null, 1));
                TableInfo subscriptionExpected = new TableInfo("subscription_purchase", subscriptionColumns, new HashSet(0), new HashSet(0));
                TableInfo subscriptionFound = TableInfo.read(db, "subscription_purchase");
                if (!subscriptionExpected.equals(subscriptionFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "subscription_purchase(ob.SubscriptionPurchase).\n Expected:\n" + subscriptionExpected + "\n Found:\n" + subscriptionFound);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "afc03cc14388a11be5920078443f91a4", "7025ef637233f3918103c9d5474f00f8");
        // The SQLite-level helper gets the database name and uses RoomOpenHelper as its callback,
        // so creating and migrating the schema run through the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }
}
