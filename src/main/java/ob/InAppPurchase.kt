package ob

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An in-app purchase waiting to be sent to the attribution server. */
@Entity(tableName = "in_app_purchase")
data class InAppPurchase(
    @ColumnInfo(name = "product_id") val productId: String,
    @PrimaryKey @ColumnInfo(name = "purchase_id") val purchaseId: String,
    @ColumnInfo(name = "price") val price: Double,
    @ColumnInfo(name = "currency") val currency: String
)
