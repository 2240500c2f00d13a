/*
 * Turns an image URI into JPEG bytes: the injected factory builds a decoder from the URI and the
 * screen's pixel size, and the decoded bitmap is encoded at quality 100 into memory.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import decoding.ImageDecoder
import java.io.ByteArrayOutputStream

class ImageCompressor(
    applicationContext: Context,
    private val decoderFactory: ImageDecoder.DecoderFactory
) {

    private val appContext: Context = applicationContext

    suspend fun compress(uri: Uri): ByteArray {

        val metrics = appContext.resources.displayMetrics

        val imageDecoder: ImageDecoder =
            decoderFactory.create(uri, metrics.widthPixels, metrics.heightPixels)

        val bitmap = imageDecoder.decode()

        return ByteArrayOutputStream().use {

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

            // The bitmap is recycled only after compress, because a recycled bitmap can no longer
            // be read.
            bitmap.recycle()

            return@use it.toByteArray()
        }

    }

}
