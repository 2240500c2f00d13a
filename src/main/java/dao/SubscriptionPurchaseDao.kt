/*
 * Reads, stores and deletes the saved subscription purchases.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ob.SubscriptionPurchase

/** The unsent subscription purchases. */
@Dao
interface SubscriptionPurchaseDao {
    @Query("SELECT * FROM subscription_purchase")
    suspend fun getAll(): List<SubscriptionPurchase>

    /**
     * With REPLACE, inserting a purchase_id that is already stored overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(purchase: SubscriptionPurchase)

    @Query("DELETE FROM subscription_purchase WHERE purchase_id = :purchaseId")
    suspend fun delete(purchaseId: String)
}
