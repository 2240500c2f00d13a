/*
 * Converts PurchaseResponse to and from a two-key JSON object with Moshi, under the same names as
 * its properties. fromJson reads isActive and environment in any order, skips other keys and
 * requires neither, so a missing one becomes null; toJson writes isActive then environment.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurchaseResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isActive", "environment")

  /**
   * The boxed Boolean from javaObjectType lets a JSON null for isActive come back as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isActive")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "environment")

  override fun fromJson(reader: JsonReader): PurchaseResponse {
    var isActive: Boolean? = null
    var environment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isActive = booleanAdapter.fromJson(reader)
        1 -> environment = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PurchaseResponse(
        isActive = isActive,
        environment = environment
    )
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("environment")
    stringAdapter.toJson(writer, value_.environment)
    writer.endObject()
  }

  /**
   * 38 matches the result length: 21 prefix characters, 16 for the class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PurchaseResponse").append(')') }
}
