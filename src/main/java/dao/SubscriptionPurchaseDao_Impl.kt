/*
 * Backs the subscription-purchase DAO with Room, running every call on the IO dispatcher. Reads go
 * through a cursor, and writes run inside a transaction. Inserts use an EntityInsertionAdapter,
 * and deletes use a shared statement that is acquired and released on each call.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ob.SubscriptionPurchase

/** Room's implementation of [SubscriptionPurchaseDao], written out by hand (the build runs no annotation processor). */
class SubscriptionPurchaseDao_Impl(private val db: RoomDatabase) : SubscriptionPurchaseDao {

    private val insertAdapter = object : EntityInsertionAdapter<SubscriptionPurchase>(db) {
        // OR REPLACE works on purchase_id: inserting (p1, x) and then (p2, x) leaves the single
        // row (p2, x).
        override fun createQuery() =
            "INSERT OR REPLACE INTO subscription_purchase (product_id, purchase_id) VALUES (?, ?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SubscriptionPurchase) {
            // Indexes 1 and 2 follow the column order in the INSERT.
            statement.bindString(1, entity.productId)
            statement.bindString(2, entity.purchaseId)
        }
    }

    private val deleteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM subscription_purchase WHERE purchase_id = ?"
    }

    override suspend fun getAll(): List<SubscriptionPurchase> = withContext(Dispatchers.IO) {
        db.query("SELECT * FROM subscription_purchase", null).use { cursor ->
            val productId = cursor.getColumnIndexOrThrow("product_id")
            // A missing column throws here, before any row is read; an empty table gives an empty
            // list.
            val purchaseId = cursor.getColumnIndexOrThrow("purchase_id")
            buildList {
                while (cursor.moveToNext()) {
                    add(SubscriptionPurchase(cursor.getString(productId), cursor.getString(purchaseId)))
                }
            }
        }
    }

    override suspend fun insert(purchase: SubscriptionPurchase) {
        withContext(Dispatchers.IO) {
            db.runInTransaction(Runnable { insertAdapter.insert(purchase) })
        }
    }

    override suspend fun delete(purchaseId: String) {
        withContext(Dispatchers.IO) {
            val statement = deleteStatement.acquire()
            statement.bindString(1, purchaseId)
            try {
                db.runInTransaction(Runnable { statement.executeUpdateDelete() })
            } finally {
                // Released in finally, so the shared statement is returned even when the delete
                // throws.
                deleteStatement.release(statement)
            }
        }
    }
}
