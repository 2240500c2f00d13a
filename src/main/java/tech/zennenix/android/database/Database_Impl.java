/*
 * Implements a Room database, at schema version 1, that holds one purchase table keyed by purchase
 * token. Room calls createOpenHelper to get a SQLite helper whose delegate creates, drops, opens
 * and checks that table and passes lifecycle events to registered callbacks. getDao lazily hands
 * out a single PurchaseDao_Impl bound to this database, and the invalidation tracker watches the
 * purchase table.
 */
package tech.zennenix.android.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import dao.PurchaseDao;
import dao.PurchaseDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class Database_Impl extends Database {
    /**
     * Volatile so that the unlocked read in getDao sees a DAO fully published by another thread.
     */
    private volatile PurchaseDao purchaseDaoInstance;

    @Override
    public PurchaseDao getDao() {
        // This path takes no lock once the DAO exists. The null check is repeated under the lock
        // so that two racing threads still create only one instance.
        if (this.purchaseDaoInstance != null) {
            return this.purchaseDaoInstance;
        }
        synchronized (this) {
            if (this.purchaseDaoInstance == null) {
                this.purchaseDaoInstance = new PurchaseDao_Impl(this);
            }
            PurchaseDao purchaseDao = this.purchaseDaoInstance;
            return purchaseDao;
        }
    }

    @Override
    public List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // Lists the type converters that PurchaseDao_Impl reports it needs, keyed by the DAO
        // class.
        hashMap.put(PurchaseDao.class, PurchaseDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the purchase table is tracked, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "purchase");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 is the schema version. The first hash string after the delegate
        // matches the value that createAllTables writes into room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`product_id` TEXT NOT NULL, `product_type` INTEGER NOT NULL, `purchase_token` TEXT NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`purchase_token`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc5cc27401ed0e7cbe11acf1e37bdba5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on destructive migration: the table is dropped first, then each registered
                // callback is notified.
                db.execSQL("DROP TABLE IF EXISTS `purchase`");
                if (Database_Impl.this.mCallbacks != null) {
                    Iterator it = Database_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered, so it is checked before
                // iterating.
                if (Database_Impl.this.mCallbacks != null) {
                    Iterator it = Database_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored before the invalidation tracker is set up and before
                // the callbacks run, so both see a usable connection.
                Database_Impl.this.mDatabase = db;
                Database_Impl.this.internalInitInvalidationTracker(db);
                if (Database_Impl.this.mCallbacks != null) {
                    Iterator it = Database_Impl.this.mCallbacks.iterator();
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
                // Removes the full-text-search sync triggers before a migration changes the
                // schema.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives the name, SQL type, not-null flag, primary-key position (1 for
                // purchase_token, 0 for the rest) and no default value.
                HashMap hashMap = new HashMap(5);
                hashMap.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
                hashMap.put("product_type", new TableInfo.Column("product_type", "INTEGER", true, 0, null, 1));
                hashMap.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1, null, 1));
                hashMap.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                hashMap.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expected = new TableInfo("purchase", hashMap, hashSet, hashSet2);
                // Reads the live table structure from SQLite and compares it with the expected
                // one. Any difference in columns, foreign keys or indices fails validation.
                TableInfo found = TableInfo.read(db, "purchase");
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure message includes both table descriptions so that the mismatch can be
                // diagnosed.
                return new RoomOpenHelper.ValidationResult(false, "purchase(tech.zennenix.android.database.PurchaseEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "cc5cc27401ed0e7cbe11acf1e37bdba5", "826818f641e6f8c3dd511da5cd1625a0");
        // Wraps the Room helper as the callback of a SQLite open helper built by the configured
        // factory, using the configured context and database name.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }
}
