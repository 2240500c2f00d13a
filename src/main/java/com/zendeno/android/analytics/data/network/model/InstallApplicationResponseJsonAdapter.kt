/*
 * Converts InstallApplicationResponse to and from JSON with Moshi, keeping the property names
 * except that the JSON key uuid fills userId. fromJson gathers each recognised key into a local
 * and builds the response when the object ends. Every property is nullable, so nothing is required
 * and absent keys stay null. toJson writes all nine keys in the same order as the options list.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstallApplicationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstallApplicationResponse>() {
  /**
   * Positions in this list are the branch numbers in fromJson, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "network", "networkType",
      "networkSubtype", "campaignName", "campaignType", "adGroupName", "creativeName", "attributed")

  /**
   * One nullable string adapter serves all eight string properties; a JSON null yields null.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "userId")

  /**
   * javaObjectType asks for the boxed Boolean, so the adapter can read and write null for
   * attributed rather than needing a primitive value.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "attributed")

  override fun fromJson(reader: JsonReader): InstallApplicationResponse {
    var userId: String? = null
    var network: String? = null
    var networkType: String? = null
    var networkSubtype: String? = null
    var campaignName: String? = null
    var campaignType: String? = null
    var adGroupName: String? = null
    var creativeName: String? = null
    var attributed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // No check follows these assignments: a key sent twice keeps its last value, and a key sent
      // as null ends up the same as one left out.
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader)
        1 -> network = stringAdapter.fromJson(reader)
        2 -> networkType = stringAdapter.fromJson(reader)
        3 -> networkSubtype = stringAdapter.fromJson(reader)
        4 -> campaignName = stringAdapter.fromJson(reader)
        5 -> campaignType = stringAdapter.fromJson(reader)
        6 -> adGroupName = stringAdapter.fromJson(reader)
        7 -> creativeName = stringAdapter.fromJson(reader)
        8 -> attributed = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InstallApplicationResponse(
        userId = userId,
        network = network,
        networkType = networkType,
        networkSubtype = networkSubtype,
        campaignName = campaignName,
        campaignType = campaignType,
        adGroupName = adGroupName,
        creativeName = creativeName,
        attributed = attributed
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstallApplicationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("network")
    stringAdapter.toJson(writer, value_.network)
    writer.name("networkType")
    stringAdapter.toJson(writer, value_.networkType)
    writer.name("networkSubtype")
    stringAdapter.toJson(writer, value_.networkSubtype)
    writer.name("campaignName")
    stringAdapter.toJson(writer, value_.campaignName)
    writer.name("campaignType")
    stringAdapter.toJson(writer, value_.campaignType)
    writer.name("adGroupName")
    stringAdapter.toJson(writer, value_.adGroupName)
    writer.name("creativeName")
    stringAdapter.toJson(writer, value_.creativeName)
    writer.name("attributed")
    // Null fields are written as JSON null; whether their keys survive depends on the writer's
    // serializeNulls setting.
    booleanAdapter.toJson(writer, value_.attributed)
    writer.endObject()
  }

  /**
   * 48 is the exact length of the result: 21 prefix characters, 26 for the class name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("InstallApplicationResponse").append(')') }
}
