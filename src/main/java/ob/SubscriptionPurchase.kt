package ob

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A subscription purchase waiting to be sent to the attribution server. */
@Entity(tableName = "subscription_purchase")
data class SubscriptionPurchase(
    @ColumnInfo(name = "product_id") val productId: String,
    @PrimaryKey @ColumnInfo(name = "purchase_id") val purchaseId: String
)
