/*
 * Converts InAppRequestBody to and from JSON. fromJson walks one object, matches each key against
 * a fixed name list and reads each value with a shared String adapter or the nested PaymentDetails
 * adapter. toJson writes the five keys back in a fixed order. Both directions use the wire names,
 * so uuid is carried as "userId" and userId as "adid". Every field is required when reading.
 */
package tech.zennenix.android.attribution.network.model

import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi
import jsonutil.Util

@Suppress("unused")
class InAppRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<InAppRequestBody>() {
  /**
   * The when branches in fromJson are numbered in the order of these names, so the list and the
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "adid", "productId", "purchaseId",
      "paymentDetails")

  /**
   * This one String adapter is reused for all four string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val paymentDetailsAdapter: JsonAdapter<InAppRequestBody.PaymentDetails> =
      moshi.adapter(InAppRequestBody.PaymentDetails::class.java, emptySet(), "paymentDetails")

  override fun fromJson(reader: JsonReader): InAppRequestBody {
    reader.d()

    var uuid: String? = null
    var userId: String? = null
    var productId: String? = null
    var purchaseId: String? = null
    var paymentDetails: InAppRequestBody.PaymentDetails? = null
    // Each branch throws as soon as a value reads as null, so a key present with JSON null fails
    // inside the loop rather than in the checks after it.
    while (reader.k()) {
      when (reader.q0(this.options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          if (uuid == null) {
            throw Util.v("uuid", "userId", reader)
          }
        }
        1 -> {
          userId = stringAdapter.fromJson(reader)
          if (userId == null) {
            throw Util.v("userId", "adid", reader)
          }
        }
        2 -> {
          productId = stringAdapter.fromJson(reader)
          if (productId == null) {
            throw Util.v("productId", "productId", reader)
          }
        }
        3 -> {
          purchaseId = stringAdapter.fromJson(reader)
          if (purchaseId == null) {
            throw Util.v("purchaseId", "purchaseId", reader)
          }
        }
        4 -> {
          paymentDetails = paymentDetailsAdapter.fromJson(reader)
          if (paymentDetails == null) {
            throw Util.v("paymentDetails", "paymentDetails", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.w0()
          reader.z0()
        }
      }
    }
    reader.h()
    // Missing keys are only caught after the whole object has been consumed, and each error names
    // the property and then its key, so a body without "adid" fails on userId.
    if (uuid == null) {
      throw Util.n("uuid", "userId", reader)
    }
    if (userId == null) {
      throw Util.n("userId", "adid", reader)
    }
    if (productId == null) {
      throw Util.n("productId", "productId", reader)
    }
    if (purchaseId == null) {
      throw Util.n("purchaseId", "purchaseId", reader)
    }
    if (paymentDetails == null) {
      throw Util.n("paymentDetails", "paymentDetails", reader)
    }
    return InAppRequestBody(
        uuid = uuid,
        userId = userId,
        productId = productId,
        purchaseId = purchaseId,
        paymentDetails = paymentDetails
    )
  }

  /**
   * A null body throws NullPointerException instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, body: InAppRequestBody?) {
    if (body == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    // Keys are written in the same order as options, with uuid under "userId" and userId under
    // "adid".
    writer.u("userId")
    stringAdapter.toJson(writer, body.uuid)
    writer.u("adid")
    stringAdapter.toJson(writer, body.userId)
    writer.u("productId")
    stringAdapter.toJson(writer, body.productId)
    writer.u("purchaseId")
    stringAdapter.toJson(writer, body.purchaseId)
    writer.u("paymentDetails")
    paymentDetailsAdapter.toJson(writer, body.paymentDetails)
    writer.i()
  }

  /**
   * Returns the text GeneratedJsonAdapter(InAppRequestBody), and the number only sizes the
   * builder.
   */
  override fun toString(): String = StringBuilder(38)
      .append("GeneratedJsonAdapter(").append("InAppRequestBody").append(')')
      .toString()
}
