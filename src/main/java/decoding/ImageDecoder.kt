/*
 * Decodes a content URI at reduced resolution. It reads the image's dimensions first, picks a
 * power-of-two sample size from them, then opens the stream again for the real decode.
 * DecoderFactory builds one decoder per image from a held context.
 */
package decoding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Decodes the image at [uri], subsampled so that it is not much larger than [width] x [height].
 */
class ImageDecoder(
    private val context: Context,
    private val uri: Uri,
    private val width: Int,
    private val height: Int
) {

    fun decode(): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }

        var sampleSize = 1
        // Doubles while one more halving still leaves both sides at or above the target. For
        // example, 4000x3000 with a 1000x1000 target reaches 2, then stops because 3000/4=750.
        while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2
        }

        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("Cannot decode image $uri")
    }

    class DecoderFactory(private val context: Context) {
        fun create(uri: Uri, width: Int, height: Int): ImageDecoder = ImageDecoder(context, uri, width, height)
    }
}
