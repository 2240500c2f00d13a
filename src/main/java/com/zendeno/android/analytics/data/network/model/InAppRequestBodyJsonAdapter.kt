/*
 * Moshi adapter that reads and writes InAppRequestBody as a JSON object with five required keys.
 * Reading walks the object once, matching each key against a fixed option list. It hands the
 * string fields to one shared String adapter and the nested object to a PaymentDetails adapter.
 * Checks for absent fields run only after the object is closed. Writing emits the same five keys
 * in a fixed order.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InAppRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<InAppRequestBody>() {

    /**
     * The order sets the indices selectName returns: 0 is "userId", 1 is "adid", and so on up to 4
     * for "paymentDetails".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "adid", "productId", "purchaseId", "paymentDetails")

    /**
     * Shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val paymentDetailsAdapter: JsonAdapter<InAppRequestBody.PaymentDetails> =
        moshi.adapter(InAppRequestBody.PaymentDetails::class.java, emptySet(), "paymentDetails")

    override fun fromJson(reader: JsonReader): InAppRequestBody {

        reader.beginObject()

        var uuid: kotlin.String? = null
        var userId: kotlin.String? = null
        var productId: kotlin.String? = null
        var purchaseId: kotlin.String? = null
        var paymentDetails: InAppRequestBody.PaymentDetails? = null

        while (reader.hasNext()) {

            // Returns the matched option index, or -1 for a key not in options.
            when(reader.selectName(options)) {

                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key present with a JSON null throws at once, while a repeated key simply
                    // overwrites the earlier value.
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "userId", reader)
                    }
                }

                1 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "adid", reader)
                    }
                }

                2 -> {
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }

                3 -> {
                    purchaseId = stringAdapter.fromJson(reader)
                    if (purchaseId == null) {
                        throw Util.unexpectedNull("purchaseId", "purchaseId", reader)
                    }
                }

                4 -> {
                    paymentDetails = paymentDetailsAdapter.fromJson(reader)
                    if (paymentDetails == null) {
                        throw Util.unexpectedNull("paymentDetails", "paymentDetails", reader)
                    }
                }
            }
        }

        reader.endObject()

        // Missing keys are reported only after the whole object is read, in property order, so an
        // absent uuid is reported before any other missing field.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "userId", reader)
        }

        if (userId == null) {
            throw Util.missingProperty("userId", "adid", reader)
        }

        if (productId == null) {
            throw Util.missingProperty("productId", "productId", reader)
        }

        if (purchaseId == null) {
            throw Util.missingProperty("purchaseId", "purchaseId", reader)
        }

        if (paymentDetails == null) {
            throw Util.missingProperty("paymentDetails", "paymentDetails", reader)
        }

        // For {"userId":"a","adid":"b",...} this yields uuid "a" and userId "b".
        return InAppRequestBody(uuid, userId, productId, purchaseId, paymentDetails)
    }

    override fun toJson(writer: JsonWriter, value: InAppRequestBody?) {

        // A null value is rejected here, and nullable writing needs the nullSafe() wrapper.
        if ( value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("userId")
        stringAdapter.toJson(writer, value.uuid)

        writer.name("adid")
        stringAdapter.toJson(writer, value.userId)

        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)

        writer.name("purchaseId")
        stringAdapter.toJson(writer, value.purchaseId)

        writer.name("paymentDetails")
        paymentDetailsAdapter.toJson(writer, value.paymentDetails)

        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length of "GeneratedJsonAdapter(InAppRequestBody)".
     */
    override fun toString(): String = buildString(38) {

        append("GeneratedJsonAdapter(")
        append("InAppRequestBody")
        append(')')
    }
}
