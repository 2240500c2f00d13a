/*
 * Reads and deletes the stored in-app purchases.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import ob.InAppPurchase

/** The unsent in-app purchases. */
@Dao
interface InAppPurchaseDao {
    @Query("SELECT * FROM in_app_purchase")
    suspend fun getAll(): List<InAppPurchase>

    /**
     * Removes the row with this key; an unknown id deletes nothing.
     */
    @Query("DELETE FROM in_app_purchase WHERE purchase_id = :purchaseId")
    suspend fun delete(purchaseId: String)
}
