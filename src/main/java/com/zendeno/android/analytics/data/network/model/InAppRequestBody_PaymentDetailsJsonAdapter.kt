/*
 * Moshi adapter for the nested PaymentDetails object, which holds a required numeric price and a
 * required string currency. It reads and then validates in the same way as the outer adapter.
 * Unknown keys are skipped, an explicit null throws immediately, and absent keys throw only after
 * the object is closed.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InAppRequestBody_PaymentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<InAppRequestBody.PaymentDetails>() {

    /**
     * Index 0 is "price" and 1 is "currency", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "currency")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): InAppRequestBody.PaymentDetails {

        reader.beginObject()

        var price: kotlin.Double? = null
        var currency: kotlin.String? = null

        while (reader.hasNext()) {

            when(reader.selectName(options)) {

                -1 -> {
                    // Skipping both the name and its value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    price = doubleAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                
                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
            }
        }

        reader.endObject()

        // The elvis throws run in argument order, so when both keys are absent only the missing
        // price is reported.
        return InAppRequestBody
            .PaymentDetails(
                price = price ?: throw Util.missingProperty("price", "price", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader))
    }

    override fun toJson(writer: JsonWriter, value: InAppRequestBody.PaymentDetails?) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written price first, then currency, whatever order the input had.
        writer.beginObject()

        writer.name("price")
        doubleAdapter.toJson(writer, value.price)

        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)

        writer.endObject()
    }

    /**
     * 53 is the exact length of "GeneratedJsonAdapter(InAppRequestBody.PaymentDetails)".
     */
    override fun toString(): String = buildString(53) {

        append("GeneratedJsonAdapter(")
        append("InAppRequestBody.PaymentDetails")
        append(')')
    }
}
