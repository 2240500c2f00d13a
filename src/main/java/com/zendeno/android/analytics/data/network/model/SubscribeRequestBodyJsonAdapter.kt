/*
 * Reads and writes SubscribeRequestBody as a JSON object with the keys adid, userId, productId and
 * purchaseId. The JSON key adid holds the userId property, and the JSON key userId holds uuid.
 * This mapping is the same in both directions, so JSON written here reads back to the same values.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubscribeRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscribeRequestBody>() {

  /**
   * selectName returns a key's position in this list, and the when below maps positions 0 to 3 in
   * this order.
   */
  private val options: JsonReader.Options =
  JsonReader.Options.of("adid", "userId",
  "productId", "purchaseId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "userId")

  /**
   * Separate nullable adapter, because purchaseId may be null or absent.
   */
  private val purchaseIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "purchaseId")

  override fun fromJson(reader: JsonReader): SubscribeRequestBody {
    reader.beginObject()
    var userId: String? = null
    var uuid: String? = null
    var productId: String? = null
    var purchaseId: String? = null
    // Example: {"adid":"a","userId":"u","productId":"p","x":1} gives userId a, uuid u, productId p
    // and purchaseId null. The unknown key x is skipped, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A required field fails at once on an explicit null, naming both the property and the
        // JSON key.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "adid", reader)
        1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "userId", reader)
        2 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
        3 -> purchaseId = purchaseIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required key that is missing fails only after the whole object has been read.
    return SubscribeRequestBody(
        userId = userId ?: throw Util.missingProperty("userId", "adid", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "userId", reader),
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        purchaseId = purchaseId
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscribeRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adid")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("purchaseId")
    purchaseIdAdapter.toJson(writer, value_.purchaseId)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("SubscribeRequestBody").append(')')
  }
}
