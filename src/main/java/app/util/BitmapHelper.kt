/*
 * Composes bitmaps: overlay draws a second bitmap centered over a first one on a new bitmap the
 * size of the first, and vectorToBitmap draws a drawable resource at its intrinsic size. Both are
 * stateless members of the companion, so callers use BitmapHelper.overlay and
 * BitmapHelper.vectorToBitmap directly.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class BitmapHelper {

    companion object BitmapOps {

        fun overlay(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
            val width1 = bitmap1.width
            val height1 = bitmap1.height
            val width2 = bitmap2.width
            val height2 = bitmap2.height

            val bmOverlay = Bitmap.createBitmap(width1, height1, bitmap1.config!!)
            val canvas = Canvas(bmOverlay)

            canvas.drawBitmap(bitmap1, Matrix(), null)
            // The offsets center the second bitmap, e.g. a 100x80 base with a 40x20 top gives (30,
            // 30); a larger top gives negative offsets and its edges are clipped.
            canvas.drawBitmap(
                bitmap2,
                (0.5 * width1 - 0.5 * width2).toFloat(),
                (0.5 * height1 - 0.5 * height2).toFloat(),
                null
            )

            return bmOverlay
        }

        fun vectorToBitmap(context: Context, vectorDrawable: Int): Bitmap {
            var bitmap: Bitmap? = null

            val drawable: Drawable? = ContextCompat.getDrawable(context, vectorDrawable)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.draw(canvas)
            }
            // If getDrawable returns null, bitmap is still null and this line throws.
            return bitmap!!
        }

    }

}
