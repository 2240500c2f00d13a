/*
 * Runs the DAO's read and delete queries against the given Room database on the IO dispatcher.
 * getAll maps each row to an InAppPurchase, and delete reuses one shared compiled statement.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ob.InAppPurchase

/** Room's implementation of [InAppPurchaseDao], written out by hand (the build runs no annotation processor). */
class InAppPurchaseDao_Impl(private val db: RoomDatabase) : InAppPurchaseDao {

    private val deleteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM in_app_purchase WHERE purchase_id = ?"
    }

    override suspend fun getAll(): List<InAppPurchase> = withContext(Dispatchers.IO) {
        db.query("SELECT * FROM in_app_purchase", null).use { cursor ->
            val productId = cursor.getColumnIndexOrThrow("product_id")
            // Column indexes are looked up once by name, and a missing column throws before any
            // row is read.
            val purchaseId = cursor.getColumnIndexOrThrow("purchase_id")
            val price = cursor.getColumnIndexOrThrow("price")
            val currency = cursor.getColumnIndexOrThrow("currency")
            // An empty table gives an empty list, and use closes the cursor in every case.
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        InAppPurchase(
                            cursor.getString(productId),
                            cursor.getString(purchaseId),
                            cursor.getDouble(price),
                            cursor.getString(currency)
                        )
                    )
                }
            }
        }
    }

    override suspend fun delete(purchaseId: String) {
        withContext(Dispatchers.IO) {
            // acquire hands out the shared statement, and release in finally returns it even when
            // the delete throws.
            val statement = deleteStatement.acquire()
            statement.bindString(1, purchaseId)
            try {
                db.runInTransaction(Runnable { statement.executeUpdateDelete() })
            } finally {
                deleteStatement.release(statement)
            }
        }
    }
}
