/*
 * Converts InstallApplicationRequestBody to and from a JSON object with Moshi, renaming uuid to
 * userId, isLimitAdTrackingEnabled to limitAdTracking and appsFlyerUUID to appsflyerId. fromJson
 * collects each recognised key into a local and builds the body once the object closes. Five
 * values are required: a JSON null for one fails at once, and a missing one fails at build time.
 * Only appsflyerId may be absent or null. toJson writes all six keys in a fixed order through the
 * same delegate adapters.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstallApplicationRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstallApplicationRequestBody>() {
  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson; reordering one without the other routes values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "appVersion",
      "sdkVersion", "osVersion", "limitAdTracking", "appsflyerId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isLimitAdTrackingEnabled")

  /**
   * Typed nullable and used without an elvis check, so a JSON null for appsflyerId is kept as null
   * instead of failing.
   */
  private val appsFlyerUuidAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "appsFlyerUUID")

  override fun fromJson(reader: JsonReader): InstallApplicationRequestBody {
    var uuid: String? = null
    var appVersion: String? = null
    var sdkVersion: String? = null
    var osVersion: String? = null
    var isLimitAdTrackingEnabled: Boolean? = null
    var appsFlyerUUID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order; a key sent twice overwrites the earlier value, so the last
      // one wins.
      when (reader.selectName(options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "userId",
              reader)
        }
        1 -> {
          appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
              "appVersion", reader)
        }
        2 -> {
          sdkVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersion",
              "sdkVersion", reader)
        }
        3 -> {
          osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
              "osVersion", reader)
        }
        4 -> {
          isLimitAdTrackingEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isLimitAdTrackingEnabled", "limitAdTracking", reader)
        }
        5 -> {
          appsFlyerUUID = appsFlyerUuidAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, so Util.missingProperty throws a JsonDataException
    // naming both the property and its JSON key.
    return InstallApplicationRequestBody(
        uuid = uuid ?: throw Util.missingProperty("uuid", "userId", reader),
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "sdkVersion", reader),
        osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
        isLimitAdTrackingEnabled = isLimitAdTrackingEnabled ?:
            throw Util.missingProperty("isLimitAdTrackingEnabled", "limitAdTracking", reader),
        appsFlyerUUID = appsFlyerUUID
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstallApplicationRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("sdkVersion")
    stringAdapter.toJson(writer, value_.sdkVersion)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("limitAdTracking")
    booleanAdapter.toJson(writer, value_.isLimitAdTrackingEnabled)
    writer.name("appsflyerId")
    // A null appsFlyerUUID writes a JSON null; whether the appsflyerId key then appears depends on
    // the writer's serializeNulls setting.
    appsFlyerUuidAdapter.toJson(writer, value_.appsFlyerUUID)
    writer.endObject()
  }

  /**
   * Capacity 51 is the exact length of the result: 21 characters of prefix, 29 of the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("InstallApplicationRequestBody").append(')') }
}
