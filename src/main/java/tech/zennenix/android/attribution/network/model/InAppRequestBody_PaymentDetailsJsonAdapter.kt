/*
 * Reads and writes the nested PaymentDetails object as JSON under the keys "price" and "currency",
 * which match the property names. fromJson fills two nullable locals while scanning the object and
 * builds the value only once both are known. toJson writes price and then currency.
 */
package tech.zennenix.android.attribution.network.model

import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi
import jsonutil.Util

@Suppress("unused")
class InAppRequestBody_PaymentDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<InAppRequestBody.PaymentDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price",
      "currency")

  /**
   * java.lang.Double.TYPE asks for the primitive double adapter, yet the read result is still
   * checked for null below.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(java.lang.Double.TYPE, emptySet(),
      "price")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  override fun fromJson(reader: JsonReader): InAppRequestBody.PaymentDetails {
    reader.d()

    var price: Double? = null
    var currency: String? = null
    while (reader.k()) {
      when (reader.q0(this.options)) {
        0 -> {
          price = doubleAdapter.fromJson(reader)
          // A JSON null for price throws here rather than becoming 0.0.
          if (price == null) {
            throw Util.v("price", "price", reader)
          }
        }
        1 -> {
          currency = stringAdapter.fromJson(reader)
          if (currency == null) {
            throw Util.v("currency", "currency", reader)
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
    // Both fields are required, so an object holding only "currency" fails here on price.
    if (price == null) {
      throw Util.n("price", "price", reader)
    }
    if (currency == null) {
      throw Util.n("currency", "currency", reader)
    }
    return InAppRequestBody.PaymentDetails(
        price = price,
        currency = currency
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, details: InAppRequestBody.PaymentDetails?) {
    if (details == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.u("price")
    doubleAdapter.toJson(writer, details.price)
    writer.u("currency")
    stringAdapter.toJson(writer, details.currency)
    writer.i()
  }

  override fun toString(): String = StringBuilder(53)
      .append("GeneratedJsonAdapter(").append("InAppRequestBody.PaymentDetails")
      .append(')')
      .toString()
}
