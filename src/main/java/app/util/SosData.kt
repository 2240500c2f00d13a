package app.util

import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject

// An SOS started by a circle member (id is the member's user id), as FCMService receives it
data class SosData(
    val id: Long,
    val identifier: String,
    val title: String,
    val latitude: Double,
    val longitude: Double,
) {
    fun toLatLng() = LatLng(latitude, longitude)

    /**
     * These keys must match fromJson. A stored alert missing one fails to load with a
     * JSONException.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("identifier", identifier)
        .put("title", title)
        .put("latitude", latitude)
        .put("longitude", longitude)

    companion object {
        // Throws JSONException when a key is absent or has the wrong type.
        fun fromJson(json: JSONObject) = SosData(
            json.getLong("id"),
            json.getString("identifier"),
            json.getString("title"),
            json.getDouble("latitude"),
            json.getDouble("longitude"),
        )
    }
}
